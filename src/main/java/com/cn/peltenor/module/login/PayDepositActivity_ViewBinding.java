/*
 * Looks up PayDepositActivity's step header and amount text in the window, or in a given root, and
 * assigns them to its fields. It attaches no listeners.
 */
package com.cn.peltenor.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class PayDepositActivity_ViewBinding implements Unbinder {
  private PayDepositActivity target;

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target, View source) {
    this.target = target;

    target.layout_step = Utils.findRequiredView(source, R.id.layout_step, "field 'layout_step'");
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDepositActivity target = this.target;
    // A second unbind throws. Otherwise the target is released and both view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_step = null;
    target.tv_deposit = null;
  }
}
