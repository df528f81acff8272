/*
 * Fetches one page of pending group invitations and hands the list to the bound view. Every
 * outcome, whether a good reply, a refused reply, missing data or a transport error, ends in one
 * onGetGroupInviteList call, so the view can finish its loading state on each path.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.bean.InviteJoinGroupListWrapper;
import dorletec.com.immodule.group.contract.IInviteJoinGroupListContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class InviteJoinGroupListPresenter extends RxPresenter<IInviteJoinGroupListContract.IView> implements IInviteJoinGroupListContract.IPresenter {

    /**
     * page and size are forwarded unchanged; the progress shown here is hidden again in both
     * callbacks.
     */
    public void getInviteJoinGroupList(int page, int size) {

        mView.showProgress();

        IMHttpUtils.getGroupInviteList(page, size)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<InviteJoinGroupListWrapper>>() {
                    @Override
                    public void onNext(BaseModule<InviteJoinGroupListWrapper> module) {
                        mView.hideProgress();
                        if (module.isSuccess()) {
                            InviteJoinGroupListWrapper wrapper = module.getData();
                            if (wrapper != null) {
                                mView.onGetGroupInviteList(wrapper.getList());
                            } else {
                                // A successful reply without a wrapper is treated like a refusal
                                // and reported as null.
                                mView.onGetGroupInviteList(null);
                            }
                        } else {
                            mView.onGetGroupInviteList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        super.onError(e);
                        // Only the error path also shows a message; a server refusal yields null
                        // with no message.
                        mView.showError(e.getMessage());
                        mView.onGetGroupInviteList(null);
                    }
                });
    }
}
