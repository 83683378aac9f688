/*
 * Inflates one item layout and binds the subclass's ButterKnife-annotated fields to views inside
 * it, so an adapter can keep one holder per row.
 */
package com.dorlaria.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class ViewHolder {
    View rootView;

    public ViewHolder(ViewGroup parent, int layoutId) {
        // Passing the parent with attach set to false gives the root the parent's layout params
        // without adding it to the parent.
        this.rootView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Binding runs in the base constructor, so subclass fields are filled before any subclass
        // constructor code runs.
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }

}
