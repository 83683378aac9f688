/*
 * Binds AccountDetailActivity's top bar and swipe list with ButterKnife; there are no click
 * bindings, so unbind only nulls the two fields.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.swipe.SwipeRecyclerView;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // Searches the window's decor view, so both ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TopBarView.
    target.accountDetailTop = Utils.findRequiredViewAsType(source, R.id.account_detail_top, "field 'accountDetailTop'", TopBarView.class);
    target.accountSwipe = Utils.findRequiredViewAsType(source, R.id.account_swipe, "field 'accountSwipe'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountDetailTop = null;
    target.accountSwipe = null;
  }
}
