/*
 * Lock form of the leader approval contract: the presenter sends allow or deny for a userId and
 * uuid, and the view gets three result callbacks.
 */
package com.dorletec.intelligent.loginmodule.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface LeaderAllowLoginLockContract{
    interface LeaderAllowLoginLockView : BaseContract.BaseView{
        fun onLeaderLoginLock()
        fun onLeaderRefuseLockFail()
        fun onAllowLeaderLockFailed()
    }

    interface ILeaderAllowLoginLockPresenter{
        fun leaderAllowLoginLock(userId:String,uuid: String, isAllow: Boolean)
    }

}
