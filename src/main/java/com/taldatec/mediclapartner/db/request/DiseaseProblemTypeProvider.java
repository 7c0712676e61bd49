/*
 * Returns the runtime generic types for DiseaseProblem responses, either wrapped in ResultMessage
 * or as a bare List.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.DiseaseProblem;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class DiseaseProblemTypeProvider extends TypeProvider<DiseaseProblem> {

    @Override
    public Type getResultType() {
        return new TypeToken<ResultMessage<List<DiseaseProblem>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        // Each call makes a new TypeToken, and the braces keep the List element type from being
        // erased.
        return new TypeToken<List<DiseaseProblem>>() {
        }.getType();
    }
}
