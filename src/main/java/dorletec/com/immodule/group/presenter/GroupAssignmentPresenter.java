/*
 * Sends the group assignment request for a group id and a user id and reports the outcome to the
 * view.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.contract.IGroupAssignmentContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class GroupAssignmentPresenter extends RxPresenter<IGroupAssignmentContract.IView> implements IGroupAssignmentContract.IPresenter {


    @Override
    public void groupAssignment(String groupId, String userId) {
        mView.showProgress();
        IMHttpUtils.groupAssignment(groupId, userId)
                .compose(mView.<BaseModule>bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        // Progress is hidden for both outcomes. Only a response flagged as
                        // successful calls onAssignmentResult; otherwise the server message is
                        // shown.
                        mView.hideProgress();
                        if (baseModule.isSuccess()) {
                            mView.onAssignmentResult();
                        } else {
                            mView.showError(baseModule.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // A thrown error shows its own message in place of a server one.
                        mView.showError(e.getMessage());
                    }
                });
    }
}
