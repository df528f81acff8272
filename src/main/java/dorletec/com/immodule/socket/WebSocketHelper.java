/*
 * Builds the JSON commands of the IM socket protocol and sends them through one shared instance.
 * Each request method fills a request bean, wraps it in a WSCommonModule with a string command
 * type, serialises it with GsonUtils and passes the text to send. send queues the text on a single
 * background thread, so frames leave in call order. Most methods use the socket stored by build,
 * so build has to run first; requestConnect and hearBeat take their socket as an argument instead.
 * When the socket is null, the message is logged and dropped.
 */
package dorletec.com.immodule.socket;

import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.socket.request.ConvModule;
import dorletec.com.immodule.socket.request.GetOfflineMessageModule;
import dorletec.com.immodule.socket.request.GroupChatHistory;
import dorletec.com.immodule.socket.request.HearBeatModule;
import dorletec.com.immodule.socket.request.OperateMessageModule;
import dorletec.com.immodule.socket.request.SendGroupMessageModule;
import dorletec.com.immodule.socket.request.SendSingleMessageModule;
import dorletec.com.immodule.socket.request.SingleChatHistory;
import dorletec.com.immodule.socket.request.StickyModule;
import dorletec.com.immodule.socket.request.VideoBackModule;
import dorletec.com.immodule.socket.request.WSCommonModule;
import dorletec.com.immodule.socket.request.WSConnectModel;
import dorletec.com.immodule.socket.request.WSDisConnectModel;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.neovisionaries.ws.client.WebSocket;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebSocketHelper {

    /**
     * Shared target of every request without a socket parameter; it stays null until build is
     * called, and while it is null those requests are dropped by send.
     */
    private WebSocket webSocket;

    public WebSocket getWebSocket() {
        return webSocket;
    }

    /**
     * Created eagerly at class load and the constructor is private, so all callers share one
     * webSocket field and one send queue.
     */
    private static final WebSocketHelper ourInstance = new WebSocketHelper();

    private WebSocketHelper() {
    }

    public static WebSocketHelper getInstance() {
        return ourInstance;
    }

    /**
     * Replaces the stored socket and returns this for chaining, e.g.
     * getInstance().build(ws).getConversationList(); later requests go to the new socket.
     */
    public WebSocketHelper build(WebSocket socket) {
        webSocket = socket;
        return this;
    }

    /**
     * 认证
     */
    public void requestConnect(WebSocket socket, String cType) {
        // Builds the device-type list and the matching token list from preferences. With the
        // default type "android", cid stays "android" and the token is the value under the second
        // token key (empty if unset). With another stored type, e.g. "abc" with tokens "t0" and
        // "t1", cid becomes "abc,android" and tipsToken "t0,t1", keeping both lists in the same
        // order.
        String tmpToken = SharedPreferencesUtil.getInstance().get("umeng_device_token", "");
        String tipsToken = "";
        String cid = SharedPreferencesUtil.getInstance().get("umeng_device_type", "android");
        String constCid = "android";
        if (!TextUtils.equals(constCid, cid)) {
            String token = SharedPreferencesUtil.getInstance().get("umeng_device_token1", "");
            cid = cid + "," + constCid;
            tipsToken = tmpToken + "," + token;
        } else {
            tipsToken = SharedPreferencesUtil.getInstance().get("umeng_device_token1", "");
        }
        LogUtils.e("ShareModuleInitImpl", cid + "    " + tipsToken);
        // The auth body carries the CoreLib session and goes to the socket argument, not the
        // stored field.
        WSConnectModel connectModel = new WSConnectModel(cType, CoreLib.getSession(), cid, tipsToken, "1");
        WSCommonModule<WSConnectModel> wsCommonModule = new WSCommonModule<>();
        wsCommonModule.setCmdType("1");
        wsCommonModule.setDataBody(connectModel);
        send(socket, GsonUtils.parseClassToJson(wsCommonModule));

        // An empty token is only logged; the auth frame is already queued.
        if (TextUtils.isEmpty(tipsToken)) {
            LogUtils.i("socket", "deviceToken 是空");
        }
        LogUtils.i("socket", "认证+deviceToken:" + tipsToken + "|||" + cid);
    }

    /**
     * One worker thread runs the writes one after another, keeping frame order equal to call order
     * and keeping sendText off the caller's thread.
     */
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();

    /**
     * Logs the payload before the null check; a return from send only means the write was queued,
     * not that it happened.
     */
    private void send(WebSocket ws, final String sendMessage) {
        LogUtils.i("IMMessageService", "socket 发送消息：" + sendMessage);
        if (ws == null) {
            return;
        }
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ws.sendText(sendMessage);
            }
        });
    }


    /**
     * 获取离线消息
     */
    public void requestOfflineMessage(String cType, String cid) {
        long currentTime = System.currentTimeMillis();

        String startTime = String.valueOf(currentTime);
        String endTime = String.valueOf(currentTime);
        // Begin and end time get the same current millisecond string, and the body's cmd_type is
        // an empty string.
        GetOfflineMessageModule connectModel = new GetOfflineMessageModule(CmeIM.getInstance().getCurrentUserId(), "", startTime, endTime);
        WSCommonModule<GetOfflineMessageModule> wsCommonModule = new WSCommonModule<>();
        wsCommonModule.setCmdType("99");
        wsCommonModule.setDataBody(connectModel);
        send(webSocket, GsonUtils.parseClassToJson(wsCommonModule));
    }

    /**
     * 断开链接
     */
    public void requestDisConnect(String cType) {
        // Builds cid and tipsToken exactly as requestConnect does, so with unchanged preferences
        // the disconnect frame lists the same device types and tokens as the auth frame.
        String tmpToken = SharedPreferencesUtil.getInstance().get("umeng_device_token", "");
        String tipsToken = "";
        String cid = SharedPreferencesUtil.getInstance().get("umeng_device_type", "android");
        String constCid = "android";
        if (!TextUtils.equals(constCid, cid)) {
            String token = SharedPreferencesUtil.getInstance().get("umeng_device_token1", "");
            cid = cid + "," + constCid;
            tipsToken = tmpToken + "," + token;
        } else {
            tipsToken = SharedPreferencesUtil.getInstance().get("umeng_device_token1", "");
        }
        WSDisConnectModel disModel = new WSDisConnectModel(cType, cid, tipsToken, "1");
        // The session goes in through setToken rather than the constructor.
        disModel.setToken(CoreLib.getSession());
        WSCommonModule<WSDisConnectModel> wsCommonModule = new WSCommonModule<>();
        wsCommonModule.setCmdType("19");
        wsCommonModule.setDataBody(disModel);
        send(webSocket, GsonUtils.parseClassToJson(wsCommonModule));
    }

    /**
     * webSocket 连接保活
     */
    public void hearBeat(WebSocket socket, String cType) {
        // Like requestConnect, the keep-alive uses the socket argument; its body holds only
        // HearBeatModule's fixed content string.
        WSCommonModule<HearBeatModule> wsCommonModule = new WSCommonModule<>();
        wsCommonModule.setCmdType("7");
        HearBeatModule hearBeat = new HearBeatModule();
        wsCommonModule.setDataBody(hearBeat);
        send(socket, GsonUtils.parseClassToJson(wsCommonModule));
    }

    /**
     * contentType is sent as its decimal string and contentId becomes msg_id; the separate cId is
     * set as contentId only when non-empty, so a null or empty cId leaves that field unset.
     */
    public void sendSingleMessage(String receiveId, String content, int contentType, String contentId, String
            cId) {
        SendSingleMessageModule singleMessage = new SendSingleMessageModule();
        singleMessage.setContent(content);
        singleMessage.setContent_type(String.valueOf(contentType));
        singleMessage.setMsg_id(contentId);
        singleMessage.setReceive_id(receiveId);
        if (!TextUtils.isEmpty(cId)) singleMessage.setContentId(cId);
        singleMessage.setSend_id(CmeIM.getInstance().getCurrentUserId());
        String pfId = CoreLib.getPlatformID();
        singleMessage.setPfId(pfId);
        WSCommonModule<SendSingleMessageModule> messageModule = new WSCommonModule<>();
        messageModule.setCmdType("3");
        messageModule.setDataBody(singleMessage);
        send(webSocket, GsonUtils.parseClassToJson(messageModule));
    }

    /**
     * Group counterpart of sendSingleMessage; it has no separate content-id field.
     */
    public void sendGroupMessage(String groupId, String content, int contentType, String contentId) {
        SendGroupMessageModule sendGroupMessage = new SendGroupMessageModule();
        sendGroupMessage.setSend_id(CmeIM.getInstance().getCurrentUserId());
        sendGroupMessage.setMsg_id(contentId);
        sendGroupMessage.setContent_type(String.valueOf(contentType));
        sendGroupMessage.setGroup_id(groupId);
        sendGroupMessage.setContent(content);
        String pfId = CoreLib.getPlatformID();
        sendGroupMessage.setPfId(pfId);

        WSCommonModule<SendGroupMessageModule> messageModule = new WSCommonModule<>();
        messageModule.setCmdType("5");
        messageModule.setDataBody(sendGroupMessage);
        send(webSocket, GsonUtils.parseClassToJson(messageModule));
    }


    public void sendVideoBackMessage(String contentId) {
        WSCommonModule<VideoBackModule> module = new WSCommonModule<>();
        VideoBackModule videoBackModule = new VideoBackModule();
        videoBackModule.setMsg_id(contentId);
        module.setDataBody(videoBackModule);
        module.setCmdType("121");
        // Only this request also sets appType on the wrapper.
        module.setAppType("1");
        send(webSocket, GsonUtils.parseClassToJson(module));
    }

    /**
     * Group history uses command 13 with group_id; one-to-one history uses 11 with receive_id and
     * the platform id. pageSize is passed through unchecked.
     */
    public void getHistory(String receiveOrGroupId, int pageSize, boolean group) {
        if (group) {
            WSCommonModule<GroupChatHistory> wsCommonModule = new WSCommonModule<>();
            wsCommonModule.setCmdType("13");
            GroupChatHistory chatHistory = new GroupChatHistory();
            chatHistory.send_id = CmeIM.getInstance().getCurrentUserId();
            chatHistory.page_size = pageSize;
            chatHistory.group_id = receiveOrGroupId;
            wsCommonModule.setDataBody(chatHistory);
            send(webSocket, GsonUtils.parseClassToJson(wsCommonModule));
        } else {
            WSCommonModule<SingleChatHistory> wsCommonModule = new WSCommonModule<>();
            wsCommonModule.setCmdType("11");
            SingleChatHistory chatHistory = new SingleChatHistory();
            chatHistory.send_id = CmeIM.getInstance().getCurrentUserId();
            chatHistory.page_size = pageSize;
            chatHistory.receive_id = receiveOrGroupId;
            String pfId = CoreLib.getPlatformID();
            chatHistory.pfId = pfId;
            // contentId comes from the shared CoreLib.nowFId only when it is non-empty, so
            // identical calls can send different bodies as that global value changes.
            if (!TextUtils.isEmpty(CoreLib.nowFId)){
                chatHistory.contentId = CoreLib.nowFId;
            }
            wsCommonModule.setDataBody(chatHistory);
            send(webSocket, GsonUtils.parseClassToJson(wsCommonModule));
        }
    }

    /**
     * Same body as group history in getHistory, under command 27.
     */
    public void getServerMessageHistory(String groupId, int pageSize) {
        WSCommonModule<GroupChatHistory> wsCommonModule = new WSCommonModule<>();
        wsCommonModule.setCmdType("27");
        GroupChatHistory chatHistory = new GroupChatHistory();
        chatHistory.send_id = CmeIM.getInstance().getCurrentUserId();
        chatHistory.page_size = pageSize;
        chatHistory.group_id = groupId;
        wsCommonModule.setDataBody(chatHistory);
        send(webSocket, GsonUtils.parseClassToJson(wsCommonModule));
    }

    public void deleteOrReCallMessage(boolean isDelete, String msgId, String msgGroupId, String optType, String sendId, String lastMsg) {
        WSCommonModule module = new WSCommonModule<>();
        // The command type follows isDelete, while optType is sent as given; the two are set
        // independently.
        if (isDelete) {
            module.setCmdType("23");
        } else {
            module.setCmdType("21");
        }
        OperateMessageModule operateMessage = new OperateMessageModule();
        operateMessage.setLast_msg(lastMsg);
        operateMessage.setMsg_group_id(msgGroupId);
        operateMessage.setMsg_id(msgId);
        operateMessage.setOpt_type(optType);
        // The sendId argument goes into receive_id, while send_id is always the current user.
        operateMessage.setReceive_id(sendId);
        operateMessage.setSend_id(CmeIM.getInstance().getCurrentUserId());
        module.setDataBody(operateMessage);
        send(webSocket, GsonUtils.parseClassToJson(module));
    }


    public void getConversationList() {
        WSCommonModule module = new WSCommonModule<>();
        module.setCmdType("15");
        ConvModule convModule = new ConvModule();
        convModule.send_id = CmeIM.getInstance().getCurrentUserId();
        convModule.app_id = CoreLib.getCurrentAppID();
        convModule.pf_id = CoreLib.getPlatformID();
        module.setDataBody(convModule);
        send(webSocket, GsonUtils.parseClassToJson(module));
    }

    public void stickyConversation(String chatId, boolean isSticky, String sessionType) {
        WSCommonModule<StickyModule> module = new WSCommonModule<>();
        module.setCmdType("17");
        // opt_type is "1" to pin and "2" to unpin the conversation with chatId; only this request
        // sets a session type.
        StickyModule stickyModule = new StickyModule(CmeIM.getInstance().getCurrentUserId(), isSticky ? "1" : "2", chatId);
        stickyModule.setSessionType(sessionType);
        module.setDataBody(stickyModule);
        send(webSocket, GsonUtils.parseClassToJson(module));
    }

    public void deleteConv(String chatId) {
        WSCommonModule<StickyModule> module = new WSCommonModule<>();
        module.setCmdType("17");
        // Reuses command 17 and StickyModule with opt_type "4"; no session type is set, so
        // session_type stays null.
        StickyModule stickyModule = new StickyModule(CmeIM.getInstance().getCurrentUserId(), "4", chatId);
        module.setDataBody(stickyModule);
        send(webSocket, GsonUtils.parseClassToJson(module));
    }
}
