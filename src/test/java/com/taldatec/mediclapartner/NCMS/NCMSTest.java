/*
 * Runs the rural co-operative insurance screen against the test server. It checks the hospital
 * list: its rows, a pull-down reload and which page each kind of hospital opens. It also checks
 * the policy page reached from the toolbar menu. Each test starts from a fresh activity whose
 * hospital list has already loaded at least one row.
 */
package com.taldatec.mediclapartner.NCMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.NCMS.HospitalListFragment;
import com.taldatec.mediclapartner.ui.NCMS.NCMSMainActivity;
import com.taldatec.mediclapartner.ui.NCMS.PolicyFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalDepartFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalInfoFragment;

import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Home tile 新农合: the rural co-operative insurance hospitals and the policy page.
 */
public class NCMSTest extends ServerTest {

    private NCMSMainActivity activity;
    private RecyclerView hospitals;

    /**
     * The adapter is looked up each time, because a refresh installs a new adapter on the list.
     */
    private RecyclerArrayAdapter rows() {
        return adapter(hospitals);
    }

    @Before
    public void open() {
        // as HomeFragment's navigateTo builds it
        activity = start(NCMSMainActivity.class);
        hospitals = list(top(activity).getView(), R.id.recyclerView);
        // Loading is asynchronous, so the tests wait for the first rows before asserting anything.
        waitUntil(() -> rows().getCount() > 0);
    }

    @Test
    public void ruralHospitalsRefreshAndOpenByLevel() {
        assertEquals(4, rows().getCount());
        // Checks order as well as count: the server's first two hospitals have ids 1 and 3.
        assertEquals(1, ((Hospital) rows().getItem(0)).getId());
        assertEquals(3, ((Hospital) rows().getItem(1)).getId());

        // pulling the list down calls the fragment's refresh listener: it reloads into a new adapter
        final RecyclerArrayAdapter before = rows();
        ((HospitalListFragment) top(activity)).onRefresh();
        // Comparing adapter identity shows the reload finished, as the old adapter still holds its
        // earlier rows.
        waitUntil(() -> rows() != before && rows().getCount() > 0);
        assertEquals(4, rows().getCount());

        // a level-1 clinic opens its info page, another hospital its departments
        hospitals.getChildAt(0).performClick();
        assertTrue(top(activity) instanceof HospitalInfoFragment);
        activity.onBackPressed();
        // Going back rebuilds the list view, so the test waits until at least two rows are laid
        // out before tapping the second.
        waitUntil(() -> hospitals.getChildCount() > 1);
        hospitals.getChildAt(1).performClick();
        assertTrue(top(activity) instanceof HospitalDepartFragment);
    }

    @Test
    public void policyPageFromTheMenu() throws Exception {
        Toolbar toolbar = top(activity).getView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_more).isVisible());
        menu(top(activity).getView(), R.id.action_more);
        Fragment policy = top(activity);
        assertTrue(policy instanceof PolicyFragment);
        assertEquals("新农合政策", text(policy.getView(), R.id.toolbar_title));
        // The WebView shadow records the last URL requested, so the check needs no real page
        // rendering.
        assertEquals("file:///android_asset/xinnonghe.html",
                shadowOf((WebView) policy.getView().findViewById(R.id.webview_ads)).getLastLoadedUrl());
        InputStream page = activity.getAssets().open("xinnonghe.html");
        // The \A delimiter reads the whole asset as one token, so the check looks at the entire
        // page text.
        assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("新农合"));
    }
}
