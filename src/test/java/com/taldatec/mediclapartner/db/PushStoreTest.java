/*
 * Inserts three notifications into the local push store, two of type 2 and one of type 1. It
 * checks the per-type queries, the unread query, marking one notification read and deleting by
 * type.
 */
package com.taldatec.mediclapartner.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push store keeps notifications by type, newest first, and their read state.
 */
@RunWith(RobolectricTestRunner.class)
public class PushStoreTest {

    /**
     * Each test instance gets a new store built on the Robolectric application context.
     */
    private final JpushNotificationDaoUtil store = new JpushNotificationDaoUtil(RuntimeEnvironment.getApplication());

    private static JPushNotification push(String id, int type, String time) {
        // Every notification starts unread through the 0 argument, and the id is repeated in its
        // alert text. Only the type and the time differ.
        return new JPushNotification(id, "alert " + id, "{}", type, 0, time, null);
    }

    @Test
    public void storesQueriesMarksReadAndDeletesByType() {
        store.insertDataIntoTable(push("a", 2, "2026-12-01 10:00:00"));
        store.insertDataIntoTable(push("b", 2, "2026-12-02 10:00:00"));
        store.insertDataIntoTable(push("c", 1, "2026-12-03 10:00:00"));

        // b's time is later than a's, so the newest-first query returns b at index 0.
        assertEquals("b", store.queryOneDataByType(2).get(0).getId());
        assertEquals(2, store.queryAllDataByType(2).size());
        assertEquals(3, store.queryData("where IS_READ=0").size());

        JPushNotification read = store.queryOneDataByType(2).get(0);
        read.setIsRead(1);
        store.updateIntoTable(read);
        // Once b is marked read, only a is still new among the type-2 rows.
        assertEquals(1, store.queryNewNoticeByType(2).size());

        store.delByType(2);
        // With no type-2 rows left, the single query returns null rather than an empty list.
        assertNull(store.queryOneDataByType(2));
        assertEquals(1, store.queryAllDataByType(1).size());
    }
}
