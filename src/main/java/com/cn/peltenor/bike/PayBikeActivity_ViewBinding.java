/*
 * Connects PayBikeActivity's annotated fields and its submit click handler to views in its layout
 * for ButterKnife. The constructor finds each view by id, casts it and stores it in the activity,
 * and wires the submit image to click through a debouncing listener. unbind reverses this and may
 * run only once.
 */
package com.cn.peltenor.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;

public class PayBikeActivity_ViewBinding implements Unbinder {
  private PayBikeActivity target;

  private View paySubmitView;

  @UiThread
  public PayBikeActivity_ViewBinding(PayBikeActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBikeActivity_ViewBinding(final PayBikeActivity target, View source) {
    this.target = target;

    target.payBikeTop = Utils.findRequiredViewAsType(source, R.id.pay_bike_top, "field 'payBikeTop'", TopBarView.class);
    target.payMuch = Utils.findRequiredViewAsType(source, R.id.pay_much, "field 'payMuch'", TextView.class);
    target.payCoupon = Utils.findRequiredViewAsType(source, R.id.pay_coupon, "field 'payCoupon'", TextView.class);
    // The submit view is kept in paySubmitView so unbind can remove its listener; the description
    // string names the field and method in the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.pay_submit, "field 'paySubmit' and method 'click'");
    target.paySubmit = Utils.castView(view, R.id.pay_submit, "field 'paySubmit'", ImageView.class);
    paySubmitView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, which limits duplicate
    // payBike requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bikeTime = Utils.findRequiredViewAsType(source, R.id.bike_time, "field 'bikeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBikeActivity target = this.target;
    // A second unbind fails here because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payBikeTop = null;
    target.payMuch = null;
    target.payCoupon = null;
    target.paySubmit = null;
    target.bikeTime = null;

    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
  }
}
