package com.taldatec.mediclapartner.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.payplugin.PayPluginHelper;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.db.request.UserCodeTypeProvider;
import com.taldatec.mediclapartner.ui.payment.PayMentActivity;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Opens the payment and account screens as their callers do; the UnionPay plugin is uninstalled again
 * after each test.
 */
abstract class PayScreenTest extends ServerTest {

    @After
    public void uninstallPayPlugin() {
        PayPluginHelper.setInstalled(false);
    }

    /** Taps a row of a pay-type list (balance, Alipay, WeChat; or Alipay, WeChat when topping up). */
    static void choose(Activity activity, int row) {
        ListView list = activity.findViewById(R.id.regist_doctor_detail_schedue_linear);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /**
     * Taps the pay button once for each result by which Alipay refuses, checks the toast it answers with,
     * then runs the check.
     */
    static void alipayRefuses(Activity activity, Runnable check) {
        String[][] answers = {{"8000", ""}, {"6001", ""}, {"6002", "网络连接失败，请到我的订单继续完成支付"}, {"4000", ""}};
        for (String[] answer : answers) {
            PayTask.setNextResultStatus(answer[0]);
            final int toasts = ShadowToast.shownToastCount();
            activity.findViewById(R.id.next).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(answer[0], answer[1], toast());
            check.run();
        }
    }

    /**
     * Opens the unpaid list as the home tile does and taps the pay button of its first row; returns
     * when the pay screen has loaded the balance.
     */
    static PayMentActivity openPayScreen() {
        final PayMentActivity activity = start(PayMentActivity.class);
        waitUntil(() -> list(activity).getChildCount() > 0);
        click(list(activity).getChildAt(0), R.id.patient_history_item_tv_next);
        // the balance loads under a progress dialog
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Logs in the unverified seed user (balance 0) and books schedule 1011 (10.0) for a new patient of theirs. */
    static Patient bookAsUnverifiedUser() {
        UserInfo user = loginAs(UNVERIFIED_PHONE);
        Patient patient = reply(new PatientTypeProvider(), callback -> MedicalApi.getInstance().addPatient(user.getId(),
                "王芳", 1, "420111199001010022", 2, 36, "湖北武汉", UNVERIFIED_PHONE, 1, "1990-01-01", callback)).get(0);
        book(user.getId(), patient.getId(), 1011);
        return patient;
    }

    /** Books a schedule as the booking screen does, with the code texted to the patient's phone. */
    static void book(int userId, int patientId, int scheduleId) {
        String phone = reply(new PatientTypeProvider(),
                callback -> MedicalApi.getInstance().getPatientById(patientId, callback)).get(0).getPhone();
        String code = reply(new UserCodeTypeProvider(),
                callback -> MedicalApi.getInstance().requestVerificationCode(phone, 1, callback)).get(0).getCode();
        AppointmentRegistration booking = new AppointmentRegistration();
        booking.setUserId(userId);
        booking.setPatientId(patientId);
        booking.setDoctorScheduleId(scheduleId);
        assertTrue(reply(new AppointmentRegistrationTypeProvider(),
                callback -> MedicalApi.getInstance().makeAppointmentRegistration(booking, code, callback)).get(0).getId() > 0);
    }
}
