/*
 * Connects each @BindView field of AccountActivity to its view by id, and clears those fields
 * again on unbind. The one-argument constructor searches from the window's decor view. Every
 * lookup is required, so a missing id or a view of the wrong class throws during binding, and the
 * quoted field name appears in that error. unbind nulls the target first and then every field, so
 * a second call fails.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.MineGuideItemView;
import com.cn.peltenor.myview.TopBarView;

/**
 * Implements Unbinder so the binding can be released through the object ButterKnife.bind returns.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null means the bindings have already been cleared.
   */
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // The decor view is the root of the whole window, so the search covers every view set as
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view cannot be cast to the given class.
    target.mineAccountTop = Utils.findRequiredViewAsType(source, R.id.mine_account_top, "field 'mineAccountTop'", TopBarView.class);
    target.mineAccountBalance = Utils.findRequiredViewAsType(source, R.id.mine_account_balance, "field 'mineAccountBalance'", TextView.class);
    target.minePicRelative = Utils.findRequiredViewAsType(source, R.id.mine_pic_relative, "field 'minePicRelative'", RelativeLayout.class);
    target.mineBackground = Utils.findRequiredViewAsType(source, R.id.mine_background, "field 'mineBackground'", RelativeLayout.class);
    target.mineEditYue = Utils.findRequiredViewAsType(source, R.id.mine_edit_yue, "field 'mineEditYue'", TextView.class);
    target.mineEditYajin = Utils.findRequiredViewAsType(source, R.id.mine_edit_yajin, "field 'mineEditYajin'", TextView.class);
    target.mineEditCoupon = Utils.findRequiredViewAsType(source, R.id.mine_edit_coupon, "field 'mineEditCoupon'", MineGuideItemView.class);
    // Bound as a plain View, so no cast is checked.
    target.mineView2 = Utils.findRequiredView(source, R.id.mine_view_2, "field 'mineView2'");
    target.mineEditZhangdan = Utils.findRequiredViewAsType(source, R.id.mine_edit_zhangdan, "field 'mineEditZhangdan'", MineGuideItemView.class);
    target.mineRecharge = Utils.findRequiredViewAsType(source, R.id.mine_recharge, "field 'mineRecharge'", TextView.class);
    target.mineEditDepositText = Utils.findRequiredViewAsType(source, R.id.mine_edit_deposit_text, "field 'mineEditDepositText'", TextView.class);
    target.accountRefund = Utils.findRequiredViewAsType(source, R.id.account_refund, "field 'accountRefund'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.mineAccountTop = null;
    target.mineAccountBalance = null;
    target.minePicRelative = null;
    target.mineBackground = null;
    target.mineEditYue = null;
    target.mineEditYajin = null;
    target.mineEditCoupon = null;
    target.mineView2 = null;
    target.mineEditZhangdan = null;
    target.mineRecharge = null;
    target.mineEditDepositText = null;
    target.accountRefund = null;
  }
}
