/*
 * Header view holder that shows a student's two privilege texts and a title picked by a flag. Its
 * fields are filled by the matching _ViewBinding class.
 */
package com.cn.peltenor.module.student;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.user.bean.Student;
import com.dorlaria.adapter.BaseViewHolder;

public class StudentIdentifyTopViewHolder extends BaseViewHolder {

  @BindView(R.id.tv_desc1)
  TextView tvDesc1;
  @BindView(R.id.tv_desc2)
  TextView tvDesc2;
  @BindView(R.id.tv_student_title)
  TextView tvStudentTitle;

  public StudentIdentifyTopViewHolder(View view) {
    super(view);
  }

  /**
   * When isStudent is true the title is studentIdentify_rule, and otherwise studentIdentify_not.
   * Both privilege texts are shown in either case. A null student throws.
   */
  public void bindStudent(Student student, boolean isStudent) {
    tvDesc1.setText(student.getPrivilege1());
    tvStudentTitle.setText(isStudent ? R.string.studentIdentify_rule : R.string.studentIdentify_not);
    tvDesc2.setText(student.getPrivilege2());
  }
}
