/*
 * Wraps Glide so callers can load an image from any path Glide accepts into a view. Each method
 * does nothing when the context or the target view is null. Otherwise it builds one Glide request
 * and puts the result into the view. The variants differ only in their request options: an error
 * drawable, no caching, or GIF decoding.
 */
package com.veldaren.ydwapp.Glide

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.views.ImageView.RoundedImageView
import com.veldaren.ydwapp.views.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: RoundedImageView?) {
        if (context != null && imageView != null) {
            // If loading fails, the course default drawable is shown in place of the image.
            Glide.with(context).load(path).apply(RequestOptions().error(R.drawable.icon_course_defult)).into(imageView)
        }
    }

    fun displayImageView(context: Context?, path: Any?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            Glide.with(context).load(path).into(imageView)
        }
    }
    fun displayImageView(context: Context?, path: Any?, imageView: RoundedImageView?) {
        if (context != null && imageView != null) {
            Glide.with(context).load(path).into(imageView)
        }
    }

    fun displayIvHasError(context: Context?, path: Any?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            // If loading fails, the user default drawable is shown.
            Glide.with(context).load(path).apply(RequestOptions().error(R.drawable.icon_user_default)).into(imageView)
        }
    }

    fun displayImageViewNoCache(context: Context?, path: Any?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            // The image is read past both the memory and the disk cache and is not stored in
            // either, so each call fetches the path again.
            Glide.with(context).load(path).apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView)
        }
    }

    fun displayImageViewAsGif(context: Context?, path: Any?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            // asGif makes Glide decode the path as an animated GIF rather than as a still bitmap.
            Glide.with(context).asGif().load(path).into(imageView)
        }
    }
}
