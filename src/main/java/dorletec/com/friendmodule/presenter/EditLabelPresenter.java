/*
 * Creates a label over HTTP from a name, color, group id and user id list, and reports the result
 * to the view. A successful reply passes the returned Label to createLabelSuccess. A failed reply
 * shows an error only when its message contains the localized already-exists text. A network error
 * shows the exception message instead. Progress is shown before the request and hidden on every
 * reply or error.
 */
package dorletec.com.friendmodule.presenter;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.contract.EditLabelContract;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class EditLabelPresenter extends RxPresenter<EditLabelContract.EditLabelView> implements EditLabelContract.Presenter {

    @Override
    public void createLabel(String labelName, String labelColor, String groupId, String userIdList) {
        mView.showProgress();
        FriendHttpUtils.createLabel(labelName, labelColor, groupId, userIdList)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Label>>() {
                    @Override
                    public void onNext(BaseModule<Label> labelBaseModule) {
                        mView.hideProgress();
                        // On success the data is passed through unchecked, so createLabelSuccess
                        // may receive null if the reply carries no Label.
                        if (labelBaseModule.isSuccess()) {
                            Label bean = labelBaseModule.getData();
                            mView.createLabelSuccess(bean);
                        } else {
                            // A failed reply is matched by substring against the already-exists
                            // resource string and then shown as the friendlier duplicate-label
                            // message. Failures with any other message produce no error in the
                            // view.
                            if (labelBaseModule.getMessage().contains(CoreLib.getContext().getString(R.string.FriendModule_exist_already))) {
                                mView.showError(CoreLib.getContext().getString(R.string.friend_label_there_are));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // The exception's own message goes to showError.
                        if (mView != null) {
                            mView.showError(e.getMessage());
                        }
                    }
                });
    }

}
