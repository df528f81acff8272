/*
 * Defines the quick-button screen contract: the presenter fetches, saves and deletes buttons for
 * platforms, flows and org levels, and the view receives the results. Platform lists arrive as
 * NewRightHandButtonBean.DatasBean items and flow lists as RightHandButtonBean items, each with a
 * shortIds string. Saving and deleting end in a callback that carries no data.
 */
package dorletec.com.personalinfomodule.mine.contract;

import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 快捷按钮合约类
 * */

public interface INewRightHandButtonContract {

    interface IView extends BaseContract.BaseView {
        void onGetPlatFormRightHandButtonList(List<NewRightHandButtonBean.DatasBean> list, String shortIds) ;

        void onGetFlowRightHandButtonList(List<RightHandButtonBean> list, String shortIds) ;

        void onSaveOrDelRightHandButton();
    }

    /**
     * Loads, saves and deletes the quick buttons of platforms, flows and org levels.
     */
    interface IPresenter {
        void getNextPlatFormRightKey(String appId, String type, String types, String buttonId, String pagetype);
        void onComparePlatFormRightKeyData(String appId, String types, String buttonId, String pageType);
        void getFlowRightButtonList(String appId, String flowId, String buttonId, String isTop, String types);
        void getNewNextFlowRightButtonList(String appId, String flowId, String buttonId, String isTop, String types);
        void getNextFlowRightButtonList(String appId, String flowId, String cmeOrgCode, String rightKey, String type);
        void onSavePlatFormRightButton(String id, String rightKey, String appId, String pageType);
        void onDelPlatFormRightButton(String id, String code);
        /**
         * pageType is an int here, while the platform save takes it as a String.
         */
        void onSaveFlowRightButton(String id, String rightKey, String appId, int pageType);
        /**
         * Flow delete is keyed by org code, app id and button id rather than by a single id as on
         * the platform side.
         */
        void onDelFlowRightButton(String orgCode, String appId, String rightKeyId);
        void getNextLevelList(String appId, String orgCode, String buttonId, String isTop, String type);
        void getNextNextLevelList(String appId, String orgCode, String buttonId, String isTop, String type);
    }

}
