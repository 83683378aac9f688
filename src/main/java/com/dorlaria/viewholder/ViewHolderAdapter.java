/*
 * Base ListView adapter with a single view type that keeps one ViewHolder per row view. getView
 * creates a holder only for a new row view and stores it in the view's tag, then reuses it from
 * the tag when the view is recycled; each call then binds the item at that position. Items are
 * kept in the adapter's own list.
 */
package com.dorlaria.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应viewType为1，只有一个item布局
 * <p>
 * 通过调用{@link ViewHolder#getRootView()}获取根布局View
 */
public abstract class ViewHolderAdapter<T, VH extends ViewHolder> extends BaseAdapter {
    protected Context context;
    protected List<T> items = new ArrayList<>();

    @Override
    public int getCount() {
        // items is initialised and setItems only copies into it, so the null branch is only
        // reached if a subclass sets the field to null.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // context is taken from the parent on every getView, so getContext() returns null until
        // the first row is drawn.
        context = parent.getContext();
        VH holder;
        if (convertView == null) {
            holder = createViewHolder(parent, position);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        } else {
            // The tag set when this row view was created holds its holder; the unchecked cast
            // needs every row view to come from createViewHolder.
            holder = (VH) convertView.getTag();
        }
        bindViewHolder(holder, position);
        return convertView;
    }

    protected abstract VH createViewHolder(ViewGroup parent, int position);

    public abstract void bindViewHolder(VH holder, int position);

    public void setItems(List<T> items) {
        // Copies into the adapter's own list rather than keeping the caller's list; neither
        // setItems nor addItems redraws, so callers must call notifyDataSetChanged().
        this.items.clear();
        this.items.addAll(items);
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    public Context getContext() {
        return context;
    }

}
