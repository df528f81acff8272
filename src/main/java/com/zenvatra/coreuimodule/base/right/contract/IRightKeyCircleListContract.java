/*
 * Pairs a view callback that receives a RightKeyCircleBean list with a presenter interface that
 * declares no methods.
 */
package com.zenvatra.coreuimodule.base.right.contract;

import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IRightKeyCircleListContract {
    interface IView extends BaseContract.BaseView {
        void onGetRightKeyCircleList(List<RightKeyCircleBean> list);
    }

    interface IPresenter {
    }
}
