/*
 * Binds the three TextView fields of StudentIdentifyTopViewHolder from a given view tree, and
 * nulls them on unbind. Unlike the activity binders, it has no one-argument constructor, because a
 * view holder has no window to take a decor view from, so the caller must pass the source view.
 * Each lookup is required.
 */
package com.cn.peltenor.module.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class StudentIdentifyTopViewHolder_ViewBinding implements Unbinder {
  private StudentIdentifyTopViewHolder target;

  @UiThread
  public StudentIdentifyTopViewHolder_ViewBinding(StudentIdentifyTopViewHolder target,
      View source) {
    // Lookups search inside source only, so the header ids must be within the view passed in.
    this.target = target;

    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvStudentTitle = Utils.findRequiredViewAsType(source, R.id.tv_student_title, "field 'tvStudentTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentIdentifyTopViewHolder target = this.target;
    // Refuses a second unbind, because the target was cleared during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.tvStudentTitle = null;
  }
}
