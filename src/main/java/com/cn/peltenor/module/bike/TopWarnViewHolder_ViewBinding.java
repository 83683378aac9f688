/*
 * Butter Knife binding for the warning banner: it finds the container, the message text and the
 * button under the given root, assigns them to the holder, and unbind nulls all three.
 */
package com.cn.peltenor.module.bike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class TopWarnViewHolder_ViewBinding implements Unbinder {
  private TopWarnViewHolder target;

  @UiThread
  public TopWarnViewHolder_ViewBinding(TopWarnViewHolder target, View source) {
    this.target = target;

    target.layout_warn = Utils.findRequiredView(source, R.id.layout_warn, "field 'layout_warn'");
    target.tv_warn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tv_warn'", TextView.class);
    target.btn_warn = Utils.findRequiredViewAsType(source, R.id.btn_warn, "field 'btn_warn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWarnViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_warn = null;
    target.tv_warn = null;
    target.btn_warn = null;
  }
}
