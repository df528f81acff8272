/*
 * Sends binding details for the current user to the server through one of two bind overloads, with
 * a progress indicator shown meanwhile. Both overloads put CoreLib.getCurrentUserName() first and
 * then forward their own fields in parameter order. Their reply handling is identical: hide
 * progress, then call success or fail.
 */
package dorletec.com.personalinfomodule.mine.persenter;

import dorletec.com.personalinfomodule.mine.contract.BindMacContract;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class BindMacPresenter extends RxPresenter<BindMacContract.IView> implements BindMacContract.IPresenter {


    @Override
    public void bind(String telephone, String email, String reportName, String address, String imageUrl, String api, String appId, String appSecret, String personalUrl, String p1, String p2) {

        mView.showProgress();
        CommonHttpUtils.bindMac(CoreLib.getCurrentUserName(), telephone, email, reportName, address, imageUrl, api, appId, appSecret, personalUrl, p1, p2)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.hideProgress();
                        // Only the status flag is used. The server's message and data are dropped,
                        // so the view sees the same fail() for a rejection as for a transport
                        // error.
                        if (baseModule.isSuccess()) {
                            mView.success();
                        } else {
                            mView.fail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error also ends in a plain fail() with no message.
                        super.onError(e);
                        mView.hideProgress();
                        if (mView != null)
                            mView.fail();
                    }
                });


    }

    @Override
    public void bind(String userName, String telephone, String email, String reportName, String imageUrl, String address) {

        mView.showProgress();
        // The current user name comes first, followed by userName and the remaining fields in
        // declaration order.
        CommonHttpUtils.bindMac(CoreLib.getCurrentUserName(), userName, telephone, email, reportName, imageUrl,address)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.hideProgress();
                        if (baseModule.isSuccess()) {
                            mView.success();
                        } else {
                            mView.fail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        if (mView != null)
                            mView.fail();
                    }
                });


    }

}
