package com.zenvatra.corelib.image.glideloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Small Glide helpers: a blocking bitmap fetch and gif-capable loads.
 */
public class GlideApp {

    /**
     * Fetches the image at url as a Bitmap, blocking; call it off the main thread. Null when the
     * load fails.
     */
    public static Bitmap getBitmap(Context context, String url) {
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadGif(Context context, String url, ImageView imageView, int errorRes) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(errorRes).error(errorRes)).into(imageView);
    }
}
