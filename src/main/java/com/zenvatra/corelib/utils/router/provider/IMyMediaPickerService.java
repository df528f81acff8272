/*
 * Declares an ARouter provider that requests media with a selection limit and mode, and returns
 * the chosen photos as a list through a callback.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.bean.mediapicker.Photo;

import java.util.ArrayList;

public interface IMyMediaPickerService extends IProvider {
    void onGetMedia(Context context,int selectionLimit, int selectionMode, IMediaPickerCallBack iMediaPickerCallBack);

    interface IMediaPickerCallBack{
        void onGetMediaResult(ArrayList<Photo> photos);
    }
}
