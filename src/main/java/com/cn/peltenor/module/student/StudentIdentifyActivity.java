/*
 * A student identification form. The user enters a student ID, picks a school through
 * SchoolActivity, and supplies two card photos (the front of the card and the user holding it),
 * each from the camera or the gallery. A ChooseImageDialog tag selects which photo slot a choice
 * fills. The request codes route both permission callbacks and activity results back to that slot.
 * On submit, the fields are validated, each photo is uploaded in turn until all have URLs, and
 * then the certification is sent. Success shows a dialog that closes the screen. The photos, the
 * school and the pending camera file survive recreation through saved instance state.
 */
package com.cn.peltenor.module.student;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.common.bean.UploadResult;
import com.cn.peltenor.module.common.repository.CommonRepositoryImpl;
import com.cn.peltenor.module.student.bean.School;
import com.cn.peltenor.module.student.data.StudentDataSourceImpl;
import com.cn.peltenor.module.user.ChooseImageDialog;
import com.cn.peltenor.module.user.bean.Student;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.dialog.CommonDialog;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.photo.PhotoUtils;
import com.dorlaria.util.ResourceUtils;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.UriUtils;
import com.dorlaria.util.ViewUtils;

import io.reactivex.functions.Consumer;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StudentIdentifyActivity extends BaseActivity implements ChooseImageDialog.ChooseImageListener{

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_schoolName)
    TextView tvSchoolName;
    @BindView(R.id.iv_frontImg)
    ImageView ivFrontImg;
    @BindView(R.id.iv_handImg)
    ImageView ivHandImg;
    @BindView(R.id.et_studentId)
    EditText etStudentId;
    @BindView(R.id.tv_studentIdentify)
    TextView tv_studentIdentify;
    /**
     * Set from SchoolActivity's result or restored state. It must be non-null to submit, because
     * its id is sent.
     */
    private School school;
    /**
     * Null until a photo is chosen for this slot. Submit refuses while either photo is null.
     */
    private File frontPhoto;
    private File handPhoto;
    /** The file the camera writes to; it becomes the photo only when the camera returns one. */
    private File cameraPhoto;
    /**
     * Holds the success dialog, so onDestroy can dismiss it if it is still showing.
     */
    private CommonDialog progressDialog;

    /**
     * The student is passed as a Parcelable extra and read back in onCreate for the header view.
     */
    public static void start(Context context, Student student) {
        Intent intent = new Intent(context, StudentIdentifyActivity.class);
        intent.putExtra("student", student);
        context.startActivity(intent);
    }

    private static final int REQUEST_FRONT_PHOTO = 222;
    private static final int REQUEST_HAND_PHOTO = 111;
    private static final int REQUEST_FRONT_GALLERY = 333;
    private static final int REQUEST_HAND_GALLERY = 444;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_identify);
        setTitle(R.string.studentIdentify);
        // The header is bound from the decor view using the student passed in the launching
        // intent.
        StudentIdentifyTopViewHolder topViewHolder = new StudentIdentifyTopViewHolder(getWindow().getDecorView());
        Student student = getIntent().getParcelableExtra("student");
        topViewHolder.bindStudent(student, false);
        tvName.setText(UserUtils.getName());
        // Turns part of the description into a link that opens the identification rules in
        // WebViewActivity.
        ViewUtils.setLinkText(tv_studentIdentify, R.string.studentIdentify_desc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWithUrl(StudentIdentifyActivity.this,
                        "http://cdn.cycling.example/static/student-identification-rules.html");
            }
        });

        // Photo files and the chosen school are restored. A camera result can arrive after
        // recreation, and it relies on cameraPhoto still naming the file the camera wrote to.
        if (savedInstanceState != null) {
            frontPhoto = (File) savedInstanceState.getSerializable(SchoolImageKeys.KEY_SCHOOL_HEAD_IMG);
            if (frontPhoto != null) {
                loadImage(frontPhoto, ivFrontImg);
            }
            handPhoto = (File) savedInstanceState.getSerializable(SchoolImageKeys.KEY_SCHOOL_HEAD_IMG_HAND);
            if (handPhoto != null) {
                loadImage(handPhoto, ivHandImg);
            }
            school = savedInstanceState.getParcelable("school");
            cameraPhoto = (File) savedInstanceState.getSerializable("cameraPhoto");
        }
        // Does nothing when no school has been chosen or restored yet.
        showSchoolName();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or the photos are lost on recreation.
        outState.putSerializable(SchoolImageKeys.KEY_SCHOOL_HEAD_IMG, frontPhoto);
        outState.putSerializable(SchoolImageKeys.KEY_SCHOOL_HEAD_IMG_HAND, handPhoto);
        outState.putParcelable("school", school);
        outState.putSerializable("cameraPhoto", cameraPhoto);
    }

    @OnClick({R.id.layout_school, R.id.iv_frontImg, R.id.iv_handImg, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_school:
                // Request code 1 is the value onActivityResult checks for the school result.
                SchoolActivity.start(this, 1);
                break;
            case R.id.iv_frontImg: // 点击学生证照片（正面）
                ChooseImageDialog dialog = ChooseImageDialog.newInstance();
                dialog.setListener(this);
                // The tag tells onTakePhoto/onChooseImage which photo the choice is for.
                dialog.show(getSupportFragmentManager(), SchoolImageKeys.KEY_SCHOOL_HEAD_IMG);
                break;
            case R.id.iv_handImg: // 点击手持学生证
                dialog = ChooseImageDialog.newInstance();
                dialog.setListener(this);
                dialog.show(getSupportFragmentManager(), SchoolImageKeys.KEY_SCHOOL_HEAD_IMG_HAND);
                break;
            case R.id.btn_submit:
                // The text is trimmed first, so an ID made only of spaces counts as empty.
                String studentId = ViewUtils.getTrimmedText(etStudentId);
                // The checks run in order: ID, school, front photo, hand photo. The first one that
                // fails shows a toast and stops the submit.
                if (TextUtils.isEmpty(studentId)) {
                    ToastUtils.show(R.string.studentId_hint);
                    break;
                }
                if (school == null) {
                    ToastUtils.show(R.string.school_hint);
                    break;
                }
                if (frontPhoto == null) {
                    ToastUtils.show("请上传学生证件照");
                    break;
                }
                if (handPhoto == null) {
                    ToastUtils.show("请上传手持学生证件照");
                    break;
                }
                // The keys are the field names passed to submitCertification. Each UploadResult
                // starts with a local file and no URL, so every submit uploads both photos again.
                Map<String, UploadResult> photos = new HashMap<>();
                photos.put("cardPhoto", new UploadResult(frontPhoto));
                photos.put("handCardPhoto", new UploadResult(handPhoto));
                // Every end of the upload and submit chain, whether success or error, calls onHide
                // to match this call.
                onShow();
                uploadAndSubmit(studentId, photos);
                break;
        }
    }

    // 逐张上传尚无地址的照片，全部上传后再提交认证
    private void uploadAndSubmit(final String studentId, final Map<String, UploadResult> photos) {
        // Each pass uploads the first entry still lacking a URL and returns. The success callback
        // then runs the pass again. With two photos, pass one uploads one photo, pass two uploads
        // the other, and pass three finds both URLs and submits. The upload order follows HashMap
        // iteration, not insertion order.
        for (final Map.Entry<String, UploadResult> entry : photos.entrySet()) {
            final String key = entry.getKey();
            final UploadResult photo = entry.getValue();
            if (TextUtils.isEmpty(photo.getUrl())) {
                addDisposable(new CommonRepositoryImpl().uploadImage(photo.getFile(), true)
                        .subscribe(new Consumer<UploadResult>() {
                            @Override
                            public void accept(UploadResult uploadResult) throws Exception {
                                photo.setUrl(uploadResult.getUrl());
                                photos.put(key, photo);
                                uploadAndSubmit(studentId, photos);
                            }
                        }, new ErrorHandler() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                super.accept(e);
                                // A failed upload ends the chain, so no submission is made.
                                onHide();
                            }
                        }));
                // Only one upload is in flight at a time. The loop resumes through the recursive
                // call.
                return;
            }
        }
        // Reached only when every entry has a URL. The school id is sent as a string.
        addDisposable(new StudentDataSourceImpl().submitCertification(studentId, String.valueOf(school.getSchoolId()), photos)
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) throws Exception {
                        onHide();
                        if (httpResult.isSuccess()) {
                            showSuccessDialog();
                        } else {
                            ToastUtils.show("认证失败");
                        }
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        super.accept(e);
                        onHide();
                    }
                }));
    }

    public void showSuccessDialog() {
        progressDialog = new CommonDialog.Builder(this)
                .setTitle("提交成功")
                .setCancelable(false)
                .setMode(1)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setMessage(R.string.studentIdentify_submit_success)
                .buildAndShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive its activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) { // 学校列表返回的结果
            // SchoolActivity always attaches an intent with RESULT_OK, so data is non-null here.
            school = data.getParcelableExtra("school");
            showSchoolName();
        }
        // Request code 1 has no case in this switch, so the school result is handled only once.
        // Cancelled results change nothing, including cameraPhoto.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FRONT_PHOTO://学生证件照（正面）
                    // The camera writes into the file created before launch.
                    frontPhoto = cameraPhoto;
                    loadImage(frontPhoto, ivFrontImg);
                    break;
                case REQUEST_HAND_PHOTO: //手机手持学生证
                    handPhoto = cameraPhoto;
                    loadImage(handPhoto, ivHandImg);
                    break;
                case REQUEST_FRONT_GALLERY:
                    // The gallery URI is resolved to a file path. An empty path keeps whatever
                    // photo was chosen before.
                    String filePath = UriUtils.getPath(getApplicationContext(), data.getData());
                    if (!TextUtils.isEmpty(filePath)) {
                        frontPhoto = new File(filePath);
                        loadImage(frontPhoto, ivFrontImg);
                    }
                    break;
                case REQUEST_HAND_GALLERY:
                    filePath = UriUtils.getPath(getApplicationContext(), data.getData());
                    if (!TextUtils.isEmpty(filePath)) {
                        handPhoto = new File(filePath);
                        loadImage(handPhoto, ivHandImg);
                    }
                    break;
            }
        }
    }

    private void loadImage(File imageFile, ImageView imageView) {
        // Shows the default image while loading and if the file fails to load, cropped to fill the
        // view.
        Glide.with(this)
                .load(imageFile)
                .placeholder(R.drawable.image_default)
                .error(R.drawable.image_default)
                .centerCrop()
                .into(imageView);
    }

    private void showSchoolName() {
        if (school != null) {
            tvSchoolName.setText(school.getSchoolName());
        }
    }

    @Override
    public void onTakePhoto(String tag) {
        // The tag is the one passed to dialog.show. Unknown tags are ignored.
        switch (tag) {
            case SchoolImageKeys.KEY_SCHOOL_HEAD_IMG: // 学生证件照（正面）
                takeFrontPhoto();
                break;
            case SchoolImageKeys.KEY_SCHOOL_HEAD_IMG_HAND: // 手机手持学生证
                takeHandPhoto();
                break;
        }
    }

    /**
     * The camera flows need storage and camera access. The gallery flows request only the two
     * storage permissions.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};

    /**
     * After EasyPermissions reports that all permissions for REQUEST_FRONT_PHOTO are granted, it
     * calls this method again, so the camera opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_FRONT_PHOTO)
    public void takeFrontPhoto() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // A new file is created for each launch. Because cameraPhoto is overwritten, a later
            // camera result always refers to the most recent launch.
            cameraPhoto = PhotoUtils.createPhotoFile();
            PhotoUtils.takePhoto(this, cameraPhoto, REQUEST_FRONT_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, ResourceUtils.getString(this, R.string.prem_takePhoto), REQUEST_FRONT_PHOTO, permissions);
        }
    }

    @AfterPermissionGranted(REQUEST_HAND_PHOTO)
    public void takeHandPhoto() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            cameraPhoto = PhotoUtils.createPhotoFile();
            PhotoUtils.takePhoto(this, cameraPhoto, REQUEST_HAND_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, ResourceUtils.getString(this, R.string.prem_takePhoto), REQUEST_HAND_PHOTO, permissions);
        }
    }

    @Override
    public void onChooseImage(String tag) {
        switch (tag) {
            case SchoolImageKeys.KEY_SCHOOL_HEAD_IMG: // 学生证件照（正面）
                chooseFrontPhoto();
                break;
            case SchoolImageKeys.KEY_SCHOOL_HEAD_IMG_HAND: // 手机手持学生证
                chooseHandPhoto();
                break;
        }
    }

    /**
     * EasyPermissions calls this method again once the storage permissions for
     * REQUEST_FRONT_GALLERY are granted.
     */
    @AfterPermissionGranted(REQUEST_FRONT_GALLERY)
    public void chooseFrontPhoto() {
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permission)) {
            PhotoUtils.choosePhoto(this, REQUEST_FRONT_GALLERY);
        } else {
            EasyPermissions.requestPermissions(this, "云途出行需要获取您设备上的照片、媒体内容和文件", REQUEST_FRONT_GALLERY, permission);
        }
    }

    /**
     * The same flow as chooseFrontPhoto. The REQUEST_HAND_GALLERY code routes the result to the
     * hand photo.
     */
    @AfterPermissionGranted(REQUEST_HAND_GALLERY)
    public void chooseHandPhoto() {
        String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permission)) {
            PhotoUtils.choosePhoto(this, REQUEST_HAND_GALLERY);
        } else {
            EasyPermissions.requestPermissions(this, "云途出行需要获取您设备上的照片、媒体内容和文件", REQUEST_HAND_GALLERY, permission);
        }
    }
}
