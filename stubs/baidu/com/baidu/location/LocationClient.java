package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (the SDK can't be had here). start() asks
 * for a fix: on the main thread it reads the device's newest last known location from
 * LocationManager (any provider) and hands it to the listeners, then again every scan span
 * (1000 ms or more) until stop(). With no known location it hands nothing. The city and province
 * come from a small table of cities: the nearest one within 80 km.
 */
public class LocationClient {
    private static final String[][] CITY_NAMES = {{"湖北省", "武汉市"}, {"北京市", "北京市"},
            {"上海市", "上海市"}, {"湖南省", "长沙市"}, {"广东省", "广州市"}};
    private static final double[][] CITY_POINTS = {{30.54, 114.43}, {39.915, 116.404},
            {31.23, 121.47}, {28.23, 112.94}, {23.13, 113.26}};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private void deliver() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : manager.getAllProviders()) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        if (fix != null) {
            BDLocation location = toBDLocation(fix);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(locate, option.scanSpan);
        }
    }

    private BDLocation toBDLocation(Location fix) {
        LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
        int nearest = -1;
        double nearestDistance = 80000;
        for (int i = 0; option.needAddress && i < CITY_POINTS.length; i++) {
            LatLng city = new LatLng(CITY_POINTS[i][0], CITY_POINTS[i][1]);
            double distance = DistanceUtil.getDistance(point, city);
            if (distance < nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(),
                nearest < 0 ? null : CITY_NAMES[nearest][0], nearest < 0 ? null : CITY_NAMES[nearest][1]);
    }
}
