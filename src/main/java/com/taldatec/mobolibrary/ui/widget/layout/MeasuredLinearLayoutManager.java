package com.taldatec.mobolibrary.ui.widget.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * Sizes a linear list by adding up every item along the orientation. The cross axis is taken from
 * the first item.
 */
public class MeasuredLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = MeasuredLinearLayoutManager.class.getSimpleName();

    private int spacing;
    private boolean hasDivider = false;
    private boolean reverseLayout = false;
    private int[] childSize = new int[2];

    public MeasuredLinearLayoutManager(Context context) {
        super(context);
    }

    public MeasuredLinearLayoutManager(Context context, int orientation,
                                       boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     * @param spacing to set divider spacing.
     * @param hasDivider if true we will append a spacing in the tail.
     * @param reverseLayout stored only; the layout direction is not changed.
     */
    public MeasuredLinearLayoutManager(Context context, int spacing, boolean hasDivider, boolean reverseLayout) {
        super(context);
        this.spacing = spacing;
        this.hasDivider = hasDivider;
        this.reverseLayout = reverseLayout;
    }

    /**
     * This class measures the items itself; under auto-measure RecyclerView would call onMeasure
     * before it has counted newly added items, and fetching them would then throw.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(i, MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == HORIZONTAL) {
                // spacing follows every item, including the last one.
                width = width + childSize[0] + spacing;
                height = i == 0 ? childSize[1] : height;
            } else {
                height = height + childSize[1] + spacing;
                width = i == 0 ? childSize[0] : width;
            }
        }
        //在末尾追加一个spacing
        if (hasDivider) {
            if (getOrientation() == HORIZONTAL) {
                width += spacing;
            } else {
                height += spacing;
            }
        }
        // Only EXACTLY replaces the summed size. AT_MOST and UNSPECIFIED report the content size
        // even when it exceeds the given size.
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
        //保存布局的宽和高
        setMeasuredDimension(width, height);
    }

    /**
     * Measures the child at the given position (or the first one) and hands it back to the recycler.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View child;
        try {
            // An out-of-range position is measured as the first item instead.
            if (position < getItemCount()) {
                child = recycler.getViewForPosition(position);
            } else {
                child = recycler.getViewForPosition(0);
            }
            // A null child leaves measuredDimension holding the previous item's size.
            if (child == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            //fall back to the first view when fetching fails
            child = recycler.getViewForPosition(0);
            if (child == null) {
                return;
            }
        }
        //得到view的layoutParams，其中封装了view的宽和高
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight(),
                p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom(),
                p.height);
        //根据上面计算得到的值来确定view的宽/高的规格
        child.measure(childWidthSpec, childHeightSpec);

        // Margins are included so the totals cover the space each item takes in the layout.
        measuredDimension[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        measuredDimension[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;

        recycler.recycleView(child);
    }

}
