/*
 * Connects CenterFragment to its six menu views. The constructor looks up each MineMenuView by id
 * in the inflated layout and assigns it to the fragment field of the same name. unbind nulls all
 * six fields. ButterKnife.bind in onCreateView builds this object, so every id below must exist in
 * the layout that method inflates.
 */
package com.cn.peltenor.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.MineMenuView;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  @UiThread
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    // Throws if this id is missing or the view is not a MineMenuView. The quoted field name is
    // used only in that error text.
    target.mineCenterAccount = Utils.findRequiredViewAsType(source, R.id.mine_center_account, "field 'mineCenterAccount'", MineMenuView.class);
    target.mineCenterBike = Utils.findRequiredViewAsType(source, R.id.mine_center_bike, "field 'mineCenterBike'", MineMenuView.class);
    target.mineCenterNews = Utils.findRequiredViewAsType(source, R.id.mine_center_news, "field 'mineCenterNews'", MineMenuView.class);
    target.mineCenterInvite = Utils.findRequiredViewAsType(source, R.id.mine_center_invite, "field 'mineCenterInvite'", MineMenuView.class);
    target.mineCenterLevel = Utils.findRequiredViewAsType(source, R.id.mine_center_level, "field 'mineCenterLevel'", MineMenuView.class);
    target.mineCenterCredit = Utils.findRequiredViewAsType(source, R.id.mine_center_credit, "field 'mineCenterCredit'", MineMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // The binding can be cleared only once. After target is set to null, any further call throws
    // here before touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineCenterAccount = null;
    target.mineCenterBike = null;
    target.mineCenterNews = null;
    target.mineCenterInvite = null;
    target.mineCenterLevel = null;
    target.mineCenterCredit = null;
  }
}
