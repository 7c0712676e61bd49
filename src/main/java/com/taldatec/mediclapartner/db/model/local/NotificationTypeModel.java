/*
 * Describes one row of notification categories: its type id, icon resource, title, text and the
 * latest notification of that type. All fields are set only in the constructor.
 */
package com.taldatec.mediclapartner.db.model.local;

import android.widget.ImageView;

import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;

import java.io.Serializable;

/**
 * One row of the notification categories: id is the notification type (1 system, 2 appointment),
 * jPushNotification the latest notification of that type.
 */
public class NotificationTypeModel implements Serializable {

    private int id;
    /**
     * iconRes and text have no getters; iconRes is read only through
     * setNotificationIconByPosition.
     */
    private int iconRes;
    private String name;
    private String text;
    private JPushNotification jPushNotification;

    public NotificationTypeModel(int id, int iconRes, String name, String text,
                                 JPushNotification jPushNotification) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.text = text;
        this.jPushNotification = jPushNotification;
    }

    /**
     * Shows model.iconRes in the given ImageView. The icon comes from the model, not from any
     * position, and a null icon or model throws NullPointerException.
     */
    public static void setNotificationIconByPosition(ImageView icon, NotificationTypeModel model) {
        icon.setImageResource(model.iconRes);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public JPushNotification getjPushNotification() {
        return jPushNotification;
    }
}
