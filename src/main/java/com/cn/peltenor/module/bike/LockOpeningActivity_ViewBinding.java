/*
 * Butter Knife binding for the lock-opening screen: the constructors look up four views in the
 * activity's layout and assign them to its fields, and unbind clears those fields. A missing id or
 * a wrong view type throws at bind time.
 */
package com.cn.peltenor.module.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class LockOpeningActivity_ViewBinding implements Unbinder {
  private LockOpeningActivity target;

  @UiThread
  public LockOpeningActivity_ViewBinding(LockOpeningActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockOpeningActivity_ViewBinding(LockOpeningActivity target, View source) {
    this.target = target;

    target.ivBikeLoading = Utils.findRequiredViewAsType(source, R.id.iv_bike_loading, "field 'ivBikeLoading'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ZzHorizontalProgressBar.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockOpeningActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBikeLoading = null;
    target.tvProgress = null;
    target.progressBar = null;
    target.tvNotice = null;
  }
}
