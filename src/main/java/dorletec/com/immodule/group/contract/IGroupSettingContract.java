/*
 * Contract for changing a group's settings. setGroupInfo takes a type string with the group id,
 * name and icon, and the view gets a bare completion callback.
 */
package dorletec.com.immodule.group.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * 群设置
 */

public interface IGroupSettingContract {
    interface IView extends BaseContract.BaseView {
        void onSetGroupSetting();
    }

    interface IPresenter {
        void setGroupInfo(String type, String groupId, String groupName, String groupIcon);
    }
}
