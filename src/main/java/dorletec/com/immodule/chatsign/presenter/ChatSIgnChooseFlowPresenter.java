/*
 * Loads flow lists over the network in two independent requests, one for a parent list and one for
 * a child list. Both follow the same path: show progress, pass the request through the view's
 * bind() transformer, then hide progress on either a response or an error. They then hand the view
 * the data, or null on any failure. Callers must therefore treat a null list as a failed load.
 */
package dorletec.com.immodule.chatsign.presenter;

import dorletec.com.immodule.chatsign.bean.IMSignFlowBean;
import dorletec.com.immodule.chatsign.contract.IChatSIgnChooseFlowContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class ChatSIgnChooseFlowPresenter extends RxPresenter<IChatSIgnChooseFlowContract.IView> implements IChatSIgnChooseFlowContract.IPresenter {
    /**
     * Fetches the parent list by schid. A response the server marks unsuccessful and a transport
     * error both reach the view as null, not as an empty list.
     */
    public void selectBySchIdOrProNum(String schid){
        mView.showProgress();
        IMHttpUtils.selectBySchIdOrProNum(schid).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<IMSignFlowBean>>>() {
            @Override
            public void onNext(BaseModule<List<IMSignFlowBean>> mSuccess) {
                mView.hideProgress();
                if (mSuccess.isSuccess()) {
                    mView.onGetParentList(mSuccess.getData());
                }else{
                    mView.onGetParentList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Runs MySubscribe's own error handling before the view is updated, so that
                // handling is kept as well.
                super.onError(e);
                mView.hideProgress();
                mView.onGetParentList(null);
            }
        });
    }

    /**
     * Same flow as selectBySchIdOrProNum, but it queries by project number and delivers through
     * onGetChildList.
     */
    public void getCurrFlow(String projectNum){
        mView.showProgress();
        IMHttpUtils.getCurrFlow(projectNum).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<IMSignFlowBean>>>() {
            @Override
            public void onNext(BaseModule<List<IMSignFlowBean>> mSuccess) {
                mView.hideProgress();
                if (mSuccess.isSuccess()) {
                    mView.onGetChildList(mSuccess.getData());
                }else{
                    mView.onGetChildList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.onGetChildList(null);
            }
        });
    }
}
