package com.taldatec.mobolibrary.net;

import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

/**
 * A parser for replies whose result is a list of T.
 */
public abstract class TypeProvider<T> extends ResultParser<List<T>> {
}
