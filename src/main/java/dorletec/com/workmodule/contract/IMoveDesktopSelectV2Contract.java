/*
 * Declares presenter requests for an InfinitudeBean list, for people by id and for a left menu sub
 * list, with a view callback for each kind of result.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IMoveDesktopSelectV2Contract {

    interface IPresenter {
        void getInfinitudeList(String flowId, String parentId, String titleText, String s, String a, String b);

        void getMoveDesktopPeople(String id);

        void getLeftMenuSubList( String orgId,String platformId);
    }

    interface IView extends BaseContract.BaseView {
        void onGetList(String stringExtra, List<InfinitudeBean> shallowCopyList, List<InfinitudeBean> chooseList);
        void onGetPeople(List<MoveDesktopPeopleBean.UserInfo> data);
        /**
         * onGetList is overloaded: the three-argument form carries InfinitudeBean lists, while
         * this form carries FrameworkContentBean items plus mCurrentId.
         */
        void onGetList(List<FrameworkContentBean> list, String mCurrentId);
    }
}
