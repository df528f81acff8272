/*
 * Fetches the circle list for the current platform, taken from CoreLib.getPlatformID and filtered
 * by businessName, and hands it to onGetCircleList unchanged. A failed flag shows the server's
 * message. A transport error hides the progress indicator and shows the throwable's message.
 */
package dorletec.com.immodule.presenter;

import dorletec.com.immodule.bean.IMPlatformCircleBean;
import dorletec.com.immodule.contract.IIMPlatformCircleContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class IMPlatformCirclePresenter extends RxPresenter<IIMPlatformCircleContract.IView> implements IIMPlatformCircleContract.IPresenter {

    public void getFramesList(final String businessName) {
        mView.showProgress();

        IMHttpUtils.getPlatformCircleList(CoreLib.getPlatformID(), businessName)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<IMPlatformCircleBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<IMPlatformCircleBean>> resultBean) {
                        mView.hideProgress();
                        if (resultBean.isSuccess()) {
                            // The data is passed on without a null check, so the view may receive
                            // null.
                            mView.onGetCircleList(resultBean.getData());
                        } else {
                            mView.showError(resultBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }
}
