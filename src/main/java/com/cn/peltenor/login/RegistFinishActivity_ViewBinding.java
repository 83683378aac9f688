/*
 * Finds the four views of RegistFinishActivity under a source view and assigns them to its fields.
 * Clicks on regist_finish and immediately_use_bike go to target.click through a
 * DebouncingOnClickListener. Both clickable views are also kept in their own fields so unbind can
 * remove their listeners after it nulls the target's fields. A second unbind throws
 * IllegalStateException.
 */
package com.cn.peltenor.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;

public class RegistFinishActivity_ViewBinding implements Unbinder {
  private RegistFinishActivity target;

  /**
   * Holds the regist_finish view so unbind can detach its listener even after the target's field
   * is nulled.
   */
  private View view2131689712;

  private View view2131689713;

  @UiThread
  public RegistFinishActivity_ViewBinding(RegistFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistFinishActivity_ViewBinding(final RegistFinishActivity target, View source) {
    this.target = target;

    View view;
    target.registFinishTopbar = Utils.findRequiredViewAsType(source, R.id.regist_finish_topbar, "field 'registFinishTopbar'", TopBarView.class);
    // Found as a plain View first, so the same object can be cast into the field, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.regist_finish, "field 'registFinish' and method 'click'");
    target.registFinish = Utils.castView(view, R.id.regist_finish, "field 'registFinish'", ImageView.class);
    view2131689712 = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediately_use_bike, "field 'immediatelyUseBike' and method 'click'");
    target.immediatelyUseBike = Utils.castView(view, R.id.immediately_use_bike, "field 'immediatelyUseBike'", TextView.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.registInvite = Utils.findRequiredViewAsType(source, R.id.regist_invite, "field 'registInvite'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registFinishTopbar = null;
    target.registFinish = null;
    target.immediatelyUseBike = null;
    target.registInvite = null;

    // Removing the listeners drops those captured references to the activity, and the view fields
    // are then cleared as well.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
  }
}
