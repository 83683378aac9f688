/*
 * Fills the five view fields of BuyRideCardAdapter's card view holder from the item layout and
 * clears them again on unbind. Every lookup is required, so an item layout that lacks any of these
 * ids, or holds a view of another type, fails when the holder is bound. target is nulled before
 * the fields are, so a second unbind throws instead of clearing twice.
 */
package com.cn.peltenor.module.ridecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class BuyRideCardAdapter$BuyRideCardViewHolder_ViewBinding implements Unbinder {
  private BuyRideCardAdapter.BuyRideCardViewHolder target;

  @UiThread
  public BuyRideCardAdapter$BuyRideCardViewHolder_ViewBinding(BuyRideCardAdapter.BuyRideCardViewHolder target,
      View source) {
    this.target = target;

    target.layoutBuyRideCard = Utils.findRequiredViewAsType(source, R.id.layout_buy_ride_card, "field 'layoutBuyRideCard'", RelativeLayout.class);
    target.tvBuyRideCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_ride_card_price, "field 'tvBuyRideCardPrice'", TextView.class);
    target.tvBuyRideCardDiscount = Utils.findRequiredViewAsType(source, R.id.tv_buy_ride_card_discount, "field 'tvBuyRideCardDiscount'", TextView.class);
    target.tvBuyRideCardMonth = Utils.findRequiredViewAsType(source, R.id.tv_buy_ride_card_month, "field 'tvBuyRideCardMonth'", TextView.class);
    target.tvBuyRideCardOriginMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_ride_card_origin_money, "field 'tvBuyRideCardOriginMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRideCardAdapter.BuyRideCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are dropped; the views themselves stay in the item layout.
    target.layoutBuyRideCard = null;
    target.tvBuyRideCardPrice = null;
    target.tvBuyRideCardDiscount = null;
    target.tvBuyRideCardMonth = null;
    target.tvBuyRideCardOriginMoney = null;
  }
}
