/*
 * Pairs a view that receives group type lists, or null on failure, with a presenter that loads
 * them by type code.
 */
package com.zenvatra.coreuimodule.base.group;

import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IGroupTypeAndListContract {


    interface IView extends BaseContract.BaseView {

        void onGetGroupList(List<GroupTypeAndGroupBean> data);
    }

    interface IPresenter {

        void getGroupList(String type);
    }
}
