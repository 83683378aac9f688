/*
 * Grid layout manager that sizes the RecyclerView to its content. onMeasure measures each item
 * through measureItem and adds one cell per row (or per column when horizontal) along the
 * scrolling axis. It takes the cross-axis size from the first item. A summed size is kept only
 * where the parent does not give an exact size.
 */
package com.dorlaria.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch buffer shared by onMeasure and measureItem: slot 0 gets the last measured width and
     * slot 1 the height, both including margins. It keeps its previous values when a measurement
     * is skipped or fails.
     */
    private int[] itemSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int count = getItemCount();
        int spanCount = getSpanCount();

        //measure child size in pos of width
        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);
            if (getOrientation() == HORIZONTAL) {
                // Only the first item of each row (index divisible by spanCount) adds to the
                // scrolling-axis total, so each row counts as the size of its first cell; e.g. 7
                // vertical items with spanCount 3 add items 0, 3 and 6, which is three rows.
                if (i % spanCount == 0) {
                    width = width + itemSize[0];
                }
                if (i == 0) {
                    height = itemSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + itemSize[1];
                }
                if (i == 0) {
                    width = itemSize[0];
                }
            }
        }
        // With EXACTLY, the parent's size replaces the content size. AT_MOST and UNSPECIFIED keep
        // the summed value, and falling through into those empty cases changes nothing.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Borrows the view for the position from the recycler and measures it against the given specs
     * less this manager's padding, using the child's layout params. It writes the size plus
     * margins into measuredDimension and returns the view with recycleView. Positions at or past
     * the item count are ignored, and any exception is printed, leaving the buffer as it was.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        if (position < getItemCount()) {
            try {
                //测量该位置的控件，局部创建控件用于测量
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    //得到控件的layoutParams
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    //measure
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(),
                            p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(),
                            p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
