/*
 * Binds a coupon row with ButterKnife. The constructor finds four TextViews and two plain views in
 * the row's source view and stores them on the holder; the required-view lookups fail if an id is
 * absent. unbind sets each of them back to null.
 */
package com.cn.peltenor.module.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    private CouponAdapter.CouponViewHolder target;

    @UiThread
    public CouponAdapter$CouponViewHolder_ViewBinding(CouponAdapter.CouponViewHolder target, View source) {
        this.target = target;

        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponValidTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_valid_time, "field 'tvCouponValidTime'", TextView.class);
        target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The left and right layouts are bound as plain Views, with no type cast.
        target.layoutCouponLeft = Utils.findRequiredView(source, R.id.layout_coupon_left, "field 'layoutCouponLeft'");
        target.layoutCouponRight = Utils.findRequiredView(source, R.id.layout_coupon_right, "field 'layoutCouponRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponAdapter.CouponViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCouponName = null;
        target.tvCouponValidTime = null;
        target.tvCouponNum = null;
        target.tvPrice = null;
        target.layoutCouponLeft = null;
        target.layoutCouponRight = null;
    }
}
