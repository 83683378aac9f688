/*
 * Feedback screen where the user enters a bike code, either typed or scanned, picks one feedback
 * type from a two-column grid, attaches a photo and optional text, and then submits. Feedback
 * types come from feedbackService only when a user is logged in, and the first type returned is
 * preselected. The photo is kept in photoFile, which the PhotoManager result listener sets or the
 * saved-state bundle restores. Submission is refused until the code, the type and the photo are
 * all present. Scan, camera and gallery actions each check runtime permissions first and run again
 * through their @AfterPermissionGranted methods once the permissions are granted.
 */
package com.cn.peltenor.module.feedback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.feedback.bean.FeedbackType;
import com.cn.peltenor.module.login.model.LoginRepository;
import com.cn.peltenor.module.login.model.LoginRepositoryImpl;
import com.cn.peltenor.module.scan.ScanActivity;
import com.cn.peltenor.module.user.ChooseImageDialog;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.OnItemClickListener;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.photo.PhotoManager;
import com.dorlaria.util.ResourceUtils;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ViewUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives the image dialog's take-photo and choose-image callbacks through ChooseImageListener,
 * and grid item taps through OnItemClickListener.
 */
public class FeedBackActivity extends BaseActivity
        implements ChooseImageDialog.ChooseImageListener, OnItemClickListener {

    @BindView(R.id.tv_bike_code)
    EditText etBikeCode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.et_extra_info)
    EditText etExtraInfo;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    /**
     * Upper bound for the remaining-characters counter, read from an integer resource during
     * binding.
     */
    @BindInt(R.integer.feedback_max_length)
    int max_text_num;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private FeedbackTypeAdapter adapter;
    /**
     * Owns the camera and gallery flows. Its state is saved and restored alongside photoFile so
     * that a pending pick survives activity recreation.
     */
    private PhotoManager imagePicker;
    /**
     * Null until a photo is picked or restored; while it is null, submit stops with the
     * photo-empty toast.
     */
    private File photoFile;
    /**
     * Serves both the type list and the submit call, despite its type name.
     */
    private LoginRepository feedbackService = new LoginRepositoryImpl();

    /**
     * Bundle key under which photoFile is kept across recreation. The File is stored as a
     * Serializable.
     */
    private static final String EXTRA_FILE = "extra_file";

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setTitle(R.string.feedback);
        // Must run after setContentView, because the views are looked up in the inflated layout,
        // and before updateTextNum, which reads tvTextNum and max_text_num.
        ButterKnife.bind(this);

        // The watcher fires only on edits, so the full limit is shown explicitly before the user
        // types anything.
        updateTextNum(0);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new FeedbackTypeAdapter();
        // Taps are routed to onItemClick, which moves the selection.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Whenever the extra-info field gains focus, the scroll view is moved to its bottom.
        etExtraInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ViewUtils.scrollToBottom(scrollView);
                }
            }
        });

        etExtraInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed length counts, so "  ab " counts as 2; leading and trailing
                // spaces do not use up the limit.
                int textNum = s.toString().trim().length();
                updateTextNum(textNum);
            }
        });

        imagePicker = new PhotoManager(this, false);
        imagePicker.setResultListener(new PhotoManager.PhotoResultListener() {
            @Override
            public void onPhotoResult(File photo, String path) {
                photoFile = photo;

                showPhoto(photoFile);
            }
        });

        // On recreation the photo is put back into the view before the picker restores its own
        // state.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable(EXTRA_FILE);
            if (photoFile != null) {
                showPhoto(photoFile);
            }
        }

        imagePicker.restoreState(savedInstanceState);

        // Without a login the list stays empty and no type is selected, so submit always stops at
        // the type check.
        if (UserUtils.isLogin()) {
            loadFeedbackTypes();
        }
    }

    private void showPhoto(File photoFile) {
        // The camera icon is both the placeholder and the error image, so a failed load looks the
        // same as no photo at all.
        Glide.with(this)
                .load(photoFile)
                .placeholder(R.drawable.ic_feedback_camera)
                .error(R.drawable.ic_feedback_camera)
                .centerCrop()
                .into(ivImage);
    }

    /**
     * Shows max_text_num minus textNum through a format string; with a limit of 200 and 2
     * characters typed, the formatted value is 198.
     */
    private void updateTextNum(int textNum) {
        String text = ResourceUtils.getFormattedString(this, R.string.feedback_max_text, max_text_num - textNum);
        tvTextNum.setText(text);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the picker state and photoFile together, matching what onCreate restores.
        imagePicker.saveState(outState);
        outState.putSerializable(EXTRA_FILE, photoFile);
    }

    private void loadFeedbackTypes() {
        // onShow is paired with onHide on both the success path and the error path.
        onShow();

        addDisposable(feedbackService.getFeedbackTypes()
                .subscribe(new Consumer<List<FeedbackType>>() {
                               @Override
                               public void accept(List<FeedbackType> feedbackTypes) throws Exception {
                                   onHide();
                                   // The first type is preselected only when the list is
                                   // non-empty. It is set before replaceAll and the notify call,
                                   // so the first bind already shows it as selected.
                                   if (feedbackTypes != null && !feedbackTypes.isEmpty()) {
                                       adapter.setSelectedType(feedbackTypes.get(0));
                                   }
                                   adapter.replaceAll(feedbackTypes);
                                   adapter.notifyDataSetChanged();
                               }
                           },
                        new ErrorHandler() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The shared ErrorHandler handling runs first, then onHide closes
                                // the onShow opened above.
                                super.accept(throwable);
                                onHide();
                            }
                        }));
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        FeedbackType item = (FeedbackType) adapter.get(position);
        adapter.setSelectedType(item);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_scan, R.id.iv_image, R.id.et_extra_info, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                scanCode();
                // falls through: the scroll view is also moved to the bottom
            case R.id.et_extra_info:
                ViewUtils.scrollToBottom(scrollView);
                break;

            // The dialog reports back through onTakePhoto(String) or onChooseImage(String).
            case R.id.iv_image:
                ChooseImageDialog dialog = ChooseImageDialog.newInstance();
                dialog.setListener(this);
                dialog.show(getSupportFragmentManager(), "chooseImage");
                break;

            // Checks run in order: bike code, then type, then photo, each stopping at the first
            // missing one with its own toast. Extra info may be empty.
            case R.id.btn_submit:
                String bikeId = ViewUtils.getTrimmedText(etBikeCode);
                if (TextUtils.isEmpty(bikeId)) {
                    ToastUtils.show(R.string.feedback_bikeId_empty);
                    break;
                }

                FeedbackType selectedType = adapter.getSelectedType();
                if (selectedType == null) {
                    ToastUtils.show(R.string.feedback_feedbackType_empty);
                    break;
                }

                String extraInfo = ViewUtils.getTrimmedText(etExtraInfo);
                if (photoFile == null) {
                    ToastUtils.show(R.string.feedback_photo_empty);
                    break;
                }
                // The server receives the type's description id, not the adapter position.
                submitFeedback(bikeId, selectedType.getDescId(), extraInfo, photoFile);

                break;
        }
    }

    /**
     * The request code passed to requestPermissions below is 104, the same as this annotation
     * value. Keep both equal.
     */
    @AfterPermissionGranted(104)
    private void scanCode() {
        // Scanning needs only the camera permission.
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ScanActivity.start(this);
        } else {
            EasyPermissions.requestPermissions(this,
                    ResourceUtils.getResString(this, R.string.prem_scanCode),
                    104, perms);
        }
    }

    /**
     * Sends the trimmed bike code, the type id, the trimmed extra text, which may be empty, and
     * the photo file in one request.
     */
    private void submitFeedback(String bikeId, int feedbackType, String extraMsg, File photo) {
        onShow();

        addDisposable(feedbackService.submitFeedback(bikeId, feedbackType, extraMsg, photo)
                .subscribe(new Consumer<HttpResult>() {
                               @Override
                               public void accept(HttpResult result) throws Exception {
                                   onHide();
                                   // On success the screen closes. Otherwise the server message is
                                   // shown and the form stays filled, so the user can submit
                                   // again.
                                   if (result.isSuccess()) {
                                       ToastUtils.show(R.string.feedback_success);
                                       finish();
                                   } else {
                                       ToastUtils.show(result.getMessage());
                                   }
                               }
                           },
                        new ErrorHandler() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                                onHide();
                            }
                        }));
    }

    /**
     * The path argument is ignored. The work happens in the no-argument overload so that
     * EasyPermissions can call it again after the grant.
     */
    @Override
    public void onTakePhoto(String path) {
        onTakePhoto();
    }

    /**
     * Request code 102 must equal the one passed to requestPermissions below, or the method is not
     * re-run once permission is granted.
     */
    @AfterPermissionGranted(102)
    public void onTakePhoto() {
        // Taking a photo asks for both storage permissions and the camera permission in a single
        // request.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            imagePicker.takePhoto();
        } else {
            EasyPermissions.requestPermissions(this,
                    ResourceUtils.getResString(this, R.string.prem_takePhoto),
                    102, perms);
        }
    }

    @Override
    public void onChooseImage(String path) {
        // The path is ignored, as in onTakePhoto, and the work is delegated to the annotated
        // no-argument method.
        onChoosePhoto();
    }

    /**
     * Request code 103 must match the requestPermissions call below for the re-invocation after
     * the grant to happen.
     */
    @AfterPermissionGranted(103)
    public void onChoosePhoto() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            imagePicker.pickPhoto();
        } else {
            EasyPermissions.requestPermissions(this, "示例出行需要获取您设备上的照片、媒体内容和文件",
                    103, perms);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker first, whatever its request code, before the
        // scan result is checked.
        imagePicker.onActivityResult(requestCode, resultCode, data);

        // result of the bike code scan
        if (requestCode == 100 && resultCode == 1) {
            String bikeId = ScanActivity.parseBikeId(data);
            // A scan that yields no bike id shows a toast and leaves the field unchanged.
            if (TextUtils.isEmpty(bikeId)) {
                ToastUtils.show(R.string.scan_code_not_newbike);
            } else {
                etBikeCode.setText(bikeId);
            }
        }
    }
}
