package com.taldatec.mediclapartner.notifications;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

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
        idle();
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
        return push(id, 2, time, new Gson().toJson(reply(new AppointmentRegistrationTypeProvider(),
                callback -> MedicalApi.getInstance().getAppointmentRegistrationById(2, callback)).get(0)));
    }

    static JpushNotificationDaoUtil store() {
        return new JpushNotificationDaoUtil(RuntimeEnvironment.getApplication());
    }

    /** The notice tab's badge. */
    static View badge(MainActivity main) {
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        return shadowOf(shadowOf(tabHost).getSpecByTag(main.getString(R.string.tab_name_notice)))
                .getIndicatorAsView().findViewById(R.id.tab_icon_count);
    }

    /** The text of a page the server serves. */
    static String page(String url) throws Exception {
        return new String(download(url), StandardCharsets.UTF_8);
    }
}
