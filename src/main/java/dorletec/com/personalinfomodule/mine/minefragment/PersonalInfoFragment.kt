/*
 * Renders a user profile screen and sends each row tap to an editor screen, a web page or a
 * third-party login. initData reads the stored creator key into CreatUser and starts the presenter
 * requests. The presenter callbacks then fill the rows and the shared fields (userInfoBean,
 * isGroupRoll, friendType, the lock settings and the binding flags). Edits come back through
 * onActivityResult, which calls saveUserInfo with a number; onSaveUserInfo uses the matching
 * number to decide which row to redraw. A picked image goes to UploadImagePresenter, and
 * onUploadImage then saves it as either a face photo or the avatar, depending on isUserHeadPhoto.
 */
package dorletec.com.personalinfomodule.mine.minefragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.PcMacBindActivity
import dorletec.com.personalinfomodule.mine.PersonalInfoEditActivity
import dorletec.com.personalinfomodule.mine.PersonalInfoPhoneActivity
import dorletec.com.personalinfomodule.mine.PhoneMacBindActivity
import dorletec.com.personalinfomodule.mine.contract.MineInfoContract
import dorletec.com.personalinfomodule.mine.lockapp.SetAutoLockAppTimeActivity
import dorletec.com.personalinfomodule.mine.lockapp.bean.AppLockInfo
import dorletec.com.personalinfomodule.mine.lockapp.bean.AutoLockDurationBean
import dorletec.com.personalinfomodule.mine.persenter.MineInfoPresenter
import dorletec.com.personalinfomodule.mine.setting.ChangePasswordActivity
import dorletec.com.personalinfomodule.mine.utils.QrRouterUtils

import com.bumptech.glide.Glide
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.UserInfoBean
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.FormatUtils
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
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.utils.GlideRoundUtil
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract
import com.zenvatra.coreuimodule.base.utils.image.SaveUserHeadPhotoPresenter
import com.zenvatra.coreuimodule.base.utils.image.UploadImageContract
import com.zenvatra.coreuimodule.base.utils.image.UploadImagePresenter
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity
import com.zenvatra.coreuimodule.base.widget.CommonItem
import com.zenvatra.coreuimodule.base.widget.CommonResizeItem
import com.zenvatra.coreuimodule.base.widget.FixCommonItem
import com.zenvatra.coreuimodule.base.widget.flowLayout.FlowLayout
import com.umeng.socialize.UMShareAPI
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils

/**
 * 个人资料页
 */
class PersonalInfoFragment : MyBaseRxFragment<MineInfoPresenter>(), MineInfoContract.MineInfoView, View.OnClickListener, UploadImageContract.IUploadImageView, ISaveUserHeadPhotoContract.IView {
    /**
     * Set only by getPersonalDataSuccess. The sex dialog skips its action while this is null.
     * onActivityResult and onUploadImage dereference it directly, so they need the profile to have
     * loaded first.
     */
    private var userInfoBean: UserInfoBean? = null

    /**
     * Comes from onGetLockInfo. When true, tapping the lock-time row opens the setting screen;
     * otherwise the tap shows lockMessage in a confirm-only dialog.
     */
    private var allowUserLockSetting = false

    /**
     * These texts start from string resources in baseInitView. onGetPageLanguageConstant replaces
     * each one whose map entry is non-empty.
     */
    private var lockMessage: String? = null

    private var lockConfirm: String? = null

    /**
     * Used as the cancel label in both the picture dialog and the sex dialog.
     */
    private var cancel: String? = null

    private var camera: String? = null

    private var photo: String? = null

    private var choosePlatform:String? = null

    private var sexManText: String? = null

    private var sexWomanText: String? = null

    private var bindYesText: String? = null

    private var bindNoText: String? = null

    /**
     * Obtained in initData and passed to the presenter for the QQ, Weibo and WeChat logins.
     */
    private var mShareAPI: UMShareAPI? = null

    /**
     * Each flag becomes true when the profile's third field lists its platform. While a flag is
     * true, tapping that icon only shows a toast instead of starting a login. Nothing in this
     * class sets a flag back to false.
     */
    private var mbd_wx = false
    private var mbd_qq = false
    private var mbd_wb = false

    private var upload: String? = null

    private var uploadFail: String? = null

    /**
     * Holds the local image URI. After an avatar upload succeeds, the portrait is drawn from this
     * URI instead of the server copy.
     */
    private var chooseImageUri: Uri? = null

    /**
     * Stays -1 until onGetLockInfo or a lock-setting UI event supplies a value. It is passed to
     * SetAutoLockAppTimeActivity under "key_from_setting".
     */
    private var lockSettingTime = -1

    /**
     * Created and attached in initData. Avatar uploads and face-photo uploads both go through this
     * one instance.
     */
    private var uploadImagePresenter: UploadImagePresenter? = null

    /**
     * Read from the KEY_TYPE argument in initData, with 0 when the argument is absent.
     */
    private var type: Int? = null

    /**
     * Used as the page title for the MAC list web pages.
     */
    private var mac: String? = null

    /**
     * Chooses the flow for a picked image. takeUserHeadPhoto sets it to true and a portrait tap
     * sets it to false. onChoosePicResult and onUploadImage both read it, so it must not change
     * between the pick and the upload callback.
     */
    private var isUserHeadPhoto = false

    private var saveUserHeadPhotoPresenter: SaveUserHeadPhotoPresenter? = null
    private var haveHeadPhotoFlag = false

    /**
     * Counts uploads per user and is stored under the current user id followed by
     * "changeHeadPhotoNum". It is loaded in initData, raised in onUploadImage, and checked against
     * 3 by the face-photo dialog.
     */
    private var count = 0
    /**
     * Starts as an empty string and is replaced only by a non-empty value from the profile. It is
     * sent as inviteId in the invite page URL.
     */
    private var sysUserManageId: String? = ""
    /**
     * Set to an empty string when the profile has no mobile number.
     */
    private var mmobile: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_info
    }

    /**
     * The login-name row is shown only in isWuYing mode. initPersonalInfo hides it again when
     * showMine is off.
     */
    override fun initView() {
        if (CoreLib.isWuYing()) {
            requireView().findViewById<CommonItem>(R.id.item_logname).visibility = View.VISIBLE
        } else {
            requireView().findViewById<CommonItem>(R.id.item_logname).visibility = View.GONE
        }

    }

    private var mfriendId: String = ""
    /**
     * Passed unchanged to the personal QR screen.
     */
    private var qrcodeStr: String = ""
    /**
     * Holds the latest profile and is handed to the QR screen together with qrcodeStr.
     */
    private var muserInfoBean: UserInfoBean? = null
    /**
     * Filled by onFriendSanbao. Only the value "2" lets a tap on the login-name row start its role
     * check.
     */
    private  var friendType: String = ""
    /**
     * Holds the last edited name from either the username editor or the business-id editor.
     * onSaveUserInfo code 3 and the default branch show it.
     */
    private var musername: String = ""
    /**
     * Read from the stored "createUserKey" (an empty string when missing). It is the user id for
     * every presenter request and every web URL built here.
     */
    private var CreatUser: String = ""

    /**
     * Registers click listeners and loads the resource defaults for all display texts. initData
     * calls it before getLanguageConstant, so the defaults are already in place when the language
     * map replaces them.
     */
    private fun baseInitView() {
        requireView().findViewById<FixCommonItem>(R.id.item_label_base_info).setOnClickListener(this)
        requireView().findViewById<FixCommonItem>(R.id.item_label_major).setOnClickListener(this)
        requireView().findViewById<FixCommonItem>(R.id.item_label_organizational_structure).setOnClickListener(this)
        requireView().findViewById<FixCommonItem>(R.id.item_label_platform).setOnClickListener(this)
        requireView().findViewById<FixCommonItem>(R.id.item_label_right_key).setOnClickListener(this)
        requireView().findViewById<CommonItem>(R.id.item_invite).setOnClickListener(this)
        requireView().findViewById<CommonItem>(R.id.item_sanbao).setOnClickListener(this)
        // A missing or null "friendId" (the mine card opens it without one) reads as empty. An empty
        // value means the user's own profile, which makes the signature row editable.
        mfriendId = arguments?.getString("friendId", "")!!
        // Outside isWuYing mode the row shows the signature, and it is editable only on the user's
        // own profile, that is, when mfriendId is empty. The three third-party login icons get
        // listeners only in this mode.
        if (!CoreLib.isWuYing()) {
            requireView().findViewById<CommonItem>(R.id.item_nickname).setLeftText("个性签名")
            if (TextUtils.isEmpty(mfriendId)) {
                requireView().findViewById<CommonItem>(R.id.item_nickname).setOnClickListener(this)
                requireView().findViewById<CommonItem>(R.id.item_nickname).mArrow.visibility = View.VISIBLE
            } else {
                requireView().findViewById<CommonItem>(R.id.item_nickname).mArrow.visibility = View.GONE
            }
            requireView().findViewById<ImageView>(R.id.iv_qq).setOnClickListener(this)
            requireView().findViewById<ImageView>(R.id.iv_wb).setOnClickListener(this)
            requireView().findViewById<ImageView>(R.id.iv_wx).setOnClickListener(this)
        } else {
            requireView().findViewById<CommonItem>(R.id.item_nickname).mArrow.visibility = View.GONE
        }
        // The QR row and its icon share one handler that opens the QR card.
        requireView().findViewById<RelativeLayout>(R.id.item_qrCode).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_qrCode).setOnClickListener(this)
        requireView().findViewById<CommonItem>(R.id.item_sex).setOnClickListener(this)
        requireView().findViewById<CommonItem>(R.id.item_pc_mac).setOnClickListener(this)
        requireView().findViewById<CommonItem>(R.id.item_phone_mac).setOnClickListener(this)
        requireView().findViewById<CommonItem>(R.id.item_phone).setOnClickListener(this)
        requireView().findViewById<CommonItem>(R.id.item_app_lock_time).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.item_save_user_head_photo).setOnClickListener(this)//录入我的人脸
        requireView().findViewById<LinearLayout>(R.id.item_info_password).setOnClickListener(this)//修改密码
        requireView().findViewById<LinearLayout>(R.id.item_info_sb_id).setOnClickListener(this)//修改三宝ID
        requireView().findViewById<LinearLayout>(R.id.item_info_sb_title).setOnClickListener(this)//修改三宝称号
        requireView().findViewById<LinearLayout>(R.id.item_info_sb_keyword).setOnClickListener(this)//修改三宝关键字

        requireView().findViewById<FixCommonItem>(R.id.item_email).setOnClickListener(this)//邮箱
        requireView().findViewById<CommonItem>(R.id.item_id).setOnClickListener(this)
        requireView().findViewById<CommonItem>(R.id.item_type).setOnClickListener(this)
        //密码
        requireView().findViewById<CommonItem>(R.id.item_password).setOnClickListener(this)
        // The reset-password row is hidden whenever showMine is off.
        if (!CoreLib.showMine) {
            requireView().findViewById<CommonItem>(R.id.item_password).visibility = View.GONE
        }
        // These are the resource defaults. Any of them may be replaced later by
        // onGetPageLanguageConstant.
        sexManText = resources.getString(R.string.sex_man)
        sexWomanText = resources.getString(R.string.sex_woman)
        bindNoText = resources.getString(R.string.personal_mac_un_bind)
        bindYesText = resources.getString(R.string.personal_mac_bind_ed)
        lockMessage = resources.getString(R.string.personal_can_not_set_lock_config_tip)
        lockConfirm = resources.getString(R.string.PersonalInfoModule_confirm)
        cancel = resources.getString(R.string.PersonalInfoModule_cancel)
        camera = resources.getString(R.string.PersonalInfoModule_camera)
        photo = resources.getString(R.string.PersonalInfoModule_photo)
        choosePlatform = resources.getString(R.string.personal_bind_tips)
        mac = resources.getString(R.string.personal_my_mac_address)
        upload = resources.getString(R.string.upload_ing)
        uploadFail = resources.getString(R.string.upload_fail)
        BaseImageUtils.setScaleViewSize(20, requireView().findViewById<ImageView>(R.id.iv_qrCode))
    }

    /**
     * The order matters. mShareAPI and the listeners must exist before any tap. CreatUser has to
     * be read before the four presenter requests that take it. The face-photo fetch starts right
     * after its presenter is attached.
     */
    override fun initData() {
        mShareAPI = UMShareAPI.get(activity!!)
        type = arguments?.getInt(KEY_TYPE, 0)
        baseInitView()
        getLanguageConstant("guanli/gerenziliao")
        uploadImagePresenter = UploadImagePresenter()
        uploadImagePresenter!!.attachView(this)

        saveUserHeadPhotoPresenter = SaveUserHeadPhotoPresenter()
        saveUserHeadPhotoPresenter?.attachView(this)
        saveUserHeadPhotoPresenter?.getUserHeadPhoto()

        //上传头像次数
        count = SharedPreferencesUtil.getInstance().get<Int>(CoreLib.getCurrentUserId() + "changeHeadPhotoNum", 0)
        CreatUser = SharedPreferencesUtil.getInstance().get("createUserKey","")
        // The results of these four requests arrive later, through getPersonalDataSuccess,
        // onGetTagList, onFriendSanbao and onGetLockInfo.
        mPresenter.getUserInfo(CreatUser)
        mPresenter.getAppInfo(CreatUser)
        mPresenter.getFriendSanbao(CreatUser)
        mPresenter.getLockInfo()

        requireView().findViewById<RelativeLayout>(R.id.item_portrait).setOnClickListener(this)

        requireView().findViewById<CommonItem>(R.id.item_sanbao).setRightText(CoreLib.name_sanbao)
        // The server text is clickable only for the creator user. onGetTagList supplies its URL
        // through the view tag.
        if (CoreLib.isCreatUser) {
            requireView().findViewById<TextView>(R.id.item_sanbao_server).setOnClickListener(this)

        }

    }

    /**
     * 生成label
     */
    private fun initLabel(devMapList: List<AboutMachineBean.DevMapListBean>) {
        // The text size in sp is the stored APP_TEXT_SIZE times 2, plus 12. With the default of 1
        // that gives 14, and with 2 it gives 16.
        val flag = SharedPreferencesUtil.getInstance().get<Int>(CommonBaseActivity.APP_TEXT_SIZE, 1) * 2 + 12

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(20, 30, 1, 20)
        requireView().findViewById<FlowLayout>(R.id.fl_label).removeAllViews()
        for (label in devMapList) {
            val textView = TextView(context)
            textView.textSize = flag.toFloat()
            textView.background = activity?.getDrawable(R.drawable.label_new)
            textView.setTextColor(activity?.resources?.getColor(R.color.global_blue, null)!!)
            textView.text = label.name
            textView.layoutParams = layoutParams
            requireView().findViewById<FlowLayout>(R.id.fl_label)?.addView(textView)
            textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/aassid/mac/lookMac?id=" + label.id + "&userId=" + CreatUser))
                }

            })
        }

    }

    /**
     * Only non-empty map values replace a current text, so a missing key keeps the resource
     * default. The page title, the row titles and the tip labels are set here as well. The
     * item_nickname title set here replaces the one baseInitView gave it.
     */
    override fun onGetPageLanguageConstant(map: MutableMap<String, String>?) {
        super.onGetPageLanguageConstant(map)
        LogUtils.i(map.toString())
        if (map != null) {
            if (!TextUtils.isEmpty(map["scsbqzs"])) {
                uploadFail = map["scsbqzs"].toString()
            }
            if (!TextUtils.isEmpty(map["shangchuanzhong"])) {
                upload = map["shangchuanzhong"].toString()
            }
            if (!TextUtils.isEmpty(map["wodeMacdizhi"])) {
                mac = map["wodeMacdizhi"].toString()
            }
            if (!TextUtils.isEmpty(map["nhmyxzptqxxzpt"])) {
                choosePlatform = map["nhmyxzptqxxzpt"].toString()
            }
            if (!TextUtils.isEmpty(map["nan"])) {
                sexManText = map["nan"].toString()
            }
            if (!TextUtils.isEmpty(map["nv"])) {
                sexWomanText = map["nv"].toString()
            }
            if (!TextUtils.isEmpty(map["shangweibangding"])) {
                bindNoText = map["shangweibangding"].toString()
            }
            if (!TextUtils.isEmpty(map["yibangding"])) {
                bindYesText = map["yibangding"].toString()
            }

            if (!TextUtils.isEmpty(map["nyjbjzszzdspsjryywqlxgly"])) {
                lockMessage = map["nyjbjzszzdspsjryywqlxgly"].toString()
            }
            if (!TextUtils.isEmpty(map["queding"])) {
                lockConfirm = map["queding"].toString()
            }
            if (!TextUtils.isEmpty(map["quxiao"])) {
                cancel = map["quxiao"].toString()
            }
            if (!TextUtils.isEmpty(map["csjxcxz"])) {
                photo = map["csjxcxz"].toString()
            }
            if (!TextUtils.isEmpty(map["paizhao"])) {
                camera = map["paizhao"].toString()
            }
            if (!TextUtils.isEmpty(map["gerenziliao"])) {
                setTitleCenter(map["gerenziliao"])
            }
            if (!TextUtils.isEmpty(map["gerentouxiang"])) {
                requireView().findViewById<TextView>(R.id.tv_portrait_tip).text = map["gerentouxiang"]
            }
            if (!TextUtils.isEmpty(map["xingming"])) {
                requireView().findViewById<CommonItem>(R.id.item_nickname).setLeftText(map["xingming"])
            }
            if (!TextUtils.isEmpty(map["shoujihao"])) {
                requireView().findViewById<CommonItem>(R.id.item_phone).setLeftText(map["shoujihao"])
            }
            if (!TextUtils.isEmpty(map["dianziyouxiang"])) {
                requireView().findViewById<FixCommonItem>(R.id.item_email).setLeftText(map["dianziyouxiang"])
            }
            if (!TextUtils.isEmpty(map["dengluzhanghao"])) {
                requireView().findViewById<CommonItem>(R.id.item_account).setLeftText(map["dengluzhanghao"])
            }
            if (!TextUtils.isEmpty(map["erweimamingpian"])) {
                requireView().findViewById<TextView>(R.id.tv_qrcode_tip).text = map["erweimamingpian"]
            }
            if (!TextUtils.isEmpty(map["xingbie"])) {
                requireView().findViewById<CommonItem>(R.id.item_sex).setLeftText(map["xingbie"])
            }
            if (!TextUtils.isEmpty(map["MACyuIP"])) {
                requireView().findViewById<CommonItem>(R.id.item_pc_mac).setLeftText(map["MACyuIP"])
            }
            if (!TextUtils.isEmpty(map["shoujiMACbangding"])) {
                requireView().findViewById<CommonItem>(R.id.item_phone_mac).setLeftText(map["shoujiMACbangding"])
            }
            if (!TextUtils.isEmpty(map["zidongsuoping"])) {
                requireView().findViewById<CommonItem>(R.id.item_app_lock_time).setLeftText(map["zidongsuoping"])
            }
            // The profile may already be on screen with the old sex text, so the sex row is drawn
            // again using the possibly replaced texts.
            userInfoBean?.let {
                // A sex of "1" means man. Any other value, including null, means woman.
                val sex = if (TextUtils.equals("1", it.sex)) {
                    sexManText
                } else {
                    sexWomanText
                }
                requireView().findViewById<CommonItem>(R.id.item_sex).setRightText(sex)
            }
        }
    }

    /**
     * Copies one profile into the rows and keeps it in muserInfoBean. It runs on every
     * getPersonalDataSuccess, so each row is overwritten by the latest data. The role check near
     * the end changes which rows stay visible.
     */
    private fun initPersonalInfo(info: UserInfoBean) {
        muserInfoBean = info

        // This first portrait load always runs. The load further down replaces it whenever the
        // avatar is non-empty.
        GlideRoundUtil.loadRound(requireView().findViewById<ImageView>(R.id.sdf_portrait), activity!!, BaseImageUtils.getImageUrl(info.avatar,1),5f)
        BaseImageUtils.setScaleViewSize(55, requireView().findViewById<ImageView>(R.id.sdf_portrait))
        // A createTime of 0 leaves the row blank instead of formatting it.
        if (info.createTime != 0L) requireView().findViewById<CommonItem>(R.id.item_createtime).setRightText(FormatUtils.getTime(info.createTime, "yyyy-MM-dd"))
        else requireView().findViewById<CommonItem>(R.id.item_createtime).setRightText("")
        // Outside isWuYing mode the row shows the signature, falling back to the fixed text
        // "管理我的元宇宙". In isWuYing mode it shows the nickname, or stays blank.
        if (!CoreLib.isWuYing()) {
            if (!TextUtils.isEmpty(info.signature)) requireView().findViewById<CommonItem>(R.id.item_nickname).setRightText(info.signature)
            else requireView().findViewById<CommonItem>(R.id.item_nickname).setRightText("管理我的元宇宙")
        } else {
            if (!TextUtils.isEmpty(info.nickName)) requireView().findViewById<CommonItem>(R.id.item_nickname).setRightText(info.nickName)
            else requireView().findViewById<CommonItem>(R.id.item_nickname).setRightText("")
        }
        if (!TextUtils.isEmpty(info.username)) requireView().findViewById<CommonItem>(R.id.item_logname).setRightText(info.username)
        else requireView().findViewById<CommonItem>(R.id.item_logname).setRightText("")
        if (!TextUtils.isEmpty(info.sysUserManageId)) sysUserManageId = info.sysUserManageId
        // mmobile becomes an empty string when there is no number. The phone row keeps its earlier
        // text in that case.
        if (!TextUtils.isEmpty(info.mobile)) {
            mmobile = info.mobile
            requireView().findViewById<CommonItem>(R.id.item_phone).setRightText(info.mobile)
        } else {
            mmobile = ""
        }

        // 显示三宝 id
        info.sanbaoConfig?.let { dataList ->
            if (dataList.size > 0) {
                for (i in dataList.indices) {
                    dataList[i]?.let {
                        if (it.dataType != null && it.dataType == "business_id") {
                            requireView().findViewById<CommonItem>(R.id.item_id).setRightText(it.configData)
                        }
                    }
                }
            }
        }
        //邮箱
        requireView().findViewById<FixCommonItem>(R.id.item_email).setRightText(info.email)
        // The stored "username" fills the account row first. A non-empty ssoOpenid then overwrites
        // it, so ssoOpenid takes precedence.
        var s: String = SharedPreferencesUtil.getInstance().get("username")
        if (!TextUtils.isEmpty(s)) {
            requireView().findViewById<CommonItem>(R.id.item_account).setRightText(s)
        }

        if (!TextUtils.isEmpty(info.ssoOpenid)) {
            requireView().findViewById<CommonItem>(R.id.item_account).setRightText(info.ssoOpenid)
        }
        val sex = if (TextUtils.equals("1", info.sex)) {
            sexManText
        } else {
            sexWomanText
        }
        requireView().findViewById<CommonItem>(R.id.item_sex).setRightText(sex)
        // Only a non-empty avatar triggers the second load and the event_change_mine_information
        // broadcast.
        if (!TextUtils.isEmpty(info.avatar)) {
            GlideRoundUtil.loadRound(requireView().findViewById<ImageView>(R.id.sdf_portrait), activity!!, BaseImageUtils.getImageUrl(info.avatar),5f)
            UIEvent("event_change_mine_information").post() //通知个人资料已更改
        }
        // The third field is a comma-separated list of platform keys. For example, "qq,wechat"
        // leads to isquickbind("qq", 1) and isquickbind("wechat", 1), which swap in both icons and
        // set mbd_qq and mbd_wx. An empty piece, as in "qq,", is ignored by isquickbind.
        if (!TextUtils.isEmpty(info.third)) {
            if (!CoreLib.isWuYing()) {
                val third = info.third
                if (third.contains(",")) {
                    val arr = third.split(",")
                    if (arr.isNotEmpty()) {
                        arr.forEach {
                            isquickbind(it, 1)
                        }
                    }
                } else {
                    isquickbind(third, 1)
                }
            }
        }

        // When showMine is off, the signature row is made editable in every case, and then the
        // server is asked about the user's role. The callback returns early once the view is gone,
        // because requireView would throw then. If the role check fails, the contact, account,
        // label and QR rows are hidden.
        if (!CoreLib.showMine) {
            requireView().findViewById<CommonItem>(R.id.item_logname).visibility = View.GONE
            requireView().findViewById<CommonItem>(R.id.item_nickname).setRightText(if(!TextUtils.isEmpty(info.signature))info.signature else "管理我的元宇宙")
            requireView().findViewById<CommonItem>(R.id.item_nickname).setLeftText("个性签名")
            requireView().findViewById<CommonItem>(R.id.item_nickname).mArrow.visibility = View.VISIBLE
            requireView().findViewById<CommonItem>(R.id.item_nickname).setOnClickListener(this)
            CommonHttpUtils.getjudgeRole("1,2", CoreLib.getCurrentUserId()).subscribe(object : MySubscribe<BaseModule<Any>>() {
                override fun onNext(t: BaseModule<Any>?) {
                    if (this@PersonalInfoFragment.view == null) return
                    // Access counts as granted only when the response exists, isSuccess is true
                    // and state equals 1. Any other response, including null, counts as denied.
                    if (t != null && t.isSuccess && t.state == 1) {//可操作
                        isGroupRoll = true
                        requireView().findViewById<CommonItem>(R.id.item_sanbao).setOnClickListener(this@PersonalInfoFragment)
                        requireView().findViewById<CommonItem>(R.id.item_nickname).setOnClickListener(this@PersonalInfoFragment)
                    } else {//不可操作
                        isGroupRoll = false
                        requireView().findViewById<CommonItem>(R.id.item_account).visibility = View.GONE
                        requireView().findViewById<CommonResizeItem>(R.id.item_app_name).visibility = View.GONE
                        requireView().findViewById<FlowLayout>(R.id.fl_label).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.item_qrCode).visibility = View.GONE
                        requireView().findViewById<CommonItem>(R.id.item_phone).visibility = View.GONE
                        requireView().findViewById<FixCommonItem>(R.id.item_email).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.item_quick).visibility = View.GONE
                        requireView().findViewById<CommonItem>(R.id.item_createtime).visibility = View.GONE
                    }
                }
            })


        }
    }

    override fun createPresenter() = MineInfoPresenter()
    /**
     * Starts as true and is changed only by the role check in initPersonalInfo. It gates the
     * portrait tap and the label display in onGetTagList. Until the check answers, both behave as
     * if access were granted.
     */
    private var isGroupRoll: Boolean = true

    /**
     * Only RESULT_OK results are handled. Each editor returns its text under "edit_result", and an
     * empty or missing text is ignored. The third argument of saveUserInfo matches the
     * onSaveUserInfo branch that redraws the row: 1 for nickname or signature, 5 for mobile, 6 for
     * email.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CHANGE_NICKNAME -> {
                    val msg = data?.getStringExtra("edit_result")
                    if (!TextUtils.isEmpty(msg)) {
                        // This condition is the inverse of the one in onSaveUserInfo code 1. The
                        // field saved here and the field shown there must stay consistent.
                        if (CoreLib.isWuYing() && CoreLib.showMine) {
                            userInfoBean!!.nickName = msg
                            mPresenter.saveUserInfo(msg!!, "nickName", 1)
                        } else {
                            userInfoBean!!.signature = msg
                            mPresenter.saveUserInfo(msg!!, "signature", 1)
                        }
                    }
                }
                // The new name goes to startUpdateName for CreatUser. onSaveUserInfo code 2
                // redraws the row from CoreLib.name_sanbao.
                REQUEST_CHANGE_SANBAO -> {
                    val msg = data?.getStringExtra("edit_result")
                    if (!TextUtils.isEmpty(msg)) {
                        mPresenter.startUpdateName(msg!!, CreatUser)
                    }
                }
                REQUEST_CHANGE_USERNAME -> {
                    val msg = data?.getStringExtra("edit_result")
                    if (!TextUtils.isEmpty(msg)) {
                        musername = msg!!
                        mPresenter.startUpdateuserName(musername)
                    }
                }
                // The result of the business-id editor also goes into musername. onSaveUserInfo
                // code 4 shows CoreLib.name_businessId.
                REQUEST_CHANGE_SCENE -> {
                    val msg = data?.getStringExtra("edit_result")
                    if (!TextUtils.isEmpty(msg)) {
                        musername = msg!!
                        mPresenter.startUpdateBusinessId(musername)
                    }
                }
                REQUEST_CHANGE_PHONE -> {
                    val msg = data?.getStringExtra("edit_result")
                    if (!TextUtils.isEmpty(msg)) {
                        userInfoBean!!.mobile = msg
                        mPresenter.saveUserInfo(msg!!, "mobile", 5)
                    }
                }
                REQUEST_CHANGE_EMAIL -> {
                    val msg = data?.getStringExtra("edit_result")
                    if (!TextUtils.isEmpty(msg)) {
                        userInfoBean!!.email = msg
                        mPresenter.saveUserInfo(msg!!, "email", 6)
                    }
                }
                // The local copy gets a fixed host suffix appended while the presenter receives
                // the bare input. An input of abc is sent as abc, and code 10 shows abc followed
                // by the suffix.
                REQUEST_CHANGE_TYPE -> {
                    val msg = data?.getStringExtra("edit_result")
                    if (!TextUtils.isEmpty(msg)) {
                        userInfoBean!!.accountId = msg + ".account-host.example"
                        mPresenter.updateAccountId(msg!!)
                    }
                }
            }
        }
    }

    /**
     * Routes a picked image. A face photo goes to saveUserFacePhoto. An avatar shows the progress
     * dialog, remembers the URI and uploads. With fine location granted, the extra value is the
     * location; otherwise it is an empty string.
     */
    override fun onChoosePicResult(filePath: String, result: Uri) {
        LogUtils.logD("图片地址" + StringUtils.getNoEmptyText(filePath))
        if (isUserHeadPhoto) {
            saveUserFacePhoto(filePath, result)
        } else {
            showProgress(upload)
            chooseImageUri = result
            val provide = RouteServiceManager.provide("/MapModule/LocationModuleService") as ILocationModuleService
            if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) provide.getLocation(activity, object : ILocationModuleService.ILocationCallBack {
                override fun onGetLocation(bean: LocationResultBean) {
                    // Longitude comes first. For example, longitude 116.4 and latitude 39.9 give
                    // "116.4,39.9".
                    val ex = bean.longitude.toString() + "," + bean.latitude
                    uploadImagePresenter!!.uploadImage(ex, filePath, "500004")
                }
            })
            else {
                uploadImagePresenter!!.uploadImage("", filePath, "500004")
            }
        }
    }

    /**
     * Used for the face photo. It asks for the location without checking the permission first and
     * uploads only from inside the location callback, with the same type value as the avatar flow.
     * The result returns to onUploadImage, which reads isUserHeadPhoto to decide what to save.
     */
    private fun saveUserFacePhoto(filePath: String, result: Uri) {
        chooseImageUri = result
        val provide = RouteServiceManager.provide("/MapModule/LocationModuleService") as ILocationModuleService
        provide.getLocation(activity, object : ILocationModuleService.ILocationCallBack {
            override fun onGetLocation(bean: LocationResultBean) {
                val ex = bean.longitude.toString() + "," + bean.latitude
                uploadImagePresenter!!.uploadImage(ex, filePath, "500004")
            }
        })
    }

    /**
     * Dispatches taps by view id. Several branches ask the server about the role on every tap
     * instead of relying on isGroupRoll.
     */
    override fun onClick(v: View) {//点击事件
        when (v.id) {
            // When showMine is off, a failed role check blocks this action with a toast.
            // isUserHeadPhoto is cleared so the picked image is treated as an avatar.
            // CoreLib.clipeFlag stays set until onDestroyView clears it.
            R.id.item_portrait -> {
                if (!CoreLib.showMine) {
                    if (!isGroupRoll) {
                        UiUtil.showToast("您不是管理员,暂无法操作")
                        return
                    }
                }
                isUserHeadPhoto = false
                CoreLib.clipeFlag = true
                showChosePicDialog(photo!!, camera!!, cancel!!)
            }
            // When showMine is off, the role is checked again on each tap before the editor opens
            // with type "3". Otherwise the editor opens directly. Either way the result returns
            // under REQUEST_CHANGE_NICKNAME.
            R.id.item_nickname -> {
                if (!CoreLib.showMine) {
                    CommonHttpUtils.getjudgeRole("1,2", CoreLib.getCurrentUserId()).subscribe(object : MySubscribe<BaseModule<Any>>() {
                        override fun onNext(t: BaseModule<Any>?) {
                            if (this@PersonalInfoFragment.view == null) return
                            if (t != null && t.isSuccess && t.state == 1) {//可操作
                                val intent = Intent(activity, PersonalInfoEditActivity::class.java)
                                val name = requireView().findViewById<CommonItem>(R.id.item_nickname).rightText
                                if (!TextUtils.isEmpty(name)) intent.putExtra("edit_from", name)
                                intent.putExtra("type", "3")
                                startActivityForResult(intent, REQUEST_CHANGE_NICKNAME)
                            } else {//不可操作
                                UiUtil.showToast("您不是管理员,暂无法操作")
                            }
                        }
                    })
                } else {
                    val intent = Intent(activity, PersonalInfoEditActivity::class.java)
                    val name = requireView().findViewById<CommonItem>(R.id.item_nickname).rightText
                    if (!TextUtils.isEmpty(name)) intent.putExtra("edit_from", name)
                    intent.putExtra("type", "3")
                    startActivityForResult(intent, REQUEST_CHANGE_NICKNAME)
                }
            }
            //二维码
            R.id.item_qrCode,
            R.id.iv_qrCode -> {
                QrRouterUtils.openShowPersonalQrActivity(activity,qrcodeStr, muserInfoBean)

            }
            //性别
            R.id.item_sex -> {//性别
                showChooseSex()
            }
            //pc
            R.id.item_pc_mac -> {
                // Without a platform id only the choosePlatform tip is shown. The bound state is
                // taken from the row text being equal to bindYesText, so the row must be written
                // with the same bindYesText value.
                if (TextUtils.isEmpty(CoreLib.getPlatformID()) ) {
                    UiUtil.showToast(choosePlatform)
                }else{
                    val hasBind = requireView().findViewById<CommonItem>(R.id.item_pc_mac).rightText
                    if (TextUtils.equals(hasBind, bindYesText)) {
                        var urllist: String = CoreLib.getBaseUrl() + "/aassid/mac/lookMacList?deviceType=pc&pfId="+ CoreLib.getPlatformID()+ "&userId=" + CreatUser
                        urllist= CoreLib.getTransferFullUrl(urllist)
                        SimpleWebActivity.startActivity(activity,urllist,mac)
                    } else {
                        startActivity(Intent(activity, PcMacBindActivity::class.java))
                    }
                }

            }
            //手机
            R.id.item_phone_mac -> {
                if (TextUtils.isEmpty(CoreLib.getPlatformID()) ) {
                    UiUtil.showToast(choosePlatform)
                }else{
                    val hasBind = requireView().findViewById<CommonItem>(R.id.item_phone_mac).rightText
                    if (TextUtils.equals(hasBind, bindYesText)) {
                        var urllist: String = CoreLib.getBaseUrl() + "/aassid/mac/lookMacList?deviceType=mobile&pfId="+ CoreLib.getPlatformID()+  "&userId=" + CreatUser
                        LogUtils.i("dev","手机端mac绑定:" + urllist)
                        urllist= CoreLib.getTransferFullUrl(urllist)
                        SimpleWebActivity.startActivity(activity,urllist,mac)
                    } else {
                        startActivity(Intent(activity, PhoneMacBindActivity::class.java))
                    }
                }

            }
            //自动锁屏
            R.id.item_app_lock_time -> {
                // lockSettingTime is passed as it stands, which is -1 if no lock info has arrived
                // yet.
                if (allowUserLockSetting) {
                    val intent = Intent(activity, SetAutoLockAppTimeActivity::class.java)
                    intent.putExtra("key_from_setting", lockSettingTime)
                    startActivity(intent)
                } else {
                    CommonDialogUtils.showOnlyConfirmDialog(activity, lockMessage, lockConfirm, View.OnClickListener { })
                }
            }
            //录入我的人脸
            R.id.item_save_user_head_photo -> {
                // The dialog is shown on every tap. The confirm listener checks the limit only
                // after the user confirms.
                CommonDialogUtils.showConfirmDialog(activity, "取消", "确定", "人脸信息录入超过三次将无法录入", object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Blocks once three uploads are recorded (count 3 or higher) unless
                        // CoreLib.PermissionFlag is set. Every successful upload raises count,
                        // avatars included, not only face photos.
                        if(count >= 3 && !CoreLib.PermissionFlag){
                            return
                        }else{
                            takeUserHeadPhoto()
                        }
                    }
                })
            }
            //组织身份标签
            R.id.item_label_organizational_structure -> {
                ARouterUtils.getFriendARouter().goNewLabelActivity("org_label", CreatUser)
            }
            //产品数据标签
            R.id.item_label_major -> {
                ARouterUtils.getFriendARouter().goNewLabelActivity("product_data_label", CreatUser)
            }
            //场景角色标签
            R.id.item_label_platform -> {
                ARouterUtils.getFriendARouter().goNewLabelActivity("scene_per_label", CreatUser)
            }
            //6角色
            R.id.item_label_right_key -> {
                ARouterUtils.getFriendARouter().goNewLabelActivity("six_role_label", CreatUser)
            }
            R.id.item_label_board -> {
                ARouterUtils.getFriendARouter().goNewLabelActivity("org_label_board", CreatUser)

            }
            //基本信息
            R.id.item_label_base_info1 -> {
                val params = "/acnid-project-approve//manage/bsysuser/basicsInfo?userId=$CreatUser&appId=${CoreLib.getCurrentAppID()}&pfId=${CoreLib.getPlatformID()}"
                SimpleWebActivity.startActivity(activity,CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+params),"")
            }
            // Opens the web editor for the person record of CreatUser, with the current app and
            // platform ids in the query.
            R.id.item_label_base_info -> {
                val params = "/acnid-project-approve/manage/bsysuser/edituser?userId=$CreatUser&appId=${CoreLib.getCurrentAppID()}&userType=person&pfId=${CoreLib.getPlatformID()}"
                SimpleWebActivity.startActivity(activity,CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+params),"")
            }
            R.id.item_info_password -> { //修改密码
                startActivity(Intent(activity, ChangePasswordActivity::class.java))
                AnalyzeEventUtils.postEvent(activity, "manage_setting_modifyPassword")
            }
            //修改ID
            R.id.item_info_sb_id -> {
                val url = CoreLib.getBaseUrl() +
                        "/acnid-project-approve/sanbaoidconfig/list?configType=id&appId=${CoreLib.getUserInfo().userName}"
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(
                        CoreLib.getTransferFullUrl(url))
            }
            //修改称号
            R.id.item_info_sb_title -> {
                val url = CoreLib.getBaseUrl() +
                        "/acnid-project-approve/sanbaoidconfig/list?configType=title&appId=${CoreLib.getUserInfo().userName}"
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(
                        CoreLib.getTransferFullUrl(url))
            }
            //修改关键字
            R.id.item_info_sb_keyword -> {
                val url = CoreLib.getBaseUrl() +
                        "/acnid-project-approve/sanbaoidconfig/list?configType=keyword&appId=${CoreLib.getUserInfo().userName}"
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(
                        CoreLib.getTransferFullUrl(url))
            }

            //三宝
            R.id.item_sanbao -> {
                CommonHttpUtils.getjudgeRole("1,2", CoreLib.getCurrentUserId()).subscribe(object : MySubscribe<BaseModule<Any>>() {
                    override fun onNext(t: BaseModule<Any>?) {
                        if (this@PersonalInfoFragment.view == null) return
                        if (t != null && t.isSuccess && t.state == 1) {//可操作
                            val intent = Intent(activity, PersonalInfoEditActivity::class.java)
                            val trueName = requireView().findViewById<CommonItem>(R.id.item_sanbao).rightText
                            if (!TextUtils.isEmpty(trueName)) {
                                intent.putExtra("edit_from", trueName)
                                intent.putExtra("type", "1")
                            }
                            startActivityForResult(intent, REQUEST_CHANGE_SANBAO)
                        } else {//不可操作
                            UiUtil.showToast("您不是管理员,暂无法操作")
                        }
                    }
                })
            }
            //用户名
            R.id.item_logname -> {
                if (!TextUtils.isEmpty(friendType) && TextUtils.equals(friendType, "2"))
                    CommonHttpUtils.getjudgeRole("1,2", CoreLib.getCurrentUserId()).subscribe(object : MySubscribe<BaseModule<Any>>() {
                        override fun onNext(t: BaseModule<Any>?) {
                            if (this@PersonalInfoFragment.view == null) return
                            if (t != null && t.isSuccess && t.state == 1) {//可操作
                                val intent = Intent(activity, PersonalInfoEditActivity::class.java)
                                val trueName = requireView().findViewById<CommonItem>(R.id.item_logname).rightText
                                if (!TextUtils.isEmpty(trueName)) {
                                    intent.putExtra("edit_from", trueName)
                                }
                                startActivityForResult(intent, REQUEST_CHANGE_USERNAME)
                            } else {//不可操作
                                UiUtil.showToast("您不是管理员,暂无法操作")
                            }
                        }
                    })
            }
            // The tag holds the full server URL that onGetTagList stored. While the tag is unset,
            // the tap is ignored.
            R.id.item_sanbao_server -> {
                val tag = requireView().findViewById<TextView>(R.id.item_sanbao_server).tag
                if(tag != null && !TextUtils.isEmpty(tag.toString())) {
                    ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(tag as String))

                }
            }
            //邀请人
            R.id.item_invite -> {
                val type = requireView().findViewById<CommonItem>(R.id.item_invite).rightText
                if (TextUtils.isEmpty(type)) {
                    val params =
                            "/acnid-project-approve//user/identity/inviterRadio?pfId=${CoreLib.getPlatformID()}&inviteId=$sysUserManageId&userId=$CreatUser"
                    ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + params))
                }
            }
            //手机号
            R.id.item_phone -> {
                val intent = Intent(activity, PersonalInfoPhoneActivity::class.java)
                val name = requireView().findViewById<CommonItem>(R.id.item_phone).rightText
                intent.putExtra("edit_from", if (!TextUtils.isEmpty(name)) name else "")
                intent.putExtra("edit_type", "1")
                startActivityForResult(intent, REQUEST_CHANGE_PHONE)
            }
            // 登录账号
            R.id.item_type -> {
                CommonHttpUtils.getjudgeRole("1,2", CoreLib.getCurrentUserId()).subscribe(object : MySubscribe<BaseModule<Any>>() {
                    override fun onNext(t: BaseModule<Any>?) {
                        if (this@PersonalInfoFragment.view == null) return
                        if (t != null && t.isSuccess && t.state == 1) {//可操作
                            val intent = Intent(activity, PersonalInfoPhoneActivity::class.java)
                            val trueName = requireView().findViewById<CommonItem>(R.id.item_type).rightText
                            intent.putExtra("edit_from", if (TextUtils.isEmpty(trueName)) "" else trueName)
                            intent.putExtra("edit_type", "3")
                            startActivityForResult(intent, REQUEST_CHANGE_TYPE)
                        } else {//不可操作
                            UiUtil.showToast("您不是管理员,暂无法操作")
                        }
                    }
                })
            }

            R.id.item_email -> {//邮箱
                val intent = Intent(activity, PersonalInfoPhoneActivity::class.java)
                val name = requireView().findViewById<FixCommonItem>(R.id.item_email).rightText
                intent.putExtra("edit_from", if (!TextUtils.isEmpty(name)) name else "")
                intent.putExtra("edit_type", "2")
                startActivityForResult(intent, REQUEST_CHANGE_EMAIL)
            }

            // Each icon starts its platform login only while its binding flag is false, and logs
            // an analytics event first.
            R.id.iv_qq -> {
                if (!mbd_qq) {
                    AnalyzeEventUtils.postEvent(activity!!, "qq_login_event")
                    mPresenter.loginByQQ(activity!!, mShareAPI!!)
                }else{
                    UiUtil.showToast("已绑定")
                }
            }
            R.id.iv_wb -> {
                if (!mbd_wb) {
                    AnalyzeEventUtils.postEvent(activity!!, "weibo_login_event")
                    mPresenter.loginByWeibo(activity!!, mShareAPI!!)
                }else{
                    UiUtil.showToast("已绑定")
                }
            }
            R.id.iv_wx -> {
                if (!mbd_wx) {
                    AnalyzeEventUtils.postEvent(activity!!, "weixin_login_event")
                    mPresenter.loginByWechat(activity!!, mShareAPI!!)
                }else{
                    UiUtil.showToast("已绑定")
                }
            }

            // The business id is edited only after the role check in judgeRole.
            R.id.item_id->{//三宝id
                judgeRole()
            }
            R.id.item_password -> {//重置密码
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/cme-sso-app/apppwd/reset"))
            }
        }
    }

    /**
     * The flag must be set before the camera starts, so that onChoosePicResult sends the image to
     * the face flow.
     */
    private fun takeUserHeadPhoto() {
        isUserHeadPhoto = true
        requestTakePhoto()
    }

    /**
     * With the camera permission granted, the photo is taken at once. Otherwise an explanation
     * dialog comes first, and its confirm button calls takePhoto.
     */
    private fun requestTakePhoto() {
        if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto(activity!!, true)
        } else {
            val activity = activity!!
            CommonDialogUtils.showConfirmDialog(activity, "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)", View.OnClickListener { takePhoto(activity, true) })
        }
    }

    /**
     * One listener stores "1" (man) and the other "0" (woman). Each saves with code 1 after
     * updating the row, and does nothing while the profile is not loaded.
     */
    private fun showChooseSex() {
        CommonDialogUtils.showBottomChooseDialog(sexManText, sexWomanText, cancel, activity, View.OnClickListener {
            if (userInfoBean == null) return@OnClickListener
            requireView().findViewById<CommonItem>(R.id.item_sex).setRightText(sexManText)
            userInfoBean!!.sex = "1"
            mPresenter.saveUserInfo(userInfoBean!!.sex, "sex", 1)

        }, View.OnClickListener {
            if (userInfoBean == null) return@OnClickListener
            requireView().findViewById<CommonItem>(R.id.item_sex).setRightText(sexWomanText)
            userInfoBean!!.sex = "0"
            mPresenter.saveUserInfo(userInfoBean!!.sex, "sex", 1)


        })
    }

    /**
     * Every successful upload raises and stores the counter, whether it is a face photo or an
     * avatar. A face photo saves the whole data list as JSON. An avatar takes the first element's
     * JSON and wraps it in brackets, so {"a":1} becomes [{"a":1}], then saves it with code 1.
     */
    override fun onUploadImage(uploadImageBean: ImageBean) {
        count++
        SharedPreferencesUtil.getInstance().put(CoreLib.getCurrentUserId() + "changeHeadPhotoNum", count)
        hideProgress()
        if (isUserHeadPhoto) {
            showError("上传成功")
            saveUserHeadPhotoPresenter?.saveUserHeadPhoto(GsonUtils.parseClassToJson(uploadImageBean.data))
        } else {
            val avatar = GsonUtils.parseClassToJson(uploadImageBean.data.get(0))
            GlideRoundUtil.loadRound(requireView().findViewById<ImageView>(R.id.sdf_portrait), activity!!, chooseImageUri!!.toString(),5f)
            userInfoBean!!.avatar = "[$avatar]"
            mPresenter.saveUserInfo(userInfoBean!!.avatar, "avatar", 1)
        }
    }

    /**
     * Closes the progress dialog that the avatar flow opened and shows the upload-failure text.
     */
    override fun onUploadImageFailed() {
        hideProgress()
        UiUtil.showToast(uploadFail)
    }

    /**
     * These four callbacks write bindYesText or bindNoText into the MAC rows. The MAC row taps
     * later compare against this text.
     */
    override fun isPcBindMacSuccess() {
        requireView().findViewById<CommonItem>(R.id.item_pc_mac).setRightText(bindYesText)
    }

    override fun isPhoneBindMacSuccess() {
        requireView().findViewById<CommonItem>(R.id.item_phone_mac).setRightText(bindYesText)
    }

    override fun isPcBindMacFail() {
        requireView().findViewById<CommonItem>(R.id.item_pc_mac).setRightText(bindNoText)
    }

    override fun isPhoneBindMacFail() {
        requireView().findViewById<CommonItem>(R.id.item_phone_mac).setRightText(bindNoText)
    }

    /**
     * A null lockInfo is ignored, which leaves the lock row disabled and the time at -1. Otherwise
     * the time is also stored under "key_app_home_lock_time", and the row name is resolved through
     * the page language map.
     */
    override fun onGetLockInfo(lockInfo: AppLockInfo?) {
        if (lockInfo != null) {
            SharedPreferencesUtil.getInstance().put("key_app_home_lock_time", lockInfo.lockSettingTime)
            allowUserLockSetting = lockInfo.allowUsersLockSettingTime
            lockSettingTime = lockInfo.lockSettingTime
            val settingName = AutoLockDurationBean(lockSettingTime).getName(pageLanguageMap)
            requireView().findViewById<CommonItem>(R.id.item_app_lock_time).setRightText(settingName)
        }
    }

    /**
     * A null profile is ignored, which keeps the previous userInfoBean and leaves the rows
     * untouched.
     */
    override fun getPersonalDataSuccess(useInfoBean: UserInfoBean?) {
        if (useInfoBean != null) {
            this.userInfoBean = useInfoBean
            initPersonalInfo(useInfoBean)
        }
    }

    /**
     * After saving, the stored avatar is shown through the same path as the initial fetch.
     */
    override fun onSaveUserHeadPhotoSuccess(avatar: String?) {
        onGetUserHeadPhoto(avatar)
    }

    /**
     * An empty URL leaves the face portrait unchanged. A non-empty one is loaded with rounded
     * corners and resized.
     */
    override fun onGetUserHeadPhoto(imageUrl: String?) {
        if (!TextUtils.isEmpty(imageUrl)) {
            haveHeadPhotoFlag = true
            val url = BaseImageUtils.getImageUrl(imageUrl,1)
            LogUtils.logD("图片地址" + url)
            GlideRoundUtil.loadRound(requireView().findViewById<ImageView>(R.id.iv_user_head_portrait), activity!!, url,5f)

            BaseImageUtils.setScaleViewSize(55, requireView().findViewById<ImageView>(R.id.iv_user_head_portrait))
        }
    }

    /**
     * Redraws the row that matches the code returned by a save. Codes 7 to 9 redraw the QQ, Weibo
     * or WeChat icon with type1 set to 0, so the binding flags stay as they were. Any code not
     * listed is treated like code 3.
     */
    override fun onSaveUserInfo(code: Int) {
        hideProgress()
        if (code == 1) {
            if (!CoreLib.isWuYing() || !CoreLib.showMine) requireView().findViewById<CommonItem>(R.id.item_nickname).setRightText(userInfoBean?.signature)
            else requireView().findViewById<CommonItem>(R.id.item_nickname).setRightText(userInfoBean?.nickName)
            UIEvent("event_change_mine_information").post()
        } else if (code == 2) {
            requireView().findViewById<CommonItem>(R.id.item_sanbao).setRightText(CoreLib.name_sanbao)
        } else if (code == 3) {
            if (!TextUtils.isEmpty(musername)) requireView().findViewById<CommonItem>(R.id.item_logname).setRightText(musername)
        } else if (code == 4) {
            // CoreLib.name_businessId is cleared after it is shown, so a later code 4 without a
            // new value shows nothing stale.
            requireView().findViewById<CommonItem>(R.id.item_id).setRightText(CoreLib.name_businessId)
            CoreLib.name_businessId = null
        } else if (code == 5) {
            requireView().findViewById<CommonItem>(R.id.item_phone).setRightText(userInfoBean?.mobile)
        } else if (code == 6) {//邮箱
            requireView().findViewById<FixCommonItem>(R.id.item_email).setRightText(userInfoBean?.email)
        } else if (code == 7) {//qq
                isquickbind("qq", 0)
        }else if(code == 8){//微博
            isquickbind("sina_weibo",0)
        }else if(code == 9){//微信
            isquickbind("wechat",0)
        }else if(code == 10){//登录账号
            requireView().findViewById<CommonItem>(R.id.item_type).setRightText(userInfoBean!!.accountId)
        }  else {
            if (!TextUtils.isEmpty(musername)) requireView().findViewById<CommonItem>(R.id.item_logname).setRightText(musername)
        }
    }

    override fun onSaveUserInfoError() {
        hideProgress()
    }

    /**
     * Renders the account id and the device labels. The account id is shown even when the device
     * list is empty. Labels are hidden from a user who failed the role check only when showMine is
     * off. The first "server" item after de-duplication becomes the server text, and its page URL
     * is kept in the view tag for the tap handler.
     */
    override fun onGetTagList(mbean: AboutMachineBean) {
        if(!TextUtils.isEmpty(mbean.accountId)){
            requireView().findViewById<CommonItem>(R.id.item_type).setRightText(mbean.accountId)
        }

        if(mbean.devMapList == null || mbean.devMapList.size <= 0){
            return
        }

        if (!CoreLib.showMine && !isGroupRoll) {
            return
        }

        val mlist = mbean.devMapList

        if (mlist != null && mlist.size > 0) {
            requireView().findViewById<FlowLayout>(R.id.fl_label)?.visibility =
                    View.VISIBLE
        } else {
            requireView().findViewById<FlowLayout>(R.id.fl_label)?.visibility =
                    View.GONE
            return
        }
        val dataList = mergeLabels(mlist)
        var serverAboutMachine: AboutMachineBean.DevMapListBean? = null
        for (item in dataList) {
            if(TextUtils.equals("server",item.type)){
                serverAboutMachine = item
                break
            }
        }
        if(serverAboutMachine != null){
            // The server row container appears only for the creator user, while the server text
            // itself is shown for everyone.
            if(CoreLib.isCreatUser){
                requireView().findViewById<LinearLayout>(R.id.item_sanbao_server_ll).visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.item_sanbao_server).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.item_sanbao_server).text = serverAboutMachine.name
            requireView().findViewById<TextView>(R.id.item_sanbao_server).tag = CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/aassid/mac/lookMac?id=" + serverAboutMachine.id + "&userId=" + CreatUser)
        } else {
            requireView().findViewById<LinearLayout>(R.id.item_sanbao_server_ll).visibility = View.GONE
        }
        initLabel(dataList)
    }

    // 按 deviceId 去重
    private fun mergeLabels(mlist: List<AboutMachineBean.DevMapListBean>): ArrayList<AboutMachineBean.DevMapListBean> {
        val list = ArrayList<AboutMachineBean.DevMapListBean>()

        if (mlist.isEmpty()) {
            return list
        }

        for (item in mlist) {
            var hasDeviceId = false
            for (noRepeatItem in list) {
                if (TextUtils.equals(item.deviceId, noRepeatItem.deviceId)) {
                    hasDeviceId = true
                    break
                }
            }
            if (!hasDeviceId) list.add(item)
        }

        return list
    }

    /**
     * Writes one tag summary into the row for its type. Some pairs of types share a row: pro and
     * product, platform and scene, rightkey and six_level. For person, a tag of "1" shows 男, "0"
     * shows 女, and anything else clears the row. Unknown types are ignored.
     */
    override fun onGetTagList(tags: String, types: String?) {
        if (TextUtils.equals(types, "person")) {
            if (tags.equals("1")) {
                requireView().findViewById<FixCommonItem>(R.id.item_label_base_info).setRightText("男")
            } else if (tags.equals("0")) {
                requireView().findViewById<FixCommonItem>(R.id.item_label_base_info).setRightText("女")
            } else {
                requireView().findViewById<FixCommonItem>(R.id.item_label_base_info).setRightText("")
            }
        } else if (TextUtils.equals(types, "org")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_organizational_structure).setRightText(tags)
        } else if (TextUtils.equals(types, "pro")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_major).setRightText(tags)
        } else if (TextUtils.equals(types, "product")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_major).setRightText(tags)
        } else if (TextUtils.equals(types, "platform")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_platform).setRightText(tags)
        } else if (TextUtils.equals(types, "scene")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_platform).setRightText(tags)
        } else if (TextUtils.equals(types, "rightkey")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_right_key).setRightText(tags)
        } else if (TextUtils.equals(types, "six_level")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_right_key).setRightText(tags)
        }
    }

    /**
     * Same row mapping as the two-argument overload. subTags becomes the short right-hand text,
     * and tags becomes the full text.
     */
    override fun onGetTagList(tags: String, subTags: String, types: String?) {
        if (TextUtils.equals(types, "person")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_base_info).setRightText(subTags)
            requireView().findViewById<FixCommonItem>(R.id.item_label_base_info).setFullRightText(tags)
        } else if (TextUtils.equals(types, "org")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_organizational_structure).setRightText(subTags)
            requireView().findViewById<FixCommonItem>(R.id.item_label_organizational_structure).setFullRightText(tags)
        } else if (TextUtils.equals(types, "pro")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_major).setRightText(subTags)
            requireView().findViewById<FixCommonItem>(R.id.item_label_major).setFullRightText(tags)
        } else if (TextUtils.equals(types, "product")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_major).setRightText(subTags)
            requireView().findViewById<FixCommonItem>(R.id.item_label_major).setFullRightText(tags)
        } else if (TextUtils.equals(types, "platform")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_platform).setRightText(subTags)
            requireView().findViewById<FixCommonItem>(R.id.item_label_platform).setFullRightText(tags)
        } else if (TextUtils.equals(types, "scene")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_platform).setRightText(subTags)
            requireView().findViewById<FixCommonItem>(R.id.item_label_platform).setFullRightText(tags)
        } else if (TextUtils.equals(types, "rightkey")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_right_key).setRightText(subTags)
            requireView().findViewById<FixCommonItem>(R.id.item_label_right_key).setFullRightText(tags)
        } else if (TextUtils.equals(types, "six_level")) {
            requireView().findViewById<FixCommonItem>(R.id.item_label_right_key).setRightText(subTags)
            requireView().findViewById<FixCommonItem>(R.id.item_label_right_key).setFullRightText(tags)
        }

    }

    /**
     * The lock-setting event carries an AutoLockDurationBean under "data"; the event updates the
     * row and the field and stores the time. The bind event asks for the binding state of both the
     * pc and the mobile device.
     */
    override fun onUIEvent(uiEvent: UIEvent?) {
        super.onUIEvent(uiEvent)
        when (uiEvent?.event) {
            "event_change_local_auto_lock_setting" -> {
                val mBean = uiEvent.bundle?.getSerializable("data")
                val bean = mBean as AutoLockDurationBean
                requireView().findViewById<CommonItem>(R.id.item_app_lock_time).setRightText(bean.getName())
                lockSettingTime = bean.time
                SharedPreferencesUtil.getInstance().put("key_app_home_lock_time", bean.time)
            }
            "event_bind_mac" ->{
                mPresenter.isBindMac("pc")
                mPresenter.isBindMac("mobile")
            }
        }
    }

    /**
     * One listener opens the camera through requestTakePhoto and the other goes through
     * requestChoosePicPermissions. Either way the picked image reaches onChoosePicResult.
     */
    private fun showChosePicDialog(photo: String, camera: String, cancel: String) {
        CommonDialogUtils.showChoosePicDialog(activity, photo, camera, cancel, View.OnClickListener { requestTakePhoto() }, View.OnClickListener { requestChoosePicPermissions() })
    }

    /**
     * Clears the clipeFlag that the portrait tap set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CoreLib.clipeFlag = false
    }

    /**
     * Each request code must stay unique, because onActivityResult relies on it to tell which
     * editor returned.
     */
    companion object {
        private const val REQUEST_CHANGE_NICKNAME = 4001
        private const val REQUEST_CHANGE_SANBAO = 4002
        private const val REQUEST_CHANGE_USERNAME = 4003
        private const val REQUEST_CHANGE_SCENE = 4004
        private const val REQUEST_CHANGE_PHONE = 4005
        private const val REQUEST_CHANGE_EMAIL = 4006
        private const val REQUEST_CHANGE_TYPE = 4007
        const val KEY_TYPE = "key_type"
        /**
         * The type is stored under KEY_TYPE, and initData reads it back with 0 as the default.
         */
        fun newInstance(type: Int): PersonalInfoFragment {
            val fragment = PersonalInfoFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only "qq", "sina_weibo" and "wechat" are recognized; any other key does nothing. The bound
     * icon is always loaded for a recognized key, but the binding flag is set only when type1 is
     * 1.
     */
    private fun isquickbind(type: String, type1: Int) {
        if (!TextUtils.isEmpty(type) && TextUtils.equals("qq", type)) {
            Glide.with(this).load(R.drawable.bd_qq).into(requireView().findViewById<ImageView>(R.id.iv_qq)) //已绑定的qq小图标
            if (type1 == 1) mbd_qq = true //已绑定
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals("sina_weibo", type)) {
            Glide.with(this).load(R.drawable.bd_wb).into(requireView().findViewById<ImageView>(R.id.iv_wb)) //已绑定的微博小图标
            if (type1 == 1) mbd_wb = true //已绑定
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals("wechat", type)) {
            Glide.with(this).load(R.drawable.bd_wx).into(requireView().findViewById<ImageView>(R.id.iv_wx)) //已绑定的微信小图标
            if (type1 == 1) mbd_wx = true //已绑定
        }

    }


    /**
     * Sets the four label row titles back to fixed Chinese text whenever the environment changes.
     */
    override fun onEnvironmentChanged() {
        super.onEnvironmentChanged()

        requireView().findViewById<FixCommonItem>(R.id.item_label_organizational_structure).setLeftText("组织身份标签")
        requireView().findViewById<FixCommonItem>(R.id.item_label_major).setLeftText("产品数据标签")
        requireView().findViewById<FixCommonItem>(R.id.item_label_platform).setLeftText("场景角色标签")
        requireView().findViewById<FixCommonItem>(R.id.item_label_right_key).setLeftText("专业平台标签")
    }

    /**
     * Fills the app name and the business id, and keeps friendType for the login-name tap.
     */
    override fun onFriendSanbao(bean: AboutMachineBean) {

        requireView().findViewById<CommonItem>(R.id.item_sanbao).setRightText(bean.appName)
        requireView().findViewById<CommonItem>(R.id.item_id).setRightText(bean.businessId)
        friendType = bean.friendType
    }

    /**
     * Opens the business-id editor with type "2" only after a successful role check. The result
     * returns as REQUEST_CHANGE_SCENE. Once the view is gone, the response is dropped.
     */
    private fun judgeRole() {
        CommonHttpUtils.getjudgeRole("1,2", CoreLib.getCurrentUserId()).subscribe(object : MySubscribe<BaseModule<Any>>() {
            override fun onNext(t: BaseModule<Any>?) {
                if (this@PersonalInfoFragment.view == null) return
                if (t != null && t.isSuccess && t.state == 1) {//可操作
                    val intent = Intent(activity, PersonalInfoEditActivity::class.java)
                    val name = requireView().findViewById<CommonItem>(R.id.item_id).rightText
                    if (!TextUtils.isEmpty(name)) intent.putExtra("edit_from", name)
                    intent.putExtra("type", "2")
                    startActivityForResult(intent, REQUEST_CHANGE_SCENE)
                } else {//不可操作
                    UiUtil.showToast("您不是管理员,暂无法操作")

                }
            }
        })
    }

    /**
     * The person tags are requested again on every resume, so changes made in the web pages show
     * up on return.
     */
    override fun onResume() {
        super.onResume()
        if (mPresenter != null) {
            mPresenter.getFriendUserInfoTags(CreatUser, "person")
        }
    }
}
