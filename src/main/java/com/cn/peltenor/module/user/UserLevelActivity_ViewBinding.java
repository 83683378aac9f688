/*
 * Butter Knife binding for UserLevelActivity. The constructor looks up the three views in a source
 * view and writes them into the activity's fields; unbind nulls them again. Each lookup is
 * required, so a missing id or wrong view type fails at bind time rather than later.
 */
package com.cn.peltenor.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class UserLevelActivity_ViewBinding implements Unbinder {
    private UserLevelActivity target;

    @UiThread
    public UserLevelActivity_ViewBinding(UserLevelActivity target) {
        // With no source given, the activity window's decor view is searched, which covers the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLevelActivity_ViewBinding(UserLevelActivity target, View source) {
        this.target = target;

        target.ivBike = Utils.findRequiredViewAsType(source, R.id.iv_bike, "field 'ivBike'", ImageView.class);
        target.layoutProgress = Utils.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
        target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLevelActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBike = null;
        target.layoutProgress = null;
        target.tvUserLevel = null;
    }
}
