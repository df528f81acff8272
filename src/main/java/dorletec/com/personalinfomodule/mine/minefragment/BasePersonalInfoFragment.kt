/*
 * Shows the user's basic personal profile as a column of CommonItem rows. The first load starts
 * the first time the fragment becomes visible and shows a progress indicator. Later loads run
 * whenever an event reports that the personal information changed. Each result from the presenter
 * is written into every row by onGetBasePersonalInfo.
 */
package dorletec.com.personalinfomodule.mine.minefragment

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.bean.BasePersonalInfoBean
import dorletec.com.personalinfomodule.mine.persenter.BasePersonalInfoPresenter
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment
import com.zenvatra.coreuimodule.base.widget.CommonItem

class BasePersonalInfoFragment : MyBaseRxFragment<BasePersonalInfoPresenter>(), BasePersonalInfoFragmentContract.BasePersonalInfoFragmentView {
    override fun createPresenter(): BasePersonalInfoPresenter {
        return BasePersonalInfoPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_base_info
    }

    override fun initView() {

    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The matching hideProgress is in onGetBasePersonalInfo, which hides it even when the bean
        // is null.
        showProgress()
        mPresenter.getBasePersonalInfo()
    }

    override fun onGetBasePersonalInfo(basePersonalInfoBean: BasePersonalInfoBean?) {
        hideProgress()
        // A null bean leaves every row with whatever text it already had.
        basePersonalInfoBean?.run {
            view!!.findViewById<CommonItem>(R.id.base_personal_nickname).setRightText(userName)
            // Only the value "1" maps to male; any other value, including null or empty, shows
            // female.
            view!!.findViewById<CommonItem>(R.id.base_personal_sex).setRightText(getString(if(userSex == "1") R.string.sex_man else R.string.sex_woman))
            view!!.findViewById<CommonItem>(R.id.base_personal_address).setRightText(userNativeplace)
            // The ID card number is passed through StringUtils.hideIDCard before display instead
            // of being shown as stored.
            view!!.findViewById<CommonItem>(R.id.base_personal_id_card_num).setRightText(StringUtils.hideIDCard(userCard))
            view!!.findViewById<CommonItem>(R.id.base_personal_age).setRightText(userAge)
            view!!.findViewById<CommonItem>(R.id.base_personal_xueli).setRightText(userEducational)
            view!!.findViewById<CommonItem>(R.id.base_personal_zhuanye).setRightText(userSpeciality)
            view!!.findViewById<CommonItem>(R.id.base_personal_school).setRightText(userSchool)
            view!!.findViewById<CommonItem>(R.id.base_personal_biye_time).setRightText(userGraduationtime)
            view!!.findViewById<CommonItem>(R.id.base_personal_contact_way).setRightText(userPhone)
            view!!.findViewById<CommonItem>(R.id.base_personal_entry_time).setRightText(userHiredate)
            view!!.findViewById<CommonItem>(R.id.base_personal_positive_time).setRightText(userWorktime)
            view!!.findViewById<CommonItem>(R.id.base_personal_resignation_time).setRightText(userLeavedate)
        }
    }

    override fun onUIEvent(uiEvent: UIEvent?) {
        super.onUIEvent(uiEvent)
        when(uiEvent?.event){
            //修改了个人资料
            "event_change_mine_information"->{
                // This reload does not call showProgress, so no progress indicator appears, though
                // hideProgress still runs when the result arrives.
                mPresenter.getBasePersonalInfo()
            }
        }
    }
}
