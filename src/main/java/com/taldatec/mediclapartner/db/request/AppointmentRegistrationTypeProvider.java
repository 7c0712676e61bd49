/*
 * Supplies reflected types for AppointmentRegistration: the wrapped list, the bare list and the
 * single-object class.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class AppointmentRegistrationTypeProvider extends TypeProvider<AppointmentRegistration> {

    @Override
    public Type getResultType() {
        // The trailing braces create an anonymous subclass so the nested generic arguments remain
        // readable at runtime.
        return new TypeToken<ResultMessage<List<AppointmentRegistration>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<AppointmentRegistration>>() {
        }.getType();
    }

    /**
     * The type of one registration, as push extras carry it.
     */
    public Type getAppointmentType() {
        // A plain Class is enough here, since one registration carries no type arguments to
        // preserve.
        return AppointmentRegistration.class;
    }
}
