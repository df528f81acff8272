/*
 * Saves which members of a group receive its messages by sending the group id and a receive-list
 * string in one request. The view gets a success callback, the server's message on a non-success
 * response, or the exception message on a network error. In each case progress is hidden first.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.contract.IGroupNewsReceiveContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class GroupNewsReceivePresenter extends RxPresenter<IGroupNewsReceiveContract.IView> implements IGroupNewsReceiveContract.IPresenter {
    /**
     * Takes receiveList as an already formatted string and does not inspect or validate it.
     */
    public void setGroupNewsReceive(String groupId, String receiveList) {
        mView.showProgress();
        IMHttpUtils.setGroupNewsReceiveList(groupId, receiveList)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        mView.hideProgress();
                        if (objectBaseModule.isSuccess()) {
                            mView.onSaveGroupNewsReceiveSuccess();
                        } else {
                            // Keeps the view's success callback exclusive to successful responses.
                            // Any other outcome only shows a message.
                            mView.showError(objectBaseModule.getMessage());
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
