/*
 * Item decoration that leaves a fixed gap after each item: on the right in horizontal lists, below
 * each item in vertical lists, and on the right in grids.
 */
package com.dorlaria;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            switch (((LinearLayoutManager) layoutManager).getOrientation()) {
                case LinearLayoutManager.HORIZONTAL:
                    outRect.right = spacing;
                    break;
                case LinearLayoutManager.VERTICAL:
                    outRect.bottom = spacing;
                    break;
            }
        }
        // GridLayoutManager extends LinearLayoutManager, so a grid has already passed the first
        // check; a vertical grid ends up with both bottom and right set to spacing.
        if (layoutManager instanceof GridLayoutManager) {
            outRect.right = spacing;
        }
    }
}
