/*
 * Contract for the post details screen. The presenter exposes only getData. The view declares
 * callbacks for the loaded data, an error, praise, praise withdrawal, a comment refresh and
 * deletion. The praise, withdrawal and deletion callbacks carry the moment id they concern, while
 * error and updateCommentView take no argument.
 */
package dorletec.com.friendcirclemodule.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.utils.bean.SingleFriendCircleBean;

/**
 * 获取单条朋友圈详情的View
 */
public interface SingleFriendCircleDetailsContact {

    interface SingleFriendCircleDetailsView extends BaseContract.BaseView {
        /**
         * 获取单个朋友圈详情
         */
        void getDataSuccess(SingleFriendCircleBean data);

        void error();

        void goodSuccess(String momentId);

        void updateCommentView();

        void cancelGoodSuccess(String momentId);

        /**
         * 删除一条朋友圈
         */
        void delItemSuccess(String momentId);
    }

    interface Presenter {
        /**
         * 获取单个朋友圈详情
         */
        void getData(String momentId);
    }
}
