package com.taldatec.mediclapartner.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.payplugin.PayPluginHelper;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.ui.payment.PayMentActivity;
import com.taldatec.mobolibrary.parser.ResultParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the payment and account screens as their callers do, and closes them after each test so that
 * their EventBus subscriptions end with it.
 */
abstract class PayScreenTest extends ServerTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        PayPluginHelper.setInstalled(false);
    }

    <A extends Activity> A open(Intent intent, Class<A> type) {
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Opens an activity with the plain Intent its callers build (navigateTo). */
    <A extends Activity> A open(Class<A> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    /** Starts the launcher activity, lets its 2 s splash pass and opens the activity it starts. */
    Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launcher, Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return open(next, Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
    }

    /** The visible TextView under the view showing exactly the text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView rows(Activity activity) {
        return ((EasyRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /** Taps a row of a pay-type list (balance, Alipay, WeChat; or Alipay, WeChat when topping up). */
    static void choose(Activity activity, int row) {
        ListView list = activity.findViewById(R.id.regist_doctor_detail_schedue_linear);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /**
     * Opens the unpaid list as the home tile does and taps the pay button of its first row; returns
     * when the pay screen has loaded the balance.
     */
    PayMentActivity openPayScreen() {
        final PayMentActivity activity = open(PayMentActivity.class);
        waitUntil(() -> rows(activity).getChildCount() > 0);
        rows(activity).getChildAt(0).findViewById(R.id.patient_history_item_tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the balance loads under a progress dialog
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Logs in the unverified seed user (balance 0) and books schedule 1011 (10.0) for a new patient of theirs. */
    static void bookAsUnverifiedUser() {
        UserInfo user = loginAs(UNVERIFIED_PHONE);
        Reply<Patient> patient = new Reply<>(new PatientTypeProvider());
        MedicalApi.getInstance().addPatient(user.getId(), "王芳", 1, "420111199001010022", 2, 36, "湖北武汉",
                UNVERIFIED_PHONE, 1, "1990-01-01", patient);
        book(user.getId(), patient.get().get(0).getId(), 1011);
    }

    /** Books a schedule as the booking screen does. */
    static void book(int userId, int patientId, int scheduleId) {
        AppointmentRegistration booking = new AppointmentRegistration();
        booking.setUserId(userId);
        booking.setPatientId(patientId);
        booking.setDoctorScheduleId(scheduleId);
        Reply<AppointmentRegistration> booked = new Reply<>(new AppointmentRegistrationTypeProvider());
        MedicalApi.getInstance().makeAppointmentRegistration(booking, booked);
        assertTrue(booked.get().get(0).getId() > 0);
    }

    /** A server call's answer. */
    static class Reply<T> extends ApiCallback<T> {
        private List<T> result;

        Reply(ResultParser parser) {
            super(RuntimeEnvironment.getApplication(), parser);
        }

        @Override
        public void onSuccess(List<T> result) {
            this.result = result;
        }

        List<T> get() {
            waitUntil(() -> result != null);
            return result;
        }
    }
}
