/*
 * Pairs a presenter that loads basic personal info with a view that receives the result. The bean
 * is nullable, so views must handle null.
 */
package dorletec.com.personalinfomodule.mine.minefragment

import dorletec.com.personalinfomodule.mine.bean.BasePersonalInfoBean
import com.zenvatra.coreuimodule.base.mvp.BaseContract

/**
 * 个人资料基本信息契约
 **/
interface BasePersonalInfoFragmentContract {

    interface IBasePersonalInfoFragmentPresenter{
        fun getBasePersonalInfo()
    }

    interface BasePersonalInfoFragmentView: BaseContract.BaseView{
        fun onGetBasePersonalInfo(basePersonalInfoBean: BasePersonalInfoBean?)
    }

}
