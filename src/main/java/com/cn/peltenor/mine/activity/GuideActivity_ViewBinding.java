/*
 * Binds GuideActivity's top bar and guide list with ButterKnife; no clicks are bound, so unbind
 * just nulls the two fields, once.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.ScrollListView;
import com.cn.peltenor.myview.TopBarView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the decor view, so both ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mineGuideTop = Utils.findRequiredViewAsType(source, R.id.mine_guide_top, "field 'mineGuideTop'", TopBarView.class);
    // Throws if guide_list is missing or not a ScrollListView.
    target.guideList = Utils.findRequiredViewAsType(source, R.id.guide_list, "field 'guideList'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineGuideTop = null;
    target.guideList = null;
  }
}
