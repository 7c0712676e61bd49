/*
 * Provides the runtime types for UserRecharge responses, wrapped in ResultMessage or as a bare
 * List.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.UserRecharge;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class UserRechargeTypeProvider extends TypeProvider<UserRecharge> {

    @Override
    public Type getResultType() {
        return new TypeToken<ResultMessage<List<UserRecharge>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        // Builds a fresh TypeToken on each call; the trailing braces keep UserRecharge as the
        // List's element type at runtime.
        return new TypeToken<List<UserRecharge>>() {
        }.getType();
    }
}
