/*
 * Attaches DepositActivity's deposit text view and its button's click handler from a root view,
 * keeping the button so unbind can remove the listener. unbind clears the target first, so calling
 * it twice throws IllegalStateException.
 */
package com.cn.peltenor.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  private View viewButton;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    // A required lookup: a layout without this id fails binding at once instead of leaving a null
    // reference.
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
    DepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeposit = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // target.
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
