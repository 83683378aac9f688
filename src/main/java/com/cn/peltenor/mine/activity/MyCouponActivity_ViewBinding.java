/*
 * Binds the coupon screen's six view fields to views looked up by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. The two-argument constructor finds each id and casts it to the field's type, and Butter
 * Knife throws if a view is missing or has the wrong type. unbind works only once, because it
 * drops its activity reference before clearing the fields.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.ScrollListView;
import com.cn.peltenor.myview.TopBarView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.myCouponTop = Utils.findRequiredViewAsType(source, R.id.my_coupon_top, "field 'myCouponTop'", TopBarView.class);
    target.myCouponList = Utils.findRequiredViewAsType(source, R.id.my_coupon_list, "field 'myCouponList'", ScrollListView.class);
    target.couponScroll = Utils.findRequiredViewAsType(source, R.id.coupon_scroll, "field 'couponScroll'", ScrollView.class);
    target.couponRefresh = Utils.findRequiredViewAsType(source, R.id.coupon_refresh, "field 'couponRefresh'", SwipeRefreshLayout.class);
    target.exchangeCoupon = Utils.findRequiredViewAsType(source, R.id.exchange_coupon, "field 'exchangeCoupon'", TextView.class);
    target.etExchangeCoupon = Utils.findRequiredViewAsType(source, R.id.et_exchangeCoupon, "field 'etExchangeCoupon'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later call fails the check
    // above.
    this.target = null;

    target.myCouponTop = null;
    target.myCouponList = null;
    target.couponScroll = null;
    target.couponRefresh = null;
    target.exchangeCoupon = null;
    target.etExchangeCoupon = null;
  }
}
