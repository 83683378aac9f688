/*
 * Binds the rules screen's single title bar field to its view under a root view, and nulls it on
 * unbind. Without a root, the window's decor view is used. A missing view, or one of another type,
 * makes Butter Knife throw.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target, View source) {
    this.target = target;

    target.ruleTop = Utils.findRequiredViewAsType(source, R.id.rule_top, "field 'ruleTop'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    // A second unbind finds no activity left and throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleTop = null;
  }
}
