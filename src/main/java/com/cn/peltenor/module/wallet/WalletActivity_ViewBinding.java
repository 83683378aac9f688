/*
 * Fills WalletActivity's eleven bound view fields by id from a source view, the window's decor
 * view by default. Fields the activity uses only as click targets are looked up as plain View,
 * while the others are checked against their declared types. unbind clears the target reference
 * first and then sets each field to null, so a second unbind throws IllegalStateException.
 */
package com.cn.peltenor.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the whole window, so every id must be present somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, and the quoted field
    // name appears in that message.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Plain findRequiredView is used where the field type is View, so no cast is needed.
    target.layoutBalance = Utils.findRequiredView(source, R.id.layout_my_balance, "field 'layoutBalance'");
    target.layout_rideCard = Utils.findRequiredView(source, R.id.layout_rideCard, "field 'layout_rideCard'");
    target.tvLeftDay = Utils.findRequiredViewAsType(source, R.id.tv_left_day, "field 'tvLeftDay'", TextView.class);
    target.layoutLeftDay = Utils.findRequiredViewAsType(source, R.id.layout_left_day, "field 'layoutLeftDay'", LinearLayout.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.layoutCoupon = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'");
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
    target.tvMoneyState = Utils.findRequiredViewAsType(source, R.id.tv_money_state, "field 'tvMoneyState'", TextView.class);
    target.tvRedPacketBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_balance, "field 'tvRedPacketBalance'", TextView.class);
    target.layoutRedPacketBalance = Utils.findRequiredViewAsType(source, R.id.layout_red_packet_balance, "field 'layoutRedPacketBalance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails the null check above instead
    // of touching the activity again.
    this.target = null;

    target.tvBalance = null;
    target.layoutBalance = null;
    target.layout_rideCard = null;
    target.tvLeftDay = null;
    target.layoutLeftDay = null;
    target.tvCouponNum = null;
    target.layoutCoupon = null;
    target.button = null;
    target.tvMoneyState = null;
    target.tvRedPacketBalance = null;
    target.layoutRedPacketBalance = null;
  }
}
