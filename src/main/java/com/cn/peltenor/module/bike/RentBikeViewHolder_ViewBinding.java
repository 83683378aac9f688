/*
 * Butter Knife binding for the rental card: it assigns seven views found under the row root to the
 * holder's fields, and unbind clears the same seven. The manual-lock, lock-cannot-close and scan
 * views are bound as plain View or TextView fields, and this class attaches no click listeners to
 * them.
 */
package com.cn.peltenor.module.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class RentBikeViewHolder_ViewBinding implements Unbinder {
  private RentBikeViewHolder target;

  @UiThread
  public RentBikeViewHolder_ViewBinding(RentBikeViewHolder target, View source) {
    this.target = target;

    target.layout_biking = Utils.findRequiredView(source, R.id.layout_biking, "field 'layout_biking'");
    target.tvBikeCode = Utils.findRequiredViewAsType(source, R.id.tv_bikeCode, "field 'tvBikeCode'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_bikeTime, "field 'tvBikeTime'", TextView.class);
    target.btn_manualLock = Utils.findRequiredViewAsType(source, R.id.btn_manualLock, "field 'btn_manualLock'", TextView.class);
    target.btn_lock_cant_close = Utils.findRequiredView(source, R.id.btn_lock_cant_close, "field 'btn_lock_cant_close'");
    target.btn_scan = Utils.findRequiredView(source, R.id.btn_scan, "field 'btn_scan'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RentBikeViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_biking = null;
    target.tvBikeCode = null;
    target.tvStartTime = null;
    target.tvBikeTime = null;
    target.btn_manualLock = null;
    target.btn_lock_cant_close = null;
    target.btn_scan = null;
  }
}
