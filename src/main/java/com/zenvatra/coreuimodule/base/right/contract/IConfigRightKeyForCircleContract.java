/*
 * Pairs a view and a presenter: the presenter's single request is getFirstRightKeyList, and the
 * view receives the key list and a delete-or-save result.
 */
package com.zenvatra.coreuimodule.base.right.contract;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IConfigRightKeyForCircleContract {
    interface IView extends BaseContract.BaseView {
        void onGetRightKeyList(List<RightHandButtonBean> list);

        void onDelOrSaveSuccess(int num, boolean isCheck);
    }

    interface IPresenter {
        void getFirstRightKeyList(String paramId,String paramType,String position);
    }

}
