/*
 * MVP contract for image upload: the presenter uploads a file path, optionally with a coordinate
 * string, and the view gets a parsed ImageBean on success or a no-argument failure callback.
 */
package com.zenvatra.coreuimodule.base.utils.image;

import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * 上传图片功能
 */

public interface UploadImageContract {
    interface IUploadImageView extends BaseContract.BaseView{
        void onUploadImage(ImageBean imageBean);
        void onUploadImageFailed();
    }

    interface IUploadImagePresenter {
        //只有图片不带图片坐标的
        void uploadImage(String filePath);
        //带图片坐标的
        void uploadCoordinateImage(String coordinate,String filePath);
    }
}
