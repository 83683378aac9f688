/*
 * Linear layout that fills itself from a RecyclerView adapter, one child per item, with no
 * recycling. It creates an AdapterViewManager on the first setAdapter call and delegates adapter
 * and view holder lookups to it, returning null until then.
 */
package com.commit451.adapterlayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Static recyclerview: a LinearLayout that shows the items of a RecyclerView adapter
 */
public class AdapterLinearLayout extends LinearLayout {

    /**
     * Created lazily by setAdapter and kept afterwards, so later setAdapter calls swap adapters on
     * the same manager.
     */
    private AdapterViewManager manager;

    public AdapterLinearLayout(Context context) {
        super(context);
    }

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set the adapter to display data from
     *
     * @param adapter The adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (manager == null) {
            manager = new AdapterViewManager(this);
        }
        manager.setAdapter(adapter);
    }

    /**
     * Get the adapter
     */
    public RecyclerView.Adapter getAdapter() {
        return manager != null ? manager.getAdapter() : null;
    }

    @Nullable
    public RecyclerView.ViewHolder getViewHolder(int position) {
        // The position is a child index; the result is null if no adapter was ever set or if no
        // child exists at that index.
        return manager != null ? manager.getViewHolder(position) : null;
    }
}
