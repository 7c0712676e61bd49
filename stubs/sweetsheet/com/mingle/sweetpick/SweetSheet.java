package com.mingle.sweetpick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Stand-in for SweetSheet (the library can't be had here): shows the delegate's view at the
 * bottom of the given RelativeLayout over a full-size background that the effect tints. Tapping
 * the background closes the sheet unless setBackgroundClickEnable(false) was called: then the
 * background takes no taps and they reach the views beneath it.
 */
public class SweetSheet {
    private final RelativeLayout parent;
    private final FrameLayout background;
    private Delegate delegate;
    private boolean backgroundClickEnable = true;

    public SweetSheet(RelativeLayout parent) {
        this.parent = parent;
        background = new FrameLayout(parent.getContext());
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backgroundClickEnable) {
                    dismiss();
                }
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setBackgroundEffect(Effect effect) {
        effect.effect(background);
    }

    public void setBackgroundClickEnable(boolean enable) {
        backgroundClickEnable = enable;
        background.setClickable(enable);
    }

    public boolean isShow() {
        return background.getParent() != null;
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    private void show() {
        parent.addView(background, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(delegate.getView(), params);
    }

    public void dismiss() {
        parent.removeView(background);
        parent.removeView(delegate.getView());
    }
}
