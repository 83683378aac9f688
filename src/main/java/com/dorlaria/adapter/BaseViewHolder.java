/*
 * Wraps a RecyclerView row view and binds its ButterKnife-annotated fields when constructed. The
 * layout-id constructor inflates into the parent without attaching, because RecyclerView adds row
 * views itself.
 */
package com.dorlaria.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@LayoutRes int layoutId, ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
