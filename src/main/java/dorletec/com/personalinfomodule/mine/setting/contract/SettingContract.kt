/*
 * Declares the settings screen's view and presenter. The presenter exits the account, sets push
 * state from a string and asks for the push setting. The view has callbacks for exit success,
 * setting items, a RightInfinitudeBean list, an image URL, and the get and set results of the push
 * setting.
 */
package dorletec.com.personalinfomodule.mine.setting.contract

import dorletec.com.personalinfomodule.mine.setting.bean.GetUMengSettingBean
import dorletec.com.personalinfomodule.mine.setting.bean.SettingBean

import com.zenvatra.corelib.bean.RightInfinitudeBean
import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface SettingContract {
    interface ISettingView : BaseContract.BaseView {
        fun onExitAccountSuccess()
        fun getSettingData(settingBeans: MutableList<SettingBean>)
        fun onGetList(list: MutableList<out RightInfinitudeBean>)
        fun onbrushFaceDataInfo(imageUrl: String)
        fun onGetUMengPushSetting(settingBean: GetUMengSettingBean?)
        fun onSetUMengPushSetting(result: Boolean)
    }

    interface ISettingPresenter {
        fun exitAccount()
        fun setPushState(nomessage: String)
        fun getUMentPushSetting()
    }
}
