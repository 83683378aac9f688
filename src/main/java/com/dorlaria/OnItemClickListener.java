/*
 * Reports a click on a list item with its parent, view and position.
 */
package com.dorlaria;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, int position);
}
