package com.taldatec.mediclapartner.SAMU;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.ui.SAMU.SAMUMainActivity;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.main.WelcomeActivity;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The emergency centre's "about us" page (job 48): from the home tile 急救中心, and from SAMUMainActivity's
 * manifest entry (nothing in the app starts it).
 */
public class SAMUTest extends ServerTest {

    private static final String ABOUT = "http://wuhan.echina120.cn/mobjsp/helpinfo/ReadCenterinfo.jsp?community=Wh120";

    private static boolean shows(View view, String text) {
        boolean found = view instanceof TextView && text.contentEquals(((TextView) view).getText());
        for (int i = 0; !found && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void homeTileOpensTheAboutPage() {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        GridView grid = main.findViewById(R.id.main_grid_config);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shows(grid.getChildAt(i), "急救中心")) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        HospitalWebActivity page = Robolectric.buildActivity(HospitalWebActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(ABOUT, shadowOf((WebView) page.findViewById(R.id.webview_ads)).getLastLoadedUrl());
    }

    @Test
    public void samuActivityShowsTheAboutPage() {
        SAMUMainActivity activity = Robolectric.buildActivity(SAMUMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SAMUMainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ABOUT, shadowOf((WebView) activity.findViewById(R.id.webview_ads)).getLastLoadedUrl());
    }
}
