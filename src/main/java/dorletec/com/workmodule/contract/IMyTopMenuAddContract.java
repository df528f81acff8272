/*
 * Declares presenter requests to load all platforms and to save a selection passed as one String,
 * with view callbacks for the list and for the save.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IMyTopMenuAddContract {

    interface IPresenter {

        void getAllPlatformList();

        void getSavePlatformList(String builder);
    }

    interface IView extends BaseContract.BaseView {
        void onGetList(List<HomePlatformBean> list);

        void onSave();
    }
}
