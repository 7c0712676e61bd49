/*
 * Parses a JSON string into a ResultMessage with Gson, leaving each subclass to supply the full
 * generic Type that erasure would otherwise lose.
 */
package com.taldatec.mobolibrary.parser;

import com.google.gson.Gson;
import com.taldatec.mobolibrary.model.ResultMessage;

import java.lang.reflect.Type;

public abstract class ResultParser<T> {
	
	
	/**
	 * Returns null for null input or any parse failure, since the exception is printed and
	 * swallowed.
	 */
	public ResultMessage<T> parse(String resultString){
		ResultMessage<T> resultMessage = null;
		try{
			if(resultString == null){
				return resultMessage;
			}
			Gson parser = new Gson();
			resultMessage = parser.fromJson(resultString, this.getResultType());
		}catch(Exception e){
			e.printStackTrace();
		}
			
		return resultMessage;
	}
	
	public abstract Type getResultType();
	
	public abstract Type getListType();
}
