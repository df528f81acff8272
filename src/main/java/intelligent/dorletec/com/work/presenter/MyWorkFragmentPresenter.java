/*
 * Requests the work-page data for a type string and passes the response to onGetMyWorkPageData.
 */
package intelligent.dorletec.com.work.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.work.bean.MyWorkPageBean;
import intelligent.dorletec.com.work.contract.MyWorkFragmentContract;

public class MyWorkFragmentPresenter extends RxPresenter<MyWorkFragmentContract.IMyWorkFragmentView>
        implements MyWorkFragmentContract.IMyWorkFragmentPresenter {

    @Override
    public void getMyWorkPageData(String type) {
        HttpUtils.getMyWorkData(type).subscribe(new MySubscribe<MyWorkPageBean>() {
            @Override
            public void onNext(MyWorkPageBean result) {
                // The whole response goes to the view unchecked, so the view must check the result
                // itself.
                mView.onGetMyWorkPageData(result);
            }
        });
    }
}
