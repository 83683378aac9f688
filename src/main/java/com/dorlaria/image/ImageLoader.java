/*
 * Loads images from a URL, a file or a drawable resource into an ImageView through Glide, tied to
 * the given Context's lifecycle.
 */
package com.dorlaria.image;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片加载，基于 Glide
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Crops the image to fill the view and fades it in.
        Glide.with(context).load(url).centerCrop().crossFade().into(imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        // dontAnimate shows the image at once, without a transition.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void display(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).dontAnimate().into(imageView);
    }

    public static void load(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
