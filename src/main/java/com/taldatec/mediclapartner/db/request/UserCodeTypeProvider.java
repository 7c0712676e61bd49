/*
 * Supplies the generic result and list types needed to read UserCode data.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.UserCode;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class UserCodeTypeProvider extends TypeProvider<UserCode> {

    @Override
    public Type getResultType() {
        // The trailing braces create an anonymous subclass, and only that way do all three nested
        // type arguments survive.
        return new TypeToken<ResultMessage<List<UserCode>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<UserCode>>() {
        }.getType();
    }
}
