/*
 * Looks up PayViewHolder's views in the row view and assigns them to its fields, then clears them
 * again on unbind. Required views fail at bind time if they are absent, while btn_balance may stay
 * null.
 */
package com.cn.peltenor.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class PayViewHolder_ViewBinding implements Unbinder {
  private PayViewHolder holder;

  @UiThread
  public PayViewHolder_ViewBinding(PayViewHolder holder, View source) {
    this.holder = holder;

    holder.radioGroup = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'radioGroup'", RadioGroup.class);
    holder.btn_balance = Utils.findOptionalViewAsType(source, R.id.btn_balance, "field 'btn_balance'", RadioButton.class);
    holder.btn_weChat = Utils.findRequiredViewAsType(source, R.id.btn_weChat, "field 'btn_weChat'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once; a second call throws because the holder reference is already
    // cleared.
    PayViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder first marks this binding as used before the fields are nulled.
    this.holder = null;

    holder.radioGroup = null;
    holder.btn_balance = null;
    holder.btn_weChat = null;
  }
}
