/*
 * Declares a presenter that loads main platforms and sets one by lump id and index, and a view
 * with login, save and two list callbacks.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.bean.MainPlatformBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IMainPlatformContract {

    interface IPresenter {

        void onGetMainPlatformList();

        void onSetMainPlatform(String lumpId, int i);
    }

    interface IView extends BaseContract.BaseView {
        void onLogin();

        void onSaveMainPlatform(int position);

        /**
         * The two list callbacks take different bean types, MainNewPlatformBean and
         * MainPlatformBean.
         */
        void getMainPlatformList2(List<MainNewPlatformBean> dataBeanList);
        void getMainPlatformList(List<MainPlatformBean> list);
    }
}
