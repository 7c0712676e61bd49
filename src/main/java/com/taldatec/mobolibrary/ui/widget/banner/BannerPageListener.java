/*
 * Keeps the banner's indicator dots and title in step with the selected page. The pager's virtual
 * position is reduced to a real view index, the dot for the page just left and the dot for the new
 * page get their backgrounds, and previousIndex is stored for the next change.
 */
package com.taldatec.mobolibrary.ui.widget.banner;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

class BannerPageListener implements ViewPager.OnPageChangeListener {

    final BannerViewPager banner;
    final LinearLayout layout;
    final int titleResId;
    final int selectedResId;
    final int normalResId;

    BannerPageListener(BannerViewPager banner, LinearLayout layout, int titleResId, int selectedResId, int normalResId) {
        this.banner = banner;
        this.layout = layout;
        this.titleResId = titleResId;
        this.selectedResId = selectedResId;
        this.normalResId = normalResId;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        // The adapter reports a huge page count, so the position is reduced to a real index:
        // position 1073741821 with 4 views gives 1.
        banner.currentIndex = position % banner.views.size();
        // The page being left gets selectedResId and the new page gets normalResId, matching init,
        // which gives the first dot normalRes at the start.
        layout.getChildAt(banner.previousIndex).findViewById(titleResId)
                .setBackgroundResource(selectedResId);
        layout.getChildAt(banner.currentIndex).findViewById(titleResId)
                .setBackgroundResource(normalResId);
        // Storing the index here lets the next selection find which dot to switch back.
        banner.previousIndex = banner.currentIndex;
        //设置viewPager_title
        banner.titleView.setText("设置title");
    }
}
