/*
 * Specialises ResultParser for Errorinfo payloads by returning the Gson types captured by the two
 * TypeToken subclasses.
 */
package com.taldatec.mobolibrary.parser;

import com.taldatec.mobolibrary.model.Errorinfo;

import java.lang.reflect.Type;

public class ErrorParser extends ResultParser<Errorinfo> {

	@Override
	public Type getResultType() {
		return new ResultTypeToken(this).getType();
	}

	@Override
	public Type getListType() {
		return new ErrorListTypeToken(this).getType();
	}

}
