/*
 * Makes a ViewPager's page changes take a fixed time. attachTo sets the duration and swaps this
 * scroller into the pager's private mScroller field by reflection. Both startScroll overloads then
 * ignore any requested duration and use the stored one.
 */
package com.taldatec.mobolibrary.ui.widget.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 改变viewPager切换时长
 */
public class FixedSpeedScroller extends Scroller {
    private int duration = 500;
    Context context;
    private static final String TAG = "FixedSpeedScroller";

    public FixedSpeedScroller(Context context) {
        super(context);
        this.context = context;
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.context = context;
    }

    public void attachTo(ViewPager vp, int duration) {
        try {
            Class<?> viewpager = ViewPager.class;
            // mScroller is a private field, so it is read by reflection and opened with
            // setAccessible.
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // The duration is set before the swap, so the first scroll through this scroller
            // already uses it.
            setDuration(duration);
            // If any reflective step throws, the exception is swallowed and the pager keeps its
            // own scroller and speed.
            scroller.set(vp, this);
        } catch (Exception e) {
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument overload is routed through the same fixed duration, so both ways into
        // a scroll take the same time.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFixedDuration() {
        return duration;
    }
}
