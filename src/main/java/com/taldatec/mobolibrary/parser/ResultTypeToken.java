/*
 * Captures ResultMessage of Errorinfo as a Gson TypeToken, so ErrorParser can hand Gson the full
 * parameterised type.
 */
package com.taldatec.mobolibrary.parser;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mobolibrary.model.Errorinfo;
import com.taldatec.mobolibrary.model.ResultMessage;

class ResultTypeToken extends TypeToken<ResultMessage<Errorinfo>> {
	final ErrorParser parser;

	ResultTypeToken(ErrorParser parser) {
		this.parser = parser;
	}
}
