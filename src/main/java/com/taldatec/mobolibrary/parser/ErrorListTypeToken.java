/*
 * Captures the generic type ArrayList of Errorinfo as a Gson TypeToken, for ErrorParser's list
 * type.
 */
package com.taldatec.mobolibrary.parser;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mobolibrary.model.Errorinfo;

import java.util.ArrayList;

class ErrorListTypeToken extends TypeToken<ArrayList<Errorinfo>> {
	final ErrorParser parser;

	ErrorListTypeToken(ErrorParser parser) {
		this.parser = parser;
	}
}
