/*
 * Loads and changes the conversation list shown by one message screen, fetches group and circle
 * member lists and inbox email groups, and hands each result to the attached IMessageView. Local
 * conversation reads run on an io thread and deliver on the Android main thread. Network calls are
 * wrapped in the view's bind() transformer before they are subscribed. Sorting, pinning and draft
 * or member-count updates all work directly on the list returned by getGetConversationListSync(),
 * so the view's list is the shared state. After an in-place change, the view must be told to
 * redraw: some methods here do that through notifyPageData(), and sortConversation leaves it to
 * the caller.
 */
package dorletec.com.immodule.presenter

import android.text.TextUtils
import dorletec.com.immodule.CmeIM
import dorletec.com.immodule.bean.ConversationBean
import dorletec.com.immodule.bean.IntelligentBean
import dorletec.com.immodule.contract.MessageContract
import dorletec.com.immodule.email.bean.EmailFromDateBean
import dorletec.com.immodule.email.bean.EmailSwitchBean
import dorletec.com.immodule.email.bean.NewInboxEmailBean
import dorletec.com.immodule.http.IMHttpUtils
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.db.GroupMemberBean
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.GsonUtils
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.corelib.utils.NetworkUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func2
import rx.schedulers.Schedulers
import java.util.Collections

/**
 * The constructor's type picks which conversation set both local loaders read: 1, 2, 3 and 4 map
 * to four CmeIM queries, and any other value falls back to the same query as 3. Some methods guard
 * mView against null and others dereference it directly.
 */
class MessagePresenter(private val type: Int) : RxPresenter<MessageContract.IMessageView>(), MessageContract.IMessagePresenter {
    /**
     * 获取会话列表 - 本地即刻返回，并且更新
     */
    override fun getLocalConversationList() {
        // The local query runs once per subscription on Schedulers.io(), emits a single list
        // (possibly null) and completes, so the view receives at most one callback per call.
        val subscribe = Observable.create(Observable.OnSubscribe<List<ConversationBean>?> { subscriber ->
            val list: List<ConversationBean>? = when (type) {
                // 1 calls getSingleConversationListData, 2 calls getAllGroupConversationListData,
                // 3 calls getGroupAndSingleConversation and 4 calls getAllGroupConversation; for
                // example, a presenter built with type 7 behaves like type 3.
                1 -> CmeIM.getSingleConversationListData()
                2 -> CmeIM.getAllGroupConversationListData()
                3 -> CmeIM.getGroupAndSingleConversation()
                4 -> CmeIM.getAllGroupConversation()
                else -> CmeIM.getGroupAndSingleConversation()
            }
            // A null result is still emitted; the subscriber below drops it rather than the
            // source.
            subscriber.onNext(list)
            subscriber.onCompleted()

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // Results pass through the view's bind() transformer before subscribing, and are observed
        // on the main thread so the view callback can touch UI.
        subscribe.compose(mView?.bind())
                .subscribe(object : MySubscribe<List<ConversationBean>>() {
                    override fun onNext(conversationBeenList: List<ConversationBean>?) {
                        LogUtils.d("会话列表", "获取本地数据并更新会话列表")
                        // When the query returns null, the view is not called and keeps whatever
                        // list it already shows.
                        if (conversationBeenList != null) {
                            mView?.onGetConversationList(conversationBeenList)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        e?.printStackTrace()
                    }
                })
    }

    fun getZipLocalConversationList() {
        // zip waits for one item from each source and pairs them, so the combined list is produced
        // only after both local queries have emitted.
        val connect = Observable.zip(Observable.create(Observable.OnSubscribe<List<ConversationBean>?> {
            subscriber ->
            val list: List<ConversationBean>? = when (type) {
                1 -> CmeIM.getSingleConversationListData()
                2 -> CmeIM.getAllGroupConversationListData()
                3 -> CmeIM.getGroupAndSingleConversation()
                4 -> CmeIM.getAllGroupConversation()
                else -> CmeIM.getGroupAndSingleConversation()
            }

            subscriber.onNext(list)
            subscriber.onCompleted()

        }), Observable.create(Observable.OnSubscribe<List<ConversationBean>?> {
            // This second source always reads the single-conversation list, whatever type was
            // given to the constructor.
            subscriber ->
            subscriber.onNext(CmeIM.getSingleConversationListData())
            subscriber.onCompleted()

        }), object : Func2<List<ConversationBean>?, List<ConversationBean>?, List<List<ConversationBean>?>> {
            // The pair is kept in order: index 0 holds the type-selected list and index 1 holds
            // the single-conversation list; either entry may be null.
            override fun call(t1: List<ConversationBean>?, t2: List<ConversationBean>?): List<List<ConversationBean>?> {
                val conversationList = ArrayList<List<ConversationBean>?>()
                conversationList.add(t1)
                conversationList.add(t2)

                return conversationList
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        connect.compose(mView?.bind())
                .subscribe(object : MySubscribe<List<List<ConversationBean>?>>() {
                    override fun onNext(t: List<List<ConversationBean>?>) {

                    }
                })

    }

    override fun getNetConversationList() {
        // Only asks the conversation manager to fetch; this method itself makes no view callback.
        CmeIM.getInstance().conversationManager.getNetConversationList()
    }

    override fun stickyConversation(position: Int, uniqueId: String) {
        if (null != mView) {
            // position indexes the view's current list and must be in range, or the lookup throws;
            // the bean there supplies only the sessionType, while uniqueId comes from the caller.
            // The pin is recorded both in the conversation manager and through
            // CmeIM.setGroupTop(true).
            val conversationBean = mView.getGetConversationListSync()[position]
            CmeIM.getInstance().conversationManager.stickyConversation(uniqueId, conversationBean.sessionType)
            CmeIM.setGroupTop(uniqueId, true)
        }
    }

    override fun unStickyConversation(position: Int, uniqueId: String) {
        if (null != mView) {
            // Mirror of stickyConversation: the same position lookup, then the pin is cleared in
            // both places, with setGroupTop(false).
            val conversationBean = mView.getGetConversationListSync().get(position)
            CmeIM.getInstance().conversationManager.unStickyConversation(uniqueId, conversationBean.sessionType)
            CmeIM.setGroupTop(uniqueId, false)
        }

    }

    override fun deleteConversation(targetId: String) {
        // An empty or null id is ignored, so nothing is deleted.
        if (TextUtils.isEmpty(targetId)) return
        CmeIM.getInstance().conversationManager.deleteConversationAndMessage(targetId)
    }

    override fun sortConversation() {
        if (null != mView) {
            // Sorts the view's list in place and does not refresh the view, so a caller must call
            // notifyPageData afterwards to redraw.
            Collections.sort(mView.getGetConversationListSync(), object : Comparator<ConversationBean> {
                override fun compare(o1: ConversationBean, o2: ConversationBean): Int {
                    //时间排序，至少有一个是消息置顶的情况下：
                    //1.o1和o2都是置顶会话，则 根据会话时间排序.
                    // o1置顶会话，o2非置顶会话，置顶永远在前，返回负数
                    // o1非置顶会话，o2置顶会话，则位置要相反，o2要放在前面，则会话列表返回正数
                    return when {
                        // A pinned o1 goes before an unpinned o2. If both are pinned, the newer
                        // goes first: times 200 vs 100 give -1, 100 vs 200 give 1 through
                        // compareTo, and equal times give 0.
                        o1.isTop -> if (!o2.isTop) {
                            -1
                        } else if (o1.createTime - o2.createTime > 0) {
                            -1
                        } else {
                            o2.createTime.compareTo(o1.createTime)
                        }

                        // Only o2 is pinned, so it moves ahead. When neither is pinned, the list
                        // is by createTime descending, e.g. 300 sorts before 100.
                        o2.isTop -> 1

                        else -> o2.createTime.compareTo(o1.createTime)
                    }
                }
            })
        }
    }

    /**
     * 在页面的会话列表中找到对应的会话bean，更新其草稿并刷新页面
     */
    fun updateConvDraft(targetId: String, draft: String) {
        if (TextUtils.isEmpty(targetId)) return
        // Only the first bean whose targetId matches gets the draft. If none matches, nothing
        // changes, but the page is still refreshed and the event is still posted.
        for (bean in mView.getGetConversationListSync()) {
            if (TextUtils.equals(targetId, bean.targetId)) {
                bean.draft = draft
                break
            }
        }
        mView.notifyPageData()
        // Broadcasts a scene-update UI event after every non-empty-id draft change, for listeners
        // outside this screen.
        UIEvent("event_conversation_scene_update").post()

    }

    fun updateConversationGroupNumber(targetId: String, groupNum: Int) {
        if (TextUtils.isEmpty(targetId)) return
        // Counts of zero or less are ignored, so an existing member count is never overwritten
        // with 0 or a negative value.
        if (groupNum <= 0) return
        var index = -1
        if (mView.getGetConversationListSync().isNotEmpty()) {
            for (i in 0 until mView.getGetConversationListSync().size) {
                // The scan stops at the first match, so with duplicate targetIds only the earliest
                // entry is updated.
                if (TextUtils.equals(mView.getGetConversationListSync()[i].targetId, targetId)) {
                    index = i
                    break
                }
            }
            if (index != -1 && null != mView) {
                mView.getGetConversationListSync()[index].groupMemberCount = groupNum
                mView.notifyPageData()
            }
        }
    }

    /**
     * 退出群组
     * @param groupId
     */
    fun quitGroup(groupId: String) {
        // Sends the exit request for the group. On success the view is told through
        // exitGroupSuccess and is not asked here to hide progress; on failure or error it hides
        // progress and shows the message.
        val quitGroupObservable = IMHttpUtils.exitGroup(groupId)
        val connect = quitGroupObservable.compose(mView.bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The first Action1 handles the response and the second handles a thrown error, so every
        // outcome reaches the view.
        connect.subscribe(Action1 { baseModule ->
            if (baseModule.isSuccess) {
                mView.exitGroupSuccess(groupId)
            } else {
                mView.hideProgress()
                mView.showError(baseModule.message)
            }
        }, Action1 { throwable ->
            mView.hideProgress()
            mView.showError(throwable.message)

        })
    }

    fun getFirstGroupRightKey(groupId: String, types: String) {
        // Requests the group's top buttons with the fixed arguments "1" and "" plus the caller's
        // types; a non-null module's data is passed on unchecked, even when the request is not
        // successful.
        val connect = CommonHttpUtils.getTopAppButton(groupId, "1", "", types)
        connect.compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    override fun onNext(baseModule: BaseModule<List<RightHandButtonBean>>?) {
                        if (null != baseModule) {
                            mView.onGetFirstGroupRightKey(baseModule.data)
                        }
                    }
                })
    }

    override fun getsceneAndBusinessConfig(types: String) {

    }

    fun getNewInboxList(types: String, email: String, keyword: String) {
        // Step one fetches the list of email switch entries; the inbox request in step two runs
        // only after a successful, non-empty answer, otherwise the view hears nothing.
        val connect = IMHttpUtils.getEmailSwitchList("")
        connect.compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<List<EmailSwitchBean>>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(listBaseModule: BaseModule<List<EmailSwitchBean>>) {
                        if (listBaseModule.isSuccess) {
                            val switchBeanList = listBaseModule.data
                            if (null != switchBeanList && !switchBeanList.isEmpty()) {
                                val emailList = ArrayList<String>()
                                for (beanSwitch in switchBeanList) {
                                    emailList.add(beanSwitch.emailSite)
                                }
                                // The stored current address is kept only if it is still in the
                                // fetched list; otherwise the first listed address becomes
                                // current. Either way it is written back before the inbox request
                                // uses it.
                                var currentEmialAdress: String = SharedPreferencesUtil.getInstance().get("currentEmailAdress")
                                if (currentEmialAdress.isNotEmpty() && emailList.contains(currentEmialAdress)) {
                                    //有邮箱，则保存，并设置 查看的邮箱 为 current保存的
                                    SharedPreferencesUtil.getInstance().put("currentEmailAdress", currentEmialAdress)
                                } else {
                                    //如果缓存中没有，则取列表中的第一个邮箱
                                    currentEmialAdress = emailList[0]
                                    SharedPreferencesUtil.getInstance().put("currentEmailAdress", currentEmialAdress)
                                }
                                IMHttpUtils.getEmailFromDateList(types, currentEmialAdress, keyword)
                                        .compose(mView.bind())
                                        .subscribe(object : MySubscribe<BaseModule<EmailFromDateBean>>() {
                                            override fun onNext(t: BaseModule<EmailFromDateBean>) {
                                                // Always builds exactly three groups in a fixed
                                                // order, today, within a week, and earlier, even
                                                // when a group has no mails, so the view can rely on
                                                // three entries.
                                                val emailList = ArrayList<NewInboxEmailBean>()
                                                var isUnRead = false
                                                if (t.isSuccess) {
                                                    // A successful response is assumed to carry data; a
                                                    // null body makes the !! throw.
                                                    val beanData = t.data!!
                                                    //构造三个集合，时间段，对应的时间
                                                    val dayTime = NewInboxEmailBean("今天", beanData.day)
                                                    //一天内的邮件列表，如果一天内有未读的，则一天内就是未读的，默认为已读：true
                                                    if (null != beanData.dayData && beanData.dayData.size > 0) {
                                                        dayTime.listBeanList = beanData.dayData
                                                        //封装完列表数据，之后，设置封装数据要保留的状态
                                                        for (bean in beanData.dayData) {
                                                            if (0 == bean.isRead) {
                                                                isUnRead = true
                                                                break
                                                            }
                                                        }
                                                        dayTime.isRead = !isUnRead
                                                    } else {
                                                        dayTime.isRead = true
                                                    }
                                                    emailList.add(dayTime)

                                                    val weekTime = NewInboxEmailBean("一周内", beanData.week)
                                                    if (null != beanData.weekData && beanData.weekData.size > 0) {
                                                        weekTime.listBeanList = beanData.weekData
                                                        // The flag is shared with the previous group, so it
                                                        // must be reset here; without the reset, an unread
                                                        // mail today would also mark this week's group
                                                        // unread.
                                                        isUnRead = false
                                                        for (bean in beanData.weekData) {
                                                            if (0 == bean.isRead) {
                                                                isUnRead = true
                                                                break
                                                            }
                                                        }
                                                        weekTime.isRead = !isUnRead
                                                    } else {
                                                        weekTime.isRead = true
                                                    }
                                                    emailList.add(weekTime)

                                                    // The earlier group takes its time label from
                                                    // beanData.old and its mails from beforeData.
                                                    val beforeTime = NewInboxEmailBean("更早", beanData.old)
                                                    if (null != beanData.beforeData && beanData.beforeData.size > 0) {
                                                        beforeTime.listBeanList = beanData.beforeData
                                                        // Same reset as for the week group, for the same
                                                        // reason.
                                                        isUnRead = false
                                                        for (bean in beanData.beforeData) {
                                                            if (0 == bean.isRead) {
                                                                isUnRead = true
                                                                break
                                                            }
                                                        }
                                                        beforeTime.isRead = !isUnRead
                                                    } else {
                                                        beforeTime.isRead = true
                                                    }
                                                    emailList.add(beforeTime)

                                                    // Only a successful response reaches the view; an
                                                    // unsuccessful one leaves the list as it was.
                                                    mView.onGetNewEmail(emailList)
                                                }
                                            }

                                        })
                            }
                        }
                    }
                })
    }

    /**
     * A callback that receives member rows already wrapped as ConversationBean items.
     */
    interface CircleMemberListener {
        fun getCircleMemberList(resultList: ArrayList<ConversationBean>)
    }

    fun checkCreateCirclePermission() {

    }

    fun getCircleMemberList(groupId: String, parentId: String, listener: CircleMemberListener) {
        // The cache key joins the ids around a fixed word; for example, groupId "g1" and parentId
        // "p2" give "g1getCircleMemberListp2".
        val s: String = SharedPreferencesUtil.getInstance().get(groupId + "getCircleMemberList" + parentId)
        // When offline and a cache exists, the cached rows are delivered at once. The request
        // below is still made, so the listener can be called a second time.
        if (!TextUtils.isEmpty(s) && !NetworkUtils.isConnected(CoreLib.getContext())) {
            var list: ArrayList<ConversationBean> = GsonUtils.parseJsonArrayWithGson(s, ConversationBean::class.java)
            listener.getCircleMemberList(list)
        }
        val subscribe = CommonHttpUtils.getGroupMemberList(groupId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<List<GroupMemberBean>>>() {
                    override fun onNext(listBaseModule: BaseModule<List<GroupMemberBean>>) {
                        if (listBaseModule.isSuccess) {
                            // A successful response is assumed to carry data; a null body makes
                            // the !! throw.
                            val list = listBaseModule.data!!
                            val list2 = ArrayList<ConversationBean>()
                            for (bean in list) {
                                // Each member becomes one row with itemType 2, the parentId stored
                                // in parentName and the userId as sessionName. infinitudeName gets
                                // a fresh uuid on every fetch, so rows differ between fetches.
                                val bean1 = ConversationBean()
                                bean1.parentName = parentId
                                bean1.groupMemberBean = bean
                                bean1.itemType = 2
                                bean1.sessionName = bean.userId
                                bean1.infinitudeName = StringUtils.uuid()
                                list2.add(bean1)
                            }
                            // The fresh list replaces the cached JSON under the same key before
                            // the listener is called.
                            SharedPreferencesUtil.getInstance().saveJson(groupId + "getCircleMemberList" + parentId, list2)
                            listener.getCircleMemberList(list2)
                        } else {
                            // An unsuccessful response falls back to the cache, or to an empty
                            // list, so the listener is always answered.
                            val s: String = SharedPreferencesUtil.getInstance().get(groupId + "getCircleMemberList" + parentId)
                            if (!TextUtils.isEmpty(s)) {
                                var list: ArrayList<ConversationBean> = GsonUtils.parseJsonArrayWithGson(s, ConversationBean::class.java)
                                listener.getCircleMemberList(list)
                            } else {
                                listener.getCircleMemberList(ArrayList<ConversationBean>())
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // An error takes the same fallback as an unsuccessful response: cached
                        // rows if present, else an empty list.
                        val s: String = SharedPreferencesUtil.getInstance().get(groupId + "getCircleMemberList" + parentId)
                        if (!TextUtils.isEmpty(s)) {
                            var list: ArrayList<ConversationBean> = GsonUtils.parseJsonArrayWithGson(s, ConversationBean::class.java)
                            listener.getCircleMemberList(list)
                        } else {
                            listener.getCircleMemberList(ArrayList<ConversationBean>())
                        }
                    }
                })
    }

    interface IntelligentMemberListener {
        fun getIntelligentList(intelligentList: ArrayList<ConversationBean>)
    }

    fun getIntelligentList(intelligentListener: IntelligentMemberListener) {
        val connect = IMHttpUtils.getIntelligentList()
        connect.compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<List<IntelligentBean>>>() {
                    override fun onNext(listModule: BaseModule<List<IntelligentBean>>?) {
                        // A null module makes the !! throw; an unsuccessful one yields an empty
                        // list.
                        if (listModule?.isSuccess!!) {
                            val data = listModule.data
                            val list = ArrayList<ConversationBean>()
                            for (bean in data) {
                                var conv = ConversationBean()
                                conv.targetId = bean.userId
                                conv.sessionName = bean.trueName
                                // Every row gets the same fixed sessionType "3", parentId
                                // "intelligent" and itemType 1000, with userId as both targetId
                                // and friendId.
                                conv.sessionType = "3"
                                conv.friendId = bean.userId
                                conv.parentId = "intelligent"
                                conv.itemType = 1000
                                list.add(conv)
                            }
                            intelligentListener.getIntelligentList(list)
                        } else {
                            intelligentListener.getIntelligentList(ArrayList<ConversationBean>())
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // On error the listener still gets an empty list, so callers never wait
                        // without an answer.
                        intelligentListener.getIntelligentList(ArrayList())
                    }
                })

    }


}
