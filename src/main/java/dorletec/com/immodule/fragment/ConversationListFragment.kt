package dorletec.com.immodule.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import dorletec.com.immodule.CmeIM
import dorletec.com.immodule.R
import dorletec.com.immodule.adapter.MessageListAdapter
import dorletec.com.immodule.bean.ConversationBean
import dorletec.com.immodule.contract.IConvHeadDataContract
import dorletec.com.immodule.contract.MessageContract
import dorletec.com.immodule.email.bean.NewInboxEmailBean
import dorletec.com.immodule.group.adapter.NewConvFloorAdapter
import dorletec.com.immodule.presenter.ConvHeadDataPresenter
import dorletec.com.immodule.presenter.MessagePresenter
import dorletec.com.immodule.work.bean.ConversationListData
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseFrameBean
import com.zenvatra.corelib.bean.FlowRightItemBean
import com.zenvatra.corelib.bean.FrameworkContentBean
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils
import android.support.v7.app.AlertDialog
import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.db.ConvHeaderBean
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.RightKeyListNewWork
import com.zenvatra.corelib.utils.router.RouteServiceManager
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.corelib.utils.router.provider.IIMRightDialogService
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.CommonTitle
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper

/**
 * The conversation list: the main screen's first tab and the body of the group / org-circle list
 * screens. Rows come from the local store (socket cmd 16 fills it); floors above the list are the
 * conversation groups. Also serves "/IMModule/IIMRightDialogService" for the contacts tab.
 */
@Route(path = "/IMModule/IIMRightDialogService")
class ConversationListFragment : MyBaseRxFragment<MessagePresenter>(), MessageContract.IMessageView,
    IConvHeadDataContract.IView, IIMRightDialogService {

    var isMain = false
    var type = 0
    var orgManagerType: String? = null

    val conversationList: MutableList<ConversationBean> = ArrayList()
    val metaConversationList: MutableList<ConversationBean> = ArrayList()
    var singleConversationList: MutableList<ConversationBean>? = ArrayList()
    val allgroupconversationlist: MutableList<ConversationBean> = ArrayList()
    var orgTypeList: MutableList<String>? = ArrayList()
    val mMaplist: MutableMap<String, MutableList<ConversationBean>> = HashMap()
    val floorResultList: MutableList<BaseFrameBean> = ArrayList()
    val rightKeyList: MutableList<RightHandButtonBean> = ArrayList()
    /** The presenter, readable by the helper classes of this package. */
    val mPresenter: MessagePresenter
        get() = basePresenter()

    private fun basePresenter(): MessagePresenter = super.mPresenter

    var headerAndFooterWrapper: HeaderAndFooterWrapper<ConversationBean>? = null
    var convHeadDataPresenter: ConvHeadDataPresenter? = null
    var isRightDialog = true
    var mmframBean: BaseFrameBean? = null
    var mgroupId: String = ""
    var msessionType: String = ""
    var mmflowEnName: String? = null
    private var mgroupName: String = ""
    private var mduihuaFrom: String = ""
    /** Whether this user may create a circle; until the server says otherwise, yes. */
    private var canCreateCircle = true

    private var messageListAdapter: MessageListAdapter? = null
    private var floorAdapter: NewConvFloorAdapter? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun getLayoutId(): Int = R.layout.fragment_im_conversation_list

    override fun createPresenter(): MessagePresenter {
        readArguments()
        return MessagePresenter(type)
    }

    private fun readArguments() {
        val bundle = arguments ?: return
        isMain = bundle.getBoolean(KEY_IS_MAIN)
        type = bundle.getInt(KEY_TYPE)
        orgManagerType = bundle.getString(KEY_ORG_MANAGER_TYPE)
    }

    override fun initView() {
        readArguments()
        val title = rootView.findViewById<CommonTitle>(R.id.commonTitle)
        title.visibility = if (isMain) View.VISIBLE else View.GONE
        // the title's right key lists the conversations' right keys (duihuaRightFLowId), as the contacts tab lists its own
        title.setRightIvClickWindow { TopRightListCreator.createCommonRightKeyListDialog(childFragmentManager, activity,
            CoreConstant.RightKeyTypes.duihuaRightFLowId, CoreConstant.RightKeyTypes.duihua) }
        convHeadDataPresenter = ConvHeadDataPresenter()
        convHeadDataPresenter!!.attachView(this)
        orgTypeList = mutableListOf("orgCircle", "manageCircle", "tempCircle")
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh)
        swipeRefreshLayout?.setOnRefreshListener {
            mPresenter.getNetConversationList()
            mPresenter.getLocalConversationList()
        }
        val floorView = rootView.findViewById<RecyclerView>(R.id.rv_conv_floor)
        floorAdapter = NewConvFloorAdapter(activity, floorResultList)
        floorAdapter!!.setOnItemLongContentClick(FloorLongClickListener(this))
        floorView?.layoutManager = LinearLayoutManager(activity)
        floorView?.adapter = floorAdapter

        val listView = rootView.findViewById<RecyclerView>(R.id.rv_conversation)
        messageListAdapter = MessageListAdapter(activity, conversationList, type)
        messageListAdapter!!.messageListItemListener = MessageItemListener(this)
        headerAndFooterWrapper = HeaderAndFooterWrapper(messageListAdapter)
        messageListAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if (position < 0 || position >= conversationList.size) return
                openConversation(conversationList[position])
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                if (position < 0 || position >= conversationList.size) return false
                loadRowRightKeys(conversationList[position])
                return true
            }
        })
        listView!!.layoutManager = LinearLayoutManager(activity)
        listView.adapter = headerAndFooterWrapper
        rootView.findViewById<View>(R.id.tv_conv_search)?.setOnClickListener(ConversationSearchClickListener)
    }

    override fun initData() {
        super.initData()
        mPresenter.getLocalConversationList()
        if (isMain) {
            CmeIM.getConversationList()
            getTopMenuData()
        }
    }

    /** Back from a chat (read there) or a setting: the rows and their unread counts are reloaded. */
    override fun onResume() {
        super.onResume()
        mPresenter.getLocalConversationList()
    }

    /**
     * A long press on a row loads the right keys of its chat (the flow of a single chat, or of the
     * group by its circle type, as the floors' long press picks them) and opens their menu.
     */
    private fun loadRowRightKeys(bean: ConversationBean) {
        val frameBean = BaseFrameBean()
        frameBean.id = bean.targetId
        frameBean.name = bean.sessionName
        frameBean.sessionType = bean.sessionType
        frameBean.orgManageType = bean.orgManageType
        frameBean.setIsTop(bean.isTop)
        RightKeyListNewWork.getNEWFlowRightKeyList("", rightKeyFlowId(bean.sessionType, bean.orgManageType), CoreConstant.RightKeyTypes.duihua,
            "1", CoreConstant.RightKeyTypes.duihuaFrameType,
            RightKeyListCallback(this, bean.targetId ?: "", frameBean, bean.sessionName ?: "", bean.sessionType ?: ""))
    }

    private fun openConversation(bean: ConversationBean) {
        if (bean.itemType == 1 || TextUtils.isEmpty(bean.targetId)) {
            metaItemClick(bean)
            return
        }
        ARouterUtils.getIMARouter().goConversationActivity(bean.sessionType, bean.targetId, bean.sessionName)
    }

    /** A meta row expands or collapses the members loaded under it. */
    fun metaItemClick(bean: ConversationBean) {
        bean.isExpend = !bean.isExpend
        val children = metaConversationList.filter { TextUtils.equals(it.parentName, bean.infinitudeName) }
        if (bean.isExpend) {
            val index = conversationList.indexOf(bean)
            children.filter { !conversationList.contains(it) }.let { conversationList.addAll(index + 1, it) }
        } else {
            conversationList.removeAll(children)
        }
        headerAndFooterWrapper?.notifyDataSetChanged()
    }

    override fun onUIEvent(event: UIEvent) {
        super.onUIEvent(event)
        when (event.event) {
            "event_update_conversation_list", "event_new_single_message" -> {
                // a single chat the server's rows have not described yet (isYes, which the list reads): ask for them
                if (isMain && CmeIM.getSingleConversationListData().any { it.isYes == null }) mPresenter.getNetConversationList()
                mPresenter.getLocalConversationList()
            }
            "event_get_conversation_message", "event_new_group_message", "event_delete_conversation_and_message", "event_sticky_or_unsticky_conv",
            "event_quit_group", "event_operate_conv_result" -> mPresenter.getLocalConversationList()
            UIEvent.EVENT_CREATE_CIRCLE -> if (canCreateCircle) ARouterUtils.getIMARouter().goCreateGroupActivity()
        }
    }

    // <editor-fold desc="views">
    override fun onGetConversationList(mDatas: List<ConversationBean>) {
        swipeRefreshLayout?.isRefreshing = false
        conversationList.clear()
        conversationList.addAll(mDatas)
        mPresenter.sortConversation() // pinned first, then newest
        // the list's search ("OrgGroupdata") looks through what the list shows
        CmeIM.ConversationList = ArrayList(mDatas)
        singleConversationList = mDatas.filter { TextUtils.equals(it.sessionType, "3") }.toMutableList()
        allgroupconversationlist.clear()
        allgroupconversationlist.addAll(mDatas.filter { TextUtils.equals(it.sessionType, "5") })
        // the user's groups: a message of one rings when its chat is closed (SocketPushUtils); search and contacts read them too
        if (isMain) {
            ConversationListData.groupIdList.clear()
            allgroupconversationlist.mapNotNullTo(ConversationListData.groupIdList) { it.targetId }
        }
        mMaplist.clear()
        for (bean in mDatas) {
            val key = bean.orgManageType ?: continue
            mMaplist.getOrPut(key) { ArrayList() }.add(bean)
        }
        headerAndFooterWrapper?.notifyDataSetChanged()
        // the main screen's first tab shows the unread count of the list
        UIEvent("event_update_main_unread_count").setMessage("0").post()
    }

    override fun onGetCreateCirclePermission(flag: Boolean) {
        canCreateCircle = flag
    }

    override fun onGetFirstGroupRightKey(list: List<RightHandButtonBean>) {
        rightKeyList.clear()
        rightKeyList.addAll(list)
    }

    override fun exitGroupSuccess(groupId: String) {
        mPresenter.getLocalConversationList()
    }

    override fun onGetConvHeaderData(headerDatas: List<ConvHeaderBean>) {
        setFloors("convHeader", headerDatas.map {
            BaseFrameBean().apply { name = it.name; url = it.url; icon = it.imagePath; code = it.groupType }
        })
    }

    override fun onGetNewEmail(newInboxEmailBeans: List<NewInboxEmailBean>) {
        // one floor per period (today, this week, earlier) with its unread mails
        setFloors("email", newInboxEmailBeans.map { period ->
            BaseFrameBean().apply {
                name = period.title
                unReadNum = period.listBeanList?.count { it.isRead == 0 } ?: 0
            }
        })
    }

    override fun getGetConversationListSync(): MutableList<ConversationBean> = conversationList

    override fun notifyPageData() {
        headerAndFooterWrapper?.notifyDataSetChanged()
    }

    override fun onSceneAndBusinessConfigList(list: List<ConversationBean>) {
        // the floors' badges read these rows by their circle type
        for (bean in list) {
            val key = bean.orgManageType ?: continue
            val rows = mMaplist.getOrPut(key) { ArrayList() }
            rows.removeAll { TextUtils.equals(it.targetId, bean.targetId) }
            rows.add(bean)
        }
        headerAndFooterWrapper?.notifyDataSetChanged()
    }

    override fun onGetConvHeadData(mList: List<MyTopMenuBean>) {
        // the chosen entries of the top menu are this page's floors
        setFloors("convHead", mList.filter { !it.isTitle && it.isSelect && it.isShow }.map {
            BaseFrameBean().apply {
                id = it.id; name = it.name; appId = it.appId; flowId = it.flowId; url = it.url
                code = it.platformSource; orgManageType = it.groupType
            }
        })
    }

    override fun onSaveGroupSuccess(entry: MyTopMenuBean, groupId: String) {
        getTopMenuData()
    }

    override fun onDelGroupSuccess(entry: MyTopMenuBean) {
        getTopMenuData()
    }

    override fun onGetOrganizationList(list: List<FrameworkContentBean>?) {
        setFloors("org", (list ?: return).map {
            BaseFrameBean().apply { id = it.id; name = it.name; appId = it.appId; url = it.funUrl; code = it.circleCode }
        })
    }

    /** Replaces the floors one source gave (kept apart by their floorType) and shows them. */
    private fun setFloors(source: String, beans: List<BaseFrameBean>) {
        floorResultList.removeAll { TextUtils.equals(it.floorType, source) }
        beans.forEach { it.floorType = source }
        floorResultList.addAll(beans)
        floorAdapter?.notifyDataSetChanged()
    }

    override fun onSaveGroupSuccessBySubmit() {
        getTopMenuData()
    }
    // </editor-fold>

    /** Reloads the floors (conversation groups) shown above the list. */
    fun getTopMenuData() {
        convHeadDataPresenter?.getMyNewTopData(CoreLib.getCurrentUserId())
    }

    /** Product-authorisation floors: loads the conversations of the given floor. */
    fun requestCpsqUrl(id: String, position: Int) {
        mPresenter.getsceneAndBusinessConfig(id)
    }

    /** Adds a floor item chosen from the top menu. */
    fun waizhanAdd(menuBean: MyTopMenuBean) {
        getTopMenuData()
    }

    /** Opens the list of one floor, passing its right-key entries on. */
    fun turntoNextAct(framBean: BaseFrameBean, groupId: String?, title: String?, sessionType: String?, frameList: List<FlowRightItemBean>?) {
        if (TextUtils.isEmpty(groupId)) return
        if (TextUtils.equals(sessionType, "3") || TextUtils.equals(sessionType, "5")) {
            ARouterUtils.getIMARouter().goConversationActivity(sessionType, groupId, title)
        } else {
            ARouterUtils.getIMARouter().goGroupConvListActivity(framBean.orgManageType)
        }
    }

    /** Shows the right-key buttons loaded into rightKeyList for a conversation. */
    fun showNewRightPopupWindow(activity: Activity, fragmentManager: FragmentManager, isMain: Boolean, groupId: String, groupName: String,
                                sessionType: String, code: String) {
        mgroupId = groupId
        msessionType = sessionType
        mgroupName = groupName
        mduihuaFrom = code
        showRightKeyDialog(activity)
    }

    /** Lists the right-key buttons; a tap runs the button's action. */
    private fun showRightKeyDialog(activity: Activity) {
        showRightKeyMenu(activity, ArrayList(rightKeyList), mgroupId, mgroupName, msessionType, mduihuaFrom)
    }

    /** Like the other main tabs: the search source and right keys follow the tab shown. */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            RightKeyClickUtils.fragmentTypes = CoreConstant.RightKeyTypes.duihua
            CoreConstant.searchFrom = "1"
        }
    }

    /** The host screen asks first; false means the fragment did not consume the back press. */
    fun onBackPressed(): Boolean = false

    /** Unread messages of all conversations whose tips are on. */
    fun getUnReadCount(): Int = CmeIM.getUnReadMessageCount(0)

    /** Unread messages of the group conversations whose tips are on. */
    fun getGroupUnReadCount(): Int = CmeIM.getUnReadMessageCount(1)

    fun dispatchTouchEvent(ev: MotionEvent) {
    }

    // <editor-fold desc="IIMRightDialogService">
    override fun init(context: Context?) {
    }

    override fun showRightDialog(view: View, fragmentManager: FragmentManager) {
        if (CoreLib.activityList != null && CoreLib.activityList.size > 0) {
            showRightKeyDialog(CoreLib.activityList[CoreLib.activityList.size - 1])
        }
    }

    override fun goConvPullActivity(activity: Activity, id: String, convReplyId: String) {
        ARouterUtils.getIMARouter().goConversationActivity("5", id, "")
    }

    override fun onLeftDialogOtherItemClick(currentDate: TopRightContentBean) {
    }

    /** The work tab's left list: one entry per button of its flow, filled in when the buttons arrive. */
    override fun getWorkLeftList(): ArrayList<TopRightContentBean> {
        val leftList = ArrayList<TopRightContentBean>()
        val service = RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService") as IWorkRightKeyDialogService?
        service?.getFlowRightKey(CoreConstant.RightKeyTypes.workLeftFLowId, "", "", WorkLeftCallback(leftList))
        return leftList
    }
    // </editor-fold>

    companion object {
        private const val KEY_IS_MAIN = "isMain"
        private const val KEY_TYPE = "type"
        private const val KEY_ORG_MANAGER_TYPE = "orgManagerType"

        /** The right-key flow of a chat: a single chat's, or a group's by its circle type. */
        fun rightKeyFlowId(sessionType: String?, orgManageType: String?): String = when {
            TextUtils.equals(sessionType, "3") -> CoreConstant.RightKeyTypes.singleChatRightFlowId
            TextUtils.equals(orgManageType, "manageCircle") -> CoreConstant.RightKeyTypes.groupChatRightListFlowId_manage
            TextUtils.equals(orgManageType, "tempCircle") -> CoreConstant.RightKeyTypes.groupChatRightListFlowId_temp
            else -> CoreConstant.RightKeyTypes.groupChatRightListFlowId
        }

        /** Lists a chat's right-key buttons; a tap runs the button's action on that chat. */
        fun showRightKeyMenu(activity: Activity, buttons: List<RightHandButtonBean>, groupId: String, groupName: String, sessionType: String,
                             duihuaFrom: String) {
            if (buttons.isEmpty()) return
            val names = buttons.map { it.buttonName ?: "" }.toTypedArray()
            AlertDialog.Builder(activity).setItems(names) { _, which ->
                val button = buttons[which]
                val params = HashMap<String, Any>()
                params["groupId"] = groupId
                params["sessionType"] = sessionType
                RightKeyClickUtils.dealRightKeyClick(activity, button.describes, button.redirectUrl, button.buttonName, groupId, groupName,
                    null, sessionType, null, button, params, "", duihuaFrom)
            }.show()
        }

        @JvmStatic
        @JvmOverloads
        fun newFragment(isMain: Boolean, type: Int = 0, orgManagerType: String? = null): ConversationListFragment {
            val fragment = ConversationListFragment()
            val bundle = Bundle()
            bundle.putBoolean(KEY_IS_MAIN, isMain)
            bundle.putInt(KEY_TYPE, type)
            bundle.putString(KEY_ORG_MANAGER_TYPE, orgManagerType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
