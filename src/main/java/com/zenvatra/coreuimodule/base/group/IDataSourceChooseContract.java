/*
 * Declares the view callback that receives new-group lists when choosing a data source; the
 * presenter interface declares no methods.
 */
package com.zenvatra.coreuimodule.base.group;

import com.zenvatra.corelib.bean.NewGroupBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IDataSourceChooseContract {


    interface IView extends BaseContract.BaseView {

        void onGetGroupResult(List<NewGroupBean> groups);
    }

    interface IPresenter {

    }
}
