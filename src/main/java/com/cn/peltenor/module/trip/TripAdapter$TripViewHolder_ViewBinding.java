/*
 * Fills the four TextView fields of a TripViewHolder from a row view by id, and clears them again
 * in unbind. The constructor must run before unbind, and unbind may run only once per binding.
 */
package com.cn.peltenor.module.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class TripAdapter$TripViewHolder_ViewBinding implements Unbinder {
  private TripAdapter.TripViewHolder target;

  @UiThread
  public TripAdapter$TripViewHolder_ViewBinding(TripAdapter.TripViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so
    // item_trip must hold all four ids with TextViews.
    target.tvRideStartTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_startTime, "field 'tvRideStartTime'", TextView.class);
    target.tvRideCode = Utils.findRequiredViewAsType(source, R.id.tv_rideCode, "field 'tvRideCode'", TextView.class);
    target.tvCostMoney = Utils.findRequiredViewAsType(source, R.id.tv_cost_money, "field 'tvCostMoney'", TextView.class);
    target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripAdapter.TripViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are dropped; the row views themselves are untouched.
    target.tvRideStartTime = null;
    target.tvRideCode = null;
    target.tvCostMoney = null;
    target.tvRideTime = null;
  }
}
