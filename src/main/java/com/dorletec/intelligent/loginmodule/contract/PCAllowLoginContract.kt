/*
 * Contract for answering a PC login request by uuid; the presenter call also takes a nullable
 * hostUrl.
 */
package com.dorletec.intelligent.loginmodule.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface PCAllowLoginContract {
    interface PCAllowLoginView : BaseContract.BaseView {
        fun onPCAllowLogin()
        fun onConfirmFailed()
    }

    interface IPCAllowLoginPresenter {
        fun allowPCLogin(uuid: String, isAllow: Boolean, hostUrl: String?)
    }

}
