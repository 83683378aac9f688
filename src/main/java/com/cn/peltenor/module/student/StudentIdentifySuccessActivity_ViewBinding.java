/*
 * Fills the four TextView fields of StudentIdentifySuccessActivity from a source view tree, and
 * nulls them again on unbind. No click listeners are set, so the binder keeps only the target.
 * Each lookup is required, so a missing id or a wrong view type fails at bind time. After the
 * first unbind, a second call throws.
 */
package com.cn.peltenor.module.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class StudentIdentifySuccessActivity_ViewBinding implements Unbinder {
  private StudentIdentifySuccessActivity target;

  @UiThread
  public StudentIdentifySuccessActivity_ViewBinding(StudentIdentifySuccessActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentIdentifySuccessActivity_ViewBinding(StudentIdentifySuccessActivity target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStudentId = Utils.findRequiredViewAsType(source, R.id.tv_studentId, "field 'tvStudentId'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'tvSchoolName'", TextView.class);
    target.tv_studentIdentify = Utils.findRequiredViewAsType(source, R.id.tv_studentIdentify, "field 'tv_studentIdentify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentIdentifySuccessActivity target = this.target;
    // The target is cleared below, so a repeated unbind is refused here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStudentId = null;
    target.tvSchoolName = null;
    target.tv_studentIdentify = null;
  }
}
