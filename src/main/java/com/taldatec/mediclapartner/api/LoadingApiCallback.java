package com.taldatec.mediclapartner.api;

import android.content.Context;

import com.taldatec.mobolibrary.parser.ResultParser;

/**
 * Another name for {@link ProgressApiCallback}.
 */
public abstract class LoadingApiCallback<T> extends ProgressApiCallback<T> {

    public LoadingApiCallback(Context context, String loadingMessage, ResultParser parser) {
        super(context, loadingMessage, parser);
    }
}
