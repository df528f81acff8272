/*
 * Loads one page of work reports for an organization and type, passing startIndex and pageSize
 * straight to the request. The view receives success(data) on a successful response. It receives
 * success(null) both on a failed flag and on a transport error, each time together with showError.
 */
package dorletec.com.immodule.presenter;

import dorletec.com.immodule.bean.ReportWorkListData;
import dorletec.com.immodule.contract.ReportWorkListContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class ReportWorkListPresenter extends RxPresenter<ReportWorkListContract.IView> implements ReportWorkListContract.IPresenter {

    @Override
    public void getData(String organizeId, String type,int startIndex,int pageSize) {
        mView.showProgress();

        IMHttpUtils.searchReportWorkListV2(organizeId, type,startIndex,pageSize)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<ReportWorkListData>>>() {
                    @Override
                    public void onNext(BaseModule<List<ReportWorkListData>> result) {
                        mView.hideProgress();
                        if(result.isSuccess()) {
                            mView.success(result.getData());
                        } else {
                            mView.showError(result.getMessage());
                            // On a failed flag the error is shown before success(null); in onError
                            // the order is reversed.
                            mView.success(null);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.success(null);
                        mView.showError(e.getMessage());
                    }
                });

    }
}
