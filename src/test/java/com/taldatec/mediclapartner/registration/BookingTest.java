/*
 * Robolectric tests that drive the booking screens against the test server through ScreenTest's
 * helpers. They open a doctor's page from a search, tap a schedule slot, fill the booking form,
 * confirm it with the texted code, and land on payment; they also open bookings from the history
 * list to check status and cancellation. The activity field is set by bookingForm or by a test and
 * is then read by checkFragment, so checkFragment works only after one of those has run. Some
 * checks read state back from the server: a confirmed booking fills its slot, and a cancellation
 * shows on a reopened detail.
 */
package com.taldatec.mediclapartner.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.UserCode;
import com.taldatec.mediclapartner.db.request.AppointmentRegistrationTypeProvider;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.pay2.PayRegistrationFragment;
import com.taldatec.mediclapartner.ui.personalcenter.approve.ApproveActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsActivity;
import com.taldatec.mediclapartner.ui.personalcenter.history.AppointmentListFragment;
import com.taldatec.mediclapartner.ui.personalcenter.history.PatientHistoryActivity;
import com.taldatec.mediclapartner.ui.registration.AppointmentCheckFragment;
import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mediclapartner.ui.registration.RegistrationInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The booking form and its patient, the SMS-code check that makes the booking, and an
 * appointment's detail with its cancellation.
 */
public class BookingTest extends ScreenTest {

    /**
     * The form's patient field shows the chosen patient's name, or a reload message when the
     * patients failed to load; tapping it opens the patient sheet or retries the load.
     */
    private static final int PATIENT = R.id.registration_info_frg_tv_patient_personal;

    /**
     * The booking screen under test, reassigned by each test before checkFragment looks inside it.
     */
    private RegistrationActivity activity;

    /** Taps a bookable slot of 张明's page, logged in as the verified user. */
    private View bookingForm(String slot) {
        // Logging in as the verified user first makes the slot tap open the form directly, instead
        // of the login or identity screens that the first test reaches.
        loginAs(VERIFIED_PHONE);
        activity = searchAndOpen("张明", 0);
        slot(doctorPage(activity), slot).performClick();
        // The form is returned as soon as it is on top; its patients may still be loading, which
        // codeDialog waits for.
        return waitTop(activity, RegistrationInfoFragment.class);
    }

    @Test
    public void bookingNeedsLoginAndIdentityThenOffersThePatients() {
        // Nobody is logged in yet, so the tap shows a toast and starts LoginActivity. The same
        // slot view is tapped again after each login, because the doctor's page stays on top.
        activity = searchAndOpen("张明", 0);
        View slot = slot(doctorPage(activity), "预约");
        slot.performClick();
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextName(activity));
        // An unverified user passes the login check but is stopped at the identity check, which
        // starts ApproveActivity.
        loginAs(UNVERIFIED_PHONE);
        slot.performClick();
        assertEquals("请先认证", toast());
        assertEquals(ApproveActivity.class.getName(), nextName(activity));

        loginAs(VERIFIED_PHONE);
        slot.performClick();
        View form = waitTop(activity, RegistrationInfoFragment.class);
        // The patients load asynchronously, and the verified user's first patient is preselected.
        waitUntil(() -> "张伟".equals(text(form, PATIENT)));
        assertEquals("心血管内科", text(form, R.id.registration_info_frg_tv_depart));
        assertEquals("30.0", text(form, R.id.registration_info_frg_tv_fee));

        // the patient sheet: another patient, then its footer to add one
        click(form, PATIENT);
        assertEquals(2, count(form, R.id.recyclerView));
        click(row(form, R.id.recyclerView, 1), R.id.registration_info_frg_list_personal_tv_name);
        assertEquals("张小雨", text(form, PATIENT));
        // Picking a patient closes the sheet, so its list is no longer in the form.
        assertNull(form.findViewById(R.id.recyclerView));
        click(form, PATIENT);
        clickRow(form, R.id.recyclerView, 2);
        assertEquals(FriendsActivity.class.getName(), nextName(activity));

        // the patient-type sheet can only be closed
        click(form, R.id.registration_info_frg_tv_patient_type);
        // Dismissing removes the sheet, so its dismiss control is gone.
        click(form, R.id.dismiss);
        assertNull(form.findViewById(R.id.dismiss));
    }

    @Test
    public void patientsThatFailToLoadAreReloadedByATap() {
        loginAs(VERIFIED_PHONE);
        activity = searchAndOpen("张明", 0);
        View slot = slot(doctorPage(activity), "预约");
        // The server stops after the doctor's page has loaded, so the slot tap still opens the
        // form but the patient request fails.
        server.stop();
        slot.performClick();
        View form = waitTop(activity, RegistrationInfoFragment.class);
        waitUntil(() -> "加载就诊人失败，点击重新加载".equals(text(form, PATIENT)));
        // With no patient chosen, next is refused with a toast and no code dialog opens.
        click(form, R.id.next);
        assertEquals("请选择就诊人", toast());

        startServer();
        // With the server back, a tap on the failed field loads the patients again.
        click(form, PATIENT);
        waitUntil(() -> "张伟".equals(text(form, PATIENT)));
    }

    /** The code dialog that the form's next button opens. */
    private View codeDialog(View form) {
        // Next is tapped only once a patient is in; otherwise it is refused as in the test above.
        waitUntil(() -> "张伟".equals(text(form, PATIENT)));
        click(form, R.id.next);
        // The dialog is a separate fragment rather than part of the form, so its view is reached
        // through checkFragment.
        return checkFragment().getView();
    }

    private AppointmentCheckFragment checkFragment() {
        // Searches the fragments of the current activity and fails the test with an AssertionError
        // when no code dialog is open.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppointmentCheckFragment) {
                return (AppointmentCheckFragment) fragment;
            }
        }
        throw new AssertionError("no code dialog");
    }

    /** Asks for a code and types it as the SMS brings it. */
    private static void typeTheTextedCode(View dialog) {
        click(dialog, R.id.login_register_frg_tv_code);
        waitToast("获取验证码成功,请注意查收");
        // After a successful request, the button's tag holds the UserCode the server sent, so the
        // test can type that code without an SMS.
        String code = ((UserCode) dialog.findViewById(R.id.login_register_frg_tv_code).getTag()).getCode();
        ((EditText) dialog.findViewById(R.id.login_register_frg_edtcode)).setText(code);
    }

    @Test
    public void smsCodeConfirmsTheBookingAndOpensPayment() {
        View dialog = codeDialog(bookingForm("分时预约"));
        // The dialog shows the logged-in user's phone number with its middle digits masked.
        assertEquals("138****0001", text(dialog, R.id.registration_check_frg_tv_phone));
        typeTheTextedCode(dialog);
        // After a successful request, the get-code button shows a 60-second countdown.
        assertEquals("60s", text(dialog, R.id.login_register_frg_tv_code));
        click(dialog, R.id.login_register_frg_tv_commit);
        // Confirming the code makes the booking and opens payment for the same doctor and fee as
        // the form.
        View pay = waitTop(activity, PayRegistrationFragment.class);
        assertEquals("张明", text(pay, R.id.pay_registration_frg_tv_name));
        assertEquals("30.0", text(pay, R.id.pay_registration_frg_tv_fee));

        // the server holds the booking: the one-place time slot is now full
        View page = doctorPage(searchAndOpen("张明", 0));
        int full = 0;
        // A fresh search reloads the schedules from the server; the loop counts rows whose button
        // reads as full.
        for (int i = 0; i < slots(page).getChildCount(); i++) {
            full += "约满".equals(text(slots(page).getChildAt(i), R.id.regist_doctor_shifts_item_next)) ? 1 : 0;
        }
        // The expected 2 counts the slot just booked together with the slots that were already
        // full.
        assertEquals(2, full);
    }

    @Test
    public void aBookingAnsweredAfterTheCodeDialogIsClosedStillOpensPayment() {
        View dialog = codeDialog(bookingForm("预约"));
        typeTheTextedCode(dialog);
        // The commit is followed at once by dismissal, so the server's answer arrives after the
        // dialog is gone; payment must still open.
        dialog.findViewById(R.id.login_register_frg_tv_commit).performClick();
        // the user closes the dialog before the server answers
        checkFragment().dismiss();
        // Runs the pending dismissal now, so the dialog fragment is removed before the response is
        // handled.
        activity.getSupportFragmentManager().executePendingTransactions();
        waitTop(activity, PayRegistrationFragment.class);
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsBookedBeforeACodeIsFetched() {
        View dialog = codeDialog(bookingForm("预约"));
        EditText codeEdit = (EditText) dialog.findViewById(R.id.login_register_frg_edtcode);
        // No code has been fetched yet, so committing any code must do nothing; the toast count is
        // compared before and after.
        codeEdit.setText("1");
        int toasts = ShadowToast.shownToastCount();
        click(dialog, R.id.login_register_frg_tv_commit);
        assertEquals(toasts, ShadowToast.shownToastCount());

        click(dialog, R.id.login_register_frg_tv_code);
        waitToast("获取验证码成功,请注意查收");
        // A wrong code after a successful fetch is refused with a toast.
        codeEdit.setText("x");
        click(dialog, R.id.login_register_frg_tv_commit);
        assertEquals("验证码不正确，请重新输入", toast());
        // The keyboard's GO action submits like the commit button.
        codeEdit.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        // Three new toasts: the fetch success and two refusals, one from the button and one from
        // the keyboard action.
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals("验证码不正确，请重新输入", toast());
        // The form is still on top, so no payment screen was opened.
        assertTrue(top(activity) instanceof RegistrationInfoFragment);

        // nor does the server book with a code it did not text
        AppointmentRegistration booking = new AppointmentRegistration();
        booking.setUserId(1);
        booking.setPatientId(1);
        booking.setDoctorScheduleId(1011);
        MedicalApi.getInstance().makeAppointmentRegistration(booking, "x",
                new ApiCallback<AppointmentRegistration>(activity, new AppointmentRegistrationTypeProvider()) { });
        waitToast("验证码不正确");
    }

    /** Opens a booking of the verified user from the history list (personal centre). */
    private View bookingDetail(int id) {
        // Each call starts a new history screen, so the list is reloaded from the server. The
        // caller must be logged in. If no row has the id, nothing is clicked and waitTop waits for
        // a detail that never opens.
        PatientHistoryActivity history = start(PatientHistoryActivity.class);
        View page = waitTop(history, AppointmentListFragment.class);
        waitRows(page, R.id.recyclerView);
        for (int i = 0; i < count(page, R.id.recyclerView); i++) {
            if (((AppointmentRegistration) adapter(list(page, R.id.recyclerView)).getItem(i)).getId() == id) {
                clickRow(page, R.id.recyclerView, i);
            }
        }
        return waitTop(history, AppointmentDetailFragment.class);
    }

    @Test
    public void appointmentDetailShowsMaskedPatientAndCancels() {
        loginAs(VERIFIED_PHONE);
        View detail = bookingDetail(2);
        assertEquals("支付成功", text(detail, R.id.registration_detail_frg_tv_status));
        assertEquals("张小雨", text(detail, R.id.registration_detail_frg_tv_name));
        // The detail shows the patient's ID card number and phone with their middle digits masked.
        assertEquals("4201**********0227", text(detail, R.id.registration_detail_frg_tv_idcard));
        assertEquals("138****0003", text(detail, R.id.registration_detail_frg_tv_phone));

        // Next is the cancel button; it asks for confirmation in an AlertDialog before cancelling.
        click(detail, R.id.next);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认取消预约单", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "已取消".equals(text(detail, R.id.registration_detail_frg_tv_status)));
        // Once cancelled, the cancel button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.next).getVisibility());
        // Reopening the booking from a fresh history list shows that the server kept the
        // cancellation.
        assertEquals("已取消", text(bookingDetail(2), R.id.registration_detail_frg_tv_status));
    }

    @Test
    public void cancelIsOfferedOnlyWhileUnpaidOrPaid() {
        loginAs(VERIFIED_PHONE);
        // Expected status of the bookings with ids 1 to 5, indexed by id - 1.
        String[] statuses = {"待支付", "支付成功", "已取号", "已取消", "修改评价"};
        for (int id = 1; id <= 5; id++) {
            View detail = bookingDetail(id);
            assertEquals(statuses[id - 1], text(detail, R.id.registration_detail_frg_tv_status));
            // Cancel shows only for ids 1 and 2 (unpaid and paid); for example, id 3, whose number
            // has been taken, hides it.
            assertEquals(id <= 2 ? View.VISIBLE : View.GONE, detail.findViewById(R.id.next).getVisibility());
        }
    }
}
