/*
 * Pauses the banner's auto-scroll while a finger is down and restarts it when the gesture ends, so
 * the delay counts again from release.
 */
package com.taldatec.mobolibrary.ui.widget.banner;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BannerViewPager banner;

    BannerTouchListener(BannerViewPager banner) {
        this.banner = banner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: // a gesture a parent takes over ends here
                // 开始图片滚动
                banner.startAutoScroll();
                break;
            default: // 否则停止图片滚动
                banner.stopAutoScroll();
                break;
        }
        // Returning false lets the pager still handle the touch, so manual swiping keeps working.
        return false;
    }
}
