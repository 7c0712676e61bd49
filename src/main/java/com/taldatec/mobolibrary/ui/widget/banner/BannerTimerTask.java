/*
 * Fires on the Timer's background thread and hands the page step to the activity's UI thread.
 */
package com.taldatec.mobolibrary.ui.widget.banner;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {

    final BannerViewPager banner;

    BannerTimerTask(BannerViewPager banner) {
        super();
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.activity.runOnUiThread(
                new BannerTimerRunnable(this)
        );
    }
}
