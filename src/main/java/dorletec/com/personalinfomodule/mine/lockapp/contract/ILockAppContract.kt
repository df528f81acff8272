/*
 * Declares the lock screen contract. The presenter takes a password to verify, and the view has
 * only a success callback, onVerifySuccess.
 */
package dorletec.com.personalinfomodule.mine.lockapp.contract

import com.zenvatra.coreuimodule.base.mvp.BaseContract

interface ILockAppContract {

    /**
     * View契约
     */
    interface IView : BaseContract.BaseView {
        /**
         * 验证密码成功
         */
        fun onVerifySuccess()
    }

    /**
     * Presenter契约
     */
    interface IPresenter {
        /**
         * 验证密码
         * @param password 密码
         */
        fun verifyPassword(password: String)

    }

}
