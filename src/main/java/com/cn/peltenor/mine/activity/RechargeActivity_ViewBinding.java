/*
 * Binds the recharge screen's six view fields to views looked up by id under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup casts to the field's type, and Butter Knife throws if a view is missing or has
 * the wrong type. unbind may be called only once.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.CheckBoxView;
import com.cn.peltenor.myview.TopBarView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.mineAccountTop = Utils.findRequiredViewAsType(source, R.id.mine_account_top, "field 'mineAccountTop'", TopBarView.class);
    target.mineRechargeSubmit = Utils.findRequiredViewAsType(source, R.id.mine_recharge_submit, "field 'mineRechargeSubmit'", TextView.class);
    target.rechargeGrid = Utils.findRequiredViewAsType(source, R.id.recharge_grid, "field 'rechargeGrid'", GridView.class);
    target.mineRechargeText = Utils.findRequiredViewAsType(source, R.id.mine_recharge_text2, "field 'mineRechargeText'", TextView.class);
    target.rechargeZfb = Utils.findRequiredViewAsType(source, R.id.recharge_zfb, "field 'rechargeZfb'", CheckBoxView.class);
    target.rechargeWx = Utils.findRequiredViewAsType(source, R.id.recharge_wx, "field 'rechargeWx'", CheckBoxView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A repeated unbind finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any second call fails the check above.
    this.target = null;

    target.mineAccountTop = null;
    target.mineRechargeSubmit = null;
    target.rechargeGrid = null;
    target.mineRechargeText = null;
    target.rechargeZfb = null;
    target.rechargeWx = null;
  }
}
