/*
 * Declares the presenter and view contract for a screen that works with organisations, circles and
 * groups. Each presenter request has a paired Next method that takes a JSON string. The view
 * extends the base MVP view and receives loaded circle and framework lists, plus the results of
 * deleting and saving groups.
 */
package com.zenvatra.coreuimodule.base.infinitude.contract;

import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface INewGroupContract {
    interface IPresenter {

        void onOrgAndCircleByClassify();

        void onOrgAndCircleByClassifyNext(String json);

        void onManageCircle();

        void onManageCircleNext(String json);
    }

    interface IView extends BaseContract.BaseView {
        void onDelGroupSuccess(int position);

        void onGetOrgAndCircleByClassify(List<FrameworkContentBean> data);

        void getUserCircleList(List<AllCircleBean> data);

        void onGetCircleCheckList(List<AllCircleBean> data);

        void onSaveGroupSuccess(int id, String name);

        void onSaveGroupSuccessBySubmit();

        void onGetTempCircleGroup(List<AllCircleBean> data);
    }
}
