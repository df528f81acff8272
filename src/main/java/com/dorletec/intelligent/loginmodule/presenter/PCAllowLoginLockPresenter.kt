/*
 * Sends a lock-type login confirmation for a uuid through LoginHttpUtils.confirmLoginLock and
 * reports the result to the view. Progress is shown before the request and hidden on both the
 * response and the error path. There is one success callback and one failure callback, and the
 * failure callback does not depend on state.
 */
package com.dorletec.intelligent.loginmodule.presenter

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.dorletec.intelligent.loginmodule.contract.PCAllowLoginLockContract
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils

class PCAllowLoginLockPresenter : RxPresenter<PCAllowLoginLockContract.PCAllowLoginLockView>(), PCAllowLoginLockContract.IPCAllowLoginLockPresenter {

    /**
     * The state flag only goes to the request; it does not affect which callback runs.
     */
    override fun allowPCLoginLock(uuid: String, state: Boolean) {
        mView.showProgress()
        LoginHttpUtils.confirmLoginLock(uuid, state)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<Any?>>() {
                    override fun onNext(t: BaseModule<Any?>?) {
                        mView.hideProgress()
                        // A null response stops here with no result callback. Otherwise, isSuccess
                        // chooses between onPCAllowLoginLock and onConfirmLockFailed.
                        t?.run {
                            if (isSuccess) {
                                mView.onPCAllowLoginLock()
                            } else {
                                mView.onConfirmLockFailed()
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView.hideProgress()
                        // An error produces the same onConfirmLockFailed callback as an
                        // unsuccessful response.
                        mView.onConfirmLockFailed()
                    }
                })
    }
}
