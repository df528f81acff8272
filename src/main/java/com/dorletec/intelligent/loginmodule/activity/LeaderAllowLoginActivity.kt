/*
 * Shows an incoming login request built from intent extras (portrait, name, account, MAC address)
 * and lets the user approve or refuse it. The extras are read in initView. Every onNewIntent
 * resets the screen, reads the new extras and restarts the countdown. A shared type field links
 * the countdown, both buttons and the presenter callbacks. Each decision goes to the presenter
 * method chosen by from_type, and the result comes back through onLeaderLogin, onAllowLeaderFailed
 * or onLeaderRefuseFail.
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
import com.dorletec.intelligent.loginmodule.contract.LeaderAllowLoginContract
import com.dorletec.intelligent.loginmodule.presenter.LeaderAllowLoginPresenter
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_leader_allow_login.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Route(path = "/login/LeaderAllowLoginActivity")
class LeaderAllowLoginActivity : MyBaseRxActivity<LeaderAllowLoginPresenter>(), LeaderAllowLoginContract.LeaderAllowLoginView {

    /**
     * Request id sent with every decision; while it is null both buttons send nothing.
     */
    private var uuid: String? = null
    /**
     * Request state: -1 awaiting a choice, 0 decision sent, 1 approval failed, 2 refusal failed, 3
     * countdown expired. Only -1 lets the countdown fail the request, and only 2 turns the confirm
     * button into a refusal.
     */
    private var type = -1
    /**
     * Countdown length in seconds.
     */
    private var valid_time: Long = 120

    /**
     * Picks the presenter call: "63" or "69"; any other value means a click sends nothing.
     */
    private var fromType: String? = null
    /**
     * Running countdown, kept so a restart can cancel it first.
     */
    private var subscribe: Subscription? = null
    /**
     * Used only on the "63" path, where it is force-unwrapped.
     */
    private var receiveUserId: String? = null

    override fun createPresenter(): LeaderAllowLoginPresenter? {
        return LeaderAllowLoginPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_leader_allow_login
    }

    override fun initView() {
        // Title bar setup errors are swallowed so the extras are still shown and the buttons still
        // get listeners.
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
        // Cancel the previous countdown, so a restart from onNewIntent leaves only one able to
        // expire.
        if (subscribe != null && !subscribe!!.isUnsubscribed) {
            subscribe!!.unsubscribe()
        }

        // Emits once after valid_time seconds. Delivery is switched to the main thread because
        // onNext changes views.
        subscribe = Observable.timer(valid_time, TimeUnit.SECONDS)
                .compose(bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MySubscribe<Long>() {
                    override fun onNext(t: Long?) {
                        // Fails the request only if no button was pressed and no callback has
                        // changed type since the countdown started.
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
        tv_leader_allow_login_cancel.visibility = View.INVISIBLE
        tv_leader_allow_login_login.text = getString(R.string.login_leader_login_confirm)
        tv_leader_allow_login_fail.text = getString(R.string.login_leader_allow_login_fail)
        tv_leader_allow_login_fail.setTextColor(resources.getColor(R.color.login_color_da0202))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Store the new intent so getIntentData reads this request, not the one the activity was
        // started with.
        setIntent(intent)

        //每次启动需要重新设置状态，然后重新开始倒计时
        resetUi()
        // resetUi has already set type back to -1, so the countdown started below can fail the new
        // request.
        getIntentData()

        startTimer()
    }

    private fun resetUi() {
        type = -1
        //显示取消按钮，恢复授权按钮文本和提示信息
        tv_leader_allow_login_cancel.visibility = View.VISIBLE
        tv_leader_allow_login_login.text = getString(R.string.login_allow_pc_login)
        tv_leader_allow_login_fail.text = getString(R.string.login_leader_allow_login_pc)
        tv_leader_allow_login_fail.setTextColor(resources.getColor(R.color.global_text_333))
    }

    /**
     * Overwrites the fields and views with the current intent's extras; called from both initView
     * and onNewIntent.
     */
    private fun getIntentData() {
        val intent = intent
        uuid = intent?.getStringExtra("uuid")
        fromType = intent?.getStringExtra("from_type")
        val portraitView = findViewById<ImageView>(R.id.iv_leader_allow_login_user_portrait)
        val portrait = intent?.getStringExtra("user_head")
        var portraitUrl = BaseImageUtils.getImageUrl(portrait)
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(portraitView, portraitUrl))

        val name = intent?.getStringExtra("user_name")
        tv_leader_allow_login_user_name.text = name

        receiveUserId = intent?.getStringExtra("userId")

        val account = intent?.getStringExtra("user_account")
        tv_leader_allow_login_user_account.text = getString(R.string.login_leader_login_account, account)

        val mac = intent?.getStringExtra("mac_address")
        tv_leader_allow_login_mac.text = getString(R.string.login_leader_login_mac, mac)
    }

    private fun setListener() {
        tv_leader_allow_login_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // With type 2 the confirm button resends a refusal (allow = false); with -1, 1 or
                // 3 it sends allow = true. Setting type to 0 stops a pending countdown from
                // marking the request failed.
                val allow = type != 2
                type = 0
                // If uuid or from_type is missing, the click only sets type to 0.
                if (uuid != null && fromType != null) {
                    when (fromType) {
                        "63" -> mPresenter.leaderAllowLogin(receiveUserId!!, uuid!!, allow)
                        "69" -> mPresenter.creatorAllowLogin(uuid!!, allow)
                    }
                }
            }
        })

        tv_leader_allow_login_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Refusal always sends allow = false, whatever the current state.
                type = 0
                if (uuid != null && fromType != null) {
                    when (fromType) {
                        "63" -> mPresenter.leaderAllowLogin(receiveUserId!!, uuid!!, false)
                        "69" -> mPresenter.creatorAllowLogin(uuid!!, false)
                    }
                }
            }
        })
    }

    override fun onLeaderLogin() {
        // The presenter reports the decision went through, so the screen closes.
        finish()
    }

    override fun onAllowLeaderFailed() {
        // Approval failed; type 1 keeps the confirm button sending allow = true on the next click.
        type = 1
        //隐藏取消按钮，重置确认授权操作，显示授权失败文本和信息提示
        tv_leader_allow_login_cancel.visibility = View.INVISIBLE
        tv_leader_allow_login_login.text = getString(R.string.login_leader_login_confirm)
        tv_leader_allow_login_fail.text = getString(R.string.login_leader_allow_login_fail)
        tv_leader_allow_login_fail.setTextColor(resources.getColor(R.color.login_color_da0202))
    }

    override fun onLeaderRefuseFail() {
        // Refusal failed; type 2 makes the next confirm click resend allow = false.
        type = 2
        //隐藏取消按钮，重置确认授权操作，显示授权失败文本和信息提示
        tv_leader_allow_login_cancel.visibility = View.INVISIBLE
        tv_leader_allow_login_login.text = getString(R.string.login_leader_login_confirm)
        tv_leader_allow_login_fail.text = getString(R.string.login_leader_allow_login_fail)
        tv_leader_allow_login_fail.setTextColor(resources.getColor(R.color.login_color_da0202))
    }

}
