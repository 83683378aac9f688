/*
 * Wires WithdrawActivity's views and clicks for ButterKnife. The constructor finds each required
 * view in the source view and assigns it to the activity's field. It sends clicks on three buttons
 * to onViewClicked through debouncing listeners and keeps those buttons so their listeners can be
 * removed. unbind undoes this by nulling the fields and detaching the listeners, and it can run
 * only once.
 */
package com.cn.peltenor.module.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the bindings were already cleared.
   */
  private WithdrawActivity target;

  /**
   * Kept only so unbind can detach the click listener. The two fields below serve the same
   * purpose.
   */
  private View viewInviteFriendNum;

  private View viewInviteFriend;

  private View viewCommonProblem;

  /**
   * Uses the window's decor view as the root to search for every view.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException built from the given description when the
   * id is missing or the view has the wrong type.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvRedPacketBalance = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_balance, "field 'tvRedPacketBalance'", TextView.class);
    target.tvWeChatId = Utils.findRequiredViewAsType(source, R.id.tv_weChatId, "field 'tvWeChatId'", TextView.class);
    target.layoutBindWeChat = Utils.findRequiredViewAsType(source, R.id.layout_bind_weChat, "field 'layoutBindWeChat'", LinearLayout.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    target.btnBalance = Utils.findRequiredViewAsType(source, R.id.btn_balance, "field 'btnBalance'", TextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", TextView.class);
    target.tv_can_withdraw_num = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_num, "field 'tv_can_withdraw_num'", TextView.class);
    // This button is both a field and a click target, so it is looked up once, cast to TextView
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_invite_friend_num, "field 'btn_invite_friend_num' and method 'onViewClicked'");
    target.btn_invite_friend_num = Utils.castView(view, R.id.btn_invite_friend_num, "field 'btn_invite_friend_num'", TextView.class);
    viewInviteFriendNum = view;
    // DebouncingOnClickListener ignores a click that follows another before its reset is posted
    // back to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_has_withdraw_num = Utils.findRequiredViewAsType(source, R.id.tv_has_withdraw_num, "field 'tv_has_withdraw_num'", TextView.class);
    // The other two buttons are bound for clicks only and have no activity field.
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "method 'onViewClicked'");
    viewInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_problem, "method 'onViewClicked'");
    viewCommonProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else so a second call throws instead of running twice. It then
   * drops the view references from the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedPacketBalance = null;
    target.tvWeChatId = null;
    target.layoutBindWeChat = null;
    target.tvAvailableBalance = null;
    target.btnBalance = null;
    target.btnWithdraw = null;
    target.tv_can_withdraw_num = null;
    target.btn_invite_friend_num = null;
    target.tv_has_withdraw_num = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    viewInviteFriendNum.setOnClickListener(null);
    viewInviteFriendNum = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
    viewCommonProblem.setOnClickListener(null);
    viewCommonProblem = null;
  }
}
