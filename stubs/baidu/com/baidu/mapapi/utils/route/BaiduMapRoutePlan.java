package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;

/**
 * Stand-in for the Baidu map SDK's BaiduMapRoutePlan (the SDK can't be had here): hands a
 * walking route to the Baidu map app through its baidumap:// URI, and throws when no app on the
 * device takes that URI.
 */
public class BaiduMapRoutePlan {

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
                .appendQueryParameter("origin", option.startPoint.latitude + ","
                        + option.startPoint.longitude)
                .appendQueryParameter("destination", option.endPoint.latitude + ","
                        + option.endPoint.longitude)
                .appendQueryParameter("region", option.cityName)
                .appendQueryParameter("mode", "walking")
                .appendQueryParameter("coord_type", "bd09ll").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new BaiduMapAppNotSupportNaviException("no Baidu map app takes " + uri);
        }
        context.startActivity(intent);
    }
}
