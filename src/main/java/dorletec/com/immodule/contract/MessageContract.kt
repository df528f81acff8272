/*
 * Defines the two-sided contract for a message screen. The presenter side takes requests such as
 * loading local or network conversation lists, reordering them, pinning, unpinning, deleting, and
 * fetching scene and business config. The view side receives the results through its callback
 * methods. The view also returns its own local conversation list through a synchronous getter,
 * which its comment says belongs on a background thread.
 */
package dorletec.com.immodule.contract

import dorletec.com.immodule.bean.ConversationBean
import dorletec.com.immodule.email.bean.NewInboxEmailBean

import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.db.ConvHeaderBean
import com.zenvatra.coreuimodule.base.mvp.BaseContract

/**
 * 消息界面接口
 */
interface MessageContract {

    /**
     * Extends BaseContract.BaseView. Most members are result callbacks, and notifyPageData only
     * signals that the page changed.
     */
    interface IMessageView : BaseContract.BaseView {


        //获取到会话列表
        fun onGetConversationList(mDatas: List<ConversationBean>)

        //获取到可创建圈子权限
        fun onGetCreateCirclePermission(flag: Boolean)

        //获取到首个群组的右侧按钮
        fun onGetFirstGroupRightKey(list: List<RightHandButtonBean>)

        //退出群聊成功
        fun exitGroupSuccess(groupId:String)

        //获取到会话头部数据
        fun onGetConvHeaderData( headerDatas: List<ConvHeaderBean>)

        //获取到收件箱的新邮件
        fun onGetNewEmail(newInboxEmailBeans: List<NewInboxEmailBean>)

        // 获取本地会话，放在子线程里
        fun getGetConversationListSync(): MutableList<ConversationBean>
        //通知页面有更新了
        fun notifyPageData();

        //获取到了scene，business字段
        fun onSceneAndBusinessConfigList(list: List<ConversationBean>)

    }

    /**
     * The pin and unpin calls take both a list position and a uniqueId, while delete takes only a
     * targetId.
     */
    interface IMessagePresenter {

        //获取本地会话列表
        fun getLocalConversationList()

        //获取网络会话列表
        fun getNetConversationList()

        //会话列表重排序
        fun sortConversation()

        //置顶
        fun stickyConversation( position:Int, uniqueId: String)

        //取消置顶
        fun unStickyConversation( position:Int, uniqueId: String)

        //删除会话
        fun deleteConversation( targetId:String)

        //获取组织圈的scene，business字段
        fun getsceneAndBusinessConfig(types:String)



    }

}
