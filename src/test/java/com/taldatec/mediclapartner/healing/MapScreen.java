package com.taldatec.mediclapartner.healing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.ServerTest;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.model.Pharmacy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a map screen the way the home grid does, after the splash has stored the city, and works
 * its map and lists with real touches.
 */
public abstract class MapScreen extends ServerTest {

    /** Guanggu, Wuhan: the device's last known location in most tests. */
    protected static final LatLng HERE = new LatLng(30.54, 114.43);

    /** Sets the device's last known location, which the location client reads. */
    protected static void locateAt(LatLng point) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(point.latitude);
        fix.setLongitude(point.longitude);
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Runs the splash, which stores the city, and opens the screen as a home tile does. */
    protected static <T extends Activity> T open(Class<T> screen) {
        splash();
        return start(screen);
    }

    /** Shows the list of the screen in place of its map. */
    protected static RecyclerView showList(Activity screen) {
        click(screen, R.id.action_list);
        return list(screen);
    }

    /** Lets a Baidu map app take the walking route's baidumap:// link. */
    protected static void installBaiduMap() {
        ComponentName app = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("baidumap");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    protected static BaiduMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.id_bmapView)).getMap();
    }

    /** A finger touching the map view at (x, y) of the view, then moving to (toX, toY) and lifting. */
    protected static void touch(Activity screen, int x, int y, int toX, int toY) {
        View mapView = screen.findViewById(R.id.id_bmapView);
        int[] at = new int[2];
        mapView.getLocationInWindow(at);
        long time = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        for (int step = 1; step <= 4; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE,
                    at[0] + x + (toX - x) * step / 4f, at[1] + y + (toY - y) * step / 4f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0));
        idle();
    }

    /** Taps the map just above the point, where a marker standing there shows its icon. */
    protected static void tapMap(Activity screen, LatLng point) {
        Point at = map(screen).getProjection().toScreenLocation(point);
        touch(screen, at.x, at.y - 10, at.x, at.y - 10);
    }

    /** Taps the marker at the point and its panel's route button before any location fix: the route fails with a toast. */
    protected static void routeFailsFromTheMarker(Activity screen, LatLng point) {
        int toasts = ShadowToast.shownToastCount();
        tapMap(screen, point);
        click(shown(screen, "导航"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("坐标未获取到，导航失败", toast());
        assertNull(next(screen));
    }

    /** The names of the hospitals or pharmacies a list holds. */
    protected static List<String> names(RecyclerArrayAdapter<?> rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItem(i);
            names.add(row instanceof Hospital ? ((Hospital) row).getName() : ((Pharmacy) row).getName());
        }
        return names;
    }

    /** The row of a list at a position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list showing the name, scrolled into view. */
    protected static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (withText(row(list, i), name, true) != null) {
                return row(list, i);
            }
        }
        return null;
    }
}
