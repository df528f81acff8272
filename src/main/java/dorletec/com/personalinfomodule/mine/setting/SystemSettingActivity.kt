/*
 * Shows a settings screen made of a server-supplied list of top entries plus fixed rows that open
 * other screens, web pages or dialogs. initView wires the click listeners, default dialog texts
 * and two image presenters. initData loads the page's language texts, the stored language name and
 * the head-photo upload count, then asks the presenter for the top entries; onGetList fills the
 * adapter and closes the progress dialog. A tap on a top entry first tries the JSON rules in its
 * remarks, then a flow lookup when nodeId is set, and otherwise opens its URL with a pfId
 * parameter added. The face photo path runs from a confirmation dialog through camera permission,
 * capture, location lookup and upload, and each successful upload raises a per-user counter kept
 * in shared preferences.
 */
package dorletec.com.personalinfomodule.mine.setting

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.setting.adapter.SettingAdapter3
import dorletec.com.personalinfomodule.mine.setting.bean.GetUMengSettingBean
import dorletec.com.personalinfomodule.mine.setting.bean.SettingBean
import dorletec.com.personalinfomodule.mine.setting.contract.SettingContract
import dorletec.com.personalinfomodule.mine.setting.presenter.SettingPresenter

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.GeneralManagementBean
import com.zenvatra.corelib.bean.RightInfinitudeBean
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.FileUtils
import com.zenvatra.corelib.utils.GsonUtils
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.image.BaseImageUtils
import com.zenvatra.corelib.utils.image.ImageBean
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.corelib.utils.router.RouteServiceManager
import com.zenvatra.corelib.utils.router.bean.LocationResultBean
import com.zenvatra.corelib.utils.router.provider.ILocationModuleService
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig
import com.zenvatra.coreuimodule.base.language.bean.LanguageFusionBean
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.utils.GlideRoundUtil
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter
import com.zenvatra.coreuimodule.base.utils.image.UploadImageContract
import com.zenvatra.coreuimodule.base.utils.image.UploadImagePresenter
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity
import com.zenvatra.coreuimodule.base.widget.DividerDecoration
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_setting.*

import org.json.JSONObject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 设置
 */
@Route(path = "/PersonalInfoModule/SystemSettingActivity")
class SystemSettingActivity : MyBaseRxActivity<SettingPresenter>(), SettingContract.ISettingView, View.OnClickListener, UploadImageContract.IUploadImageView, ISaveUserHeadPhotoContract.IView {

    /**
     * Shared preferences singleton, taken once when the activity object is built; it backs the
     * telephone switch and the new-message flag.
     */
    private var spUtils = SharedPreferencesUtil.getInstance()

    /**
     * Preference keys and a request code: the keys are read and written through spUtils, and
     * REQUEST_CODE_SET_TEXT_SIZE is matched in onActivityResult.
     */
    companion object {
        const val SETTING_CHAT_USER_TELEPHONE: String = "setting_chat_user_telephone"
        /**
         * 指纹登录
         */
        const val SETTING_LOGIN_FINGER: String = "setting_login_finger"
        /**
         * ai机器人检测状态
         */
        const val SETTING_ROBOT_CHECK_STATE: String = "setting_robot_check_state"

        /**
         * 接收新消息标识
         */
        const val CHECK_RECEIVER_NEW_MESSAGE = "receiver_new_message"

        /**
         * 字号设置
         */
        const val REQUEST_CODE_SET_TEXT_SIZE: Int = 1
    }

    /**
     * Dialog texts for exit and clear-cache. initView fills them from string resources, and
     * onGetPageLanguageConstant may overwrite each one with a non-empty text from the language
     * table, so whichever value is current is used when onClick builds the dialog.
     */
    private var logoutTitle: String? = null
    private var dialogCancel: String? = null
    private var clearCacheTitle: String? = null
    private var dialogConfirm: String? = null
    private var logouting: String? = null

    /**
     * Assigned in initView by findViewById. onbrushFaceDataInfo and onUploadImage unwrap it with
     * !!, so those callbacks must not arrive before initView has run.
     */
    private var iv_user_head_portrait: ImageView? = null

    /**
     * 顶部
     */
    private var mTopNodes: ArrayList<RightInfinitudeBean> = ArrayList()
    /**
     * Created in initTopRv; onGetList calls notifyDataSetChanged on it, so initTopRv has to run
     * before the first entry list arrives.
     */
    private lateinit var mAdapter: SettingAdapter3

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun onClickTopMenuFinish() {
        finish()
    }

    /**
     * Every row registered here shares the single onClick dispatcher, and the dialog strings get
     * resource defaults here before any language table can replace them.
     */
    override fun initView() {
        item_check_user_robot.setOnClickListener(this)
        btn_exit.setOnClickListener(this)
        item_new_message_tip.setOnClickListener(this)
        item_switchimg.setOnClickListener(this)
        item_save_user_head_photo.setOnClickListener(this)
        iv_user_head_portrait = findViewById(R.id.iv_user_head_portrait)
        item_clear_cache.setOnClickListener(this)
        item_language_manage.setOnClickListener(this)
        item_change_psw.setOnClickListener(this)
        item_login_way.setOnClickListener(this)
        iv_title_right.setOnClickListener(this)
        item_multilingual_password.setOnClickListener(this)
        item_profession_board.setOnClickListener(this)
        item_data_board.setOnClickListener(this)
        item_data_model.setOnClickListener(this)
        item_text_size.setOnClickListener(this)
        item_skin_manage.setOnClickListener(this)
        item_migrate_backups.setOnClickListener(this)
        item_multilingual_logoff.setOnClickListener(this)
        item_multilingual_reset.setOnClickListener(this)

        logoutTitle = getString(R.string.confirm_exit)
        dialogCancel = getString(R.string.cancel)
        dialogConfirm = getString(R.string.finish)
        clearCacheTitle = getString(R.string.personal_clear_cache_confirm)
        logouting = getString(R.string.exit_ing)

        // The switch starts from the stored value, or false when nothing has been saved yet. Each
        // tap flips it and writes the new state back under the same key.
        check_user_telephone.setCheckStatus(spUtils.get(SETTING_CHAT_USER_TELEPHONE, false))
        check_user_telephone.setOnCheckOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                check_user_telephone.setCheckStatus(!check_user_telephone.getCheckStatus())
                spUtils.put(SETTING_CHAT_USER_TELEPHONE, check_user_telephone.getCheckStatus())
            }
        })

        // Both image presenters take this activity as their view, which is why the class also
        // implements UploadImageContract.IUploadImageView and ISaveUserHeadPhotoContract.IView.
        uploadImagePresenter = UploadImagePresenter()
        uploadImagePresenter?.attachView(this)

        saveUserHeadPhotoPresenter = SaveUserHeadPhotoPresenter()
        saveUserHeadPhotoPresenter?.attachView(this)
        saveUserHeadPhotoPresenter?.getUserHeadPhoto()

        setSwipeBackEnable(true)
        // The change-password row is hidden here on every visit, whatever the layout sets.
        item_change_psw.visibility = View.GONE
        initTopRv()
    }

    private fun initTopRv() {
        setting_top_rv.layoutManager = LinearLayoutManager(this)
        setting_top_rv.addItemDecoration(DividerDecoration(this))
        mAdapter = SettingAdapter3(this, mTopNodes)
        setting_top_rv.adapter = mAdapter
        // Each tap tries up to three routes in turn: the remarks JSON rules, then the flow lookup
        // in startZjdh when nodeId is set, and otherwise the plain address opened by startUrl.
        mAdapter.setSettingClickInterface(object : SettingAdapter3.SettingClickInterface {
                    override fun clickSetting(itemsBean: RightInfinitudeBean) {
                        if(!startNextUrl(itemsBean)){
                            if(itemsBean.nodeId != null){
                                startZjdh(itemsBean)
                            } else {
                                startUrl(itemsBean)
                            }
                        }
                    }
                })
    }

    /**
     * 根据 remarks 中的 JSON 配置处理点击
     * "describes":"gendanxindexq","redirectUrl":"","id":""
     */
    private fun startNextUrl(buttonBean: RightInfinitudeBean): Boolean {
        try {
            // With both remarks and url empty there is nothing to handle, so false sends the
            // caller on to its other routes.
            if (TextUtils.isEmpty(buttonBean.remarks) && TextUtils.isEmpty(buttonBean.url)) {
                return false
            }

            // If remarks is not a valid JSON object, the constructor throws, the catch block takes
            // the exception and false is returned, so the caller falls back to startZjdh or
            // startUrl.
            val jsonObject = JSONObject(buttonBean.remarks)
            var describes = ""
            var redirectUrl = ""
            val map: MutableMap<String, Any> = HashMap()
            val jsonIt = jsonObject.keys()
            // Every key is copied into map as a string, and describes and redirectUrl are also
            // kept apart. For remarks {"describes":"abc","redirectUrl":"","id":"7"} the map holds
            // all three keys, describes is "abc" and redirectUrl stays empty.
            while (jsonIt.hasNext()) {
                val key = jsonIt.next()
                val value = jsonObject.getString(key)
                if (TextUtils.equals("describes", key)) {
                    describes = value
                }
                if (TextUtils.equals("redirectUrl", key)) {
                    redirectUrl = value
                }
                map[key] = value
            }

            // The item's own url fills in only when the JSON names a describes value but leaves
            // redirectUrl empty. For example, describes "abc", redirectUrl "" and url "/page" make
            // redirectUrl "/page".
            if (!TextUtils.isEmpty(describes) &&
                TextUtils.isEmpty(redirectUrl) &&
                !TextUtils.isEmpty(buttonBean.url)
            ) {
                redirectUrl = buttonBean.url
            }
            // The Boolean from dealRightKeyClick decides whether the tap counts as handled; false
            // lets the caller try the next route.
            return RightKeyClickUtils.dealRightKeyClick(this, describes, redirectUrl, map)
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * Fetches the flow list for flowId and looks for the entry whose id equals nodeId. A match
     * with a non-empty pageUrl opens the item through startUrl, and so does an unsuccessful
     * response or a network error. A successful response without a usable match opens the item's
     * url when it has one, and otherwise a fixed web page built from the base URL.
     */
    private fun startZjdh(itemsBean: RightInfinitudeBean) {
        CommonHttpUtils.getCustomZdh(itemsBean.flowId)
                .subscribe(object : MySubscribe<BaseModule<List<GeneralManagementBean>>>() {
                    override fun onNext(zidhBList: BaseModule<List<GeneralManagementBean>>) {
                        if (zidhBList.isSuccess) {
                            var hasStartZidh = false
                            // An empty list skips the search and leaves hasStartZidh false, so the
                            // fallback below decides.
                            if (zidhBList.data.size > 0) {
                                val generalManList = zidhBList.data
                                var curZidhBean: GeneralManagementBean? = null
                                // Only the first entry with a matching id is taken.
                                for (ele in generalManList) {
                                    if (ele.id == itemsBean.nodeId) {
                                        curZidhBean = ele
                                        break
                                    }
                                }

                                if (curZidhBean != null && !TextUtils.isEmpty(curZidhBean.pageUrl)) {
                                    hasStartZidh = true
                                    startUrl(itemsBean)
                                }
                            }
                            if (!hasStartZidh) {
                                if (!TextUtils.isEmpty(itemsBean.url)) {
                                    startUrl(itemsBean)
                                } else {
                                    var url = CoreLib.getTransferFullUrl(
                                            CoreLib.getBaseUrl() + "/uoqid/?appId=zjsqwzptxcp")
                                    SimpleWebActivity.startActivity(this@SystemSettingActivity, url, "")
                                }
                            }
                        } else {
                            startUrl(itemsBean)
                        }
                    }

                    // A network error still opens the item through startUrl, after the base
                    // subscriber has handled the error.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        startUrl(itemsBean)
                    }
                })
    }

    /**
     * Builds the final address. Placeholders are substituted first, then pfId with the platform ID
     * is appended unless the address already has one. The separator depends on how the address
     * ends: "a/b?x=1" gets "&pfId=ID", "a/b" gets "?pfId=ID", and "a/b?" or "a/b?x=1&" gets
     * "pfId=ID" with no extra separator.
     */
    private fun startUrl(itemsBean: RightInfinitudeBean) {
        var redirectUrl: String? = itemsBean.url
        val url = StringBuffer()
        redirectUrl?.let {
            redirectUrl = replaceUrl(it, itemsBean)
            url.append(redirectUrl)
            if (!redirectUrl!!.contains("pfId=")) {
                if (!redirectUrl!!.endsWith("?") && !redirectUrl!!.endsWith("&")) {
                    if (redirectUrl!!.contains("?")) {
                        url.append("&pfId=${CoreLib.getPlatformID()}")
                    } else {
                        url.append("?pfId=${CoreLib.getPlatformID()}")
                    }
                } else {
                    url.append("pfId=${CoreLib.getPlatformID()}")
                }
            }
            var u = url.toString()
            val baseUrl = CoreLib.getBaseUrl()
            // When the base URL contains the checked host fragment and the address carries
            // appId=appkhdzsjgpt, the platform ID text is appended directly after that appId
            // value.
            if (baseUrl.contains("env-a.example") && u.contains("appId=appkhdzsjgpt")
            ) {
                u = u.replace(
                        "appId=appkhdzsjgpt",
                        "appId=appkhdzsjgpt" + StringUtils.getNoEmptyText(CoreLib.getPlatformID())
                )
            }

            // startFlowInfinitude gets the first chance at the address; only when it returns false
            // is a web page opened with the item's title.
            if (!CoreLib.startFlowInfinitude(u)) {
                val gdUrl = CoreLib.getTransferFullUrl(u, true, false)
                SimpleWebActivity.startActivity(this, gdUrl, itemsBean.title)
            }
        } ?: run {
            // With a null url, the null redirectUrl goes straight to getTransferFullUrl, skipping
            // the substitution and pfId steps.
            val gdUrl = CoreLib.getTransferFullUrl(redirectUrl, true, false)
            SimpleWebActivity.startActivity(this, gdUrl, itemsBean.title)
        }
    }

    /**
     * Replaces every occurrence of the #flowId and #appId markers with the item's flowId and
     * appId. For example, "x?flow=#flowId" with flowId "F1" becomes "x?flow=F1". An address
     * without markers comes back unchanged.
     */
    private fun replaceUrl(redirectUrl: String, itemsBean: RightInfinitudeBean): String {
        return redirectUrl.let {
            var redirectUrl = redirectUrl
            if (redirectUrl.contains("#flowId")) {
                redirectUrl = redirectUrl.replace("#flowId", itemsBean.flowId)
            }
            if (it.contains("#appId")) {
                redirectUrl = redirectUrl.replace("#appId", itemsBean.appId)
            }
            redirectUrl
        }
    }

    override fun initData() {
        // Requests this page's language texts; when they arrive, onGetPageLanguageConstant
        // relabels the rows and dialog strings.
        getLanguageConstant("guanli/shezhi")
        //获取缓存
        Observable.create(Observable.OnSubscribe<String> { subscriber ->
            val size = FileUtils.getFolderSize(File(FileUtils.getCacheFile(true, true)))
            // The cache folder size is measured and formatted on the io scheduler, and the text is
            // delivered on the main thread.
            val formatFileSize = FileUtils.formatFileSize(this@SystemSettingActivity, size)
            subscriber.onNext(formatFileSize)
            subscriber.onCompleted()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : MySubscribe<String>() {
            override fun onNext(s: String) {
            }
        })

        initShowLanaguage()

        // The upload counter is stored per user by prefixing the current user ID to the key, so
        // each account reads its own count, or 0 when none is stored.
        count = SharedPreferencesUtil.getInstance().get(CoreLib.getCurrentUserId() + "changeHeadPhotoNum", 0)

        // The dialog stays up until onGetList delivers the top entries and dismisses it.
        progressDialog = CommonDialogUtils.getProgressDialog(this)
        progressDialog?.show()

        mPresenter.getUserHeadPhoto()

        // Both identifiers end with the current app ID, so each app asks for its own entry list.
        mPresenter.getRightInfinitudeData("kjzslcpzpt" + CoreLib.getCurrentAppID(),
                "scgid-kjzslcpzpt-guru-flow-86674507995" + CoreLib.getCurrentAppID())

    }

    /**
     * Each label changes only when its key maps to a non-empty text, so rows keep their existing
     * text for missing keys. The last five keys change no view; they update the dialog strings
     * that onClick reads later.
     */
    override fun onGetPageLanguageConstant(map: Map<String, String>?) {
        super.onGetPageLanguageConstant(map)
        map?.let {
            check_user_telephone.let {
                if (!TextUtils.isEmpty(map.get("tingtongmoshi"))) {
                    it.setShowText(map.get("tingtongmoshi"))
                }
            }
            item_new_message_tip.let {
                if (!TextUtils.isEmpty(map.get("xinxiaoxitixing"))) {
                    it.setLeftText(map.get("xinxiaoxitixing"))
                }
            }
            item_language_manage.let {
                if (!TextUtils.isEmpty(map.get("yuyanrongheguanli"))) {
                    it.setLeftText(map.get("yuyanrongheguanli"))
                }
            }
            item_clear_cache.let {
                if (!TextUtils.isEmpty(map.get("qingchuhuancun"))) {
                    it.setLeftText(map.get("qingchuhuancun"))
                }
            }
            item_change_psw.let {
                if (!TextUtils.isEmpty(map.get("xiugaimima"))) {
                    it.setLeftText(map.get("xiugaimima"))
                }
            }

            if (!TextUtils.isEmpty(map.get("shezhi"))) {
                setTitleCenter(map.get("shezhi"))
            }

            btn_exit.let {
                if (!TextUtils.isEmpty(map.get("tuichudenglu"))) {
                    it.text = map.get("tuichudenglu")
                }
            }

            if (!TextUtils.isEmpty(map.get("quxiao"))) {
                dialogCancel = map.get("quxiao")
            }
            if (!TextUtils.isEmpty(map.get("queren"))) {
                dialogConfirm = map.get("queren")
            }
            if (!TextUtils.isEmpty(map.get("querentuichu"))) {
                logoutTitle = map.get("querentuichu")
            }
            if (!TextUtils.isEmpty(map.get("tuichu"))) {
                logouting = map.get("tuichu")
            }
            if (!TextUtils.isEmpty(map.get("qryqlhc"))) {
                clearCacheTitle = map.get("qryqlhc")
            }
        }
    }

    /**
     * Created and shown in initData and dismissed in onGetList; it is null until initData runs,
     * hence the safe calls.
     */
    private var progressDialog: android.support.v7.app.AlertDialog? = null

    /**
     * 初始化语言
     */
    private fun initShowLanaguage() {
        // Reads the saved language as JSON under key_app_language_setting. When nothing is stored,
        // the language row's right-hand text is left as it is.
        var languageFusionBean: LanguageFusionBean? = SharedPreferencesUtil.getInstance().getFromJson<LanguageFusionBean>(
                "key_app_language_setting",
                LanguageFusionBean::class.java)
        languageFusionBean?.let {
            item_language_manage.setRightText(it.name)
        }
    }

    override fun onUploadImageFailed() {
    }

    /**
     * 显示用户头像
     *
     * @param imageUrl 图片地址
     */
    override fun onbrushFaceDataInfo(imageUrl: String) {
        // An empty address leaves the current head image untouched.
        if (!TextUtils.isEmpty(imageUrl)) {
            val url: String = BaseImageUtils.getImageUrl(imageUrl, 1)
            LogUtils.logD("图片地址$url")
            GlideRoundUtil.loadHeadRound(iv_user_head_portrait!!, this, url, 5f)
            BaseImageUtils.setScaleViewSize(55, iv_user_head_portrait)
        }
    }

    override fun onGetUserHeadPhoto(imageUrl: String?) {

    }

    override fun onSaveUserHeadPhotoSuccess(avatar: String?) {
    }

    /**
     * Replaces the whole entry list in place and redraws. It also closes the progress dialog
     * opened in initData, so that dialog stays open if this callback never arrives.
     */
    override fun onGetList(list: MutableList<out RightInfinitudeBean>) {
        progressDialog?.dismiss()
        mTopNodes.clear()
        mTopNodes.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun getSettingData(settingBeans: MutableList<SettingBean>) {
    }


    /**
     * Stores the push state under CHECK_RECEIVER_NEW_MESSAGE; a null bean leaves the stored value
     * unchanged.
     */
    override fun onGetUMengPushSetting(settingBean: GetUMengSettingBean?) {
        if (settingBean != null) {
            spUtils.put(CHECK_RECEIVER_NEW_MESSAGE, settingBean.state)
        }
    }

    override fun onSetUMengPushSetting(result: Boolean) {
        LogUtils.i("设置结果：$result")
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    /**
     * The progress hidden here is the one shown when the exit dialog is confirmed in onClick.
     * Local state is reset before event_exit_account is posted.
     */
    override fun onExitAccountSuccess() {
        hideProgress()
        MobclickAgent.onProfileSignOff()
        EnvironmentConfig.instance.setCurrentVersion("version_release")
        UIEvent("event_exit_account").post()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //刷新当前页面
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_CODE_SET_TEXT_SIZE
        ) {
            val bundle = Bundle()
            bundle.putBoolean("recreate", true)
            ARouterUtils.getMainARouter().goMainActivity(this, bundle)
            finish()
        }
    }

    override fun onClick(v: View) {
        // Rows registered in initView are dispatched by view ID; an ID without a case does
        // nothing.
        when (v.id) {
            R.id.btn_exit -> {
                // Logout starts only after the user confirms, and the texts shown come from the
                // fields the language table may have replaced.
                CommonDialogUtils.showConfirmDialog(this, dialogCancel, dialogConfirm, logoutTitle, View.OnClickListener {
                    showProgress(logouting)
                    mPresenter.exitAccount()
                    AnalyzeEventUtils.postEvent(this,"manage_exit_account")
                })
            }
            R.id.item_new_message_tip -> {
                this@SystemSettingActivity.commonStartActivity(Intent(this@SystemSettingActivity, NewMessageTipSettingActivity::class.java))
                AnalyzeEventUtils.postEvent(this,"manage_setting_newMsgAlert")
            }
            R.id.item_clear_cache -> {
                commonStartActivity(Intent(this@SystemSettingActivity, ClearCacheActivity::class.java))
            }
            R.id.item_change_psw -> {
                // The change-password and multilingual password rows open the same reset page.
                val splicingUrl = "${CoreLib.getBaseUrl()}/cme-sso-app/apppwd/reset"
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(splicingUrl))
            }
            R.id.item_login_way -> {
                startActivity(Intent(this, FingerPrintSettingActivity::class.java))
                AnalyzeEventUtils.postEvent(this,"manage_setting_fingerprint")
            }
            R.id.item_language_manage -> {
                ARouterUtils.getLoginARouter().goLanguageFusionManageActivity()
            }
            R.id.iv_title_right -> {
                TopRightListCreator.getCommonRightListDialog(this.supportFragmentManager)
            }

            R.id.item_multilingual_password -> {
                val splicingUrl = "${CoreLib.getBaseUrl()}/cme-sso-app/apppwd/reset"
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(splicingUrl))
            }

            R.id.item_multilingual_logoff -> {
                // The current session is appended as the delToken query value, so it travels in
                // the address of the account-cancel page.
                val splicingUrl = "${CoreLib.getBaseUrl()}/caasid/userInfo/user/accountCancel?delToken=" + CoreLib.getSession()
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(splicingUrl))
            }

            R.id.item_multilingual_reset -> {
                val splicingUrl = "${CoreLib.getBaseUrl()}/aassid/commomController/restoreSet"
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(splicingUrl))
            }

            R.id.item_migrate_backups -> {
                ARouterUtils.getIMARouter().goMigrateBackupsActivity()
            }
            R.id.item_save_user_head_photo -> {
                // The confirmation always appears first; the upload limit is checked only after
                // the user confirms.
                CommonDialogUtils.showConfirmDialog(this@SystemSettingActivity, "取消", "确定", "人脸信息录入超过三次将无法录入", View.OnClickListener {
                    // The check passes while count is 0 to 2, so uploads are blocked once count
                    // reaches 3, unless CoreLib.PermissionFlag is set. Returning from the listener
                    // skips the camera entirely.
                    if (count >= 3 && !CoreLib.PermissionFlag) {
                        return@OnClickListener
                    }
                    requestTakePhoto()
                })
            }
            R.id.item_check_user_robot -> {
                /**
                 * 唤醒语音页面
                 */
                this.startActivity(Intent(this@SystemSettingActivity, VoiceWakeActivity::class.java))
            }
            R.id.item_switchimg -> {
                ARouterUtils.getPersonalARouterUtils().goSwitchImgActivity()
            }
            R.id.item_profession_board -> {
                var url = "${CoreLib.getBaseUrl()}/zciid-deliverable/video/material/horizontal/switching?blockId=scgid-kjzslcpzpt-guru-block-65481777825#zjAppId&pfId=#pfId"

                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url))
            }
            R.id.item_data_board -> {
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity("kjzslcpzpt",
                        "scgid-kjzslcpzpt-guru-flow-81984588889", "", "", "")
            }
            R.id.item_data_model -> {
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity("kjzslcpzpt",
                        "scgid-kjzslcpzpt-guru-flow-00991341038-quote-kjzslcpzpt", "",
                        "", "")
            }
            R.id.item_text_size -> {
                ARouterUtils.getPersonalARouterUtils().goSetTextSizeActivity()
            }
            R.id.item_skin_manage -> {
                ARouterUtils.getPersonalARouterUtils().goSkinManageActivity()
            }
        }
    }

    override fun onUiEvent(uiEvent: UIEvent) {
        super.onUiEvent(uiEvent)
        // A language change closes this page.
        if (TextUtils.equals("event_change_app_language", uiEvent.event)) {
            finish()
        }
    }

    /**
     * Created and attached in initView; they are null before that, hence the safe calls.
     */
    private var saveUserHeadPhotoPresenter: SaveUserHeadPhotoPresenter? = null
    private var uploadImagePresenter: UploadImagePresenter? = null

    override fun onUploadImage(uploadImageBean: ImageBean?) {
        // Each successful upload raises count and saves it under the per-user key read in
        // initData, which feeds the limit in the face-photo dialog. The whole data list goes to
        // the save presenter as JSON, while the head image uses the first element serialized to
        // JSON and passed to getImageUrl.
        count++
        SharedPreferencesUtil.getInstance().put(CoreLib.getCurrentUserId() + "changeHeadPhotoNum", count)
        hideProgress()
        showError("上传成功")
        saveUserHeadPhotoPresenter?.saveUserHeadPhoto(GsonUtils.parseClassToJson(uploadImageBean?.data))
        val url: String = BaseImageUtils.getImageUrl(GsonUtils.parseClassToJson(uploadImageBean?.data?.get(0)), 1)
        GlideRoundUtil.loadHeadRound(iv_user_head_portrait!!, this, url, 5f)
    }

    override fun onChoosePicResult(finalPath: String, result: Uri?) {
        //获取结果当前地址
        val locationModuleService = RouteServiceManager.provide("/MapModule/LocationModuleService") as ILocationModuleService
        locationModuleService.getLocation(this, object : ILocationModuleService.ILocationCallBack {
            override fun onGetLocation(bean: LocationResultBean) {
                val address = "${bean.longitude},${bean.latitude}"
                uploadImagePresenter?.uploadImage(address, finalPath, "500002")
            }
        })
    }

    private val PERMISSION_REQUEST_CODE = 1101
    /**
     * With the camera permission already granted, the photo is taken at once. Otherwise an
     * explanation dialog comes first, and confirming it triggers the system request. A denial
     * shows the dialog that points to the permission settings.
     */
    private fun requestTakePhoto() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            CommonDialogUtils.showConfirmDialog(this@SystemSettingActivity, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)", View.OnClickListener {

                RxPermissions(this).request(
                        android.Manifest.permission.CAMERA).subscribe(object : MySubscribe<Boolean>() {
                    override fun onNext(aBoolean: Boolean) {
                        if (aBoolean) {
                            takePhoto(true)
                        } else {
                            CommonDialogUtils.showSetPermissionDialog(this@SystemSettingActivity, getString(R.string.takePicPermissionTip))
                        }
                    }
                })
            })
        } else {
            takePhoto(true)
        }
    }


    /**
     * 注销
     */
    private fun logOff() {
        // Asks the server to cancel the account. Only a successful response goes on to
        // exitAccount; an unsuccessful one shows a toast, and a network error shows the error
        // message.
        CommonHttpUtils.logOff()
                .subscribe(object : MySubscribe<BaseModule<Any>>() {
                    override fun onNext(objectBaseModule: BaseModule<Any>) {
                        if (objectBaseModule.isSuccess) {
                            mPresenter.exitAccount()
                        } else {
                            UiUtil.showToast("注销失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        UiUtil.showToast(e.message.toString())
                    }
                })
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        // Deletes the same cache folder that initData measures, then shows 0B on the row without
        // measuring again.
        FileUtils.deleteDir(File(FileUtils.getCacheFile(true, true)))
        item_clear_cache.setRightText("0B")
        AnalyzeEventUtils.postEvent(this,"manage_setting_clearMemory")
    }

    /**
     * Path under the external storage root, evaluated when the activity object is created.
     */
    private val mPath: String = Environment.getExternalStorageDirectory().absolutePath + "/" + "录屏文件"

    /**
     * Face photo upload count for the current user: it starts at 0, is loaded in initData, raised
     * in onUploadImage and checked against 3 in onClick.
     */
    private var count = 0
}
