/*
 * Shows a confirmed student identification. The start method puts a Student into the intent, and
 * onCreate reads it back. The top header is filled through StudentIdentifyTopViewHolder with the
 * identified title, and the rows are filled with the user's name, card number and school name. A
 * link in the rules text opens the identification rules page in a WebViewActivity.
 */
package com.cn.peltenor.module.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.user.bean.Student;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.util.ViewUtils;

/**
 * 学生认证成功
 */
public class StudentIdentifySuccessActivity extends BaseActivity {

    /**
     * The extra key "student" must match the key read in onCreate, and Student must be Parcelable
     * for getParcelableExtra to read it back.
     */
    public static void start(Context context, Student student) {
        Intent intent = new Intent(context, StudentIdentifySuccessActivity.class);
        intent.putExtra("student", student);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_studentId)
    TextView tvStudentId;
    @BindView(R.id.tv_schoolName)
    TextView tvSchoolName;
    @BindView(R.id.tv_studentIdentify)
    TextView tv_studentIdentify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_identify_success);
        // Binding has to follow setContentView so that the annotated views exist to be found.
        ButterKnife.bind(this);
        setTitle(R.string.studentIdentify);

        ViewUtils.setLinkText(tv_studentIdentify, R.string.watch_studentIdentify_rule, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startWithUrl(StudentIdentifySuccessActivity.this,
                        "http://cdn.app.example/static/student-identification-rules.html");
            }
        });

        // The activity relies on being opened through start. Without the extra this value is null,
        // and bindStudent and the setText calls below fail.
        Student student = getIntent().getParcelableExtra("student");
        // The holder is given the whole window's views to bind its header fields from. Passing
        // true selects the identified title rather than the not-identified one.
        StudentIdentifyTopViewHolder topViewHolder = new StudentIdentifyTopViewHolder(getWindow().getDecorView());
        topViewHolder.bindStudent(student, true);
        // The name comes from the stored user, not from the Student object.
        tvName.setText(UserUtils.getUserName());
        tvStudentId.setText(student.getStudentCardNumber());
        tvSchoolName.setText(student.getSchoolName());
    }
}
