/*
 * Fills RideCardAdapter's holder fields for the card title, the remaining-day text and the card
 * layout, and clears them on unbind. All three lookups are required: a missing id, or a view of
 * another type, fails at bind time. The layout is looked up as a plain View, since only its
 * background is set.
 */
package com.cn.peltenor.module.ridecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class RideCardAdapter$RideCardViewHolder_ViewBinding implements Unbinder {
  private RideCardAdapter.RideCardViewHolder target;

  @UiThread
  public RideCardAdapter$RideCardViewHolder_ViewBinding(RideCardAdapter.RideCardViewHolder target,
      View source) {
    this.target = target;

    target.tvRideCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_rideCard_title, "field 'tvRideCardTitle'", TextView.class);
    target.tvRideCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_rideCard_desc, "field 'tvRideCardDesc'", TextView.class);
    target.layoutRideCard = Utils.findRequiredView(source, R.id.layout_rideCard, "field 'layoutRideCard'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RideCardAdapter.RideCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.tvRideCardTitle = null;
    target.tvRideCardDesc = null;
    target.layoutRideCard = null;
  }
}
