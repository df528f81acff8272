/*
 * Fetches the uploaded files that belong to a file id and hands their list to the view, showing
 * progress while the request runs.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.bean.UploadFilesBean;
import dorletec.com.workmodule.http.WorkHttpUtils;
import dorletec.com.workmodule.newman.contract.IUploadFilesContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class UploadFilesPresenter extends RxPresenter<IUploadFilesContract.IView>
        implements IUploadFilesContract.IPresenter {
    @Override
    public void onUploadFiles(String fileId) {
        mView.showProgress();
        WorkHttpUtils.getUploadFiles(fileId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<UploadFilesBean>>() {
                    @Override
                    public void onNext(BaseModule<UploadFilesBean> module) {
                        mView.hideProgress();
                        // The view receives the inner list from UploadFilesBean, not the bean
                        // itself. A rejected response or null data makes no callback, while a
                        // transport error passes null.
                        if (module.isSuccess()) {
                            if(module.getData() != null) {
                                mView.getUploadFiles(module.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.getUploadFiles(null);
                    }
                });
    }
}
