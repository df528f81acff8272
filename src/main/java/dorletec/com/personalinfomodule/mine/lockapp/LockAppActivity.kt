/*
 * Shows an app lock password screen with the current user's avatar and nickname. A tap on the
 * login text sends the trimmed password to the presenter. A successful check posts a success event
 * and closes the screen. Labels come from a language map and keep their layout text when a key is
 * empty. Back presses do nothing, so the screen closes only after a successful check or a lock
 * event with message "0".
 */
package dorletec.com.personalinfomodule.mine.lockapp

import android.text.TextUtils
import android.view.View
import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.lockapp.contract.ILockAppContract
import dorletec.com.personalinfomodule.mine.lockapp.presenter.LockAppPresenter
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.image.ImageLoaderManager
import com.zenvatra.corelib.utils.image.BaseImageOptions
import com.zenvatra.corelib.utils.image.BaseImageUtils
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import kotlinx.android.synthetic.main.activity_lock_app.*

/**
 * 应用锁密码输入页面
 */
class LockAppActivity : MyBaseRxActivity<LockAppPresenter>(), ILockAppContract.IView, View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_lock_app
    }

    override fun initView() {
        tv_login.setOnClickListener(this)
    }

    override fun initData() {
        getLanguageConstant("suoping/shouye")
        /*设置用户信息*/
        kotlin.run {
            // If no user info is stored, the avatar and nickname keep their layout defaults.
            CoreLib.getUserInfo()?.run {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_user_portrait, BaseImageUtils.getImageUrl(avatar, 1)))
                tv_username.text = nickName
            }
        }
    }

    override fun onGetPageLanguageConstant(map: Map<String, String>?) {
        super.onGetPageLanguageConstant(map)
        map?.run {
            if (!TextUtils.isEmpty(get("denglu"))) {
                tv_login.text = get("denglu")
            }
            if (!TextUtils.isEmpty(get("qsrndmm"))) {
                et_pwd.hint = get("qsrndmm")
            }
        }
    }

    override fun onVerifySuccess() {
        UIEvent("event_lock_or_unlock_app_success").post()
        finish()
    }

    override fun createPresenter() = LockAppPresenter()

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_login -> {
                // Trimming drops every character at or below ' ', which includes spaces and
                // control characters, so a password of only whitespace counts as empty and shows
                // the error instead.
                val pwd = et_pwd.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(pwd)) {
                    mPresenter.verifyPassword(pwd)
                } else {
                    showError(getShowText(getString(R.string.personal_lock_please_input_pwd), "qsrndmm"))
                }
            }
            else -> {

            }
        }
    }

    override fun onUiEvent(uiEvent: UIEvent) {
        super.onUiEvent(uiEvent)
        // Only message "0" on this event closes the screen without a password check; any other
        // message leaves it open.
        if ("event_lock_or_unlock_app" == uiEvent.event && TextUtils.equals(uiEvent.message, "0")) {
            finish()
        }
    }

    // It is left empty without calling super, so Back cannot dismiss the lock screen.
    override fun onBackPressed() {

    }
}
