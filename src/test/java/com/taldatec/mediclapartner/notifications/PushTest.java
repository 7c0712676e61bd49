package com.taldatec.mediclapartner.notifications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.main.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * Pushes sent the way JPush sends them, and the screens of the notice tab reached from the app's start.
 */
abstract class PushTest extends ServerTest {

    /** Delivers a JPush broadcast to the receiver the manifest registers. */
    static void push(String action, String extra, String alert) {
        Intent intent = new Intent(action);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extra);
        intent.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_ALERT, alert);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String push(String id, int type, String time, String extras) {
        JsonObject push = new JsonObject();
        push.addProperty("id", id);
        push.addProperty("jpushContentType", type);
        push.addProperty("modifyTime", time);
        push.addProperty("extras", extras);
        return push.toString();
    }

    /** A type-2 push carrying the server's appointment 2 (paid), as the backend sends it. */
    static String appointmentPush(String id, String time) {
        final AppointmentRegistration[] found = new AppointmentRegistration[1];
        MedicalApi.getInstance().getAppointmentRegistrationById(2, new ApiCallback<AppointmentRegistration>(
                RuntimeEnvironment.getApplication(), new AppointmentRegistrationTypeProvider()) {
            @Override
            public void onSuccess(List<AppointmentRegistration> result) {
                found[0] = result.get(0);
            }
        });
        waitUntil(() -> found[0] != null);
        return push(id, 2, time, new Gson().toJson(found[0]));
    }

    static JpushNotificationDaoUtil store() {
        return new JpushNotificationDaoUtil(RuntimeEnvironment.getApplication());
    }

    /** Starts the app from its launcher screen and opens the notice tab. */
    static ActivityController<MainActivity> openNoticeTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup();
        ((TabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The notice tab's badge. */
    static View badge(MainActivity main) {
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        return shadowOf(shadowOf(tabHost).getSpecByTag(main.getString(R.string.tab_name_notice)))
                .getIndicatorAsView().findViewById(R.id.tab_icon_count);
    }

    /** Starts the activity an Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static View row(Activity activity, int position) {
        return list(activity).getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
