/*
 * Butter Knife binding for FlashLightViewHolder: the constructor looks up btn_flash_light in the
 * source view, checks that it is a CheckBox and stores it on the holder, and unbind clears that
 * field again.
 */
package com.cn.peltenor.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class FlashLightViewHolder_ViewBinding implements Unbinder {
  private FlashLightViewHolder target;

  @UiThread
  public FlashLightViewHolder_ViewBinding(FlashLightViewHolder target, View source) {
    this.target = target;

    target.btnFlashLight = Utils.findRequiredViewAsType(source, R.id.btn_flash_light, "field 'btnFlashLight'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashLightViewHolder target = this.target;
    // A second unbind throws, because target was set to null on the first call, so callers must
    // unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFlashLight = null;
  }
}
