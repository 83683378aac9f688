/*
 * Binds the four views that ExceptionDealWithActivity uses to its fields by id, and nulls them on
 * unbind. Binding happens once in a constructor. unbind() releases the activity reference and
 * clears every bound field, and calling it a second time throws.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.ScrollListView;
import com.cn.peltenor.myview.TopBarView;

public class ExceptionDealWithActivity_ViewBinding implements Unbinder {
  private ExceptionDealWithActivity target;

  @UiThread
  public ExceptionDealWithActivity_ViewBinding(ExceptionDealWithActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptionDealWithActivity_ViewBinding(ExceptionDealWithActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once, and the message names the quoted
    // field; fields bound earlier stay set when a later lookup fails.
    target.exceptionTop = Utils.findRequiredViewAsType(source, R.id.exception_top, "field 'exceptionTop'", TopBarView.class);
    target.exceptionRec = Utils.findRequiredViewAsType(source, R.id.exception_rec, "field 'exceptionRec'", ScrollListView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.call_phone, "field 'callPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExceptionDealWithActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so the guard above rejects any repeat call.
    this.target = null;

    target.exceptionTop = null;
    target.exceptionRec = null;
    target.phoneNumber = null;
    target.callPhone = null;
  }
}
