/*
 * Connects AppointmentViewHolder's fields to views under a given root view and later clears them.
 * The constructor looks up each of the eleven IDs with ButterKnife's required lookups, which throw
 * if a view is missing or has the wrong type, so the row layout must contain all of them. unbind
 * drops the holder reference before clearing the fields, so a second call throws instead of
 * running again.
 */
package com.cn.peltenor.module.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class AppointmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null marks the bindings as cleared.
   */
  private AppointmentViewHolder holder;

  @UiThread
  public AppointmentViewHolder_ViewBinding(AppointmentViewHolder holder, View source) {
    this.holder = holder;

    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    holder.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    holder.tvWalkTime = Utils.findRequiredViewAsType(source, R.id.tv_walk_time, "field 'tvWalkTime'", TextView.class);
    holder.tv_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tv_countdown_time'", TextView.class);
    // The buttons are public fields on the holder, so outside code can read them once this
    // constructor has run.
    holder.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    holder.btnFindBike = Utils.findRequiredViewAsType(source, R.id.btn_find_bike, "field 'btnFindBike'", TextView.class);
    holder.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    holder.tvBikeCode = Utils.findRequiredViewAsType(source, R.id.tv_bikeId, "field 'tvBikeCode'", TextView.class);
    // The three layouts are plain Views, so their lookups check only that they exist, not their
    // class.
    holder.layoutAppointBefore = Utils.findRequiredView(source, R.id.layout_appoint_before, "field 'layoutAppointBefore'");
    holder.layoutAppointing = Utils.findRequiredView(source, R.id.layout_appointing, "field 'layoutAppointing'");
    holder.layoutAppoint = Utils.findRequiredView(source, R.id.layout_appoint, "field 'layoutAppoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the field can be cleared first and the views still
    // reached below.
    AppointmentViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling each field lets the views be collected even if the holder object itself lives on.
    holder.tvAddress = null;
    holder.tvDistance = null;
    holder.tvWalkTime = null;
    holder.tv_countdown_time = null;
    holder.btnConfirm = null;
    holder.btnFindBike = null;
    holder.btnCancel = null;
    holder.tvBikeCode = null;
    holder.layoutAppointBefore = null;
    holder.layoutAppointing = null;
    holder.layoutAppoint = null;
  }
}
