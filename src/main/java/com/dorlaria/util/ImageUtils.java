/*
 * Downsamples a picture file by a power of two so its long side fits in 1280 pixels, and saves it
 * as a JPEG at quality 80.
 */
package com.dorlaria.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageUtils {

    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    /**
     * 把 srcPath 的图片缩小到长边不超过 1280 像素，以 JPEG 写到 destPath；成功返回 true
     */
    public static boolean compressImage(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read and no pixels are allocated.
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles the factor until the long side fits. For 4000x3000 the long side is 4000, then
        // 2000, then 1000, so sampleSize is 4 and the output is about 1000x750. If the bounds
        // could not be read, the sizes are -1 and the factor stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            return false;
        } finally {
            // Frees the pixels whether or not writing succeeded.
            bitmap.recycle();
        }
    }
}
