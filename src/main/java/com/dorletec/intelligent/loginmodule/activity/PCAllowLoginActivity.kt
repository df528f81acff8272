/*
 * Screen where the user approves or refuses a PC login, identified by the uuid and hostUrl passed
 * in the intent. initView reads the extras and wires the two buttons, and initData starts a timer;
 * onNewIntent reads fresh extras, resets the UI and restarts that timer. If the timer fires before
 * either button is pressed, or the presenter reports onConfirmFailed, the screen enters a failed
 * state in which the confirm button opens the scanner instead. When an "m" extra is present, the
 * app info is fetched and a warning is shown if that value matches none of the listed devices.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.contract.PCAllowLoginContract
import com.dorletec.intelligent.loginmodule.presenter.PCAllowLoginPresenter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@Route(path = "/login/PCAllowLoginActivity")
class PCAllowLoginActivity : MyBaseRxActivity<PCAllowLoginPresenter>(), PCAllowLoginContract.PCAllowLoginView {

    private var uuid:String? = null
    private var hostUrl:String? = null
    private var mac:String? = null
    /**
     * Set by either button; once true, the timer no longer switches to the failed UI.
     */
    private var isClickLogin = false
    /**
     * Decides what the confirm button does: false sends approval, true opens NewScanActivity and
     * closes this screen.
     */
    private var isLoginFailed = false
    /**
     * Time the user has to answer, in seconds: 2 * 60 = 120.
     */
    private var valid_time = 2 * 60L
    /**
     * The current timer, kept so that a restart can cancel the previous one.
     */
    private var subscribe: Subscription? = null

    override fun createPresenter(): PCAllowLoginPresenter {
        return PCAllowLoginPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_allow_login
    }

    override fun initView() {
        uuid = intent.getStringExtra("uuid")
        hostUrl = intent.getStringExtra("hostUrl")
        // An exception while reading "m" leaves mac as an empty string, which skips the device
        // check.
        mac = try {
            intent.getStringExtra("m")
        }catch (e:Exception){
            ""
        }
        setListener()
    }

    override fun initData() {
        super.initData()
        startTimer()
    }

    private fun startTimer() {
        //获取应用信息判断mac地址
        if (!TextUtils.isEmpty(mac)){
            getAppInfo()
        }
        // Cancelling first means a call from onNewIntent leaves only one timer running, counting
        // from the new intent.
        if (subscribe != null && !subscribe!!.isUnsubscribed){
            subscribe!!.unsubscribe()
        }
        // The timer emits once after valid_time seconds, and its callback is observed on the main
        // thread so it can update views.
        subscribe = Observable.timer(valid_time, TimeUnit.SECONDS).compose(bind()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : MySubscribe<Long>() {
            override fun onNext(t: Long?) {
                if (!isClickLogin){
                    //扫码登录失败
                    setFailUi()
                }
            }

        })
    }

    private fun getAppInfo() {
        CommonHttpUtils.getAppInfo("").subscribe(object :MySubscribe<BaseModule<List<AboutMachineBean>>>(){
            override fun onNext(listBaseModule: BaseModule<List<AboutMachineBean>>) {
                // Only the first entry of a successful, non-empty response is checked.
                if (listBaseModule.isSuccess && listBaseModule.data != null && listBaseModule.data.size > 0) {
                    val bean = listBaseModule.data[0]
                    // Stays true unless some device in devMapList has a mac equal to this screen's
                    // mac; a null or empty list keeps it true, so the warning shows.
                    var cachaInfoNull = true
                    if (bean.devMapList != null && bean.devMapList.size > 0) {
                        for (info in bean.devMapList!!) {
                            if (TextUtils.equals(mac, info.mac)) {
                                cachaInfoNull = false
                                break
                            }
                        }
                    }
                    if (cachaInfoNull) {
                        val flagTxt = findViewById<View>(R.id.tv_allow_login_fail) as TextView
                        flagTxt.visibility = View.VISIBLE
                        // The warning text includes the app's label, read from the package
                        // manager.
                        val msg = "你的" + packageManager.getApplicationLabel(applicationInfo) + "正请求在一个新的设备登录请确认该设备在你身边并且是你本人登录，不是本人登录可能会导致你的账号或者资金被盗。"
                        (findViewById<View>(R.id.tv_allow_login_fail) as TextView).text = msg
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // setIntent makes later getIntent calls return the new intent rather than the first one.
        setIntent(newIntent)
        uuid = newIntent?.getStringExtra("uuid")
        hostUrl = newIntent?.getStringExtra("hostUrl")
        mac = try {
            newIntent?.getStringExtra("m")
        }catch (e:Exception){
            ""
        }
        // Resetting before restarting keeps a failed state or disabled button from the old request
        // from carrying over to the new one.
        resetUi()
        startTimer()
    }

    /**
     * 重置 ui
     */
    private fun resetUi() {
        isLoginFailed = false
        isClickLogin = false
        (findViewById<View>(R.id.tv_allow_login_fail) as TextView).text = getString(R.string.login_pc_confirm_login_fail)
        (findViewById<View>(R.id.tv_allow_login_fail) as TextView).visibility = View.INVISIBLE
        (findViewById<View>(R.id.tv_allow_login_cancel) as TextView).visibility = View.VISIBLE
        (findViewById<View>(R.id.tv_confirm_login) as TextView).isEnabled = true
        (findViewById<View>(R.id.tv_confirm_login) as TextView).text = getString(R.string.login_confirm_pc_login)
    }

    /**
     * 设置为失败 ui
     */
    private fun setFailUi() {
        isLoginFailed = true
        (findViewById<View>(R.id.tv_allow_login_fail) as TextView).text = getString(R.string.login_pc_confirm_login_fail)
        (findViewById<View>(R.id.tv_allow_login_fail) as TextView).visibility = View.VISIBLE
        (findViewById<View>(R.id.tv_allow_login_cancel) as TextView).visibility = View.GONE
        (findViewById<View>(R.id.tv_confirm_login) as TextView).text = getString(R.string.login_re_scan_login)
    }

    private fun setListener() {
        findViewById<View>(R.id.tv_allow_login_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Sends a refusal when uuid is known, then closes the screen without waiting for
                // the result.
                cancelLogin()
                finish()
            }

        })
        findViewById<View>(R.id.tv_confirm_login).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                confirmLogin()
            }

        })
    }

    private fun confirmLogin() {
        // Marking the click first keeps the timer from showing the failed UI while the request is
        // pending.
        isClickLogin = true
        if (isLoginFailed){
            startActivity(Intent(this, NewScanActivity::class.java))
            finish()
        }else{
            LogUtils.i("uuid: $uuid")
            // With no uuid nothing is sent, but the button below is still disabled.
            if (uuid != null) {
                mPresenter.allowPCLogin(uuid!!, true, hostUrl)
            }
            // Disabling blocks repeated approvals; onConfirmFailed enables the button again.
            findViewById<View>(R.id.tv_confirm_login).isEnabled = false
        }

    }

    private fun cancelLogin() {
        isClickLogin = true
        if (uuid != null) {
            // false asks the presenter to refuse the PC login.
            mPresenter.allowPCLogin(uuid!!, false, hostUrl)
        }
    }

    /**
     * Presenter callback after the request completes; the screen just closes.
     */
    override fun onPCAllowLogin() {
        finish()
    }

    override fun onConfirmFailed() {
        // Sets the same state as setFailUi, and also re-enables the confirm button that
        // confirmLogin disabled, so the next tap opens the scanner.
        isLoginFailed = true
        (findViewById<View>(R.id.tv_allow_login_fail) as TextView).text = getString(R.string.login_pc_confirm_login_fail)
        (findViewById<View>(R.id.tv_allow_login_fail) as TextView).visibility = View.VISIBLE
        (findViewById<View>(R.id.tv_allow_login_cancel) as TextView).visibility = View.GONE
        (findViewById<View>(R.id.tv_confirm_login) as TextView).isEnabled = true
        (findViewById<View>(R.id.tv_confirm_login) as TextView).text = getString(R.string.login_re_scan_login)
    }
}
