package com.taldatec.mediclapartner.registration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.event.ExitEvent;
import com.taldatec.mediclapartner.ui.registration.DoctorDetailFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalListFragment;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import stubserver.MedicalServer;

/**
 * Drives the search and booking screens: starts activities as the app does, finds the screen on
 * top of R.id.root, taps list rows and toolbar items. Every started activity is destroyed after the
 * test, so no screen stays subscribed to EventBus for the next one.
 */
public abstract class ScreenTest extends ServerTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).close();
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The intent the activity started last (null when none). */
    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String nextName(Activity from) {
        Intent intent = next(from);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) {
        Intent intent = next(from);
        assertNotNull("nothing started", intent);
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Fragment top(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    /** Waits until a screen of the given kind is on top, and returns its view. */
    protected static View waitTop(final FragmentActivity activity, final Class<? extends Fragment> cls) {
        waitUntil(() -> cls.isInstance(top(activity)) && top(activity).getView() != null);
        return top(activity).getView();
    }

    protected static RecyclerArrayAdapter adapter(View root, int listId) {
        return (RecyclerArrayAdapter) ((EasyRecyclerView) root.findViewById(listId)).getRecyclerView().getAdapter();
    }

    protected static int count(View root, int listId) {
        return adapter(root, listId).getCount();
    }

    protected static void waitRows(final View root, final int listId) {
        waitUntil(() -> count(root, listId) > 0);
    }

    /** The row at an adapter position, laid out on a screen tall enough for every row. */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = ((EasyRecyclerView) root.findViewById(listId)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(View root, int listId, int position) {
        row(root, listId, position).performClick();
        idle();
    }

    protected static String rowText(View root, int listId, int position, int id) {
        return text(row(root, listId, position), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void menu(View root, int itemId) {
        ((Toolbar) root.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitToast(final String text) {
        waitUntil(() -> text.equals(toast()));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as the login screen does, which then tells the open screens to reload. */
    protected static void logIn(String phone) {
        loginAs(phone);
        EventBus.getDefault().post(new ExitEvent());
        idle();
    }

    /** The search screen (the Home search box), after a search for the keyword. */
    protected SearchHospitalActivity search(String keyword) {
        SearchHospitalActivity activity = start(SearchHospitalActivity.class);
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.comm_search_layout_edt)).setText(keyword);
        click(root, R.id.comm_search_layout_img);
        waitRows(root, R.id.recyclerView);
        return activity;
    }

    /** Taps a search row and opens the booking screen it starts. */
    protected RegistrationActivity searchAndOpen(String keyword, int position) {
        SearchHospitalActivity activity = search(keyword);
        clickRow(activity.getWindow().getDecorView(), R.id.recyclerView, position);
        return follow(activity);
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

    protected void serverDown() {
        server.stop();
    }

    protected void serverUp() {
        server = MedicalServer.start(0);
        System.setProperty("medical.server", server.origin());
    }

    /** The hospital list (Home tile 5), loaded. */
    protected RegistrationActivity hospitalList() {
        RegistrationActivity activity = start(RegistrationActivity.class);
        waitRows(waitTop(activity, HospitalListFragment.class), R.id.recyclerView);
        return activity;
    }
}
