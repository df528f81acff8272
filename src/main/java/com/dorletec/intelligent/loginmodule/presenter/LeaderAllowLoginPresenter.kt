/*
 * Handles two login confirmation requests: one from a leader, sent with userId and uuid, and one
 * from a creator, sent with a single id. Both share one view. Each method shows progress, sends
 * its request through LoginHttpUtils, and hides progress when the response or error arrives. Both
 * map their outcomes onto the same three callbacks, so the view cannot tell which request produced
 * a result.
 */
package com.dorletec.intelligent.loginmodule.presenter

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.dorletec.intelligent.loginmodule.contract.LeaderAllowLoginContract
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils

class LeaderAllowLoginPresenter : RxPresenter<LeaderAllowLoginContract.LeaderAllowLoginView>(), LeaderAllowLoginContract.ILeaderAllowLoginPresenter {
    /**
     * Forwards userId, uuid and state to managerConfirmLogin. The state flag also decides which
     * failure callback the view gets later.
     */
    override fun leaderAllowLogin(userId: String, uuid: String, state: Boolean) {
        mView.showProgress()
        LoginHttpUtils.managerConfirmLogin(userId, uuid, state)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<Any?>>() {
                    override fun onNext(t: BaseModule<Any?>?) {
                        mView.hideProgress()
                        // A null response stops here with no result callback. On success,
                        // onLeaderLogin runs for either state. On failure, state true calls
                        // onAllowLeaderFailed and false calls onLeaderRefuseFail.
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
                        // Errors use the same state-based split as an unsuccessful response.
                        if(state){
                            mView.onAllowLeaderFailed()
                        } else {
                            mView.onLeaderRefuseFail()
                        }
                    }
                })
    }

    /**
     * Sends only an id and state, through creatorConfirmLogin, but reports results with the same
     * callbacks as leaderAllowLogin.
     */
    override fun creatorAllowLogin(id: String, state: Boolean) {
        mView.showProgress()
        LoginHttpUtils.creatorConfirmLogin(id, state)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<Any?>>() {
                    override fun onNext(t: BaseModule<Any?>?) {
                        mView.hideProgress()
                        // Uses the same mapping as the leader path: a null response stops here
                        // with no result callback, and success calls onLeaderLogin for either
                        // state. On failure, state selects onAllowLeaderFailed when true and
                        // onLeaderRefuseFail when false.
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
                        // Errors use the same state-based split as an unsuccessful response.
                        if(state){
                            mView.onAllowLeaderFailed()
                        } else {
                            mView.onLeaderRefuseFail()
                        }
                    }
                })
    }
}
