/*
 * Sends JPush broadcasts through PushTest.push and checks how the receiver handles them. Received
 * pushes are stored unread, and opened ones start NotificationActivity and mark the stored push
 * read. When another app's activity is on top, MainActivity starts first and the open is replayed
 * a second later. Unhandled push types, message actions and extras that are not JSON store nothing
 * and start nothing.
 */
package com.taldatec.mediclapartner.notifications;

import static cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED;
import static cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED;
import static cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.notifications.NotificationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Collections;

/**
 * jpush.MyReceiver: pushes received are stored, opened ones lead to their screen and are read.
 */
public class PushReceiverTest extends PushTest {

    /**
     * Robolectric's shadow records started intents; getNextStartedActivity returns them one at a
     * time in start order.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void appointmentPushIsStoredThenOpenedFromAnotherAppShowsTheAppointment() {
        loginAs(VERIFIED_PHONE);
        String push = appointmentPush("p1", "2026-12-16 09:00:00");
        push(ACTION_NOTIFICATION_RECEIVED, push, "您的预约已支付");
        JPushNotification stored = store().queryOneDataByType(2).get(0);
        assertEquals("您的预约已支付", stored.getAlert());
        // A received push is stored unread, with its alert.
        assertEquals(0, stored.getIsRead());

        // another app is on top: MainActivity comes first, ReceiverHandler replays the open 1 s later
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.topActivity = new ComponentName("com.android.launcher", "Launcher");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Making the launcher the top task leads the receiver to treat the app as being in the
        // background.
        shadowOf(am).setTasks(Collections.singletonList(launcher));
        push(ACTION_NOTIFICATION_OPENED, push, "您的预约已支付");
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Idling one second runs the delayed replay, which queues the intent for the notification
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        final NotificationActivity detail = start(app.getNextStartedActivity());
        waitUntil(() -> detail.findViewById(R.id.registration_detail_frg_tv_status) != null);
        assertEquals("支付成功", ((TextView) detail.findViewById(R.id.registration_detail_frg_tv_status)).getText());
        // Opening the notice marks the stored push read.
        assertEquals(1, store().queryOneDataByType(2).get(0).getIsRead());
    }

    @Test
    public void systemPushOpenedShowsTheServerMessage() throws Exception {
        // Type 1 is a system push whose extras carry the server message id, here 2, used in the
        // page URL.
        JsonObject message = new JsonObject();
        message.addProperty("id", "2");
        String push = push("s2", 1, "2026-12-16 09:00:00", message.toString());
        push(ACTION_NOTIFICATION_RECEIVED, push, "系统维护通知");
        push(ACTION_NOTIFICATION_OPENED, push, "系统维护通知");

        // Without a foreign top task, the first started intent is the notification screen itself.
        NotificationActivity detail = start(app.getNextStartedActivity());
        String url = shadowOf((WebView) detail.findViewById(R.id.webview_ads)).getLastLoadedUrl();
        assertTrue(url.endsWith("/message/getJpushMessageById?id=2"));
        assertTrue(page(url).contains("系统维护通知"));
        // The opened system push is also marked read.
        assertEquals(1, store().queryOneDataByType(1).get(0).getIsRead());
    }

    @Test
    public void otherTypesAndActionsAreOnlyLogged() {
        loginAs(VERIFIED_PHONE);
        push(ACTION_NOTIFICATION_RECEIVED, push("x3", 3, "2026-12-16 09:00:00", "{}"), "其他推送");
        push(ACTION_MESSAGE_RECEIVED, "{}", null);
        push(ACTION_NOTIFICATION_RECEIVED, "预约提醒", "预约提醒"); // an extra that is no JSON
        // None of the three broadcasts stored a notification or started an activity.
        assertEquals(0, store().queryData("").size());
        assertNull(app.getNextStartedActivity());
    }
}
