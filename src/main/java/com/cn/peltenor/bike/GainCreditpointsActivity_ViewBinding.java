/*
 * Binds the activity's four annotated view fields by id. The one-argument constructor searches the
 * window's decor view and the two-argument one a given root. Each lookup fails if the view is
 * missing or has another type.
 */
package com.cn.peltenor.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.FlowLayout;
import com.cn.peltenor.myview.TopBarView;

public class GainCreditpointsActivity_ViewBinding implements Unbinder {
    private GainCreditpointsActivity target;

    @UiThread
    public GainCreditpointsActivity_ViewBinding(GainCreditpointsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GainCreditpointsActivity_ViewBinding(GainCreditpointsActivity target, View source) {
        this.target = target;

        target.scoreTop = Utils.findRequiredViewAsType(source, R.id.score_top, "field 'scoreTop'", TopBarView.class);
        target.picAmount = Utils.findRequiredViewAsType(source, R.id.pic_amount, "field 'picAmount'", TextView.class);
        target.scoreFl = Utils.findRequiredViewAsType(source, R.id.score_fl, "field 'scoreFl'", FlowLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GainCreditpointsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scoreTop = null;
        target.picAmount = null;
        target.scoreFl = null;
        target.submit = null;
    }
}
