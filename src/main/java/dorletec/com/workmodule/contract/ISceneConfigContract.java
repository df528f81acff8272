/*
 * Declares a business request that takes a page and size and a scene request that takes neither;
 * both view callbacks take the same SceneAndBusinessConfigBean.ListBean list type.
 */
package dorletec.com.workmodule.contract;

import com.zenvatra.corelib.bean.SceneAndBusinessConfigBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface ISceneConfigContract {

    interface IPresenter {
        void onBusiness(int page, int size);
        void onScene();
    }

    interface IView extends BaseContract.BaseView {
        void getBusiness(List<SceneAndBusinessConfigBean.ListBean> list);
        void getScene(List<SceneAndBusinessConfigBean.ListBean> list);

    }
}
