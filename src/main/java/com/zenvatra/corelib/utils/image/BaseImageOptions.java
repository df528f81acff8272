/*
 * Builds ImageLoaderOptions for a view and URL. getPortraitOptions picks a default drawable based
 * on CoreLib.isWuYing() and uses it as both the placeholder and the error image. The other
 * builders either take those resources explicitly or set neither.
 */
package com.zenvatra.corelib.utils.image;

import android.view.View;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelibmodule.R;

/**
 * 加载选项
 */

public class BaseImageOptions {

    /**
     * 获取加载选项
     */
    public static ImageLoaderOptions getPortraitOptions(View imgView, String url) {
        return getCommonOption(imgView, url, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
    }

    /**
     * 获取加载选项-只有加载图片和错误
     */
    public static ImageLoaderOptions getCommonOption(View imgView, String url, int resId) {
        return getCommonOption(imgView, url, resId, resId);
    }

    /**
     * 获取加载选项 - 设置加载图片和错误
     */
    public static ImageLoaderOptions getCommonOption(View imgView, String url, int loadingRes, int errorRes) {
        return new ImageLoaderOptions.Builder(imgView, url).placeholder(loadingRes).error(errorRes).build();
    }

    /**
     * No placeholder or error resource is set, so whatever ImageLoaderOptions.Builder uses by
     * default applies.
     */
    public static ImageLoaderOptions getNoPlaceHolderOption(View imgView, String url) {
        return new ImageLoaderOptions.Builder(imgView, url).build();
    }
}
