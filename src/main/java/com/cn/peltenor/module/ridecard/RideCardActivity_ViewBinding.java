/*
 * Connects RideCardActivity to its views. The constructor looks up the card list by id and sends
 * clicks on the confirm button to onViewClicked; unbind detaches both and can run only once. The
 * one-argument form binds against the decor view, which holds the content only after
 * setContentView.
 */
package com.cn.peltenor.module.ridecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class RideCardActivity_ViewBinding implements Unbinder {
  private RideCardActivity target;

  private View confirmView;

  @UiThread
  public RideCardActivity_ViewBinding(RideCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideCardActivity_ViewBinding(final RideCardActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    // Debounced, so rapid repeat taps on confirm are dropped.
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
    RideCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops its reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
