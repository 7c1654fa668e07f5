/*
 * Subclasses decide how a path of any type is fetched and shown in the rounded view.
 */
package com.veldaren.ydwapp.views.banner.loader;

import android.content.Context;

import com.veldaren.ydwapp.views.ImageView.RoundedImageView;

/**
 * Loads one banner image into its view.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, RoundedImageView imageView);
}
