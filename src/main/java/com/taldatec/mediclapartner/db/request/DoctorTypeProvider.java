/*
 * Supplies the wrapped and unwrapped list types used to decode Doctor entries.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class DoctorTypeProvider extends TypeProvider<Doctor> {

    @Override
    public Type getResultType() {
        // The anonymous subclass captures ResultMessage of List of Doctor, which a plain class
        // literal cannot express.
        return new TypeToken<ResultMessage<List<Doctor>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<Doctor>>() {
        }.getType();
    }
}
