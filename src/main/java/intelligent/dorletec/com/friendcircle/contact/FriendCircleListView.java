/*
 * Defines the view and presenter pair for a user's moment list. The presenter requests a page by
 * user id, last item id and page number, and the view receives the page data or a failure
 * callback. The view also declares callbacks for image upload results and for a failed background
 * change.
 */
package intelligent.dorletec.com.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircles;
import intelligent.dorletec.com.utils.bean.PortraitBean;

/**
 * 朋友圈列表的Contact类
 */

public interface FriendCircleListView {
    interface CircleListView extends BaseContract.BaseView {

        void dynamicListSuccess(SingleFriendCircles.DataBean mdata);

        void error();

        void onGetDynamicListFail();

        /**
         * 上传图片成功
         * @param portraitBean 返回的文件信息
         */
        void onUploadImage(PortraitBean portraitBean);

        /**
         *  上传图片失败
         */
        void onUploadImageFailed();

        /**
         *  更换背景图失败
         */
        void alterBackgroundFail();
    }

    interface Presenter {

        void getDynamicList(String userId, String lastId,int page);

    }
}
