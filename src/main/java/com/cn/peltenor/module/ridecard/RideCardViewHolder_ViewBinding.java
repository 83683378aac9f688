/*
 * Fills the three public fields of the top-level RideCardViewHolder from its item view and nulls
 * them again on unbind. Every lookup is required, so a missing id, or a view of the wrong type,
 * fails when the holder is bound. Clearing target first makes a second unbind throw.
 */
package com.cn.peltenor.module.ridecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class RideCardViewHolder_ViewBinding implements Unbinder {
  private RideCardViewHolder target;

  @UiThread
  public RideCardViewHolder_ViewBinding(RideCardViewHolder target, View source) {
    this.target = target;

    target.btnRideCardState = Utils.findRequiredViewAsType(source, R.id.btn_rideCard_state, "field 'btnRideCardState'", TextView.class);
    target.layout_rideCard = Utils.findRequiredView(source, R.id.layout_rideCard, "field 'layout_rideCard'");
    target.iv_rideCard = Utils.findRequiredViewAsType(source, R.id.iv_rideCard, "field 'iv_rideCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RideCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRideCardState = null;
    target.layout_rideCard = null;
    target.iv_rideCard = null;
  }
}
