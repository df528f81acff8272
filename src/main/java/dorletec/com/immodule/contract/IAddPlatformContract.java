/*
 * MVP contract in which the presenter saves a name with content and the view is told on success.
 */
package dorletec.com.immodule.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface IAddPlatformContract
{
    interface IView extends BaseContract.BaseView
    {
        void onSaveSuccess();
    }
    interface IPresenter{
        void save(String name, String content);
    }
}
