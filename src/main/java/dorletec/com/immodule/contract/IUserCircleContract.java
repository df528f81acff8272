/*
 * MVP contract in which the presenter requests a user's circle entries by user id, template code
 * and user name, and the view receives them as a list.
 */
package dorletec.com.immodule.contract;

import com.zenvatra.corelib.bean.UserCircleBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IUserCircleContract
{
    interface IView extends BaseContract.BaseView
    {
        void getUserCircleList(List<UserCircleBean> mCircleList);
    }
    interface IPresenter{
        void getCircleFromUser(String userId, String templateCode, String userName);
    }
}
