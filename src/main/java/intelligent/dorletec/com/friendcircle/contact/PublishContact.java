/*
 * Pairs a view and presenter for publishing a moment. publish sends the text, a list value passed
 * as one string, location fields, a type and a visibility value. The view hears of publish success
 * and of image upload success or failure.
 */
package intelligent.dorletec.com.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.utils.bean.PortraitBean;

public interface PublishContact {
    interface PublishView extends BaseContract.BaseView{

        void publishSuccess();

        /**
         * 上传图片成功
         */
        void onUploadImage(PortraitBean data);

        /**
         * 上传图片失败
         */
        void onUploadImageFailed(String msg);
    }

    interface Persenter{
        void publish(String content, String list, String location,String lat, String lng,String address,String type, String visible);
    }
}
