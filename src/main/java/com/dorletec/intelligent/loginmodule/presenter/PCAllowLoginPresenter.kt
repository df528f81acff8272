/*
 * Sends a login confirmation for a uuid through LoginHttpUtils.confirmLogin, along with an
 * optional hostUrl, and reports the result to the view. Progress is shown before the request and
 * hidden on both the response and the error path. There is one success callback and one failure
 * callback, whatever the value of state.
 */
package com.dorletec.intelligent.loginmodule.presenter

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.dorletec.intelligent.loginmodule.contract.PCAllowLoginContract
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils

class PCAllowLoginPresenter : RxPresenter<PCAllowLoginContract.PCAllowLoginView>(), PCAllowLoginContract.IPCAllowLoginPresenter {

    /**
     * hostUrl may be null and is passed unchanged to confirmLogin, as is state.
     */
    override fun allowPCLogin(uuid: String, state: Boolean, hostUrl: String?) {
        mView.showProgress()
        LoginHttpUtils.confirmLogin(uuid, state, hostUrl)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<Any?>>() {
                    override fun onNext(t: BaseModule<Any?>?) {
                        mView.hideProgress()
                        // A null response stops here with no result callback. Otherwise, isSuccess
                        // chooses between onPCAllowLogin and onConfirmFailed.
                        t?.run {
                            if (isSuccess) {
                                mView.onPCAllowLogin()
                            } else {
                                mView.onConfirmFailed()
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView.hideProgress()
                        // An error ends in the same onConfirmFailed callback as an unsuccessful
                        // response.
                        mView.onConfirmFailed()
                    }
                })
    }
}
