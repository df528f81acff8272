/*
 * Password change screen with three input fields (old, new and repeated password) and a confirm
 * button. A click on the button hands the raw field text and the page's language map to
 * ChangePwdPresenter.changePwd. initView must run first, since the fields are read with !!.
 * initData then asks for the language constants of page "guanli/xiugaimima". When they arrive, the
 * title, button text, success message and field hints are replaced, and any key whose value is
 * empty keeps the layout or resource default. When the presenter reports success, the message is
 * shown and an exit-account event is posted.
 */
package dorletec.com.personalinfomodule.mine.setting

import com.alibaba.android.arouter.facade.annotation.Route

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.setting.contract.IChangePwdContract
import dorletec.com.personalinfomodule.mine.setting.presenter.ChangePwdPresenter

import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.InputItemView

/**
 * 修改 密码
 */
@Route(path = "/PersonalInfoModule/ChangePasswordActivity")
class ChangePasswordActivity : MyBaseRxActivity<ChangePwdPresenter>(), IChangePwdContract.IView, View.OnClickListener {
    private var etOldPsw: InputItemView? = null
    private var etNewPsw: InputItemView? = null
    private var etComPsw: InputItemView? = null
    private var tvConfirm: TextView? = null
    /**
     * Last language map received; it is null until the constants arrive and is passed as is to the
     * presenter.
     */
    private var map: Map<String, String>? = null
    /**
     * Starts as the resource string set in initView and is replaced only by a non-empty
     * "xgmmcgqcsdl" value.
     */
    private var changeSuccess: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_change_psw
    }

    override fun initView() {
        etOldPsw = findViewById(R.id.et_old_psw)
        etNewPsw = findViewById(R.id.et_new_psw)
        etComPsw = findViewById(R.id.et_com_psw)
        tvConfirm = findViewById(R.id.tv_confirm)
        changeSuccess = getString(R.string.personal_change_pwd_success_and_please_reLogin)
        tvConfirm!!.setOnClickListener(this)
        setSwipeBackEnable(true)
        findViewById<View>(R.id.iv_title_right).setOnClickListener { TopRightListCreator.getCommonRightListDialog(supportFragmentManager) }
    }


    override fun initData() {
        super.initData()
        getLanguageConstant("guanli/xiugaimima")
    }

    override fun onGetPageLanguageConstant(map: MutableMap<String, String>?) {
        super.onGetPageLanguageConstant(map)
        if (map != null){
            this.map = map
            if (!TextUtils.isEmpty(map["xiugaimima"])){
                setTitleCenter(map["xiugaimima"])
            }
            if (!TextUtils.isEmpty(map["queren"])){
                tvConfirm!!.text = map["queren"]
            }
            if (!TextUtils.isEmpty(map["xgmmcgqcsdl"])){
                changeSuccess = map["xgmmcgqcsdl"]
            }
            // setData skips empty or missing values, so the layout's own hint stays.
            setData(etOldPsw,map["qsrysmm"])
            setData(etNewPsw,map["qsrzhmm"])
            setData(etComPsw,map["qqrzhmm"])
        }
    }

    private fun setData(inputItemView: InputItemView?,data:String?){
        if (inputItemView != null){
            if (!TextUtils.isEmpty(data)){
                inputItemView.setInputHint(data)
            }
        }
    }

    /**
     * 密码修改成功 并推出登录
     */
    override fun onChangePwdSuccess() {
        // showError is used here to display the success text, not an error.
        showError(changeSuccess)
        UIEvent("event_exit_account").post()
    }

    override fun createPresenter(): ChangePwdPresenter {
        return ChangePwdPresenter()
    }


    /**
     * 校验填写的密码数据
     * */
    private fun verifyData() {
        val oldPsw = etOldPsw!!.editTextString
        val newPsw = etNewPsw!!.editTextString
        val comPsw = etComPsw!!.editTextString
        // No checks happen here; empty strings are passed through unchanged.
        mPresenter.changePwd(oldPsw, newPsw, comPsw,map)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_confirm -> {
                verifyData()
            }
        }
    }
}
