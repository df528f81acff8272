/*
 * Pairs a presenter that takes old, new and confirm passwords plus an optional map with a view
 * told only of success.
 */
package dorletec.com.personalinfomodule.mine.setting.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface IChangePwdContract {
    interface IView : BaseContract.BaseView {
        fun onChangePwdSuccess()
    }
    interface IPresenter {
        fun changePwd(oldPwd: String, newPwd: String, confirmPwd: String, map: Map<String, String>?)
    }
}
