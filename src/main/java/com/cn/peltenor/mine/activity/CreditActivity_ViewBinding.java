/*
 * Binds CreditActivity's list and two image buttons with ButterKnife, sending taps on back and
 * rule to target.click; unbind nulls the fields and detaches both listeners, and works once.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.swipe.SwipeRecyclerView;

public class CreditActivity_ViewBinding implements Unbinder {
  private CreditActivity target;

  private View view2131689780;
  private View view2131689781;

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target) {
    // Uses the decor view as the root, so every id must be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditActivity_ViewBinding(final CreditActivity target, View source) {
    this.target = target;

    View view;
    // The recyclerView field is found by the id mine_trip; the layout must keep that id or binding
    // throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_trip, "field 'recyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'click'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131689780 = view;
    // Debounced: repeat taps are ignored until a posted reset runs, so click sees one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "field 'rule' and method 'click'");
    target.rule = Utils.castView(view, R.id.rule, "field 'rule'", ImageView.class);
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditActivity target = this.target;
    // Second calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.back = null;
    target.rule = null;

    // Detached so the views no longer reference the activity through the listeners.
    view2131689780.setOnClickListener(null);
    view2131689780 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
  }
}
