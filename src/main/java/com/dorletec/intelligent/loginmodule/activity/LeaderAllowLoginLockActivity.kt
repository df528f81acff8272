/*
 * Shows an incoming login request taken from intent extras (portrait, name, account, MAC address)
 * and sends the user's approval or refusal through the presenter's leaderAllowLoginLock. A
 * countdown of valid_time seconds starts in initData. It restarts on every onNewIntent, after the
 * state and views are reset and the new extras read. The shared type field links the countdown,
 * the buttons and the presenter callbacks. The countdown fails the request only while type is -1.
 * The failure callbacks record which decision failed so the confirm button retries it.
 * onLeaderLoginLock closes the screen on success.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.image.ImageLoaderManager
import com.zenvatra.corelib.utils.image.BaseImageOptions
import com.zenvatra.corelib.utils.image.BaseImageUtils
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.widget.CommonTitle
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.contract.LeaderAllowLoginLockContract
import com.dorletec.intelligent.loginmodule.presenter.LeaderAllowLoginLockPresenter
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_leader_allow_login_lock.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Route(path = "/login/LeaderAllowLoginLockActivity")
class LeaderAllowLoginLockActivity : MyBaseRxActivity<LeaderAllowLoginLockPresenter>(), LeaderAllowLoginLockContract.LeaderAllowLoginLockView {

    /**
     * Request id; both buttons send nothing while it is null.
     */
    private var uuid: String? = null
    /**
     * -1 waiting, 0 decision sent, 1 approval failed, 2 refusal failed, 3 countdown expired.
     */
    private var type = -1
    /**
     * Countdown length in seconds.
     */
    private var valid_time: Long = 120

    /**
     * Kept so startTimer can cancel a running countdown before starting another.
     */
    private var subscribe: Subscription? = null
    /**
     * Force-unwrapped on every click that has a uuid, so that path needs the userId extra.
     */
    private var receiveUserId: String? = null

    override fun createPresenter(): LeaderAllowLoginLockPresenter? {
        return LeaderAllowLoginLockPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_leader_allow_login_lock
    }

    override fun initView() {
        // Any error from the title bar setup is ignored so the extras and listeners are still set.
        try {
            val title = findViewById<CommonTitle>(R.id.commonTitle)
            title.setLeftIvClickWindow(supportFragmentManager)
        } catch (e: Exception) {

        }

        getIntentData()

        setListener()
    }

    override fun initData() {
        //开始计时，超时时间（120秒）
        startTimer()
    }

    private fun startTimer() {
        // Only one countdown may be live; without this a countdown for an earlier request could
        // still fail the current one.
        if (subscribe != null && !subscribe!!.isUnsubscribed) {
            subscribe!!.unsubscribe()
        }

        // Single emission after valid_time seconds, observed on the main thread because onNext
        // touches views.
        subscribe = Observable.timer(valid_time, TimeUnit.SECONDS)
                .compose(bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MySubscribe<Long>() {
                    override fun onNext(t: Long?) {
                        // Any button press or presenter callback moves type off -1, so an expiry
                        // after that does nothing.
                        if (type == -1) {
                            //倒计时到期，授权没有操作，置为授权失败
                            setFailUi()
                        }
                    }
                })
    }

    private fun setFailUi() {
        type = 3
        //隐藏取消按钮，重置确认授权操作，显示授权失败文本和信息提示
        tv_leader_allow_login_cancel_lock.visibility = View.INVISIBLE
        tv_leader_allow_login_login_lock.text = getString(R.string.login_leader_login_confirm)
        tv_leader_allow_login_fail_lock.text = getString(R.string.login_leader_allow_login_lock_fail)
        tv_leader_allow_login_fail_lock.setTextColor(resources.getColor(R.color.login_color_da0202))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replace the stored intent so getIntentData shows the new request.
        setIntent(intent)

        //每次启动需要重新设置状态，然后重新开始倒计时
        resetUi()
        // Runs after resetUi, so type is -1 again when the new countdown starts.
        getIntentData()

        startTimer()
    }

    private fun resetUi() {
        type = -1
        //显示取消按钮，恢复授权按钮文本和提示信息
        tv_leader_allow_login_cancel_lock.visibility = View.VISIBLE
        tv_leader_allow_login_login_lock.text = getString(R.string.login_allow_pc_login_lock)
        tv_leader_allow_login_fail_lock.text = getString(R.string.login_leader_allow_login_pc_lock)
        tv_leader_allow_login_fail_lock.setTextColor(resources.getColor(R.color.global_text_333))
    }

    /**
     * Reads all extras from the current intent into fields and views, replacing values from any
     * earlier request.
     */
    private fun getIntentData() {
        val intent = intent
        uuid = intent?.getStringExtra("uuid")
        val portraitView = findViewById<ImageView>(R.id.iv_leader_allow_login_user_portrait_lock)
        val portrait = intent?.getStringExtra("user_head")
        var portraitUrl = BaseImageUtils.getImageUrl(portrait)
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(portraitView, portraitUrl))

        val name = intent?.getStringExtra("user_name")
        tv_leader_allow_login_user_name_lock.text = name

        receiveUserId = intent?.getStringExtra("userId")

        val account = intent?.getStringExtra("user_account")
        tv_leader_allow_login_user_account_lock.text = getString(R.string.login_leader_login_account, account)

        val mac = intent?.getStringExtra("mac_address")
        tv_leader_allow_login_mac_lock.text = getString(R.string.login_leader_login_mac, mac)
    }

    private fun setListener() {
        tv_leader_allow_login_login_lock.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Example: after onLeaderRefuseLockFail (type 2) a confirm click sends allow =
                // false. After a timeout (type 3) or a failed approval (type 1), it sends allow =
                // true.
                val allow = type != 2
                // Marking the decision as sent keeps the countdown from overriding it.
                type = 0
                // Without a uuid the click only changes type.
                if (uuid != null) {
                    mPresenter.leaderAllowLoginLock(receiveUserId!!, uuid!!, allow)
                }
            }
        })

        tv_leader_allow_login_cancel_lock.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Refusal sends allow = false in every state.
                type = 0
                if (uuid != null) {
                    mPresenter.leaderAllowLoginLock(receiveUserId!!, uuid!!, false)
                }
            }
        })
    }

    override fun onLeaderLoginLock() {
        // Decision accepted by the presenter; close the screen.
        finish()
    }

    override fun onAllowLeaderLockFailed() {
        // Type 1 means the next confirm click retries the approval.
        type = 1
        //隐藏取消按钮，重置确认授权操作，显示授权失败文本和信息提示
        tv_leader_allow_login_cancel_lock.visibility = View.INVISIBLE
        tv_leader_allow_login_login_lock.text = getString(R.string.login_leader_login_confirm)
        tv_leader_allow_login_fail_lock.text = getString(R.string.login_leader_allow_login_lock_fail)
        tv_leader_allow_login_fail_lock.setTextColor(resources.getColor(R.color.login_color_da0202))
    }

    override fun onLeaderRefuseLockFail() {
        // Type 2 means the next confirm click retries the refusal with allow = false.
        type = 2
        //隐藏取消按钮，重置确认授权操作，显示授权失败文本和信息提示
        tv_leader_allow_login_cancel_lock.visibility = View.INVISIBLE
        tv_leader_allow_login_login_lock.text = getString(R.string.login_leader_login_confirm)
        tv_leader_allow_login_fail_lock.text = getString(R.string.login_leader_allow_login_lock_fail)
        tv_leader_allow_login_fail_lock.setTextColor(resources.getColor(R.color.login_color_da0202))
    }

}
