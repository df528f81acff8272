/*
 * Screen that registers this handset through BindMacPresenter, using the device UUID as the MAC
 * value and the phone model as the machine code. initView looks up the views and loads fallback
 * messages from resources. initData fills the fields and asks for the page's language constants.
 * onGetPageLanguageConstant then replaces titles, hints and messages once they arrive. Pressing
 * save checks both values and calls the presenter's bind, which answers through success, which
 * posts an event and closes the screen, or fail, which only shows a toast.
 */
package dorletec.com.personalinfomodule.mine

import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.contract.BindMacContract
import dorletec.com.personalinfomodule.mine.persenter.BindMacPresenter

import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.inter.OnGetDeviceIdListener
import com.zenvatra.corelib.utils.ScreenUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.utils.CommonUtils
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem
import com.zenvatra.coreuimodule.base.widget.CommonTitle

/**
 * 手机mac地址绑定
 */
class PhoneMacBindActivity : MyBaseRxActivity<BindMacPresenter>(), View.OnClickListener, BindMacContract.IView {
    private var is_bind: Boolean = false
    private var bindSuccess: String? = null
    private var bindFail: String? = null
    private var phoneNumber: String? = null
    private var macAddress: String? = null
    private var et_mac: TextView? = null
    private var et_robot_name: EditText? = null
    private var et_robot: TextView? = null
    private var check_phone_mac: CommonCheckBoxItem? = null
    private var tv_backup: TextView? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_phone_bind_mac
    }

    companion object {
        val IS_BIND = "is_bind"
    }

    override fun initView() {
        try {
            val leftIv = findViewById<CommonTitle>(R.id.commonTitle)
            leftIv.setLeftIvClickWindow(this.supportFragmentManager)
        } catch (e: Exception) {
        }
        // Resource texts for the validation and result toasts, kept until
        // onGetPageLanguageConstant replaces them.
        phoneNumber = getString(R.string.personal_mac_machine_code_is_empty)
        macAddress = getString(R.string.personal_mac_address_is_empty)
        bindSuccess = getString(R.string.bind_success)
        bindFail = getString(R.string.personal_mac_bind_failed)

        et_mac = findViewById(R.id.et_mac)
        et_robot_name = findViewById(R.id.et_robot_name)
        et_robot = findViewById(R.id.et_robot_mac)
        check_phone_mac = findViewById(R.id.check_phone_mac)
        tv_backup = findViewById(R.id.tv_backup)
        // These three fields are declared at the bottom of the class but must be assigned here,
        // before onGetPageLanguageConstant passes them to setText.
        tvAddressMac = findViewById(R.id.tv_address_mac)
        tvHintMac = findViewById(R.id.tv_hint_mac)
        tvNumberPhone = findViewById(R.id.tv_number_phone)
        // Each tap flips the check state. onClick reads checkStatus on save and vef turns it into
        // machine_type.
        check_phone_mac!!.setOnCheckOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                check_phone_mac!!.switchCheckStatus()
            }
        })

        tv_backup!!.setOnClickListener(this)

        // The right title icon opens an empty list dialog.
        findViewById<View>(R.id.iv_title_right).setOnClickListener {
            TopRightListCreator.createEmptyRightListDialog(supportFragmentManager)
        }
    }

    override fun initData() {
        super.initData()
        // The constants for this page key come back in onGetPageLanguageConstant.
        getLanguageConstant("guanli/shoujimacshouquan")
        //本机uuid
        CommonUtils.getDeviceUUID(this, object : OnGetDeviceIdListener {
            // The UUID arrives through this callback and fills the field that onClick later sends
            // as the mac argument.
            override fun onGetDeviceId(deviceId: String?) {
                et_mac!!.text = deviceId
            }
        })
        // The name is read from preference key "app1", with "app1" as the default, and is written
        // back after every edit.
        et_robot_name!!.setText(SharedPreferencesUtil.getInstance().get("app1", "app1") as CharSequence?)
        et_robot_name!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                SharedPreferencesUtil.getInstance().put("app1", s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
        // The model name fills the machine code field, which onClick sends as the first bind
        // argument.
        et_robot!!.text = Build.MODEL
    }

    override fun onGetPageLanguageConstant(languageConstant: Map<String, String>?) {
        super.onGetPageLanguageConstant(languageConstant)
        // With no map, the resource texts from initView stay in use.
        if (languageConstant == null) return
        // Each message is passed with its current text and a key, so the resource fallback can be
        // replaced.
        bindSuccess = getShowText(bindSuccess, "bangdingchenggong")
        bindFail = getShowText(bindFail, "bangdingshibai")
        phoneNumber = getShowText(phoneNumber, "jqbmbnwk")
        macAddress = getShowText(macAddress, "macdzbnwk")
        // The title, hint and checkbox label change only when a non-empty translation exists.
        if (!TextUtils.isEmpty(languageConstant["shoujiMacshouquan"])) {
            setTitleCenter(languageConstant["shoujiMacshouquan"])
        }
        if (!TextUtils.isEmpty(languageConstant["qsrsjIMEI"])) {
            et_robot!!.hint = languageConstant["qsrsjIMEI"]
        }
        if (!TextUtils.isEmpty(languageConstant["macdizhixiaoyan"])) {
            check_phone_mac!!.setShowText(languageConstant["macdizhixiaoyan"])
        }
        setText(tvHintMac, languageConstant["MACyIPszhdwypzznszyc"])
        setText(tvNumberPhone, languageConstant["jiqibianma"])
        setText(tvAddressMac, languageConstant["macdizhi"])
        setText(tv_backup, languageConstant["baocun"])
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_backup -> {
                val phone = et_robot!!.getText().toString()
                val mac = et_mac!!.getText().toString()
                vef(phone, mac, check_phone_mac!!.checkStatus)
            }
        }
    }

    /**
     * The machine code is checked before the MAC, so when both are empty only the machine code
     * toast appears and bind is not called.
     */
    private fun vef(robotMac: String?, mac: String?, is_mac: Boolean) {
        if (TextUtils.isEmpty(robotMac)) {
            UiUtil.showToast(phoneNumber)
            return
        }
        if (TextUtils.isEmpty(mac)) {
            UiUtil.showToast(macAddress)
            return
        }
        // A checked box sends "1" and an unchecked box sends "2".
        val machine_type = if (is_mac) "1" else "2"
        // The device type is always "mobile", and the third and sixth arguments are always empty
        // strings.
        mPresenter.bind(robotMac, mac, "", "mobile", machine_type,"")
    }

    /**
     * The keyboard is hidden before finish. The "event_bind_mac" event lets any listener of that
     * event react to the new binding.
     */
    override fun success() {
        UiUtil.showToast(bindSuccess)
        ScreenUtils.hideSoftInput(et_robot!!)
        UIEvent("event_bind_mac").post()
        finish()
    }

    /**
     * The screen stays open, so the user can retry with the same values.
     */
    override fun fail() {
        UiUtil.showToast(bindFail)
    }

    private var tvHintMac: TextView? = null
    private var tvNumberPhone: TextView? = null
    private var tvAddressMac: TextView? = null
    /**
     * The base activity calls this to get a new presenter for this screen.
     */
    override fun createPresenter(): BindMacPresenter {
        return BindMacPresenter()
    }
}
