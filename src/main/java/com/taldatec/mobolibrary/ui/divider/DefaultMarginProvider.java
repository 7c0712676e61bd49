/*
 * Supplies a top and bottom margin of zero for every item, so a DividerDecoration built without a
 * margin call draws each divider across the parent's full padded height.
 */
package com.taldatec.mobolibrary.ui.divider;

import android.support.v7.widget.RecyclerView;

class DefaultMarginProvider implements DividerDecoration.MarginProvider {

    final DividerDecoration.Builder builder;

    DefaultMarginProvider(DividerDecoration.Builder builder) {
        this.builder = builder;
    }

    @Override
    public int getTopMargin(int itemIndex, RecyclerView parent) {
        return 0;
    }

    @Override
    public int getBottomMargin(int itemIndex, RecyclerView parent) {
        return 0;
    }
}
