/*
 * Contract for the notice list. The presenter loads a user's notices and deletes one by id. It
 * carries the list position it was given through to delSuccess, so the view learns which row was
 * affected.
 */
package dorletec.com.friendcirclemodule.friendcircle.contact;

import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleMsg;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface FriendCommentListContract {
    interface FriendCommentView extends BaseContract.BaseView {

        void getCommentsSuccess(List<FriendCircleMsg> comments);

        /**
         * position of the deleted message, -1 when it was not deleted
         */
        void delSuccess(int position);
    }

    interface FriendCommentPresenter {
        void getComments(String userId);

        void delComments(String id, int position);
    }
}
