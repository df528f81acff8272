/*
 * Contract used by PCAllowLoginLockActivity: allowPCLoginLock sends allow or deny for a uuid, and
 * the view hears of success or of a failed confirmation.
 */
package com.dorletec.intelligent.loginmodule.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface PCAllowLoginLockContract {
    interface PCAllowLoginLockView : BaseContract.BaseView {
        fun onPCAllowLoginLock()
        fun onConfirmLockFailed()
    }

    interface IPCAllowLoginLockPresenter {
        fun allowPCLoginLock(uuid: String, isAllow: Boolean)
    }

}
