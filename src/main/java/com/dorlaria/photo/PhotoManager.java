/*
 * Starts the camera, the gallery and the system crop screen, and turns their results into a File
 * for a PhotoResultListener. takePhotoWith and pickPhotoWith record a caller tag and start an
 * activity for result. The host must forward onActivityResult here, which either starts a square
 * crop when needCrop is set or reports the file directly. The target files are fields, so
 * saveState and restoreState must be wired into the host's instance-state methods, or a recreated
 * host reports a null file.
 */
package com.dorlaria.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.jiongbull.jlog.JLog;
import com.dorlaria.provider.FileProviderUtils;
import com.dorlaria.util.UriUtils;

import java.io.File;
import java.util.UUID;

public class PhotoManager {
    //拍照
    public static final int REQUEST_TAKE_PHOTO = 101; //拍照的requestCode
    //裁剪
    public static final int REQUEST_CROP_PHOTO = 102; //裁剪的requestCode
    //相册
    public static final int REQUEST_PICK_PHOTO = 103; //相册的requestCode
    //保存状态
    public static final String EXTRA_TAKE_PHOTO = "extra_take_photo";
    /**
     * Bundle keys used by saveState and restoreState.
     */
    public static final String EXTRA_CROP_PHOTO = "extra_crop_photo";
    public static final String EXTRA_WHICH = "extra_which";
    private static final String TAG = "PhotoManager";

    /*拍照文件*/
    private File takenPhotoFile;
    /*裁剪文件，仅在需要裁剪的情况下使用*/
    private File cropPhotoFile;
    /*启动照相机的Activity,必须*/
    private Activity activity;
    /*拍照或从相册获取图片后回调的接口*/
    private PhotoResultListener resultListener;

    /**
     * Default tag given by pickPhoto; the tag is passed to the listener unchanged so one screen
     * can tell several pickers apart.
     */
    private static final String DEFAULT_WHICH = "2000";
    private String which = DEFAULT_WHICH;
    /*裁剪图片大小*/
    private static final int CROP_SIZE = 400;
    /*是否需要裁剪*/
    private boolean needCrop;

    /**
     * 可拍照。
     *
     * @param activity 启动照相机的Activity,必须
     */
    public PhotoManager(Activity activity, boolean needCrop) {
        this.activity = activity;
        this.needCrop = needCrop;
    }

    public PhotoManager(@NonNull Activity activity) {
        this(activity, false);
    }

    /**
     * 拍照，实际就是执行了takePhotoWith("");
     */
    public void takePhoto() {
        takePhotoWith("");
    }

    /**
     * 拍照，用于区分同一个页面的不同拍照事件
     */
    public void takePhotoWith(String which) {
        // Each shot gets a new file in the public DCIM folder, named after the current time in
        // milliseconds plus .jpg.
        this.which = which;
        //拍照显示在照片
        takenPhotoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg");
        //打开相机
        startCamera(REQUEST_TAKE_PHOTO, takenPhotoFile);
    }

    /**
     * 选取照片
     */
    public void pickPhoto() {
        pickPhotoWith(DEFAULT_WHICH);
    }

    public void pickPhotoWith(String which) {
        this.which = which;
        //打开图库
        startGallery();
    }

    /**
     * 保存拍照相关状态
     *
     * @param bundle 注意：该bundle是在某个Activity或Fragment的onSaveInstanceState
     *               传入的bundle
     */

    public void saveState(Bundle bundle) {
        // The file fields are Serializable, so they can be stored in the bundle; onActivityResult
        // depends on them after the host is recreated.
        bundle.putSerializable(EXTRA_TAKE_PHOTO, takenPhotoFile);
        bundle.putSerializable(EXTRA_CROP_PHOTO, cropPhotoFile);
        bundle.putString(EXTRA_WHICH, which);
    }

    /**
     * 恢复拍照相关状态
     *
     * @param bundle 注意：该bundle是在某个Activity或Fragment的onCreate
     *               传入的bundle
     */
    public void restoreState(Bundle bundle) {
        // A null bundle, as on first creation, leaves the fields unchanged; a bundle without
        // EXTRA_WHICH sets which to null.
        if (bundle != null) {
            takenPhotoFile = (File) bundle.getSerializable(EXTRA_TAKE_PHOTO);
            cropPhotoFile = (File) bundle.getSerializable(EXTRA_CROP_PHOTO);
            which = bundle.getString(EXTRA_WHICH);
        }
    }


    /**
     * 拍照、裁剪、选择照片结果回调处理
     *
     * @param requestCode 必须
     * @param resultCode  必须
     * @param data        必须
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results do nothing, and the listener is not called.
        if (resultCode == Activity.RESULT_OK) {
            // The three request codes are distinct, so each result maps to exactly one case.
            switch (requestCode) {
                //拍照
                case REQUEST_TAKE_PHOTO:
                    //是否需要裁剪
                    if (needCrop) {
                        //裁剪拍照的图片 (因为需要裁剪, 所以创建出cropPhotoFile进行裁剪(必须要手动创建))
                        Log.e(TAG, "");
                        Uri uri;//源路径,放的是拍照的图片
                        // Same URI choice as in startCamera: a FileProvider content URI on Android
                        // N and later, a file URI before that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(activity,
                                    FileProviderUtils.getFileProviderAuthority(activity),
                                    takenPhotoFile);
                        } else {
                            uri = Uri.fromFile(takenPhotoFile);
                        }
                        //开启裁剪
                        cropPhotoFile = createCropFile();
                        // The crop result comes back under REQUEST_CROP_PHOTO and reaches the next
                        // case.
                        startCrop(uri, CROP_SIZE, cropPhotoFile, REQUEST_CROP_PHOTO);
                    } else {
                        //不需要裁剪
                        if (resultListener != null) {
                            resultListener.onPhotoResult(takenPhotoFile, which);
                        }
                    }
                    break;
                //裁剪
                case REQUEST_CROP_PHOTO:
                    Log.e(TAG, "--------裁剪结束，开始上传--------");
                    //开始上传
                    if (resultListener != null) {
                        // Reports the crop file created when the crop started, or the one restored
                        // by restoreState.
                        resultListener.onPhotoResult(cropPhotoFile, which);
                    }
                    break;
                //从图库中选取
                case REQUEST_PICK_PHOTO:
                    Log.e(TAG, "");
                    if (needCrop) {
                        //裁剪图库返回的图片
                        //裁剪后的文件
                        cropPhotoFile = createCropFile();
                        // The gallery's content URI goes straight to the crop screen as its
                        // source.
                        startCrop(data.getData(), CROP_SIZE, cropPhotoFile, REQUEST_CROP_PHOTO);
                    } else {
                        //不需要裁剪
                        if (resultListener != null) {
                            JLog.e("cropPhotoListener:" + data.getData());
                            // Turns the picked content URI into a file-system path, because the
                            // listener receives a File.
                            String filePath = UriUtils.getFilePathFromUri(activity.getApplication(), data.getData());
                            JLog.e("cropPhotoListener:filePath", filePath);
                            resultListener.onPhotoResult(new File(filePath), which);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 裁剪时需要用到
     */
    private File createCropFile() {

        // A random UUID name in the app's external cache directory gives each crop its own file.
        return new File(activity.getExternalCacheDir(), UUID.randomUUID().toString() + ".jpg");
    }

    /**
     * 启动相机
     */
    public void startCamera(int takePhoto, File takenPhotoFile) {
        // The file is passed as EXTRA_OUTPUT, so the camera writes the full image there and the
        // result intent is not read for REQUEST_TAKE_PHOTO.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // On Android N and later the camera gets a FileProvider content URI with a read grant;
        // earlier versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, FileProviderUtils.getFileProviderAuthority(activity), takenPhotoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(takenPhotoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The result arrives under REQUEST_TAKE_PHOTO.
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 打开图库
     */
    private void startGallery() {
        Intent intent;
        // Before KitKat the generic ACTION_GET_CONTENT chooser is used; from KitKat on ACTION_PICK
        // targets the MediaStore external images directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        activity.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    /**
     * 裁剪图片。可设置宽高。在需要裁剪的情况下使用
     *
     * @param requestCode 请求码
     */
    private void startCrop(Uri sourceUri, int imgSize, File destFile, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the crop app read a FileProvider source URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destFile));
        intent.putExtra("crop", "true");
        // Aspect 1:1 and output of imgSize by imgSize give a square image, 400 by 400 pixels with
        // CROP_SIZE; smaller sources are scaled up.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", imgSize);
        intent.putExtra("outputY", imgSize);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 拍照完、从用户选择了图片后的回调接口
     */
    public interface PhotoResultListener {
        /**
         * 拍照完、从用户选择了图片后的回调
         *
         * @param photoFile 照片对应的文件地址
         * @param which     用于区分是哪个拍照
         */
        void onPhotoResult(File photoFile, String which);
    }

    /**
     * 设置监听
     */
    public void setResultListener(PhotoResultListener resultListener) {
        // With no listener set, finished photos are not reported.
        this.resultListener = resultListener;
    }
}
