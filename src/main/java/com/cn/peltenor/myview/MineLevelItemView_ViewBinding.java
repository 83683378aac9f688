/*
 * Fills the three package-visible view fields of MineLevelItemView by id and clears them again on
 * unbind. The one-argument constructor searches the item itself for its child views. unbind can
 * run only once, since it nulls the target first and rejects a second call.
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
 * Butterknife 绑定控件
 */

public class MineLevelItemView_ViewBinding implements Unbinder {
    private MineLevelItemView target;

    @UiThread
    public MineLevelItemView_ViewBinding(MineLevelItemView target) {
        this(target, target);
    }

    @UiThread
    public MineLevelItemView_ViewBinding(MineLevelItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // mismatch shows up at bind time.
        target.mineLevelTitle = Utils.findRequiredViewAsType(source, R.id.mine_level_title, "field 'mineLevelTitle'", TextView.class);
        target.mineLevelValue = Utils.findRequiredViewAsType(source, R.id.mine_level_value, "field 'mineLevelValue'", TextView.class);
        target.mineLevelHook = Utils.findRequiredViewAsType(source, R.id.mine_level_hook, "field 'mineLevelHook'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineLevelItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mineLevelTitle = null;
        target.mineLevelValue = null;
        target.mineLevelHook = null;
    }
}
