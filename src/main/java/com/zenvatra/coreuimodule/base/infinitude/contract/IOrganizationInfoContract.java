/*
 * View contract with a single callback that receives a list of OrganizationInfo through the shared
 * base MVP view.
 */
package com.zenvatra.coreuimodule.base.infinitude.contract;

import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IOrganizationInfoContract {

    interface IView extends BaseContract.BaseView {
        void onGetOrganizationInfoList(List<OrganizationInfo> data);
    }
}
