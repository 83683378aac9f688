/*
 * Binds UserCenterActivity's view fields by id and routes clicks on seven views to its
 * onViewClicked. unbind nulls every field and removes those listeners. The one-argument
 * constructor searches the window's decor view, so the content layout must already be set. The
 * head image and daily check-in views are both fields and click targets, so each is found once and
 * then cast. Trip, invite friend, user guide, setting and back are click targets only, and they
 * are kept just for unbinding.
 */
package com.cn.peltenor.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  /**
   * These hold the clickable views only so unbind can clear their listeners; the activity's own
   * fields are cleared separately.
   */
  private View headImageView;
  private View layoutDailyCheckInView;
  private View tripView;
  private View inviteFriendView;
  private View userGuideView;
  private View settingView;
  private View backView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // The decor view contains the whole activity content, so every id is searched across the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_headImage, "field 'ivHeadImage' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView, matching the field type.
    target.ivHeadImage = Utils.castView(view, R.id.iv_headImage, "field 'ivHeadImage'", ImageView.class);
    headImageView = view;
    // Debouncing drops rapid repeat clicks, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCreditScore = Utils.findRequiredViewAsType(source, R.id.tv_credit_score, "field 'tvCreditScore'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Fields typed as plain View need no type check, so findRequiredView is enough.
    target.layoutWallet = Utils.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet'");
    target.tvStudentIdentifyState = Utils.findRequiredViewAsType(source, R.id.tv_studentIdentify_state, "field 'tvStudentIdentifyState'", TextView.class);
    target.layoutStudentIdentify = Utils.findRequiredView(source, R.id.layout_studentIdentify, "field 'layoutStudentIdentify'");
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    target.layout_user_level = Utils.findRequiredView(source, R.id.layout_user_level, "field 'layout_user_level'");
    target.tvSignInDays = Utils.findRequiredViewAsType(source, R.id.tv_signIn_days, "field 'tvSignInDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_daily_check_in, "field 'layoutDailyCheckIn' and method 'onViewClicked'");
    target.layoutDailyCheckIn = Utils.castView(view, R.id.layout_daily_check_in, "field 'layoutDailyCheckIn'", LinearLayout.class);
    layoutDailyCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.grayLine = Utils.findRequiredView(source, R.id.grayLine, "field 'grayLine'");
    // These views have no field in the activity; only this binder keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.layout_trip, "method 'onViewClicked'");
    tripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite_friend, "method 'onViewClicked'");
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_guide, "method 'onViewClicked'");
    userGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped; the views stay in the window.
    target.ivHeadImage = null;
    target.tvPhone = null;
    target.tvCreditScore = null;
    target.tvMember = null;
    target.tvBalance = null;
    target.layoutWallet = null;
    target.tvStudentIdentifyState = null;
    target.layoutStudentIdentify = null;
    target.tvUserLevel = null;
    target.layout_user_level = null;
    target.tvSignInDays = null;
    target.layoutDailyCheckIn = null;
    target.grayLine = null;

    // The listeners are removed because each one captures target and would keep the activity
    // reachable from its views.
    headImageView.setOnClickListener(null);
    headImageView = null;
    layoutDailyCheckInView.setOnClickListener(null);
    layoutDailyCheckInView = null;
    tripView.setOnClickListener(null);
    tripView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    userGuideView.setOnClickListener(null);
    userGuideView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
