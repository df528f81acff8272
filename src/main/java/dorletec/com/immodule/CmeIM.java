/*
 * Static facade for the IM module. init records the socket URL and, in the app's main process
 * only, keeps the context, initialises CmeIMClient and creates the ChatDbManager that most
 * persistence methods delegate to. Socket requests forward to the WebSocketHelper singleton, while
 * connecting and disconnecting start or stop IMMessageService. Many public static fields hold
 * shared session state, such as the current chat target, call beans, search data and connection
 * address, which other code reads and writes directly. A few methods combine data, for example
 * summing child unread counts into parent conversations or applying a message setting to both the
 * conversation row and the group setting.
 */
package dorletec.com.immodule;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.UserInfo;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.manager.ChatManager;
import dorletec.com.immodule.manager.ConversationManager;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.search.bean.SearchResultItemBean;
import dorletec.com.immodule.socket.WebSocketHelper;
import dorletec.com.immodule.socket.service.IMMessageService;
import dorletec.com.immodule.utils.ChatDbManager;
import dorletec.com.immodule.utils.SystemUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.neovisionaries.ws.client.WebSocket;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 主要作用：
 *  * 0. init数据库
 *  * 1. 保存数据库相关的操作
 */
public class CmeIM {

    /**
     * Set only by init in the main process, so getmContext returns null before init and in any
     * other process.
     */
    private static Context mContext;

    public static List<ConversationBean> tempModuleList;

    /**
     * Collections.synchronizedList locks on the list for each single call, but iterating it
     * requires holding the list's lock by hand.
     */
    public static List<CmeVoipBean> CmeVoipBeanHashMap = Collections.synchronizedList(new ArrayList<CmeVoipBean>());
    public static ArrayList<String> canelBeanHashMap = new ArrayList<>();

    public static CmeVoipBean mroomBean;
    public static CmeVoipBean nowBean;
    public static int CmeVoipCode = -1;

    public static int equipment = 0;
    public static int misvideo = 0;

    public static int easyfloatcode = 0;

    public static boolean isPhone = false;

    public static HashMap<String, ArrayList<BaseFrameBean>> mnewmap = new HashMap<>();
    public static HashMap<String, ArrayList<BaseFrameBean>> friendmap = new HashMap<>();

    public static String type_voice = "0";

    public static String mfriendId="";
    public static String mroomId="";
    public static String mroomNum;

    public static String msearchkeyWord = "";
    public static String keyWord;
    public static ArrayList<String> mdata = new ArrayList<>();

    public static ArrayList<BaseFrameBean> floorResultList = new ArrayList<>();
    public static List<SearchResultItemBean> resultalldata;

    public static List<ChatMessageBean> notNetMessage = new ArrayList<>();

    /**
     * IM的数据库管理类
     */
    public static ChatDbManager chatDbManager;

    /*********************************** 共享数据对象 *************************************/
    public static int PORT = 19756;
    public static String mip = "";
    public static String mport = "";
    public static String wifiname = "";
    /**
     * Assigned by init only in the main process, whereas CoreLib.BASE_SOCKET_URL is set in every
     * process that calls init.
     */
    public static String mConnectUrl;
    public static File mfile = null;
    public static List<ConversationBean> ConversationList;
    public static List<ChatMessageBean> picMessageList;//房间内所有图片消息
    public static List<RightKeyCircleBean> metaCircleList;
    /**
     * 当前聊天会话ID（接收者ID）
     */
    public static String chatTargetId = "";

    /**
     * 当前聊天者名称
     */
    public static String chatTargetName;

    /**
     * 初始化IM
     *
     * @param application
     */
    public static void init(Context application, String url) {
        // A null context throws IllegalArgumentException. Any non-null context sets the global
        // socket URL first, before the process check.
        if (application != null) {
            CoreLib.BASE_SOCKET_URL = url;

            // Comparing the running process name with the package name restricts setup to the
            // default process. In a process named like "<package>:remote", mContext, mConnectUrl
            // and chatDbManager stay unset.
            String curProcessName = SystemUtils.getCurProcessName(application);
            String packageName = application.getPackageName();
            if (curProcessName != null && packageName != null && packageName.equals(curProcessName)) {
                mContext = application;
                mConnectUrl = url;
                // CmeIMClient.init repeats the same process check, so its preferences helper is
                // ready exactly when chatDbManager is created here.
                CmeIMClient.init(application);
                // 持有数据库
                chatDbManager = new ChatDbManager();
            }
        } else {
            throw new IllegalArgumentException("Context异常");
        }
    }

    public static Context getmContext() {
        return mContext;
    }

    public static void setChatTargetId(String chatTargetId) {
        CmeIM.chatTargetId = chatTargetId;
    }

    /**
     * socket连接：断开并重新发起连接
     */
    public static void disconnectAndReconnect() {
        //连接服务
        if (CoreLib.getContext() != null && !CoreLib.backHome) {
            //启动IMMessageService服务
            Intent intent = new Intent(CoreLib.getContext(), IMMessageService.class);
            // This method itself only starts IMMessageService and sends no disconnect. It is
            // skipped when CoreLib has no context or CoreLib.backHome is true. Starting a service
            // that is already running delivers another start command to it rather than creating a
            // second instance.
            CoreLib.getContext().startService(intent);
        }
    }

    /**
     * socket连接：停止服务断开连接
     */
    public static void disconnect() {
        if (CoreLib.getContext() != null) {
            //停止IMMessageService服务
            Intent intent = new Intent(CoreLib.getContext(), IMMessageService.class);
            // stopService on a service that is not running has no effect, so calling disconnect
            // twice does no harm.
            CoreLib.getContext().stopService(intent);
        }
    }

    /**
     * ================================================todo WebSocketHelper方法 Begin==========================================================
     */

    /**
     * 断开请求（手动断开）
     */
    public static void requestDisConnect(String userId) {
        // Each socket method in this block forwards its arguments unchanged to the WebSocketHelper
        // singleton, with no checks of its own.
        WebSocketHelper.getInstance().requestDisConnect(userId);
    }

    /**
     * 直接发送数据包请求离线消息
     */
    public static void requestOfflineMessage(String userId, String login_flag) {
        WebSocketHelper.getInstance().requestOfflineMessage(userId, login_flag);
    }

    /**
     * 心跳机制
     */
    public static void hearBeat(WebSocket webSocket,String userId) {
        WebSocketHelper.getInstance().hearBeat( webSocket,userId);
    }

    /**
     * 获取历史消息
     *
     * @param timers 获取历史消息参数
     * @param flag
     */
    public static void getHistory(String timers, int qty, boolean flag) {
        WebSocketHelper.getInstance().getHistory(timers, qty, flag);
    }

    /**
     * 获取会话列表
     */
    public static void getConversationList() {
        WebSocketHelper.getInstance().getConversationList();
    }

    /**
     * 请求置顶
     *
     * @param targetId 发送者Id（会话Id）
     * @param isTop    是否置顶
     */
    public static void stickyConversation(String targetId, boolean isTop, String curSessionType) {
        WebSocketHelper.getInstance().stickyConversation(targetId, isTop, curSessionType);
    }

    /**
     * 删除会话
     *
     * @param targetId
     */
    public static void deleteConv(String targetId) {
        WebSocketHelper.getInstance().deleteConv(targetId);
    }

    /**
     * 删除消息或者撤回消息
     *
     * @param recall   是否是撤回
     * @param curMsgId 当前消息Id
     * @param targetId 接受者Id
     */
    public static void deleteOrReCallMessage(boolean recall, String curMsgId, String targetId, String sessionType, String sessionId,
                                        String getOuterState) {
        WebSocketHelper.getInstance().deleteOrReCallMessage(recall, curMsgId, targetId, sessionType, sessionId, getOuterState);
    }

    /**
     * 群聊
     * 发送消息
     *
     * @param targetId    目标Id
     * @param messageBody 消息体
     * @param operation   操作码
     * @param sessionType 会话类型
     */
    public static void sendGroupMessage(String targetId, String messageBody, int operation, String sessionType) {
        WebSocketHelper.getInstance().sendGroupMessage(targetId, messageBody, operation, sessionType);
    }

    /**
     * 单聊
     * 发送消息的入口
     *
     * @param targetId    目标Id
     * @param messageBody 消息体
     * @param operation   操作码
     * @param sessionType 会话类型
     */
    public static void sendSingleMessage(String targetId, String messageBody, int operation, String sessionType, String calculateType) {
        WebSocketHelper.getInstance().sendSingleMessage(targetId, messageBody, operation, sessionType, calculateType);
    }

    /**
     * 消息读流返回
     *
     * @param curMsgId 当前的消息Id
     */
    public static void sendVideoBackMessage(String curMsgId) {
        WebSocketHelper.getInstance().sendVideoBackMessage(curMsgId);
    }

    /**
     * ================================================todo WebSocketHelper方法 End==========================================================
     */


    /**
     * ===========================todo 数据库相关的操作 begin=========================================
     */

    /**
     * todo 更新当前会话的userNum
     *
     * @param curSessionId 当前的会话的Id
     * @param userNum
     */
    public static void updateConversationUserNum(String curSessionId, int userNum) {
        // Like the other persistence wrappers, this dereferences chatDbManager, which is null
        // until init has run in the main process; calling it earlier throws NullPointerException.
        chatDbManager.updateConversationUserNum(curSessionId, userNum);
    }

    /**
     * 更新消息
     *
     * @param mChatListBean
     */
    public static void updateMessage(ChatMessageBean mChatListBean) {
        chatDbManager.updateMessage(mChatListBean);
    }

    /**
     * todo 发出消息撤回成功，
     * 撤回直接写入数据库
     *
     * @param getMsgId
     */
    public static void reCallMessageSuccess(String getMsgId) {
        chatDbManager.reCallMessageSuccess(getMsgId);
    }

    /**
     * todo 保存历史消息
     *
     * @param mChatListBean 消息体
     * @param isWin
     */
    public static boolean saveMessage(ChatMessageBean mChatListBean, boolean isWin) {
        return chatDbManager.saveMessage(mChatListBean, isWin);
    }

    /**
     * 修改 ChatMessageBean 消息
     * */
    public static void updateMessageContent(ChatMessageBean message) {
        chatDbManager.updateMessageContent(message);
    }

    /**
     * 设置群聊置顶
     */
    public static void setGroupTop(String groupID, boolean isTop) {
        chatDbManager.setGroupTop(groupID, isTop);
    }

    /**
     * todo 保存或者修改会话列表，
     * 接收到消息后调用-后台数据
     *
     * @param conversationBean
     */
    public static void saveOrUpdateConversation(ConversationBean conversationBean) {
        saveOrUpdateConversation(conversationBean, false);
    }

    /**
     * todo 保存或者修改会话列表，
     * 接收到消息后调用-后台数据
     *
     * @param conversationBean              当前一个新的的会话消息列表
     * @param hasDiscussionConversationBean
     */
    public static void saveOrUpdateConversation(ConversationBean conversationBean, boolean hasDiscussionConversationBean) {
        chatDbManager.saveOrUpdateConversation(conversationBean);
    }

    /**
     * 保存所有的会话列表
     *
     * @param conversationBeans
     */
    public static void saveAllConversations(List<ConversationBean> conversationBeans) {
        chatDbManager.saveAllConversations(conversationBeans);
    }

    /**
     * todo 获取当前的会话
     *
     * @param curSessionId 获取当前一个会话
     * @return
     */
    public static ConversationBean getConversation(String curSessionId) {
        return chatDbManager.getConversation(curSessionId);
    }

    /**
     * 设置群组消息是否显示tip
     */
    public static void setGroupShowTip(String groupId, boolean isShow) {
        chatDbManager.setGroupShowTip(groupId, isShow);
    }

    /**
     * 获取群组消息是否显示tip
     */
    public static boolean getGroupIsShowTip(String groupId) {
        return chatDbManager.getGroupIsShowTip(groupId);
    }

    /**
     * 获取所有图片消息
     */
    public static List<ChatMessageBean> getPicMessage(String sid) {
        return chatDbManager.getPicMessage(sid);
    }

    /**
     * todo 将Conversation的未读消息清零
     *
     * @param curSessionId 输入当前会话Id
     */
    public static void setConversationRead(String curSessionId) {
        chatDbManager.setConversationRead(curSessionId);
    }

    /**
     * 获取当前群所有未读@信息
     *
     * @param sId
     * @return
     */
    public static List<ChatMessageBean> getGroupUnReadAtMessageList(String sId) {
        return chatDbManager.getGroupUnReadAtMessageList(sId);
    }

    /**
     * todo 根据消息Id获取当前消息体
     *
     * @param curMsgId
     * @return
     */
    public static ChatMessageBean getMessage(String curMsgId) {
        return chatDbManager.getMessage(curMsgId);
    }

    /**
     * 根据消息ID和文件类型获取文件查询信息
     */
    public static FileQueryBean getMessage(String messageId, String fileType) {
        return chatDbManager.getMessage(messageId, fileType);
    }

    /**
     * 根据会话ID和地址获取文件查询信息
     */
    public static FileQueryBean getMessage2(String sId, String url) {
        return chatDbManager.getMessage2(sId, url);
    }

    /**
     * 根据targetId、messageId删除消息内容
     */
    public static void deleteMessage(String targetId, String msgId) {
        chatDbManager.deleteMessage(targetId, msgId);
    }

    /**
     * The two resaveMessage overloads use different stores: this one calls saveFileQueryById with
     * the bean alone, while the other calls saveFileQuery with the session id and url.
     */
    public static void resaveMessage(FileQueryBean fileQueryByIdBean) {
        chatDbManager.saveFileQueryById(fileQueryByIdBean);
    }

    public static void resaveMessage(FileQueryBean fileQueryBean, String sessionId, String url) {
        chatDbManager.saveFileQuery(fileQueryBean, sessionId, url);
    }

    public static List<FileQueryBean> getAllFileTimeBean(String url, String ossUrl) {
        return chatDbManager.getAllFileTimeBean(url, ossUrl);
    }

    public static void deleteAllFileQueryBean() {
        chatDbManager.deleteAllFileQueryBean();
    }

    /**
     * 删除会话
     *
     * @param conversationId
     */
    public static void deleteConversation(String conversationId) {
        chatDbManager.deleteConversation(conversationId);
    }

    /**
     * 根据消息ID删除消息
     *
     * @param messageId
     */
    public static void deleteMessage(String messageId) {
        chatDbManager.deleteMessage(messageId);
    }


    /**
     * 更新会话消息
     *
     * @param info
     */
    public static void updateConversationLastMsg(ChatMessageBean info) {
        chatDbManager.updateConversationLastMsg(info);
    }

    /**
     * 更新Conversation会话消息为空
     */
    public static void updateConversationLastMsgEmpty(String targetId) {
        chatDbManager.updateConversationLastMsgEmpty(targetId);
    }


    /**
     * 更新Conversation会话
     */
    public static void updateConversation(ConversationBean conversationBean) {
        chatDbManager.updateConversation(conversationBean);
    }


    /**
     * 获取所有群单聊会话数据，并合计子会话的未读数
     */
    public static List<ConversationBean> getGroupAndSingleConversation() {
        // Reads group and single conversations and returns the same list, changed in place; a null
        // list from the database is returned as null. For each conversation whose session type is
        // not "5", the child unread counts are added to its own count and the children are
        // attached.
        List<ConversationBean> conversation = CmeIM.chatDbManager.getGroupAndSingleConversation();
        if (conversation != null) {
            if (conversation.size() > 0) {
                for (int i = 0; i < conversation.size(); i++) {
                    ConversationBean conversationBean = conversation.get(i);
                    // Conversations of session type "5" are returned exactly as read, with no
                    // children and no added unread count.
                    boolean equals = TextUtils.equals(conversationBean.getSessionType(), "5");
                    if (equals) continue;
                    List<ConversationBean.ChildListBean> listBeans = CmeIM.getFriendList(conversationBean.getTargetId());
                    if (listBeans != null && listBeans.size() > 0) {
                        int unReadTotalNum = 0;
                        for (int j = 0; j < listBeans.size(); j++) {
                            ConversationBean.ChildListBean childListBean = listBeans.get(j);
                            int unReadNum = childListBean.getUnReadNum();
                            // Only positive child counts are summed. For example, a parent with 2
                            // unread and children with 3, 0 and -1 ends with 5.
                            if (unReadNum > 0) {
                                unReadTotalNum += childListBean.getUnReadNum();
                            }
                        }
                        conversationBean.setUnReadNum(conversationBean.getUnReadNum() + unReadTotalNum);
                        // Children are attached only when the child list is non-empty; otherwise
                        // the bean keeps whatever child list the database produced.
                        conversationBean.setChildList(listBeans);
                    }
                }
            }
        }
        return conversation;
    }

    /***
     * 获取所有会话
     * @return
     */
    public static List<ConversationBean> getAllConversation() {
        return chatDbManager.getAllConversation();
    }

    /***
     * 根据targetId获取会话
     * @return
     */
    public static List<ConversationBean> getTargetConversation(List<String> allTargetId, String sendType) {
        return chatDbManager.queryTargetConversation(allTargetId, sendType);
    }

    public static List<ConversationBean> getTargetConversation(List<String> allTargetId) {
        return chatDbManager.queryTargetConversation(allTargetId);
    }

    /***
     * 根据groupType获取群会话
     * @return
     */
    public static List<ConversationBean> getGroupTypeConversation(String groupType) {
        return chatDbManager.getGroupTypeConversation(groupType);
    }

    public static void updateConversationName(String groupId, String groupName) {
        chatDbManager.updateConversationName(groupId, groupName);
    }

    public static void setGroupSaveToContact(String groupID, boolean isSave) {
        chatDbManager.setGroupSaveToContact(groupID, isSave);
    }

    public static void setGroupShowNickname(String groupID, boolean isShowNickname) {
        chatDbManager.setGroupShowNickname(groupID, isShowNickname);
    }

    /**
     * 设置群验证
     */
    public static void setGroupInviteConfirm(String groupID, boolean isConfirm) {
        chatDbManager.setGroupInviteConfirm(groupID, isConfirm);
    }

    public static int getUnReadMessageCount(int sessionType) {
        return chatDbManager.getUnReadMessageCount(sessionType);
    }

    /**
     * 获取所有群会话数据
     */
    public static List<ConversationBean> getAllGroupConversationListData() {
        return chatDbManager.getAllGroupConversationListData();
    }

    /**
     * 获取所有群会话数据
     */
    /**
     * The group conversations of the current user.
     */
    public static List<ConversationBean> getGroupConversation() {
        // Runs the same query as getAllGroupConversation, so both methods return the same data.
        return chatDbManager.getAllGroupConversation();
    }

    public static List<ConversationBean> getAllGroupConversation() {
        return chatDbManager.getAllGroupConversation();
    }

    public static List<ConversationBean> getAllGroupConversationOrder() {
        return chatDbManager.getAllGroupConversationOrder();
    }

    /**
     * 获取所有通知
     */
    public static List<ConversationBean> getNoticeMsgConversationListData() {
        return chatDbManager.getNoticeMsgConversationListData();
    }

    public static List<ConversationBean> getSingleConversationListData() {
        // Applies the same unread folding as getGroupAndSingleConversation, but to single
        // conversations. It skips beans with an empty target id instead of session type "5".
        List<ConversationBean> conversation = CmeIM.chatDbManager.getSingleConversationListData();
        if (conversation != null) {
            if (conversation.size() > 0) {
                for (int i = 0; i < conversation.size(); i++) {
                    ConversationBean conversationBean = conversation.get(i);
                    if (TextUtils.isEmpty(conversationBean.getTargetId())) continue;
                    List<ConversationBean.ChildListBean> listBeans = CmeIM.getFriendList(conversationBean.getTargetId());
                    if (listBeans != null && listBeans.size() > 0) {
                        int unReadTotalNum = 0;
                        for (int j = 0; j < listBeans.size(); j++) {
                            ConversationBean.ChildListBean childListBean = listBeans.get(j);
                            int unReadNum = childListBean.getUnReadNum();
                            if (unReadNum > 0) {
                                unReadTotalNum += childListBean.getUnReadNum();
                            }
                        }
                        conversationBean.setUnReadNum(conversationBean.getUnReadNum() + unReadTotalNum);
                        conversationBean.setChildList(listBeans);
                    }
                }
            }
        }
        return conversation;
    }

    public static List<ConversationBean.ChildListBean> getFriendList(String sid) {
        // Calls a static ChatDbManager method rather than going through the chatDbManager
        // instance.
        return ChatDbManager.getFriendList(sid);
    }


    /**
     * 刷新本地会话显示设置（负数表示不修改）
     */
    public static void updateLocalConvShowSetting(String targetId, int msgSet1, int msgSet2, int msgSet3) {
        //刷新会话信息
        ConversationBean conversation = chatDbManager.getConversation(targetId);
        // Both records are read before any change. The conversation row is written only if it
        // exists, while the group setting is always written at the end.
        GroupSettingTable setting = getGroupSetting(targetId);
        if (conversation != null) {
            // A negative argument means "leave unchanged". For example, (-1, 1, 0) sets msgset2 to
            // 1 and msgset3 to 0 and keeps msgset1.
            if (msgSet1 >= 0) {
                conversation.setMsgset1(msgSet1);
            }

            if (msgSet2 >= 0) {
                conversation.setMsgset2(msgSet2);
            }

            if (msgSet3 >= 0) {
                conversation.setMsgset3(msgSet3);
            }
            chatDbManager.updateConversation(conversation);
        }

        //刷新群组信息
        if (setting == null) {
            //没有数据就new一个新的本地数据
            setting = new GroupSettingTable(CoreLib.getCurrentUserId(), targetId);
        }

        if (msgSet1 >= 0) {
            setting.setMsgset1(msgSet1);
        }

        if (msgSet2 >= 0) {
            setting.setMsgset2(msgSet2);
        }

        if (msgSet3 >= 0) {
            setting.setMsgset3(msgSet3);
        }

        updateGroupSetting(setting);
    }

    /**
     * 刷新本地会话显示设置（逗号分隔的多个会话）
     */
    public static void updateLocalConvShowSettings(String groups, int type, int value) {
        // Every conversation is reset before the empty check, so an empty groups string only
        // clears the flags. Each listed id then gets msgset2 = type and msgset3 = value, with
        // msgset1 kept. For example, ("a,b", 1, 0) sets msgset2 to 1 and msgset3 to 0 for a and
        // for b.
        setAllConversationNotShowInHome();
        if (TextUtils.isEmpty(groups)) return;
        // split keeps inner empty entries but drops trailing ones. "a,,b" passes an empty id in
        // the middle, while "a,b," yields only a and b.
        String[] split = groups.split(",");
        for (String s : split) {
            updateLocalConvShowSetting(s, -1, type, value);
        }
    }

    private static void setAllConversationNotShowInHome() {
        ChatDbManager.setAllConversationNotShowInHome();
    }

    public static GroupSettingTable getGroupSetting(String groupId) {
        return chatDbManager.getGroupSetting(groupId);
    }

    public static List<GroupSettingTable> getAllGroupSetting() {
        return chatDbManager.getAllGroupSetting();
    }

    public static void updateGroupSetting(GroupSettingTable userInfo) {
        // The match conditions pair the current user id from CmeIMClient with the setting's group
        // id. This needs CmeIMClient.init to have run, since getCurrentUserId reads its
        // preferences helper.
        userInfo.saveOrUpdate("userId = ? and groupId = ?",
                CmeIM.getInstance().getCurrentUserId(), userInfo.getGroupId());
    }

    public String getCurrentUserId() {
        return CmeIMClient.getInstance().getCurrentUserId();
    }

    public static CmeIM getInstance() {
        return SingletonHolder.sRongIM;
    }

    /**
     * The holder class is initialised by the JVM on the first getInstance call, which creates
     * exactly one CmeIM lazily without explicit locking.
     */
    static class SingletonHolder {
        static CmeIM sRongIM = new CmeIM();
    }

    /**
     * 刷新本地会话显示设置（msgTag 为 "1"、"2"、"3" 分别对应 msgset1、msgset2、msgset3）
     */
    public static void updateLocalConvShowSetting(String targetId, String msgTag, String msgSetValue) {
        // Unlike the int overload, this one never creates a missing group setting; only rows that
        // already exist are changed.
        ConversationBean conversation = chatDbManager.getConversation(targetId);
        GroupSettingTable setting = getGroupSetting(targetId);
        int value = 0;
        try {
            // A non-numeric value returns before anything is written. Integer.valueOf accepts a
            // sign, so "-1" is stored as -1 here instead of being treated as "leave unchanged".
            value = Integer.valueOf(msgSetValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        int type = -1;
        // Tags "1", "2" and "3" map to msgset1, msgset2 and msgset3, and any other tag leaves type
        // at -1, so nothing changes. For example, ("g1", "2", "1") sets msgset2 to 1. A null
        // msgTag makes the string switch throw NullPointerException.
        switch (msgTag) {
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "3":
                type = 2;
                break;
        }
        switch (type) {
            case 0:
                if (conversation != null) {
                    conversation.setMsgset1(value);
                    chatDbManager.updateConversation(conversation);
                }
                if (setting != null) {
                    setting.setMsgset1(value);
                    updateGroupSetting(setting);
                }
                break;
            case 1:
                if (conversation != null) {
                    conversation.setMsgset2(value);
                    chatDbManager.updateConversation(conversation);
                }
                if (setting != null) {
                    setting.setMsgset2(value);
                    updateGroupSetting(setting);
                }
                break;
            case 2:
                if (conversation != null) {
                    conversation.setMsgset3(value);
                    chatDbManager.updateConversation(conversation);
                }

                if (setting != null) {
                    setting.setMsgset3(value);
                    updateGroupSetting(setting);
                }
                break;
        }
    }
    /**
     * ===========================todo 数据库相关的操作 end=========================================
     */

    /**
     * 获取本地消息
     *
     * @param curSessionId 会话Id
     * @param pageSize     数据
     * @param pageIndex    第几页
     * @param data
     * @return
     */
    public static List<ChatMessageBean> getMessageList(final String curSessionId, int pageSize, String pageIndex, int... data) {
        // The varargs data reaches the manager as an int array, which is empty when no extra
        // arguments are given.
        return chatDbManager.getMessageList(curSessionId, pageSize, pageIndex, data);
    }

    /**
     * 查询聊天信息
     *
     * @param bean
     * @return
     */
    public static List<ChatMessageBean> getHistoryMessageByMessage(ChatMessageBean bean) {
        return chatDbManager.getHistoryMessageByMessage(bean);
    }

    /**
     * 获取ChatManager类的对象
     *
     * @return 返回ChatManager类对象
     */
    public ChatManager getChatManager() {
        // Created lazily with a second null check inside a lock on CmeIM.class, so two threads
        // arriving together build only one manager.
        if (chatManager == null) {
            synchronized (CmeIM.class) {
                if (chatManager == null) {
                    chatManager = new ChatManager();
                }
            }
        }
        return chatManager;
    }

    /**
     * 获取ConversationManager类的对象
     *
     * @return 返回ConversationManager类对象
     */
    public ConversationManager getConversationManager() {
        if (conversationManager == null) {
            synchronized (CmeIM.class) {
                if (conversationManager == null) {
                    conversationManager = new ConversationManager();
                }
            }
        }
        return conversationManager;
    }

    /**
     * These are static even though the getters are instance methods, so every caller of
     * getInstance shares the same managers.
     */
    private static ConversationManager conversationManager;
    private static ChatManager chatManager;

    /**
     * 清除当前用户信息
     */
    public void clearCurrentUserInfo() {
        CmeIMClient.getInstance().clearCurrentUserInfo();
    }

    /**
     * 获取当前用户信息
     */
    public UserInfo getCurrentUserInfo() {
        return CmeIMClient.getInstance().getCurrentUserInfo();
    }

    /**
     * 设置当前用户信息
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        CmeIMClient.getInstance().setCurrentUserInfo(userInfo);
    }

    /**
     * Returns 1 when checked and 0 otherwise, an int form that can be passed to the msgset
     * setters.
     */
    public static int getMsgSetValueWithBoolean(boolean isChecked) {
        return isChecked ? 1 : 0;
    }
}
