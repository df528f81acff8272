/*
 * Contract for loading one push by id; the view receives a MediaInfo, a list of PushDetails, a
 * string list and a separate permit flag in one detailsSuccess call.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.contract;

import dorletec.com.friendcirclemodule.friendcircle.cloud.bean.MediaInfo;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;

import java.util.ArrayList;
import java.util.List;

public interface PushMsgDetailsContract {
    interface IPresenter {
        void getDetails(String id);
    }

    interface IView extends BaseContract.BaseView {
        void detailsSuccess(MediaInfo mediaInfo, ArrayList<PushDetails> strings, List<String> stringList, boolean mediaPermit);
    }
}
