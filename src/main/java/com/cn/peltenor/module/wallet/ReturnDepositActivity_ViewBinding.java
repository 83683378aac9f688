/*
 * Fills ReturnDepositActivity's recyclerView field from the R.id.recyclerView view, by default
 * searching the window's decor view. unbind clears the field, and a second call throws because
 * target is already null.
 */
package com.cn.peltenor.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class ReturnDepositActivity_ViewBinding implements Unbinder {
  private ReturnDepositActivity target;

  @UiThread
  public ReturnDepositActivity_ViewBinding(ReturnDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnDepositActivity_ViewBinding(ReturnDepositActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type; the text is used
    // in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
