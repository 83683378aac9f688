/*
 * Looks up the phone-confirm screen's views from a root view, stores them in the activity's
 * fields, and routes their text changes and clicks to the activity's handlers. The phone and code
 * fields forward onTextChanged through a watcher, while the delete, confirm and law views share
 * one debounced onViewClicked handler. Each view that gets a listener is also kept here so unbind
 * can detach it. unbind may run only once; after it the activity's view fields are null.
 */
package com.cn.peltenor.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.module.login.widget.TextInputLayout;
import com.dorlaria.widget.AuthCodeButton;

public class PhoneConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PhoneConfirmActivity target;

  /**
   * These views and watchers are kept only so unbind can remove the exact listeners attached in
   * the constructor.
   */
  private View etPhoneView;
  private TextWatcher phoneWatcher;
  private View btnDeleteView;
  private View etCodeView;
  private TextWatcher codeWatcher;
  private View btnConfirmView;
  private View tvLawView;

  @UiThread
  public PhoneConfirmActivity_ViewBinding(PhoneConfirmActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneConfirmActivity_ViewBinding(final PhoneConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent; the quoted text names the field in that
    // error message.
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", TextInputLayout.class);
    target.layout_code = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layout_code'", TextInputLayout.class);
    // Found as a plain View first so the same reference can be cast for the field and also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onPhoneTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only onTextChanged is forwarded to the activity; the other two callbacks are left empty.
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    btnDeleteView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Delete, confirm and law all call the same onViewClicked, which must tell them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onCodeTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    etCodeView = view;
    codeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    // btnSendCode only fills a field and gets no listener here, so unbind has nothing to detach
    // for it.
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_sendCode, "field 'btnSendCode'", AuthCodeButton.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_law, "field 'tvLaw' and method 'onViewClicked'");
    target.tvLaw = Utils.castView(view, R.id.tv_law, "field 'tvLaw'", TextView.class);
    tvLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneConfirmActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later unbind fails the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so later use of them fails
    // with a null reference.
    target.layout_phone = null;
    target.layout_code = null;
    target.etPhone = null;
    target.btnDelete = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.btnConfirm = null;
    target.tvLaw = null;

    ((TextView) etPhoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    etPhoneView = null;
    // Detaching the click listeners drops their references back to the activity.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ((TextView) etCodeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    etCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvLawView.setOnClickListener(null);
    tvLawView = null;
  }
}
