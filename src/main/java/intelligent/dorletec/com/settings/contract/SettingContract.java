/*
 * Pairs the settings screen's view callbacks with the presenter requests that trigger them:
 * account exit, reading the push setting and setting push state, each with its own callback.
 */
package intelligent.dorletec.com.settings.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.settings.module.GetUMengSettingBean;

public interface SettingContract {

    interface ISettingView extends BaseContract.BaseView{
        void onExitAccountSuccess();

        void onGetUMengPushSetting(GetUMengSettingBean mengSettingBean);

        void onSetUMengPushSetting(boolean isSuccess);
    }

    interface ISettingPresenter {
        void exitAccount();

        void getUMentPushSetting();

        void setPushState(String state);
    }
}
