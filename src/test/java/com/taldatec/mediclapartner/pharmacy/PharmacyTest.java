/*
 * Tests the pharmacy screen on the MapScreen base, on a 480x800 dp screen so several search places
 * fit on the map. openPharmacies must run first: it opens the screen and keeps the list fragment's
 * adapter in rows. Every wait then counts rows, because the map markers and the list are built
 * from the same results. Without a place search the rows are the server's 24-hour pharmacies
 * around the map centre. nearbyPharmacies switches to the place search, which returns five places.
 * Drags move the map and reload the results for the new centre, tapping a marker opens the
 * pharmacy card, and the card and rows start dial intents and walking routes. A route needs both a
 * location fix and the Baidu map app.
 */
package com.taldatec.mediclapartner.pharmacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.healing.MapScreen;
import com.taldatec.mediclapartner.ui.pharmacy.PharmacyActivity;
import com.taldatec.mediclapartner.ui.pharmacy.PharmacyListFragment;
import com.taldatec.mediclapartner.ui.pharmacy.adapter.PharmacyListAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * On a screen wide enough for several places of the search to show on the map. The pharmacies of
 * home tile 药房: 24-hour ones from the server, any nearby from the place search,
 * the map and list, the card, calling and the walking route.
 */
@Config(qualifiers = "w480dp-h800dp")
public class PharmacyTest extends MapScreen {

    /** 关山口药店（24小时）, 027-87720002. */
    private static final LatLng GUANSHAN = new LatLng(30.543, 114.425);
    /** Places of the search: 光谷大药房 and, with no phone, 鲁巷便民药房. */
    private static final LatLng GUANGGU = new LatLng(30.545, 114.425);
    /**
     * The place with no phone, so its row hides the phone view and its card has no phone line.
     */
    private static final LatLng LUXIANG = new LatLng(30.548, 114.418);

    /**
     * Both fields are set by openPharmacies; each test needs a fresh screen, so they are not
     * shared across tests.
     */
    private PharmacyActivity screen;
    private PharmacyListAdapter rows;

    /**
     * The list fragment is found by its tag; its adapter is the source every count and name check
     * reads.
     */
    private void openPharmacies() {
        screen = open(PharmacyActivity.class);
        rows = ((PharmacyListFragment) screen.getSupportFragmentManager().findFragmentByTag("pharmacyListFragment")).adapter;
    }

    /**
     * Switches to the place search, which runs under a progress dialog with this message, and
     * waits until all five places have arrived.
     */
    private void nearbyPharmacies() {
        click(screen, R.id.topic_button2);
        assertEquals("获取附近药房", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        waitUntil(() -> rows.getCount() == 5);
    }

    @Test
    public void allDayPharmaciesAroundTheFixAndAfterADrag() {
        locateAt(HERE);
        openPharmacies();
        waitUntil(() -> rows.getCount() > 0);
        // Around the fix, two 24-hour pharmacies come from the server, in the server's order.
        assertEquals(Arrays.asList("关山口药店（24小时）", "光谷大药房（24小时）"), names(rows));

        // A 350 px drag moves the map 1.4 km north, leaving only GUANSHAN's 24-hour pharmacy in
        // range.
        touch(screen, 240, 10, 240, 360); // 1.4 km north
        waitUntil(() -> rows.getCount() == 1);
        assertEquals(Arrays.asList("关山口药店（24小时）"), names(rows));
    }

    @Test
    public void anyPharmacyNearbyFromThePlaceSearch() {
        locateAt(HERE);
        openPharmacies();
        waitUntil(() -> rows.getCount() > 0);
        nearbyPharmacies();
        // The place search lists five places, and the dialog closes when they arrive.
        assertEquals(Arrays.asList("光谷大药房", "关山大道药房", "卓刀泉药店", "民族大道24小时药房", "鲁巷便民药房"), names(rows));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Three drags of 1.4 km each make 4.2 km.
        for (int drag = 0; drag < 3; drag++) { // 4.2 km north, where no place lies within 2 km
            touch(screen, 240, 10, 240, 360);
        }
        waitUntil(() -> rows.getCount() == 0);
        // An empty result also closes the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listMapAndThePharmacyCard() {
        locateAt(HERE);
        openPharmacies();
        waitUntil(() -> rows.getCount() > 0);
        // The list view shows alongside the map button, which returns to the map and hides the
        // list.
        RecyclerView list = showList(screen);
        assertTrue(list.isShown() && screen.findViewById(R.id.action_map).isShown());
        assertNotNull(shown(screen, "关山口药店（24小时）"));
        click(screen, R.id.action_map);
        assertFalse(list.isShown());

        nearbyPharmacies();
        // Tapping a marker opens its card with name, address and phone.
        tapMap(screen, GUANGGU);
        assertNotNull(shown(screen, "光谷大药房"));
        assertNotNull(shown(screen, "武汉市洪山区珞喻路726号"));
        assertNotNull(shown(screen, "联系电话：027-87654301"));
        tapMap(screen, LUXIANG); // in view now: the map moved to the pharmacy tapped
        assertNotNull(shown(screen, "鲁巷便民药房"));
        // The card for a place with no phone shows no phone line, so no line from the previous
        // card remains.
        assertNull(shown(screen, "联系电话：027-87654301"));
        // Showing only this pharmacy hides the other markers, which is why the next tap reaches
        // the map itself.
        click(shown(screen, "只显示该药房"));
        tapMap(screen, GUANGGU); // its marker is hidden now: the tap reaches the map, which closes the card
        assertNull(shown(screen, "只显示该药房"));
        assertNull(shown(screen, "光谷大药房"));
    }

    @Test
    public void callFromTheCardOrARow() {
        locateAt(HERE);
        openPharmacies();
        waitUntil(() -> rows.getCount() > 0);
        tapMap(screen, GUANSHAN);
        click(shown(screen, "联系电话：027-87720002"));
        // The card's phone line starts a dial intent for that number.
        Intent call = next(screen);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:027-87720002", call.getDataString());

        nearbyPharmacies();
        RecyclerView list = showList(screen);
        click(row(list, "卓刀泉药店"), R.id.healing_list_item_tv_phone);
        assertEquals("tel:027-87654304", next(screen).getDataString());
        // A row without a phone hides its phone view instead of showing an empty one.
        assertEquals(View.GONE, row(list, "鲁巷便民药房").findViewById(R.id.healing_list_item_tv_phone).getVisibility());
    }

    @Test
    public void walkingRouteInTheBaiduMapApp() {
        // Installed before the route is asked for, so the app is launched and no install prompt
        // appears.
        installBaiduMap();
        locateAt(HERE);
        openPharmacies();
        waitUntil(() -> rows.getCount() > 0);
        tapMap(screen, GUANSHAN);
        click(shown(screen, "导航"));
        Uri route = next(screen).getData();
        // The origin comes from the location fix and the destination from the tapped marker's
        // coordinates; the mode is walking.
        assertEquals("30.54,114.43", route.getQueryParameter("origin"));
        assertEquals("30.543,114.425", route.getQueryParameter("destination"));
        assertEquals("walking", route.getQueryParameter("mode"));
    }

    @Test
    public void routeFailsWithoutAFixOrWithoutTheMapApp() {
        // No fix is given, yet the place search still fills the list; navigating from a row then
        // fails for lack of coordinates.
        openPharmacies();
        nearbyPharmacies();
        click(row(showList(screen), 0), R.id.healing_map_frg_navigation);
        assertEquals("坐标未获取到，导航失败", toast());

        click(screen, R.id.action_map);
        // The same failure is checked from GUANGGU's marker on the map.
        routeFailsFromTheMarker(screen, GUANGGU);

        locateAt(HERE);
        click(screen, R.id.healing_map_frg_img_location);
        // After a fix, the location button recentres and the list reloads to two rows.
        waitUntil(() -> rows.getCount() == 2);
        tapMap(screen, GUANSHAN);
        click(shown(screen, "导航"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This test never installs the map app, so asking for a route prompts an install instead.
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming opens the map client's download page in a VIEW intent.
        assertEquals("http://map.baidu.com/zt/client/index/", next(screen).getDataString());
    }
}
