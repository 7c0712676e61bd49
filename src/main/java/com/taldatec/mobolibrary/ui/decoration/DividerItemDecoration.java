/*
 * Places a horizontal divider under each item of a vertical list. It takes its thickness from the
 * size provider, or else from the drawable's intrinsic height. The same size is used both for the
 * bottom gap reserved by getItemOffsets and for the bounds handed to ItemDecoration.onDraw. The
 * Builder aliases take resource ids, and build fills defaults through check before constructing
 * the decoration.
 */
package com.taldatec.mobolibrary.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldatec.mobolibrary.ui.divider.ItemDecoration;

/**
 * A horizontal divider below each item of a vertical list (the last one only when asked).
 */
public class DividerItemDecoration extends ItemDecoration {

    protected DividerItemDecoration(Builder builder) {
        super(builder);
    }

    public DividerItemDecoration(Drawable divider) {
        super(divider);
    }

    @Override
    protected Rect getDividerBounds(int itemIndex, RecyclerView parent, View childView) {
        int size = dividerSize(itemIndex, parent);
        // Adding the bottom margin and the translation keeps the divider attached to the item
        // while it animates or slides.
        int top = childView.getBottom() + ((RecyclerView.LayoutParams) childView.getLayoutParams()).bottomMargin
                + (int) childView.getTranslationY();
        if (type == DividerType.DRAWABLE) {
            // A drawable fills the whole reserved gap, from the list's left padding to its right
            // padding.
            return new Rect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
        }
        // a line is drawn along the middle of its gap
        return new Rect(parent.getPaddingLeft(), top + size / 2, parent.getWidth() - parent.getPaddingRight(), top + size / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemIndex, RecyclerView parent) {
        // Only the bottom edge is offset, so each item reserves exactly the divider's height below
        // itself.
        outRect.set(0, 0, 0, dividerSize(itemIndex, parent));
    }

    private int dividerSize(int itemIndex, RecyclerView parent) {
        if (sizeProvider != null) {
            return sizeProvider.dividerSize(itemIndex, parent);
        }
        // With the Drawable constructor no size provider exists, so the gap is the drawable's
        // intrinsic height; a drawable reporting -1 would give a negative size.
        return drawableProvider.dividerDrawable(itemIndex, parent).getIntrinsicHeight();
    }

    public static class Builder extends ItemDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public Builder colorRes(int colorId) {
            // Takes a colour resource id, which is resolved to a colour value at this call.
            return colorResId(colorId);
        }

        public Builder setColor(int colorId) {
            return colorResId(colorId);
        }

        public Builder sizeRes(int sizeId) {
            return sizeResId(sizeId);
        }

        /**
         * Takes a dimension resource id, which is resolved to whole pixels at this call.
         */
        public Builder setHeight(int sizeId) {
            return sizeResId(sizeId);
        }

        /**
         * Keeps the gaps but draws nothing in them.
         */
        public Builder spacingStyle() {
            return spacing(true);
        }

        public Builder dividerStyle() {
            return spacing(false);
        }

        public DividerItemDecoration build() {
            // check runs first so that a builder given nothing still gets a colour and a size.
            check();
            return new DividerItemDecoration(this);
        }
    }
}
