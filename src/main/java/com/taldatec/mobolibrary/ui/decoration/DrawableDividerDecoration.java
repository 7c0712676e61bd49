/*
 * Draws the given drawable under each list item except the last, its gap sized by the drawable's
 * intrinsic height.
 */
package com.taldatec.mobolibrary.ui.decoration;

import android.graphics.drawable.Drawable;

/**
 * Another name for {@link DividerItemDecoration}.
 */
public class DrawableDividerDecoration extends DividerItemDecoration {

    public DrawableDividerDecoration(Drawable divider) {
        super(divider);
    }
}
