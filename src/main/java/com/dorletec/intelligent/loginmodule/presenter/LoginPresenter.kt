/*
 * Drives the login screen's flows and reports each outcome to the attached
 * LoginContract.LoginView. There are four routes in: account authorization, which returns a code
 * and a server list and then continues in loginByCodeAndServerId; direct account login through
 * loginIntelligentMan; third-party OAuth through the social share API; and SMS verify-code
 * requests. Every successful login ends the same way: it sets the session token and current user
 * id in CoreLib, switches to that user's database, saves the user info and calls onLogin. A view
 * must be attached first, because every callback reaches mView. The third-party flows also need a
 * loginByX method to have stored loginType, activity, platform and the share API before the
 * listener fires.
 */
package com.dorletec.intelligent.loginmodule.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.AccountLoginResultBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.MacBindBean
import com.zenvatra.corelib.bean.UserInfoBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.secret.des.SymmetricAlgorithm
import com.zenvatra.corelib.secret.des.SymmetricCrypto
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.router.bean.LocationResultBean
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.activity.BindQuickLoginActivity
import com.dorletec.intelligent.loginmodule.contract.LoginContract
import com.dorletec.intelligent.loginmodule.model.AuthResultBean
import com.dorletec.intelligent.loginmodule.model.ServerUrlBean
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.text.SimpleDateFormat
import java.util.Date

class LoginPresenter : RxPresenter<LoginContract.LoginView>(), LoginContract.ILoginPresenter {
    var lastResultBean: LocationResultBean? = null
    /**
     * Holds "qq", "wechat" or "sina_weibo", set by the loginByX methods; the OAuth listeners pass
     * it to getUserIdByThreeId, and the bind screen receives it as "openType".
     */
    private var loginType: String? = null
    private var mShareAPI: UMShareAPI? = null
    /**
     * Activity from the latest third-party login call; the platform-info request and the
     * bind-screen intent both use it.
     */
    private var activity: Activity? = null
    /**
     * Platform handed to getPlatformInfo on the non-Weibo path; it is set together with loginType.
     */
    private var platform: SHARE_MEDIA? = null
    /**
     * loginByAccount and getUserIdByThreeId replace this with a fresh UUID; loginByCodeAndServerId
     * sends whatever value is current, so it should run after the authorization that set it.
     */
    private var clientId = ""//随机生成的客户端标识
    fun setClientId(clientId: String) {
        this.clientId = clientId
    }

    /**
     * Only stores the view; no network callback below checks for a missing view before using
     * mView, except the error path in getUserIdByThreeId.
     */
    override fun attachView(view: LoginContract.LoginView) {
        mView = view
    }

    /**
     * First step of the code-based login: it authorizes the account with a new client id and, on
     * success, either logs straight into the only configured server or hands the code and the
     * server list to the view so the user can pick one.
     */
    override fun loginByAccount(account: String, password: String) {
        val clientId = StringUtils.uuid()
        this.clientId = clientId;
        LoginHttpUtils.appAuth(account, password, clientId)
            .compose(mView.bind())
            .subscribe(object :
                MySubscribe<BaseModule<AuthResultBean>>() {
                override fun onNext(getServerConfigResultBaseModule: BaseModule<AuthResultBean>?) {
                    if (getServerConfigResultBaseModule != null) {
                        mView.hideProgress()
                        if (getServerConfigResultBaseModule.isSuccess) {
                            // Credentials are stored as soon as authorization succeeds, before the
                            // server list is checked, so they are kept even when no server is
                            // configured.
                            SharedPreferencesUtil.getInstance()
                                .put("username", account) // 保存账号如果正确才保存
                            SharedPreferencesUtil.getInstance()
                                .put("password", password) //保存账号如果正确才保存
                            val resultBean = getServerConfigResultBaseModule.data
                            if (resultBean != null) {
                                val code = resultBean.code
                                val serverList = resultBean.servers
                                // The server count picks the branch: 0 shows the "contact manager"
                                // error, 1 logs in to servers[0] at once, and any larger count,
                                // for example 3, goes to onGetServerList for the user to choose.
                                if (serverList.size == 0) {
                                    mView.showError(
                                        CoreLib.getContext()
                                            .getString(R.string.no_server_config_please_contact_manager)
                                    )
                                } else {
                                    if (serverList.size == 1) {
                                        loginByCodeAndServerId(
                                            code,
                                            serverList[0]
                                        )
                                    } else mView.onGetServerList(
                                        code,
                                        serverList
                                    )
                                }
                            }
                        } else {
                            mView.showError(getServerConfigResultBaseModule.message)
                        }
                    }
                }

                // A network failure hides the progress and shows the throwable's message, which
                // may be null.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.hideProgress()
                    mView.showError(e?.message)
                }
            })
    }


    /**
     * Direct account login; the first argument to LoginHttpUtils.login is derived from whether
     * CoreLib has a current app id, whereas the overload below takes it from the caller. Both
     * overloads end in loginResult.
     */
    fun loginIntelligentMan(
        account: String,
        password: String,
        isverify: Boolean,
        verify: String,
        accountNum: String = ""
    ) {
        // TextUtils.isEmpty is true for both null and "", so an app id that was never set gives
        // true.
        LoginHttpUtils.login(
            TextUtils.isEmpty(CoreLib.getCurrentAppID()),
            account,
            password,
            accountNum,
            isverify,
            verify
        )
            .compose(mView.bind())
            .subscribe(object :
                MySubscribe<BaseModule<AccountLoginResultBean>>() {
                override fun onNext(resultBeanBaseModule: BaseModule<AccountLoginResultBean>?) {
                    mView.hideProgress()
                    loginResult(resultBeanBaseModule, account, password)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.hideProgress()
                    // A null throwable hides the progress but shows no message.
                    if (e != null) {
                        mView.showError(
                            e.message ?: CoreLib.getContext().getString(R.string.login_failed)
                        )
                    }
                }
            })
    }

    /**
     * Shared success handler for both loginIntelligentMan overloads; a null module or an
     * unsuccessful one with no data shows an error and changes no state.
     */
    fun loginResult(
        resultBeanBaseModule: BaseModule<AccountLoginResultBean>?,
        account: String,
        password: String
    ) {
        if (resultBeanBaseModule != null) {
            if (resultBeanBaseModule.isSuccess && resultBeanBaseModule.data != null) {
                val accountLoginResultBean = resultBeanBaseModule.data
                // The check above ensures data is non-null, and the same bean is then used for the
                // token, the user id and the database switch.
                CoreLib.setSession(accountLoginResultBean!!.access_token)
                CoreLib.setCurrentUserId(accountLoginResultBean.userId)
                SharedPreferencesUtil.getInstance()
                    .put("lastUserId", accountLoginResultBean.userId)
                SharedPreferencesUtil.getInstance().put("username", account)
                SharedPreferencesUtil.getInstance().put("password", password)
                // Marks the next screen as a first login after every successful account login.
                SharedPreferencesUtil.getInstance().put("isFirstLogin", true)
                // Stores the password under a key made of the base URL joined to the account, so
                // the same account on different servers keeps separate entries; for example, base
                // URL "B/" with account "user1" gives the key "B/user1".
                SharedPreferencesUtil
                    .getInstance()
                    .put(
                        CoreLib.getBaseUrl() + account,
                        password
                    ) //保存账号如果正确才保存
                //创建对应用户数据库并切换成当前用户
                CoreLib.useDb(accountLoginResultBean.userId)
                // Runs after useDb, so anything saveUserInfo stores through CoreLib happens once
                // the new user's database is current.
                saveUserInfo(resultBeanBaseModule.data!!.userInfo)
                mView.onLogin()
            } else {
                mView.showError(resultBeanBaseModule.message)
            }
        } else {
            mView.showError(CoreLib.getContext().getString(R.string.login_failed))
        }
    }

    /**
     * Same as the overload above, but the caller decides the first argument passed to
     * LoginHttpUtils.login.
     */
    fun loginIntelligentMan(
        isLogin: Boolean,
        account: String,
        password: String,
        isverify: Boolean,
        verify: String,
        accountNum: String = ""
    ) {
        LoginHttpUtils.login(isLogin, account, password, accountNum, isverify, verify)
            .compose(mView.bind())
            .subscribe(object :
                MySubscribe<BaseModule<AccountLoginResultBean>>() {
                override fun onNext(resultBeanBaseModule: BaseModule<AccountLoginResultBean>?) {
                    mView.hideProgress()
                    loginResult(resultBeanBaseModule, account, password)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.hideProgress()
                    if (e != null) {
                        mView.showError(
                            e.message ?: CoreLib.getContext().getString(R.string.login_failed)
                        )
                    }
                }
            })
    }

    /**
     * Second step of the code-based login: it builds this server's login URL and exchanges the
     * authorization code and the current clientId for a session, then finishes in
     * dealLoginSuccess.
     */
    fun loginByCodeAndServerId(code: String, serverUrlBean: ServerUrlBean) {
        mView.showProgress()
        // An empty server string cannot form a URL, so it fails at once and hides the progress it
        // just showed.
        if (TextUtils.isEmpty(serverUrlBean.server)) {
            mView.hideProgress()
            mView.showError(CoreLib.getContext().getString(R.string.login_failed))
            return
        }
        val url = StringBuilder()
        if (!serverUrlBean.server.startsWith("http", false)) {
            url.append("http://")
        }
        url.append(serverUrlBean.server)
            .append(CoreConstant.PROJECT_NAME)
            .append("/oauth/cme-app-login")
        LoginHttpUtils.cmeAppLogin(
            url.toString(),
            code,
            serverUrlBean.serverId,
            clientId
        )
            .compose(mView.bind())
            .subscribe(object : MySubscribe<BaseModule<AccountLoginResultBean>>() {
                override fun onNext(resultBeanBaseModule: BaseModule<AccountLoginResultBean>?) {
                    mView.hideProgress()
                    if (resultBeanBaseModule != null) {
                        if (resultBeanBaseModule.isSuccess && resultBeanBaseModule.data != null) {
                            // The non-null check on data comes first, which lets the bean be
                            // passed on with !!.
                            dealLoginSuccess(code, serverUrlBean, resultBeanBaseModule.data!!)
                        } else {
                            mView.showError(resultBeanBaseModule.message)
                        }
                    } else {
                        mView.showError(CoreLib.getContext().getString(R.string.login_failed))
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mView.hideProgress()
                    mView.showError(e?.message)
                }
            })
    }

    /**
     * Success path for code-based login; unlike loginResult, it writes no username or password to
     * preferences and saves the chosen server instead.
     */
    fun dealLoginSuccess(
        code: String,
        serverUrlBean: ServerUrlBean,
        bean: AccountLoginResultBean
    ) {
        CoreLib.setSession(bean.access_token)
        CoreLib.setCurrentUserId(bean.userId)
        //创建对应用户数据库并切换成当前用户
        CoreLib.useDb(bean.userId)
        saveUserInfo(bean.userInfo)
        // Persists the chosen server so later sessions can use it.
        serverUrlBean.saveToLocal()
        mView.onLogin()
    }

    /**
     * A null user bean is ignored, which leaves the stored user info, user name and server info as
     * they were.
     */
    fun saveUserInfo(userBean: UserInfoBean?) {
        if (userBean != null) {
            SharedPreferencesUtil.getInstance()
                .saveJson("key_user_info", userBean)
            CoreLib.setCurrentUserName(userBean.nickName)
            SharedPreferencesUtil.getInstance().put("ssoOpenid", userBean.ssoOpenid)
            // Records the account id and nick name together with the current base URL and the H5
            // URL.
            CoreLib.saveServerBeanInfo(
                userBean.accId,
                userBean.nickName,
                CoreLib.getBaseUrl(),
                CoreLib.BASE_H5_URL
            ) // 保存服务器基础信息
        }
    }

    /**
     * Resolves a third-party identity into an app account; a complete result logs in, and anything
     * else sends the user to the bind screen with the identity and a fresh client id.
     */
    override fun getUserIdByThreeId(
        openId: String,
        type: String,
        nickname: String,
        portrait: String
    ) {
        mView.showProgress()

        val clientId: String = StringUtils.uuid()
        this.clientId = clientId;

        LoginHttpUtils.getUserIdByThreeId(
            openId,
            type,
            clientId
        )
            .compose(mView.bind())
            .subscribe(object :
                MySubscribe<BaseModule<AccountLoginResultBean>>() {
                override fun onNext(resultBeanBaseModule: BaseModule<AccountLoginResultBean>) {
                    mView.hideProgress()
                    LogUtils.logD("暂时成功")
                    // A login needs a success flag, a data bean, a non-null token and a non-empty
                    // user id; any missing piece falls through to binding.
                    if (resultBeanBaseModule.isSuccess && resultBeanBaseModule.data != null && resultBeanBaseModule.data!!.access_token != null && !TextUtils.isEmpty(
                            resultBeanBaseModule.data!!.userId
                        )
                    ) {
                        CoreLib.setSession(resultBeanBaseModule.data!!.access_token)
                        CoreLib.setCurrentUserId(resultBeanBaseModule.data!!.userId)
                        SharedPreferencesUtil.getInstance()
                            .put("lastUserId", resultBeanBaseModule.data!!.userId)
                        //创建对应用户数据库并切换成当前用户
                        CoreLib.useDb(resultBeanBaseModule.data!!.userId)
                        saveUserInfo(resultBeanBaseModule.data!!.userInfo)
                        // The password key must be built from the old username before that
                        // username is blanked below; otherwise the stored password under the base
                        // URL plus username key would not be cleared.
                        val key_username_psw: String =
                            CoreLib.getBaseUrl() + SharedPreferencesUtil.getInstance()
                                .get("username")
                        SharedPreferencesUtil.getInstance().put("username", "")
                        SharedPreferencesUtil.getInstance().put(key_username_psw, "")
                        SharedPreferencesUtil.getInstance().put("password", "")
                        mView.onLogin()
                    } else {
                        // Uses the activity kept by the last loginByX call, so binding only works
                        // when this method is reached through the OAuth listeners or after one of
                        // those calls.
                        val intent =
                            Intent(activity, BindQuickLoginActivity::class.java)
                        intent.putExtra("openId", openId)
                        intent.putExtra("openType", loginType)
                        intent.putExtra("nickName", nickname)
                        intent.putExtra("portrait", portrait)
                        // Reads the field, which still holds the UUID generated at the start of
                        // this call unless setClientId or another login changed it meanwhile.
                        intent.putExtra("key_client_id", this@LoginPresenter.clientId)
                        activity!!.startActivity(intent)
                    }
                }

                // Errors always show the generic login-failed text and only log the throwable's
                // message.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtils.logD("失败原因" + e.message)
                    if (mView != null) {
                        mView.hideProgress()
                        mView.showError(CoreLib.getContext().getString(R.string.login_failed))
                    }
                }
            })
    }

    /**
     * Saves the platform context for the listeners, then starts QQ OAuth if the app is installed;
     * otherwise it only shows a toast.
     */
    override fun loginByQQ(activity: Activity, mShareAPI: UMShareAPI) {
        loginType = "qq"
        this.mShareAPI = mShareAPI
        this.activity = activity
        platform = SHARE_MEDIA.QQ
        if (mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            mShareAPI.doOauthVerify(activity, SHARE_MEDIA.QQ, umAuthListener)
        } else {
            UiUtil.showToast(R.string.LoginModule_no_qq)
        }
    }

    /**
     * WeChat login: if an authorization already exists it is removed first, then OAuth starts
     * again.
     */
    override fun loginByWechat(activity: Activity, mShareAPI: UMShareAPI) {
        loginType = "wechat"
        this.mShareAPI = mShareAPI
        this.activity = activity
        platform = SHARE_MEDIA.WEIXIN
        if (mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            // deleteOauth returns before its own callback fires, and doOauthVerify below does not
            // wait for the deletion to finish.
            if (mShareAPI.isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
                deleteOauth(activity)
            }
            mShareAPI.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, umAuthListener)
        } else {
            UiUtil.showToast(R.string.LoginModule_no_wx)
        }
    }

    /**
     * Removes the stored WeChat authorization with a listener that ignores every outcome; it needs
     * mShareAPI, which the caller has just set.
     */
    private fun deleteOauth(activity: Activity?) {
        mShareAPI!!.deleteOauth(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(shareMedia: SHARE_MEDIA) {}
            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {}
            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {}
            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {}
        })
    }

    /**
     * Weibo login; the auth listener reads uid, name and icon_url straight from the OAuth result
     * instead of asking for platform info.
     */
    override fun loginByWeibo(activity: Activity, mShareAPI: UMShareAPI) {
        loginType = "sina_weibo"
        this.mShareAPI = mShareAPI
        this.activity = activity
        platform = SHARE_MEDIA.SINA
        if (mShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            mShareAPI.doOauthVerify(activity, SHARE_MEDIA.SINA, umAuthListener)
        } else {
            UiUtil.showToast(R.string.LoginModule_no_wb)
        }
    }

    /**
     * Receives profile data for QQ and WeChat after getPlatformInfo; it reads "openid", "name" and
     * "iconurl", and a missing name or icon becomes "".
     */
    private val umInfoListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(shareMedia: SHARE_MEDIA) {}
        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
            val openId = map["openid"]
            var nickname = map["name"]
            var portrait = map["iconurl"]
            if (TextUtils.isEmpty(nickname)) {
                nickname = ""
            }
            if (TextUtils.isEmpty(portrait)) {
                portrait = ""
            }
            // openid must be present and loginType must already be set, because !! throws on null.
            getUserIdByThreeId(openId!!, loginType!!, nickname!!, portrait!!)
        }

        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            mView.showError(CoreLib.getContext().getString(R.string.login_failed))
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            mView.showError(CoreLib.getContext().getString(R.string.login_cancel))
        }
    }
    /**
     * First OAuth callback for all three platforms; it logs the returned keys, takes the open id
     * from "uid" for Weibo and from "openid" for the others, and continues only when that id is
     * non-empty.
     */
    private val umAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(shareMedia: SHARE_MEDIA) {}
        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
            LogUtils.i("share_media " + share_media.name + " i " + i)
            for (key in map.keys) {
                LogUtils.i("Key = $key")
            }
            val openId: String = if (share_media == SHARE_MEDIA.SINA) {
                map["uid"]!!
            } else {
                map["openid"]!!
            }
            if (!TextUtils.isEmpty(openId)) {
                // Weibo's auth result already contains the profile, so it goes straight to
                // getUserIdByThreeId.
                if (share_media == SHARE_MEDIA.SINA) {
                    var nickname = map["name"]
                    var portrait: String? = map["icon_url"]
                    if (TextUtils.isEmpty(portrait)) {
                        portrait = ""
                    }
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = ""
                    }
                    getUserIdByThreeId(openId, loginType!!, nickname!!, portrait!!)
                } else {
                    // For QQ and WeChat, a second request fetches the profile, and its result
                    // arrives in umInfoListener.
                    mShareAPI!!.getPlatformInfo(activity, platform, umInfoListener)
                }
            }
        }

        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            mView.showError(CoreLib.getContext().getString(R.string.login_failed))
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            mView.showError(CoreLib.getContext().getString(R.string.login_cancel))
        }
    }

    /**
     * Two-stage SMS request: it first fetches a key encrypted under a date-based key, then uses
     * that key to encrypt the phone number sent to the verify-code endpoint.
     */
    @SuppressLint("SimpleDateFormat")
    fun getVerifyCode(mobile: String, bsnType: String) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date: String = dateFormat.format(Date())
        // The key text is the current yyyy-MM-dd date, four dashes, then the same date again, 10 +
        // 4 + 10 = 24 ASCII bytes, which matches DESede's three-key length; the server must use
        // the same calendar day.
        val symmetricCrypto = SymmetricCrypto(SymmetricAlgorithm.DESede, (date + "----" + date).toByteArray())

        // The encrypted constant goes out as a hex string; the same crypto instance is kept so the
        // reply can be decrypted with the same key.
        CommonHttpUtils.getVerifySecretKey(StringUtils.byte2HexStr(symmetricCrypto.encrypt("123456")))
            .compose(mView.bind())
            .subscribe(object : MySubscribe<BaseModule<String>>() {
                override fun onNext(stringBaseModule: BaseModule<String>?) {
                    if (stringBaseModule == null || !stringBaseModule.isSuccess) {
                        mView.onGetVerifyCodeFailed(
                            stringBaseModule?.message ?: CoreLib.getContext().getString(R.string.get_fail)
                        )
                        return
                    }
                    // A successful reply with empty data cannot be decrypted into a key, so it
                    // fails here.
                    if (TextUtils.isEmpty(stringBaseModule.data)) {
                        mView.onGetVerifyCodeFailed(CoreLib.getContext().getString(R.string.get_fail))
                        return
                    }
                    // The decrypted string's bytes become the DESede key for the phone number, so
                    // the server must send a string of valid DESede key length.
                    val realKeyStr = symmetricCrypto.decryptStr(stringBaseModule.data)
                    val noLoginSymmetricCrypto = SymmetricCrypto(
                        SymmetricAlgorithm.DESede,
                        realKeyStr.toByteArray()
                    )
                    // The phone number is encrypted with the server-supplied key and hex-encoded
                    // before it is sent along with bsnType.
                    val encryptPhone = StringUtils.byte2HexStr(noLoginSymmetricCrypto.encrypt(mobile))
                    //发送手机号
                    LoginHttpUtils.getVerifyCodeNoLogin(encryptPhone, bsnType).compose(mView.bind())
                        .subscribe(object : MySubscribe<BaseModule<String>>() {
                            // The view gets success only when the module is non-null and
                            // successful; otherwise it gets the server message or the generic
                            // failure text.
                            override fun onNext(stringBaseModule: BaseModule<String>?) {
                                if (stringBaseModule != null) {
                                    if (stringBaseModule.isSuccess) {
                                        mView.onGetVerifyCodeSuccess()
                                    } else {
                                        mView.onGetVerifyCodeFailed(stringBaseModule.message)
                                    }
                                } else {
                                    mView.onGetVerifyCodeFailed(CoreLib.getContext().getString(R.string.get_fail))
                                }
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                mView.onGetVerifyCodeFailed(
                                    e.message ?: CoreLib.getContext().getString(R.string.get_fail)
                                )
                            }
                        })
                }

                // A failure of the key request also goes to onGetVerifyCodeFailed, using the
                // throwable's message when there is one.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onGetVerifyCodeFailed(
                        e.message ?: CoreLib.getContext().getString(R.string.get_fail)
                    )
                }
            })
    }

    private fun getLocateResult(result: BaseModule<MacBindBean>?) {
    }

}
