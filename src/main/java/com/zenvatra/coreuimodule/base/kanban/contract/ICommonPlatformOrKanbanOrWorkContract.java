/*
 * Declares a contract for a list screen: the presenter side has no methods, and the view receives
 * its data as grouped beans through onGetList.
 */
package com.zenvatra.coreuimodule.base.kanban.contract;

import com.zenvatra.coreuimodule.base.kanban.bean.PlatformOrKanbanGroupBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface ICommonPlatformOrKanbanOrWorkContract {

    interface IPresenter {
    }

    interface IView extends BaseContract.BaseView {
        /**
         * 请求列表数据回调用
         *
         * @param groupBeans
         */
        void onGetList(List<PlatformOrKanbanGroupBean> groupBeans);
    }
}
