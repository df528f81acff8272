/*
 * Sends one authorization request for a uuid through LoginHttpUtils.authOperate and turns the
 * result into view callbacks. The progress indicator is shown before the request and hidden in
 * both onNext and onError, so it is cleared however the request ends. The state flag goes to the
 * request and also chooses which failure callback the view receives.
 */
package com.dorletec.intelligent.loginmodule.presenter

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.dorletec.intelligent.loginmodule.contract.IAllowOperateContract
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils

class AllowOperatePresenter : RxPresenter<IAllowOperateContract.IAllowOperateView>(), IAllowOperateContract.IAllowOperatePresenter {

    override fun authOperate(uuid: String, state: Boolean) {
        mView.showProgress()
        LoginHttpUtils.authOperate(uuid, state)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<Any?>>() {
                    override fun onNext(t: BaseModule<Any?>?) {
                        mView.hideProgress()
                        // A null response stops here with no result callback. On success,
                        // onLeaderLogin runs whatever the value of state. Otherwise, state true
                        // calls onAllowLeaderFailed and false calls onLeaderRefuseFail.
                        t?.run {
                            if (isSuccess) {
                                mView.onLeaderLogin()
                            } else if(state){
                                mView.onAllowLeaderFailed()
                            } else {
                                mView.onLeaderRefuseFail()
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView.hideProgress()
                        // Errors use the same state-based failure split as an unsuccessful
                        // response, after the base handler has seen the error.
                        if(state){
                            mView.onAllowLeaderFailed()
                        } else {
                            mView.onLeaderRefuseFail()
                        }
                    }
                })
    }
}
