/*
 * Connects the four text views of a recharge record row (name, amount, time and type) to the
 * holder's fields, and disconnects them again. The constructor looks up each view by id in the row
 * view and casts it to TextView, failing with the named field if a view is missing. unbind drops
 * the holder reference first and then nulls every field, so the holder no longer keeps the row
 * views.
 */
package com.cn.peltenor.module.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class ReChargeRecordAdapter$ReChargeRecordVH_ViewBinding implements Unbinder {
  private ReChargeRecordAdapter.ReChargeRecordVH target;

  @UiThread
  public ReChargeRecordAdapter$ReChargeRecordVH_ViewBinding(ReChargeRecordAdapter.ReChargeRecordVH target,
      View source) {
    this.target = target;

    target.tvRechargeName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_name, "field 'tvRechargeName'", TextView.class);
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
    target.tvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'tvRechargeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeRecordAdapter.ReChargeRecordVH target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeName = null;
    target.tvRechargeMoney = null;
    target.tvRechargeTime = null;
    target.tvRechargeType = null;
  }
}
