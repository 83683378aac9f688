/*
 * Connects RechargeBalanceActivity's list and rule text to views found by id under a root view,
 * and routes the pay button's clicks to onViewClicked. The button is kept so unbind can remove its
 * listener. unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.cn.peltenor.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class RechargeBalanceActivity_ViewBinding implements Unbinder {
  private RechargeBalanceActivity target;

  private View viewButton;

  @UiThread
  public RechargeBalanceActivity_ViewBinding(RechargeBalanceActivity target) {
    // Using the decor view as root means the content view must be set before this constructor
    // runs; onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeBalanceActivity_ViewBinding(final RechargeBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRechargeRule = Utils.findRequiredViewAsType(source, R.id.tv_recharge_rule, "field 'tvRechargeRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any later use of them in the activity throws.
    target.recyclerView = null;
    target.tvRechargeRule = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
