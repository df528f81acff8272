/*
 * Contract for a screen that saves or deletes a message against a project and role, with an
 * isStopPull flag, and loads project roles and business communication lists. The view receives
 * each result, and the communication list callback returns the filterType next to its data.
 */
package com.zenvatra.coreuimodule.base.infinitude.contract;

import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface INewPullContract {
    interface IPresenter {

        void onSaveMessageFromProjectAndRole(String projectId, String roleId,
                                             String messageId, boolean isStopPull);

        void onDelMessageFromProjectAndRole(String projectId, String roleId,
                                             String messageId, boolean isStopPull);

        void onProjectRoleList(String projectId);

        void onBusinessCommunicationList(String projectId, int filterType);

    }

    interface IView extends BaseContract.BaseView {

        void onGetProjectRoleList(List<FrameworkContentBean> data);

        void onSaveMessageFromProjectAndRoleSuccess();

        void onDelMessageFromProjectAndRoleSuccess();

        void onGetBusinessCommunicationList(List<FrameworkContentBean> data, int filterType);
    }
}
