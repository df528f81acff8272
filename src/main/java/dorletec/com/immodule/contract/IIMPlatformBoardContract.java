/*
 * MVP contract whose view receives a list of sign app entries, while its presenter interface
 * declares no methods.
 */
package dorletec.com.immodule.contract;

import dorletec.com.immodule.chatsign.bean.IMSignAppListBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IIMPlatformBoardContract
{
    interface IView extends BaseContract.BaseView
    {
        void onGetBoardList(List<IMSignAppListBean> list);

    }
    interface IPresenter{
    }
}
