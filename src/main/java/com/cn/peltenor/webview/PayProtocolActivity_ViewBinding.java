/*
 * Connects PayProtocolActivity's top bar and WebView fields to the views with matching ids, and
 * clears them on unbind.
 */
package com.cn.peltenor.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;

public class PayProtocolActivity_ViewBinding implements Unbinder {
    private PayProtocolActivity target;

    @UiThread
    public PayProtocolActivity_ViewBinding(PayProtocolActivity target) {
        // Uses the window's decor view as the search root for the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayProtocolActivity_ViewBinding(PayProtocolActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view is of another type, and uses the field
        // text in its message.
        target.registTop = Utils.findRequiredViewAsType(source, R.id.regist_top, "field 'registTop'", TopBarView.class);
        target.registWeb = Utils.findRequiredViewAsType(source, R.id.regist_web, "field 'registWeb'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayProtocolActivity target = this.target;
        // A second unbind throws, since the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping both references lets the views be released with the activity.
        target.registTop = null;
        target.registWeb = null;
    }
}
