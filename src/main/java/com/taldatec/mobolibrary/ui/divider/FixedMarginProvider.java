/*
 * Returns the same top and bottom margin, in pixels, for every item; Builder.margin creates one,
 * and getDividerBounds shortens each divider by these values.
 */
package com.taldatec.mobolibrary.ui.divider;

import android.support.v7.widget.RecyclerView;

class FixedMarginProvider implements DividerDecoration.MarginProvider {

    final DividerDecoration.Builder builder;
    final int topMargin;
    final int bottomMargin;

    FixedMarginProvider(DividerDecoration.Builder builder, int topMargin, int bottomMargin) {
        this.builder = builder;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public int getTopMargin(int itemIndex, RecyclerView parent) {
        return topMargin;
    }

    @Override
    public int getBottomMargin(int itemIndex, RecyclerView parent) {
        return bottomMargin;
    }
}
