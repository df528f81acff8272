/*
 * Immutable value object that can only be made through the nested Builder, whose state the private
 * constructor copies field by field. In the drawable and size fields -1 means "not set", and
 * Default means "leave Glide's disk cache setting alone". ImageLoaderManager tests for exactly
 * these markers, so the Builder defaults and those checks must change together.
 */
package com.zenvatra.corelib.image;

import android.view.View;

import com.zenvatra.corelib.utils.image.BaseImageOptions;

/**
 * What ImageLoaderManager loads, where, and with which placeholder/error drawables. The options that
 * BaseImageOptions builds, which callers also hold as a BaseImageOptions.
 */
public class ImageLoaderOptions extends BaseImageOptions {

    /**
     * ImageLoaderManager maps All, None, Source and Result onto Glide's ALL, NONE, DATA and
     * RESOURCE; Default gets no mapping.
     */
    public enum DiskCacheStrategy {
        All, None, Source, Result, Default
    }

    /**
     * A load happens only when this is an ImageView; any other View makes ImageLoaderManager skip
     * the options.
     */
    private final View viewContainer;
    private final String url;
    private final int holderDrawable;
    private final int errorDrawable;
    private final int overrideWidth;
    private final int overrideHeight;
    private final DiskCacheStrategy diskCacheStrategy;

    private ImageLoaderOptions(Builder builder) {
        viewContainer = builder.viewContainer;
        url = builder.url;
        holderDrawable = builder.holderDrawable;
        errorDrawable = builder.errorDrawable;
        overrideWidth = builder.overrideWidth;
        overrideHeight = builder.overrideHeight;
        diskCacheStrategy = builder.diskCacheStrategy;
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public String getUrl() {
        return url;
    }

    public int getHolderDrawable() {
        return holderDrawable;
    }

    public int getErrorDrawable() {
        return errorDrawable;
    }

    public int getOverrideWidth() {
        return overrideWidth;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public static final class Builder {
        private View viewContainer;
        private String url;
        /**
         * -1 means no placeholder and no error drawable.
         */
        private int holderDrawable = -1;
        private int errorDrawable = -1;
        /**
         * The size stays unset unless override gets both a positive width and a positive height.
         */
        private int overrideWidth = -1;
        private int overrideHeight = -1;
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.Default;

        /**
         * No setter fills the view or the url afterward, so options from this constructor have a
         * null view and are skipped by ImageLoaderManager.
         */
        public Builder() {
        }

        public Builder(View viewContainer, String url) {
            this.viewContainer = viewContainer;
            this.url = url;
        }

        public Builder placeholder(int holderDrawable) {
            this.holderDrawable = holderDrawable;
            return this;
        }

        public Builder error(int errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder override(int width, int height) {
            this.overrideWidth = width;
            this.overrideHeight = height;
            return this;
        }

        public Builder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        /**
         * Each build copies the Builder's current values into a new object, so the Builder can be
         * changed and built again without affecting earlier results.
         */
        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
