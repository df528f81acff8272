package com.zenvatra.corelib.image.listener;

/**
 * Told when an ImageLoaderManager load starts and when it ends (success or failure).
 */
public interface ImageLoaderListener {

    void onLoadStart();

    void onLoadFinish();
}
