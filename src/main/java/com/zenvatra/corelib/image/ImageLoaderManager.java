/*
 * Turns an ImageLoaderOptions into a Glide request for its ImageView, through one eagerly created
 * instance. The BaseImageOptions overload and the overload without a listener both funnel into the
 * two-argument showImage. That method maps the -1 "unset" markers, the override size and the cache
 * enum onto Glide RequestOptions, then starts the load. showSimpleImage bypasses options entirely
 * and uses Glide defaults.
 */
package com.zenvatra.corelib.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zenvatra.corelib.image.listener.ImageLoaderListener;
import com.zenvatra.corelib.utils.image.BaseImageOptions;

/**
 * Loads images into ImageViews through Glide.
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    private ImageLoaderManager() {
    }

    public void showImage(ImageLoaderOptions options) {
        showImage(options, null);
    }

    /** Options held under the type BaseImageOptions (they are the ImageLoaderOptions it built). */
    public void showImage(BaseImageOptions options) {
        // The cast throws ClassCastException for any BaseImageOptions that is not an
        // ImageLoaderOptions.
        showImage((ImageLoaderOptions) options, null);
    }

    public void showImage(ImageLoaderOptions options, final ImageLoaderListener listener) {
        // Null options, or a container that is not an ImageView, end the call silently without any
        // listener callback.
        if (options == null || !(options.getViewContainer() instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) options.getViewContainer();
        RequestOptions requestOptions = new RequestOptions();
        // -1 is the Builder default meaning "no drawable"; any other value, 0 included, is passed
        // on to Glide.
        if (options.getHolderDrawable() != -1) {
            requestOptions = requestOptions.placeholder(options.getHolderDrawable());
        }
        if (options.getErrorDrawable() != -1) {
            requestOptions = requestOptions.error(options.getErrorDrawable());
        }
        // Both sides must be positive. With the -1 defaults or only one positive side, no override
        // is set and Glide sizes the image to the view.
        if (options.getOverrideWidth() > 0 && options.getOverrideHeight() > 0) {
            requestOptions = requestOptions.override(options.getOverrideWidth(), options.getOverrideHeight());
        }
        // Source caches the fetched data (DATA) and Result caches the decoded image (RESOURCE).
        // Default falls to the empty branch, which keeps Glide's own disk strategy.
        switch (options.getDiskCacheStrategy()) {
            case All:
                requestOptions = requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                break;
            case None:
                requestOptions = requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                break;
            case Source:
                requestOptions = requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                break;
            case Result:
                requestOptions = requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                break;
            default:
                break;
        }
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(options.getUrl()).apply(requestOptions);
        if (listener != null) {
            // onLoadStart fires synchronously before into() queues the load, so it always precedes
            // onLoadFinish.
            listener.onLoadStart();
            // Success and failure both map to onLoadFinish. Returning false from each lets Glide
            // still put the error drawable or the loaded image on the view.
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    listener.onLoadFinish();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onLoadFinish();
                    return false;
                }
            });
        }
        request.into(imageView);
    }

    public void showSimpleImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // Sets no placeholder, error drawable, size override, cache strategy or listener.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
