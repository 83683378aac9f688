package com.commit451.adapterlayout;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class ListPositions {

    public static int getPosition(RecyclerView.ViewHolder holder) {
        return readChildIndex(holder);
    }

    public static int getAdapterPosition(RecyclerView.ViewHolder holder) {
        return readChildIndex(holder);
    }

    /**
     * The holder must come from AdapterViewManager, whose child index always equals the adapter
     * position, so the value stays right after items are inserted, removed or moved before it.
     */
    private static int readChildIndex(RecyclerView.ViewHolder holder) {
        return ((ViewGroup) holder.itemView.getParent()).indexOfChild(holder.itemView);
    }

}
