/*
 * Binds FinishRideActivity's view fields by resource ID and clears them on unbind. The
 * one-argument constructor searches from the window's decor view, so it must run after
 * setContentView. The two-argument constructor searches any given root. Each lookup is required,
 * so a missing or mistyped view stops binding with an exception. unbind clears the target
 * reference first, so a second call throws.
 */
package com.cn.peltenor.module.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class FinishRideActivity_ViewBinding implements Unbinder {
    private FinishRideActivity target;

    @UiThread
    public FinishRideActivity_ViewBinding(FinishRideActivity target) {
        // The decor view is the top of the activity's view hierarchy, so every ID in the content
        // layout can be reached from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishRideActivity_ViewBinding(FinishRideActivity target, View source) {
        this.target = target;

        // The AsType lookup also casts, so a view of another class fails here rather than later
        // where it is used.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", TextView.class);
        target.tvRideStartTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_startTime, "field 'tvRideStartTime'", TextView.class);
        target.tvRideEndTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_endTime, "field 'tvRideEndTime'", TextView.class);
        target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // The two layouts and two gray lines are plain Views and only need to exist.
        target.layout_monthCard = Utils.findRequiredView(source, R.id.layout_monthCard, "field 'layout_monthCard'");
        target.grayLine_monthCard = Utils.findRequiredView(source, R.id.grayLine_monthCard, "field 'grayLine_monthCard'");
        target.grayLine_coupon = Utils.findRequiredView(source, R.id.grayLine_coupon, "field 'grayLine_coupon'");
        target.layout_coupon = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layout_coupon'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishRideActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind after the fields are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These eleven assignments mirror the ones in the constructor, so a new binding needs a
        // line in both places.
        target.tvMoney = null;
        target.tvRentMoney = null;
        target.tvRideStartTime = null;
        target.tvRideEndTime = null;
        target.tvRideTime = null;
        target.tvCouponNum = null;
        target.tvBalance = null;
        target.layout_monthCard = null;
        target.grayLine_monthCard = null;
        target.grayLine_coupon = null;
        target.layout_coupon = null;
    }
}
