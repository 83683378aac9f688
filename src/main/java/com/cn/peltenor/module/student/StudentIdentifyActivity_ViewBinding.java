/*
 * Binds the views of StudentIdentifyActivity from a source view tree into its fields, and sends
 * clicks on four views to its onViewClicked method. The binder keeps the target and each clicked
 * view so that unbind can null the fields and detach the listeners. It must be built on the UI
 * thread after the layout is in place, because every lookup is required and fails if the view is
 * absent. After the first unbind the binder is spent.
 */
package com.cn.peltenor.module.student;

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

public class StudentIdentifyActivity_ViewBinding implements Unbinder {
  private StudentIdentifyActivity target;

  private View viewFrontImg;

  private View viewHandImg;

  private View viewSubmit;

  private View viewSchool;

  @UiThread
  public StudentIdentifyActivity_ViewBinding(StudentIdentifyActivity target) {
    // The window's decor view is used as the source, so setContentView must already have run, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentIdentifyActivity_ViewBinding(final StudentIdentifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etStudentId = Utils.findRequiredViewAsType(source, R.id.et_studentId, "field 'etStudentId'", EditText.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'tvSchoolName'", TextView.class);
    // The front image is both a field and a click target, so it is first found as a plain View and
    // then cast. The View is also kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_frontImg, "field 'ivFrontImg' and method 'onViewClicked'");
    target.ivFrontImg = Utils.castView(view, R.id.iv_frontImg, "field 'ivFrontImg'", ImageView.class);
    viewFrontImg = view;
    // The debouncing listener drops a click that comes in quick succession after another. It
    // passes on the clicked view, so one handler on the activity can serve all four views by
    // checking which one was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_handImg, "field 'ivHandImg' and method 'onViewClicked'");
    target.ivHandImg = Utils.castView(view, R.id.iv_handImg, "field 'ivHandImg'", ImageView.class);
    viewHandImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_studentIdentify = Utils.findRequiredViewAsType(source, R.id.tv_studentIdentify, "field 'tv_studentIdentify'", TextView.class);
    // The school row and the submit button are only click targets and set no field on the
    // activity. Only their Views are kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_school, "method 'onViewClicked'");
    viewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentIdentifyActivity target = this.target;
    // A second call throws, because the target is cleared on the next line during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etStudentId = null;
    target.tvSchoolName = null;
    target.ivFrontImg = null;
    target.ivHandImg = null;
    target.tv_studentIdentify = null;

    // Removing the listeners stops these views from holding anonymous listeners that still refer
    // to the activity.
    viewFrontImg.setOnClickListener(null);
    viewFrontImg = null;
    viewHandImg.setOnClickListener(null);
    viewHandImg = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
