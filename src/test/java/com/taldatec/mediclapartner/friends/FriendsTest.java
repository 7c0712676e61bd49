package com.taldatec.mediclapartner.friends;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsDetailActivity;

import java.util.List;
import java.util.function.Consumer;

/**
 * The friends screens reached from the app's start: launcher, personal tab, 亲友管理.
 */
abstract class FriendsTest extends ServerTest {

    /** Starts the app, opens the personal tab and its friends entry, and waits for the list. */
    static FriendsActivity openFriends() {
        loginAs(VERIFIED_PHONE);
        MainActivity main = openTab(2).get();
        click(main, R.id.personal_center_friends);
        final FriendsActivity friends = follow(main, FriendsActivity.class);
        waitUntil(() -> adapter(list(friends)).getCount() > 0);
        return friends;
    }

    /** Taps a row of the list and opens the detail screen it starts, loaded. */
    static FriendsDetailActivity openDetail(FriendsActivity friends, int row) {
        row(friends, row).performClick();
        final FriendsDetailActivity detail = follow(friends, FriendsDetailActivity.class);
        waitUntil(() -> text(detail, R.id.add_friends_tv_name).length() > 0);
        return detail;
    }

    /** Presses an item of the current screen's toolbar menu. */
    static void menu(FragmentActivity activity, int item) {
        menu(top(activity).getView(), item);
    }

    /** Presses the toolbar's navigation (close) button of the current screen. */
    static void close(FragmentActivity activity) {
        Toolbar toolbar = (Toolbar) top(activity).getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** What the server replies to a patient request made by the test itself. */
    static List<Patient> reply(Consumer<ApiCallback<Patient>> request) {
        return reply(new PatientTypeProvider(), request);
    }

    /** The verified seed user's patients as the server holds them. */
    static List<Patient> patients() {
        return reply(callback -> MedicalApi.getInstance().findPatientByUserId(1, callback));
    }

    static Patient patient(int id) {
        return reply(callback -> MedicalApi.getInstance().getPatientById(id, callback)).get(0);
    }
}
