/*
 * Supplies the reflected result and list types used for Patient data.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class PatientTypeProvider extends TypeProvider<Patient> {

    @Override
    public Type getResultType() {
        return new TypeToken<ResultMessage<List<Patient>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        // Builds a new TypeToken on each call; the returned Type is List of Patient with its
        // argument intact.
        return new TypeToken<List<Patient>>() {
        }.getType();
    }
}
