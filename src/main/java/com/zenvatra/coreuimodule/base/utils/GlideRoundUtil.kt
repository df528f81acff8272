/*
 * Both loaders turn the dp radius into pixels, center-crop the image and then round its corners,
 * so the rounding applies to the cropped result; they differ only in the placeholder and in
 * whether an error image is set.
 */
package com.zenvatra.coreuimodule.base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.common.coreuimodule.R

/**
 * Loads an image into a view with rounded corners (radius in dp).
 */
object GlideRoundUtil {

    fun loadRound(imageView: ImageView, context: Context, url: String?, radius: Float) {
        // Truncated to whole pixels and kept at least 1, e.g. 0.3 dp at density 2 gives 0, raised
        // to 1, while 8 dp at density 3 gives 24.
        val px = Math.max(1, (radius * context.resources.displayMetrics.density).toInt())
        Glide.with(context).load(url)
                .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(px)).placeholder(R.drawable.core_ui_top_menu_default))
                .into(imageView)
    }

    fun loadHeadRound(imageView: ImageView, context: Context, url: String?, radius: Float) {
        val px = Math.max(1, (radius * context.resources.displayMetrics.density).toInt())
        // The same image serves as placeholder and as error image, so a failed load still shows
        // it.
        Glide.with(context).load(url)
                .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(px)).placeholder(R.mipmap.ic_launcher_man).error(R.mipmap.ic_launcher_man))
                .into(imageView)
    }
}
