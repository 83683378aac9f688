/*
 * Copies three text views out of a list row into a CreditActivity.ItemViewHolder and clears them
 * again later. The constructor looks up each view by id in the row and checks its type. unbind
 * drops the holder, nulls those same fields, and may run only once.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class CreditActivity$ItemViewHolder_ViewBinding implements Unbinder {
  private CreditActivity.ItemViewHolder target;

  @UiThread
  public CreditActivity$ItemViewHolder_ViewBinding(CreditActivity.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mineCreditTime = Utils.findRequiredViewAsType(source, R.id.mine_credit_time, "field 'mineCreditTime'", TextView.class);
    target.mineCreditContent = Utils.findRequiredViewAsType(source, R.id.mine_credit_content, "field 'mineCreditContent'", TextView.class);
    target.mineCreditGrade = Utils.findRequiredViewAsType(source, R.id.mine_credit_grade, "field 'mineCreditGrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditActivity.ItemViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineCreditTime = null;
    target.mineCreditContent = null;
    target.mineCreditGrade = null;
  }
}
