/*
 * Sends the user's choice to mute or allow new messages across all sessions to the server and
 * tells the view whether the change took effect. The progress indicator is shown when the
 * subscription starts and hidden on either a response or an error.
 */
package dorletec.com.personalinfomodule.mine.setting.presenter;

import dorletec.com.personalinfomodule.mine.setting.contract.NewMessageSettingContract;
import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class NewMessageSettingPresenter extends RxPresenter<NewMessageSettingContract.INewMessageSettingView> implements NewMessageSettingContract.INewMessageSettingPresenter {

    @Override
    public void setReceiveNewMessage(boolean isChecked) {
        PersonalHttpUtils.setMyAllSessionDisturb(isChecked)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.hideProgress();
                        // A response that is not a success reports false. Network failures go to
                        // onError instead and never call onSettingResult.
                        if (baseModule.isSuccess())
                            mView.onSettingResult(true);
                        else
                            mView.onSettingResult(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showProgress();
                    }
                });
    }

}
