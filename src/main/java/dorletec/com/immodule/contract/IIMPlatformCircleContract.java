/*
 * MVP contract whose view receives a list of platform circle entries, while its presenter
 * interface declares no methods.
 */
package dorletec.com.immodule.contract;

import dorletec.com.immodule.bean.IMPlatformCircleBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IIMPlatformCircleContract
{
    interface IView extends BaseContract.BaseView
    {
        void onGetCircleList(List<IMPlatformCircleBean> list);

    }
    interface IPresenter{
    }
}
