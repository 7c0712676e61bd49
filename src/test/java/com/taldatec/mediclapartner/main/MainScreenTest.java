/*
 * Drives the launcher-started MainActivity against the backend replacement. It covers tab
 * switching, back and double-back exit, the banner's advertisement page, the grid tiles and their
 * login and real-name gates, city switching and grid customisation. Each test first calls start(),
 * which fills the shared controller and main fields that every helper and assertion then reads.
 * tapTile resolves a tile tap into the class of the activity it launches, so each test can check
 * navigation without starting that screen.
 */
package com.taldatec.mediclapartner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.greendao.dao.JPushNotification;
import com.taldatec.mediclapartner.db.greendao.helper.JpushNotificationDaoUtil;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.citylist.CityActivity;
import com.taldatec.mediclapartner.ui.config.SharePreferencesActivity;
import com.taldatec.mediclapartner.ui.main.AdvertisementActivity;
import com.taldatec.mediclapartner.ui.main.HomeFragment;
import com.taldatec.mediclapartner.ui.main.MainActivity;
import com.taldatec.mediclapartner.ui.personalcenter.PersonalCenterFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen reached from the launcher: tabs and exit, the banner, the home grid with its login and
 * real-name gates, switching city and customising the grid.
 */
public class MainScreenTest extends ServerTest {

    /**
     * Kept so a test can pause and resume the same activity, as the grid customisation test does
     * around the config screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Each call launches a new activity and replaces both fields, so a second call reads only what
     * was persisted, such as the chosen city.
     */
    private void start() {
        controller = launch();
        main = controller.get();
    }

    /**
     * Finds a view under the given root by its text through ServerTest.withText with its flag off;
     * a null result means no match, which the assertNull checks depend on.
     */
    private static View withText(View view, String text) {
        return ServerTest.withText(view, text, false);
    }

    private static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Returns the launched component's short class name, e.g. ".ui.pharmacy.PharmacyActivity", so
     * callers compare plain strings instead of starting each screen.
     */
    private String tapTile(String name) {
        tapTile(main, name);
        return next(main).getComponent().getShortClassName();
    }

    @Test
    public void tabsBadgeBackAndDoubleBackExit() {
        // A notification stored before launch, so the notice tab's count view is visible as soon
        // as the screen is built.
        new JpushNotificationDaoUtil(RuntimeEnvironment.getApplication()).insertDataIntoTable(
                new JPushNotification("1", "alert", "{}", 1, 0, "2026-01-01 10:00:00", null));
        start();
        View noticeTab = (View) withText(main, "消息").getParent();
        assertEquals(View.VISIBLE, noticeTab.findViewById(R.id.tab_icon_count).getVisibility());

        // Robolectric's TabHost keeps the indicators out of the TabWidget: select as a tab tap does
        FragmentTabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Index 2 is the personal centre tab, as the fragment check after it shows.
        tabHost.setCurrentTab(2);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof PersonalCenterFragment);
        // Back on a non-home tab returns to tab 0 with the home fragment instead of leaving the
        // app.
        main.onBackPressed();
        idle();
        assertEquals(0, tabHost.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof HomeFragment);

        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // Three idle seconds let the first press's window lapse, so the next press only shows the
        // prompt again and just the press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerPageOpensTheAdvertisement() {
        // The returned user's token is part of the advertisement URL checked below.
        UserInfo user = loginAs(VERIFIED_PHONE);
        start();
        final ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.main_advertisement)).getChildAt(0);
        // Banner pages arrive from the server asynchronously, so the test waits for both pages
        // before clicking the first.
        waitUntil(() -> pager.getChildCount() == 2);
        assertEquals(2, AppPreferences.getInstance().getAdvertisements().size());

        pager.getChildAt(0).performClick();
        Activity ad = follow(main, AdvertisementActivity.class);
        assertNotNull(withText(ad, "最新资讯"));
        // The first page opens advertisement id 1, loaded with the logged-in user's token.
        assertEquals(server.origin() + "/medical/services/advertisement/getAdvertisementById?token=" + user.getToken()
                + "&id=1", shadowOf((WebView) ad.findViewById(R.id.webview_ads)).getLastLoadedUrl());
    }

    @Test
    public void gridTilesOpenTheirServices() {
        loginAs(VERIFIED_PHONE);
        start();
        List<String> opened = new ArrayList<>();
        // Eleven tiles in grid order; the last one opens the configuration screen rather than a
        // service.
        for (String tile : Arrays.asList("就医导航", "预约挂号", "科室查询", "新农合", "急救中心", "特殊病种", "献血服务",
                "缴费", "就医评价", "药房", "添加")) {
            opened.add(tapTile(tile));
        }
        // Same order as the tapped tiles, so a mismatch shows which tile goes to the wrong screen.
        assertEquals(Arrays.asList(".ui.healing.HealingMapActivity", ".ui.registration.RegistrationActivity",
                ".ui.departments.DepartmentsActivity", ".ui.NCMS.NCMSMainActivity",
                ".ui.registration.HospitalWebActivity", ".ui.special.SpecialDiseaseActivity", ".ui.blood.BloodActivity",
                ".ui.payment.PayMentActivity", ".ui.assess.AssessActivity", ".ui.pharmacy.PharmacyActivity",
                ".ui.config.SharePreferencesActivity"), opened);
    }

    @Test
    public void paymentAndAssessNeedALogin() {
        start();
        // Without a login both gated tiles go to the login screen with a toast, while the pharmacy
        // tile opens with no gate.
        for (String tile : Arrays.asList("缴费", "就医评价")) {
            assertEquals(".ui.login.LoginActivity", tapTile(tile));
            assertEquals("请先登录", toast());
        }
        assertEquals(".ui.pharmacy.PharmacyActivity", tapTile("药房"));
    }

    @Test
    public void paymentAndAssessNeedARealName() {
        // Logged in but without a verified real name, the same two tiles lead to the approval
        // screen instead.
        loginAs(UNVERIFIED_PHONE);
        start();
        for (String tile : Arrays.asList("缴费", "就医评价")) {
            assertEquals(".ui.personalcenter.approve.ApproveActivity", tapTile(tile));
            assertEquals("请先认证", toast());
        }
    }

    @Test
    public void cityListSwitchesTheCity() {
        start();
        // The toolbar shows the current city; tapping it opens the city list.
        withText(main, "武汉市").performClick();
        Activity cities = follow(main, CityActivity.class);
        tapCell((AdapterView<?>) cities.findViewById(R.id.citylist_list), "黄石市");
        // Picking a city closes the list, updates the toolbar and stores the city in
        // AppPreferences.
        assertTrue(cities.isFinishing());
        assertNotNull(withText(main, "黄石市"));
        assertEquals("黄石市", AppPreferences.getInstance().getCity().getCity());
        // the next start keeps the chosen city
        start();
        assertNotNull(withText(main, "黄石市"));
    }

    @Test
    public void customisedGridShowsOnlyCheckedTiles() {
        start();
        tapTile(main, "添加");
        // Pausing main as leaving it would, so the resume below gives it the chance to rebuild the
        // grid from the new configuration.
        controller.pause();
        Activity config = follow(main, SharePreferencesActivity.class);
        assertNotNull(withText(config, "功能选择"));
        AdapterView<?> choices = config.findViewById(R.id.share_grid_config);
        // The tile starts checked; tapping it unchecks it and hides its check mark.
        tapCell(choices, "献血服务");
        idle();
        // The text view sits two levels below the cell that holds the check mark.
        View cell = (View) withText(choices, "献血服务").getParent().getParent();
        assertEquals(View.GONE, cell.findViewById(R.id.item_checked).getVisibility());
        withText(config, "完成").performClick();
        assertTrue(config.isFinishing());

        controller.resume();
        idle();
        AdapterView<?> grid = main.findViewById(R.id.main_grid_config);
        // Eleven cells including the add cell, minus the unchecked tile, gives 10.
        assertEquals(10, grid.getAdapter().getCount());
        assertNull(withText(grid, "献血服务"));
        assertNotNull(withText(grid, "药房"));
    }
}
