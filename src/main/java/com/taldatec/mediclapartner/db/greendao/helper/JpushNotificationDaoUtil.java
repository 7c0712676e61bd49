/*
 * Opens the push database and wraps JPushNotificationDao with the operations the app needs: insert
 * or replace by id, update, delete and list by content type, the newest of a type, and that type's
 * unread rows. Every instance shares one static SQLiteOpenHelper. The synchronized open creates it
 * lazily and replaces it when a different context arrives. The table is created when the database
 * file is first made, and version 1 has no upgrade steps.
 */
package com.taldatec.mediclapartner.db.greendao.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotificationDao;

import java.util.List;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * The push store: the notifications JPush delivered, newest first, with their read state.
 */
public class JpushNotificationDaoUtil {

    private static final String DB_NAME = "jpush-notification-db";

    /**
     * One open database for the application, reused by every util.
     */
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    private final JPushNotificationDao dao;

    /**
     * Passing the application context keeps the shared helper from holding an activity, and lets
     * repeated calls compare equal in open.
     */
    public JpushNotificationDaoUtil(Context context) {
        dao = new JPushNotificationDao(new DaoConfig(open(context.getApplicationContext()), JPushNotificationDao.class));
    }

    private static synchronized SQLiteDatabase open(Context context) {
        // Reference comparison: the same application context reuses the existing helper, and any
        // other context builds a new one.
        if (helper == null || helperContext != context) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    JPushNotificationDao.createTable(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // On first open, getWritableDatabase creates the file and calls onCreate, which builds the
        // table.
        return helper.getWritableDatabase();
    }

    public void insertDataIntoTable(JPushNotification notification) {
        // A notification whose id is already stored replaces that row instead of failing on the
        // primary key.
        dao.insertOrReplace(notification);
    }

    public void updateIntoTable(JPushNotification notification) {
        dao.update(notification);
    }

    public void delByType(int type) {
        // Runs a SQL delete without detaching matching entities that the DAO already holds in
        // memory.
        dao.queryBuilder().where(JPushNotificationDao.Properties.JpushContentType.eq(type))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<JPushNotification> queryAllDataByType(int type) {
        return dao.queryBuilder().where(JPushNotificationDao.Properties.JpushContentType.eq(type))
                .orderDesc(JPushNotificationDao.Properties.ModifyTime).list();
    }

    /**
     * The newest notification of the type, as a one-item list, or null when there is none.
     */
    public List<JPushNotification> queryOneDataByType(int type) {
        List<JPushNotification> list = dao.queryBuilder()
                .where(JPushNotificationDao.Properties.JpushContentType.eq(type))
                .orderDesc(JPushNotificationDao.Properties.ModifyTime).limit(1).list();
        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null.
        return list.isEmpty() ? null : list;
    }

    /**
     * The unread notifications of the type, or null when there is none.
     */
    public List<JPushNotification> queryNewNoticeByType(int type) {
        // The two conditions passed to where are combined with AND.
        List<JPushNotification> list = dao.queryBuilder().where(JPushNotificationDao.Properties.JpushContentType.eq(type),
                JPushNotificationDao.Properties.IsRead.eq(0)).list();
        return list.isEmpty() ? null : list;
    }

    public List<JPushNotification> queryData(String where) {
        // greenDAO's queryRaw appends this text to the DAO's select-all statement, so it must
        // begin with a clause such as WHERE.
        return dao.queryRaw(where);
    }
}
