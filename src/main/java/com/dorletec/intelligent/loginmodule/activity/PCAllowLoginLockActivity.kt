/*
 * Shows a confirm screen for a lock login request named by the "uuid" intent extra, and sends the
 * user's allow or deny choice through the presenter. initView reads the extra and wires both
 * buttons, then initData starts a 120-second one-shot timer that switches the screen to its failed
 * state if neither button was tapped. In the failed state the confirm button becomes a re-scan
 * action that opens NewScanActivity instead of calling the presenter. onNewIntent replaces the
 * uuid, restores the normal buttons and restarts the timer, so one instance can serve successive
 * requests.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.contract.PCAllowLoginLockContract
import com.dorletec.intelligent.loginmodule.presenter.PCAllowLoginLockPresenter
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 授权登录锁
 */
@Route(path = "/login/PCAllowLoginLockActivity")
class PCAllowLoginLockActivity : MyBaseRxActivity<PCAllowLoginLockPresenter>(), PCAllowLoginLockContract.PCAllowLoginLockView {
    /**
     * Request id from the "uuid" extra; when it is null, either button sets isClickLogin but
     * nothing is sent.
     */
    private var uuid: String? = null
    /**
     * Decides what the confirm button does: presenter call when false, re-scan when true. It is
     * set by setFailUi and onConfirmLockFailed and cleared only by resetUi.
     */
    private var isLoginFailed = false
    private var subscribe: Subscription? = null
    private var isClickLogin = false
    /**
     * Timer length in seconds: 2 * 60 = 120.
     */
    private var valid_time = 2 * 60L

    override fun createPresenter(): PCAllowLoginLockPresenter {
        return PCAllowLoginLockPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pcallow_login_lock
    }

    override fun initView() {
        uuid = intent.getStringExtra("uuid")
        setListener()
    }

    override fun initData() {
        super.initData()
        startTimer()
    }

    private fun startTimer() {
        // Cancels a running timer first, so that after onNewIntent only the newest request can
        // expire the screen.
        if (subscribe != null && !subscribe!!.isUnsubscribed) {
            subscribe!!.unsubscribe()
        }
        // Observable.timer emits a single value after valid_time seconds and then completes.
        subscribe = Observable.timer(valid_time, TimeUnit.SECONDS)
                .compose(this.bind())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(object : MySubscribe<Long>() {
                    override fun onNext(t: Long?) {
                        // Once either button has been tapped, the expired timer leaves the UI
                        // alone. resetUi clears isClickLogin when onNewIntent brings a new
                        // request.
                        if (!isClickLogin){
                            setFailUi()
                        }
                    }
                })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.intent = intent
        uuid = intent?.getStringExtra("uuid")
        resetUi()
        startTimer()
    }

    /**
     * Undoes setFailUi: hides the failure text, shows cancel again and restores the confirm label.
     */
    private fun resetUi() {
        isLoginFailed = false
        isClickLogin = false
        val tvConfirm = findViewById<TextView>(R.id.tv_allow_login_fail_lock)
        tvConfirm.visibility = View.INVISIBLE
        val tvCancel = findViewById<TextView>(R.id.tv_allow_login_cancel_lock)
        tvCancel.visibility = View.VISIBLE
        val tv = findViewById<TextView>(R.id.tv_confirm_login_lock)
        tv.text = getString(R.string.login_confirm_pc_login)
    }

    private fun setFailUi() {
        isLoginFailed = true
        val tvConfirm = findViewById<TextView>(R.id.tv_allow_login_fail_lock)
        tvConfirm.visibility = View.VISIBLE
        val tvCancel = findViewById<TextView>(R.id.tv_allow_login_cancel_lock)
        tvCancel.visibility = View.GONE
        val tv = findViewById<TextView>(R.id.tv_confirm_login_lock)
        tv.text = getString(R.string.login_re_scan_login_lock)
    }

    private fun setListener() {
        findViewById<TextView>(R.id.tv_allow_login_cancel_lock).setOnClickListener { cancelLogin() }
        findViewById<TextView>(R.id.tv_confirm_login_lock).setOnClickListener { confirmLogin() }
    }

    /**
     * For example, once the 120-second timer has fired with no tap, isLoginFailed is true, so a
     * tap opens the scanner and closes this screen.
     */
    private fun confirmLogin() {
        isClickLogin = true
        if (isLoginFailed) {
            startActivity(Intent(this, NewScanActivity::class.java))
            finish()

        } else {
            LogUtils.i("uuid: $uuid")
            uuid?.let { mPresenter.allowPCLoginLock(it, true) }
        }
    }

    private fun cancelLogin() {
        isClickLogin = true
        uuid?.let { mPresenter.allowPCLoginLock(it, false) }
    }

    /**
     * Success callback from the presenter for either choice; the screen simply closes.
     */
    override fun onPCAllowLoginLock() {
        finish()
    }

    /**
     * Makes the same view changes as setFailUi, so a failed confirmation also turns the confirm
     * button into a re-scan action.
     */
    override fun onConfirmLockFailed() {
        isLoginFailed = true
        val tvConfirm = findViewById<TextView>(R.id.tv_allow_login_fail_lock)
        tvConfirm.visibility = View.VISIBLE
        val tvCancel = findViewById<TextView>(R.id.tv_allow_login_cancel_lock)
        tvCancel.visibility = View.GONE
        val tv = findViewById<TextView>(R.id.tv_confirm_login_lock)
        tv.text = getString(R.string.login_re_scan_login_lock)
    }

}
