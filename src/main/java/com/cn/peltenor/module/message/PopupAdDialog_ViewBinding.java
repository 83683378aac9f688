/*
 * Wires up PopupAdDialog's image view and close button. The image is stored in ivImage, and both
 * views forward clicks to onViewClicked through debouncing listeners. The views are kept in fields
 * so that unbind can remove those listeners and drop every reference.
 */
package com.cn.peltenor.module.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class PopupAdDialog_ViewBinding implements Unbinder {
    private PopupAdDialog target;

    private View viewImage;
    private View viewClose;

    @UiThread
    public PopupAdDialog_ViewBinding(PopupAdDialog target) {
        // When no source is given, the dialog window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PopupAdDialog_ViewBinding(final PopupAdDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        viewImage = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so one tap
        // leads to one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The close button has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupAdDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;

        viewImage.setOnClickListener(null);
        viewImage = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
