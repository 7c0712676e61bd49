package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (the SDK can't be had here). searchNearby looks
 * through a small table of places in Wuhan: those whose name or tags hold the keyword and that
 * lie within the radius, nearest first, one page of them. The answer comes on the main thread.
 */
public class PoiSearch {
    /** name, address, phone, tags */
    private static final String[][] PLACES = {
            {"光谷大药房", "武汉市洪山区珞喻路726号", "027-87654301", "药房;药店"},
            {"关山大道药房", "武汉市洪山区关山大道355号", "027-87654302", "药房;药店"},
            {"鲁巷便民药房", "武汉市洪山区鲁磨路18号", null, "药房;药店"},
            {"卓刀泉药店", "武汉市洪山区卓刀泉南路9号", "027-87654304", "药店;药房"},
            {"民族大道24小时药房", "武汉市洪山区民族大道158号", "027-87654305", "药房;药店"},
            {"珞喻路便利店", "武汉市洪山区珞喻路700号", "027-87654306", "便利店;超市"},
            {"街道口大药房", "武汉市洪山区珞喻路1号", "027-87654307", "药房;药店"},
            {"江汉路药房", "武汉市江汉区江汉路100号", "027-85554308", "药房;药店"},
            {"司门口药房", "武汉市武昌区解放路300号", "027-88884309", "药房;药店"}};
    private static final double[][] POINTS = {{30.545, 114.425}, {30.535, 114.438}, {30.548, 114.418},
            {30.531, 114.422}, {30.552, 114.436}, {30.541, 114.431}, {30.528, 114.352}, {30.580, 114.289},
            {30.549, 114.303}};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final LatLng centre = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            PoiInfo info = new PoiInfo();
            info.name = PLACES[i][0];
            info.address = PLACES[i][1];
            info.phoneNum = PLACES[i][2];
            info.location = new LatLng(POINTS[i][0], POINTS[i][1]);
            if ((info.name.contains(option.keyword) || PLACES[i][3].contains(option.keyword))
                    && DistanceUtil.getDistance(centre, info.location) <= option.radius) {
                found.add(info);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(centre, a.location),
                        DistanceUtil.getDistance(centre, b.location));
            }
        });
        int from = option.pageNum * option.pageCapacity;
        int to = Math.min(found.size(), from + option.pageCapacity);
        final List<PoiInfo> page = from < found.size() ? new ArrayList<>(found.subList(from, to)) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(page));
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
