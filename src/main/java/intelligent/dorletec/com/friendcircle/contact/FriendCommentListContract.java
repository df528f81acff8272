/*
 * Pairs a view and presenter for loading the comments on one moment. The presenter fetches by
 * moment id, and the view receives the comment list or an error.
 */
package intelligent.dorletec.com.friendcircle.contact;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.friendcircle.bean.FriendCircleMsg;

import java.util.List;

public interface FriendCommentListContract {
    interface FriendCommentView extends BaseContract.BaseView{

        void getCommentsSuccess(List<FriendCircleMsg.DataBean> comments);

        void error();
    }

    interface FriendCommentPresenter{
        void getComments(String momentId);

    }

}
