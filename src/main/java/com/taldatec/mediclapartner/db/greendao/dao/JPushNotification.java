/*
 * A plain serializable entity for one stored push notification. JPushNotificationDao maps each
 * field, in declaration order, to one column of JPUSH_NOTIFICATION, with id as the text primary
 * key.
 */
package com.taldatec.mediclapartner.db.greendao.dao;

import java.io.Serializable;

/**
 * A push notification as JPush delivers it in its extras, and as the push store keeps it.
 */
public class JPushNotification implements Serializable {

    /**
     * Primary key. The DAO binds it with bindString and no null check, so it must be set before
     * the entity is inserted or updated.
     */
    private String id;
    private String alert;
    private String extras;
    /**
     * The util filters, deletes and lists by this value. Its column is NOT NULL, and an unset
     * value is stored as 0.
     */
    private int jpushContentType;
    /**
     * queryNewNoticeByType selects rows where this equals 0, so 0 is the unread state, and a new
     * entity starts at 0.
     */
    private int isRead;
    /**
     * Stored as TEXT, so the newest-first order in the util compares these strings character by
     * character.
     */
    private String modifyTime;
    private String jpushPicture;

    public JPushNotification() {
    }

    public JPushNotification(String id, String alert, String extras, int jpushContentType, int isRead,
                             String modifyTime, String jpushPicture) {
        this.id = id;
        this.alert = alert;
        this.extras = extras;
        this.jpushContentType = jpushContentType;
        this.isRead = isRead;
        this.modifyTime = modifyTime;
        this.jpushPicture = jpushPicture;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getJpushContentType() {
        return jpushContentType;
    }

    public void setJpushContentType(int jpushContentType) {
        this.jpushContentType = jpushContentType;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getJpushPicture() {
        return jpushPicture;
    }

    public void setJpushPicture(String jpushPicture) {
        this.jpushPicture = jpushPicture;
    }
}
