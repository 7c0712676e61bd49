/*
 * Shows a list of views as an endlessly swipeable banner with optional indicator dots and
 * auto-scroll. init must run before use: it stores the activity, views, delay and title view,
 * fills the indicator, sets an adapter that reports a huge page count, and jumps to a page deep in
 * the middle so the user can swipe both ways. Auto-scroll uses a java.util.Timer whose task posts
 * a page step to the UI thread. A touch listener pauses and restarts the timer around gestures,
 * and detaching from the window stops it.
 */
package com.taldatec.mobolibrary.ui.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;

public class BannerViewPager extends ViewPager {

    int delay = 0;
    /**
     * previousIndex and currentIndex are real view indexes, kept by BannerPageListener.
     */
    int previousIndex = 0;
    int currentIndex = 0;
    Activity activity;
    List<View> views;
    /**
     * Holds at most one running timer; startAutoScroll cancels the previous one before making a
     * new one.
     */
    Timer timer;
    TextView titleView;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void init(Activity activity, List<View> views, int delay, final LinearLayout indicator, final int layoutRes, final int titleRes, final int normalRes, final int selectorRes, TextView titleView) {
        this.activity = activity;
        this.views = views;
        this.delay = delay;
        this.titleView = titleView;
        initIndicator(indicator, layoutRes, titleRes, normalRes, selectorRes);
        BannerAdapter adapter = new BannerAdapter();
        this.setAdapter(adapter);
        // Auto-scroll and the slower scroller are set up only with a nonzero delay and at least
        // two views; a single view never scrolls.
        if (delay != 0 && views.size() > 1) {
            FixedSpeedScroller scroller = new FixedSpeedScroller(activity);
            // Page changes are made to take 700 ms instead of the pager's default speed.
            scroller.attachTo(this, 700);
            startAutoScroll();

            this.setOnTouchListener(new BannerTouchListener(this));
        }
        // Starts on a multiple of the view count so the first page shown is view 0: with 4 views,
        // 1073741823 minus 3 gives 1073741820.
        if (views.size() > 1)
            this.setCurrentItem((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % views.size());//设置一个很大的数，并且是图片size的整数倍，这样可以向左向右滑动

    }

    private void initIndicator(LinearLayout indicator, int layoutRes, int titleRes, int normalRes, int selectorRes) {

        if (indicator != null) {// 每个页面对应一个指示点

            LayoutInflater inflater = LayoutInflater.from(activity);
            // One indicator item is inflated per view, so child indexes match the view indexes
            // used by BannerPageListener.
            for (int i = 0; i < views.size(); i++)
                indicator.addView(inflater.inflate(layoutRes, null));
            // The first dot starts in the current-page look because previousIndex and currentIndex
            // both begin at 0.
            indicator.getChildAt(0).findViewById(titleRes)
                    .setBackgroundResource(normalRes); // 第一张图片默认选中
            // The page listener is registered only when an indicator exists, so without one the
            // index fields stay 0.
            this.setOnPageChangeListener(new BannerPageListener(this, indicator, titleRes, selectorRes, normalRes));
        }
    }

    public int getCurIndex() {
        return currentIndex;
    }

    public void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    public void startAutoScroll() {
            // A running timer is cancelled first, so only one timer ever runs.
            stopAutoScroll();
            timer = new Timer();
            // The first step comes after one delay and then every delay milliseconds, running on
            // the Timer's own thread.
            timer.schedule(new BannerTimerTask(this), delay, delay); // 每delay毫秒切换一次画面
    }

    /**
     * A detached banner (its activity finished) stops its timer, which holds the view and the activity.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One view gives a page count of 1, so it cannot be swiped; any other count gives
            // Integer.MAX_VALUE virtual pages.
            return views.size() == 1 ? views.size()
                    : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View view) {

        }

        @Override
        public Object instantiateItem(View view, int position) {
            // destroyItem leaves views attached, so once the pager holds every view, the view
            // being reused is removed first; a view can only have one parent.
            if (((ViewPager) view).getChildCount() == views.size())
                ((ViewPager) view).removeView(views
                        .get(position % views.size()));
            ((ViewPager) view).addView(views.get(position % views.size()), 0);
            // The view itself is the key, which isViewFromObject checks by identity.
            return views.get(position % views.size());
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void finishUpdate(View container) {

        }

        /**
         * Views are kept attached here; instantiateItem handles detaching them before reuse.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

        }


        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

    }
}
