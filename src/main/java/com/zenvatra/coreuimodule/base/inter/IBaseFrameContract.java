/*
 * Pairs BaseFramePresenter's two requests with the view callbacks; the view extends
 * BaseContract.BaseView and receives frame lists through onGetBaseFrameList.
 */
package com.zenvatra.coreuimodule.base.inter;

import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface  IBaseFrameContract {

    interface IPresenter {
        void getBaseLookBoardConfigList(String moduleId);

        void getFaceContrast();
    }

    interface  IView extends BaseContract.BaseView {
        void onGetBaseFrameList(List<BaseFrameBean> list);
        void netError(Integer level);
    }
}
