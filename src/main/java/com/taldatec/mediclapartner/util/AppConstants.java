/*
 * Holds app-wide endpoint, intent-extra key and storage-path constants, building the service and
 * resource URLs and the cache, image and video folders by string concatenation from one base each.
 */
package com.taldatec.mediclapartner.util;

import android.os.Environment;

public class AppConstants {
    public static final String BASE_URL = "http://203.0.113.1:8080/";
    public static final String SERVICE_URL = BASE_URL + "medical/services/";
    /**
     * Ends in the query parameter, so callers append the resource id directly.
     */
    public static final String RESOURCE_URL = BASE_URL + "medical/services/resource/getResource?resourceId=";
    public static final String FRESCO_PATH = "medicalPartner/fresco";
    public static final int MODE_1 = 1;
    public static final int MODE_0 = 0;
    public static final int MODE_3 = 3;
    public static final int MODE_2 = 2;
    public static final String SCAN_RESULT_EXTRA = "scan_result";
    public static final String ARGUMENT_EXTRA = "argument";
    public static final String JPUSH_EXTRA = "jpush";
    public static final String INDEX_EXTRA = "index";
    public static final String TYPE_EXTRA = "type";

    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    /**
     * Resolved once when the class initializes, so every folder below is fixed under the external
     * storage path returned at that moment.
     */
    public static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getPath() + "/";
    public static final String APP_ROOT = SDCARD_ROOT + "medicalPartner/";
    public static final String CACHE_DIR = APP_ROOT + "cache/";
    public static final String IMAGE_DIR = APP_ROOT + "images/";
    //保存视频图片
    public static final String VIDEO_DIR = APP_ROOT + "video/";

}
