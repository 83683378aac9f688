/*
 * Binds PhoneConfirmActivity's views with ButterKnife. The constructor finds each view under the
 * source, stores it in the target's field, and sends taps on get_code, confirm_check,
 * regist_protocal and start_confirm to the single target.click, which must tell them apart by view
 * id. unbind nulls every field, detaches the four listeners and works only once.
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

public class PhoneConfirmActivity_ViewBinding implements Unbinder {
  private PhoneConfirmActivity target;

  private View view2131689700;

  private View view2131689704;

  private View view2131689705;

  private View view2131689706;

  @UiThread
  public PhoneConfirmActivity_ViewBinding(PhoneConfirmActivity target) {
    // Uses the decor view as the search root, so all ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneConfirmActivity_ViewBinding(final PhoneConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent or of a different class, naming the field in the
    // message.
    target.phoneConfirmTopBar = Utils.findRequiredViewAsType(source, R.id.phone_confirm_top_bar, "field 'phoneConfirmTopBar'", TopBarView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    // Clickable views are found untyped first and cast afterwards, and that same view object gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'click'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    // Each clickable view is remembered in its own field so unbind can remove its listener.
    view2131689700 = view;
    // Debounced: after one click, others are ignored until a posted reset runs, so a quick double
    // tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.codeTextTime = Utils.findRequiredViewAsType(source, R.id.code_text_time, "field 'codeTextTime'", TextView.class);
    target.codeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
    target.codeNumber = Utils.findRequiredViewAsType(source, R.id.code_number, "field 'codeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_check, "field 'confirmCheck' and method 'click'");
    target.confirmCheck = Utils.castView(view, R.id.confirm_check, "field 'confirmCheck'", ImageView.class);
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_protocal, "field 'registProtocal' and method 'click'");
    target.registProtocal = Utils.castView(view, R.id.regist_protocal, "field 'registProtocal'", ImageView.class);
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_confirm, "field 'startConfirm' and method 'click'");
    target.startConfirm = Utils.castView(view, R.id.start_confirm, "field 'startConfirm'", ImageView.class);
    view2131689706 = view;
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
    PhoneConfirmActivity target = this.target;
    // The binding is one-shot: target is cleared just below, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected even if the activity object lives
    // on.
    target.phoneConfirmTopBar = null;
    target.phoneNumber = null;
    target.getCode = null;
    target.codeTextTime = null;
    target.codeLl = null;
    target.codeNumber = null;
    target.confirmCheck = null;
    target.registProtocal = null;
    target.startConfirm = null;

    // Removing the listeners drops the views' path back to the activity.
    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
