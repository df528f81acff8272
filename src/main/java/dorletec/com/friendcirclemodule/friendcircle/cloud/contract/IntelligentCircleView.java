/*
 * MVP contract for a feed screen. The presenter loads dropdown, platform and feed data, updates
 * unread counts and handles good marks, comments and deletions, and the view receives each result
 * through its own callback. Per-item actions take a list position and an id, and their success
 * callbacks take the same pair back, so the view can update one row without reloading. A failed
 * feed load is reported separately through onGetFriendCircleDateFail.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.contract;

import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendPlatformBean;

import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.navCodeBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.db.FriendCircleDynamic;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;

import java.util.List;

public interface IntelligentCircleView {

    interface IntelligentCirclePresenter {
        void getCustomDropDownBoxBean(String platformId);

        void getCloudRightPullPlatformData(String platformId);

        void loadFriendCircleDatas(String platformId, String sinceId, int count, int since_flag, String accountId);

        /**
         * The refresh flag given here is handed back unchanged in the view's
         * updatePageUnreadCount, together with the FriendCircleDynamic result.
         */
        void updatePageUnreadCount(boolean refresh);

        void setGood(int position, String bizId);

        void cancelGood(int position, String bizId);

        /**
         * Both a commentId and a replyCommentId are passed; onCommentSuccess returns the new
         * FriendComment together with the position and id.
         */
        void comment(int position, String id, String content, String commentId, String replyCommentId);

        void deleteComment(int position, String id);

        void deleteItem(int position, String id);
    }


    interface IntelligentView extends BaseContract.BaseView {

        void getFriendCircleDate(FriendCircleDomain result);

        void onGetFriendCircleDateFail();

        void updatePageUnreadCount(boolean refresh, FriendCircleDynamic friendCircleDynamic);

        void onGetVavCodeUrl(List<navCodeBean> navDatas1);

        void onGetCustomDropDownBoxBeanList(List<CustomDropDownBoxBean> customDropDownBoxBeans, List<CustomDropDownBoxBean.ItemsBean> itemsBeans);

        void onGetCloudRightPullPlatformList(List<HomePlatformBean> homePlatformBeans);

        void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> listBeans);

        void onGetNextRightHandButtonList(List<RightHandButtonBean> rightHandButtonBeans, String id, String typeName);

        void onGetEightPlatformList(List<FriendPlatformBean> friendPlatformBeans);

        void onGetCloudRightKeyList(List<RightHandButtonBean> rightHandButtonBeans);

        void goodSuccess(int position, String id);

        void getPushListSuccess(List<PushDetails> pushList);

        void getPushListError();

        /**
         * The only view method that returns a value, letting the presenter read the items
         * currently shown.
         */
        List<FriendCircleDomain.ListBean> getList();

        void cancelGoodSuccess(int position, String id);

        void onCommentSuccess(int position, String id, FriendComment comment);

        void deleteCommentSuccess(int position, String id);

        void delItemSuccess(int position, String id);

        void onGetSmartId(String imAccount);
    }
}
