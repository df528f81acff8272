/*
 * Fetches the life-page data on each call and passes it to the view's onGetMyLifeData.
 */
package intelligent.dorletec.com.work.presenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.work.bean.MyLifeData;
import intelligent.dorletec.com.work.contract.MyLifeContract;

public class MyLifePresenter extends RxPresenter<MyLifeContract.IMyLifeView>
        implements MyLifeContract.IMyLifePresenter {


    @Override
    public void getMyLifeData() {
        HttpUtils.getMyLifeData().subscribe(new MySubscribe<MyLifeData>() {
            @Override
            public void onNext(MyLifeData result) {
                // An unsuccessful response produces no view callback, so the view keeps whatever
                // it showed before.
                if (result.isSuccess()) {
                    mView.onGetMyLifeData(result.getData());
                }
            }
        });
    }
}
