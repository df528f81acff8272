/*
 * Login screen with account and password fields, third-party login buttons and a platform picker.
 * login checks the input, then starts either a server check or the presenter's login. onLogin,
 * part of the view contract, loads the platform list. initPlatform then either enters one platform
 * at once or shows the picker. The platform being entered is held in the nowSelect fields, which
 * checkSelectedServer and continueLogin read, and continueLogin hands the session to
 * LoginChangeUtils.getDomainName. The check listeners receive this activity, and its public fields
 * and methods carry the flow on.
 */
package com.dorletec.intelligent.loginmodule.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.contract.LoginContract
import com.dorletec.intelligent.loginmodule.model.ServerUrlBean
import com.dorletec.intelligent.loginmodule.presenter.LoginPresenter
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.MainNewPlatformBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.RegularUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.adapter.LoginNewMainPlatformAdapter
import com.zenvatra.coreuimodule.base.utils.CommonUtils
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils
import com.zenvatra.coreuimodule.base.widget.CommonTitle
import com.zenvatra.coreuimodule.base.widget.InputItemView
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import kotlin.jvm.internal.Ref
import java.net.URLEncoder

/**
 * Account and password login. After the account is accepted the user's platforms are listed; the
 * chosen (or default) platform is checked for reachability, falling back to a local address or an
 * offline login, and the session then continues on that platform into the main screen.
 */
@Route(path = "/login/LoginActivity")
class LoginActivity : MyBaseRxActivity<LoginPresenter>(), LoginContract.LoginView, View.OnClickListener {

    /**
     * The platform being entered. These four are filled from the default platform in initPlatform
     * or copied from the select fields.
     */
    var nowSelectAppId = ""
    var nowSelectPfId = ""
    var nowSelectUrl = ""
    var nowCreatUser = ""
    /**
     * The picked platform. This class only reads these fields: getDomainName and getSelectDomin
     * copy them into the nowSelect fields.
     */
    var selectAppId = ""
    var selectPfId = ""
    var selectUrl = ""
    var selectname = ""
    var selectCreatUser = ""
    /**
     * Saved as isAppIdCreated by continueLogin.
     */
    var selectIsCreate = "1"
    var isverify = true
    var isFinishFlag = false
    /**
     * Flat list shown by the platform adapter. initPlatform refills it, and each row's isCheced
     * flag tracks the tapped row.
     */
    var lists: ArrayList<MainNewPlatformBean> = ArrayList()
    var leftTopFragment: DialogFragment? = null
    var dismissTime = 0L

    /**
     * While true, initPlatform enters the default or only platform without showing the picker.
     */
    private var hasCheckDefult = true
    private var userName = ""
    private var password = ""
    private var verify = ""
    /**
     * A Ref holder, so the listeners given this holder share the account value that login writes.
     */
    private val account = Ref.ObjectRef<String>()
    private var platformAdapter: LoginNewMainPlatformAdapter? = null
    private var mShareAPI: UMShareAPI? = null
    /**
     * Kept from onGetServerList and sent back with the server picked in ChooseServerUrlActivity.
     */
    private var code = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        // If the title view is absent or fails to set up, the exception is dropped so the rest of
        // the screen still initialises.
        try {
            val commonTitle: CommonTitle = findViewById(R.id.commonTitle)
            commonTitle.setLeftIvClickWindow(supportFragmentManager)
        } catch (e: Exception) {
        }
        account.element = ""
        val appName = CommonUtils.getAppName(this)
        if (!TextUtils.isEmpty(appName)) {
            findViewById<TextView>(R.id.tv_app_name).text = appName
        }
        val bitmap = CommonUtils.getBitmap(this)
        if (bitmap != null) {
            findViewById<ImageView>(R.id.iv_logo).setImageBitmap(bitmap)
        }
        for (id in intArrayOf(R.id.tv_login, R.id.tv_forget_passWord, R.id.tv_title_right, R.id.iv_qq_login,
                R.id.iv_wechat_login, R.id.iv_weibo_login)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        findViewById<View>(R.id.tv_platform_sure).setOnClickListener(LoginActivityShowNewPlatformSwitchClickListener(this))
        findViewById<InputItemView>(R.id.input_password).setNextFocusDownId(R.id.tv_login)
        // Fills in the last saved username.
        val username = SharedPreferencesUtil.getInstance().get("username")
        if (!TextUtils.isEmpty(username)) {
            findViewById<InputItemView>(R.id.input_account).setEditTextString(username)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_platform)
        recyclerView.layoutManager = LinearLayoutManager(this)
        platformAdapter = LoginNewMainPlatformAdapter(this, lists)
        platformAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Single choice: only the tapped row is marked checked and every other row is
                // cleared before the adapter is given the position.
                for (i in lists.indices) {
                    lists[i].isCheced = i == position
                }
                platformAdapter!!.setSelectPosition(position)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        recyclerView.adapter = platformAdapter
    }

    override fun initData() {
        getLanguageConstant("denglu/shouye")
        // The register action, both third-party rows and the forgotten-password link all show only
        // when CoreLib.isSanbao is true.
        val sanbao = CoreLib.isSanbao(this)
        val visibility = if (sanbao) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_title_right).visibility = visibility
        findViewById<View>(R.id.ll_login_three).visibility = visibility
        findViewById<View>(R.id.ll_login_three1).visibility = visibility
        findViewById<View>(R.id.tv_forget_passWord).visibility = visibility
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_login -> login()
            R.id.tv_forget_passWord -> startActivity(Intent(this, FindPasswordActivity::class.java))
            R.id.tv_title_right -> ARouterUtils.getLoginARouter().goRegisterActivity()
            R.id.iv_qq_login -> mPresenter.loginByQQ(this, shareApi())
            R.id.iv_wechat_login -> mPresenter.loginByWechat(this, shareApi())
            R.id.iv_weibo_login -> mPresenter.loginByWeibo(this, shareApi())
        }
    }

    /**
     * The share API is created on the first third-party login and reused after that.
     */
    private fun shareApi(): UMShareAPI {
        if (mShareAPI == null) {
            mShareAPI = UMShareAPI.get(this)
        }
        return mShareAPI!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 is the server chooser. Every other result goes to the share API, if it has
        // been created.
        if (requestCode == REQUEST_CODE_CHOOSE_URL) {
            if (resultCode == RESULT_OK && data != null) {
                // The picked server is read from the "data" extra and sent with the code kept by
                // onGetServerList.
                mPresenter.loginByCodeAndServerId(code, data.getSerializableExtra("data") as ServerUrlBean)
            }
        } else {
            mShareAPI?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Checks the input, then logs in on the current server, or first checks that the server answers
     * when it is not the default portal.
     */
    private fun login() {
        userName = findViewById<InputItemView>(R.id.input_account).editTextString
        password = findViewById<InputItemView>(R.id.input_password).editTextString
        if (TextUtils.isEmpty(userName)) {
            UiUtil.showToast(pageText("qingshuruzhanghao", R.string.input_hint_5))
            return
        }
        if (!RegularUtils.isPasswordMatch(password)) {
            UiUtil.showToast(pageText("qsr6-16wszhzmzcdzf", R.string.input_hint_6))
            return
        }
        // Reached only with a non-empty account and a password that RegularUtils.isPasswordMatch
        // accepts.
        showProgress(pageText("dengluzhong", R.string.login_ing))
        account.element = userName
        // A Ref holder, so the listener shares the url value with this method.
        val baseUrl = Ref.ObjectRef<String>()
        baseUrl.element = CoreLib.getBaseUrl()
        // A server check comes first only when CoreLib.isZhiNeng is true and the base url is not
        // the default portal. Otherwise the presenter logs in at once, with the account as the
        // last argument only when CoreLib.isWuYing is true.
        if (CoreLib.isZhiNeng() && !isPortal(baseUrl.element)) {
            LoginChangeUtils.judgeLogin(baseUrl.element,
                    LoginByAccountLoginListener(this, userName, password, verify, account, baseUrl))
        } else {
            mPresenter.loginIntelligentMan(userName, password, isverify, verify,
                    if (CoreLib.isWuYing()) account.element else "")
        }
    }

    /**
     * Text from the page's language map for the key, or the string resource when the map is absent
     * or its value is empty.
     */
    private fun pageText(key: String, res: Int): String {
        val text = pageLanguageMap?.get(key)
        return if (TextUtils.isEmpty(text)) getString(res) else text!!
    }

    /**
     * Matched by prefix over http or https, so any path after the portal host still counts.
     */
    private fun isPortal(url: String): Boolean {
        return url.startsWith("https://portal.example") || url.startsWith("http://portal.example")
    }

    /**
     * One more check of the current server before logging in offline.
     */
    fun loginRetry520() {
        // Checks the current base url again with the credentials that login stored, so login must
        // have run first.
        LoginChangeUtils.judgeLogin(CoreLib.getBaseUrl(),
                LoginRetry520LoginListener(this, CoreLib.getBaseUrl(), userName, password, verify, account))
    }

    /**
     * Without a reachable server the saved account opens the last session when the typed password
     * matches it.
     */
    fun loginByNoNet(acc: String, pwd: String) {
        hideProgress()
        val savedName = SharedPreferencesUtil.getInstance().get("username")
        val savedPwd = SharedPreferencesUtil.getInstance().get("password")
        // Offline entry needs a stored session, the same account as the saved username, and a
        // saved password that is non-empty and equal to the typed one.
        if (!TextUtils.isEmpty(CoreLib.getSession()) && TextUtils.equals(acc, savedName)
                && !TextUtils.isEmpty(savedPwd) && TextUtils.equals(pwd, savedPwd)) {
            ARouterUtils.getMainARouter().goMainActivity(this, Bundle())
        } else {
            showError(getString(R.string.login_failed))
        }
    }

    /**
     * The main screen opened by the login carries on what this screen was started with: a tapped push's chat
     * (from the splash), a share (from the main screen while signed out) with its action and type.
     */
    override fun startActivity(intent: Intent, options: Bundle?) {
        // Only intents to a class ending in ".MainActivity" are changed. The action, data, type
        // and extras of this screen's own intent are copied onto them, and these extras are added
        // over any the caller set.
        if (intent.component?.className?.endsWith(".MainActivity") == true)
            getIntent().let { intent.setAction(it.action).setDataAndType(it.data, it.type).putExtras(it) }
        super.startActivity(intent, options)
    }

    override fun onLogin() {
        // The post types are requested without waiting for them; loading the platform list starts
        // right after.
        CommonHttpUtils.getPostType().subscribe(PostTypeSubscriber())
        initPlatform()
    }

    /**
     * Lists the user's platforms. With the default still to be taken, one default (or single)
     * platform is entered at once; otherwise the list is shown for a choice.
     */
    fun initPlatform() {
        showProgress()
        CommonHttpUtils.getLoginMainPlatformData(true, "dl")
                .compose(bind())
                .subscribe(object : MySubscribe<BaseModule<List<MainNewPlatformBean>>>() {
                    override fun onNext(module: BaseModule<List<MainNewPlatformBean>>) {
                        hideProgress()
                        // The list is rebuilt on each call and saved under KEY_SANBAO_LIST.
                        lists.clear()
                        module.data?.forEach { addPlatform(it) }
                        SharedPreferencesUtil.getInstance().saveJson("KEY_SANBAO_LIST", lists)
                        val defaults = lists.filter { it.isDefault == 1 }
                        // A platform marked default wins, and otherwise a lone platform. Three
                        // platforms with none marked default give no pick, so the picker opens; a
                        // single platform is picked even when it is not marked default.
                        val pick = if (defaults.isNotEmpty()) defaults[0] else if (lists.size == 1) lists[0] else null
                        if (lists.isEmpty()) {
                            // With no enterable platforms, login goes on with the app, platform
                            // and url that CoreLib already holds.
                            continueLogin(CoreLib.getCurrentAppID(), CoreLib.getPlatformID(), CoreLib.getBaseUrl())
                        } else if (hasCheckDefult && pick != null) {
                            nowSelectAppId = pick.code ?: ""
                            nowSelectPfId = pick.platformId ?: ""
                            nowSelectUrl = pick.url ?: ""
                            nowCreatUser = pick.createUser ?: ""
                            checkSelectedServer()
                        } else {
                            platformAdapter?.notifyDataSetChanged()
                            // Opens the picker overlay; onBackPressed closes it.
                            findViewById<View>(R.id.looper_window).visibility = View.VISIBLE
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        hideProgress()
                        // A failed list request does not stop the login; it goes on with the
                        // current platform.
                        continueLogin(CoreLib.getCurrentAppID(), CoreLib.getPlatformID(), CoreLib.getBaseUrl())
                    }
                })
    }

    /**
     * Keeps the platforms that can be entered, the nested ones flattened under their parent.
     */
    private fun addPlatform(bean: MainNewPlatformBean) {
        // Only entries with both a code and a url are kept, set unchecked and expanded. Children
        // are walked in every case, so a group without a url still adds its valid children, each
        // parent coming before its children.
        if (!TextUtils.isEmpty(bean.code) && !TextUtils.isEmpty(bean.url)) {
            bean.isCheced = false
            bean.isExpanded = true
            lists.add(bean)
        }
        bean.list?.forEach { addPlatform(it) }
    }

    /**
     * The chosen platform's server is checked first, then a local address, then the retry.
     */
    private fun checkSelectedServer() {
        // When CoreLib.isZhiNeng is false, or for the default portal, the platform is entered
        // without a check.
        if (!CoreLib.isZhiNeng() || isPortal(nowSelectUrl)) {
            continueLogin(nowSelectAppId, nowSelectPfId, nowSelectUrl)
            return
        }
        val baseUrl = Ref.ObjectRef<String>()
        // Only the root of the platform url is checked.
        baseUrl.element = LoginChangeUtils.getRootUrl(nowSelectUrl)
        LoginChangeUtils.judgeLogin(baseUrl.element, JudgeServerLoginListener(this, baseUrl))
    }

    fun judgeRetry520() {
        // Repeats the root-url check with the retry listener, so nowSelectUrl must still hold the
        // platform being entered.
        val baseUrl = Ref.ObjectRef<String>()
        baseUrl.element = LoginChangeUtils.getRootUrl(nowSelectUrl)
        LoginChangeUtils.judgeLogin(baseUrl.element, JudgeRetry520LoginListener(this, baseUrl))
    }

    fun setHasCheckDefult(check: Boolean) {
        hasCheckDefult = check
    }

    /**
     * The platform picked in the list is entered on its own server.
     */
    fun getDomainName() {
        // The nowSelect fields are updated as well, because continueLogin saves nowCreatUser.
        nowSelectAppId = selectAppId
        nowSelectPfId = selectPfId
        nowSelectUrl = selectUrl
        nowCreatUser = selectCreatUser
        continueLogin(selectAppId, selectPfId, selectUrl)
    }

    /**
     * The picked platform's server did not answer: a local address or the default portal is tried.
     */
    fun judgeSelectServer(url: String) {
        LoginChangeUtils.requestLocalIp(url, JudgeSelectServerListener(this))
    }

    /**
     * Like getDomainName, except the session goes to the given address instead of the platform's
     * url.
     */
    fun getSelectDomin(url: String) {
        nowSelectAppId = selectAppId
        nowSelectPfId = selectPfId
        nowSelectUrl = selectUrl
        nowCreatUser = selectCreatUser
        continueLogin(selectAppId, selectPfId, url)
    }

    /**
     * Continues the session on the platform at the given address and opens the main screen.
     */
    fun continueLogin(appId: String, pfId: String, url: String) {
        // Saved before the switch, so callers must set nowCreatUser and selectIsCreate first.
        SharedPreferencesUtil.getInstance().put("createUserKey", nowCreatUser)
        SharedPreferencesUtil.getInstance().put("isAppIdCreated", selectIsCreate)
        MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId())
        var oldUrl = CoreLib.getBaseUrl()
        // One trailing slash is removed before encoding: "x/app/" becomes "x/app", which is sent
        // as "x%2Fapp".
        if (oldUrl.endsWith("/")) {
            oldUrl = oldUrl.substring(0, oldUrl.length - 1)
        }
        LoginChangeUtils.getDomainName(this, true, appId, pfId, url, CoreLib.getSession(), URLEncoder.encode(oldUrl, "UTF-8"))
    }

    override fun onGetServerList(code: String, serverList: ArrayList<ServerUrlBean>) {
        // Kept for onActivityResult, which sends it with the chosen server.
        this.code = code
        val intent = Intent(this, ChooseServerUrlActivity::class.java)
        intent.putExtra(ChooseServerUrlActivity.KEY_FROM_LIST, serverList)
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_URL)
    }

    override fun onCheckSuccess() {
        hideProgress()
        // Records in the preferences that the device check passed before the main screen opens.
        SharedPreferencesUtil.getInstance().put("key_check_device_id", true)
        ARouterUtils.getMainARouter().goMainActivity(this, Bundle())
    }

    override fun onCheckFail(msg: String) {
        hideProgress()
        showError(msg)
    }

    override fun onGetVerifyCodeSuccess() {
        UiUtil.showToast(R.string.get_verify_code_success)
    }

    override fun onGetVerifyCodeFailed(reason: String) {
        UiUtil.showToast(reason)
    }

    override fun onBackPressed() {
        val window = findViewById<View>(R.id.looper_window)
        // While the picker is open, back only closes it and the screen stays.
        if (window.visibility == View.VISIBLE) {
            window.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Lets onActivityResult tell the server chooser's result from the share results.
         */
        private const val REQUEST_CODE_CHOOSE_URL = 101
    }
}
