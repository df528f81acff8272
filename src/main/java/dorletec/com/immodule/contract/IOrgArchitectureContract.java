/*
 * MVP contract for an organization tree: the presenter loads a top-level list from a bean and a
 * child list from an org id plus a bean, and the view receives each through its own callback.
 */
package dorletec.com.immodule.contract;

import dorletec.com.immodule.bean.OrgArchitectureBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IOrgArchitectureContract
{

    interface OrgArcView extends BaseContract.BaseView
    {
        /**
         * Despite the get prefix, this and getChildArcList are callbacks that receive lists.
         */
        void getOrgArcList(List<OrgArchitectureBean> orgArcList);

        void getChildArcList(List<OrgArchitectureBean> mBeanList);
    }

    interface IOrgArcPresenter
    {
        void getOrgArchitectureList(OrgArchitectureBean bean);

        void getNextOrgArchitectureList(String orgId, OrgArchitectureBean bean);
    }
}
