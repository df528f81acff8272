/*
 * Declares a view callback for new-group lists; its presenter interface is empty, so the request
 * methods exist only on the concrete presenter.
 */
package com.zenvatra.coreuimodule.base.group;

import com.zenvatra.corelib.bean.NewGroupBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface INewGroupContract {


    interface IView extends BaseContract.BaseView {
        void onGetGroupResult(List<NewGroupBean> groups);
    }

    interface IPresenter {

    }
}
