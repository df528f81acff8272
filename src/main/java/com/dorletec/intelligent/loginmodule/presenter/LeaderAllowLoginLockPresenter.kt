/*
 * Sends a manager's confirmation of a lock-type login through
 * LoginHttpUtils.managerConfirmLoginLock, passing userId, uuid and state. It then reports the
 * result to the view through the lock-specific callbacks. Progress is shown before the call and
 * hidden on both the response and the error path. The state flag is used twice: once as a request
 * argument, and again to choose the failure callback.
 */
package com.dorletec.intelligent.loginmodule.presenter

import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.dorletec.intelligent.loginmodule.contract.LeaderAllowLoginLockContract
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils

class LeaderAllowLoginLockPresenter : RxPresenter<LeaderAllowLoginLockContract.LeaderAllowLoginLockView>(), LeaderAllowLoginLockContract.ILeaderAllowLoginLockPresenter {

    override fun leaderAllowLoginLock(userId: String, uuid: String, state: Boolean) {
        mView.showProgress()
        LoginHttpUtils.managerConfirmLoginLock(userId, uuid, state)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<Any?>>() {
                    override fun onNext(t: BaseModule<Any?>?) {
                        mView.hideProgress()
                        // A null response stops here with no result callback. On success,
                        // onLeaderLoginLock runs for either state. On failure, state true calls
                        // onAllowLeaderLockFailed and false calls onLeaderRefuseLockFail.
                        t?.run {
                            if (isSuccess) {
                                mView.onLeaderLoginLock()
                            } else if(state){
                                mView.onAllowLeaderLockFailed()
                            } else {
                                mView.onLeaderRefuseLockFail()
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView.hideProgress()
                        // Errors follow the same state-based split as an unsuccessful response. As
                        // a result, the view sees one failure callback whether the server rejected
                        // the request or the request itself failed.
                        if(state){
                            mView.onAllowLeaderLockFailed()
                        } else {
                            mView.onLeaderRefuseLockFail()
                        }
                    }
                })
    }
}
