/*
 * Logs in as the verified seed user, opens the favourites screen and checks that its two tabs are
 * a doctor list and a hospital list. Both lists load from the server, so the test waits until each
 * has an adapter, at least one item and a laid-out child. A tap on the single favourite doctor
 * opens registration on the doctor detail. After selecting the hospital tab, a tap on the single
 * favourite hospital starts an intent that carries that hospital as its extra.
 */
package com.taldatec.mediclapartner.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.personalcenter.collect.CollectActivity;
import com.taldatec.mediclapartner.ui.personalcenter.collect.DoctorCollectFragment;
import com.taldatec.mediclapartner.ui.personalcenter.collect.HospitalCollectFragment;
import com.taldatec.mediclapartner.ui.registration.DoctorDetailFragment;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;

import org.junit.Test;

/**
 * My favourites (personal centre -> 我的收藏) of the verified seed user: doctor 1 and hospital 2.
 */
public class CollectTest extends ServerTest {

    /**
     * Finds the tab's RecyclerView by id on every call, so polling always sees what the fragment's
     * view holds at that moment.
     */
    private static RecyclerView list(Fragment tab) {
        return list(tab.getView(), R.id.recyclerView);
    }

    @Test
    public void showsFavouriteDoctorsAndHospitalsAndOpensThem() {
        // Logs in before the screen starts, so the screen opens with the verified user's session.
        loginAs(VERIFIED_PHONE);
        // as PersonalCenterFragment's navigateTo builds it
        final CollectActivity activity = start(CollectActivity.class);
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.personal_act_tab)).getTabCount());
        // Reads the tabs from the activity's own fragment list in tab order, not from the pager,
        // and keeps them so the lambdas below can use them.
        final Fragment doctors = activity.fragments.get(0);
        final Fragment hospitals = activity.fragments.get(1);
        assertTrue(doctors instanceof DoctorCollectFragment);
        assertTrue(hospitals instanceof HospitalCollectFragment);
        // each list gets its adapter with its first page; its load-more row is a child before the page arrives
        waitUntil(() -> adapter(list(doctors)) != null && adapter(list(hospitals)) != null
                && adapter(list(doctors)).getCount() > 0 && adapter(list(hospitals)).getCount() > 0
                && list(doctors).getChildCount() > 0 && list(hospitals).getChildCount() > 0);

        RecyclerArrayAdapter doctorRows = adapter(list(doctors));
        assertEquals(1, doctorRows.getCount());
        assertEquals(1, ((Doctor) doctorRows.getItem(0)).getId());
        // This click lands on the doctor row only because the wait above required a loaded item
        // and a laid-out child in both lists.
        list(doctors).getChildAt(0).performClick();
        RegistrationActivity registration = follow(activity, RegistrationActivity.class);
        assertTrue(top(registration) instanceof DoctorDetailFragment);

        ((TabLayout) activity.findViewById(R.id.personal_act_tab)).getTabAt(1).select();
        // Selecting tab 1 must move the pager to page 1 as well. The hospital list is then read
        // from the second fragment kept above.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.myconferenceVPager)).getCurrentItem());
        RecyclerArrayAdapter hospitalRows = adapter(list(hospitals));
        assertEquals(1, hospitalRows.getCount());
        assertEquals(2, ((Hospital) hospitalRows.getItem(0)).getId());
        list(hospitals).getChildAt(0).performClick();
        // The hospital tap starts an activity that the test does not follow. The intent's
        // "argument" extra is the Hospital item itself, so its id matches the favourite, 2.
        Intent hospital = next(activity);
        assertEquals(2, ((Hospital) hospital.getSerializableExtra("argument")).getId());
    }
}
