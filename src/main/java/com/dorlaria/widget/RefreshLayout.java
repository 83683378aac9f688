/*
 * SwipeRefreshLayout with two identical helpers that stop the refresh indicator.
 */
package com.dorlaria.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideRefresh() {
        setRefreshing(false);
    }

    public void hideRefreshing() {
        setRefreshing(false);
    }
}
