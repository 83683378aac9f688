/*
 * Starts either the camera, saving the photo into a given file, or the gallery picker, each
 * through startActivityForResult with the caller's request code. createPhotoFile supplies a
 * time-named file for takePhoto to write into. The result comes back to the Activity's
 * onActivityResult.
 */
package com.dorlaria.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.dorlaria.provider.FileProviderUtils;
import com.dorlaria.util.AppContext;

import java.io.File;

/**
 * 拍照与从相册选图
 */
public class PhotoUtils {

    /**
     * 拍照保存的文件，位于外部缓存目录
     */
    public static File createPhotoFile() {
        // The millisecond timestamp keeps names unique for photos taken at least a millisecond
        // apart.
        return new File(AppContext.getContext().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
    }

    public static void takePhoto(Activity activity, File photoFile, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, FileProviderUtils.getFileProviderAuthority(activity), photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        // With EXTRA_OUTPUT the camera writes the full image to this Uri instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void choosePhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
