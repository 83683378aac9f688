/*
 * Copies three TextViews from an item view into a SysViewHolder's fields, failing if a required
 * view id is missing or has another type, and sets them back to null on unbind.
 */
package com.cn.peltenor.bike.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class SysAdapter$SysViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; it is null afterwards.
   */
  private SysAdapter.SysViewHolder target;

  @UiThread
  public SysAdapter$SysViewHolder_ViewBinding(SysAdapter.SysViewHolder target, View source) {
    this.target = target;

    target.sysTitle = Utils.findRequiredViewAsType(source, R.id.sys_title, "field 'sysTitle'", TextView.class);
    target.sysTime = Utils.findRequiredViewAsType(source, R.id.sys_time, "field 'sysTime'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysAdapter.SysViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysTitle = null;
    target.sysTime = null;
    target.textContent = null;
  }
}
