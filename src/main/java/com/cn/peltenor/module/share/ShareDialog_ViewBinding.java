/*
 * Binds ShareDialog's views. It finds the recycler and the cancel button in the inflated layout,
 * assigns the recycler to the dialog's field, and routes cancel clicks to onViewClicked. unbind
 * undoes this exactly once.
 */
package com.cn.peltenor.module.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Kept so unbind can detach the click listener from the cancel button.
   */
  private View btnCancelView;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is missing or has the wrong type, so the
    // layout must contain a RecyclerView with this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so cancel fires once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // Nulling the target makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
