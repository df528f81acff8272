/*
 * Pairs a request for the uploaded files of one type with the view callback that receives the
 * list, as CheckUploadFilesPresenter and CheckUpLoadFragment implement them.
 */
package dorletec.com.immodule.email.contract;

import dorletec.com.immodule.email.bean.CheckUploadFilesBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface ICheckUploadFilesContract {

    interface IPresenter {
        void onUploadFiles(String type);

    }

    interface IView extends BaseContract.BaseView {
        void getUploadFiles(List<CheckUploadFilesBean.ListBean> list);
    }
}
