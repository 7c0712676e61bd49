package com.mingle.sweetpick;

import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for SweetSheet's DimEffect (the library can't be had here): darkens the background
 * with black at the given opacity, from 0 (none) to 1 (opaque).
 */
public class DimEffect extends Effect {
    private final float value;

    public DimEffect(float value) {
        this.value = value;
    }

    @Override
    void effect(View background) {
        background.setBackgroundColor(Color.argb((int) (value * 255), 0, 0, 0));
    }
}
