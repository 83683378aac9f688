/*
 * Connects MineActivity's annotated view fields to the views in its layout, and clears them again.
 * The two-argument constructor finds each id under the given root, checks the view's type and
 * assigns it to the field; if an id is absent, the error message names the field. The one-argument
 * form uses the window's decor view as that root. unbind drops the target reference before nulling
 * every field, so a second call throws.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.CustomViewPager;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it and uses it to detect a repeated
   * unbind.
   */
  private MineActivity target;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // The decor view contains the content view, so every id inflated from the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    // Each lookup checks that the found view has the field's type, e.g. RelativeLayout here,
    // before assigning it.
    target.minePicRelative = Utils.findRequiredViewAsType(source, R.id.mine_pic_relative, "field 'minePicRelative'", RelativeLayout.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineScore = Utils.findRequiredViewAsType(source, R.id.mine_score, "field 'mineScore'", LinearLayout.class);
    // mineView is declared as a plain View, so it is fetched without a type check.
    target.mineView = Utils.findRequiredView(source, R.id.mine_view, "field 'mineView'");
    target.mineBackground = Utils.findRequiredViewAsType(source, R.id.mine_background, "field 'mineBackground'", RelativeLayout.class);
    // The pager must be a CustomViewPager, not just any ViewPager, for this lookup to pass.
    target.minePager = Utils.findRequiredViewAsType(source, R.id.mine_pager, "field 'minePager'", CustomViewPager.class);
    target.minePagerCenterText = Utils.findRequiredViewAsType(source, R.id.mine_pager_center_text, "field 'minePagerCenterText'", TextView.class);
    target.minePagerCenterTextE = Utils.findRequiredViewAsType(source, R.id.mine_pager_center_text_e, "field 'minePagerCenterTextE'", TextView.class);
    target.minePagerCenter = Utils.findRequiredViewAsType(source, R.id.mine_pager_center, "field 'minePagerCenter'", LinearLayout.class);
    target.minePagerAbnormalText = Utils.findRequiredViewAsType(source, R.id.mine_pager_abnormal_text, "field 'minePagerAbnormalText'", TextView.class);
    target.minePagerAbnormalTextE = Utils.findRequiredViewAsType(source, R.id.mine_pager_abnormal_text_e, "field 'minePagerAbnormalTextE'", TextView.class);
    target.minePagerAbnormal = Utils.findRequiredViewAsType(source, R.id.mine_pager_abnormal, "field 'minePagerAbnormal'", LinearLayout.class);
    target.mineDelta = Utils.findRequiredViewAsType(source, R.id.mine_delta, "field 'mineDelta'", ImageView.class);
    target.mineReturn = Utils.findRequiredViewAsType(source, R.id.mine_return, "field 'mineReturn'", ImageView.class);
    target.mineHeadOut = Utils.findRequiredViewAsType(source, R.id.mine_head_out, "field 'mineHeadOut'", ImageView.class);
    target.mineHeadIn = Utils.findRequiredViewAsType(source, R.id.mine_head_in, "field 'mineHeadIn'", ImageView.class);
    target.mineCredit = Utils.findRequiredViewAsType(source, R.id.mine_credit, "field 'mineCredit'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // Guards against unbinding twice; the target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call takes the exception path above.
    this.target = null;

    // Nulling each field removes the activity's references to its views after unbinding.
    target.minePicRelative = null;
    target.mineName = null;
    target.mineScore = null;
    target.mineView = null;
    target.mineBackground = null;
    target.minePager = null;
    target.minePagerCenterText = null;
    target.minePagerCenterTextE = null;
    target.minePagerCenter = null;
    target.minePagerAbnormalText = null;
    target.minePagerAbnormalTextE = null;
    target.minePagerAbnormal = null;
    target.mineDelta = null;
    target.mineReturn = null;
    target.mineHeadOut = null;
    target.mineHeadIn = null;
    target.mineCredit = null;
    target.tvCredit = null;
  }
}
