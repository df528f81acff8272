/*
 * Pairs a view that gets login, refuse-failure and allow-failure callbacks with a presenter that
 * sends allow or deny for a uuid.
 */
package com.dorletec.intelligent.loginmodule.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface IAllowOperateContract {

    interface IAllowOperateView : BaseContract.BaseView {
        fun onLeaderLogin()
        fun onLeaderRefuseFail()
        fun onAllowLeaderFailed()
    }

    interface IAllowOperatePresenter {
        fun authOperate(uuid: String, isAllow: Boolean)
    }

}
