/*
 * Provides the runtime types needed to read Hospital lists, with and without the result wrapper.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class HospitalTypeProvider extends TypeProvider<Hospital> {

    @Override
    public Type getResultType() {
        // The anonymous TypeToken subclass keeps all three type levels, and a new Type object is
        // built on each call.
        return new TypeToken<ResultMessage<List<Hospital>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<Hospital>>() {
        }.getType();
    }
}
