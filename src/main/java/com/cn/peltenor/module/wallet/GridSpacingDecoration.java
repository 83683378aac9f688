/*
 * Adds gaps between grid cells, only when the RecyclerView uses a GridLayoutManager. Items past
 * the first row get a 30-pixel top gap. Even adapter positions get a 60-pixel right gap. Other
 * layout managers get no offsets.
 */
package com.cn.peltenor.module.wallet;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if(manager instanceof GridLayoutManager){
            outRect.top = position < ((GridLayoutManager) manager).getSpanCount() ? 0 : 30;
            // Parity uses the adapter position whatever the span count. For example, position 4
            // gets 60 on the right and position 3 gets 0.
            outRect.right = position % 2 == 0 ? 60 : 0;
        }
    }
}
