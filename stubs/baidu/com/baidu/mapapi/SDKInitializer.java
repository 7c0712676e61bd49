package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (the SDK can't be had here). The real call
 * checks the app key and loads the native map engine; the stand-in map has neither, so there is
 * nothing to set up.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
