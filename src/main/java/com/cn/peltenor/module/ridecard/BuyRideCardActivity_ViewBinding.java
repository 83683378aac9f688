/*
 * Connects BuyRideCardActivity to its views. The constructor looks up the grid by id and wires the
 * confirm button to onViewClicked, and unbind reverses both, after which the instance cannot be
 * reused. The one-argument constructor binds against the window's decor view, so setContentView
 * must have run first.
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

public class BuyRideCardActivity_ViewBinding implements Unbinder {
  private BuyRideCardActivity target;

  private View buttonView;

  @UiThread
  public BuyRideCardActivity_ViewBinding(BuyRideCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyRideCardActivity_ViewBinding(final BuyRideCardActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks this id or if the view found is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener.
    buttonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, which guards
    // onViewClicked against a rapid double tap.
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
    BuyRideCardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The listener holds target, so removing it lets the activity be released.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
