/*
 * Binds the three TextViews of a credit record row into the holder's fields on construction, and
 * clears them again on unbind.
 */
package com.cn.peltenor.module.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class CreditRecordAdapter$CreditRecordViewHolder_ViewBinding implements Unbinder {
  private CreditRecordAdapter.CreditRecordViewHolder target;

  @UiThread
  public CreditRecordAdapter$CreditRecordViewHolder_ViewBinding(CreditRecordAdapter.CreditRecordViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.tvCreditReason = Utils.findRequiredViewAsType(source, R.id.tv_credit_reason, "field 'tvCreditReason'", TextView.class);
    target.tvCreditTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_time, "field 'tvCreditTime'", TextView.class);
    target.tvChangeScore = Utils.findRequiredViewAsType(source, R.id.tv_change_score, "field 'tvChangeScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRecordAdapter.CreditRecordViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields, so any later unbind fails at once.
    this.target = null;

    target.tvCreditReason = null;
    target.tvCreditTime = null;
    target.tvChangeScore = null;
  }
}
