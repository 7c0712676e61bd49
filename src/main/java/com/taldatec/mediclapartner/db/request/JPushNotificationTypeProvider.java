/*
 * Supplies reflected types for JPushNotification: the wrapped list, the plain list and, through
 * two methods, the single-object class.
 */
package com.taldatec.mediclapartner.db.request;

import com.google.gson.reflect.TypeToken;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mobolibrary.model.ResultMessage;
import com.taldatec.mobolibrary.net.TypeProvider;

import java.lang.reflect.Type;
import java.util.List;

public class JPushNotificationTypeProvider extends TypeProvider<JPushNotification> {

    @Override
    public Type getResultType() {
        // The braces make an anonymous subclass so the nested generic arguments are not erased.
        return new TypeToken<ResultMessage<List<JPushNotification>>>() {
        }.getType();
    }

    @Override
    public Type getListType() {
        return new TypeToken<List<JPushNotification>>() {
        }.getType();
    }

    /**
     * The type of one notification, as push extras carry it.
     */
    public Type getType() {
        return JPushNotification.class;
    }

    public Type getJPushNotificationType() {
        // Returns the same Class as getType, so either method gives the single-notification type.
        return JPushNotification.class;
    }
}
