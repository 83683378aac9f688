/*
 * Fills the four package-visible view fields of RefundDialog by id and clears them on unbind. The
 * one-argument constructor searches the decor view of the dialog window, so the content view must
 * already be set when binding runs. unbind nulls the target first and throws on a second call.
 */
package com.cn.peltenor.myview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

/**
 * Butterknife 绑定dialog控件
 */

public class RefundDialog_ViewBinding implements Unbinder {
    private RefundDialog target;

    @UiThread
    public RefundDialog_ViewBinding(RefundDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundDialog_ViewBinding(RefundDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
        target.dialogLeft = Utils.findRequiredViewAsType(source, R.id.dialog_left, "field 'dialogLeft'", TextView.class);
        target.dialogRight = Utils.findRequiredViewAsType(source, R.id.dialog_right, "field 'dialogRight'", TextView.class);
        target.dialogClose = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RefundDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.dialogText = null;
        target.dialogLeft = null;
        target.dialogRight = null;
        target.dialogClose = null;
    }
}
