/*
 * Routes incoming call-signalling chat messages and builds outgoing ones, as a set of static
 * helpers that share state with CmeIM and CoreLib. A message enters through one of the two
 * intercept overloads, where the first one may defer work by 400 ms through threadDelay. It then
 * reaches process, which sends history to processHistory and live messages to processSingleChat.
 * That method reads and changes the current room (CmeIM.mroomNum / mroomBean), the waiting-call
 * queue (CmeIM.CmeVoipBeanHashMap), the set of cancelled rooms (CmeIM.canelBeanHashMap), nowRomNum
 * and pickType, and ends most paths in startVoip, which broadcasts an intent to OpenViduReceiver.
 * The sendCall/sendCancel/sendHangup/sendConnect/sendTimeout methods serialise a CmeVoipBean with
 * a type code through a ChatFragmentPresenter, and convertString and the getters turn stored bean
 * JSON back into display text or creator data.
 */
package dorletec.com.immodule.meet.viducall.manager;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.imoduleImpl.IMModuleInitImpl;
import dorletec.com.immodule.meet.viducall.OpenViduReceiver;
import dorletec.com.immodule.presenter.ChatFragmentPresenter;
import dorletec.com.immodule.socket.response.GroupMessageResponse;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * All members are static, so nowRomNum and pickType are process-wide and are read and written from
 * both the caller's thread and the threadDelay worker thread.
 */
public class CmeVoipHelper {

    public static final String TAG = "IMMessageService";

    //语音
    public static final String TYPE_VOICE = "31";
    //视频
    public static final String TYPE_VIDEO = "41";

    /**
     * 忙线
     */
    public static final String TYPE_BUSY = "6";
    //拨打中
    public static final String TYPE_CALL = "1";
    //连接电话
    public static final String TYPE_CONNECT = "2";
    //挂断电话
    public static final String TYPE_HANG_UP = "3";
    //取消电话
    public static final String TYPE_CANCEL = "4";
    //当前通话的房间号
    private static String nowRomNum;
    //接听操作类型
    private static String pickType;
    //超时
    public static final String TYPE_TIMEOUT = "5";

    /**
     * Room of the call the user is in locally; processSingleChat compares each incoming room with
     * it and sets it when a fresh incoming call is started with no local call running.
     */
    public static String getNowRomNum() {
        return nowRomNum;
    }

    public static void setNowRomNum(String nowRomNum) {
        CmeVoipHelper.nowRomNum = nowRomNum;
    }

    /**
     * The pick type set by the three-argument intercept; processSingleChat branches on "1" and
     * "2", and startVoip clears it on every call, so one value affects at most one startVoip.
     */
    public static String getPickType() {
        return pickType;
    }

    public static void setPickType(String pickType) {
        CmeVoipHelper.pickType = pickType;
    }

    //通话消息拦截
    public static boolean intercept(GroupMessageResponse.DataBody dataBody, boolean isHistory) {
        // The content is parsed before any check, so bean may be null here when the content is
        // empty or not valid JSON; every later use tests bean first.
        CmeVoipBean bean = GsonUtils.parseJsonWithGson(dataBody.getContent(), CmeVoipBean.class);
        // The last entry of CoreLib.activityList, if any, is taken as the screen on top.
        Activity activity = CoreLib.activityList.size() > 0 ? CoreLib.activityList.get(CoreLib.activityList.size() -1) : null;
        // The top activity is the last entry of CoreLib.activityList, so this branch applies only
        // while the call display screen is in front and the message is a voice ("31") or video
        // ("41") message with a parsable bean.
        if (activity != null &&TextUtils.equals(activity.getComponentName().getClassName(),"dorletec.com.immodule.meet.viducall.VideoOrVoiceShowActivity")
                && (TextUtils.equals(dataBody.getContentType(), TYPE_VOICE)|| TextUtils.equals(dataBody.getContentType(), TYPE_VIDEO))
              &&!TextUtils.isEmpty(dataBody.getContent())&&bean!=null ) {
            LogUtils.e(TAG, "1111111vvsShowintercept = " + dataBody.getContent() + "  " + dataBody.getContentType() + "   targetId:" + dataBody.getCreateId() + "  " + isHistory + "  type:"+ bean.getType()+ "  roomNum:"+ bean.getRoomNum()+ "   nowRomNum:" + nowRomNum);
            // An incoming call (type "1") while that screen is in front gets a receipt, is handed
            // to sendBusy, and stops here with true; type "6" stops with false; any other type
            // falls through to the normal handling below.
            if (TextUtils.equals("1", bean.getType())) {
                sendVideoBackMessage(dataBody.getId(), isHistory, bean.getType()); //发送签收
                sendBusy(new ChatFragmentPresenter(false,dataBody.getCreateId()),CoreLib.getCurrentUserId(),bean.getCreatorAvatar(),bean.getRoomNum(),TextUtils.equals(dataBody.getContentType(), TYPE_VIDEO));
                return true;
            } else if (TextUtils.equals("6", bean.getType())) {
                return false;
            }
        }
        // 判断消息类型
        if ((TextUtils.equals(dataBody.getContentType(), TYPE_VOICE)|| TextUtils.equals(dataBody.getContentType(), TYPE_VIDEO)
                ||TextUtils.equals(dataBody.getContentType(), "0"))&&!TextUtils.isEmpty(dataBody.getContent())) {
            // Call invitations older than one day are dropped with true. createTime is in
            // milliseconds and is cut to seconds, so now = 1,000,100 s and created = 900,000,000
            // ms (900,000 s) give 100,100 > 86,400 and the call is ignored.
            if (bean != null && TextUtils.equals("1", bean.getType())&&(System.currentTimeMillis() / 1000)-(Long.parseLong(dataBody.getCreateTime())/1000)>24*60*60) {
                return true;
            }
            // The exception is swallowed, so a null bean or failing setter leaves createTime unset
            // and processing goes on.
            try{
                bean.setCreateTime(dataBody.getCreateTime());
            }catch (Exception e){
            }

            // Only live messages touch the call state here; history messages skip straight to
            // continueIntercept.
            if (bean != null && !isHistory) {
                // A cancel marks its room as cancelled before any other step, so later invitations
                // for that room are refused by processSingleChat and startVoip.
                if (TextUtils.equals("4", bean.getType())) {
                    LogUtils.e(bean.getRoomNum()+"----------socket通话取消--------------");
                    CmeIM.canelBeanHashMap.add(bean.getRoomNum());
                    sendVideoBackMessage(dataBody.getId(), false, bean.getType());  //发送签收
                    // Matching queued beans are collected first and removed in one removeAll,
                    // because removing through the list while its iterator is running would throw
                    // ConcurrentModificationException; every queued entry with this room is
                    // dropped, not just the first.
                    if(CmeIM.CmeVoipBeanHashMap!=null&& CmeIM.CmeVoipBeanHashMap.size()>0){
                        List<CmeVoipBean> removeList=new ArrayList<>();
                        Iterator<CmeVoipBean>iterator =  CmeIM.CmeVoipBeanHashMap.iterator();
                        while(iterator.hasNext()){
                            CmeVoipBean next =iterator.next();
                            if(TextUtils.equals(next.getRoomNum(),bean.getRoomNum())){
                                removeList.add(next);
                            }
                        }
                        if(removeList.size()>0){
                            CmeIM.CmeVoipBeanHashMap.removeAll(removeList);
                        }
                    }
                } else if (TextUtils.equals("1", bean.getType())) {
                    LogUtils.e(TAG,bean.getRoomNum()+"----------socket通话处理--------------" + CoreLib.backHome);
                    // The receipt for a live invitation is held back while CoreLib.backHome is
                    // true; sendVideoBackMessage applies the same rule again.
                    if (!CoreLib.backHome) {
                        sendVideoBackMessage(dataBody.getId(), isHistory, bean.getType());
                    }
                    //延迟400毫秒后继续处理
                    threadDelay( dataBody,  isHistory);
                    return true;
                }
            }
            return continueIntercept( dataBody,  isHistory);
        }

        return false;
    }

    /**
     * Starts a new thread that owns a Looper, so a Handler can be created and used for the delay
     * without the main thread.
     */
    public static void threadDelay(final GroupMessageResponse.DataBody dataBody, final boolean isHistory){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare must run before new Handler() on this thread, or the Handler has
                // no looper to bind to.
                Looper.prepare();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        //需要延期调度的代码
                        Looper.myLooper().quit();
                        LogUtils.e("----------socket通话处理----延迟400处理----------");
                        continueIntercept(dataBody, isHistory);
                    }
                }, 400);
                // Blocks this thread and dispatches the delayed runnable after 400 ms.
                Looper.loop();
            }
        }).start();
    }

    /**
     * Shares the dispatch tail of the two-argument intercept and is called both directly and from
     * threadDelay; it reparses the content rather than receiving the bean.
     */
    public static boolean continueIntercept(GroupMessageResponse.DataBody dataBody, boolean isHistory){
        LogUtils.e(TAG, "1111111intercept = " + dataBody.getContent() + "  " + dataBody.getContentType() + "   targetId:" + dataBody.getCreateId() + "  " + isHistory+"   "+CmeIM.canelBeanHashMap.size());

        CmeVoipBean bean = GsonUtils.parseJsonWithGson(dataBody.getContent(), CmeVoipBean.class);
        if(bean!=null){
            LogUtils.e(bean.getRoomNum()+"----------socket通话处理-111111111------------");
            Log.d(TAG, "roomNumprocessSingleChat:000 ---" + bean.getRoomNum() + "---" + bean.getType() + "---" + CmeIM.canelBeanHashMap.contains(bean.getRoomNum()));
        }
        // Voice messages go to process with call type "1", video messages with "2"; the return
        // value of process becomes the result.
        if (TextUtils.equals(dataBody.getContentType(), TYPE_VOICE)) {
            return process(bean, dataBody.getCreateId(), isHistory, "1");
        }
        if (TextUtils.equals(dataBody.getContentType(), TYPE_VIDEO)) {
            return process(bean, dataBody.getCreateId(), isHistory, "2");
        }
        // A content-type "0" message from the conversation held in CmeIM.mfriendId, while
        // CmeIM.type_voice is not "0", ends the current outgoing call.
        if (TextUtils.equals(dataBody.getContentType(), "0") && !TextUtils.equals(CmeIM.type_voice, "0") && TextUtils.equals(CmeIM.mfriendId, dataBody.getGroupId())) {
            // The cancel bean uses the sender as creator and CmeIM.mroomId as room; mroomId is
            // cleared straight after, so a second such message builds a bean with an empty room.
            CmeVoipBean cmeVoipBean = new CmeVoipBean(dataBody.getCreateId(), "", CmeIM.mroomId, CmeVoipHelper.TYPE_CANCEL, "app");
            CmeIM.mroomId = "";
            String bodyStr = GsonUtils.parseClassToJson(cmeVoipBean);
            // type_voice "2" saves the cancel as a video-call message, any other non-"0" value as
            // a voice-call message; the message is only saved locally here before the OpenVidu
            // call is cancelled.
            boolean isVideo =TextUtils.equals(CmeIM.type_voice, "2") ;
            ChatMessageBean backJson = isVideo ? ChatMessageBean.createVideoCallMessage(dataBody.getGroupId(), false, bodyStr) : ChatMessageBean.createVoiceCallMessage(dataBody.getGroupId(), false, bodyStr);
            CmeIM.saveMessage(backJson, false);
            OpenViduVoipManager.getInstance().cancel(false);
        }

        return false;
    }


    //通话消息拦截
    public static boolean intercept(String bodyStr1, boolean isHistory, String pickVoipType) {
        // Takes a full message as a JSON string rather than a DataBody; getString throws for any
        // missing key, which lands in the outer catch and returns false.
        LogUtils.e(TAG, "intercept = " + bodyStr1);
        // The pick type is stored before parsing, so it is set even when parsing fails, and it
        // stays set until a later startVoip or cancel path clears it.
        setPickType(pickVoipType);
        try {
            JSONObject jsonObject = new JSONObject(bodyStr1);
            final String createId = jsonObject.getString("createId");
            String contentType = jsonObject.getString("contentType");
            String content = jsonObject.getString("content");
            String idd = jsonObject.getString("id");
            final CmeVoipBean bean = GsonUtils.parseJsonWithGson(content, CmeVoipBean.class);
            try{
                bean.setCreateTime(jsonObject.getString("createTime"));
            }catch (Exception e){
            }

            // Scans the creator's stored history for a cancel of the same room. i is counted
            // before the test, and the loop breaks once i exceeds 5, so at most 6 messages are
            // checked (i = 1..6).
            if (bean != null && !TextUtils.isEmpty(bean.getRoomNum())) {
                List<ChatMessageBean> historyMessageBeanList = ChatDbManager.getHistoryMessageById(createId);
                if (historyMessageBeanList != null && historyMessageBeanList.size() > 0) {
                    int i = 0;
                    for (ChatMessageBean beanss : historyMessageBeanList) {
                        i++;
                        CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(beanss.getContent(), CmeVoipBean.class);
                        if (cmeVoipBean != null && TextUtils.equals(bean.getRoomNum(), cmeVoipBean.roomNum) && "4".equals(cmeVoipBean.getType())) {
                            return true;
                        }
                        if (i > 5) {
                            break;
                        }
                    }
                }
            }
            // A cancel is recorded and acknowledged here, but is not returned early; voice or
            // video cancels still reach process below.
            if (bean != null && TextUtils.equals("4", bean.getType())) {
                CmeIM.canelBeanHashMap.add(bean.getRoomNum());
                sendVideoBackMessage(idd, false, bean.getType()); //发送签收
            }
            if (bean != null) {
                Log.d(TAG, "roomNumprocessSingleChat:6666 ---" + bean.getRoomNum() + "---" + bean.getType() + "  " + CmeIM.canelBeanHashMap.size());
            }
            // 判断消息类型
            if (TextUtils.equals(contentType, TYPE_VOICE)) {
                // Receipts for voice and video messages go through sendVideoBackMessage, which
                // skips history and, when backHome is set, call invitations.
                sendVideoBackMessage(idd, isHistory, bean.getType()); //发送签收
                return process(bean, createId, isHistory, "1");
            }
            if (TextUtils.equals(contentType, TYPE_VIDEO)) {
                sendVideoBackMessage(idd, isHistory, bean.getType()); //发送签收
                return process(bean, createId, isHistory, "2");
            }

        } catch (Exception e) {

        }
        // Content types other than voice and video, and any exception in parsing or processing,
        // end here with false.
        return false;
    }

    /**
     * 发送视频签收消息
     */
    private static void sendVideoBackMessage(String msgId, boolean isHistory, String type) {
        // Sends only for live messages. For example, isHistory false with backHome true skips type
        // "1" but sends type "4"; with backHome false every type is sent.
        if (!isHistory && (!CoreLib.backHome || !TextUtils.equals(type, "1")))
            CmeIM.sendVideoBackMessage(msgId);
    }

    public static void sendBusy(ChatFragmentPresenter presenter, String creatorId, String avatar, String roomNum, boolean isCreator) {
    }

    /**
     * 拨打
     *
     * @param creatorId 创建人ID
     * @param avatar    创建人头像
     * @param roomNum   会话房间号
     * @param isCreator 是否是视频通话
     */
    public static void sendCall(ChatFragmentPresenter presenter,
                                String creatorId,
                                String avatar,
                                String roomNum,
                                boolean isCreator) {
        // Every outgoing invitation carries TYPE_CALL and the "app" source tag set by the
        // constructor.
        CmeVoipBean bean = new CmeVoipBean(creatorId, avatar, roomNum, TYPE_CALL, "app");
          // CoreLib.groupVoidId is used by one invitation and then cleared, so the next call does
          // not carry the group id.
          if (!TextUtils.isEmpty(CoreLib.groupVoidId)){
              bean.setGroupId(CoreLib.groupVoidId);
              CoreLib.groupVoidId = null;
          }
        // When CoreLib.imporType is "1", zj is set to "1" and the current app id is added;
        // processSingleChat forwards appId to startVoip only when zj is present.
        if (TextUtils.equals(CoreLib.imporType, "1")){
            bean.setZj("1");
            bean.setAppId(CoreLib.getCurrentAppID());
        }
        // The flag named isCreator chooses the channel: true sends a video call message and false
        // a voice call message; invitations are sent with isOffline false.
        if (isCreator) {
            sendVideoCallMessage(presenter, bean, false);
        } else {
            sendVoiceCallMessage(presenter, bean, false);
        }
 }

    /**
     * 取消
     *
     * @param creatorId 创建人ID
     * @param avatar    创建人头像
     * @param roomNum   会话房间号
     * @param isCreator 是否是视频通话
     */
    public static void sendCancel(ChatFragmentPresenter presenter,
                                  String creatorId,
                                  String avatar,
                                  String roomNum,
                                  boolean isCreator) {
        // Same video/voice choice by isCreator; cancels are sent with isOffline true, as are
        // hang-ups and timeouts, while invitations and connects use false.
        if (isCreator) {
            sendVideoCallMessage(presenter, new CmeVoipBean(creatorId, avatar, roomNum, TYPE_CANCEL,"app"), true);
        } else {
            sendVoiceCallMessage(presenter, new CmeVoipBean(creatorId, avatar, roomNum, TYPE_CANCEL,"app"), true);
        }
    }

    /**
     * 挂断
     *
     * @param creatorId 创建人ID
     * @param avatar    创建人头像
     * @param roomNum   会话房间号
     * @param talkTime  通话时长
     * @param isCreator 是否是视频通话
     */
    public static void sendHangup(ChatFragmentPresenter presenter,
                                  String creatorId,
                                  String avatar,
                                  String roomNum,
                                  String talkTime,
                                  boolean isCreator) {
        // The hang-up bean also carries talkTime, which convertString later shows as the call
        // length.
        if (isCreator) {
            sendVideoCallMessage(presenter, new CmeVoipBean(creatorId, avatar, roomNum, TYPE_HANG_UP, talkTime,"app"), true);
        } else {
            sendVoiceCallMessage(presenter, new CmeVoipBean(creatorId, avatar, roomNum, TYPE_HANG_UP, talkTime,"app"), true);
        }
    }

    /**
     * 接通
     *
     * @param creatorId 创建人ID
     * @param avatar    创建人头像
     * @param roomNum   会话房间号
     * @param isCreator 是否是视频通话
     */
    public static void sendConnect(ChatFragmentPresenter presenter,
                                   String creatorId,
                                   String avatar,
                                   String roomNum,
                                   boolean isCreator) {
        // Connect messages are what processSingleChat handles as TYPE_CONNECT on the other side,
        // both on the peer and on the user's other devices.
        if (isCreator) {
            sendVideoCallMessage(presenter, new CmeVoipBean(creatorId, avatar, roomNum, TYPE_CONNECT,"app"), false);
        } else {
            sendVoiceCallMessage(presenter, new CmeVoipBean(creatorId, avatar, roomNum, TYPE_CONNECT,"app"), false);
        }
    }

    /**
     * 超时取消
     *
     * @param creatorId 创建人ID
     * @param avatar    创建人头像
     * @param roomNum   会话房间号
     * @param isCreator 是否是视频通话
     */
    public static void sendTimeout(ChatFragmentPresenter presenter,
                                   String creatorId,
                                   String avatar,
                                   String roomNum,
                                   boolean isCreator) {
        // Timeout uses code "5"; a receiving device that sent it itself ignores it in
        // processSingleChat.
        if (isCreator) {
            sendVideoCallMessage(presenter, new CmeVoipBean(creatorId, avatar, roomNum, TYPE_TIMEOUT,"app"), true);
        } else {
            sendVoiceCallMessage(presenter, new CmeVoipBean(creatorId, avatar, roomNum, TYPE_TIMEOUT,"app"), true);
        }
    }

    /**
     * 结果装换
     */
    public static String convertString(String bean, boolean isCreator) {
        // Returns null for JSON that does not parse; the text depends on which side the caller
        // says it is on.
        CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(bean, CmeVoipBean.class);
        if (cmeVoipBean == null) {
            return null;
        }
        // Busy ("6"), cancel ("4"), hang-up ("3") and timeout ("5") each map to a fixed text; a
        // timeout reads as no answer on the isCreator side and as cancelled on the other side.
        if (isCreator) {
            if (TextUtils.equals(TYPE_BUSY, cmeVoipBean.getType())) {
                return "忙线未接听";
            } else if (TextUtils.equals(TYPE_CANCEL, cmeVoipBean.getType())) {
                return "已取消";
            } else if (TextUtils.equals(TYPE_HANG_UP, cmeVoipBean.getType())) {
                return "通话时长 " + cmeVoipBean.getTalkTime();
            } else if (TextUtils.equals(TYPE_TIMEOUT, cmeVoipBean.getType())) {
                return "对方无应答";
            }
        } else {
            if (TextUtils.equals(TYPE_BUSY, cmeVoipBean.getType())) {
                return "对方忙线中";
            } else if (TextUtils.equals(TYPE_CANCEL, cmeVoipBean.getType())) {
                return "对方已取消";
            } else if (TextUtils.equals(TYPE_HANG_UP, cmeVoipBean.getType())) {
                return "通话时长 " + cmeVoipBean.getTalkTime();
            } else if (TextUtils.equals(TYPE_TIMEOUT, cmeVoipBean.getType())) {
                return "对方已取消";
            }
        }
        // Any other type, such as call "1" or connect "2", returns the input JSON unchanged.
        return bean;
    }

    /**
     * 是否是创建者
     */
    public static boolean isCreator(String bean, String currentId) {
        // Unparseable JSON gives false; otherwise the result compares currentId with the bean's
        // creatorId, and TextUtils.equals treats two nulls as equal.
        CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(bean, CmeVoipBean.class);
        if (cmeVoipBean == null) {
            return false;
        }
        return TextUtils.equals(currentId, cmeVoipBean.getCreatorId());
    }

    /**
     * 获取创建者ID
     */
    public static String getCreatorId(String bean) {
        // Returns null both for unparseable JSON and for a bean without a creator id.
        CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(bean, CmeVoipBean.class);
        if (cmeVoipBean == null) {
            return null;
        }
        return cmeVoipBean.getCreatorId();
    }

    /**
     * 获取创建者头像
     */
    public static String getCreatorAvatar(String bean) {
        CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(bean, CmeVoipBean.class);
        if (cmeVoipBean == null) {
            return null;
        }
        // An empty or missing avatar returns null instead of an image URL; a non-empty one goes
        // through BaseImageUtils.getImageUrl with argument 1.
        String avatar = cmeVoipBean.getCreatorAvatar();
        if (TextUtils.isEmpty(avatar)) {
            return null;
        }
        return BaseImageUtils.getImageUrl(avatar, 1);
    }

    /**
     * 字符串装换对象
     */
    public static CmeVoipBean convertBean(String bean) {
        // Thin wrapper over GsonUtils; the result may be null for input that does not parse.
        return GsonUtils.parseJsonWithGson(bean,
                CmeVoipBean.class);
    }

    /**
     * 处理消息
     */
    private static boolean process(CmeVoipBean bean, String targetId, boolean isHistory, String type) {
        // A null bean or empty sender ends with true and changes no state.
        if (bean == null || TextUtils.isEmpty(targetId)) {
            return true;
        }
        // History only classifies the bean; live messages run the full call-state logic with call
        // type "1" (voice) or "2" (video).
        if (isHistory) {
            return processHistory(bean);
        } else {
            return processSingleChat(bean, targetId, type);
        }
    }

    /**
     * 处理单聊消息
     */
    private static boolean processSingleChat(CmeVoipBean bean, String targetId, String type) {
        // True when the message was sent by the current user, for example from the same account on
        // another device.
        boolean isCreator = TextUtils.equals(targetId, CmeIM.getInstance().getCurrentUserId());
        String roomId = bean.getRoomNum();
        String creatorId = bean.getCreatorId();
        String creatorAvatar = bean.getCreatorAvatar();
        String zj = bean.getZj();
        String appId = null;
        // appId is read only when zj is set, so startVoip puts the appId extra only into intents
        // that also carry zj.
        if (!TextUtils.isEmpty(zj)) {
            appId = bean.getAppId();
        }

        boolean isCall = OpenViduVoipManager.getInstance().isVoid();
        if (!isCall && !TextUtils.isEmpty(nowRomNum) && TextUtils.equals(nowRomNum, roomId))
            isCall = true;
        // Incoming invitation. Self-sent ones stop at once, and rooms already in the cancelled set
        // only log and return true at the end of the method.
        if (TextUtils.equals(TYPE_CALL, bean.getType())) { //拨打
            if (isCreator) {
                return true;
            }
            LogUtils.e(TAG, "roomNumprocessSingleChat:TYPE_CALL ---" + CoreLib.isRunningType + "  " + nowRomNum + "  " + CmeIM.mroomNum + "---" + roomId + "---" + CmeIM.CmeVoipBeanHashMap.size() + "---" + CmeIM.canelBeanHashMap.contains(roomId));
            LogUtils.e(TAG, "接听电话----backhome:" + CoreLib.backHome);
            Log.d(TAG, "roomNumprocessSingleChat:111 ---" + nowRomNum + "   " + CmeIM.mroomNum + "---" + roomId + "---" + CmeIM.CmeVoipBeanHashMap.size() + "---" + CmeIM.canelBeanHashMap.contains(roomId));
            if (!CmeIM.canelBeanHashMap.contains(roomId)) {//不在取消列表中才接听
                // While backHome is set the invitation is neither started nor queued.
                if (CoreLib.backHome)
                    return true;
                // A local call is running (nowRomNum set); the invitation is handled against it,
                // and the current pick type picks the path.
                if (!TextUtils.isEmpty(nowRomNum)) {
                    // The invitation is for the room already open locally. Pick "1" starts it with
                    // the cancel code and also cancels the held CmeIM.nowBean call unless that
                    // room is already cancelled; pick "2" starts it with the timeout code.
                    if (TextUtils.equals(nowRomNum, roomId)) {   //本地已接听电话
                        if (TextUtils.equals(CmeVoipHelper.getPickType(), "1")) {
                            startVoip(creatorId, creatorAvatar, roomId, targetId, type, TYPE_CANCEL, zj, appId);
                            if (CmeIM.nowBean != null) {
                                if (CmeIM.canelBeanHashMap.contains(CmeIM.nowBean.getRoomNum())) {
                                    return true;
                                }
                                sendCancel(new ChatFragmentPresenter(false,CmeIM.nowBean.getCreatorId()), CmeIM.nowBean.getCreatorId(), CmeIM.nowBean.getCreatorAvatar(), CmeIM.nowBean.getRoomNum(), TextUtils.equals(CmeIM.nowBean.getIstype(), "2"));
                                CmeIM.nowBean = null;
                            }
                        } else if (TextUtils.equals(CmeVoipHelper.getPickType(), "2")) {
                            startVoip(creatorId, creatorAvatar, roomId, targetId, type, TYPE_TIMEOUT, zj, appId);
                        }
                        return true;
                    } else {
                        // Another room while in a local call. Pick "1" with a current room moves
                        // the old mroomBean to the head of the queue, makes this call current when
                        // it differs, and starts it with the busy code; pick "1" with no current
                        // room falls through to the current-room handling below.
                        if (TextUtils.equals(CmeVoipHelper.getPickType(), "1")) {
                            if (!TextUtils.isEmpty(CmeIM.mroomNum)) {
                                if (!TextUtils.equals(CmeIM.mroomNum, roomId)) {
                                    CmeIM.CmeVoipBeanHashMap.add(0,CmeIM.mroomBean);
                                    CmeIM.mroomNum = roomId;
                                    CmeIM.mroomBean = bean;
                                }
                                startVoip(creatorId, creatorAvatar, roomId, targetId, type, TYPE_BUSY, zj, appId);
                                return true;
                            }
                        } else if (TextUtils.equals(CmeVoipHelper.getPickType(), "2")) {
                            if (TextUtils.isEmpty(CmeIM.mroomNum)) {
                                if(CmeIM.canelBeanHashMap.contains(roomId)){
                                    return true;
                                }
                                sendCancel(new ChatFragmentPresenter(false, creatorId), creatorId, creatorAvatar, roomId, TextUtils.equals(type, "2"));
                                CmeVoipHelper.setPickType("");
                                CmeIM.canelBeanHashMap.add(roomId);
                                return true;
                            } else {
                                if (!TextUtils.equals(CmeIM.mroomNum, roomId)) {
                                    if(CmeIM.canelBeanHashMap.contains(roomId)){
                                        return true;
                                    }
                                    // Drops the first queued entry for this room, so a rejected
                                    // call is not started later from the queue.
                                    CmeVoipBean cmeVoipBean=null;
                                    Iterator<CmeVoipBean>iterator =  CmeIM.CmeVoipBeanHashMap.iterator();
                                    while(iterator.hasNext()){
                                        CmeVoipBean next =iterator.next();
                                        if(TextUtils.equals(next.getRoomNum(),roomId)){
                                            cmeVoipBean=next;
                                            break;
                                        }
                                    }
                                    if(cmeVoipBean!=null){
                                        CmeIM.CmeVoipBeanHashMap.remove(cmeVoipBean);
                                    }
                                    sendCancel(new ChatFragmentPresenter(false,creatorId), creatorId, creatorAvatar, roomId, TextUtils.equals(type, "2"));
                                    CmeVoipHelper.setPickType("");
                                    CmeIM.canelBeanHashMap.add(roomId);
                                    return true;
                                } else {
                                    startVoip(creatorId, creatorAvatar, roomId, targetId, type, TYPE_HANG_UP, zj, appId);
                                }
                            }
                        }
                    }
                    // No current room yet: this invitation becomes the current one when it may
                    // start; any queued entry for the same room is dropped first so the call
                    // exists only once.
                    if (TextUtils.isEmpty(CmeIM.mroomNum)) {
                        bean.setTargetId(targetId);
                        bean.setIstype(type);
                        if (CmeIM.CmeVoipBeanHashMap.size() > 0) {
                            CmeVoipBean temBean = null;
                            Iterator<CmeVoipBean>iterator =  CmeIM.CmeVoipBeanHashMap.iterator();
                            while(iterator.hasNext()){
                                CmeVoipBean next =iterator.next();
                                if(TextUtils.equals(next.getRoomNum(),roomId)){
                                    temBean=next;
                                    break;
                                }
                            }
                            if (temBean != null) {
                                CmeIM.CmeVoipBeanHashMap.remove(temBean);   //避免重复
                            }
                        }
                        // The call is not made current while backHome is set or while the caller's
                        // conversation (CmeIM.mfriendId) is the one open; the result is true
                        // either way.
                        if (!CoreLib.backHome&& !TextUtils.equals(CmeIM.mfriendId, bean.getTargetId())) {
                            CmeIM.mroomNum = roomId;
                            CmeIM.mroomBean = bean;
                            startVoip(creatorId, creatorAvatar, roomId, targetId, type, TYPE_CALL, zj, appId);
                        }
                        return true;
                    } else {
                        // A current room exists: a repeat for that room is ignored, and any other
                        // room is appended to the end of the queue unless it is already queued or
                        // comes from the open conversation.
                        if (TextUtils.equals(CmeIM.mroomNum, roomId)) {   //已在处理该房间的通话
                            return true;
                        }
                        bean.setTargetId(targetId);
                        bean.setIstype(type);
                        CmeVoipBean temBean = null;
                        //避免重复
                       Iterator<CmeVoipBean>iterator =  CmeIM.CmeVoipBeanHashMap.iterator();
                       while(iterator.hasNext()){
                           CmeVoipBean next =iterator.next();
                           if(TextUtils.equals(next.getRoomNum(),roomId)){
                               temBean=next;
                           }
                       }
                        if (temBean == null && !TextUtils.equals(CmeIM.mfriendId, bean.getTargetId())) {
                            CmeIM.CmeVoipBeanHashMap.add(bean);
                        }
                        return true;
                    }
                } else {
                    // No local call running. Pick "2" rejects this invitation and, when
                    // CmeIM.nowBean is held, restarts that call with code "0" if it has no talk
                    // time, else "2".
                    if (TextUtils.equals("2", CmeVoipHelper.getPickType())&& !TextUtils.isEmpty(roomId)) {

                        if(CmeIM.canelBeanHashMap.contains(roomId)){
                            return true;
                        }
                        sendCancel(new ChatFragmentPresenter(false, creatorId), creatorId, creatorAvatar, roomId, TextUtils.equals(type, "2"));
                        CmeVoipHelper.setPickType("");
                        CmeIM.canelBeanHashMap.add(roomId);
                        if(CmeIM.nowBean!=null){
                            startVoip(CmeIM.nowBean.getCreatorId(), CmeIM.nowBean.getCreatorAvatar(), CmeIM.nowBean.getRoomNum(), CmeIM.nowBean.getTargetId(), CmeIM.nowBean.getIstype(), TextUtils.isEmpty(CmeIM.nowBean.getTalkTime())?"0":"2", zj, appId);
                            CmeIM.nowBean=null;
                        }
                        return true;
                    } else if (TextUtils.equals("1", CmeVoipHelper.getPickType())&& CmeIM.nowBean!=null) {
                        if(CmeIM.canelBeanHashMap.contains(CmeIM.nowBean.getRoomNum())){
                            return true;
                        }
                        sendCancel(new ChatFragmentPresenter(false, CmeIM.nowBean.getCreatorId()), CmeIM.nowBean.getCreatorId(), CmeIM.nowBean.getCreatorAvatar(), CmeIM.nowBean.getRoomNum(), TextUtils.equals(CmeIM.nowBean.getIstype(), "2"));
                        CmeIM.nowBean=null;
                    }
                    // The room is recorded as the local call before startVoip, which otherwise
                    // skips a room that already appears in history while nowRomNum is empty; code
                    // "0" is passed for this fresh call.
                    if (!CoreLib.backHome) {
                        nowRomNum = roomId;
                    }
                    startVoip(creatorId, creatorAvatar, roomId, targetId, type, "0", zj, appId);
                }
            } else {
                LogUtils.e(TAG, roomId+"在cancelList中  不用接听");
            }
        } else if (TextUtils.equals(TYPE_CONNECT, bean.getType())) {
            LogUtils.e(TAG, "processSingleChat: -----TYPE_CONNECT-----" + bean.getRoomNum() +"--" + CmeIM.mroomId);
            // A connect with no equipment value, for a call not created by the current user, sent
            // by the current user means the call was answered on another device.
            if (TextUtils.isEmpty(bean.getEquipment()) && !TextUtils.equals(bean.getCreatorId(),CoreLib.getCurrentUserId())) {
                if (TextUtils.equals(targetId, CoreLib.getCurrentUserId())) {
                    CmeIM.equipment = 1;
                    LogUtils.e(TAG, "已在其他设备接听");
                    // If that call is the current one it is closed through startVoip with the
                    // hang-up code; otherwise the current bean is moved back to the head of the
                    // queue, the room is marked cancelled when no mroomId is set, CmeVoipCode
                    // moves from -1 to 1, and the OpenVidu call is cancelled.
                    if(CmeIM.mroomBean!=null&&TextUtils.equals(CmeIM.mroomBean.getRoomNum(),bean.getRoomNum())){
                        startVoip(creatorId, creatorAvatar, roomId, targetId, type, TYPE_HANG_UP, zj, appId);
                    }else{  //挂断正在通话的
                        if (!TextUtils.isEmpty(CmeIM.mroomNum)&&CmeIM.mroomBean!=null) {
                            CmeIM.CmeVoipBeanHashMap.add(0,CmeIM.mroomBean);
                            CmeIM.mroomNum = "";
                            CmeIM.mroomBean = null;
                        }
                        if(TextUtils.isEmpty(CmeIM.mroomId)&& !CmeIM.canelBeanHashMap.contains(bean.getRoomNum())){
                            CmeIM.canelBeanHashMap.add(bean.getRoomNum());
                        }
                        if(CmeIM.CmeVoipCode==-1)CmeIM.CmeVoipCode=1;
                        OpenViduVoipManager.getInstance().cancel(TextUtils.equals(creatorId,targetId));
                    }
                }
            } else {
                // Any other connect starts media only when it matches the room in CmeIM.mroomId,
                // which is the room of the call this device placed.
                if (TextUtils.equals(bean.getRoomNum(), CmeIM.mroomId)) {
                    LogUtils.e(TAG, "接通  bean.getRoomNum()：" + bean.getRoomNum() + "   nowRomNum：" + nowRomNum + "     CmeIM.mroomId:" + CmeIM.mroomId);
                    OpenViduVoipManager.getInstance().connect();
                }
            }
        } else if (TextUtils.equals(TYPE_HANG_UP, bean.getType())) {
            LogUtils.e(TAG, "收到挂断  bean.getRoomNum()：" + bean.getRoomNum() + "   nowRomNum：" + nowRomNum + "     CmeIM.mroomId:" + CmeIM.mroomId);
            // Hang-up of the local call: the current bean goes back to the head of the queue,
            // CmeVoipCode moves from -1 to 1, and OpenVidu hangs up.
            if (!TextUtils.isEmpty(nowRomNum) && TextUtils.equals(nowRomNum, roomId)) {     //挂断本地通话  主持人角度+成员角度
                if (!TextUtils.isEmpty(CmeIM.mroomNum)&&CmeIM.mroomBean!=null) {
                    CmeIM.CmeVoipBeanHashMap.add(0,CmeIM.mroomBean);
                    CmeIM.mroomNum = "";
                    CmeIM.mroomBean = null;
                }
                if(CmeIM.CmeVoipCode==-1)CmeIM.CmeVoipCode=1;
                OpenViduVoipManager.getInstance().hangup(creatorId,targetId);
            }else if(!TextUtils.isEmpty(CmeIM.mroomNum)&&TextUtils.equals(CmeIM.mroomNum,roomId)){
                //挂断接受  切换下一个
                CmeIM.mroomNum="";
                CmeIM.mroomBean=null;
                CmeIM.CmeVoipCode=0;
                startVoip(creatorId, creatorAvatar, roomId, targetId, type, TYPE_HANG_UP, zj, appId);
            }else if(!TextUtils.isEmpty(CmeIM.mroomNum)&&!TextUtils.equals(CmeIM.mroomNum,roomId)){
                //挂断接受 并且缓存通话切换
                if(CmeIM.CmeVoipBeanHashMap.size()>0){
                    CmeVoipBean cmeVoipBean=null;
                    Iterator<CmeVoipBean>iterator =  CmeIM.CmeVoipBeanHashMap.iterator();
                    while(iterator.hasNext()){
                        CmeVoipBean next =iterator.next();
                        if(TextUtils.equals(next.getRoomNum(),roomId)){
                            cmeVoipBean=next;
                            break;
                        }
                    }
                    if(cmeVoipBean!=null){
                        CmeIM.CmeVoipBeanHashMap.remove(cmeVoipBean);
                    }
                    return false;
                }
                CmeIM.CmeVoipBeanHashMap.add(0,CmeIM.mroomBean);
                CmeIM.mroomNum = "";
                CmeIM.mroomBean = null;
                CmeIM.CmeVoipCode=0;

            }else if(CmeIM.CmeVoipBeanHashMap.size()>0){  //主动挂断后切换下一个
                CmeVoipBean cmeVoipBean = CmeIM.CmeVoipBeanHashMap.get(0);
                CmeIM.CmeVoipBeanHashMap.remove(0);
                CmeIM.mroomNum = "";
                CmeIM.mroomBean = null;
                startVoip(cmeVoipBean.getCreatorId(), cmeVoipBean.getCreatorAvatar(), cmeVoipBean.getRoomNum(), cmeVoipBean.getTargetId(), cmeVoipBean.getIstype(), "1", zj, appId);
            }
            return false;
        } else if (TextUtils.equals(TYPE_CANCEL, bean.getType())) {
            LogUtils.e(TAG, "roomNumprocessSingleChat:TYPE_CANCEL ---" + nowRomNum + "   " + CmeIM.mroomNum + "---" + roomId + "---" + CmeIM.CmeVoipBeanHashMap.size() + "---" + CmeIM.canelBeanHashMap.contains(roomId));
            // Every live cancel puts its room into the cancelled set first, so startVoip and later
            // invitations refuse that room.
            if (!CmeIM.canelBeanHashMap.contains(roomId)) {
                //增加取消
                CmeIM.canelBeanHashMap.add(roomId);
            }
            // The four branches match the hang-up case; for the local call, OpenVidu cancel gets
            // true when creatorId equals the bean's targetId.
            if (!TextUtils.isEmpty(nowRomNum) && TextUtils.equals(nowRomNum, roomId)) {      //本地通信中挂断    主持人角度+成员角度
                if (!TextUtils.isEmpty(CmeIM.mroomNum)&&CmeIM.mroomBean!=null) {
                    CmeIM.CmeVoipBeanHashMap.add(0,CmeIM.mroomBean);
                    CmeIM.mroomNum = "";
                    CmeIM.mroomBean = null;
                }
                if(CmeIM.CmeVoipCode==-1)CmeIM.CmeVoipCode=1;
                OpenViduVoipManager.getInstance().cancel(TextUtils.equals(creatorId,bean.getTargetId()));
            }else if(!TextUtils.isEmpty(CmeIM.mroomNum)&&TextUtils.equals(CmeIM.mroomNum,roomId)){  //更新接收
               //1挂断接受  切换下一个
               CmeIM.mroomNum="";
               CmeIM.mroomBean=null;
               CmeIM.CmeVoipCode=0;
               startVoip(creatorId, creatorAvatar, roomId, targetId, type,  TYPE_HANG_UP, zj, appId);
            }else if(!TextUtils.isEmpty(CmeIM.mroomNum)&&!TextUtils.equals(CmeIM.mroomNum,roomId)) {
                if (CmeIM.CmeVoipBeanHashMap.size() > 0) {
                    CmeVoipBean cmeVoipBean = null;
                    Iterator<CmeVoipBean> iterator = CmeIM.CmeVoipBeanHashMap.iterator();
                    while (iterator.hasNext()) {
                        CmeVoipBean next = iterator.next();
                        if (TextUtils.equals(next.getRoomNum(), roomId)) {
                            cmeVoipBean = next;
                            break;
                        }
                    }
                    if (cmeVoipBean != null) {
                        CmeIM.CmeVoipBeanHashMap.remove(cmeVoipBean);
                    }
                    return false;
                }
            }else{
                // No call current: every queued bean whose room is in the cancelled set is dropped
                // before the next one is picked, so a cancelled call is never resumed from the
                // queue.
                List<CmeVoipBean> list = CmeIM.CmeVoipBeanHashMap;
                if(list!=null&&list.size()>0){
                    List<CmeVoipBean> beanList = new ArrayList<>();
                    Iterator<CmeVoipBean>iterator =  list.iterator();
                    CmeVoipBean voipBean;
                    while(iterator.hasNext()){
                        voipBean = iterator.next();
                        if (CmeIM.canelBeanHashMap.contains(voipBean.getRoomNum())) {
                            beanList.add(voipBean);
                        }
                    }
                    if(beanList.size()>0){
                        CmeIM.CmeVoipBeanHashMap.removeAll(beanList);
                    }
                }
                // With calls left and backHome clear, the head starts with code "2" when
                // CmeVoipCode is 2 and "1" otherwise, and CmeVoipCode is then reset to -1.
                if (CmeIM.CmeVoipBeanHashMap.size() > 0) {
                    if (CoreLib.backHome){
                        if(!CmeIM.canelBeanHashMap.contains(roomId)){
                            CmeIM.canelBeanHashMap.add(roomId);
                        }
                    }else{
                        CmeVoipBean cmeVoipBean = CmeIM.CmeVoipBeanHashMap.get(0);
                        CmeIM.CmeVoipBeanHashMap.remove(0);
                        CmeIM.mroomNum = "";
                        CmeIM.mroomBean = null;
                        startVoip(cmeVoipBean.getCreatorId(), cmeVoipBean.getCreatorAvatar(), cmeVoipBean.getRoomNum(), cmeVoipBean.getTargetId(), cmeVoipBean.getIstype(), CmeIM.CmeVoipCode == 2?"2":"1", zj, appId);
                        CmeIM.CmeVoipCode=-1;
                    }
                }
            }
            return false;
        } else if (TextUtils.equals(TYPE_TIMEOUT, bean.getType())) {
            // Self-sent timeouts are ignored.
            if (isCreator) {
                return false;
            }
            LogUtils.e(TAG, "超时");
            // removelsit returns true when the room was not queued, which times out the OpenVidu
            // call; when a queued entry was removed, the call is closed through startVoip with the
            // hang-up code.
            if (removelsit(bean)) {
                OpenViduVoipManager.getInstance().timeout();
            } else {
                startVoip(creatorId, creatorAvatar, roomId, targetId, type, TYPE_HANG_UP, zj, appId);
            }
            return false;
        } else if (TextUtils.equals(CmeVoipHelper.TYPE_BUSY, bean.getType())) {
            return false;
        }
        // Reached by invitations, by connects, and by types not handled above, which all give
        // true.
        return true;
    }

    /**
     * 从缓存通话列表中移除该房间，移除成功返回false
     */
    private static boolean removelsit(CmeVoipBean bean) {
        // Removes only the first queued bean with the same room and returns right after removing
        // it; a null or empty list gives true. Example: queue [A, B], room B gives false and
        // leaves [A]; room C gives true.
        List<CmeVoipBean> list = CmeIM.CmeVoipBeanHashMap;
        if (list != null && list.size() > 0)
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getRoomNum(), bean.getRoomNum())) {
                    CmeIM.CmeVoipBeanHashMap.remove(i);
                    return false;
                }
            }
        return true;
    }

    /**
     * 处理历史消息
     */
    private static boolean processHistory(CmeVoipBean bean) {
        // Only hang-up, cancel, timeout and busy give false; call "1", connect "2" and any other
        // or null type give true.
        return TextUtils.equals(TYPE_CALL, bean.getType())
                || TextUtils.equals(TYPE_CONNECT, bean.getType())
                || !(TextUtils.equals(TYPE_HANG_UP, bean.getType())
                || TextUtils.equals(TYPE_CANCEL, bean.getType())
                || TextUtils.equals(TYPE_TIMEOUT, bean.getType())||
                TextUtils.equals(TYPE_BUSY,bean.getType()));
    }

    /**
     * 发送语音电话消息
     */
    private static void sendVoiceCallMessage(ChatFragmentPresenter presenter, CmeVoipBean bean, boolean isOffline) {
        // A null presenter or bean sends nothing; the bean is sent as its Gson JSON.
        if (presenter != null && bean != null) {
            presenter.sendVoiceCallTextMessage(GsonUtils.parseClassToJson(bean), isOffline);
        }
    }

    /**
     * 发送视频电话消息
     */
    private static void sendVideoCallMessage(ChatFragmentPresenter presenter, CmeVoipBean bean, boolean isOffline) {
        // Same as the voice version but through the presenter's video-call method.
        if (presenter != null && bean != null) {
            presenter.sendVideoCallTextMessage(GsonUtils.parseClassToJson(bean), isOffline);
        }
    }

    /**
     * 启动视频通话
     */
    public static void startVoip(String creator_id, String creator_avatar, String room_id, String targetId, String type, String isCall, String zj, String appId) {
        // After a pick of "1" every code except cancel becomes "2"; the pick type is cleared
        // before any early return below.
        if (TextUtils.equals("1", CmeVoipHelper.getPickType()) && !TextUtils.equals(TYPE_CANCEL, isCall)) {
            isCall = "2";    //类型转化为接听
        }
        CmeVoipHelper.setPickType("");
        // Looks at up to 6 stored messages from the creator (i = 1..6, then break) and stops when
        // one of them cancels this room, or mentions the room at all while no local call is set.
        List<ChatMessageBean> historyMessageBeanList = ChatDbManager.getHistoryMessageById(creator_id);  //拦截已取消的通话消息
        if (historyMessageBeanList != null && historyMessageBeanList.size() > 0) {    //防止重复进入
            int i = 0;
            for (ChatMessageBean bean : historyMessageBeanList) {
                i++;
                    CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(bean.getContent(), CmeVoipBean.class);
                    //判断取消过了就不进了
                    if (cmeVoipBean != null && TextUtils.equals(room_id, cmeVoipBean.roomNum) && "4".equals(cmeVoipBean.getType())) {
                        return;
                    }
                    //判断进入过了就不进去了
                    if (cmeVoipBean != null && TextUtils.equals(room_id, cmeVoipBean.roomNum) && TextUtils.isEmpty(CmeVoipHelper.getNowRomNum())) {
                        return;
                    }
                if (i > 5)//只查最近几条，不全部循环
                    break;
            }
        }

        // A cancelled room is started only for the hang-up code "3".
        if (CmeIM.canelBeanHashMap.contains(room_id)&&!TextUtils.equals(isCall,TYPE_HANG_UP))
            return;

        // The call type is replaced with "1" when the voice call screen is in the activity list
        // and "2" when the video one is; the loop has no break, so the later entry in the list
        // wins.
        if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
            for (int i = 0; i < CoreLib.activityList.size(); i++) {
                String activity = CoreLib.activityList.get(i).getClass().getName();//得当当前Activity界面的类名
                if (activity.equals("dorletec.com.immodule.meet.viducall.VoiceOpenViduVoipActivity")) {
                    type = "1";
                } else if (activity.equals("dorletec.com.immodule.meet.viducall.VideoOpenViduVoipActivity")) {
                    type = "2";
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("creator_id", creator_id);
        intent.putExtra("creator_avatar", creator_avatar);
        intent.putExtra("room_id", room_id);
        intent.putExtra("type", type);
        intent.putExtra("voipcode", isCall);
        intent.putExtra("targetId",targetId);
        // appId is added only together with zj and only when it is non-empty.
        if (!TextUtils.isEmpty(zj)) {
            intent.putExtra("zj", zj);
            if (!TextUtils.isEmpty(appId)) {
                intent.putExtra("appId", appId);
            }
        }
        intent.setAction(OpenViduReceiver.ACTION_VOIP_RECEIVER);
        Application application = IMModuleInitImpl.getApp();
        // When the list has an activity, the first one's window is made active before the
        // broadcast.
        if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
            // Unlike the top-activity test in intercept, this uses the first entry of the list.
            CoreLib.activityList.get(0).getWindow().makeActive();
        }
           // The explicit component limits delivery to OpenViduReceiver in this app package; with
           // no Application instance the broadcast is not sent.
           if(application!=null){
                intent.setComponent(new ComponentName(application.getPackageName(), OpenViduReceiver.class.getName()));
                application.sendBroadcast(intent);
            }
    }


    /**
     * 判断麦克风是否被占用了
     */
    private static boolean validateMicAvailability() {
        // Asks for a 44,100 Hz mono recorder with a 44,100-byte buffer; the microphone counts as
        // free only if recording really reaches RECORDSTATE_RECORDING.
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_DEFAULT, 44100);
        boolean isAvailable = false;
        try {
            LogUtils.i("麦克风当前状态：${recorder.recordingState}");
            // startRecording throws IllegalStateException on a recorder that failed to initialise,
            // which the catch turns into false.
            recorder.startRecording();
            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING){
                isAvailable=true;
            }else {
                LogUtils.i("麦克风没有开始录制，说明被占用");
            }
        } catch ( Exception e) {
            LogUtils.e("发生异常了，应该是麦克风被占用了");
        } finally {
            // The recorder is released in every case, so this check never keeps hold of the
            // microphone.
            recorder.release();
        }
        return isAvailable;
    }

}
