/*
 * Sets SystemNoticeActivity's top bar and swipe list fields from views in its layout by id for
 * ButterKnife, and unbind clears them again.
 */
package com.cn.peltenor.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.swipe.SwipeRecyclerView;

public class SystemNoticeActivity_ViewBinding implements Unbinder {
  private SystemNoticeActivity target;

  @UiThread
  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target) {
    // Views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target, View source) {
    this.target = target;

    target.systemTop = Utils.findRequiredViewAsType(source, R.id.system_top, "field 'systemTop'", TopBarView.class);
    target.systemRecy = Utils.findRequiredViewAsType(source, R.id.system_recy, "field 'systemRecy'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNoticeActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemTop = null;
    target.systemRecy = null;
  }
}
