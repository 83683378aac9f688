/*
 * Connects AbnormalFragment to its three menu views. The constructor looks up each MineMenuView by
 * id in the inflated layout and stores it in the fragment field. unbind sets the fields back to
 * null. ButterKnife.bind in onCreateView builds this object.
 */
package com.cn.peltenor.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.MineMenuView;

public class AbnormalFragment_ViewBinding implements Unbinder {
  private AbnormalFragment target;

  @UiThread
  public AbnormalFragment_ViewBinding(AbnormalFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a MineMenuView. The field
    // name is used only in that message.
    target.mineAbnormalFeedback = Utils.findRequiredViewAsType(source, R.id.mine_abnormal_feedback, "field 'mineAbnormalFeedback'", MineMenuView.class);
    target.mineAbnormalAbnormal = Utils.findRequiredViewAsType(source, R.id.mine_abnormal_abnormal, "field 'mineAbnormalAbnormal'", MineMenuView.class);
    target.mineAbnormalGuide = Utils.findRequiredViewAsType(source, R.id.mine_abnormal_guide, "field 'mineAbnormalGuide'", MineMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalFragment target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineAbnormalFeedback = null;
    target.mineAbnormalAbnormal = null;
    target.mineAbnormalGuide = null;
  }
}
