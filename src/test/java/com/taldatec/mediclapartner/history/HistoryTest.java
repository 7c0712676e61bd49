package com.taldatec.mediclapartner.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

    @Before
    public void openHistory() {
        loginAs(VERIFIED_PHONE);
        activity = openHistoryScreen();
        list = ((EasyRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    private static PatientHistoryActivity openHistoryScreen() {
        // as PersonalCenterFragment's navigateTo builds it
        final PatientHistoryActivity activity = Robolectric.buildActivity(PatientHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientHistoryActivity.class)).setup().get();
        final RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil(() -> adapter(list).getCount() > 0);
        return activity;
    }

    private static RecyclerArrayAdapter adapter(RecyclerView list) {
        return (RecyclerArrayAdapter) list.getAdapter();
    }

    private AppointmentRegistration booking(int id) {
        RecyclerArrayAdapter adapter = adapter(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((AppointmentRegistration) adapter.getItem(i)).getId() == id) {
                return (AppointmentRegistration) adapter.getItem(i);
            }
        }
        return null;
    }

    private View row(int id) {
        RecyclerArrayAdapter adapter = adapter(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((AppointmentRegistration) adapter.getItem(i)).getId() == id) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for booking " + id);
    }

    private View actionButton(int id) {
        return row(id).findViewById(R.id.patient_history_item_tv_next);
    }

    private Fragment shownFragment() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    @Test
    public void listsTheBookingsAndATapOpensTheDetail() {
        assertEquals(5, adapter(list).getCount());
        assertEquals(booking(3).getDoctorName(),
                ((TextView) row(3).findViewById(R.id.patient_history_item_tv_name)).getText().toString());
        assertEquals(booking(2).getPatientName(),
                ((TextView) row(2).findViewById(R.id.patient_history_item_tv_patient)).getText().toString());

        row(3).performClick();
        assertTrue(shownFragment() instanceof AppointmentDetailFragment);
    }

    @Test
    public void longPressDeletesTheEntryAfterConfirming() {
        row(4).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除该条历史？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> adapter(list).getCount() == 4);
        assertNull(booking(4));
        // the server no longer lists it either
        PatientHistoryActivity again = openHistoryScreen();
        assertEquals(4, adapter(((EasyRecyclerView) again.findViewById(R.id.recyclerView)).getRecyclerView()).getCount());
    }

    @Test
    public void unpaidBookingOpensPaymentAndPayingReloadsTheHistory() {
        actionButton(1).performClick();
        Fragment pay = shownFragment();
        assertTrue(pay instanceof PayRegistrationFragment);

        // the balance is the first way to pay, once the account has loaded
        final ListView payTypes = (ListView) pay.getView().findViewById(R.id.regist_doctor_detail_schedue_linear);
        waitUntil(() -> ((Pay) payTypes.getAdapter().getItem(0)).getTotalFee() == 500);
        pay.getView().findViewById(R.id.next).performClick();
        waitUntil(() -> ShadowToast.showedToast("支付成功，正在前往预约单详情..."));
        // the PayResultEvent reloaded the list behind the pay screen
        waitUntil(() -> booking(1).getBussinessStatus() == 2);
    }

    @Test
    public void paidBookingTellsToTakeTheNumberAtTheHospital() {
        actionButton(2).performClick();
        assertEquals("预约单已经支付成功，请按时到医院取号", ShadowToast.getTextOfLatestToast());
        assertTrue(shownFragment() instanceof AppointmentListFragment);
    }

    @Test
    public void visitWithoutReviewOpensTheReviewForm() {
        actionButton(3).performClick();
        assertTrue(shownFragment() instanceof AssessDetailFragment);
    }

    @Test
    public void visitWithReviewOpensTheReview() {
        actionButton(5).performClick();
        assertTrue(shownFragment() instanceof AssessResultFragment);
    }

    @Test
    public void cancelledBookingHasNoAction() {
        assertEquals(View.VISIBLE, actionButton(4).getVisibility());
        assertFalse(actionButton(4).isEnabled());
    }
}
