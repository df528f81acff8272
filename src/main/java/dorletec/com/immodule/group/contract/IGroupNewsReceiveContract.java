/*
 * View side of group do-not-disturb settings. The view receives the list of
 * SearchGroupNewsNoReceiveBean entries and a success signal after a save. The presenter interface
 * declares no methods.
 */
package dorletec.com.immodule.group.contract;

import dorletec.com.immodule.bean.SearchGroupNewsNoReceiveBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 群消息免打扰
 */
public interface IGroupNewsReceiveContract {
    interface IView extends BaseContract.BaseView {
        void onGetReceiveList(List<SearchGroupNewsNoReceiveBean> list);

        void onSaveGroupNewsReceiveSuccess();
    }

    interface IPresenter {

    }
}
