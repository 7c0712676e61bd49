package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's GeoCoder (the SDK can't be had here). It knows Wuhan's
 * districts (approximate centres): an address in 武汉市 that names one gets its point, any other
 * gets RESULT_NOT_FOUND. The answer comes on the main thread, as the SDK's does.
 */
public class GeoCoder {
    private static final String CITY = "武汉市";
    private static final String[] DISTRICTS = {"江岸区", "江汉区", "硚口区", "汉阳区", "武昌区",
            "青山区", "洪山区", "东西湖区", "汉南区", "蔡甸区", "江夏区", "黄陂区", "新洲区"};
    private static final double[][] POINTS = {{30.600, 114.310}, {30.601, 114.271}, {30.571, 114.215},
            {30.554, 114.219}, {30.554, 114.316}, {30.640, 114.385}, {30.500, 114.343}, {30.622, 114.137},
            {30.309, 114.085}, {30.582, 114.029}, {30.375, 114.321}, {30.882, 114.375}, {30.841, 114.802}};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        LatLng location = null;
        for (int i = 0; CITY.equals(option.city) && i < DISTRICTS.length; i++) {
            if (option.address.contains(DISTRICTS[i])) {
                location = new LatLng(POINTS[i][0], POINTS[i][1]);
            }
        }
        final GeoCodeResult result = new GeoCodeResult(option.address, location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Lets go of the listener: an answer still on its way is dropped. */
    public void destroy() {
        listener = null;
    }
}
