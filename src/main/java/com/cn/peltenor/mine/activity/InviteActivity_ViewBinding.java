/*
 * Attaches InviteActivity's view fields to the views with matching ids under a root view, and
 * clears them again when unbind is called.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // When only the activity is given, the window's decor view serves as the root for the id
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name appears in that error.
    target.mineAccountTop = Utils.findRequiredViewAsType(source, R.id.mine_account_top, "field 'mineAccountTop'", TopBarView.class);
    target.mineVoucher = Utils.findRequiredViewAsType(source, R.id.mine_voucher, "field 'mineVoucher'", ImageView.class);
    target.mineCode = Utils.findRequiredViewAsType(source, R.id.mine_code, "field 'mineCode'", ImageView.class);
    target.mineNumber = Utils.findRequiredViewAsType(source, R.id.mine_number, "field 'mineNumber'", TextView.class);
    target.mineCopy = Utils.findRequiredViewAsType(source, R.id.mine_copy, "field 'mineCopy'", TextView.class);
    target.mineQq = Utils.findRequiredViewAsType(source, R.id.mine_qq, "field 'mineQq'", ImageView.class);
    target.mineWx = Utils.findRequiredViewAsType(source, R.id.mine_wx, "field 'mineWx'", ImageView.class);
    target.mineWb = Utils.findRequiredViewAsType(source, R.id.mine_wb, "field 'mineWb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Unbinding twice fails fast here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first is what lets a later unbind call detect the cleared
    // state.
    this.target = null;

    target.mineAccountTop = null;
    target.mineVoucher = null;
    target.mineCode = null;
    target.mineNumber = null;
    target.mineCopy = null;
    target.mineQq = null;
    target.mineWx = null;
    target.mineWb = null;
  }
}
