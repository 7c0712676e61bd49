/*
 * Runs on the UI thread and moves the banner forward one page.
 */
package com.taldatec.mobolibrary.ui.widget.banner;

class BannerTimerRunnable implements Runnable {

    final BannerTimerTask timerTask;

    BannerTimerRunnable(BannerTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.banner.setCurrentItem(
                timerTask.banner.getCurrentItem() + 1
        );
    }
}
