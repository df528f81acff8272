/*
 * Lets the user bind a PC's machine code, MAC address and IP through BindMacPresenter, with
 * optional MAC, IP and location checks. initView loads default prompt strings and makes each of
 * the three check boxes toggle itself. initData reads the IS_BIND extra, asks for the page's
 * language map and starts a location lookup whose callback fills locationResult later. When the
 * language map arrives, it replaces the prompts, title, hints and labels wherever it has text.
 * Tapping save validates the three fields, turns check states into "1"/"2" flags and calls
 * mPresenter.bind, which answers through success or fail.
 */
package dorletec.com.personalinfomodule.mine

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.contract.BindMacContract
import dorletec.com.personalinfomodule.mine.persenter.BindMacPresenter

import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.router.RouteServiceManager
import com.zenvatra.corelib.utils.router.bean.LocationResultBean
import com.zenvatra.corelib.utils.router.provider.ILocationModuleService
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem

class PcMacBindActivity : MyBaseRxActivity<BindMacPresenter>(), View.OnClickListener, BindMacContract.IView {
    companion object {
        /**
         * Intent extra key; when it carries true, initData hides the save button.
         */
        val IS_BIND = "is_bind"
    }
    /**
     * 输入框hint
     */
    private lateinit var phoneNumber: String//机器码不能为空
    private lateinit var macAddress: String//mac地址不能为空
    private lateinit var ipAddress: String //ip不能为空
    private lateinit var bindSuccess: String //绑定成功
    private lateinit var bindFail: String //绑定失败
    /**
     * Only the showMap callback sets this. It stays null until the location service answers, and
     * until then bindMac sends the empty defaults below.
     */
    private var locationResult: LocationResultBean? = null
    private var is_bind: Boolean = false;// 判断是否是绑定后评功进来的修改
    private var locateAddress: String = "";//地址
    private var locateLng: String = "";//经
    private var locateLat: String = "";//维
    /**
     * Nothing in this class changes it, so every bind request sends radius "1".
     */
    private var locateRadius: String = "1";//半径
    /**
     * bindMac overwrites it on every save from the address check box: "1" when checked, "2"
     * otherwise.
     */
    private var isLocate: String = "2";//是否定位


    override fun getLayoutId(): Int {

        return R.layout.activity_pc_bind_mac
    }

    override fun initView() {
        phoneNumber = getString(R.string.personal_mac_machine_code_is_empty)
        macAddress = getString(R.string.personal_mac_address_is_empty)
        ipAddress = getString(R.string.personal_mac_ip_is_empty)
        bindSuccess = getString(R.string.bind_success)
        bindFail = getString(R.string.personal_mac_bind_failed)
        val checkCommonCheckBoxItem = findViewById<CommonCheckBoxItem>(R.id.check_pc_mac)
        val checkIPPCCommonCheckBoxItem = findViewById<CommonCheckBoxItem>(R.id.check_pc_ip)
        val checkAdressCheckBoxItem = findViewById<CommonCheckBoxItem>(R.id.check_pc_adress)
        val backupTextView = findViewById<TextView>(R.id.tv_backup)
        backupTextView.setOnClickListener(this)
        checkCommonCheckBoxItem.setOnCheckOnClickListener(View.OnClickListener {
            checkCommonCheckBoxItem.switchCheckStatus()
        })
        checkIPPCCommonCheckBoxItem.setOnCheckOnClickListener(View.OnClickListener {
            checkIPPCCommonCheckBoxItem.switchCheckStatus()
        })
        checkAdressCheckBoxItem.setOnCheckOnClickListener(View.OnClickListener {
            checkAdressCheckBoxItem.switchCheckStatus()
        })
        // The top-right title button only opens an empty list dialog.
        findViewById<View>(R.id.iv_title_right).setOnClickListener(View.OnClickListener { TopRightListCreator.createEmptyRightListDialog(supportFragmentManager) })
    }

    override fun initData() {
        super.initData()
        getLanguageConstant("guanli/macyuip")
        // Without the extra, is_bind stays false and the save button stays visible.
        if (intent.hasExtra(IS_BIND)) {
            is_bind = intent.getBooleanExtra(IS_BIND, false)
        }
        if (is_bind) {
            findViewById<TextView>(R.id.tv_backup).setVisibility(View.GONE)
        } else {
            findViewById<TextView>(R.id.tv_backup).setVisibility(View.VISIBLE)
        }
        showMap()
    }

    override fun onGetPageLanguageConstant(map: MutableMap<String, String>?) {
        super.onGetPageLanguageConstant(map)
        if (map != null) {
            bindSuccess = getShowText(bindSuccess, "bangdingchenggong")
            bindFail = getShowText(bindFail, "bangdingshibai")
            phoneNumber = getShowText(phoneNumber, "jqbmbnwk")
            macAddress = getShowText(macAddress, "macdzbnwk")
            ipAddress = getShowText(ipAddress, "IPdzbnwk")
            // Each entry replaces its UI text only when the map holds a non-empty value. Otherwise
            // the text already shown stays.
            if (!TextUtils.isEmpty(map.get("MACyuIP"))) {
                setTitleCenter(map.get("MACyuIP"))
            }
            if (!TextUtils.isEmpty(map.get("qsr"))) {
                findViewById<EditText>(R.id.et_robot_mac).setHint(map.get("qsr"))
                findViewById<EditText>(R.id.et_mac).setHint(map.get("qsr"))
                findViewById<EditText>(R.id.et_ip).setHint(map.get("qsr"))
            }
            if (!TextUtils.isEmpty(map.get("macdizhixiaoyan"))) {
                findViewById<CommonCheckBoxItem>(R.id.check_pc_mac).setShowText(map.get("macdizhixiaoyan"))
            }
            if (!TextUtils.isEmpty(map.get("IPdizhixiaoyan"))) {
                findViewById<CommonCheckBoxItem>(R.id.check_pc_ip).setShowText(map.get("IPdizhixiaoyan"))
            }
            setText(findViewById(R.id.tv_hint_mac_ip), map.get("MACyIPszhdwypzznszyc"))
            setText(findViewById(R.id.tv_num_phone_mac_ip), map.get("jiqibianma"))
            setText(findViewById(R.id.tv_address_mac_ip), map.get("macdizhi"))
            setText(findViewById(R.id.tv_address_ip_mac_ip), map.get("IPdizhi"))
            setText(findViewById(R.id.tv_backup), map.get("baocun"))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_backup ->
                bindMac(
                    findViewById<EditText>(R.id.et_robot_mac).text.toString(),
                    findViewById<EditText>(R.id.et_mac).text.toString(),
                    findViewById<EditText>(R.id.et_ip).text.toString(),
                    findViewById<CommonCheckBoxItem>(R.id.check_pc_mac).getCheckStatus(),
                    findViewById<CommonCheckBoxItem>(R.id.check_pc_ip).getCheckStatus()
                )
            else -> {
            }
        }
    }

    private fun bindMac(
        robot_mac: String,
        mac: String,
        ip: String,
        is_mac: Boolean,
        is_ip: Boolean
    ) {
        // Checks run in the order machine code, MAC, IP. The first empty field shows its toast and
        // returns, so one tap shows at most one message and sends nothing.
        if (TextUtils.isEmpty(robot_mac)) {
            UiUtil.showToast(phoneNumber)
            return
        }
        if (TextUtils.isEmpty(mac)) {
            UiUtil.showToast(macAddress)
            return
        }
        if (TextUtils.isEmpty(ip)) {
            UiUtil.showToast(ipAddress)
            return
        }
        // Check states go out as strings: checked gives "1", unchecked "2". For example, MAC
        // checked and IP unchecked gives macstr "1" and ipstr "2".
        var macstr: String = "1"
        var ipstr: String = "1"
        if (!is_mac) {
            macstr = "2"
        }
        if (!is_ip) {
            ipstr = "2"
        }
        // Copies the latest location if one has arrived. For example, longitude 113.25 becomes
        // "113.25". If none has arrived, the fields keep their empty initial values.
        if (null != locationResult) {
            locateAddress = locationResult!!.allAdress
            locateLng = java.lang.Double.toString(locationResult!!.longitude)
            locateLat = java.lang.Double.toString(locationResult!!.latitude)
        }
        isLocate = if (findViewById<CommonCheckBoxItem>(R.id.check_pc_adress).getCheckStatus()) {
            "1"
        } else {
            "2"
        }
        // The platform type is always "pc". Arguments are positional, so their order must match
        // the parameters of BindMacPresenter.bind.
        mPresenter.bind(
            robot_mac,
            mac,
            ip,
            "pc",
            macstr,
            ipstr,
            locateAddress,
            locateLng,
            locateLat,
            locateRadius,
            isLocate
        )
    }

    override fun success() {
        UiUtil.showToast(bindSuccess)
        // Posts the event and then closes the screen. On fail the screen stays open with its
        // input, so the user can retry.
        UIEvent("event_bind_mac").post()
        finish()
    }

    override fun fail() {
        UiUtil.showToast(bindFail)
    }

    override fun createPresenter(): BindMacPresenter = BindMacPresenter()

    /**
     * 定位
     */
    private fun showMap() {
        // Fetches the location service by its route path and casts it to the interface. The lambda
        // runs when a result is delivered: it stores the result for bindMac and shows the full
        // address.
        val service = RouteServiceManager.provide("/MapModule/LocationModuleService") as ILocationModuleService
        service.getLocation(
            this
        ) { locationResultBean ->
            locationResult = locationResultBean
            findViewById<TextView>(R.id.tv_adress).text = locationResultBean.allAdress
        }
    }
}
