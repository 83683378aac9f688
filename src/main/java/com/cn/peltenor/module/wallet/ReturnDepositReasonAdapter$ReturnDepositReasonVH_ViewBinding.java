/*
 * Looks up the reason text and checkbox inside a reason row view and stores them in the row
 * holder's fields. unbind sets both to null, and calling it twice throws because target has
 * already been cleared.
 */
package com.cn.peltenor.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class ReturnDepositReasonAdapter$ReturnDepositReasonVH_ViewBinding implements Unbinder {
  private ReturnDepositReasonAdapter.ReturnDepositReasonVH target;

  @UiThread
  public ReturnDepositReasonAdapter$ReturnDepositReasonVH_ViewBinding(ReturnDepositReasonAdapter.ReturnDepositReasonVH target,
      View source) {
    this.target = target;

    // Both lookups throw when the id is absent from the row layout, naming the field in the
    // message.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnDepositReasonAdapter.ReturnDepositReasonVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.ivCheckbox = null;
  }
}
