/*
 * Binds CouponActivity's views with ButterKnife. The constructor looks up three views by id in the
 * source view and assigns them to the activity's fields. It also wires the button to onViewClicked
 * through a DebouncingOnClickListener. unbind clears those fields and the listener, and a second
 * call throws IllegalStateException.
 */
package com.cn.peltenor.module.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.dorlaria.widget.EmptyView;

public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    private View buttonView;

    @UiThread
    public CouponActivity_ViewBinding(CouponActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        target.etExchangeCoupon = Utils.findRequiredViewAsType(source, R.id.et_exchangeCoupon, "field 'etExchangeCoupon'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        // Only the button view is kept, so unbind can remove its listener later.
        buttonView = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActivity target = this.target;
        // A null target means unbind already ran; nulling it next makes any later call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etExchangeCoupon = null;
        target.recyclerView = null;
        target.emptyView = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
