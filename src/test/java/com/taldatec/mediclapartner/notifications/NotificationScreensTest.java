/*
 * Sends pushes through PushTest.push and checks the notice tab's rows and the two notification
 * lists they open. A received appointment push shows up as row 0 with its alert, time and count,
 * and a second push reloads an open list, newest first. The system message row opens the server
 * page and clears the badge once read. A logged-out user gets no appointment row, and opening that
 * list directly offers a login.
 */
package com.taldatec.mediclapartner.notifications;

import static cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.notifications.NotificationActivity;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The notice tab's rows, the appointment notifications and the system messages.
 */
public class NotificationScreensTest extends PushTest {

    /**
     * One received appointment push gives the appointment row, the welcome row below it and a
     * visible tab badge.
     */
    @Test
    public void noticeTabShowsAppointmentRowWelcomeRowAndBadge() {
        loginAs(VERIFIED_PHONE);
        push(ACTION_NOTIFICATION_RECEIVED, appointmentPush("p1", "2026-12-16 09:00:00"), "您的预约已支付");
        MainActivity main = openTab(1).get();

        assertEquals(View.VISIBLE, badge(main).getVisibility());
        View appointments = row(main, 0);
        assertEquals("预约挂号通知", text(appointments, R.id.notification_type_item_tv_title));
        assertEquals("您的预约已支付", text(appointments, R.id.notification_type_item_tv_content));
        assertEquals("2026-12-16 09:00:00", text(appointments, R.id.notification_type_item_tv_time));
        // The row's count shows the single unread appointment push.
        assertEquals("1", text(appointments, R.id.tab_icon_count));
        assertEquals("欢迎加入健康助手", text(row(main, 1), R.id.notification_type_item_tv_content));
        assertEquals(1, store().queryAllDataByType(1).size());

        appointments.performClick();
        Intent next = next(main);
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        // The appointment row opens NotificationActivity with type 2, the extra that selects the
        // appointment list.
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void appointmentNoticesReloadOnPushAndOpenTheAppointment() {
        loginAs(VERIFIED_PHONE);
        push(ACTION_NOTIFICATION_RECEIVED, appointmentPush("p1", "2026-12-16 09:00:00"), "您的预约已支付");
        MainActivity main = openTab(1).get();
        row(main, 0).performClick();
        final NotificationActivity notices = follow(main, NotificationActivity.class);
        assertEquals("光谷中心医院", text(row(notices, 0), R.id.notification_list_item_tv_hospital));

        // A push received while the list is open reloads it: two rows, the newest at the top with
        // its alert as the status.
        push(ACTION_NOTIFICATION_RECEIVED, appointmentPush("p2", "2026-12-16 10:00:00"), "请按时就诊");
        assertEquals(2, list(notices).getAdapter().getItemCount());
        assertEquals("请按时就诊", text(row(notices, 0), R.id.notification_list_item_tv_status));

        // Row 1 is the older push p1; opening it loads the appointment detail asynchronously,
        // hence the wait.
        row(notices, 1).performClick();
        waitUntil(() -> notices.findViewById(R.id.registration_detail_frg_tv_status) != null);
        assertEquals("支付成功", ((TextView) notices.findViewById(R.id.registration_detail_frg_tv_status)).getText());
        // After p1 is opened, only p2 remains as a new type-2 notice.
        assertEquals("p2", store().queryNewNoticeByType(2).get(0).getId());
        assertEquals(1, store().queryNewNoticeByType(2).size());
    }

    @Test
    public void systemMessageOpensTheServerPageAndIsRead() throws Exception {
        // With no login the system message row is row 0, and the controller is kept for the pause
        // and resume below.
        ActivityController<MainActivity> main = openTab(1);
        row(main.get(), 0).performClick();
        NotificationActivity messages = follow(main.get(), NotificationActivity.class);
        View message = row(messages, 0);
        assertEquals("欢迎加入健康助手", text(message, R.id.notification_list_list_tv_type));
        assertEquals("加入健康助手，享受优质医疗服务", text(message, R.id.notification_list_item_tv_more));

        message.performClick();
        waitUntil(() -> messages.findViewById(R.id.webview_ads) != null);
        String url = shadowOf((WebView) messages.findViewById(R.id.webview_ads)).getLastLoadedUrl();
        // The message page is loaded from the server by the message id, 1 here.
        assertEquals(server.origin() + "/medical/services/message/getJpushMessageById?id=1", url);
        assertTrue(page(url).contains("欢迎加入健康助手"));

        // Pausing and resuming refreshes the tab, so reading the message hides both the tab badge
        // and the row count.
        main.pause().resume();
        assertEquals(View.GONE, badge(main.get()).getVisibility());
        assertEquals(View.GONE, row(main.get(), 0).findViewById(R.id.tab_icon_count).getVisibility());
    }

    @Test
    public void loggedOutSeesNoAppointmentRowAndIsAskedToLogIn() {
        loginAs(VERIFIED_PHONE);
        push(ACTION_NOTIFICATION_RECEIVED, appointmentPush("p1", "2026-12-16 09:00:00"), "您的预约已支付");
        AppPreferences.getInstance().setLogin(false);
        // Logged out, the stored appointment push is not listed: one row remains, titled with the
        // app name.
        MainActivity main = openTab(1).get();
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals(main.getString(R.string.app_name), text(row(main, 0), R.id.notification_type_item_tv_title));

        // the appointment notices, started as their row starts them
        Intent intent = new Intent(main, NotificationActivity.class).putExtra("type", 2);
        // Starting the list directly with type 2 mirrors the intent an appointment row builds.
        NotificationActivity notices = start(intent);
        EmptyLayout empty = (EmptyLayout) notices.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty layout offers a login, and tapping it opens the login screen.
        assertEquals("请点击登录", ((TextView) empty.getChildAt(2)).getText());
        empty.performClick();
        assertEquals(LoginActivity.class.getName(), nextName(notices));
    }
}
