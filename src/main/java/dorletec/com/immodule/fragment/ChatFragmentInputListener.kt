/*
 * Turns the chat input bar's callbacks from MyChatView into actions on the owning ChatFragment:
 * sending text, @ and voice messages through its presenter, and opening pickers, dialogs, web
 * pages and activities for the extra tools panel. Most handlers read targetId, targetType,
 * targetName and the single/group flags from the fragment at click time, build an Intent or a URL
 * from them and start it, often posting an analytics event as well. Several handlers branch on
 * targetType 5, isSingleChat/isGroupChat or isChanPin to choose group or single-chat parameters.
 * Storage actions check READ_EXTERNAL_STORAGE first and, when it is missing, show a confirm dialog
 * whose confirm listener asks for it with request code 100.
 */
package dorletec.com.immodule.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dorletec.com.immodule.CmeIM
import dorletec.com.immodule.R
import dorletec.com.immodule.activity.GroupPlatformActivity
import dorletec.com.immodule.activity.ReportWorkActivity
import dorletec.com.immodule.bean.ConversationBean
import dorletec.com.immodule.chathistory.ChatHistorySearchActivity
import dorletec.com.immodule.chatsign.GroupSignActivity
import dorletec.com.immodule.meet.MeetListActivity
import dorletec.com.immodule.utils.IMRequestKey
import dorletec.com.immodule.voice.listener.EaseVoiceRecorderCallback
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.ScreenUtils
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.dialog.FullEditDialog
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity
import com.dorletec.intelligent.emojimodule.bean.MoreItem
import com.dorletec.intelligent.emojimodule.widget.MyChatView
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils

/**
 * Holds the chat view and its fragment for its whole life; it extends the wrapper, so only the
 * callbacks overridden here react and all others keep the wrapper's behaviour.
 */
class ChatFragmentInputListener(private val chatView: MyChatView,private val fragment: ChatFragment) : MyChatView.InputViewListenerWrapper() {
    override fun onPressToSpeakBtnTouch(v: View, event: MotionEvent): Boolean {
        // voiceRecorderView is force-unwrapped, so the fragment must create it before the user can
        // touch the speak button. Each touch event is handed to it, and its return value tells the
        // view whether the touch was used; once a recording ends, the path and length go straight
        // to the presenter as a voice message.
        return fragment.voiceRecorderView!!.onPressToSpeakBtnTouch(fragment.activity, v as TextView, event, object : EaseVoiceRecorderCallback {
            override fun onVoiceRecordComplete(voiceFilePath: String, voiceTimeLength: Int) {
                fragment.mPresenter.sendVoiceMessage(voiceFilePath, voiceTimeLength)
            }
        })
    }

    override fun onSendButtonClicked(content: String) {
        // changeChatMeetDisplay runs before anything is sent, on both branches.
        fragment.changeChatMeetDisplay()
        // A non-empty @ map means the text is sent as an @ message carrying the mentions; a null
        // or empty map falls back to a plain text message.
        if (chatView.getAtMap() != null && chatView.getAtMap().size > 0) {
            // A send only happens when emailType is empty or equals "cpsqcm"; for any other
            // emailType nothing is sent, yet setatText below still runs.
            if (TextUtils.isEmpty(fragment.emailType) || TextUtils.equals(fragment.emailType, "cpsqcm")) {
                fragment.mPresenter.sendAtMessage(content, chatView.getAtMap())
            }
            chatView.setatText()
        } else {
            if (TextUtils.isEmpty(fragment.emailType) || TextUtils.equals(fragment.emailType, "cpsqcm")) {
                fragment.mPresenter.sendTextMessage(content)
            }
            chatView.setatText()
        }
    }

    /**
     * 从相册选择图片
     */
    override fun onAlbumItemClicked() {

        // With the permission already granted the picker opens at once; without it the user only
        // sees the explanation dialog, and confirming it goes to
        // StoragePermissionDialogClickListener, which makes the request.
        if (ActivityCompat.checkSelfPermission(fragment.activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            fragment.startPickPicture()
        } else {
            CommonDialogUtils.showConfirmDialog(fragment.activity!!, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", StoragePermissionDialogClickListener())
        }
    }

    override fun onPhotoItemClicked() {
        // The presenter starts the camera flow; the analytics event is posted after the request is
        // made.
        fragment.mPresenter.requestTakePhoto()
        AnalyzeEventUtils.postEvent(fragment.activity, "im_take_picture_event")
    }

    override fun onLocationItemClicked() {
        fragment.mPresenter.selectLocation()
        AnalyzeEventUtils.postEvent(fragment.activity, "im_send_location_event")
    }


    override fun showAt() {
        // Mentions are offered only when targetType is 5; for any other target type this does
        // nothing. The input loses focus before the member picker opens, which is started with
        // request code 1009.
        if (fragment.targetType == 5) {
            //群成员或者指定成员
            chatView.chatInputEt.clearFocus()
            ARouterUtils.getIMARouter().goChooseAtGroupMemberActivityWithResult(fragment.activity, fragment.targetId, 1009)
        }
    }

    /**
     * 工作汇报
     */
    override fun onReportClicked() {
        val intent = Intent(fragment.activity, ReportWorkActivity::class.java)
        // Only a type-5 target passes its id as key_group_id; any other target passes an empty
        // string, so the report screen gets no group.
        if (fragment.targetType == 5) {
            intent.putExtra("key_group_id", fragment.targetId)
        } else {
            intent.putExtra("key_group_id", "")
        }
        // The fragment itself starts the screen with request code 1011, so the result comes back
        // to the fragment and not to this listener.
        fragment.startActivityForResult(intent, 1011)
        AnalyzeEventUtils.postEvent(fragment.activity, "im_report_work_event")
    }

    override fun onSignClicked() {
        // Both choices open the same sign screen with the same group id and name; they differ only
        // in key_sign_type, "1" for the first option and "2" for the second.
        CommonDialogUtils.showBottomChooseDialog("内勤打卡", "外勤打卡", "取消", fragment.activity, object : View.OnClickListener {
            override fun onClick(view: View) {

                val intent = Intent(fragment.activity, GroupSignActivity::class.java)
                intent.putExtra("key_group_id", fragment.targetId)
                intent.putExtra("key_group_name", fragment.targetName)
                intent.putExtra("key_sign_type", "1")
                fragment.commonStartActivity(intent)
                AnalyzeEventUtils.postEvent(fragment.activity, "im_group_sign_event")
            }
        }, object : View.OnClickListener {
            override fun onClick(view: View) {

                val intent = Intent(fragment.activity, GroupSignActivity::class.java)
                intent.putExtra("key_group_id", fragment.targetId)
                intent.putExtra("key_group_name", fragment.targetName)
                intent.putExtra("key_sign_type", "2")
                fragment.commonStartActivity(intent)
                AnalyzeEventUtils.postEvent(fragment.activity, "im_group_sign_event")
            }
        })
    }

    override fun onWorkFilingClicked() {
        // Each of the three options opens the same web form and differs only in the query:
        // filingType=1&dailyType=1, filingType=1&dailyType=2, or filingType=2 with no dailyType.
        // Each page title is the same string resource as its option label.
        CommonDialogUtils.showBottomChooseDialog(fragment.activity, fragment.getString(R.string.im_filing_type_dailyWork),
                fragment.getString(R.string.im_filing_type_dailyInspection),
                fragment.getString(R.string.im_filing_type_businessWork),
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val url = CoreLib.getBaseUrl() + "/acnid-project-approve/work/report/init-edit?filingType=1&dailyType=1"
                        SimpleWebActivity.startActivity(fragment.activity, CoreLib.getTransferFullUrl(url, true, false), fragment.getString(R.string.im_filing_type_dailyWork))
                    }
                },
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val url = CoreLib.getBaseUrl() + "/acnid-project-approve/work/report/init-edit?filingType=1&dailyType=2"
                        SimpleWebActivity.startActivity(fragment.activity, CoreLib.getTransferFullUrl(url, true, false), fragment.getString(R.string.im_filing_type_dailyInspection))
                    }
                },
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val url = CoreLib.getBaseUrl() + "/acnid-project-approve/work/report/init-edit?filingType=2"
                        SimpleWebActivity.startActivity(fragment.activity, CoreLib.getTransferFullUrl(url, true, false), fragment.getString(R.string.im_filing_type_businessWork))
                    }
                })

    }

    override fun onSmallToolsClicked(title: String, type: Int) {
        var url: String
        var showTitle: String
        // Type codes: 4 notes, 2 meeting, 1 schedule, 3 timing; any other type does nothing. For
        // example, type 1 gets its title from getShowText(title, "richeng") and its page from
        // getSmallToolsUrl("/Schedule/V_ScheduleDayList.do").
        if (type == 4) {
            showTitle = fragment.getShowText(title, "biji")
            AnalyzeEventUtils.postEvent(fragment.activity, "im_note_event")
            url = CoreLib.getTransferFullUrl(fragment.getSmallToolsUrl("/Note/V_NoteList.do"), false)
            SimpleWebActivity.startActivity(fragment.activity, url, showTitle)
        } else if (type == 2) {
            showTitle = fragment.getShowText(title, "huiyi")
            AnalyzeEventUtils.postEvent(fragment.activity, "im_meeting_event")

            // This meeting URL is built from the relative path and targetId, with professionId
            // left empty, and is not passed through getSmallToolsUrl like the other tools. It is
            // only opened if the user picks the first of the three options below.
            url = CoreLib.getTransferFullUrl("/meeting-tool-web//meeting/to-save?circleId=" + fragment.targetId + "&professionId=", false)
            CommonDialogUtils.showBottomChooseDialog(fragment.activity, fragment.getString(R.string.im_meet_type_text),
                    fragment.getString(R.string.im_meet_type_voice), fragment.getString(R.string.im_meet_type_video),
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            SimpleWebActivity.startActivity(fragment.activity, url, showTitle)
                        }
                    }
                    , object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(fragment.activity, MeetListActivity::class.java)
                    intent.putExtra("key_group_id", fragment.targetId)
                    intent.putExtra("key_meet_type", "1")
                    fragment.commonStartActivity(intent)
                }
            }
                    , object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(fragment.activity, MeetListActivity::class.java)
                    intent.putExtra("key_group_id", fragment.targetId)
                    intent.putExtra("key_meet_type", "2")
                    fragment.commonStartActivity(intent)
                }
            })


        } else if (type == 1) {
            showTitle = fragment.getShowText(title, "richeng")

            AnalyzeEventUtils.postEvent(fragment.activity, "im_schedule_event")
            url = CoreLib.getTransferFullUrl(fragment.getSmallToolsUrl("/Schedule/V_ScheduleDayList.do"), false)
            SimpleWebActivity.startActivity(fragment.activity, url, showTitle)
        } else if (type == 3) {
            showTitle = fragment.getShowText(title, "jishi")
            AnalyzeEventUtils.postEvent(fragment.activity, "im_time_event")
            url = CoreLib.getTransferFullUrl(fragment.getSmallToolsUrl("/Time/V_CircleTimeList.do"), false)
            SimpleWebActivity.startActivity(fragment.activity, url, showTitle)
        }
    }

    override fun onNewSmallToolsClicked(title: String?, type: Int, url: String?) {
        // The parameter is copied into a local var so each branch can replace it with the
        // converted URL.
        var url = url

        // The base handler runs first, before any of the routing below.
        super.onNewSmallToolsClicked(title, type, url)
        var showTitle: String
        // Types 4, 1 and 3 pass the given url through getSmallToolsUrl and convert it with true;
        // url!! throws if the caller sends null for these types.
        if (type == 4) {  //笔记
            showTitle = fragment.getShowText(title, "biji")
            AnalyzeEventUtils.postEvent(fragment.activity, "im_note_event")
            url = CoreLib.getTransferFullUrl(fragment.getSmallToolsUrl(url!!), true)
            SimpleWebActivity.startActivity(fragment.activity, url, showTitle)
        } else if (type == 1) { //日程
            showTitle = fragment.getShowText(title, "richeng")

            AnalyzeEventUtils.postEvent(fragment.activity, "im_schedule_event")
            url = CoreLib.getTransferFullUrl(fragment.getSmallToolsUrl(url!!), true)
            SimpleWebActivity.startActivity(fragment.activity, url, showTitle)
        } else if (type == 3) {  //计时
            showTitle = fragment.getShowText(title, "jishi")
            AnalyzeEventUtils.postEvent(fragment.activity, "im_time_event")
            url = CoreLib.getTransferFullUrl(fragment.getSmallToolsUrl(url!!), true)
            SimpleWebActivity.startActivity(fragment.activity, url, showTitle)
        } else {
            // Every other type, including 2, has its raw url converted without getSmallToolsUrl
            // and opened through the router's web activity instead of SimpleWebActivity.
            url = CoreLib.getTransferFullUrl(url)
            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(url)
        }
    }

    override fun onVoiceMeetClick() {
        // Same intent as the second option of the meeting dialog in onSmallToolsClicked.
        val intent = Intent(fragment.activity, MeetListActivity::class.java)
        intent.putExtra("key_group_id", fragment.targetId)
        intent.putExtra("key_meet_type", "1")
        fragment.commonStartActivity(intent)
    }

    override fun onVideoMeetClick() {
        // Same intent as the third option of the meeting dialog in onSmallToolsClicked.
        val intent = Intent(fragment.activity, MeetListActivity::class.java)
        intent.putExtra("key_group_id", fragment.targetId)
        intent.putExtra("key_meet_type", "2")
        fragment.commonStartActivity(intent)
    }

    /**
     * 平台过滤
     */
    override fun onPlatFormClicked() {
        val intent = Intent(fragment.activity, GroupPlatformActivity::class.java)
        intent.putExtra("key_group_id", fragment.targetId)
        fragment.commonStartActivity(intent)
    }

    override fun onVoiceConferenceClick() {
        // In a single chat a voice call ("1") starts only when CmeIM.isPhone is false, so on a
        // phone the tap does nothing. In a group chat the web communication page opens instead; a
        // chat that is neither single nor group gets nothing.
        if (fragment.isSingleChat) {

            if (!CmeIM.isPhone) {
                fragment.goVoiceOrVideoVoip("1")
            }
        } else if (fragment.isGroupChat) {
            //语音通讯
            SimpleWebActivity.describe = "txgj_yytx"
            // SimpleWebActivity.describe is a static field, so it must be set before
            // startActivity. targetName is Uri-encoded so spaces or '&' in the name cannot break
            // the query, and isChat is appended as the text "true"; communicationType 182 is used
            // here.
            SimpleWebActivity.startActivity(fragment.activity,
                    CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/meeting-tool-web/communication/to-save?communicationType=182&platId=" + CoreLib.getPlatformID() +
                            "&circleId=" + fragment.targetId + "&circleName=" + Uri.encode(fragment.targetName) + "&isChat=" + true)
                    , "语音通讯")
        }
    }

    override fun onVideoConferenceClick() {
        // When isChanPin is false every chat type gets showVideoOrVoiceDialog. When it is true,
        // this follows onVoiceConferenceClick but passes "2" to the call and communicationType 183
        // to the page.
        if (fragment.myChatView!!.isChanPin) {
            if (fragment.isSingleChat) {

                if (!CmeIM.isPhone) {
                    fragment.goVoiceOrVideoVoip("2")
                }
            } else if (fragment.isGroupChat) {
                //视频通讯
                SimpleWebActivity.describe = "txgj_sptx"
                SimpleWebActivity.startActivity(fragment.activity,
                        CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/meeting-tool-web/communication/to-save?communicationType=183&platId="
                                + CoreLib.getPlatformID() + "&circleId=" + fragment.targetId + "&circleName="
                                + Uri.encode(fragment.targetName) + "&isChat=" + true), "视频通讯")
            }
        } else {
            fragment.showVideoOrVoiceDialog()
        }
    }

    override fun onMessageFilterClick() {
        // Both branches open the same search; they differ only in the name passed,
        // CoreLib.nowSingleUName when isChanPin is true and targetName otherwise. targetType is
        // passed as a string.
        if (fragment.myChatView!!.isChanPin) {
            ChatHistorySearchActivity.startActivity(fragment.activity, fragment.targetId, CoreLib.nowSingleUName, fragment.targetType.toString())
        } else {
            ChatHistorySearchActivity.startActivity(fragment.activity, fragment.targetId, fragment.targetName, fragment.targetType.toString())
        }
    }

    override fun onTransferAccount(moreItem: MoreItem) {
        // The default order page takes targetId directly. A non-empty moreItem.url replaces it,
        // with every "#userId" swapped for targetId, e.g. ".../pay?to=#userId" with targetId "42"
        // becomes ".../pay?to=42". The two paths are converted with different first flags, false
        // for the default and true for the item URL.
        var url = CoreLib.getTransferFullUrl("/esbserver/transferaccounts/bsystransfer/order?toUserId=" + fragment.targetId, false, false)
        if (!TextUtils.isEmpty(moreItem.url)) {
            url = CoreLib.getTransferFullUrl(moreItem.url.replace("#userId", fragment.targetId.toString()), true, false)
        }
        SimpleWebActivity.startActivity(fragment.activity, url, fragment.getString(R.string.im_conversation_zhifu))
    }

    override fun onWorkVoice(userIdStr: String?) {
        // For a type-5 target, any exception from getConversation is caught and treated as a null
        // conversation.
        if (fragment.targetType == 5) {
            //群会议
            val conversationBean: ConversationBean? = try {
                CmeIM.getConversation(fragment.targetId)
            } catch (e: Exception) {
                null
            }
            if (conversationBean != null &&
                    (TextUtils.equals(conversationBean.orgManageType, "metagalaxy") && TextUtils.equals(conversationBean.threeLevel, "beanVermicelli"))&&
                    (!TextUtils.isEmpty(conversationBean.levelFour) && !TextUtils.isEmpty(conversationBean.sessionName)) && !TextUtils.equals(conversationBean.sessionName, "null") &&
                    (!TextUtils.isEmpty(conversationBean.platformName) && conversationBean.platformName.contains("保密") )){
                //保密群会议
                CoreLib.getBaseUrl()
            }else if (conversationBean != null && (TextUtils.equals(conversationBean.orgManageType, "metagalaxy") && TextUtils.equals(conversationBean.threeLevel, "beanVermicelli"))
                    &&(!TextUtils.isEmpty(conversationBean.levelFour) && !TextUtils.isEmpty(conversationBean.sessionName)) && !TextUtils.equals(conversationBean.sessionName, "null")){
                CoreLib.getBaseUrl()
            }
            // Whatever the conversation checks above find, a type-5 target always ends in the
            // member picker, started with request code 1007 and false.
            ARouterUtils.getIMARouter().goChooseGroupMemberActivityWithResult(fragment.activity, fragment.targetId, 1007, false)
        } else if (fragment.chanPin) {
            // With chanPin set, the single-meet request carries the current single-user details
            // from CoreLib; otherwise only targetId is sent. targetId!! throws when it is null.
            fragment.requestSingleMeetUrl(fragment.targetId!!, CoreLib.nowSingleUName, CoreLib.nowSinglePName, CoreLib.nowSinglePId, CoreLib.nowSingleUName)
        } else {
            fragment.requestSingleMeetUrl(fragment.targetId!!)
        }
    }

    override fun onSameScreenDialogue() {
        // Same call as onMeetDialogue: both open the video/voice dialog with an empty argument.
        fragment.showVideoOrVoiceDialog("")
    }

    override fun onMeetDialogue() {
        fragment.showVideoOrVoiceDialog("")
    }

    override fun onFileClick() {
        // groupID defaults to targetId; a single chat moves the id into singleId and leaves
        // groupID empty, so the deliverables page can tell the two cases apart.
        var groupID: String? = fragment.targetId
        var singleId = ""
        if (fragment.isSingleChat) {
            groupID = ""
            singleId = fragment.targetId.toString()
        }
        // Four options, in order: operation guide, other apps (fragment.statefile), deliverables
        // and local file, each handled by the matching listener.
        CommonDialogUtils.showBottomChooseDialog(fragment.activity, "操作指导", "其他应用", "交付物",
                "本地文件", FileGuideClickListener(groupID, singleId), View.OnClickListener { fragment.statefile() },
                FileDeliveryClickListener(singleId, groupID), LocalFileClickListener())
    }

    override fun onCardClick() {
        fragment.goFileOrCardWeb(false)
    }

    /**
     * 点击红包消息按钮
     */
    override fun onRedPacketClick() {
        // rt is "3" in a single chat and "5" otherwise. For example, a single chat with targetId
        // "42" builds ".../redCrt?rt=3&ri=42&appId=<current app id>", which is converted and then
        // opened in the H5-capable web activity.
        val rt = if (fragment.isSingleChat) "3" else "5"
        var url = CoreLib.getBaseUrl() + "/esbserver/red/redpkge/redCrt?rt=" + rt + "&ri=" + fragment.targetId + "&appId=" + CoreLib.getCurrentAppID()
        url = CoreLib.getTransferFullUrl(url)
        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url)
    }

    override fun onGiveUpClick() {
        // Reads CoreLib.nowFId at click time, so the request uses whatever value is current then;
        // onCommentClick does the same thing.
        val fId = CoreLib.nowFId
        fragment.requestCommentUrl(fId)
    }

    override fun onCommentClick() {
        val fId = CoreLib.nowFId
        fragment.requestCommentUrl(fId)
    }


    override fun onExpandClick() {
        // The keyboard is hidden before the input bar is emptied. The cast assumes the input's
        // parent is a LinearLayout and throws ClassCastException otherwise; removeAllViews takes
        // the EditText and every sibling out of that row.
        ScreenUtils.hideSoftInput(chatView.chatInputEt)
        ((chatView.chatInputEt.parent) as LinearLayout).removeAllViews()
        // The dialog is created only once and kept on the fragment, so later taps reuse it. Its
        // dismiss listener, built from ChatInputInitLambda with this fragment and view, is
        // attached only when it is created, and it is shown under the tag "fullscreen_dialog".
        if (fragment.fullEditDialog != null) {
            fragment.fullEditDialog?.show(fragment.activity!!.supportFragmentManager, "fullscreen_dialog")
        } else {
            fragment.fullEditDialog = FullEditDialog()
            fragment.fullEditDialog?.setDismissDialogInterface(FullEditDialogListener(ChatInputInitLambda(fragment, chatView)))
            fragment.fullEditDialog?.show(fragment.activity!!.supportFragmentManager, "fullscreen_dialog")
        }
    }

    /**
     * Opens the operation-guide page for the current app.
     */
    private inner class FileGuideClickListener internal constructor(private val groupID: String?, private val singleId: String) : View.OnClickListener {

        override fun onClick(v: View) {
            val url = CoreLib.getBaseUrl() + IMRequestKey.FILE_SHARE_HOME + "?appID=" + CoreLib.getCurrentAppID()
            SimpleWebActivity.startActivity(fragment.activity, CoreLib.getTransferFullUrl(url, true), "操作指导")
        }
    }

    private inner class FileDeliveryClickListener internal constructor(private val singleId: String?, private val groupID: String?) : View.OnClickListener {
        override fun onClick(v: View) {
            // united is "false" when groupID is empty, which onFileClick arranges for single
            // chats, and "true" otherwise. A group with targetId "g1" sends
            // circleId=g1&united=true, while a single chat sends circleId=&united=false.
            val united = if (TextUtils.isEmpty(groupID)) "false" else "true"
            val url = CoreLib.getBaseUrl() + IMRequestKey.FILE_SHARE_URL + "?appID=" + CoreLib.getCurrentAppID() + "&circleId=" + groupID + "&united=" + united + "&platformId=" + CoreLib.nowFId + "&orgCodeG=" + CoreLib.getNowAdapterOrgCode()
            SimpleWebActivity.startActivity(fragment.activity, CoreLib.getTransferFullUrl(url, true), "交付物")
        }
    }

    private inner class LocalFileClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            // Same permission gate as onAlbumItemClicked, but a granted permission leads to file
            // selection rather than the image picker.
            if (ActivityCompat.checkSelfPermission(fragment.activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                fragment.selectFile()
            } else {
                CommonDialogUtils.showConfirmDialog(fragment.activity, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件", StoragePermissionDialogClickListener())
            }
        }
    }

    /**
     * 存储权限申请弹框对话框点击事件监听器
     */
    private inner class StoragePermissionDialogClickListener : View.OnClickListener {
        /**
         * Below API 23 storage permission is granted at install time, so there is nothing to
         * request at runtime; a null activity also stops here, since the request needs one. Only a
         * permission that is still missing is added, and requestPermissions (code 100) is called
         * only when the list is non-empty, so a tap after granting does nothing.
         */
        override fun onClick(view: View) {

            var mPermissionList: MutableList<String>? = ArrayList()

            if (Build.VERSION.SDK_INT < 23) {
                return
            }

            if (fragment.activity == null) { //如果上下文不存在则不申请权限否则出错
                return
            }

            //检查权限
            if (ContextCompat.checkSelfPermission(fragment.activity!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList!!.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }


            val requestPermissions = mPermissionList!!.toTypedArray()

            if (requestPermissions != null && requestPermissions.size > 0) {
                ActivityCompat.requestPermissions(fragment.activity!!, requestPermissions, 100)
            }
        }
    }
}
