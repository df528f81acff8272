/*
 * Builds image-loading options that bind an image path to a view and set the drawables shown while
 * the image loads and when loading fails. Each method starts its own builder and returns the built
 * result, so no state is shared between calls.
 */
package intelligent.dorletec.com.utils;

import android.view.View;

import com.zenvatra.corelib.image.ImageLoaderOptions;

import intelligent.dorletec.com.R;

public class MyImageOptions {

	/**
     * 说明：获取头像imageOptions
     */
    public static ImageLoaderOptions getPortraitOptions(View container, String path) {
        // The same default chat photo drawable is used as both the placeholder and the error
        // image.
        return new ImageLoaderOptions.Builder(container, path)
                .placeholder(R.drawable.icon_chat_default_photo_square)
                .error(R.drawable.icon_chat_default_photo_square)
                .build();
    }
    
    /**
     * A single resource id covers both the loading state and the failure state.
     */
    public static ImageLoaderOptions getCommonOption(View container, String path, int ResId) {
        return new ImageLoaderOptions.Builder(container, path)
                .placeholder(ResId)
                .error(ResId)
                .build();
    }

    /**
     * Use this overload when the loading image and the failure image must differ.
     */
    public static ImageLoaderOptions getCommonOption(View container, String path, int placeholderResId, int errorResId) {
        return new ImageLoaderOptions.Builder(container, path)
                .placeholder(placeholderResId)
                .error(errorResId)
                .build();
    }
}
