/*
 * Takes over a touch gesture from its children once the finger has moved vertically past the touch
 * slop, so vertical drags scroll this view even over children that handle touches. The down
 * position is stored, each move is compared with it, and all other events fall through to
 * ScrollView's own interception.
 */
package com.taldatec.mobolibrary.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {

    private int lastX;
    private int lastY;
    private int touchSlop;

    public InterceptScrollView(Context context) {
        super(context);
        // The touch slop is scaled for the device's screen density, which sets how far a finger
        // must move before a drag counts.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the distance does not depend on this view's
                // scroll position.
                this.lastX = (int) ev.getRawX();
                this.lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:

                int y = (int) ev.getRawY();
                // lastY is not updated on moves, so the distance is measured from the down point:
                // with slop 8, down at 300 and a move to 310 gives 10 and intercepts.
                int disy = Math.abs(y - lastY);
                if (disy > touchSlop) {
                    // Returning true moves the rest of the gesture from the child to this view's
                    // onTouchEvent.
                    return true;

                }
                break;
        }
        // Below the slop, or for other actions, ScrollView's own logic decides.
        return super.onInterceptTouchEvent(ev);
    }
}
