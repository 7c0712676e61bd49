/*
 * Robolectric tests of the appointment history list against the test server. Before each test the
 * verified user logs in and the history activity opens; the activity and its list are kept in
 * fields. Rows are found by booking id through bookingRow, so a test keeps working when positions
 * move. For each booking status the tests check what the row's action button does: open payment,
 * show a toast, open the review form or open the review, while a cancelled booking's button stays
 * disabled. The delete test also reopens the screen to check the server's copy.
 */
package com.taldatec.mediclapartner.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.db.model.local.Pay;
import com.taldatec.mediclapartner.ui.assess.AssessDetailFragment;
import com.taldatec.mediclapartner.ui.assess.AssessResultFragment;
import com.taldatec.mediclapartner.ui.pay2.PayRegistrationFragment;
import com.taldatec.mediclapartner.ui.personalcenter.history.AppointmentListFragment;
import com.taldatec.mediclapartner.ui.personalcenter.history.PatientHistoryActivity;
import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The appointment history (personal centre -> 就诊记录) of the verified seed user, whose bookings 1-5
 * are unpaid, paid, visited, cancelled, and visited with a review.
 */
@Config(qualifiers = "h2000dp")
public class HistoryTest extends ServerTest {

    private PatientHistoryActivity activity;
    /** The history list; it outlives the screens opened over it. */
    private RecyclerView list;

    /**
     * The login comes first so that the history loads this user's five bookings.
     */
    @Before
    public void openHistory() {
        loginAs(VERIFIED_PHONE);
        activity = openHistoryScreen();
        list = list(activity);
    }

    /**
     * Static so the delete test can open a second screen. It returns only once the list has rows,
     * since they come from the server asynchronously.
     */
    private static PatientHistoryActivity openHistoryScreen() {
        // as PersonalCenterFragment's navigateTo builds it
        final PatientHistoryActivity activity = start(PatientHistoryActivity.class);
        waitUntil(() -> adapter(list(activity)).getCount() > 0);
        return activity;
    }

    /**
     * A linear search of the adapter by booking id, returning null when the id is absent; the
     * delete test uses that null to check a removal. It searches whichever list the field holds at
     * the time of the call.
     */
    private AppointmentRegistration booking(int id) {
        RecyclerArrayAdapter adapter = adapter(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((AppointmentRegistration) adapter.getItem(i)).getId() == id) {
                return (AppointmentRegistration) adapter.getItem(i);
            }
        }
        return null;
    }

    /**
     * The action button of the row that shows the booking, wherever that row sits.
     */
    private View actionButton(int id) {
        return bookingRow(list, id).findViewById(R.id.patient_history_item_tv_next);
    }

    @Test
    public void listsTheBookingsAndATapOpensTheDetail() {
        // All five seed bookings are listed.
        assertEquals(5, adapter(list).getCount());
        assertEquals(booking(3).getDoctorName(), text(bookingRow(list, 3), R.id.patient_history_item_tv_name));
        assertEquals(booking(2).getPatientName(), text(bookingRow(list, 2), R.id.patient_history_item_tv_patient));

        bookingRow(list, 3).performClick();
        assertTrue(top(activity) instanceof AppointmentDetailFragment);
    }

    /**
     * Positions shift after a deletion, so tests turn positions into ids up front.
     */
    private int idAt(int position) {
        return ((AppointmentRegistration) adapter(list).getItem(position)).getId();
    }

    @Test
    public void longPressDeletesTheEntryAfterConfirming() {
        // Ids are read before any deletion. Once position 1 is gone, the booking that sat at
        // position 4 sits at 3.
        int second = idAt(1);
        int last = idAt(4);
        int third = idAt(2);
        bookingRow(list, second).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除该条历史？", shadowOf(dialog).getMessage().toString());
        // Confirming sends the delete. The count drops asynchronously, so the test waits for four
        // rows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> adapter(list).getCount() == 4);
        assertNull(booking(second));

        // the rows below the deleted one act for their own booking
        bookingRow(list, last).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> adapter(list).getCount() == 3);
        assertNull(booking(last));
        // Clicking the former third row opens the detail with that row's own booking as the
        // "argument" extra.
        bookingRow(list, third).performClick();
        assertEquals(third, ((AppointmentRegistration) top(activity).getArguments().getSerializable("argument")).getId());

        // the server no longer lists them either
        PatientHistoryActivity again = openHistoryScreen();
        assertEquals(3, adapter(list(again)).getCount());
        // From here on, booking() searches the fresh screen's list.
        list = list(again);
        assertNull(booking(second));
        assertNull(booking(last));
    }

    @Test
    public void unpaidBookingOpensPaymentAndPayingReloadsTheHistory() {
        // Booking 1 is the unpaid one, and its button opens the payment page.
        actionButton(1).performClick();
        Fragment pay = top(activity);
        assertTrue(pay instanceof PayRegistrationFragment);

        // the balance is the first way to pay, once the account has loaded
        final ListView payTypes = (ListView) pay.getView().findViewById(R.id.regist_doctor_detail_schedue_linear);
        waitUntil(() -> ((Pay) payTypes.getAdapter().getItem(0)).getTotalFee() == 500);
        // Pays with the first pay type, the balance.
        pay.getView().findViewById(R.id.next).performClick();
        waitUntil(() -> ShadowToast.showedToast("支付成功，正在前往预约单详情..."));
        // the PayResultEvent reloaded the list behind the pay screen
        waitUntil(() -> booking(1).getBussinessStatus() == 2);
    }

    @Test
    public void paidBookingTellsToTakeTheNumberAtTheHospital() {
        // Booking 2 is paid, so its button only shows a toast and the list stays on top.
        actionButton(2).performClick();
        assertEquals("预约单已经支付成功，请按时到医院取号", toast());
        assertTrue(top(activity) instanceof AppointmentListFragment);
    }

    @Test
    public void visitWithoutReviewOpensTheReviewForm() {
        // Booking 3 is a visit without a review.
        actionButton(3).performClick();
        assertTrue(top(activity) instanceof AssessDetailFragment);
    }

    @Test
    public void visitWithReviewOpensTheReview() {
        // Booking 5 is a visit with a review.
        actionButton(5).performClick();
        assertTrue(top(activity) instanceof AssessResultFragment);
    }

    @Test
    public void cancelledBookingHasNoAction() {
        // The cancelled booking's button is still visible but disabled.
        assertEquals(View.VISIBLE, actionButton(4).getVisibility());
        assertFalse(actionButton(4).isEnabled());
    }
}
