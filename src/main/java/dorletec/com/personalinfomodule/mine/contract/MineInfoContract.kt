/*
 * Declares the MVP contract for the personal info screen. The presenter side saves user info and
 * checks MAC binding by a type string. The view side receives tag data, save results, lock info,
 * personal data and bind results as callbacks.
 */
package dorletec.com.personalinfomodule.mine.contract

import dorletec.com.personalinfomodule.mine.lockapp.bean.AppLockInfo
import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.bean.UserInfoBean
import com.zenvatra.coreuimodule.base.mvp.BaseContract

/**
 * 个人信息页面契约类
 */
interface MineInfoContract {


    interface MineInfoView : BaseContract.BaseView {

        /**
         * The two string overloads differ only by the extra subTags argument, and types may be
         * null in both.
         */
        fun onGetTagList(tags: String, types: String?)

        fun onGetTagList(tags: String, subTags: String, types: String?)

        fun onGetTagList(mbean: AboutMachineBean)


        fun onFriendSanbao(bean: AboutMachineBean)



        /**
         * 保存个人信息
         * @param code 返回码
         */
        fun onSaveUserInfo(code: Int)

        /**
         * This takes no parameters, unlike onSaveUserInfo, so the view gets no return code on this
         * path.
         */
        fun onSaveUserInfoError()

        //锁屏获取信息 监听
        fun onGetLockInfo(lockInfo: AppLockInfo?)

        fun getPersonalDataSuccess(userInfoBean: UserInfoBean?)
        /**
         * 判断pc是否绑定mac成功
         */
        fun isPcBindMacSuccess()

        /**
         * 判断pc是否绑定mac失败
         */
        fun isPcBindMacFail()

        /**
         * 判断app是否绑定mac成功
         */
        fun isPhoneBindMacSuccess()

        /**
         * 判断app是否绑定mac失败
         */
        fun isPhoneBindMacFail()



    }

    interface IMineInfoPresenter {


        /**
         * All three arguments are nullable, so an implementation must handle a null userInfoBean,
         * types or type.
         */
        fun saveUserInfo(userInfoBean: String?, types: String?, type: Int?)


        /**
         * 判断是否绑定mac
         */
        fun isBindMac(type: String)

    }
}
