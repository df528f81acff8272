/*
 * Defines the view and presenter pair for one moment's detail screen. The presenter loads the
 * moment by id, and the view receives the details or an error. The view also declares callbacks
 * for like, unlike, comment refresh and deletion results, each keyed by moment id alone.
 */
package intelligent.dorletec.com.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircleBean;

/**
 *   获取单条朋友圈详情的View
 */

public interface SingleFriendCircleDetailsContact {

    interface SingleFriendCircleDetailsView extends BaseContract.BaseView {
        /**
         * 获取单个朋友圈详情
         */
        void getDataSuccess(SingleFriendCircleBean.DataBean data);

        void error();

        /**
         * 点赞成功
         *
         *
         * @param momentId
         */
        void goodSuccess(String momentId);

        void updateCommentView();

        /**
         * 取消点赞成功
         *
         *
         * @param momentId
         */
        void cancelGoodSuccess(String momentId);

        /**
         *  删除一条朋友圈
         */
        void delItemSuccess(String momentId);

    }

    interface Presenter{
        /**
         * 获取单个朋友圈详情
         */
        void getData(String momentId);
    }
}
