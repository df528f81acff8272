/*
 * Loads the uploaded-file list for one type and hands it to the view, showing progress while the
 * request runs.
 */
package dorletec.com.immodule.email.presenter;

import dorletec.com.immodule.email.bean.CheckUploadFilesBean;
import dorletec.com.immodule.email.contract.ICheckUploadFilesContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class CheckUploadFilesPresenter extends RxPresenter<ICheckUploadFilesContract.IView> implements ICheckUploadFilesContract.IPresenter {

    @Override
    public void onUploadFiles(String type) {

        mView.showProgress();
        // The request is composed with the view's bind() transformer before subscribing, and both
        // the result path and the error path hide the progress shown above.
        IMHttpUtils.getUploadFiles(type).compose(mView.<BaseModule<CheckUploadFilesBean>>bind()).subscribe(new MySubscribe<BaseModule<CheckUploadFilesBean>>() {
            @Override
            public void onNext(BaseModule<CheckUploadFilesBean> response) {
                mView.hideProgress();
                // A response that is unsuccessful or has no data leaves the view's list untouched.
                // Only errors push null, which CheckUpLoadFragment turns into an empty list.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        mView.getUploadFiles(response.getData().getList());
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
