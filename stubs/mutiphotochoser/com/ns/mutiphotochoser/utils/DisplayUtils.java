package com.ns.mutiphotochoser.utils;

import android.content.Context;

/**
 * Stand-in for the mutiphotochoser module's DisplayUtils (the module can't be had here):
 * converts density-independent pixels to pixels for the context's display.
 */
public class DisplayUtils {

    public static int dp2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
