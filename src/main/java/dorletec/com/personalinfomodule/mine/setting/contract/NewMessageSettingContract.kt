/*
 * Pairs a presenter that turns receiving new messages on or off with a view that gets a boolean
 * result back.
 */
package dorletec.com.personalinfomodule.mine.setting.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface NewMessageSettingContract {
    interface INewMessageSettingView : BaseContract.BaseView {
        fun onSettingResult(flag: Boolean)
    }

    interface INewMessageSettingPresenter {
        fun setReceiveNewMessage(flag: Boolean)
    }
}
