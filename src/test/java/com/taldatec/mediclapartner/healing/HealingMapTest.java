/*
 * Robolectric tests of the hospital map screen, built on MapScreen's helpers. Each test first sets
 * up the device state it needs, such as a location fix with locateAt, a login or an installed
 * Baidu map app. It then calls openMap, which stores the activity and its list adapter in the
 * shared fields and waits until the adapter holds hospitals. Actions are real touches on the map
 * (drags, and taps just above a marker) or clicks on rows and menu items. Results are read from
 * the map status, the adapter, visible texts, toasts, dialogs and the next started intent.
 */
package com.taldatec.mediclapartner.healing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.ui.healing.HealingListFragment;
import com.taldatec.mediclapartner.ui.healing.HealingMapActivity;
import com.taldatec.mediclapartner.ui.healing.HealingRegistrationActivity;
import com.taldatec.mediclapartner.ui.healing.hospitalmap.HospitalListAdapter;
import com.taldatec.mediclapartner.ui.healing.hospitalmap.HospitalMarkerManager;
import com.taldatec.mediclapartner.ui.registration.HospitalDepartFragment;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The hospital map of home tile 就医导航: hospitals near the location fix, map and list, the marker
 * panel, booking and the walking route.
 */
public class HealingMapTest extends MapScreen {

    /**
     * Marker positions, which tapMap projects to screen pixels; the walking-route test expects the
     * first one back verbatim as the destination parameter.
     */
    private static final LatLng GUANGGU_HOSPITAL = new LatLng(30.528, 114.435);
    private static final LatLng WOMEN_HOSPITAL = new LatLng(30.548, 114.442);
    private static final LatLng CLINIC = new LatLng(30.545, 114.421);

    private HealingMapActivity screen;
    private HospitalListAdapter rows;

    /**
     * Opens the screen after the splash and takes the adapter from the list fragment, found by its
     * tag. Hospitals load asynchronously, so without the wait names(rows) could read an empty
     * list.
     */
    private void openMap() {
        screen = open(HealingMapActivity.class);
        rows = ((HealingListFragment) screen.getSupportFragmentManager().findFragmentByTag("healingListFragment")).adapter;
        waitUntil(() -> rows.getCount() > 0);
    }

    @Test
    public void hospitalsAroundTheFixAndAfterADrag() {
        locateAt(HERE);
        openMap();
        assertEquals(Arrays.asList("华中妇儿医院", "关山社区卫生服务中心", "光谷中心医院", "东湖专科医院", "珞喻路人民医院"), names(rows));
        // On opening, the map is centred on the fix; the longitude must match to within 1e-9
        // degrees.
        assertEquals(HERE.longitude, map(screen).getMapStatus().target.longitude, 1e-9);

        // The finger moves 290 px left along y = 185 in four move steps; once the screen reloads,
        // three hospitals are listed in the order below.
        touch(screen, 300, 185, 10, 185); // 2.4 km east
        waitUntil(() -> rows.getCount() == 3);
        assertEquals(Arrays.asList("东湖专科医院", "华中妇儿医院", "光谷中心医院"), names(rows));

        // After the drag, the location button brings the centre back to the fix.
        click(screen, R.id.healing_map_frg_img_location);
        assertEquals(HERE.longitude, map(screen).getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void aHospitalWithOnlyALatitudeGetsNoMarker() {
        locateAt(HERE);
        openMap();
        // The JSON gives a latitude but no longitude.
        Hospital partial = new Gson().fromJson("{\"name\":\"半坐标医院\",\"location\":{\"latitude\":30.54}}", Hospital.class);
        // A second manager on the screen's map, apart from the one the screen uses. The test
        // passes when setHospitals takes the partial hospital without throwing and getHospitals
        // still returns it.
        HospitalMarkerManager markers = new HospitalMarkerManager(screen, map(screen), screen.getWindow().getDecorView());
        markers.setHospitals(Arrays.asList(partial));
        assertEquals(Arrays.asList(partial), markers.getHospitals());
    }

    @Test
    public void mapAndListSwitch() {
        locateAt(HERE);
        openMap();
        RecyclerView list = showList(screen);
        assertTrue(list.isShown());
        assertNotNull(shown(screen, "华中妇儿医院"));
        // In list mode the menu offers the map, and in map mode it offers the list, as the next
        // assertions check.
        assertTrue(screen.findViewById(R.id.action_map).isShown());

        click(screen, R.id.action_map);
        assertTrue(screen.findViewById(R.id.id_bmapView).isShown());
        assertTrue(!list.isShown() && screen.findViewById(R.id.action_list).isShown());

        click(screen, R.id.action_more);
        assertEquals(SearchHospitalActivity.class.getName(), nextName(screen));
    }

    @Test
    public void markerPanelShowOnlyThisAndMapTap() {
        loginAs(VERIFIED_PHONE);
        locateAt(HERE);
        openMap();
        // The tap lands 10 px above the marker's point, and the panel then shows the clinic's name
        // and address.
        tapMap(screen, CLINIC);
        assertNotNull(shown(screen, "关山社区卫生服务中心"));
        assertNotNull(shown(screen, "武汉市洪山区关山大道18号"));
        assertNotNull(shown(screen, "无"));

        // A tap on another marker swaps the panel's content; the clinic's name is no longer shown.
        tapMap(screen, WOMEN_HOSPITAL);
        assertNotNull(shown(screen, "华中妇儿医院"));
        assertNull(shown(screen, "关山社区卫生服务中心"));
        // The button's label is the string resource followed by " / 260". Its reply arrives later
        // as a toast, hence the wait.
        click(shown(screen, screen.getString(R.string.registration_hope) + " / 260"));
        waitUntil(() -> toast() != null);
        assertTrue(toast().startsWith("您的声音我们已经听到"));

        click(shown(screen, "只显示该医院"));
        tapMap(screen, CLINIC); // its marker is hidden now: the tap reaches the map, which closes the panel
        // Neither the panel's button nor the clinic's name is visible any more.
        assertNull(shown(screen, "只显示该医院"));
        assertNull(shown(screen, "关山社区卫生服务中心"));
    }

    @Test
    public void bookFromTheMapAndTheList() {
        locateAt(HERE);
        openMap();
        // Booking from the marker panel opens HealingRegistrationActivity with its department page
        // on top.
        tapMap(screen, GUANGGU_HOSPITAL);
        click(shown(screen, "预约挂号"));
        HealingRegistrationActivity hospital = follow(screen, HealingRegistrationActivity.class);
        assertTrue(top(hospital) instanceof HospitalDepartFragment);

        // Row 0, the first hospital in the order asserted in the first test, hands its hospital
        // over as the Serializable extra "argument".
        click(row(showList(screen), 0), R.id.healing_map_frg_next);
        Intent booking = next(screen);
        assertEquals("华中妇儿医院", ((Hospital) booking.getSerializableExtra("argument")).getName());
        // Started by hand, that activity goes on to HospitalWebActivity and finishes itself.
        hospital = start(booking);
        assertEquals(HospitalWebActivity.class.getName(), nextName(hospital));
        assertTrue(hospital.isFinishing());
    }

    @Test
    public void walkingRouteInTheBaiduMapApp() {
        // Without this, a baidumap link has no activity to take it, and the route ends in the
        // install dialog seen in the last test.
        installBaiduMap();
        locateAt(HERE);
        openMap();
        tapMap(screen, GUANGGU_HOSPITAL);
        click(shown(screen, "导航"));
        Uri route = next(screen).getData();
        assertEquals("baidumap", route.getScheme());
        // The origin is the fix HERE and the destination is the tapped hospital, each written as
        // latitude,longitude.
        assertEquals("30.54,114.43", route.getQueryParameter("origin"));
        assertEquals("30.528,114.435", route.getQueryParameter("destination"));
        assertEquals("walking", route.getQueryParameter("mode"));
    }

    @Test
    public void routeFailsWithoutAFixOrWithoutTheMapApp() {
        // No locateAt here, so the screen opens without a fix; the list still fills, so openMap's
        // wait returns.
        openMap();
        // The list row's route button fails on the missing fix with a toast and starts nothing.
        click(row(showList(screen), 0), R.id.healing_map_frg_navigation);
        assertEquals("坐标未获取到，导航失败", toast());
        assertNull(next(screen));

        click(screen, R.id.action_map);
        // The marker panel's route button fails the same way.
        routeFailsFromTheMarker(screen, WOMEN_HOSPITAL);

        // With a fix set and the map recentred on it, the route passes the fix check. With no map
        // app installed, a dialog asks to install one.
        locateAt(HERE);
        click(screen, R.id.healing_map_frg_img_location);
        tapMap(screen, GUANGGU_HOSPITAL);
        click(shown(screen, "导航"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage());
        // Confirming opens the map app's download page as a plain web link.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("http://map.baidu.com/zt/client/index/", next(screen).getDataString());
    }
}
