package dorletec.com.immodule.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface IAddPlatformContract
{
    interface IView extends BaseContract.BaseView
    {
        void onSaveSuccess();
    }
    /**
     * The presenter side declares no methods; only the save callback exists.
     */
    interface IPresenter{
    }
}
