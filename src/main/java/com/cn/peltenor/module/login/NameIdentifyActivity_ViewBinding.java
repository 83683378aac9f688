/*
 * Connects NameIdentifyActivity's annotated fields and handlers to the views of its layout, and
 * undoes that link on unbind. The constructor looks up each required view and casts it. It
 * attaches text watchers to the two edit fields and a click listener to the confirm button,
 * keeping each view and watcher in fields. unbind uses those saved references to remove exactly
 * the listeners it added, then clears the activity's view fields.
 */
package com.cn.peltenor.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.module.login.widget.TextInputLayout;

public class NameIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private NameIdentifyActivity target;

  /**
   * Each view is kept with its watcher so unbind can remove that same watcher instance; a fresh
   * TextWatcher would not match it.
   */
  private View nameView;
  private TextWatcher nameWatcher;
  private View personIdView;
  private TextWatcher personIdWatcher;
  private View confirmView;

  @UiThread
  public NameIdentifyActivity_ViewBinding(NameIdentifyActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameIdentifyActivity_ViewBinding(final NameIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onNameTextChanged'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    nameView = view;
    // Only onTextChanged forwards to the activity, passing the same four arguments; the other two
    // callbacks do nothing.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    view = Utils.findRequiredView(source, R.id.et_person_id, "field 'etPersonId' and method 'onPersonIdTextChanged'");
    target.etPersonId = Utils.castView(view, R.id.et_person_id, "field 'etPersonId'", EditText.class);
    personIdView = view;
    personIdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPersonIdTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(personIdWatcher);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The two label layouts get no listeners, so they need only a typed lookup.
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", TextInputLayout.class);
    target.layout_person_id = Utils.findRequiredViewAsType(source, R.id.layout_person_id, "field 'layout_person_id'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameIdentifyActivity target = this.target;
    // A second unbind throws instead of running the removals again on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later unbind call hits the check above.
    this.target = null;

    target.etName = null;
    target.etPersonId = null;
    target.btnConfirm = null;
    target.layout_name = null;
    target.layout_person_id = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;
    ((TextView) personIdView).removeTextChangedListener(personIdWatcher);
    personIdWatcher = null;
    personIdView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
