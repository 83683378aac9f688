/*
 * Reads an image scaled down by a power-of-two sample size and saves a Bitmap as JPEG.
 */
package com.cn.peltenor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件描述：图片压缩与保存
 */
public class ImageFactory {

    //按目标宽高等比缩小（采样率）读取图片
    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int sample = 1;
        // The sample doubles while halving once more would still leave either side at or above its
        // target. Example: 4000x3000 with target 1000x1000 gives sample 4, decoded at about
        // 1000x750.
        while (options.outWidth / (sample * 2) >= pixelW || options.outHeight / (sample * 2) >= pixelH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(imgPath, options);
    }

    public File saveFile(Bitmap bitmap, String dir, String name) throws IOException {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 80; an existing file with that name is overwritten, and the finally
            // block closes the stream even when compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }
}
