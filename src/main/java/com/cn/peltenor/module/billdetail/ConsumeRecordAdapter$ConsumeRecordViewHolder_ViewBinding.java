/*
 * Connects the three text views of a consumption record row to the holder's fields, and
 * disconnects them again. The constructor looks up each view by id in the row view and casts it to
 * TextView; the string names the field for the error that a missing view raises. unbind drops the
 * holder reference first and then nulls every field, so the holder no longer keeps the row views.
 */
package com.cn.peltenor.module.billdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class ConsumeRecordAdapter$ConsumeRecordViewHolder_ViewBinding implements Unbinder {
  private ConsumeRecordAdapter.ConsumeRecordViewHolder target;

  @UiThread
  public ConsumeRecordAdapter$ConsumeRecordViewHolder_ViewBinding(ConsumeRecordAdapter.ConsumeRecordViewHolder target,
      View source) {
    this.target = target;

    target.tvConsumeMoney = Utils.findRequiredViewAsType(source, R.id.tv_consume_money, "field 'tvConsumeMoney'", TextView.class);
    target.tvConsumeStartTime = Utils.findRequiredViewAsType(source, R.id.tv_consume_start_time, "field 'tvConsumeStartTime'", TextView.class);
    target.tvConsumeEndTime = Utils.findRequiredViewAsType(source, R.id.tv_consume_end_time, "field 'tvConsumeEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeRecordAdapter.ConsumeRecordViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsumeMoney = null;
    target.tvConsumeStartTime = null;
    target.tvConsumeEndTime = null;
  }
}
