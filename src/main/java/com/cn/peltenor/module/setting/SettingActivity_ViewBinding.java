/*
 * Butter Knife binding for SettingActivity: finds the logout button and five clickable rows in the
 * decor view and sends every click to the single onViewClicked(View) method, which tells them
 * apart by id. Each view is stored so unbind can detach its listener.
 */
package com.cn.peltenor.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per clicked view, since only the logout button is also a field on the activity.
   */
  private View viewLoginOut;

  private View viewClearCache;

  private View viewAboutUs;

  private View viewUserAgreement;

  private View viewDepositDesc;

  private View viewRechargeDesc;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The logout view is both stored in btnLoginOut and given a click listener; a missing id or
    // wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", TextView.class);
    viewLoginOut = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining rows are bound only for clicks, and each lookup reuses the local view
    // variable.
    view = Utils.findRequiredView(source, R.id.layout_clearCache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_aboutUs, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_userAgreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_deposit_desc, "method 'onViewClicked'");
    viewDepositDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recharge_desc, "method 'onViewClicked'");
    viewRechargeDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginOut = null;

    // Listeners are removed so the retained views no longer call back into the activity.
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewDepositDesc.setOnClickListener(null);
    viewDepositDesc = null;
    viewRechargeDesc.setOnClickListener(null);
    viewRechargeDesc = null;
  }
}
