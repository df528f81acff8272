/*
 * Pairs an upload-file view, which receives a list of UploadFilesBean entries, with a presenter
 * that is asked to load them for one file type.
 */
package dorletec.com.workmodule.newman.contract;

import dorletec.com.workmodule.bean.UploadFilesBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface IUploadFilesContract {
    interface IView extends BaseContract.BaseView{
        void getUploadFiles(List<UploadFilesBean.ListBean> resultList);
    }
    interface IPresenter {
        void onUploadFiles(String fileType);
    }
}
