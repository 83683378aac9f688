/*
 * Mirrors a RecyclerView adapter into a plain ViewGroup, one child per item, with the child index
 * equal to the item position. setAdapter registers an observer that turns adapter change events
 * into inserts, removals, rebinds or a full refresh of the children. Each child carries its
 * holder, view type and creation position as view tags, and refreshViews and getViewHolder read
 * these back.
 */
package com.commit451.adapterlayout;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Manager for an Adapter backed ViewGroup
 */
public class AdapterViewManager {

    private ViewGroup parentLayout;
    private RecyclerView.Adapter adapter;

    /**
     * Range changes rebind in place, inserts and removals add or drop children at the same
     * indexes, and whole-data changes or moves fall back to refreshViews.
     */
    private RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshViews();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            rebindViews(positionStart, itemCount, null);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            rebindViews(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            insertViews(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            removeViews(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            // A move is handled by refreshViews, which keeps and rebinds each child whose view
            // type still matches the item at its index and replaces the rest.
            refreshViews();
        }
    };


    public AdapterViewManager(ViewGroup parentLayout) {
        this.parentLayout = parentLayout;
    }

    /**
     * Set the adapter to pull data from
     *
     * @param adapter the adapter
     */
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // Unregistering from the old adapter first stops its events from reaching this manager
        // after the swap; any exception from unregistering is swallowed.
        if (this.adapter != null) {
            try {
                this.adapter.unregisterAdapterDataObserver(observer);
            } catch (Exception e) {
                // Supress exception thrown from trying to unregister
            }
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerAdapterDataObserver(observer);
        }
        // Syncs the children with the new adapter immediately; with a null adapter all children
        // are removed.
        refreshViews();
    }

    /**
     * Get the adapter that this is using
     * @return the adapter
     */
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Nullable
    public RecyclerView.ViewHolder getViewHolder(int position) {
        View view = parentLayout.getChildAt(position);
        // The holder comes from the tag set in createAndAddView, so children added by any other
        // means yield null.
        return view == null ? null : (RecyclerView.ViewHolder)view.getTag(R.id.adapter_layout_list_holder);
    }

    private void insertViews(int position, int itemCount) {
        // Example: inserting 2 items at position 3 adds views for positions 3 and 4, each placed
        // at its own index, so later children shift right by two.
        int lastPosition = position + itemCount;
        for (int i = position; i < lastPosition; i++) {
            addItemView(i);
        }
    }

    private void addItemView(int position) {
        int type = adapter.getItemViewType(position);
        createAndAddView(type, position);
    }

    @SuppressWarnings("unchecked")
    private void createAndAddView(int type, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parentLayout, type);
        holder.itemView.setTag(R.id.adapter_layout_list_holder, holder);
        holder.itemView.setTag(R.id.adapter_layout_list_view_type, type);
        holder.itemView.setTag(R.id.adapter_layout_list_position, position);
        // Add the view at its adapter position
        parentLayout.addView(holder.itemView, Math.min(position, parentLayout.getChildCount()));
        adapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    private void rebindViews(int positionStart, int itemCount, @Nullable Object payload) {
        // Rebinds the existing holder at each index in [positionStart, positionStart + itemCount)
        // without creating any views.
        int lastPosition = positionStart + itemCount;
        for (int i = positionStart; i < lastPosition; i++) {
            RecyclerView.ViewHolder holder = getViewHolder(i);
            adapter.onBindViewHolder(holder, i);
        }
    }

    private void removeViews(int startPosition, int itemCount) {
        // Removes children by index, relying on the child index matching the adapter position.
        parentLayout.removeViews(startPosition, itemCount);
    }

    @SuppressWarnings("unchecked")
    private void refreshViews() {
        if (adapter == null) {
            parentLayout.removeAllViews();
            return;
        }

        int i;
        // Walks the adapter positions and compares each item with the child at the same index,
        // reusing that child when its view type matches.
        for (i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (i < parentLayout.getChildCount()) {
                // Get item for comparison.
                // If the item is not the same, replace it, else rebind
                View currentView = parentLayout.getChildAt(i);
                Integer viewType = (Integer)currentView.getTag(R.id.adapter_layout_list_view_type);
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)currentView.getTag(R.id.adapter_layout_list_holder);

                if (viewType == null || viewType != type || holder == null) {
                    // The view needs to be updated
                    createAndAddView(type, i);
                    // The new view is inserted at index i first, which pushes the stale view to i
                    // + 1; removing the stale view afterwards leaves the new view at i.
                    parentLayout.removeView(currentView);
                } else {
                    // The view is fine, but let's rebind it
                    adapter.onBindViewHolder(holder, i);
                }
            } else {
                createAndAddView(type, i);
            }
        }

        // i is now the item count of the adapter
        if (i < parentLayout.getChildCount()) {
            // We have more views than items, remove the overflow
            parentLayout.removeViews(i, parentLayout.getChildCount() - i);
        }
    }

}
