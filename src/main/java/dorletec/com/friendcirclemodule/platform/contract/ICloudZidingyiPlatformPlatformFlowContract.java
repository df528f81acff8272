/*
 * Contract for picking flows of a custom platform. The presenter loads an app's top flows and the
 * children of one flow. The view receives these lists, with the children tagged by the row
 * position and parent flow id given in the request. The view also has callbacks for the
 * chosen-flow list and for a finished save.
 */
package dorletec.com.friendcirclemodule.platform.contract;

import dorletec.com.friendcirclemodule.friendcircle.bean.CustomOutSideAddBean;
import dorletec.com.friendcirclemodule.platform.bean.ZidingyiPlatformFlowBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface ICloudZidingyiPlatformPlatformFlowContract {
    interface IView extends BaseContract.BaseView {
        void onGetFlowList(List<ZidingyiPlatformFlowBean.ListBean> datas);

        void onGetSubFlowList(int position, String parentId, List<ZidingyiPlatformFlowBean.ListBean> datas);

        void onGetChooseFlowList(List<CustomOutSideAddBean> datas);

        void onSaveSuccess();
    }

    interface IPresenter {
        void getMainFlowList(String appId, String flowName);

        void getSubFlowList(int position, String flowId);
    }
}
