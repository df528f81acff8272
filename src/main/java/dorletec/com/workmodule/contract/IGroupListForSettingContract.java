/*
 * Declares a presenter request that loads groups for flowIds, passed as a single String whose
 * format is not fixed here, and a view callback that takes a NoticeSettingListAppBean list.
 */
package dorletec.com.workmodule.contract;

import dorletec.com.workmodule.bean.noticesetting.NoticeSettingListAppBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IGroupListForSettingContract {

    interface IPresenter {
        void getGroupList(String flowIds);
    }

    interface IView extends BaseContract.BaseView {

        void onGetList(List<NoticeSettingListAppBean> list);
    }
}
