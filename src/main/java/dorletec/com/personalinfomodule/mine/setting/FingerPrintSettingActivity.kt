/*
 * Shows a settings screen of login-option check boxes where only the fingerprint-login box has any
 * effect; its state is loaded from, and written back to, SharedPreferencesUtil under
 * "setting_login_finger". initView reads the labels, gives the other boxes fixed states and sends
 * their clicks to onClick, which only shows a toast. Turning fingerprint on goes through
 * verifyFingerPrint and BiometricPromptManager, and the box flips only when authentication
 * succeeds. Turning it off goes through a confirm dialog. Each path sets the box through
 * changeFingerPrintMessage before writing the preference, so the saved value is the box state
 * after the change.
 */
package dorletec.com.personalinfomodule.mine.setting

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import android.view.View

import dorletec.com.personalinfomodule.R

import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.fingerprint.BiometricPromptManager
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem

/**
 * Description : 指纹设置
 */
@Route(path = "/PersonalInfoModule/FingerPrintSettingActivity")
class FingerPrintSettingActivity : CommonBaseActivity(), View.OnClickListener {

    /**
     * Assigned only inside verifyFingerPrint, so it stays uninitialized until the user first tries
     * to switch fingerprint on.
     */
    private lateinit var mManager: BiometricPromptManager
    private lateinit var personal_setting_fingerprint: String
    internal lateinit var personal_close_fingerprint: String
    var checkUserFingerprint: CommonCheckBoxItem? = null

     /**
      * Holds the "setting_login_finger" and "isFirstLogin" keys this screen writes.
      */
     internal var spUtils = SharedPreferencesUtil.getInstance()

    internal lateinit var dialogCancel: String
    internal lateinit var dialogConfirm: String


    override fun getLayoutId(): Int {
        return R.layout.activity_fingersetting
    }

    override fun initData() {
    }

    override fun initView() {
        // These labels must be loaded before any confirm dialog opens, because both dialog paths
        // pass them in.
        dialogCancel = getString(R.string.cancel)
        dialogConfirm = getString(R.string.finish)
        personal_close_fingerprint = getString(R.string.personal_close_fingerprint)
        personal_setting_fingerprint = getString(R.string.personal_setting_fingerprint)

        //用户指纹登录
        checkUserFingerprint = findViewById<CommonCheckBoxItem>(R.id.check_user_fingerprint)
        findViewById<CommonCheckBoxItem>(R.id.cb_acc_login).setOnCheckOnClickListener(this)
        findViewById<CommonCheckBoxItem>(R.id.cb_scan_login).setOnCheckOnClickListener(this)
        findViewById<CommonCheckBoxItem>(R.id.cb_accept_login).setOnCheckOnClickListener(this)
        findViewById<CommonCheckBoxItem>(R.id.cb_third_login).setOnCheckOnClickListener(this)
        findViewById<CommonCheckBoxItem>(R.id.cb_face_login).setOnCheckOnClickListener(this)


        // These states are fixed on every launch; cb_face_login is wired for clicks but gets no
        // state here.
        findViewById<CommonCheckBoxItem>(R.id.cb_acc_login).checkStatus = true
        findViewById<CommonCheckBoxItem>(R.id.cb_scan_login).checkStatus = true
        findViewById<CommonCheckBoxItem>(R.id.cb_accept_login).checkStatus = true
        findViewById<CommonCheckBoxItem>(R.id.cb_third_login).checkStatus = false
        // Default false, so the box starts unchecked until a value has been saved; the stored
        // value is cast straight to Boolean.
        checkUserFingerprint!!.checkStatus = spUtils.get("setting_login_finger", false) as Boolean
        changeFingerPrintMessage(checkUserFingerprint!!.checkStatus)

        checkUserFingerprint!!.setOnCheckOnClickListener {
            // An unchecked box means the user is switching fingerprint on, which needs
            // authentication; a checked box means switching off, which only needs confirmation.
            if (!checkUserFingerprint!!.checkStatus) {
                verifyFingerPrint()
            } else {
                // The first callback keeps the current state and saves it again. The second flips
                // the box to off, saves that value and sets isFirstLogin to false.
                CommonDialogUtils.showConfirmDialog(true, this, dialogCancel, dialogConfirm, personal_close_fingerprint, {
                    changeFingerPrintMessage(checkUserFingerprint!!.checkStatus)
                    spUtils.put("setting_login_finger", checkUserFingerprint!!.checkStatus)
                }, {
                    changeFingerPrintMessage(!checkUserFingerprint!!.checkStatus)
                    spUtils.put("setting_login_finger", checkUserFingerprint!!.checkStatus)
                    spUtils.put("isFirstLogin", false)
                })

            }
        }
        setSwipeBackEnable(true)


        findViewById<View>(R.id.iv_title_right).setOnClickListener {
            TopRightListCreator.getCommonRightListDialog(supportFragmentManager)
        }
    }

    override fun onClickTopMenuFinish() {
        super.onClickTopMenuFinish()
        finish()
    }

    override fun onDestroy() {
        // The isInitialized check avoids touching a lateinit field that was never set when no
        // verification was started.
        if (::mManager.isInitialized) mManager.cancelAuthenticate()
        super.onDestroy()
    }

    /**
     * Looks the box up again by the same id, so it updates the same view as checkUserFingerprint.
     */
    internal fun changeFingerPrintMessage(currentState: Boolean) {
        findViewById<CommonCheckBoxItem>(R.id.check_user_fingerprint).checkStatus = currentState
    }

    internal fun verifyFingerPrint() {
        try {
            mManager = BiometricPromptManager.from(this)
            // With the prompt available, the box flips only in onSucceeded; for example, unchecked
            // becomes checked and true is stored.
            if (mManager!!.isBiometricPromptEnable()) {
                mManager!!.authenticate(object : BiometricPromptManager.OnBiometricIdentifyCallback {
                    override fun onSucceeded() {
                        changeFingerPrintMessage(!checkUserFingerprint!!.checkStatus)
                        spUtils.put("setting_login_finger", checkUserFingerprint!!.checkStatus)
                    }

                    // Failures and errors leave both the box and the stored value unchanged.
                    override fun onFailed() {}

                    override fun onError(code: Int, reason: String) {}

                    // A cancel reapplies the unchanged state, so the stored value matches the box.
                    override fun onCancel() {
                        changeFingerPrintMessage(checkUserFingerprint!!.checkStatus)
                        spUtils.put("setting_login_finger", checkUserFingerprint!!.checkStatus)
                    }
                })
            } else {
                //检测是否有指纹传感器
                if (!mManager!!.isHardwareDetected) {
                    // No sensor: keep the current state, show a toast and save the state again.
                    changeFingerPrintMessage(checkUserFingerprint!!.checkStatus)
                    UiUtil.showToast("设备不支持指纹识别，您无法使用该功能")
                    spUtils.put("setting_login_finger", checkUserFingerprint!!.checkStatus)
                } else {
                    //检查是否绑定指纹
                    if (!mManager!!.hasEnrolledFingerprints()) {
                        // Sensor present but nothing enrolled: keep the state. If a sensor is
                        // present and fingerprints are enrolled but the prompt is still
                        // unavailable, nothing happens.
                        changeFingerPrintMessage(checkUserFingerprint!!.checkStatus)
                        spUtils.put("setting_login_finger", checkUserFingerprint!!.checkStatus)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from creating the manager or the checks falls back to a dialog that
            // offers the system fingerprint settings.
            Log.w("hasEnrolledFingerprints", e.message ?: "")
            CommonDialogUtils.showConfirmDialog(true, this, dialogCancel, dialogConfirm, personal_setting_fingerprint, {
                UiUtil.showToast("请自行到安全设置中心配置指纹")
            }, {
                val intent = Intent()
                // An explicit component in the system settings package. If it cannot be started,
                // the inner catch shows a toast.
                val cn = ComponentName("com.android.settings", "com.android.settings.fingerprint.FingerprintSettingsActivity")
                intent.action = "android.intent.action.VIEW"
                intent.component = cn
                try {
                    this.startActivity(intent)
                } catch (e: Exception) {
                    Log.w("startActivity", e.message ?: "")
                    UiUtil.showToast("请自行到安全设置中心配置指纹")
                }
            })
        }

    }

    /**
     * Handles clicks from the five other login boxes and only shows a fixed toast.
     */
    override fun onClick(view: View?) {
        UiUtil.showToast("暂不支持")
    }

}
