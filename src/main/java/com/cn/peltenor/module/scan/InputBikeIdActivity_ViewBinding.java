/*
 * Butter Knife binding for InputBikeIdActivity: it looks up and type-checks the id field, the
 * message text and the confirm button from the window's decor view. Confirm clicks go to
 * onViewClicked through a debouncing listener, and unbind undoes all of this.
 */
package com.cn.peltenor.module.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.widget.InputEditTextView;

public class InputBikeIdActivity_ViewBinding implements Unbinder {
  private InputBikeIdActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been cleared.
   */
  private View viewConfirm;

  @UiThread
  public InputBikeIdActivity_ViewBinding(InputBikeIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputBikeIdActivity_ViewBinding(final InputBikeIdActivity target, View source) {
    this.target = target;

    View view;
    target.etBikeId = Utils.findRequiredViewAsType(source, R.id.et_bikeId, "field 'etBikeId'", InputEditTextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that this same
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBikeIdActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBikeId = null;
    target.tv_text = null;
    target.btn_confirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
