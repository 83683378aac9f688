/*
 * Connects an ActivityViewHolder to its row views and later releases them. The constructor looks
 * up each required view by id in the source view and assigns it to the holder. unbind clears those
 * fields so the holder no longer references the views.
 */
package com.cn.peltenor.module.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class ActivityViewHolder_ViewBinding implements Unbinder {

    private ActivityViewHolder target;

    @UiThread
    public ActivityViewHolder_ViewBinding(ActivityViewHolder target, View source) {
        this.target = target;

        target.layout_notice = Utils.findRequiredView(source, R.id.layout_notice, "field 'layout_notice'");
        target.ic_notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ic_notice'", ImageView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityViewHolder target = this.target;
        // A second unbind call fails here, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_notice = null;
        target.ic_notice = null;
        target.tv_notice = null;
    }
}
