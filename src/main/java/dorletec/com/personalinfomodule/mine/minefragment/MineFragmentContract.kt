/*
 * Defines the MVP contract for the mine screen. The presenter exposes one request for personal
 * info. The view extends the base view and gets results back as callbacks for personal and user
 * info, app lock settings, top-menu entries and machine details.
 */
package dorletec.com.personalinfomodule.mine.minefragment

import dorletec.com.personalinfomodule.mine.lockapp.bean.AppLockInfo

import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.bean.UserInfoBean
import com.zenvatra.coreuimodule.base.mvp.BaseContract
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean

interface MineFragmentContract {
    interface  IMineFragmentPresenter{
      //获取用户信息
      fun  getPersonalInfo()
    }
    interface MineFragmentView :BaseContract.BaseView{
        fun  getPersonalDataSuccess(userInfoBean: UserInfoBean?)
        fun  getUserInfoSuccess(userInfoBean: UserInfoBean?)
        fun  onGetLockInfo(lockInfo: AppLockInfo?)
        fun onGetTopData(mData:List<MyTopMenuBean>?)
        fun  onGetData(mData: AboutMachineBean?)
    }
}
