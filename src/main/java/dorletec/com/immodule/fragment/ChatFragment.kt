/*
 * Runs one conversation's screen. The arguments bundle names the target, createPresenter builds a
 * ChatFragmentPresenter from it, and the NewChatAdapter draws the presenter's messageList, so
 * presenter changes reach the screen through notifyList, refreshListView or addMessage. Messages
 * load in steps: loadLocalHistoryMessage reads a stored page, loadHistoryMessages is asked for the
 * same page, and an event_get_history_message event later re-reads the local page. Bus events also
 * bring new arrivals and per-message actions. Paging state lives in pageNum and hasMore, shared by
 * the pull-down listener, the loaders and notifyList. Setters such as setEmailType, setGroupcode
 * and setDescribe must run before initView, which reads them while building the screen.
 */
package dorletec.com.immodule.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import dorletec.com.immodule.CmeIM
import dorletec.com.immodule.R
import dorletec.com.immodule.adapter.NewChatAdapter
import dorletec.com.immodule.bean.ChatMessageBean
import dorletec.com.immodule.bean.ConversationBean
import dorletec.com.immodule.bean.GroupInviteJoinBean
import dorletec.com.immodule.contract.ChatFragmentContract
import dorletec.com.immodule.group.bean.GroupNoticeBean
import dorletec.com.immodule.http.IMHttpUtils
import dorletec.com.immodule.presenter.ChatFragmentPresenter
import dorletec.com.immodule.utils.VibrateUtils
import dorletec.com.immodule.voice.VoiceRecorderView
import dorletec.com.immodule.voice.module.SendVoiceBean
import dorletec.com.immodule.widget.ChatAlertDialog
import com.dorletec.intelligent.emojimodule.widget.MyChatView
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.utils.GsonUtils
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment
import com.zenvatra.coreuimodule.base.dialog.FullEditDialog
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity
import com.zenvatra.coreuimodule.base.widget.listview.DropDownListView
import com.hai.mediapicker.util.GalleryFinal
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Chat screen of one conversation (single chat type 3, group chat type 5). The presenter owns the
 * message list; the adapter shows that same list. Input, clicks and scrolling are handled by the
 * listener classes of this package.
 */
class ChatFragment : MyBaseRxFragment<ChatFragmentPresenter>(), ChatFragmentContract.IChatFragmentView,
    ISaveUserHeadPhotoContract.IView {

    /**
     * Together with targetName, targetType, groupType, filterMessageType and historyMessage, this
     * is filled from the arguments by readArguments; targetId also keys every event filter, URL
     * and route below.
     */
    var targetId: String? = null
    var targetName: String? = null
    /**
     * Only TYPE_GROUP builds a group presenter; isSingleChat and isGroupChat each test for one
     * exact value.
     */
    var targetType: Int = TYPE_SINGLE
    var groupType: String? = null
    /**
     * Comma-separated numbers of message types to show; empty means no filter, as filterTypes
     * parses it.
     */
    var filterMessageType: String = ""
    /**
     * When non-null, initData loads the messages around this message instead of the latest page.
     */
    var historyMessage: ChatMessageBean? = null

    private var mDescribe: String? = null
    private var mEmail: String? = null
    private var mIconId: String? = null
    private var mEmailType: String? = null
    private var mSelectEmail: String? = null
    private var mTypes: String? = null
    private var mFriendType: String? = null
    private var mGroupcode: String? = null
    val emailType: String?
        get() = mEmailType
    val groupcode: String?
        get() = mGroupcode

    fun setDescribe(describe: String) {
        mDescribe = describe
    }

    fun setEmail(email: String) {
        mEmail = email
    }

    fun setIconId(iconId: String) {
        mIconId = iconId
    }

    fun setEmailType(emailType: String) {
        mEmailType = emailType
    }

    fun setSelectEmail(selectEmail: String) {
        mSelectEmail = selectEmail
    }

    fun setMtypes(types: String) {
        mTypes = types
    }

    fun setMfriendType(friendType: String) {
        mFriendType = friendType
    }

    fun setGroupcode(groupcode: String) {
        mGroupcode = groupcode
    }

    var listView: ListView? = null
    var myChatView: MyChatView? = null
    var voiceRecorderView: VoiceRecorderView? = null
    var fullEditDialog: FullEditDialog? = null
    @JvmField var adapter: NewChatAdapter? = null

    /** Long clicks on content are ignored while the list scrolls, and for a second after. */
    var cancelLongClick = false
    /**
     * Kept so onDestroy can unsubscribe it if it is still pending.
     */
    var cancelLongClickSubscription: Subscription? = null
    /** True when the last row is fully shown. */
    var result = false
    /**
     * Computed once in initView and handed to the presenter, the adapter and the input view.
     */
    var chanPin = false
    var url: String? = null
    var murl: String? = null
    var mtitle: String? = null
    var mposition = 0
    /**
     * Set by the list's touch listener and by dispatchTouchEvent, always as a copy made with
     * MotionEvent.obtain.
     */
    var touchMv: MotionEvent? = null
    var meetSignMeetId: String? = null
    var lastLocation = 0
    var lastXLocation = 0
    /**
     * The history page reached so far, starting at 1; the pull-down increments it and a recall or
     * delete resets it to 1.
     */
    private var pageNum = 1
    /**
     * Set only through hasMore(); while it is false, a pull-down closes its header without
     * loading.
     */
    private var hasMore = false

    /** The presenter, readable by the helper classes of this package. */
    val mPresenter: ChatFragmentPresenter
        get() = basePresenter()

    /**
     * Goes through super so that it reads the base class's field and not the mPresenter property
     * above, whose getter would otherwise call itself.
     */
    private fun basePresenter(): ChatFragmentPresenter = super.mPresenter

    val isSingleChat: Boolean
        get() = targetType == TYPE_SINGLE

    /**
     * The property's JVM getter would be isGroupChat(), the same signature as the function below,
     * so it is renamed.
     */
    @get:JvmName("isGroupChatProperty")
    val isGroupChat: Boolean
        get() = targetType == TYPE_GROUP

    fun isGroupChat(): Boolean = targetType == TYPE_GROUP

    override fun getLayoutId(): Int = R.layout.fragment_chat

    /**
     * Reads the arguments here because the presenter is built from targetType and targetId.
     */
    override fun createPresenter(): ChatFragmentPresenter {
        readArguments()
        return ChatFragmentPresenter(targetType == TYPE_GROUP, targetId)
    }

    /**
     * Returns without touching the fields when no bundle was set, leaving targetType at
     * TYPE_SINGLE and filterMessageType empty.
     */
    private fun readArguments() {
        val bundle = arguments ?: return
        targetId = bundle.getString(TARGET_ID)
        targetName = bundle.getString(TARGET_NAME)
        targetType = bundle.getInt(TARGET_TYPE, TYPE_SINGLE)
        groupType = bundle.getString(GROUP_TYPE)
        filterMessageType = bundle.getString(FILTER_TYPE) ?: ""
        // The nullable cast gives null when the key is absent.
        historyMessage = bundle.getSerializable(HISTORY_MESSAGE) as ChatMessageBean?
    }

    override fun initView() {
        readArguments()
        listView = rootView.findViewById(R.id.listView)
        myChatView = rootView.findViewById(R.id.myChatView)
        voiceRecorderView = rootView.findViewById(R.id.voice_recorder)
        CmeIM.setChatTargetId(targetId)
        // True only for a non-empty CoreLib.nowFId together with emailType equal to "cpsqcm", so
        // setEmailType must have run before initView for this to take effect.
        chanPin = CoreLib.nowFId != null && CoreLib.nowFId.isNotEmpty() && TextUtils.equals(emailType, "cpsqcm")
        mPresenter.setChanPin(chanPin)
        // Built after chanPin is known and configured before the list view takes it, so the flags
        // are in place before any row is drawn.
        adapter = NewChatAdapter(activity, mPresenter.messageList, targetType.toString())
        adapter!!.setGroupcode(groupcode)
        adapter!!.setChanPin(chanPin)
        adapter!!.setOnContentClickListener(ChatItemClickListener(this))
        listView!!.adapter = adapter
        listView!!.setOnScrollListener(ChatPageScrollListener(this))
        // Returning false lets the list scroll and click as usual; the copy survives the framework
        // reusing the event object.
        listView!!.setOnTouchListener { _, event ->
            touchMv = MotionEvent.obtain(event)
            false
        }
        (listView as? DropDownListView)?.setOnDropDownListener {
            val list = listView as DropDownListView
            // With no more history the header closes at once; otherwise the next page is
            // requested, and the header closes later through hasMore() or
            // event_get_history_message.
            if (!hasMore) {
                list.setHeaderLayoutHide()
                list.onDropDownComplete()
            } else {
                pageNum++
                mPresenter.loadHistoryMessages(pageNum)
            }
        }
        val chatView = myChatView
        // The input view is set up only when the layout has one; targetId, the group flag and
        // chanPin go in before initData, which receives the group flag again.
        if (chatView != null) {
            chatView.setTargetId(targetId)
            chatView.setIsGroup(isGroupChat)
            chatView.setChanPin(chanPin)
            chatView.initData(activity, isGroupChat)
            chatView.initEmojiView(this)
            chatView.setInputViewListener(ChatFragmentInputListener(chatView, this))
            chatView.setOnViewStateChangeListener(ChatViewStateListener(this))
            ChatInputInitLambda(this, chatView).run()
            chatView.setCanSendImage(true)
        }
        showTitle()
        val titleRight = activity?.findViewById<ImageView>(R.id.iv_title_right)
        // The right icon differs by chat kind, and a tap opens showChatInfo.
        titleRight?.setImageResource(if (isSingleChat) R.drawable.icon_setting_single else R.drawable.icon_setting_group)
        titleRight?.setOnClickListener { showChatInfo() }
        rootView.findViewById<View>(R.id.tv_chat_notice)?.setOnClickListener {
            ARouterUtils.getIMARouter().goGroupNoticeListActivity(targetId, null)
        }
        // The describe key gets a listener only when a description was set before initView.
        if (!TextUtils.isEmpty(mDescribe)) {
            rootView.findViewById<View>(R.id.iv_chat_describe)?.setOnClickListener(DescribeClickListener(this))
        }
    }

    override fun initData() {
        super.initData()
        // Marks the chat read and fetches its conversation row before the messages load; the row
        // arrives in onGetConversation.
        setAllMessageReadState()
        mPresenter.getConversation(targetId)
        val history = historyMessage
        // Opening from a history result shows that message's surroundings; otherwise the local
        // page is read first and the same page is also requested through loadHistoryMessages.
        if (history != null) {
            mPresenter.getHistoryMessageByMessage(history, emailType)
        } else {
            loadMessages()
            mPresenter.loadHistoryMessages(pageNum)
        }
        if (isGroupChat) {
            mPresenter.getGroupNotice(targetId, 1)
        }
    }

    private fun loadMessages() {
        val types = filterTypes()
        // The spread form is used only with at least one type, so an empty filter calls the
        // overload without types.
        if (types.isEmpty()) {
            mPresenter.loadLocalHistoryMessage(pageNum, bottomMessageId(), emailType ?: "")
        } else {
            mPresenter.loadLocalHistoryMessage(pageNum, bottomMessageId(), emailType ?: "", *types)
        }
    }

    private fun bottomMessageId(): String {
        val list = mPresenter.messageList
        // Page 1 or an empty list gives ""; on later pages the mainId of the top row (index 0) is
        // passed. For example, on page 2 with rows [m10, m11] it is m10's mainId, or "" if that is
        // null.
        return if (pageNum == 1 || list.isEmpty()) "" else list[0].mainId ?: ""
    }

    /**
     * Non-numeric pieces are dropped: "1, 6,x" gives [1, 6], and "" gives an empty array, because
     * its single empty piece fails toIntOrNull.
     */
    private fun filterTypes(): IntArray =
        filterMessageType.split(",").mapNotNull { it.trim().toIntOrNull() }.toIntArray()

    override fun onUIEvent(event: UIEvent) {
        super.onUIEvent(event)
        when (event.event) {
            "event_new_single_message", "event_new_group_message" -> {
                // Only messages whose targetId matches this chat are taken; a missing bundle or
                // message ends the branch.
                val message = event.bundle?.getSerializable("message") as ChatMessageBean? ?: return
                if (TextUtils.equals(message.targetId, targetId)) {
                    mPresenter.onNewMessage(message)
                    setAllMessageReadState()
                }
            }
            "event_get_history_message" -> {
                (listView as? DropDownListView)?.onDropDownComplete()
                // The pull has finished, so the header closes and the local page for the current
                // pageNum is read again.
                loadMessages()
            }
            "event_identify_scoket_success" -> mPresenter.loadHistoryMessages(pageNum)
            "event_no_more_history_message" -> hasMore(false)
            "event_recall_message", "event_delete_conversation_and_message" -> {
                // A recall or deletion reloads from page 1, which also makes notifyList jump to
                // the end again.
                pageNum = 1
                loadMessages()
            }
            // a work card's 下载 / 转发 / 删除 keys: as a file message's download and the long-press 转发 / 删除
            "event_jiaofuwu_message_down_url", "event_jiaofuwu_message_show_url", "event_jiaofuwu_message_delete_url" -> {
                val message = event.bundle?.getSerializable("message") as ChatMessageBean? ?: return
                // Cards belonging to another chat are ignored.
                if (!TextUtils.equals(message.targetId, targetId)) return
                when (event.event) {
                    "event_jiaofuwu_message_down_url" -> ChatFragmentPresenter.clickFileMessage(activity as CommonBaseActivity, message, true)
                    "event_jiaofuwu_message_show_url" -> mPresenter.startForwardMessageActivity(message)
                    else -> mPresenter.deleteMessage(message)
                }
            }
            // the group renamed (its info's 群聊名称 saves the conversation's name first): the title shows it, as the older
            // chat's does
            "event_update_group_info" -> if (!isSingleChat) {
                // Falls back to the current name when the row or its sessionName is missing.
                targetName = CmeIM.getConversation(targetId)?.sessionName ?: targetName
                showTitle()
            }
            // a received voice's 转文字: its file (the voice's id) sent to be read as text, which the row then shows
            "event_voicetext" -> if (event.bundle?.getString("code") == "text") {
                // getOrNull makes an out-of-range position do nothing. voiceId can be null when
                // the content doesn't parse, and the request is still sent with it.
                val position = event.bundle.getInt("position")
                mPresenter.messageList.getOrNull(position)?.let {
                    val voiceId = GsonUtils.parseJsonWithGson(it.content, SendVoiceBean::class.java)?.id
                    mPresenter.requestVoiceToText(it.msgId, voiceId, position, it.type)
                }
            }
            // an @ message's 回复: its sender is mentioned in the input, as a long press on a portrait does
            "event_at_message_reply" -> (event.bundle?.getSerializable("message") as ChatMessageBean?)?.let {
                if (TextUtils.equals(it.targetId, targetId)) myChatView?.onLeftPortraitClick(it.sendId, it.nickName)
            }
            // an invite agreed (去确认 → 确认邀请): its message, by mainId, reads as confirmed, and is saved so for the chat
            // opened again
            "event_agree_invite_join_group_success" -> {
                // Only type 9 messages whose mainId equals the event's message text match, and
                // only the first match changes; no match or unparsable content ends the branch.
                val message = mPresenter.messageList.firstOrNull { it.type == 9 && TextUtils.equals(it.mainId, event.message) } ?: return
                val invite = GsonUtils.parseJsonWithGson(message.content, GroupInviteJoinBean::class.java) ?: return
                invite.isConfirm = true
                message.content = GsonUtils.parseClassToJson(invite)
                CmeIM.saveMessage(message, false)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    // <editor-fold desc="IChatFragmentView">
    override fun notifyList() {
        adapter?.notifyDataSetChanged()
        // Jumps to the end only on page 1, so loading an older page keeps the reader's place.
        if (pageNum == 1) {
            listView?.setSelection(mPresenter.messageList.size)
        }
    }

    override fun refreshListView() {
        adapter?.notifyDataSetChanged()
    }

    override fun addMessage(messageBean: ChatMessageBean) {
        // Appends to the presenter's list and scrolls to the end whatever pageNum is.
        mPresenter.messageList.add(messageBean)
        adapter?.notifyDataSetChanged()
        listView?.setSelection(mPresenter.messageList.size)
    }

    override fun scrollToPosition(position: Int) {
        // Setting the adapter again before selecting makes the list lay out its rows anew.
        listView?.adapter = adapter
        listView?.setSelection(position)
    }

    override fun hasMore(hasMore: Boolean, vararg isFirst: Boolean) {
        // Stores the flag read by the pull-down listener; the header closes in both cases.
        this.hasMore = hasMore
        (listView as? DropDownListView)?.let {
            it.setHeaderLayoutHide()
            it.onDropDownComplete()
        }
    }

    override fun onGetConversation(conversation: ConversationBean?) {
        // 草稿: the chat opens with the text typed and not sent when it was left, which onPause keeps on the row
        if (!TextUtils.isEmpty(conversation?.draft)) myChatView?.chatInputEt?.setText(conversation?.draft)
        // A name from the arguments wins; the row's sessionName is used only when none was given.
        if (conversation != null && TextUtils.isEmpty(targetName)) {
            targetName = conversation.sessionName
            showTitle()
        }
    }

    /** The screen's title is the name of the chat. */
    private fun showTitle() {
        activity?.findViewById<TextView>(R.id.tv_title_center)?.text = targetName ?: ""
    }

    /** The title's right key: the chat's info screen, the single chat's or the group's. */
    fun showChatInfo() {
        // Does nothing without a target id; any type that is not single opens the group screen.
        val id = targetId ?: return
        if (isSingleChat) {
            ARouterUtils.getIMARouter().goSingleChatInfoActivity(id)
        } else {
            ARouterUtils.getIMARouter().goGroupInfoActivity(id)
        }
    }

    override fun onGetMessageType(messageType: String?) {
    }

    /** The group's latest notice shows above the messages; a tap opens the notices. */
    override fun onGetGroupNotice(groupNoticeBean: GroupNoticeBean?) {
        val notice = rootView.findViewById<TextView>(R.id.tv_chat_notice) ?: return
        val content = groupNoticeBean?.content
        // An empty or missing notice hides the bar.
        notice.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        notice.text = content
    }

    override fun getFragment(): ChatFragment = this

    override fun getAdapter(): NewChatAdapter? = adapter

    override fun onGroupMeetSign(meetId: String?, signId: String?) {
        // Opens murl only for signId "2" and only when a URL was stored in murl earlier, with
        // mtitle as the page title.
        if (TextUtils.equals(signId, "2") && !TextUtils.isEmpty(murl)) {
            SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(murl), mtitle)
        }
    }

    /** The face photo is saved now: the meeting sign-in goes on to its face camera. */
    override fun onSaveUserHeadPhotoSuccess(path: String?) {
        // Takes the same path as a photo that already existed.
        onGetUserHeadPhoto(path)
    }

    override fun onGetUserHeadPhoto(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            // The camera's result comes back under REQUEST_MEET_SIGN_FACE through onActivityResult
            // to the presenter.
            ARouterUtils.getIMARouter().goCameraActivity(activity, 1, REQUEST_MEET_SIGN_FACE, true, meetSignMeetId)
        } else {
            UiUtil.showToast(R.string.ui_no_face)
        }
    }
    // </editor-fold>

    /** Marks this conversation read once its last message is in view. */
    fun setAllMessageReadState() {
        // Called from initData and for each incoming message of this chat, and it posts the list
        // update every time.
        CmeIM.setConversationRead(targetId)
        // the conversation list shows the row read (and the main tab its count)
        UIEvent("event_update_conversation_list").post()
    }

    /** Group small-tool pages take the group and platform as parameters. */
    fun getSmallToolsUrl(path: String): String {
        // Path "/a" gives base + "/a?circleId=…", while path "/a?x=1" gives "/a?x=1&circleId=…".
        // Only targetName passes through Uri.encode.
        val sep = if (path.contains("?")) "&" else "?"
        return CoreLib.getBaseUrl() + path + sep + "circleId=" + targetId + "&circleName=" + Uri.encode(StringUtils.getNoEmptyText(targetName)) +
                "&platformId=" + CoreLib.getPlatformID()
    }

    fun changeChatMeetDisplay() {
        myChatView?.dismissExpLayout()
    }

    fun startPickPicture() {
        val act = activity ?: return
        // Does nothing once detached. The chosen items' paths are collected and sent as images,
        // and an empty choice sends nothing.
        GalleryFinal.selectMedias(act, 1, 9, GalleryFinal.OnSelectMediaListener { photos ->
            val paths = ArrayList<String>()
            for (photo in photos) {
                paths.add(photo.path)
            }
            if (paths.isNotEmpty()) {
                mPresenter.sendImageList(paths)
            }
        })
    }

    fun selectFile() {
        mPresenter.requestTakeFile()
    }

    /** Opens the file-state page of this conversation. */
    fun statefile() {
        // A single chat passes singleId and a group passes circleId, both with targetId as the
        // value.
        val param = if (isSingleChat) "singleId=$targetId" else "circleId=$targetId"
        SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + "/cme-sso-app/space/toFileState?" + param, true), "其他应用")
    }

    /** Opens the card (false) or file (true) picker page; the chosen item comes back as a message. */
    fun goFileOrCardWeb(isFile: Boolean) {
        // targetId and targetType go along as query parameters.
        val path = if (isFile) "/cme-sso-app/space/toChooseFile" else "/cme-sso-app/card/toChooseCard"
        SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(CoreLib.getBaseUrl() + path + "?targetId=" + targetId + "&targetType=" + targetType, true), "")
    }

    /** Asks whether to start a voice or a video call (empty type) or starts the given one. */
    @JvmOverloads
    fun showVideoOrVoiceDialog(type: String = "") {
        // Returns without a target id or when detached; the type goes to both listeners.
        val id = targetId ?: return
        if (activity == null) return
        CommonDialogUtils.showBottomChooseDialog(getString(R.string.im_meet_type_voice), getString(R.string.im_meet_type_video), activity,
            VoiceCallClickListener(this, id, type), VideoCallClickListener(this, id, type))
    }

    /** "1" starts a voice call, "2" a video call, with the chat target. */
    fun goVoiceOrVideoVoip(type: String) {
        val id = targetId ?: return
        // Any type other than "2" starts a voice call. The listener runs directly with myChatView
        // as the clicked view, and nothing happens without it.
        if (TextUtils.equals(type, "2")) {
            VideoCallClickListener(this, id, "").onClick(myChatView ?: return)
        } else {
            VoiceCallClickListener(this, id, "").onClick(myChatView ?: return)
        }
    }

    @JvmOverloads
    fun requestSingleMeetUrl(targetId: String, userName: String? = null, platformName: String? = null, platformId: String? = null, nickName: String? = null) {
        // Without a userName, the one-argument request is used and the other parameters are
        // ignored.
        val request = if (userName == null) CommonHttpUtils.chanPinSingleChatMeet(targetId)
        else CommonHttpUtils.chanPinSingleChatMeet(targetId, userName, platformName, platformId, nickName)
        // The request runs on the IO scheduler, and its result is handled on the main thread by
        // SingleMeetUrlSubscriber.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SingleMeetUrlSubscriber())
    }

    fun requestCommentUrl(fId: String?) {
        // Uses the same threading as requestSingleMeetUrl, with RequestCommentUrlSubscriber taking
        // the result.
        IMHttpUtils.meetinggetInfo(fId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RequestCommentUrlSubscriber())
    }

    /**
     * Shows the long-press menu of a message at the touch point, as the older chat's does: 转发 except on voice (3)
     * and cards (8), 删除, 撤回 on the user's own message within two minutes of its sending, 复制 on texts (1, 6).
     */
    fun showMsgDialog(view: View?, event: MotionEvent, message: ChatMessageBean) {
        // No menu appears while cancelLongClick is set or when the fragment is detached.
        if (cancelLongClick || activity == null) return
        VibrateUtils.vibrate(activity)
        // LinkedHashMap keeps insertion order, so the menu lists the entries in the order added,
        // and a tapped index maps back through items to its action.
        val entries = LinkedHashMap<String, () -> Unit>()
        if (message.type != 3 && message.type != 8) entries[getString(R.string.im_forward)] = { mPresenter.startForwardMessageActivity(message) }
        entries[getString(R.string.im_delete)] = { mPresenter.deleteMessage(message) }
        // 2 * 60 * 1000 is 120000 ms. An own text sent 30 s ago gets all four entries, the same
        // text after 3 minutes loses 撤回, and a received voice shows only 删除. The recall uses
        // mposition, which must already hold the row's position.
        if (message.direct == ChatMessageBean.Direct.SEND && System.currentTimeMillis() - message.sendTime < 2 * 60 * 1000)
            entries[getString(R.string.im_recall)] = { mPresenter.reBackMessage(message, mposition) }
        if (message.type == 1 || message.type == 6) entries[getString(R.string.im_copy)] = { mPresenter.copyMessage(message) }
        val items = ArrayList(entries.keys)
        // With no view given, the fragment's root view anchors the dialog.
        ChatAlertDialog(activity, null, items).init(view ?: this.view, event) { entries.getValue(items[it])() }
    }

    fun dispatchTouchEvent(ev: MotionEvent) {
        // Only ACTION_DOWN events are copied, so touchMv holds where the current gesture started.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchMv = MotionEvent.obtain(ev)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped here and never reach the presenter.
        if (resultCode != Activity.RESULT_OK) return
        mPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Nothing is saved when the input view or the conversation row is missing; the text is
        // trimmed first.
        val draft = myChatView?.chatInputEt?.text?.toString()?.trim() ?: return
        val row = CmeIM.getConversation(targetId) ?: return
        // Writes only when the draft changed, with a null stored draft counted as empty, so
        // leaving an untouched chat causes no update.
        if (draft != (row.draft ?: "")) {
            row.draft = draft
            mPresenter.updateConversation(row)
        }
    }

    override fun onDestroy() {
        // Clears the chat target id set in initView and stops any pending long-click timer.
        CmeIM.setChatTargetId("")
        cancelLongClickSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * TYPE_SINGLE and TYPE_GROUP are the targetType values, and the private keys name the
     * arguments shared by newInstance and readArguments.
     */
    companion object {
        const val TYPE_SINGLE = 3
        const val TYPE_GROUP = 5
        const val REQUEST_MEET_SIGN_FACE = 1113
        private const val TARGET_ID = "targetId"
        private const val TARGET_NAME = "targetName"
        private const val TARGET_TYPE = "targetType"
        private const val GROUP_TYPE = "groupType"
        private const val FILTER_TYPE = "filterMessageType"
        private const val HISTORY_MESSAGE = "historyMessage"

        /**
         * Puts every argument into the bundle, nulls included, so readArguments finds each key.
         */
        @JvmStatic
        fun newInstance(name: String?, id: String?, type: Int, historyMessage: ChatMessageBean?, filterMessageType: String?, groupType: String?): ChatFragment {
            val fragment = ChatFragment()
            val args = Bundle()
            args.putString(TARGET_ID, id)
            args.putString(TARGET_NAME, name)
            args.putInt(TARGET_TYPE, type)
            args.putString(GROUP_TYPE, groupType)
            args.putString(FILTER_TYPE, filterMessageType)
            args.putSerializable(HISTORY_MESSAGE, historyMessage)
            fragment.arguments = args
            return fragment
        }

        /**
         * A static accessor for callers that hold only the fragment and want its presenter.
         */
        @JvmStatic
        fun getMPresenter(fragment: ChatFragment): ChatFragmentPresenter = fragment.mPresenter
    }
}
