package com.mingle.sweetpick;

import android.view.View;

/**
 * Stand-in for SweetSheet's CustomDelegate (the library can't be had here): a delegate showing a
 * view of the caller's own. Dragging and the animation type are accepted but not acted on.
 */
public class CustomDelegate extends Delegate {
    public enum AnimationType {
        AlphaAnimation
    }

    private View customView;

    public CustomDelegate(boolean dragEnable, AnimationType animationType) {
    }

    public void setCustomView(View view) {
        customView = view;
    }

    @Override
    View getView() {
        return customView;
    }
}
