/*
 * Binds the three views that EditNameActivity uses to its fields by id, and clears them again on
 * unbind. The binder keeps a reference to the activity until unbind() runs, and unbind() may run
 * only once.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // With no source view given, lookups search the window's decor view, so the activity's content
    // layout must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has a different
    // type, so removing one of these ids from the layout makes binding fail here.
    target.mineEditTop = Utils.findRequiredViewAsType(source, R.id.mine_edit_top, "field 'mineEditTop'", TopBarView.class);
    target.mineEditName = Utils.findRequiredViewAsType(source, R.id.mine_edit_name, "field 'mineEditName'", EditText.class);
    target.mineEditSubmit = Utils.findRequiredViewAsType(source, R.id.mine_edit_submit, "field 'mineEditSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind() call hit the exception above.
    this.target = null;

    target.mineEditTop = null;
    target.mineEditName = null;
    target.mineEditSubmit = null;
  }
}
