/*
 * Maps JPushNotification to the JPUSH_NOTIFICATION table for greenDAO. Properties gives each
 * column's index and name, createTable builds the schema, bindValues writes an entity into a
 * prepared statement and readEntity reads a cursor row back. Property index n, bind slot n+1 and
 * cursor offset+n must all refer to the same column. Reordering one of them without the others
 * shifts values into the wrong columns. The key is the id the caller supplies, so inserting
 * produces no generated key.
 */
package com.taldatec.mediclapartner.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for the push store's table JPUSH_NOTIFICATION, keyed by the notification's id.
 */
public class JPushNotificationDao extends AbstractDao<JPushNotification, String> {

    public static final String TABLENAME = "JPUSH_NOTIFICATION";

    public static class Properties {
        /**
         * Only Id passes true as the primary-key argument, and its index 0 makes it the first
         * column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Alert = new Property(1, String.class, "alert", false, "ALERT");
        public final static Property Extras = new Property(2, String.class, "extras", false, "EXTRAS");
        public final static Property JpushContentType = new Property(3, int.class, "jpushContentType", false, "JPUSH_CONTENT_TYPE");
        public final static Property IsRead = new Property(4, int.class, "isRead", false, "IS_READ");
        public final static Property ModifyTime = new Property(5, String.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property JpushPicture = new Property(6, String.class, "jpushPicture", false, "JPUSH_PICTURE");
    }

    public JPushNotificationDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run against a database that already has the table. The two int
        // fields are NOT NULL to match their primitive Java types.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"ID\" TEXT PRIMARY KEY NOT NULL, \"ALERT\" TEXT,"
                + " \"EXTRAS\" TEXT, \"JPUSH_CONTENT_TYPE\" INTEGER NOT NULL, \"IS_READ\" INTEGER NOT NULL,"
                + " \"MODIFY_TIME\" TEXT, \"JPUSH_PICTURE\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, JPushNotification entity) {
        // The statement is reused between entities. bindText skips nulls, so without clearing, a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Bind slots are one-based: Property index 0 (Id) binds at 1, and index 6 (JpushPicture)
        // binds at 7.
        stmt.bindString(1, entity.getId());
        bindText(stmt, 2, entity.getAlert());
        bindText(stmt, 3, entity.getExtras());
        stmt.bindLong(4, entity.getJpushContentType());
        stmt.bindLong(5, entity.getIsRead());
        bindText(stmt, 6, entity.getModifyTime());
        bindText(stmt, 7, entity.getJpushPicture());
    }

    /**
     * Leaving the slot unbound after clearBindings makes SQLite store NULL for a null value.
     */
    private static void bindText(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at the caller's offset.
        return cursor.getString(offset);
    }

    @Override
    public JPushNotification readEntity(Cursor cursor, int offset) {
        JPushNotification entity = new JPushNotification();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JPushNotification entity, int offset) {
        entity.setId(cursor.getString(offset));
        // Nullable text columns are checked with isNull first, so absent values come back as null.
        entity.setAlert(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtras(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // The int columns are NOT NULL, so they are read directly without an isNull check.
        entity.setJpushContentType(cursor.getInt(offset + 3));
        entity.setIsRead(cursor.getInt(offset + 4));
        entity.setModifyTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJpushPicture(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected String updateKeyAfterInsert(JPushNotification entity, long rowId) {
        // The text id already on the entity is the key. The SQLite rowId is not used.
        return entity.getId();
    }

    @Override
    public String getKey(JPushNotification entity) {
        // Returns null for a null entity instead of throwing.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
