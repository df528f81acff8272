/*
 * MVP contract for a push-message list: the presenter loads and deletes, and the view receives the
 * list, an add flag and deletion results.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;

import java.util.ArrayList;

public interface IPushMsgListContract {
    interface IPresenter {
        void pushMsgList(String platformId, String timeStamp, int occ, int pager);

        /**
         * Takes both a list position and an id; the view's onDelSuccess reports back by position
         * only.
         */
        void cloudPushMsgDel(int position, String id);
    }

    interface IView extends BaseContract.BaseView {
        void onGetPushMsgList(ArrayList<PushDetails> pushList);

        void isAdd(boolean add);

        void onDelSuccess(int position);
    }
}
