/*
 * Requests all life apps and passes the outcome to the view through onGetAllApp. The view gets the
 * data on success and null otherwise, so that single callback is where the view must end its
 * progress.
 */
package intelligent.dorletec.com.work.fragment;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.work.bean.AllAppBean;
import intelligent.dorletec.com.work.contract.AllAppContract;

/**
 * Loads every life app for the all-apps grid; a failed request gives the view a null list.
 */
public class AllAppPresenter extends RxPresenter<AllAppContract.IAllAppView> implements AllAppContract.IAllAppPresenter {

    @Override
    public void getAllLifeData() {
        // Called before subscribing; mView is not checked here, so the view must be attached when
        // getAllLifeData is called.
        mView.showProgress();
        HttpUtils.getAllLife().subscribe(new MySubscribe<AllAppBean>() {
            @Override
            public void onNext(AllAppBean result) {
                // A reply that fails isSuccess gives null, just as an error does, so the view
                // cannot tell a refused reply from a failed request. The mView check covers a view
                // that detached before the reply came.
                if (mView != null) mView.onGetAllApp(result.isSuccess() ? result.getData() : null);
            }

            @Override
            public void onError(Throwable e) {
                // The base MySubscribe error handling still runs before the view is told.
                super.onError(e);
                if (mView != null) mView.onGetAllApp(null);
            }
        });
    }
}
