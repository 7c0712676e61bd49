/*
 * Draws a vertical divider to the right of each RecyclerView item and reserves room for it.
 * getItemOffsets widens each item's right edge by the divider size. getDividerBounds places the
 * divider just past the child's right edge, vertically between the parent's paddings less the
 * margins from the MarginProvider. The size comes from whichever paint, size or drawable provider
 * is set, in that order of preference. The Builder starts with a zero-margin provider, and any
 * margin call replaces it.
 */
package com.taldatec.mobolibrary.ui.divider;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends ItemDecoration {

    private MarginProvider marginProvider;

    protected DividerDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    /**
     * 构建分割线位置用于绘制，考虑parent padding、子view的margin及平移
     */
    @Override
    protected Rect getDividerBounds(int itemIndex, RecyclerView parent, View childView) {
        Rect bounds = new Rect(0, 0, 0, 0);
        final int left;
        final int right;
        final int top;
        final int bottom;
        final int size;

        // The child's current translation is added to every coordinate so the divider moves with
        // an animating or swiped item.
        final int parentTranslateX = (int) ViewCompat.getTranslationX(childView);
        final int parentTranslateY = (int) ViewCompat.getTranslationY(childView);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
        // Top and bottom span the parent's height, not the child's: with padding 8/8, margins 4/4
        // and height 500, the divider runs from 12 to 488.
        top = parent.getPaddingTop()
                + marginProvider.getTopMargin(itemIndex, parent)
                + parentTranslateY;
        bottom = parent.getHeight() - parent.getPaddingBottom()
                - marginProvider.getBottomMargin(itemIndex, parent)
                + parentTranslateY;
        size = getDividerSize(itemIndex, parent);
        // A drawable needs a rectangle as wide as the divider, so right is left plus size:
        // childRight 100, size 4 gives 100 to 104.
        if (this.type == ItemDecoration.DividerType.DRAWABLE) {
            left = childView.getRight() + layoutParams.leftMargin + parentTranslateX;
            right = left + size;
        } else {
            // A paint-drawn line is stroked about a single x, so it sits at the middle of the
            // reserved gap: childRight 100, size 4 gives x = 102 for both left and right.
            left = childView.getRight() + layoutParams.leftMargin + size / 2 + parentTranslateX;
            right = left;
        }

        bounds.set(left, top, right, bottom);
        return bounds;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemIndex, RecyclerView parent) {
        // Only the right side is widened, by the same size that getDividerBounds uses, so the
        // drawn divider fills the reserved gap.
        outRect.set(0, 0, getDividerSize(itemIndex, parent), 0);
    }


    private int getDividerSize(int itemIndex, RecyclerView parent) {
        final int dividerSize;
        // A paint's stroke width wins over a size provider, which wins over a drawable's intrinsic
        // width; with none set this throws.
        if (paintProvider != null) {
            dividerSize = (int) paintProvider.dividerPaint(itemIndex, parent).getStrokeWidth();
        } else if (sizeProvider != null) {
            dividerSize = sizeProvider.dividerSize(itemIndex, parent);
        } else if (drawableProvider != null) {
            dividerSize =
                    drawableProvider.dividerDrawable(itemIndex, parent).getIntrinsicWidth();
        } else {
            throw new RuntimeException("failed to get size");
        }

        return dividerSize;
    }

    public interface MarginProvider {

        int getTopMargin(int itemIndex, RecyclerView parent);

        int getBottomMargin(int itemIndex, RecyclerView parent);
    }


    public static class Builder extends ItemDecoration.Builder<Builder> {

        private MarginProvider marginProvider;


        public Builder(Context context) {
            super(context);
            // The default provider is set here so a DividerDecoration always has a non-null margin
            // provider unless setMarginProvider is passed null.
            marginProvider = new DefaultMarginProvider(this);
        }

        public Builder margin(int topMargin, int bottomMargin) {
            // Each margin call replaces any earlier margin provider; the last call before build
            // takes effect.
            return setMarginProvider(new FixedMarginProvider(this, topMargin, bottomMargin));
        }

        public Builder margin(int margin) {
            return margin(margin, margin);
        }

        public Builder marginRes(@DimenRes int topMarginId, @DimenRes int bottomMarginId) {
            // The dimension resources are turned into pixel sizes through context before being
            // stored as fixed margins.
            return margin(context.getDimensionPixelSize(topMarginId),
                    context.getDimensionPixelSize(bottomMarginId));
        }

        public Builder marginRes(@DimenRes int marginId) {
            return marginRes(marginId, marginId);
        }


        public Builder setMarginProvider(MarginProvider marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        public DividerDecoration build() {
            // check runs before the decoration copies the builder's settings, so a failed check
            // leaves no decoration built.
            check();
            return new DividerDecoration(this);
        }


    }
}
