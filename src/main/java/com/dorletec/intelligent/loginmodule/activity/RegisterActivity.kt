/*
 * Runs a sign-up screen that registers by phone or by email: it checks the form locally, then
 * hands the work to RegisterPresenter and reacts to its RegisterView callbacks. initView routes
 * every clickable view into onClick, which switches modes, requests codes, opens agreement pages
 * and launches pickers whose results return through onActivityResult. isqiehuan holds the mode (1
 * phone, 2 email) and steers validation and the request path; encode holds the URL-encoded device
 * id that both the captcha image load and the email register call send. Phone sign-up is one
 * presenter call, while email sign-up first calls getMobileIsregister and sends registerByemail
 * only from onGetMobileIsRegister.
 */
package com.dorletec.intelligent.loginmodule.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.utils.RegularUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.utils.CommonUtils
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.contract.RegisterContract
import com.dorletec.intelligent.loginmodule.presenter.RegisterPresenter
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils
import kotlinx.android.synthetic.main.activity_register.*
import java.net.URLEncoder
import java.util.UUID

/**
 * 用户注册页面
 */
@Route(path = "/login/RegisterActivity")
class RegisterActivity : MyBaseRxActivity<RegisterPresenter>(), RegisterContract.RegisterView, View.OnClickListener {

    /**
     * Set in initView; it is nullable, so every visibility change uses ?. and does nothing while
     * it is still null.
     */
    var ll_loading:LinearLayout?=null
    /**
     * Kept so onDestroy can cancel the infinitely repeating animation started in initView.
     */
    private var loadingAnimator: ObjectAnimator? = null
    var mathVCode=0
    var addressCode:String=""

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * Each listener set here feeds the single onClick; a view not registered here never reaches
     * its branch there.
     */
    override fun initView() {
        // Ties the code button to et_phone; its check() is consulted in onClick before any code
        // request is sent.
        tv_get_verify_code.bindEditText(et_phone)
        tv_register.setOnClickListener(this)
        tv_get_verify_code.setOnClickListener(this)

        tv_protocol.setOnClickListener(this)
        tv_privacy.setOnClickListener(this)

        tv_keyword.setOnClickListener(this)
        tv_circle_org.setOnClickListener(this)
        tv_circle_abduction_tag.setOnClickListener(this)
        tv_platform.setOnClickListener(this)

        tv_login.setOnClickListener(this)
        tv_forget.setOnClickListener(this)

        tv_vCode.setOnClickListener(this)
        tv_qiehuan_phone.setOnClickListener(this)
        tv_qiehuan_email.setOnClickListener(this)

        ll_loading=findViewById(R.id.ll_loading)
        val progressBar: TextView = findViewById(R.id.tv_loading)
        val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.progressbar_white)
        progressBar.background = drawable
        // Drives the drawable's level across Android's full 0..10000 range every 1000 ms, forever;
        // it starts at once, while ll_loading's visibility alone decides when it is seen.
        val animator = ObjectAnimator.ofInt(drawable, "level", 0, 10000)
        animator.duration = 1000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
        loadingAnimator = animator

        iv_title_right.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                TopRightListCreator.getCommonRightListDialog(supportFragmentManager)
            }
        })


        tv_register.text = "立即注册"
        setProtocolClick()

        // Drops Glide's in-memory cache before any captcha image is loaded on this screen.
        Glide.get(this).clearMemory()

        // In this mode the dialog's only action finishes the activity, so no registration can
        // start.
        if (CoreLib.isWuYing()){
            CommonDialogUtils.showOnlyConfirmDialog(this, "灵魂人账号需公司分配，不能个人注册，请联系公司负责人获取账号！", object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
        }
    }

    override fun createPresenter(): RegisterPresenter {
        return RegisterPresenter()
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.tv_register -> verifyAndRegister()
            R.id.tv_get_verify_code -> {
                // When check() fails, nothing is sent and no countdown starts.
                val check = tv_get_verify_code.check()
                if (!check){
                    return
                }

                // trim { it <= ' ' } strips leading and trailing characters with codes up to
                // space, so " 138\n" becomes "138".
                val phone = et_phone.text.toString().trim { it <= ' ' }
                AnalyzeEventUtils.postEvent(this,"get_verify_code_event")
                // The countdown starts right after the request is issued; onGetVerifyCodeSuccess
                // or onGetVerifyCodeFailed later reports the outcome to the button.
                mPresenter.getVerifyCode(phone,"reg")
                //设置并开始倒计时
                tv_get_verify_code.onSending()
            }
            R.id.tv_protocol -> {
                AnalyzeEventUtils.postEvent(this,"read_protocol_event")
                // The page title is the string resource with the 《 and 》 marks removed, so "《X》"
                // is shown as "X".
                SimpleWebActivity.startActivity(this,"https://app.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=931698205765271552",getString(R.string.register_has_read_protocol_content).replace("《","").replace("》",""))
            }
            R.id.tv_privacy -> {
                AnalyzeEventUtils.postEvent(this,"read_privacy_event")
                SimpleWebActivity.startActivity(this,"https://app.example/acnid-project-approve/scenarioinfo/baseagreement/broadsideChildPreview?id=935963739360985088",getString(R.string.privacy).replace("《","").replace("》",""))
            }
            // Request code 22 sends the result to the matching onActivityResult branch, read under
            // the "sqpt" extra; the last argument is "reg" in phone mode and "omg" otherwise.
            R.id.tv_circle_org -> ARouterUtils.getWorkARouter()
                .goWorkInfinitudeListV2Activity(this@RegisterActivity,22,"sqpt","zciid-jfwk001000000000000guru1661861332532493572",if (isqiehuan==1) "reg" else "omg")
            // The result is read back under "wzsqzptx-wzsqzdhpt" together with its "Id" list.
            R.id.tv_circle_abduction_tag ->  ARouterUtils.getWorkARouter()
                .goWorkInfinitudeListV2Activity(this@RegisterActivity,22,"wzsqzptx-wzsqzdhpt","","reg")
            // Passes the current keywordList so the picker opens with what was already chosen.
            R.id.tv_keyword -> KeywordListRegActivity.startActivity(this,keywordList,KeywordListRegActivity.MY_REQUEST_CODE)
            R.id.tv_platform -> ARouterUtils.getWorkARouter()
                .goWorkInfinitudeListV2Activity(this@RegisterActivity,22,"ywgzxplbq","zciid-jfwk001000000000000guru1636461669286295134","reg")
            R.id.tv_login -> startActivity(Intent(this,LoginActivity::class.java))
            R.id.tv_forget -> ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity("https://sso.example/cme-sso-app/findpwd/check-user")

            // Reloads the captcha with memory and disk caching both off, so each tap fetches a
            // fresh image; the lt parameter is the current encode value.
            R.id.tv_vCode ->{
                Glide.get(this).clearMemory()
                Glide.with(this).load("http://app.example/cme-sso-app/captcha/image?lt=$encode").apply(RequestOptions()
                    .centerCrop().skipMemoryCache(true).diskCacheStrategy(
                        DiskCacheStrategy.NONE)).into(tv_vCode);
            }
            // Email mode: sets isqiehuan to 2, swaps the visible fields and clears every input so
            // no value from phone mode is carried over.
            R.id.tv_qiehuan_email ->{
                isqiehuan=2
                et_email.visibility= VISIBLE
                rl_email.visibility= VISIBLE
                et_phone.visibility= GONE
                rl_phone.visibility= GONE
                tv_qiehuan_email.setTextColor(resources.getColor(R.color.global_blue))
                tv_qiehuan_phone.setTextColor(resources.getColor(R.color.global_text_color_hint))
                et_pwd_1.setText("")
                et_pwd_2.setText("")
                et_zhr_name.setText("")
                et_znr_id.setText("")
                et_email.setText("")
                et_verify_code_email.setText("")

                // Device id fallback order: Android ID, then MAC address, then a random UUID, so
                // deviceId is not empty by the time it is stored.
                var deviceId = CommonUtils.getAndroid_ID(this)
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = CommonUtils.getMac()
                }
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString()
                }
                SharedPreferencesUtil.getInstance().put("KEY_MAIN_DEVICEID", deviceId)

                // URL-encoded to sit in the captcha query string; a UUID of hex digits and hyphens
                // comes out unchanged, as URLEncoder keeps letters, digits and '-'. The same value
                // is later sent by registerByemail.
                encode= URLEncoder.encode(deviceId, "UTF-8")

                Glide.with(this).load("http://app.example/cme-sso-app/captcha/image?lt=$encode").apply(RequestOptions()
                    .centerCrop().skipMemoryCache(true).diskCacheStrategy(
                        DiskCacheStrategy.NONE)).into(tv_vCode);
            }
            // Phone mode reverses the email switch and clears the fields, but leaves encode and
            // the captcha image as they were.
            R.id.tv_qiehuan_phone ->{
                isqiehuan=1
                et_email.visibility= GONE
                rl_email.visibility= GONE
                et_phone.visibility= VISIBLE
                rl_phone.visibility= VISIBLE
                tv_qiehuan_email.setTextColor(resources.getColor(R.color.global_text_color_hint))
                tv_qiehuan_phone.setTextColor(resources.getColor(R.color.global_blue))
                et_pwd_1.setText("")
                et_pwd_2.setText("")
                et_zhr_name.setText("")
                et_znr_id.setText("")
                et_phone.setText("")
                et_verify_code.setText("")
            }
        }
    }

    /**
     * Given to the keyword picker and replaced wholesale when it returns.
     */
    private val keywordList= ArrayList<String>()
    private val circleList = ArrayList<String>()
    private val circleIdList = ArrayList<String>()
    /**
     * Name and id lists from the same picker result are filled side by side and cleared together
     * on each new result.
     */
    private val wzCircleList = ArrayList<String>()
    private val wzCircleIdList = ArrayList<String>()
    private val sceneList = ArrayList<String>()
    private val sceneIdList = ArrayList<String>()

    /**
     * 注册按钮点击验证并判断是否立即注册
     */
    private fun verifyAndRegister(){

        // Checks run in order and stop at the first failure with a toast; only phone mode checks
        // the code format, while email mode only requires a non-empty code.
        if (isqiehuan==1){
            val mobile = et_phone.text.toString().trim { it <= ' ' }
            if (!RegularUtils.isMobileSimple(mobile)) {
                UiUtil.showToast(getString(R.string.please_input_right_phone))
                return
            }
            val verifyCode = et_verify_code.text.toString().trim { it <= ' ' }
            if (!RegularUtils.isVerifyCode(verifyCode)) {
                UiUtil.showToast(getString(R.string.please_input_verification_code))
                return
            }
        }else{
            val email = et_email.text.toString().trim { it <= ' ' }
            if (!RegularUtils.isEmail(email)) {
                UiUtil.showToast("请填写正确的邮箱地址！")
                return
            }
            val verifyCodeamil = et_verify_code_email.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(verifyCodeamil)) {
                UiUtil.showToast("请填写正确的验证码！")
                return
            }
        }


        val pwd1 = et_pwd_1.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(pwd1)) {
            UiUtil.showToast(getString(R.string.input_hint_6))
            return
        }
        val pwd2 = et_pwd_1.text.toString().trim { it <= ' ' }
        // After trimming, the length must be 6 to 20 inclusive and RegularUtils.isChz must be
        // false; "abc12" (5 chars) is rejected, while "abc123" passes the length test.
        if (pwd2.length < 6 || pwd2.length > 20 || RegularUtils.isChz(pwd2)){
            UiUtil.showToast(getString(R.string.input_hint_6))
            return
        }
        val pwd3 = et_pwd_2.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(pwd3)) {
            UiUtil.showToast(getString(R.string.please_confirm_login_pwd))
            return
        }
        val pwd4 = et_pwd_1.text.toString().trim { it <= ' ' }
        val pwd5 = et_pwd_2.text.toString().trim { it <= ' ' }
        // TextUtils.equals compares the contents of the two trimmed entries, so any difference
        // stops registration.
        if (!TextUtils.equals(pwd4,pwd5)){
            UiUtil.showToast(R.string.pwd_not_equals)
            return
        }

        // The agreement checkbox must be ticked before any request is sent.
        val checkBoxChecked: Boolean = cb_protocol.isChecked()
        if (!checkBoxChecked) {
            UiUtil.showToast(R.string.LoginModule_terms_confirm)
            return
        }
        showProgress(R.string.register_ing)
        AnalyzeEventUtils.postEvent(this,"register_event")

        // Phone mode registers at once and shows the loading overlay; email mode only starts the
        // pre-check, and the overlay appears in onGetMobileIsRegister.
        if (isqiehuan==1){
            mPresenter.registerByPhone(et_phone.text.toString().trim { it <= ' ' },
                et_verify_code.text.toString().trim { it <= ' ' },pwd1,pwd3)
            ll_loading?.visibility= VISIBLE
        }else{
            mPresenter.getMobileIsregister(et_email.text.toString().trim { it <= ' ' })
        }
    }

    /**
     * Toasts success and lets the code button leave its sending state.
     */
    override fun onGetVerifyCodeSuccess() {
        UiUtil.showToast(R.string.get_success)
        tv_get_verify_code.onSendSuccess()
    }

    /**
     * Shows the server reason, hides the progress dialog and lets the button reset through
     * onSendFail.
     */
    override fun onGetVerifyCodeFailed(reason: String) {
        UiUtil.showToast(reason)
        hideProgress()
        tv_get_verify_code.onSendFail()
    }

    /**
     * Hides the overlay and closes the screen once registration succeeds.
     */
    override fun onRegisterSuccess() {
        ll_loading?.visibility= GONE
        UiUtil.showToast(R.string.app_register_success)
        finish()
    }

    /**
     * The dialog's listener closes the screen, so this path ends registration the same way as the
     * plain success callback.
     */
    override fun onRegisterSuccess(reason: String) {
        ll_loading?.visibility= GONE
        CommonDialogUtils.showConfirmDialog(this, getShowText(getString(R.string.cancel),"quxiao"),getShowText(getString(R.string.confirm),"queren"),
            getShowText(reason,"chongxinfasong"),object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
    }

    /**
     * The reason argument is not read; the call's arrival alone moves email sign-up to its second
     * step.
     */
    override fun onGetMobileIsRegister(reason: String) {
        // This runs only as the second step of email registration. It sends the trimmed field
        // texts and the encoded device id that keyed the captcha.
        mPresenter.registerByemail(et_email.text.toString().trim { it <= ' ' },et_pwd_1.text.toString().trim { it <= ' ' },et_pwd_2.text.toString().trim { it <= ' ' },et_verify_code_email.text.toString().trim { it <= ' ' },encode)
        ll_loading?.visibility= VISIBLE
    }

    /**
     * Empty until the email switch in onClick fills it, and read both by the captcha reload and by
     * registerByemail.
     */
    var encode:String=""
    /**
     * Hiding the overlay here keeps the form usable after any failed request.
     */
    override fun showError(errorMsg: String?) {
        super.showError(errorMsg)
        UiUtil.showToast(errorMsg)
        ll_loading?.visibility= GONE
    }

    /**
     * The keyword branch checks only the request code and that data is present; the picker must
     * supply "keyword_list", because !! requires it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode== KeywordListRegActivity.MY_REQUEST_CODE && data!=null){
            //从关键词列表界面返回的关键词
            val list=data.getStringArrayListExtra("keyword_list")
            keywordList.clear()
            keywordList.addAll(list!!)
            tv_keyword.text = getTag("关键词：", castToString(keywordList))
        }else if (requestCode== 22 && resultCode == Activity.RESULT_OK && data != null){
            if (data.hasExtra("sqpt")){
                val list = data.getStringArrayListExtra("sqpt")
                circleList.clear()
                circleList.addAll(list!!)
                Log.d("TAGonActivityResult",list.toString()+"onActivityResult: "+circleList.toString())
                tv_circle_org.text = getTag("组织商圈平台标签：", castToString(circleList))
            }else if (data.hasExtra("wzsqzptx-wzsqzdhpt")){
                val list = data.getStringArrayListExtra("wzsqzptx-wzsqzdhpt")
                val listId = data.getStringArrayListExtra("wzsqzptx-wzsqzdhptId")
                wzCircleList.clear()
                wzCircleList.addAll(list!!)
                wzCircleIdList.clear()
                wzCircleIdList.addAll(listId!!)
                tv_circle_abduction_tag.text = getTag("组织身份外展商圈标签：", castToString(wzCircleList))
            }else if (data.hasExtra("appmarket")){
                val list = data.getStringArrayListExtra("appmarket")
                val listId = data.getStringArrayListExtra("appmarketId")
                sceneList.clear()
                sceneList.addAll(list!!)
                sceneIdList.clear()
                sceneIdList.addAll(listId!!)
                tv_platform.text = getTag("场景平台标签：", castToString(sceneList))
            }
        }
    }

    /**
     * For "event_choose_address", asks for an area name only when Address is empty and Code is
     * present; return here leaves onUiEvent.
     */
    override fun onUiEvent(uiEvent: UIEvent?) {
        super.onUiEvent(uiEvent)
        when(uiEvent?.event){
            "event_choose_address" -> {
                uiEvent?.bundle?.let {
                    val code = it.getString("Code")
                    val address = it.getString("Address")
                    if (!TextUtils.isEmpty(address) || code == null) return
                    mPresenter.getAreaNameById(code)
                }
            }
        }
    }


    /**
     * Joins with commas and drops the trailing one, so ["a","b"] gives "a,b" and an empty list
     * gives "".
     */
    private fun castToString(list: ArrayList<String>): String {
        val builder = StringBuilder()
        if (list.size == 0) return ""
        for (value in list) {
            builder.append(value)
            builder.append(",")
        }
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * The head keeps its normal size while the content is drawn at 90%; with the four-character
     * head "关键词：", the span starts at index 4.
     */
    private fun getTag(head:String,content: String): CharSequence{
        val ssb = SpannableStringBuilder()
        ssb.append(head)
        ssb.append(content)
        ssb.setSpan(RelativeSizeSpan(0.9f), head.length, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    override fun onEnvironmentChanged() {
        super.onEnvironmentChanged()
    }

    /**
     * Cancelling first stops the infinite animator from running on after the activity is gone.
     */
    override fun onDestroy() {
        loadingAnimator?.cancel()
        loadingAnimator = null
        super.onDestroy()
    }

    /**
     * Builds the agreement line as the base text, then " " + link1 + " " + link2 + " " + link3,
     * each link a clickable span drawn blue with no underline.
     */
    private fun setProtocolClick() {
        tv_protocol_custom.setText(R.string.register_has_read_protocol)
        val agreement = SpannableString(getString(R.string.register_fl))
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p1: View) {
                AnalyzeEventUtils.postEvent(baseContext,"read_privacy_event")
                SimpleWebActivity.startActivity(this@RegisterActivity,"https://app.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=545727238495141888",getString(R.string.register_fl).replace("《","").replace("》",""))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.global_blue)
                ds.isUnderlineText = false
            }
        }
        // The span covers the whole link text; EXCLUSIVE_EXCLUSIVE keeps text appended after it
        // outside the link.
        agreement.setSpan(clickableSpan, 0, agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_protocol_custom.append(" ")
        tv_protocol_custom.append(agreement)
        tv_protocol_custom.append(" ")

        val agreement2 = SpannableString(getString(R.string.privacy))
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p1: View) {
                AnalyzeEventUtils.postEvent(baseContext,"read_privacy_event")
                SimpleWebActivity.startActivity(this@RegisterActivity,"https://app.example/acnid-project-approve/scenarioinfo/baseagreement/broadsideChildPreview?id=935963739360985088",getString(R.string.privacy).replace("《","").replace("》",""))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.global_blue)
                ds.isUnderlineText = false
            }
        }
        agreement2.setSpan(clickableSpan2, 0, agreement2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_protocol_custom.append(agreement2)

        val agreement3 = SpannableString(getString(R.string.register_has_read_protocol_content))
        val clickableSpan3: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p1: View) {
                AnalyzeEventUtils.postEvent(baseContext,"read_protocol_event")
                SimpleWebActivity.startActivity(this@RegisterActivity,"https://app.example/acnid-project-approve/scenarioinfo/baseagreement/broadsidePreview?id=931698205765271552",getString(R.string.register_has_read_protocol_content).replace("《","").replace("》",""))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.global_blue)
                ds.isUnderlineText = false
            }
        }
        agreement3.setSpan(clickableSpan3, 0, agreement3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_protocol_custom.append(" ")
        tv_protocol_custom.append(agreement3)


        // LinkMovementMethod is what makes the spans respond to taps; the transparent highlight
        // hides the tap flash.
        tv_protocol_custom.highlightColor = Color.TRANSPARENT
        tv_protocol_custom.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Left empty, so the area-name lookup started from onUiEvent has no visible effect here.
     */
    override fun onGetAreaNameResult(ads: String) {
    }

    /**
     * Mode flag, 1 for phone and 2 for email, starting at 1; it is read by verifyAndRegister and
     * by the tv_circle_org launch.
     */
    var isqiehuan=1
}
