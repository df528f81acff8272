/*
 * A lock screen that keeps the app closed until the user proves who they are, built on the login
 * layout and the shared login presenter. Unlocking works two ways: the typed password is checked
 * against the "password" entry in SharedPreferencesUtil, or a fingerprint prompt succeeds. Either
 * way, a match posts the UIEvent "event_lock_or_unlock_app_success" and finishes the activity.
 * initView wires clicks, keyboard tracking and the fingerprint link, and initData then sets
 * visibility by CoreLib.isSanbao and may open the fingerprint prompt at once. The back key does
 * nothing, so the screen closes only by unlocking or by an "event_lock_or_unlock_app" UIEvent
 * whose message is "0".
 */
package com.dorletec.intelligent.loginmodule.activity

import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.utils.RegularUtils
import com.zenvatra.corelib.utils.ScreenUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.fingerprint.BiometricPromptManager
import com.zenvatra.coreuimodule.base.utils.CommonUtils
import com.zenvatra.coreuimodule.base.widget.CommonTitle
import com.zenvatra.coreuimodule.base.widget.InputItemView
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.contract.LoginContract
import com.dorletec.intelligent.loginmodule.model.ServerUrlBean
import com.dorletec.intelligent.loginmodule.presenter.LoginPresenter
import com.umeng.socialize.UMShareAPI
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils

class LockAppV2Activity : MyBaseRxActivity<LoginPresenter>(), LoginContract.LoginView,
    View.OnLongClickListener, View.OnClickListener {
    private var clickCount: Int = 0
    /**
     * Full screen height in pixels, set once in initKeyBoard and used as the baseline when
     * measuring the keyboard.
     */
    private var screenHeight: Int = 0
    /**
     * Last known keyboard state; listeners are notified only when a layout pass flips this value.
     */
    private var mIsSoftKeyboardShowing = false
    /**
     * Null until initKeyBoard creates it empty; the layout listener dereferences it, so
     * initKeyBoard must run first.
     */
    private var mKeyboardStateListeners: ArrayList<OnSoftKeyboardStateChangedListener>? = null
    private var mLayoutChangeListener: OnGlobalLayoutListener? = null
    private lateinit var iv_title_left: ImageView
    private lateinit var tvForgetPassWord: TextView
    private lateinit var tvTitleRight: TextView
    private var mShareAPI: UMShareAPI? = null


    private var code = ""

    /**
     * Callback for keyboard show or hide; keyboardHeight is screenHeight minus the bottom of the
     * visible window frame.
     */
    interface OnSoftKeyboardStateChangedListener {
        fun onSoftKeyboardStateChanged(isKeyBoardShow: Boolean, keyboardHeight: Int)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * initKeyBoard runs before any views are touched, and initAppInfo runs before the logo
     * listeners are set, so the name and logo it may replace are in place first.
     */
    override fun initView() {
        try {

            val commonTitle: CommonTitle = findViewById(R.id.commonTitle)
            // Any exception from the title lookup is caught and ignored, so the rest of the view
            // setup still runs.
            commonTitle.setLeftIvClickWindow(supportFragmentManager)
        } catch (e: Exception) {
        }

        initKeyBoard()

        initAppInfo()


        var iv_logo: ImageView = findViewById(R.id.iv_logo)
        iv_logo?.setOnLongClickListener(this)

        iv_logo?.setOnClickListener(this)
        iv_title_left = findViewById(R.id.iv_title_left)
        iv_title_left!!.setOnClickListener(this)
        findViewById<View>(R.id.iv_title_right).setOnClickListener(this)
        findViewById<View>(R.id.tv_app_name).setOnClickListener(this)
        tvForgetPassWord = findViewById(R.id.tv_forget_passWord)
        tvTitleRight = findViewById(R.id.tv_title_right)
        findViewById<View>(R.id.tv_login).setOnClickListener(this)
        findViewById<View>(R.id.tv_use_finger_login).setOnClickListener(this)
        tvForgetPassWord!!.setOnClickListener(this)
        tvTitleRight!!.setOnClickListener(this)
        findViewById<View>(R.id.iv_qq_login).setOnClickListener(this)
        findViewById<View>(R.id.iv_wechat_login).setOnClickListener(this)
        findViewById<View>(R.id.iv_weibo_login).setOnClickListener(this)
        var input_password: InputItemView = findViewById(R.id.input_password)
        input_password.setNextFocusDownId(R.id.tv_login)
        // Prefills the account field with the saved username, but only when one is stored.
        val username = SharedPreferencesUtil.getInstance().get("username")
        if (!TextUtils.isEmpty(username)) {
            var input_account: InputItemView = findViewById(R.id.input_account)
            input_account.setEditTextString(username)
        }
        var input_account: InputItemView = findViewById(R.id.input_account)
        // The fingerprint link shows only if all three hold: the account text equals the saved
        // username, a non-empty password is saved, and "setting_login_finger" is true. For
        // example, with saved user "amy" and the flag on, the text "amy" shows it, while "am"
        // hides it.
        val isLoginByFinger = (input_account.editTextString
                == SharedPreferencesUtil.getInstance().get("username")
                && !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().get("password"))
                && SharedPreferencesUtil.getInstance().get("setting_login_finger", false))
        if (isLoginByFinger) {
            var tv_use_finger_login: TextView = findViewById(R.id.tv_use_finger_login)
            tv_use_finger_login.setVisibility(View.VISIBLE)
        } else {
            var tv_use_finger_login: TextView = findViewById(R.id.tv_use_finger_login)
            tv_use_finger_login.setVisibility(View.GONE)
        }


        var input_account_input: InputItemView = findViewById(R.id.input_account)
        // Runs the same three-part check on every text change, so the link follows whatever the
        // account field holds.
        input_account_input.getEditInput().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val current = TextUtils.equals(
                    s.toString(),
                    SharedPreferencesUtil.getInstance().get("username")
                )
                val saveLogin =
                    !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().get("password")) && SharedPreferencesUtil.getInstance()
                        .get("setting_login_finger", false)
                if (current && saveLogin) {
                    var tv_use_finger_login: TextView =
                        findViewById(R.id.tv_use_finger_login)
                    tv_use_finger_login.setVisibility(View.VISIBLE)
                } else {
                    var tv_use_finger_login: TextView = findViewById(R.id.tv_use_finger_login)
                    tv_use_finger_login.setVisibility(View.GONE)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        var input_account_inputeEdit: InputItemView = findViewById(R.id.input_account)
        // With no key listener the account field takes no keyboard input, so the prefilled name
        // stays as it is.
        input_account_inputeEdit.getEditInput().setKeyListener(null)
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }


    override fun onGetServerList(code: String, serverList: ArrayList<ServerUrlBean>) {
        TODO("Not yet implemented")
    }

    /**
     * Replaces the layout's default name and logo only when CommonUtils returns a non-empty name
     * or a non-null bitmap.
     */
    private fun initAppInfo() {
        val appName = CommonUtils.getAppName(this)
        if (!TextUtils.isEmpty(appName)) {
            val textView = findViewById<TextView>(R.id.tv_app_name)
            textView!!.text = appName
        }
        val bitmap = CommonUtils.getBitmap(this)
        if (bitmap != null) {
            val imageView = findViewById<ImageView>(R.id.iv_logo)
            imageView.setImageBitmap(bitmap)
        }
    }

    override fun onCheckSuccess() {
        TODO("Not yet implemented")
    }

    override fun onCheckFail(msg: String) {
        TODO("Not yet implemented")
    }

    override fun onGetVerifyCodeSuccess() {
        TODO("Not yet implemented")
    }

    override fun onGetVerifyCodeFailed(reason: String) {
        TODO("Not yet implemented")
    }

    /**
     * unlock later reads its messages from pageLanguageMap when that map is non-null, and uses the
     * string resources otherwise.
     */
    override fun initData() {
        getLanguageConstant("denglu/shouye")


        // The isSanbao flavour shows the right title, both ll_login_three rows and
        // forget-password, and every other flavour hides them. The rows are looked up as nullable,
        // so a layout without them is skipped.
        if (CoreLib.isSanbao(this)) {
            tvTitleRight!!.visibility = View.VISIBLE
            val ll_login_three: LinearLayout? = findViewById(R.id.ll_login_three)
            ll_login_three?.visibility = View.VISIBLE
            val ll_login_three1: LinearLayout? = findViewById(R.id.ll_login_three1)
            ll_login_three1?.visibility = View.VISIBLE
            tvForgetPassWord!!.visibility = View.VISIBLE
        } else {
            tvTitleRight!!.visibility = View.GONE
            val ll_login_three: LinearLayout? = findViewById(R.id.ll_login_three)
            ll_login_three?.visibility = View.GONE
            val ll_login_three1: LinearLayout? = findViewById(R.id.ll_login_three1)
            ll_login_three1?.visibility = View.GONE
            tvForgetPassWord!!.visibility = View.GONE
        }
        // Called last, so the fingerprint prompt opens only after the visibility setup is done.
        FirstLoginByFinger()
    }

    private fun initKeyBoard() {
        mIsSoftKeyboardShowing = false
        mKeyboardStateListeners = ArrayList()
        // ScreenUtils height, captured once and used as the fixed reference for each later layout
        // pass.
        screenHeight = ScreenUtils.getScreenHeight(this!!)
        mLayoutChangeListener = OnGlobalLayoutListener {
            //判断窗口可见区域大小
            val r = Rect()
            val screenHeight = screenHeight
            // r.bottom is the lowest visible y. With a screen of 2400 and r.bottom of 1500, the
            // height is 900, above 2400/3 = 800, so the keyboard counts as shown. A 150-pixel
            // inset stays below the threshold and is ignored.
            window.decorView.rootView.getWindowVisibleDisplayFrame(r)
            //지금 보이는 가장 아래쪽의 y좌표를 r.bottom으로 얻는다.
            val keyboardHeight = screenHeight - r.bottom
            val isKeyboardShown = keyboardHeight > screenHeight / 3
            if (isKeyboardShown) {
                // Only heights that count as a keyboard are cached into SharedPreferencesUtil, so
                // a hidden keyboard never overwrites the last real height.
                SharedPreferencesUtil.getInstance().cachedKeyboardHeight = keyboardHeight
            }
            //判断之前软键盘的状态
            if (mIsSoftKeyboardShowing && !isKeyboardShown || !mIsSoftKeyboardShowing && isKeyboardShown) {
                mIsSoftKeyboardShowing = isKeyboardShown
                if (!mKeyboardStateListeners!!.isEmpty()) {
                    var i = 0
                    val size = mKeyboardStateListeners!!.size
                    while (i >= 0) {
                        val softKeyboardStateListener = mKeyboardStateListeners!![i]
                        softKeyboardStateListener.onSoftKeyboardStateChanged(
                            mIsSoftKeyboardShowing,
                            keyboardHeight
                        )
                        if (i == size) {
                            break
                        }
                        i++
                    }
                }
            }
        }
        // Registered on the decor view's tree observer, so the check runs on every global layout
        // of the window.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(mLayoutChangeListener)
    }


    /**
     * Kept as a field so onDestroy can cancel an authentication still in progress.
     */
    private var mManager: BiometricPromptManager? = null

    /**
     * Opens the fingerprint prompt only when the "setting_login_finger" flag is true; otherwise
     * the user must type the password.
     */
    private fun FirstLoginByFinger() {
        if (SharedPreferencesUtil.getInstance()
                .get("setting_login_finger", false)
        ) {
            loginByFinger()
        }
    }

    /**
     * 指纹识别
     */
    private fun loginByFinger() {
        // If the device cannot show a biometric prompt, a toast is shown and no authentication
        // starts.
        mManager = BiometricPromptManager.from(this)
        if (mManager!!.isBiometricPromptEnable()) {
            mManager!!.authenticate(object : BiometricPromptManager.OnBiometricIdentifyCallback {
                override fun onSucceeded() {
                    // Both password and savedPassword read the same stored "password" entry, so
                    // this branch unlocks whenever a non-empty password is saved.
                    val username: String =
                        SharedPreferencesUtil.getInstance().get("username")
                    val password: String =
                        SharedPreferencesUtil.getInstance().get("password")
                    // The progress indicator and the login analytics event come before the
                    // comparison, in the same order as unlock.
                    showProgress(getString(R.string.login_ing))
                    postLoginEvent(username)
                    val savedPassword = SharedPreferencesUtil.getInstance().get("password")
                    if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(savedPassword)
                        && TextUtils.equals(savedPassword, password)
                    ) {
                        UIEvent("event_lock_or_unlock_app_success").post()
                        finish()
                    } else {
                        showError("密码错误")
                    }
                }

                // Failure, error and cancel change nothing, leaving the screen open for typed
                // entry.
                override fun onFailed() {}
                override fun onError(code: Int, reason: String?) {}
                override fun onCancel() {}
            })
        } else {
            UiUtil.showToast("设备不支持指纹或者指纹未设置，请到管理中心设置指纹")
        }
    }

    /**
     * Sends "account_login_event" with the username as its only entry to AnalyzeEventUtils, in
     * both the typed and the fingerprint unlock paths.
     */
    private fun postLoginEvent(username: String) {
        val infoMap = HashMap<String, String>()
        infoMap["username"] = username
        AnalyzeEventUtils.postEvent(this, "account_login_event", infoMap)
    }

    /**
     * Checks run in order and the first failure returns after a toast: first an empty account,
     * then a password rejected by RegularUtils.isPasswordMatch. Only after both pass does it
     * compare the typed password with the stored one, posting the success UIEvent and finishing on
     * a match, or calling showError on a mismatch.
     */
    fun unlock() {

        var input_account: InputItemView = findViewById(R.id.input_account)
        var userName = input_account!!.editTextString
        var tv_verify_code: InputItemView = findViewById(R.id.input_password)
        var password = tv_verify_code!!.editTextString
        if (TextUtils.isEmpty(userName)) {
            // The message comes from pageLanguageMap when it is loaded, or from the string
            // resource otherwise.
            UiUtil.showToast(if (pageLanguageMap != null) pageLanguageMap!!["qingshuruzhanghao"] else getString(
                R.string.input_hint_5
            ))
            return
        }
        if (!RegularUtils.isPasswordMatch(password)) {
            UiUtil.showToast(if (pageLanguageMap != null) pageLanguageMap!!["qsr6-16wszhzmzcdzf"] else getString(
                R.string.input_hint_6
            ))
            return
        }

        showProgress(if (pageLanguageMap != null) pageLanguageMap!!["dengluzhong"] else getString(R.string.login_ing))
        postLoginEvent(userName)
        // Both strings must be non-empty and equal, so with no saved password every attempt fails.
        val savedPassword = SharedPreferencesUtil.getInstance().get("password")
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(savedPassword)
            && TextUtils.equals(savedPassword, password)
        ) {
            UIEvent("event_lock_or_unlock_app_success").post()
            finish()
        } else {
            showError("密码错误")
        }
    }


    override fun onLogin() {
        TODO("Not yet implemented")
    }

    override fun onLongClick(v: View): Boolean {
        TODO("Not yet implemented")
    }

    override fun onEnvironmentChanged() {}
    /**
     * Many views register this listener, but only tv_login acts; every other id falls into the
     * empty branch.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_login -> unlock()
            else -> {
            }
        }
    }

    /**
     * 点击空白区域 隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // ACTION_DOWN may hide the keyboard first and then goes through the normal dispatch. Other
        // actions go to the window, and fall back to onTouchEvent only when the window does not
        // consume them.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val v = currentFocus
                if (isShouldHideInput(v, ev)) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // The non-null assertion holds because isShouldHideInput returns true only for
                    // a non-null EditText.
                    imm.hideSoftInputFromWindow(v!!.windowToken, 0)
                }
                return super.dispatchTouchEvent(ev)
            }
            else ->

                // 必不可少，否则所有的组件都不会有TouchEvent了
                if (window.superDispatchTouchEvent(ev)) {
                    return true
                }
        }
        return onTouchEvent(ev)
    }

    /**
     *根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *@param v
     * @param event
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * Another screen can close this lock by posting "event_lock_or_unlock_app" with the message
     * "0"; any other message leaves it open.
     */
    override fun onUiEvent(uiEvent: UIEvent) {
        super.onUiEvent(uiEvent)
        if ("event_lock_or_unlock_app" == uiEvent.event) {
            if (TextUtils.equals(uiEvent.message, "0")) {
                finish()
            }
        }
    }

    /**
     * super is not called, so the back key does not close the lock screen.
     */
    override fun onBackPressed() {

    }

    override fun onDestroy() {
        // Cancels the prompt before super.onDestroy, so a pending fingerprint request is stopped
        // before the activity is destroyed.
        mManager?.cancelAuthenticate()
        super.onDestroy()
    }
}
