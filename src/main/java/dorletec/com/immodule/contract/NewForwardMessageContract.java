/*
 * MVP contract in which the presenter loads group lists with no arguments and the view receives
 * them as GroupTypeAndGroupBean items.
 */
package dorletec.com.immodule.contract;

import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface NewForwardMessageContract
{
    interface IView extends BaseContract.BaseView
    {
        void getGroupList(List<GroupTypeAndGroupBean> groupList);
    }

    interface IPresenter
    {
        void onGroupList();
    }
}
