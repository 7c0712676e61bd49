package com.taldatec.mediclapartner.friends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.main.WelcomeActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The friends screens reached from the app's start: launcher, personal tab, 亲友管理.
 */
abstract class FriendsTest extends ServerTest {

    /** Starts the app, opens the personal tab and its friends entry, and waits for the list. */
    static FriendsActivity openFriends() {
        loginAs(VERIFIED_PHONE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.personal_center_friends).performClick();
        final FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> list(friends).getChildCount() > 0);
        return friends;
    }

    /** Taps a row of the list and opens the detail screen it starts, loaded. */
    static FriendsDetailActivity openDetail(FriendsActivity friends, int row) {
        row(friends, row).performClick();
        final FriendsDetailActivity detail = Robolectric.buildActivity(FriendsDetailActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(detail, R.id.add_friends_tv_name).length() > 0);
        return detail;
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

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root);
    }

    /** Presses an item of the current screen's toolbar menu. */
    static void menu(FragmentActivity activity, int item) {
        ((Toolbar) current(activity).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the toolbar's navigation (close) button of the current screen. */
    static void close(FragmentActivity activity) {
        Toolbar toolbar = (Toolbar) current(activity).getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** The wheels of the picker popup shown last. */
    static NumberPicker wheel(int index) {
        return (NumberPicker) ((ViewGroup) content().getChildAt(1)).getChildAt(2 * index);
    }

    static void confirmPicker() {
        ((ViewGroup) content().getChildAt(0)).getChildAt(1).performClick();
    }

    static PopupWindow picker() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static ViewGroup content() {
        return (ViewGroup) picker().getContentView();
    }

    /** What the server replies to a patient request made by the test itself. */
    static List<Patient> reply(Consumer<ApiCallback<Patient>> request) {
        final List<List<Patient>> replies = new ArrayList<>();
        request.accept(new ApiCallback<Patient>(RuntimeEnvironment.getApplication(), new PatientTypeProvider()) {
            @Override
            public void onSuccess(List<Patient> result) {
                replies.add(result);
            }
        });
        waitUntil(() -> !replies.isEmpty());
        return replies.get(0);
    }

    /** The verified seed user's patients as the server holds them. */
    static List<Patient> patients() {
        return reply(callback -> MedicalApi.getInstance().findPatientByUserId(1, callback));
    }

    static Patient patient(int id) {
        return reply(callback -> MedicalApi.getInstance().getPatientById(id, callback)).get(0);
    }
}
