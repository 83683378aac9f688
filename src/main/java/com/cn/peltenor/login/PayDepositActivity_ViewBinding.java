/*
 * Binds four views of a PayDepositActivity to its fields by finding each one by resource id under
 * a source view, and nulls them again on unbind. The one-argument constructor uses the window's
 * decor view as that source. Unbind can succeed once, because it clears the stored target first.
 */
package com.cn.peltenor.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.CheckBoxView;
import com.cn.peltenor.myview.TopBarView;

public class PayDepositActivity_ViewBinding implements Unbinder {
  private PayDepositActivity target;

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target, View source) {
    this.target = target;

    target.depositTopBar = Utils.findRequiredViewAsType(source, R.id.deposit_top_bar, "field 'depositTopBar'", TopBarView.class);
    target.depositAli = Utils.findRequiredViewAsType(source, R.id.deposit_ali, "field 'depositAli'", CheckBoxView.class);
    target.depositWx = Utils.findRequiredViewAsType(source, R.id.deposit_wx, "field 'depositWx'", CheckBoxView.class);
    target.goPay = Utils.findRequiredViewAsType(source, R.id.go_pay, "field 'goPay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDepositActivity target = this.target;
    // A second unbind finds the target already null and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositTopBar = null;
    target.depositAli = null;
    target.depositWx = null;
    target.goPay = null;
  }
}
