/*
 * Declares a view and presenter pair that add no methods; the view inherits only the base view's
 * methods.
 */
package dorletec.com.personalinfomodule.mine.setting.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

public interface ISkinManageContract {

    public interface IView extends BaseContract.BaseView{

    }

    public interface IPresenter{

    }

}
