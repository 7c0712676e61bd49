/*
 * Returns the reflected result and list types for UserOpinion data.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.UserOpinion;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class UserOpinionTypeProvider extends TypeProvider<UserOpinion> {

    @Override
    public Type getResultType() {
        // The anonymous subclass captures ResultMessage of List of UserOpinion; a class literal
        // could not carry these arguments.
        return new TypeToken<ResultMessage<List<UserOpinion>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<UserOpinion>>() {
        }.getType();
    }
}
