/*
 * Binds the message screen's top bar and swipe list into MyMessageActivity's fields with
 * ButterKnife's Utils lookups, and clears them again in unbind. unbind may run only once, because
 * it drops the target.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.swipe.SwipeRecyclerView;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // Uses the window's decor view as the search root, so both views must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    target.messageTopBar = Utils.findRequiredViewAsType(source, R.id.message_top_bar, "field 'messageTopBar'", TopBarView.class);
    target.messageSwipe = Utils.findRequiredViewAsType(source, R.id.message_swipe, "field 'messageSwipe'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTopBar = null;
    target.messageSwipe = null;
  }
}
