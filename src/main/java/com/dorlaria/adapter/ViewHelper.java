/*
 * Base for view-binding helpers. Each constructor binds a subclass's ButterKnife-annotated fields
 * against a view or an activity and keeps that root. getContext and setVisibility use the view
 * root, and getActivity uses the activity root.
 */
package com.dorlaria.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 扩展
 */
public class ViewHelper {

    private View view;
    private Activity activity;

    public ViewHelper(@NonNull View view) {
        this.view = view;
        ButterKnife.bind(this, view);
    }

    public ViewHelper(@NonNull Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
    }

    public Context getContext() {
        return view.getContext();
    }

    public Context getActivity() {
        return activity;
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }
}
