/*
 * Declares five presenter requests keyed by string ids, for platforms, flows, people, flow lumps
 * and a type-and-flow pair, and a view with three list callbacks.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.bean.MoveDesktopThreeLabelBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IMoveDesktopSelectContract {

    interface IPresenter {
        void onMoveDesktopFlatForm(String id);
        void onMoveDesktopFlow(String id);
        void onMoveDesktopPeople(String id);
        void onMoveDesktopFlowLump(String LumpId, String id);

        void onMoveDesktoppjt(String type, String flowId);
    }

    interface IView extends BaseContract.BaseView {

        void getMoveDesktopFlatForm(List<MoveDesktopPlatFormBean> list);
        /**
         * People and labels arrive as the nested types UserInfo and ThreeUserInfo, not as the
         * outer beans.
         */
        void getMoveDesktopPeople(List<MoveDesktopPeopleBean.UserInfo> list);
        void getMoveDesktopThreeLabel(List<MoveDesktopThreeLabelBean.ThreeUserInfo> data);
    }
}
