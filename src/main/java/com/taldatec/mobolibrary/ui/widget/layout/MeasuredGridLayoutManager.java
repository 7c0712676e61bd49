/*
 * Sizes a grid RecyclerView to its content by measuring every item. onMeasure takes each item from
 * the recycler, measures it with unspecified specs and recycles it. It adds one item size per row
 * or column and takes the cross size from the first item, then uses the exact size from the parent
 * when one is given. The result is set as the measured size and kept in contentWidth and
 * contentHeight. Every item is bound and measured on each pass, so the cost grows with the item
 * count.
 */
package com.taldatec.mobolibrary.ui.widget.layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class MeasuredGridLayoutManager extends GridLayoutManager {

    /**
     * contentWidth and contentHeight hold the size from the last onMeasure; the setters' values
     * are replaced on the next measure.
     */
    private int contentWidth = 0;
    private int contentHeight = 0;

    public MeasuredGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MeasuredGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    /**
     * One array is reused for every measured item; if measuring an item fails, it keeps the
     * previous item's size.
     */
    private int[] childSize = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            // Unspecified-mode specs keep the items from being limited by the parent's size.
            measureChild(recycler, i, MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == HORIZONTAL) {
                // Only the first item of each column adds width, so each column counts once; the
                // first item's height stands for the whole height.
                width = i % span == 0 ? width + childSize[0] : width;
                height = i == 0 ? childSize[1] : height;
            } else {
                // Vertically, only the first item of each row adds height: 5 items of 100x60 with
                // span 2 count rows at 0, 2 and 4, giving height 180 and width 100.
                height = i % span == 0 ? height + childSize[1] : height;
                width = i == 0 ? childSize[0] : width;
            }
        }

        // EXACTLY replaces the content size with the spec size; AT_MOST and UNSPECIFIED keep the
        // summed content size, even above an AT_MOST limit.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:

        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:

        }
        // Keeps the last measured size for callers of getContentWidth and getContentHeight.
        setContentHeight(height);
        // Both values are stored before setMeasuredDimension, so they match the size just
        // reported.
        setContentWidth(width);
        //保存布局的宽和高
        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // Positions past the item count are skipped and leave measuredDimension unchanged.
        if (position < getItemCount()) {
            try {
                // The recycler binds or reuses a view for this position, so the adapter's binding
                // runs during the measure pass.
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    //得到view的layoutParams，其中封装了view的宽和高
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                    // The child spec takes the layout manager's padding and the item's own layout
                    // width into account, as a ViewGroup does for its children.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(),
                            p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(),
                            p.height);
                    //根据上面计算得到的值来确定view的宽/高的规格
                    view.measure(childWidthSpec, childHeightSpec);

                    // Margins are added so the stored size is the space the item takes up in the
                    // grid.
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                    // The view is returned to the recycler right away, so measuring attaches
                    // nothing to the RecyclerView.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Any failure is printed and swallowed, so measuring goes on with the other items.
                e.printStackTrace();
            }
        }

    }
}
