package com.taldatec.mediclapartner.registration;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.event.ExitEvent;
import com.taldatec.mediclapartner.ui.registration.DoctorDetailFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalListFragment;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;

import de.greenrobot.event.EventBus;

/**
 * Drives the search and booking screens: finds the screen on top of R.id.root, taps list rows and
 * reads them.
 */
public abstract class ScreenTest extends ServerTest {

    protected static int count(View root, int listId) {
        return adapter(list(root, listId)).getCount();
    }

    protected static void waitRows(final View root, final int listId) {
        waitUntil(() -> count(root, listId) > 0);
    }

    /** Waits until a screen of the given kind is on top, and returns its view. */
    protected static View waitTop(final FragmentActivity activity, final Class<? extends Fragment> cls) {
        waitUntil(() -> cls.isInstance(top(activity)) && top(activity).getView() != null);
        return top(activity).getView();
    }

    protected static void clickRow(View root, int listId, int position) {
        click(row(root, listId, position));
    }

    protected static String rowText(View root, int listId, int position, int id) {
        return text(row(root, listId, position), id);
    }

    /** The message of the screen's EmptyLayout while it shows. */
    protected static String emptyText(View root) {
        ViewGroup layout = (ViewGroup) root.findViewById(R.id.error_layout);
        for (int i = 0; layout.getVisibility() == View.VISIBLE && i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                return ((TextView) layout.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** Logs in as the login screen does, which then tells the open screens to reload. */
    protected static void logIn(String phone) {
        loginAs(phone);
        EventBus.getDefault().post(new ExitEvent());
        idle();
    }

    /** The search screen (the Home search box), after a search for the keyword. */
    protected static SearchHospitalActivity search(String keyword) {
        SearchHospitalActivity activity = start(SearchHospitalActivity.class);
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.comm_search_layout_edt)).setText(keyword);
        click(root, R.id.comm_search_layout_img);
        waitRows(root, R.id.recyclerView);
        return activity;
    }

    /** Taps a search row and opens the booking screen it starts. */
    protected static RegistrationActivity searchAndOpen(String keyword, int position) {
        SearchHospitalActivity activity = search(keyword);
        clickRow(activity.getWindow().getDecorView(), R.id.recyclerView, position);
        return follow(activity, RegistrationActivity.class);
    }

    /** A doctor's page once its schedules are in. */
    protected static View doctorPage(RegistrationActivity activity) {
        View page = waitTop(activity, DoctorDetailFragment.class);
        waitUntil(() -> slots(page).getChildCount() > 0);
        return page;
    }

    protected static ViewGroup slots(View page) {
        return (ViewGroup) page.findViewById(R.id.regist_doctor_detail_schedue_linear);
    }

    /** The button of the first schedule row whose button reads the label. */
    protected static View slot(View page, String label) {
        for (int i = 0; i < slots(page).getChildCount(); i++) {
            View button = slots(page).getChildAt(i).findViewById(R.id.regist_doctor_shifts_item_next);
            if (label.equals(((TextView) button).getText().toString())) {
                return button;
            }
        }
        throw new AssertionError("no slot " + label);
    }

    /** The hospital list (Home tile 5), loaded. */
    protected static RegistrationActivity hospitalList() {
        RegistrationActivity activity = start(RegistrationActivity.class);
        waitRows(waitTop(activity, HospitalListFragment.class), R.id.recyclerView);
        return activity;
    }
}
