// Stand-in for the MediaPicker module's provider (route /MediaPicker/MyMediaPickerService): picks media with the module's GalleryFinal and hands the photos to the caller.
package com.hai.mediapicker.service;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hai.mediapicker.util.GalleryFinal;
import com.zenvatra.corelib.utils.router.provider.IMyMediaPickerService;

@Route(path = "/MediaPicker/MyMediaPickerService")
public class MyMediaPickerService implements IMyMediaPickerService {

    @Override
    public void init(Context context) {
    }

    /**
     * @param selectionMode 1 pictures, 2 videos (as GalleryFinal takes them)
     * @param maxCount      how many may be picked
     */
    @Override
    public void onGetMedia(Context context, int selectionMode, int maxCount, IMediaPickerCallBack callBack) {
        if (!(context instanceof Activity)) return;
        GalleryFinal.selectMedias((Activity) context, selectionMode, maxCount, photos -> {
            if (callBack != null) callBack.onGetMediaResult(photos);
        });
    }
}
