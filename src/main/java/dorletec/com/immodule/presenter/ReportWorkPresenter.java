/*
 * Submits a work report in one request, with its title, content, type, recipient member id,
 * attachments string and circle id. A response with the success flag set triggers
 * onSendWorkSuccess. A failed flag shows the server's message, and a transport error shows the
 * throwable's message. The progress indicator is hidden in every case.
 */
package dorletec.com.immodule.presenter;

import dorletec.com.immodule.contract.IReportWorkContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

/**
 * 工作汇报
 */

public class ReportWorkPresenter extends RxPresenter<IReportWorkContract.IView> implements IReportWorkContract.IPresenter {
    @Override
    public void sendWorkReportMessage(String title, String content, String type, String toMemberId, String attachments, String circleId) {
        mView.showProgress();

        IMHttpUtils.saveReportWorkMessageV2(title, content, type, toMemberId, attachments, circleId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule workReportMessageBackBean) {
                        mView.hideProgress();
                        // The response is read as a raw BaseModule because only its success flag
                        // and message are used.
                        if (workReportMessageBackBean.isSuccess()) {
                            //成功后回调汇报成功
                            mView.onSendWorkSuccess();
                        } else {
                            mView.showError(workReportMessageBackBean.getMessage());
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
