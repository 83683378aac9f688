/*
 * Binds SchoolActivity's recycler and empty view. The one-argument constructor uses the window's
 * decor view as the root, so it must run after setContentView. unbind nulls both fields and
 * refuses a second call.
 */
package com.cn.peltenor.module.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.dorlaria.widget.EmptyView;

public class SchoolActivity_ViewBinding implements Unbinder {
  private SchoolActivity target;

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    // Searches from the decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain a RecyclerView and an EmptyView with
    // these ids, or binding throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
