package com.commit451.adapterlayout;

import android.support.v7.widget.RecyclerView;

public class ListPositions {

    public static int getPosition(RecyclerView.ViewHolder holder) {
        return readPositionTag(holder);
    }

    public static int getAdapterPosition(RecyclerView.ViewHolder holder) {
        return readPositionTag(holder);
    }

    /**
     * The holder must come from AdapterViewManager, or the tag is null and unboxing throws. The
     * value is the position given when the view was created.
     */
    private static int readPositionTag(RecyclerView.ViewHolder holder) {
        return (int)holder.itemView.getTag(R.id.adapter_layout_list_position);
    }

}
