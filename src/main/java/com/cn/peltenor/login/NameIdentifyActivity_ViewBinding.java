/*
 * Binds NameIdentifyActivity's views with ButterKnife: the constructor finds each view in the
 * source tree, stores it in the target's field and routes taps on auth_code and start_auth to
 * target.click. unbind clears those fields and listeners and may run only once per binding.
 */
package com.cn.peltenor.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.TopBarView;

public class NameIdentifyActivity_ViewBinding implements Unbinder {
  private NameIdentifyActivity target;

  private View view2131689720;

  private View view2131689722;

  @UiThread
  public NameIdentifyActivity_ViewBinding(NameIdentifyActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameIdentifyActivity_ViewBinding(final NameIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.cardidNumber = Utils.findRequiredViewAsType(source, R.id.cardid_number, "field 'cardidNumber'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.messageCode = Utils.findRequiredViewAsType(source, R.id.message_code, "field 'messageCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auth_code, "field 'authCode' and method 'click'");
    target.authCode = Utils.castView(view, R.id.auth_code, "field 'authCode'", TextView.class);
    // Kept so unbind can detach this listener.
    view2131689720 = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.codeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_auth, "field 'startAuth' and method 'click'");
    target.startAuth = Utils.castView(view, R.id.start_auth, "field 'startAuth'", ImageView.class);
    view2131689722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.identifyTopBar = Utils.findRequiredViewAsType(source, R.id.identify_top_bar, "field 'identifyTopBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameIdentifyActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardidNumber = null;
    target.userName = null;
    target.messageCode = null;
    target.authCode = null;
    target.codeLl = null;
    target.startAuth = null;
    target.identifyTopBar = null;

    // Detaching the listeners keeps the views from holding the activity through target.click.
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689722.setOnClickListener(null);
    view2131689722 = null;
  }
}
