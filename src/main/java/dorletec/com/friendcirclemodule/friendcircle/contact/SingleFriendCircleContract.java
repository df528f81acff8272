/*
 * Contract for a single post's screen. The presenter loads the post by aid, praises it, withdraws
 * the praise or comments on it. Each of these actions has its own success callback on the view,
 * and no failure callback is declared.
 */
package dorletec.com.friendcirclemodule.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.utils.bean.SingleFriendCircleBean;

public interface SingleFriendCircleContract {
    interface IView extends BaseContract.BaseView {
        void successFriendCircleDetails(SingleFriendCircleBean singleFriendCircleBean);

        void goodSuccess();

        void cancelGoodSuccess();

        void commentSuccess();
    }

    interface IPresenter {
        void getFriendCircleDetails(String aid);

        void good(String aid);

        void cancelGood(String aid);

        void commentFriendCircle(String aid, String replyTo, String value);
    }
}
