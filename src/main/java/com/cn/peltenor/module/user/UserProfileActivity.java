/*
 * Profile screen that shows the stored user's avatar, nickname, real name, phone and verification
 * state, and lets the user change the avatar and the nickname. For the avatar, a click on the head
 * layout opens ChooseImageDialog. Its callback checks permissions through EasyPermissions and then
 * asks PhotoManager to take or pick a photo. The result comes back through onActivityResult into
 * PhotoManager, whose listener uploads the file and shows it. The nickname is edited in
 * ModifyTextActivity under REQUEST_NICKNAME and is reread on RESULT_OK. PhotoManager's state is
 * saved and restored across recreation.
 */
package com.cn.peltenor.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.ModifyTextActivity;
import com.cn.peltenor.module.login.NameIdentifyActivity;
import com.cn.peltenor.module.login.PayDepositActivity;
import com.cn.peltenor.module.login.model.LoginRepositoryImpl;
import com.cn.peltenor.module.user.bean.User;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.image.ImageLoader;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.photo.PhotoManager;
import com.dorlaria.util.ResourceUtils;
import com.dorlaria.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息
 *
 */
public class UserProfileActivity extends BaseActivity implements ChooseImageDialog.ChooseImageListener {

    @BindView(R.id.iv_headImage)
    ImageView ivHeadImage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_identify_state)
    TextView tvNameIdentifyState;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.layout_identify_state)
    View layout_identify_state;

    /**
     * Request code for the nickname editor; onActivityResult uses it to tell that result apart
     * from the ones PhotoManager handles.
     */
    public static final int REQUEST_NICKNAME = 100;
    /**
     * Created in onCreate; onSaveInstanceState and onActivityResult call it unconditionally, so it
     * must exist before either runs.
     */
    private PhotoManager imagePicker;

    public static void start(Context context) {
        Intent starter = new Intent(context, UserProfileActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        setTitle(R.string.user_profile);

        imagePicker = new PhotoManager(this, true);
        imagePicker.setResultListener(new PhotoManager.PhotoResultListener() {
            @Override
            public void onPhotoResult(final File file, String path) {
                // 上传头像图片
                if (!UserUtils.isLoggedIn()) {
                    return;
                }
                // onShow is paired with onHide on both the success path and the error path, so the
                // indicator is cleared however the upload ends.
                onShow();
                addDisposable(new LoginRepositoryImpl()
                        .uploadAvatar(file)
                        .subscribe(new Consumer<HttpResult>() {
                            @Override
                            public void accept(HttpResult result) throws Exception {
                                onHide();
                                // On success, the local file that was just uploaded is displayed,
                                // not an image fetched back from the server.
                                if (result.isSuccess()) {
                                    ImageLoader.display(UserProfileActivity.this, file, ivHeadImage);
                                    ToastUtils.show("图片修改成功");
                                } else {
                                    ToastUtils.show("图片修改失败");
                                }
                            }
                        }, new ErrorHandler() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The shared ErrorHandler handles the error first; onHide is still
                                // needed here, or the indicator shown before the upload would stay
                                // up.
                                super.accept(throwable);
                                onHide();
                            }
                        }));
            }
        });
        // Restores PhotoManager state saved by onSaveInstanceState; the listener is attached just
        // above, before this call.
        imagePicker.restoreState(savedInstanceState);

        showUserInfo(UserUtils.getUser());
    }

    private void showUserInfo(User user) {
        ImageLoader.display(this, user.getUserProfileImage(), ivHeadImage);
        tvNickname.setText(user.getUserNickname());
        tvName.setText(user.getUserRealname());
        tvPhone.setText(user.getUserTel());
        showIdentifyState(user);
    }

    private void showIdentifyState(User user) {
        // Flag 4 shows the verified state. Any other value shows unverified, and only flags 1 and
        // 2 make the row lead anywhere.
        final int jumpFlag = user.getUserJumpflag();
        if (jumpFlag == 4) {
            tvNameIdentifyState.setTextColor(ResourceUtils.getColor(this, R.color.light_green));
            tvNameIdentifyState.setText("已认证");
            // Replaces the real name set from user in showUserInfo with the one from
            // UserUtils.getRealName.
            tvName.setText(UserUtils.getRealName());
        } else {
            tvNameIdentifyState.setTextColor(ResourceUtils.getColor(this, R.color.red));
            tvNameIdentifyState.setText("未认证");
            // The click listener is attached only in the unverified branch, so a verified user's
            // row does nothing from here.
            layout_identify_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any unverified flag other than 1 or 2 leaves the click with no effect.
                    if (jumpFlag == 1) {
                        // 缴纳押金
                        PayDepositActivity.start(UserProfileActivity.this);
                    } else if (jumpFlag == 2) {
                        // 实名认证
                        NameIdentifyActivity.start(UserProfileActivity.this);
                    }
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Counterpart of restoreState in onCreate.
        imagePicker.saveState(outState);
    }

    @OnClick({R.id.layout_headImage, R.id.layout_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_headImage:
                ChooseImageDialog dialog = ChooseImageDialog.newInstance();
                dialog.setListener(this);
                dialog.show(getSupportFragmentManager(), "chooseImage");
                break;
            case R.id.layout_nickname:
                String nickname = UserUtils.getNickname();
                ModifyTextActivity.start(this, nickname, REQUEST_NICKNAME);
                break;
        }
    }

    @Override
    public void onTakePhoto(String name) {
        // The dialog's name argument is ignored; the work happens in the no-argument overload so
        // that EasyPermissions can call it again.
        onTakePhoto();
    }

    @AfterPermissionGranted(102)
    public void onTakePhoto() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // If the permissions are missing, they are requested under code 102. After the grant,
        // @AfterPermissionGranted(102) calls this method again, and the photo is taken then.
        if (EasyPermissions.hasPermissions(this, perms)) {
            imagePicker.takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, "拍照需要获取您设备上的照片、媒体内容和文件", 102, perms);
        }
    }

    @Override
    public void onChooseImage(String name) {
        onChoosePhoto();
    }

    @AfterPermissionGranted(103)
    public void onChoosePhoto() {
        // Picking from the gallery needs the storage permissions but not the camera, and uses its
        // own request code, 103, so that a grant re-invokes onChoosePhoto.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            imagePicker.pickPhoto();
        } else {
            EasyPermissions.requestPermissions(this, "示例App需要获取您设备上的照片、媒体内容和文件", 103, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to PhotoManager first, so camera and gallery results reach it
        // whatever their request code.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NICKNAME) {
            // The new nickname is read from UserUtils, not from the returned Intent, so the editor
            // is expected to have stored it there.
            tvNickname.setText(UserUtils.getNickname());
        }
    }
}
