/*
 * Shows the message notification settings screen: a switch for receiving new messages, two rows
 * that open the system notification settings, and two rows for the message and call sounds. The
 * switch asks NewMessageSettingPresenter to change the setting, and the checkbox and the stored
 * preference change only when onSettingResult reports success. The sound rows first make sure the
 * app may write system settings on Android 6.0 and later, then open RingsActivity. onResume shows
 * the titles of the current default sounds, so they are up to date after returning from
 * RingsActivity or the system screens. Page labels arrive asynchronously through
 * getLanguageConstant and onGetPageLanguageConstant.
 */
package dorletec.com.personalinfomodule.mine.setting

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.setting.contract.NewMessageSettingContract
import dorletec.com.personalinfomodule.mine.setting.presenter.NewMessageSettingPresenter

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.RomUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem
import com.zenvatra.coreuimodule.base.widget.CommonItem

/**
 * 功能描述：
 * 消息设置
 */
@Route(path = "/PersonalInfoModule/NewMessageTipSettingActivity")
class NewMessageTipSettingActivity : MyBaseRxActivity<NewMessageSettingPresenter>(), NewMessageSettingContract.INewMessageSettingView, View.OnClickListener{
    /**
     * Preferences instance set in initView; changeReceiveNewMessage uses it, so that method must
     * not run before initView.
     */
    private lateinit var spUtils : SharedPreferencesUtil
    private lateinit var item_notice_mine: CommonItem
    private lateinit var item_lingsehng_mine: CommonItem
    private lateinit var item_im_music: CommonItem
    private lateinit var item_ld_music: CommonItem


    override fun getLayoutId(): Int {
        return R.layout.activity_new_message_tip_setting
    }

    override fun onClickTopMenuFinish() {
        finish()
    }

    override fun initView() {
        // Tapping the switch does not change the checkbox here; it only asks the presenter for the
        // opposite of the current state, and the change is applied later in onSettingResult.
        findViewById<CommonCheckBoxItem>(R.id.check_new_message_tip).setOnCheckOnClickListener(View.OnClickListener {
            // When CoreLib.isWuYing() returns true, a toast is shown and no request is sent, so
            // the switch stays as it is.
            if (CoreLib.isWuYing()){
                UiUtil.showToast("暂无权限修改")
                return@OnClickListener
            }
            mPresenter.setReceiveNewMessage(!findViewById<CommonCheckBoxItem>(R.id.check_new_message_tip).checkStatus)
        })
        spUtils = SharedPreferencesUtil.getInstance()
        // Starts from the stored value, with true when nothing is stored yet;
        // changeReceiveNewMessage also writes that value back under the same key.
        changeReceiveNewMessage(spUtils.get("setting_message_receiver_new_message", true))
        setSwipeBackEnable(true)

        findViewById<View>(R.id.iv_title_right).setOnClickListener{
            TopRightListCreator.getCommonRightListDialog(supportFragmentManager)
        }

        item_notice_mine = findViewById(R.id.item_notice_mine)
        item_notice_mine.setOnClickListener(this@NewMessageTipSettingActivity)
        item_notice_mine.rightText = "前往系统设置"

        item_lingsehng_mine = findViewById(R.id.item_lingsehng_mine)
        item_lingsehng_mine.setOnClickListener(this@NewMessageTipSettingActivity)
        item_lingsehng_mine.rightText = "前往系统设置"

        item_im_music = findViewById(R.id.item_im_music)
        item_im_music.setOnClickListener(this@NewMessageTipSettingActivity)

        item_ld_music = findViewById(R.id.item_ld_music)
        item_ld_music.setOnClickListener(this@NewMessageTipSettingActivity)

    }

    override fun initData() {
        super.initData()
        getLanguageConstant("guanli/xinxiaoxitixing")
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume rather than once, so a sound picked in RingsActivity or in system
        // settings shows up when the user comes back.
        item_im_music.rightText = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION)).getTitle(this)
        item_ld_music.rightText = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)).getTitle(this)
    }

    override fun onGetPageLanguageConstant(map: Map<String?, String?>?) {
        super.onGetPageLanguageConstant(map)
        if (map!=null){
            // Each label is applied only when its text is non-empty; otherwise the text from the
            // layout stays.
            if (!TextUtils.isEmpty(map.get("xinxiaoxitixing"))){
                setTitleCenter(map.get("xinxiaoxitixing"))
            }
            if (!TextUtils.isEmpty(map.get("rggbxxxtzzwfsddlqlxxtsjxxxts"))){
                val tv_hint_new_message = findViewById<TextView>(R.id.tv_hint_new_message)
                tv_hint_new_message.setText(map.get("rggbxxxtzzwfsddlqlxxtsjxxxts"))
            }
            if (!TextUtils.isEmpty(map.get("jsxxxtz"))){
                val check_new_message_tip = findViewById<CommonCheckBoxItem>(R.id.check_new_message_tip)
                check_new_message_tip.setShowText(map.get("jsxxxtz"))
            }


        }
    }

    /**
     * Keeps the preference and the checkbox in step by writing both from the same value, using the
     * key read in initView.
     */
    private fun changeReceiveNewMessage(currentState: Boolean) {
        spUtils.put("setting_message_receiver_new_message", currentState)
        findViewById<CommonCheckBoxItem>(R.id.check_new_message_tip).checkStatus = currentState
    }

    override fun createPresenter(): NewMessageSettingPresenter {
        return NewMessageSettingPresenter()
    }

    /**
     * The checkbox has not changed since the request was sent, so negating it gives the value that
     * was requested. For example, an unchecked box sends true, and on success
     * changeReceiveNewMessage(true) checks it and stores true. On failure nothing changes and only
     * a toast is shown.
     */
    override fun onSettingResult(flag: Boolean) {
        if (flag){
            changeReceiveNewMessage(!findViewById<CommonCheckBoxItem>(R.id.check_new_message_tip).checkStatus)
        }else{
            UiUtil.showToast(R.string.PersonalInfoModule_fail)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Both notification rows lead to the same system screen.
            R.id.item_notice_mine -> {
                gotoNotificationSetting()
            }

            R.id.item_lingsehng_mine -> {
                gotoNotificationSetting()
            }

            R.id.item_im_music -> {
                // On Android 6.0 and later, without permission to write system settings, the
                // system page for granting it opens and the handler returns. The user then has to
                // tap the row again to reach RingsActivity.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        intent.data = Uri.parse("package:" + packageName)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        return;
                    }
                }
                // isCallSound false opens RingsActivity for the message sound, while the call-ring
                // row below passes true.
                commonStartActivity(Intent(this,RingsActivity::class.java).putExtra("isCallSound", false))

            }

            R.id.item_ld_music -> {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        intent.data = Uri.parse("package:" + packageName)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        return;
                    }
                }
                commonStartActivity(Intent(this,RingsActivity::class.java).putExtra("isCallSound",true))
            }

        }
    }






    /**
     * 铃声设置 6.0以上需要先获得修改系统设置的权限
     * @param isRingTone
     */
    private fun setRings(isRingTone:Boolean) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:" + packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, if (isRingTone) RingtoneManager.TYPE_RINGTONE else RingtoneManager.TYPE_NOTIFICATION) //显示哪种铃声类型
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, if (isRingTone) "设置来电铃声" else "设置消息提示音")
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false) //不显示一个静音的铃声选项
                startActivityForResult(intent, if (isRingTone) 1 else 3)
            }
        } else {
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, if (isRingTone) RingtoneManager.TYPE_RINGTONE else RingtoneManager.TYPE_NOTIFICATION) //显示哪种铃声类型
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, if (isRingTone) "设置来电铃声" else "设置消息提示音")
            startActivityForResult(intent, if (isRingTone) 1 else 3)
        }
    }


    /**
     * 跳转到系统通知设置
     */
    private fun gotoNotificationSetting() {
        // Any exception from building or starting the intent is caught, and the app's details page
        // opens instead.
        try {
            val uid = applicationInfo.uid
            val intent = Intent()
            // On Android 8.0 and later, MIUI and OnePlus ROMs get the app-level notification
            // screen and other ROMs get the channel screen, with the package and a fixed channel
            // id as extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0引导
                intent.action = if (RomUtils.isMiuiRom() || RomUtils.isOnePlus()) "android.settings.APP_NOTIFICATION_SETTINGS" else  "android.settings.CHANNEL_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", "108535")
            }
            // These extras are added on every version, not only inside the 8.0 branch.
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", "108535")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            //跳转到该app的设置界面，可以让用户关闭该应用的通知
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }


    }




    /**
     * Handles ringtone picker results. Only RESULT_OK with non-null data and a picked URI has any
     * effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            data ?: return
            val uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            if (uri != null) {
                // The toast uses the URI's "title" query parameter, which can be absent on a URI
                // that lacks it.
                UiUtil.showToast("铃声设置为${uri.getQueryParameter("title")}")
                // Request code 1 sets the default call ringtone, and 3 sets the default
                // notification sound. Any other code shows only the toast.
                if (requestCode == 1) {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        this,
                        RingtoneManager.TYPE_RINGTONE,
                        uri
                    )
                } else if (requestCode == 3) {
                    RingtoneManager.setActualDefaultRingtoneUri(
                        this,
                        RingtoneManager.TYPE_NOTIFICATION,
                        uri
                    )
                }
            }
        }
    }
}
