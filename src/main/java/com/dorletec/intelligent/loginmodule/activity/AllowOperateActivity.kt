/*
 * Presents a pending authorization request, showing the requester's portrait, name and account
 * from intent extras, and sends an allow or refuse decision through the presenter. initView reads
 * the extras and wires the two buttons, and initData starts a timer. If no button has been clicked
 * when the timer fires, the screen switches to a failed state. The field type is shared by the
 * timer, the click handlers and the presenter callbacks. A new intent on the same instance resets
 * the UI, rereads the extras and restarts the timer, and onLeaderLogin closes the screen.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.view.View
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.image.ImageLoaderManager
import com.zenvatra.corelib.utils.image.BaseImageOptions
import com.zenvatra.corelib.utils.image.BaseImageUtils
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.contract.IAllowOperateContract
import com.dorletec.intelligent.loginmodule.presenter.AllowOperatePresenter
import kotlinx.android.synthetic.main.activity_allow_operate.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 授权操作
 *
 */
@Route(path = "/login/AllowOperateActivity")
class AllowOperateActivity: MyBaseRxActivity<AllowOperatePresenter>(), IAllowOperateContract.IAllowOperateView {

    /**
     * Read from the "uniqueId" extra; when it is null, clicks still change type but no request
     * reaches the presenter.
     */
    private var uniqueId: String? = null

    // -1未操作，0已点击确定或取消，1授权失败，2拒绝失败，3超时
    private var type = -1

    private var subscribe: Subscription? = null

    /**
     * Timeout in seconds: the failed state appears 120 s after initData or onNewIntent unless a
     * button was clicked first.
     */
    private var valid_time = 120L

    override fun createPresenter(): AllowOperatePresenter {
        return AllowOperatePresenter()
    }

    override fun getLayoutId(): Int {
        return com.dorletec.intelligent.loginmodule.R.layout.activity_allow_operate
    }

    override fun initView() {
        getIntentData()
        setListener()
    }

    override fun initData() {
        startTimer()
    }

    private fun startTimer(){
        // Cancels a still-running timer so an older request's timer cannot fire early into the
        // freshly reset state after onNewIntent.
        if (subscribe != null && !subscribe!!.isUnsubscribed){
            subscribe!!.unsubscribe()
        }
        // Results are observed on the main thread because onNext changes views.
        subscribe = Observable.timer(valid_time, TimeUnit.SECONDS)
            .compose(bind())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MySubscribe<Long>(){
                override fun onNext(t: Long?) {
                    // Only the untouched state times out; after a click (0) or an allow or refuse
                    // failure (1 or 2) the timer changes nothing.
                    if (type == -1){
                        setFailUi()
                    }
                }
            })
    }

    private fun setFailUi(){
        // Because only 2 maps to a refusal, in state 3 the relabeled button's next click sends
        // allow = true.
        type = 3
        tv_leader_allow_login_cancel.visibility = View.INVISIBLE
        tv_leader_allow_login_login.text = getString(R.string.login_leader_login_confirm)
        tv_leader_allow_login_fail.text = getString(R.string.login_allow_operate_fail)
        tv_leader_allow_login_fail.setTextColor(resources.getColor(R.color.login_color_da0202))
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        resetUi()
        getIntentData()
        startTimer()
    }

    private fun resetUi(){
        // Back to -1 so the restarted timer can show the timeout state for this request.
        type = -1
        tv_leader_allow_login_cancel.visibility = View.VISIBLE
        tv_leader_allow_login_login.text = getString(R.string.login_allow_operate)
        tv_leader_allow_login_fail.text = getString(R.string.login_allow_operate_tip)
        tv_leader_allow_login_fail.setTextColor(resources.getColor(R.color.global_text_333))
    }

    private fun getIntentData(){
        uniqueId = intent?.getStringExtra("uniqueId")
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_leader_allow_login_user_portrait,
            BaseImageUtils.getImageUrl(intent?.getStringExtra("user_head"))))
        tv_leader_allow_login_user_name.text = intent?.getStringExtra("user_name")
        tv_leader_allow_login_user_account.text = getString(R.string.login_leader_login_account, intent?.getStringExtra("user_account"))
    }

    private fun setListener(){
        tv_leader_allow_login_login.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Trace: in states -1, 1 and 3 this sends allow = true; after a refuse failure (2)
                // the same button resends a refusal. Setting 0 afterwards stops the timer from
                // overriding the screen while the request is pending.
                val allow = type != 2
                type = 0
                uniqueId?.let {
                    mPresenter.authOperate(it, allow)
                }
            }
        })

        tv_leader_allow_login_cancel.setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Set before the call so a timer firing while the request is in flight does not
                // show the timeout state.
                type = 0
                uniqueId?.let {
                    mPresenter.authOperate(it, false)
                }
            }
        })
    }

    override fun onLeaderLogin() {
        finish()
    }

    /**
     * Hides cancel, leaving only the relabeled button, which retries with allow = true.
     */
    override fun onAllowLeaderFailed() {
        type = 1
        tv_leader_allow_login_cancel.visibility = View.INVISIBLE
        tv_leader_allow_login_login.text = getString(R.string.login_leader_login_confirm)
        tv_leader_allow_login_fail.text = getString(R.string.login_allow_operate_fail)
        tv_leader_allow_login_fail.setTextColor(resources.getColor(R.color.login_color_da0202))
    }

    /**
     * State 2 makes the next click on the remaining button resend allow = false instead of
     * allowing.
     */
    override fun onLeaderRefuseFail() {
        type = 2
        tv_leader_allow_login_cancel.visibility = View.INVISIBLE
        tv_leader_allow_login_login.text = getString(R.string.login_leader_login_confirm)
        tv_leader_allow_login_fail.text = getString(R.string.login_allow_operate_fail)
        tv_leader_allow_login_fail.setTextColor(resources.getColor(R.color.login_color_da0202))
    }
}
