/*
 * Binds a ReChargeViewHolder's single text view from its item view and clears it on unbind. The
 * target is nulled first, so unbinding twice throws IllegalStateException.
 */
package com.cn.peltenor.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class ReChargeAdapter$ReChargeViewHolder_ViewBinding implements Unbinder {
  private ReChargeAdapter.ReChargeViewHolder target;

  @UiThread
  public ReChargeAdapter$ReChargeViewHolder_ViewBinding(ReChargeAdapter.ReChargeViewHolder target,
      View source) {
    this.target = target;

    // A required lookup: an item layout without tv_recharge_money fails here instead of later.
    target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReChargeAdapter.ReChargeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeMoney = null;
  }
}
