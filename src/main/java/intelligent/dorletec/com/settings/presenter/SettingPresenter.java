/*
 * Serves the settings screen, reporting each outcome through the view from the RxPresenter base.
 * Exit unbinds push on the server only when a user id and a saved device token both exist, and
 * otherwise succeeds at once. The push-setting methods send no request and answer the view
 * immediately.
 */
package intelligent.dorletec.com.settings.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.settings.contract.SettingContract;
import intelligent.dorletec.com.utils.Config;

public class SettingPresenter extends RxPresenter<SettingContract.ISettingView> implements SettingContract.ISettingPresenter {


    @Override
    public void getUMentPushSetting() {
        // Guarded so a detached view is skipped; the view always gets null, never a bean.
        if(mView != null){
            mView.onGetUMengPushSetting(null);
        }
    }

    @Override
    public void setPushState(String state) {
        // The state argument is not read; the view is told the change succeeded.
        mView.onSetUMengPushSetting(true);

    }

    @Override
    public void exitAccount() {
        //退出登录

        String deviceToken = SharedPreferencesUtil.getInstance().get(Config.UMENG_device_token);
        // TextUtils.isEmpty covers null as well as empty, so a missing id or token skips the
        // server call.
        if(!TextUtils.isEmpty(Config.getUserId()) && !TextUtils.isEmpty(deviceToken)){
            HttpUtils.unBindUmengPush(Config.getUserId()).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onNext(BaseModule baseModule) {
                    if(baseModule.isSuccess()){
                        mView.onExitAccountSuccess();
                    }else {
                        mView.hideProgress();
                        // With data present, a non-empty message wins, then error.msg, then an
                        // empty string; with no data a fixed retry prompt is shown whatever the
                        // message says.
                        if (baseModule.getData() != null) {
                            String msg;
                            if(TextUtils.isEmpty(baseModule.getMessage())){
                                if(baseModule.getError() != null){
                                    msg = baseModule.getError().getMsg();
                                }else {
                                    msg = "";
                                }
                            }else {
                                msg = baseModule.getMessage();
                            }
                            mView.showError(msg);
                        }else {
                            mView.showError("退出失败，请重试");

                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Progress is hidden before the error, which is the throwable's message or the
                    // retry prompt when that is null or empty.
                    super.onError(t);
                    mView.hideProgress();
                    if(TextUtils.isEmpty(t.getMessage())){
                        mView.showError("退出失败，请重试");

                    }else {
                        mView.showError(t.getMessage());

                    }
                }
            });
        }else {
            mView.onExitAccountSuccess();//直接退出
        }

    }
}
