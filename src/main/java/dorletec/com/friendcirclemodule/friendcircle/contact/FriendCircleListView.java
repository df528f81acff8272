/*
 * Contract between the circle-list screen and its presenter. getDynamicList requests a page for a
 * timestamp, a friend id and a page size. The view receives either a FriendCircleDomain page or a
 * failure callback, and a failed background change is reported separately.
 */
package dorletec.com.friendcirclemodule.friendcircle.contact;

import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * 朋友圈列表的Contact类
 */
public interface FriendCircleListView {
    interface CircleListView extends BaseContract.BaseView {

        void dynamicListSuccess(FriendCircleDomain dataBean);

        void onGetDynamicListFail();

        /**
         * 更换背景图失败
         */
        void alterBackgroundFail();
    }

    interface Presenter {

        void getDynamicList(String timestamp, String friendId, int pageSize);
    }
}
