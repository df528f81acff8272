/*
 * View callbacks and presenter calls for approving or refusing a login by uuid; leaderAllowLogin
 * also takes a userId, while creatorAllowLogin does not.
 */
package com.dorletec.intelligent.loginmodule.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface LeaderAllowLoginContract {
    interface LeaderAllowLoginView : BaseContract.BaseView {
        fun onLeaderLogin()
        fun onLeaderRefuseFail()
        fun onAllowLeaderFailed()
    }

    interface ILeaderAllowLoginPresenter {
        fun leaderAllowLogin(userId: String, uuid: String, isAllow: Boolean)
        fun creatorAllowLogin(uuid: String, isAllow: Boolean)
    }
}
