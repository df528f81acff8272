/*
 * MVP contract whose view is told of a save and receives a configuration list, while its presenter
 * interface declares no methods that would start either one.
 */
package dorletec.com.immodule.contract;

import dorletec.com.immodule.bean.SingleGroupTongxunConfigBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface ISingleGroupTongxunConfigContract
{
    interface IView extends BaseContract.BaseView
    {
        void onSaveSuccess();

        void onGetMessageTypeList(List<SingleGroupTongxunConfigBean> list);

    }
    interface IPresenter{
    }
}
