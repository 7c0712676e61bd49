package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the Baidu map SDK's OpenClientUtil (the SDK can't be had here): opens the Baidu
 * map app's download page in a browser.
 */
public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
        Uri page = Uri.parse("http://map.baidu.com/zt/client/index/");
        context.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
