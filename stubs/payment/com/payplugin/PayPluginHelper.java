package com.payplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the UnionPay payment plugin's helper (the plugin can't be had here), a billing
 * stand-in. The plugin counts as not installed, so startPay returns -1 (plugin not found), unless
 * a test's own call setInstalled(true) installs it. Installed, startPay returns 0 (started) and
 * the payer cancels: nothing is paid (the app reads no plugin result). installPlugin opens the
 * plugin's download page.
 */
public class PayPluginHelper {
    private static boolean installed;

    public static void setInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String payData,
                               String mode) {
        return installed ? 0 : -1;
    }

    public static void installPlugin(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://mobile.unionpay.com/getclient?platform=android&type=securepayplugin")));
    }
}
