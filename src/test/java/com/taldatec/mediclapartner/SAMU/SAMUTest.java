/*
 * Checks that both ways into the emergency centre page load the same address into the webview_ads
 * WebView. One way is the home grid tile, the other is starting SAMUMainActivity directly.
 */
package com.taldatec.mediclapartner.SAMU;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.ui.SAMU.SAMUMainActivity;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;

import org.junit.Test;

/**
 * The emergency centre's "about us" page: from the home tile 急救中心, and from SAMUMainActivity's
 * manifest entry (nothing in the app starts it).
 */
public class SAMUTest extends ServerTest {

    /**
     * The expected address for both tests, compared with the last URL Robolectric's shadow saw
     * loaded, so no page is fetched.
     */
    private static final String ABOUT = "http://wuhan.echina120.cn/mobjsp/helpinfo/ReadCenterinfo.jsp?community=Wh120";

    @Test
    public void homeTileOpensTheAboutPage() {
        // Goes through the launcher splash, so the tile is tapped on the screen the app really
        // opens.
        Activity main = launch().get();
        tapTile(main, "急救中心");
        // Fails unless the tile started HospitalWebActivity, then starts that activity from the
        // same Intent.
        HospitalWebActivity page = follow(main, HospitalWebActivity.class);
        assertEquals(ABOUT, shadowOf((WebView) page.findViewById(R.id.webview_ads)).getLastLoadedUrl());
    }

    @Test
    public void samuActivityShowsTheAboutPage() {
        SAMUMainActivity activity = start(SAMUMainActivity.class);
        assertEquals(ABOUT, shadowOf((WebView) activity.findViewById(R.id.webview_ads)).getLastLoadedUrl());
    }
}
