/*
 * Turns each text frame pushed over the IM socket into local effects: it reads the frame's
 * "cmdType", hands it to one handler per type, and those handlers write to the database, set
 * shared CoreLib flags or post UIEvents for screens to react to. Live and history chat messages
 * both end in getChatMessageBean or getChatMessageHistoryBean, which build a ChatMessageBean,
 * decide its direction and target, may ring and vibrate, save it, and return null when nothing
 * should be shown. The conversation list is rebuilt on an io thread through an Rx chain whose
 * Subscription is kept in a static field, so logoutAndCancelAllOperation can cancel it. All state
 * is static: lastBody remembers the last live message that passed the checks, and many CoreLib
 * fields are read and written here. dealPushMessage is the entry point for raw frames.
 */
package dorletec.com.immodule.socket;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.MeetMemberBean;
import dorletec.com.immodule.meet.sevice.MeetFloatService;
import dorletec.com.immodule.meet.viducall.VideoOrVoiceShowActivity;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipHelper;
import dorletec.com.immodule.socket.response.ChangePwdMessage;
import dorletec.com.immodule.socket.response.ConvListModule;
import dorletec.com.immodule.socket.response.ConvUpdateBean;
import dorletec.com.immodule.socket.response.GroupMessageResponse;
import dorletec.com.immodule.socket.response.HistoryMessageBean;
import dorletec.com.immodule.socket.response.IdentificationResult;
import dorletec.com.immodule.socket.response.OperateConvResponse;
import dorletec.com.immodule.socket.response.OperateMessageResponse;
import dorletec.com.immodule.socket.response.SocketErrorBean;
import dorletec.com.immodule.socket.response.SystemResponseMessage;
import dorletec.com.immodule.socket.response.WSCommonResponse;
import dorletec.com.immodule.socket.service.IMMessageService;
import dorletec.com.immodule.utils.ChatDbManager;
import dorletec.com.immodule.utils.VibrateUtils;
import dorletec.com.immodule.voice.module.SendVoiceBean;
import dorletec.com.immodule.work.bean.ConversationListData;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.db.manager.DbManager;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.WorkHideUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so the class works as a namespace of handlers, and its only state is the
 * two static fields lastBody and dealConvSubscription.
 */
public class SocketPushUtils {
    /**
     * Log tag passed to LogUtils.i for the incoming-frame log and the system-error log.
     */
    private static final String TAG = "socket";

    /**
     * Dispatches one raw frame. Null or empty text is ignored, and so is a frame without
     * "cmdType". Only a JSONException is caught here, so a runtime exception thrown inside a
     * handler, such as a NumberFormatException from parsing a time, reaches the caller.
     */
    public static void dealPushMessage(String mMessage) {
        try {
            if (!TextUtils.isEmpty(mMessage)) {
                LogUtils.i(TAG, "获取的IM消息" + mMessage);
                // Throws JSONException on malformed text, which jumps straight to the catch block
                // so that no handler runs.
                JSONObject jsonObject = new JSONObject(mMessage);
                if (jsonObject.has("cmdType")) {
                    // The switch below compares strings, so every case label is decimal text and
                    // the type must match one of them exactly.
                    String cmdTyoe = jsonObject.getString("cmdType");
                    // This Gson parse only acts as a gate: when it yields null the frame is
                    // dropped before dispatch, and the parsed object is not used afterwards.
                    WSCommonResponse response = GsonUtils.parseJsonWithGson(mMessage, WSCommonResponse.class);
                    if (response == null) {
                        return;
                    }
                    // Several types share a handler. "2" and "8" both go to dealIdentify, which
                    // switches on the type again. "12" and "14" both go to dealHistoryMessage,
                    // where the flag picks single session type "3" or group type "5". "22" and
                    // "24" both go to dealOperateMessageResult.
                    switch (cmdTyoe) {
                        case "2":     //身份验证返回对象  其他消息暂无处理
                        case "8":
                            dealIdentify(mMessage);
                            break;
                        case "4": //单聊消息
                            dealSingleMessage(mMessage);
                            break;
                        case "6": //群聊消息
                            dealGroupMessage(mMessage);
                            break;
                        case "10":   //系统消息,可能会出错也可能是进入获取新消息表述
                            dealSysMessage(mMessage);
                            break;
                        case "12":  //接收历史消息记录
                            dealHistoryMessage(mMessage, false);
                            break;
                        case "14":  //接收历史消息记录数据结构相同
                            dealHistoryMessage(mMessage, true);
                            break;
                        case "16": //会话列表
                            dealConvList(mMessage);
                            break;
                        case "18": //对会话的操作。包括 置顶，取消置顶，删除会话，取消
                            dealOperateConvResult(mMessage);
                            break;
                        case "20":    //退出登录
                            dealExitReault(mMessage);
                            break;
                        case "22":    //删除or撤回消息
                            dealOperateMessageResult(mMessage, false);
                            break;
                        case "24":    //删除or撤回消息 不入库
                            dealOperateMessageResult(mMessage, true);
                            break;
                        // Posts event_accept_request without reading the payload. This is the same
                        // event that the friend-request branches of dealSysMessage post.
                        case "25":
                            new UIEvent("event_accept_request").post();
                            break;
                        case "28": //还原已删除消息 不入库
                            dealServerHistoryMessage(mMessage);
                            break;
                        case "30":
                            new UIEvent("event_blob_announcement").post();
                            break;
                        case "31": //设置所有会话 是否接收新消息并提醒
                            dealAllConvDisturbMessage(mMessage);
                            break;
                        case "32": //设置一个会话 是否接收新消息并提醒
                            dealSingleConvDisturbMessage(mMessage);
                            break;
                        case "44"://系统异常消息 也可能是系统处理异常
                            dealSysErrorMessage(mMessage);
                            break;
                        case "66": //删除本地消息 返回结果为一个字符串：所有需要删除的消息ID进行拼接，用逗号分隔
                            dealDeleteMessage(mMessage);
                            break;
                        case "88": //用户在另一台设备登录，将其他设备请除
                            dealLoginInOtherPhoneMessage(mMessage);
                            break;
                        case "90": //用户修改密码，清空非登录设备
                            dealChangePwdMessage(mMessage);
                            break;

                        // "77", "1000" and any type not listed above all end here and have no
                        // effect.
                        case "77":
                        case "1000":
                        default:
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and the frame is discarded.
            LogUtils.i("解析出错：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Parses the frame as IdentificationResult. On "2" (identity accepted) it posts a sticky event
     * and then asks for offline messages and the conversation list. On "8" it reports a heartbeat
     * reply to IMMessageService. A null parse or any other type does nothing.
     */
    private static void dealIdentify(String mMessage) {
        IdentificationResult identificationResult = GsonUtils.parseJsonWithGson(mMessage, IdentificationResult.class);
        if (identificationResult != null) {
            String cmdType = identificationResult.getCmdType();
            switch (cmdType) {
                case "2":  //身份验证返回对象 获取一次消息
                    // Sticky posting lets a screen that subscribes after the handshake still
                    // receive the success event.
                    new UIEvent("event_identify_scoket_success").postSticky();
                    /**
                     * 获取离线消息必须放到最前面 不能等到获取到会话列表
                     */

                    CmeIM.requestOfflineMessage("", "");
                    CmeIM.getConversationList();
                    break;
                case "8":

                    // Type "8" is treated as the heartbeat answer, so only IMMessageService is
                    // told and nothing reaches the UI.
                    IMMessageService.hasReceiveHeart();
                    break;
            }
        }
    }

    /**
     * Handles a one-to-one message in three steps: the meeting interceptor, the call interceptor
     * with false meaning a live message, then an unread bump and bean building. Each interceptor
     * that returns true consumes the message, so nothing is counted, saved or posted.
     */
    private static void dealSingleMessage(String mMessage) {
        GroupMessageResponse response = GsonUtils.parseJsonWithGson(mMessage, GroupMessageResponse.class);
        if (response != null) {
            GroupMessageResponse.DataBody dataBody = response.getDataBody();
            if (dataBody != null) {
                //视频会议拦截
                if (VideoOrVoiceShowActivity.intercept(dataBody)) {
                    return;
                }
                //语音通话的身份消息拦截
                if (CmeVoipHelper.intercept(dataBody, false)) {
                    return;
                }
                // The unread count is bumped on group conversations whose targetId equals the
                // message's contentId, not its sender id. A message with no contentId matches only
                // conversations whose targetId is also empty.
                List<ConversationBean> array = CmeIM.getAllGroupConversation();
                if (array != null && array.size() > 0) {
                    //单聊的新消息需要更新未读数
                    for (int i = 0; i < array.size(); i++) {
                        ConversationBean bean = array.get(i);
                        if (TextUtils.equals(bean.getTargetId(), dataBody.getContentId())) {
                            bean.setUnReadNum(bean.getUnReadNum() + 1);
                            // Writes the incremented count to the row for the current user and
                            // this target. saveOrUpdate inserts a row when no row matches the
                            // condition.
                            bean.saveOrUpdate("ownerId = ? and targetId = ?", CmeIM.getInstance().getCurrentUserId(), bean.getTargetId());
                        }
                    }
                }
                // Session type "3" marks a single chat. A null result means a duplicate or a
                // repeated call notice, so no UI event is posted.
                ChatMessageBean messageBean = getChatMessageBean(dataBody, "3", false);
                if (messageBean != null) {
                    new UIEvent("event_new_single_message").
                            putExtra("message", messageBean).post();
                }
            }
        }
    }

    /**
     * 处理群聊消息
     *
     * @param mMessage
     */
    private static void dealGroupMessage(String mMessage) {
        // Group messages follow the single-chat path with session type "5", but without the call
        // interceptor and without the unread bump.
        GroupMessageResponse response = GsonUtils.parseJsonWithGson(mMessage, GroupMessageResponse.class);
        if (response != null) {
            GroupMessageResponse.DataBody dataBody = response.getDataBody();
            //视频会议拦截
            if (VideoOrVoiceShowActivity.intercept(dataBody)) {
                return;
            }
            ChatMessageBean messageBean = getChatMessageBean(dataBody, "5", false);
            if (messageBean != null) {
                new UIEvent("event_new_group_message").
                        putExtra("message", messageBean).post();
            }
        }
    }

    /**
     * Passes the content type, creator id and content to WorkHideUtil and returns its verdict
     * unchanged.
     */
    private static boolean needHide(GroupMessageResponse.DataBody dataBody) {
        return WorkHideUtil.needHide(dataBody.getContentType(), dataBody.getCreateId(), dataBody.getContent());
    }

    /**
     * Handles system notices by switching on dataBody.msgType. The cases cover friend requests,
     * friend-circle unread counts, group membership changes, app lock, login confirmations,
     * meeting signalling, friend counters and @-mention updates. Types not listed are ignored.
     */
    private static void dealSysMessage(String mMessage) {
        SystemResponseMessage responseMessage = GsonUtils.parseJsonWithGson(mMessage, SystemResponseMessage.class);
        if (responseMessage != null && responseMessage.getDataBody() != null) {
            SystemResponseMessage.DataBody dataBody = responseMessage.getDataBody();
            SystemResponseMessage.DataBody.JsonData jsonData = dataBody.jsonData;
            switch (dataBody.msgType) {
                // Opens the given group chat on the top activity, which is the last entry in
                // CoreLib.activityList. If no activity is tracked, or the top one is finishing,
                // nothing opens.
                case "6": {
                    String message = jsonData.message;
                    String groupId = jsonData.groupId;
                    if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                        Activity mCurrentActivity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
                        if (mCurrentActivity.isFinishing()) {
                            return;
                        }
                        // Navigation is queued on that activity's UI thread, whatever thread
                        // delivered the frame.
                        mCurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //进入群聊
                                ARouterUtils.getIMARouter().goConversationActivity("5", groupId, "");
                            }
                        });
                    }
                    break;
                }
                // For friend-request results the event carries the requestId only when statue is
                // "1". For any other value it is posted with no message.
                case "8":
                case "2":
                    //好友申请处理结果
                    UIEvent acceptRequest = new UIEvent("event_accept_request");
                    if (TextUtils.equals(jsonData.statue, "1")) {
                        acceptRequest.setMessage(jsonData.requestId);
                    }
                    acceptRequest.post();
                    break;

                // A new friend request is posted with isRead false so the badge can count it.
                case "1":
                    //好友申请
                    new UIEvent("event_add_friend_request").setMessage(jsonData.requestId).putExtra("isRead", false).post();
                    break;
                // Notices caused by the current user are skipped. Otherwise an unread entry of
                // kind "10" is stored for jsonData.userId and the circle badge is refreshed.
                case "10":
                    if (!TextUtils.equals(jsonData.userId, CmeIM.getInstance().getCurrentUserId())) {
                        DbManager.saveFriendCircleUnRead(jsonData.userId, "10", jsonData.userHead);
                        new UIEvent("event_new_circle_message").post();
                    }
                    break;
                case "12":
                case "11":
                    // The self-check compares userId, but the unread entry is stored under sendId
                    // with kind "11". Type "12" shares this branch and is also stored as "11".
                    if (!TextUtils.equals(jsonData.userId, CmeIM.getInstance().getCurrentUserId())) {
                        DbManager.saveFriendCircleUnRead(jsonData.sendId, "11", jsonData.userHead);
                        new UIEvent("event_new_circle_message").post();
                    }
                    break;
                // Membership changes parse the whole frame again as ConvUpdateBean, whose jsonData
                // is a full ConversationBean. For group sessions ("5") the lastMsg text decides
                // updateState: the join and group-chat words give "1", and the dissolved-group
                // text or the removed-from-group words give "2".
                case "41":
                case "31":  //添加群成员
                    ConvUpdateBean updateBean = GsonUtils.parseJsonWithGson(mMessage, ConvUpdateBean.class);
                    if (updateBean != null && updateBean.getDataBody() != null) {
                        ConvUpdateBean.DataBody daBody = updateBean.getDataBody();
                        ConversationBean mConvBean = daBody.getJsonData();
                        if (mConvBean != null) {
                            String updateState = "";
                            if (TextUtils.equals(mConvBean.getSessionType(), "5")) {
                                String lastMsg = mConvBean.getLastMsg();
                                if (!TextUtils.isEmpty(lastMsg)) {
                                    if (lastMsg.contains("加入") && lastMsg.contains("群聊")) {
                                        updateState = "1";
                                    } else if (TextUtils.equals(lastMsg, "该群聊已被群主解散") || (lastMsg.contains("你被") && lastMsg.contains("移出了群聊"))) {
                                        updateState = "2";
                                    }
                                }
                            }
                            // If the conversation is known locally and the group was left or
                            // dissolved, its target id goes to CoreLib.friendId and the whole list
                            // is fetched again. A known conversation with any other update is
                            // replaced in place. An unknown conversation only triggers a refetch
                            // when updateState is "1"; otherwise the notice is dropped.
                            ConversationBean temp = CmeIM.getConversation(mConvBean.getTargetId());
                            if (temp != null) {
                                if (TextUtils.equals(updateState, "2")) {
                                    //群聊解散 或被踢出群
                                    CoreLib.friendId = temp.getTargetId();
                                    CmeIM.getConversationList();
                                } else {
                                    // The local isAt and isInvite values are copied onto the
                                    // server copy before updateConversation, so those two flags
                                    // keep their local values.
                                    mConvBean.setIsAt(temp.getIsAt());
                                    mConvBean.setIsInvite(temp.getIsInvite());
                                    CmeIM.updateConversation(mConvBean);
                                    new UIEvent("event_new_single_message").
                                            putExtra("message", mConvBean).post();
                                }
                            } else {
                                if (TextUtils.equals(updateState, "1")) {
                                    CmeIM.getConversationList();
                                }
                            }
                        }
                    }
                    break;
                // Lock notice: status "1" stores a lock time, and any other status is posted to
                // the UI as lock or unlock.
                case "61": { //手机锁屏
                    String status = jsonData.status;
                    if (TextUtils.equals(status, "1")) {
                        // description must be decimal text. Integer.parseInt throws
                        // NumberFormatException otherwise, and the JSONException catch in
                        // dealPushMessage does not handle that.
                        SharedPreferencesUtil.getInstance().put("key_app_home_lock_time", Integer.parseInt(jsonData.description));
                    } else {
                        new UIEvent("event_lock_or_unlock_app").setMessage(status).post();
                    }
                }
                break;
                // Web-login confirmation. The confirmation screen opens only when a MainActivity
                // is in the tracked stack and CoreLib.backHome is false. Otherwise uuid and host
                // are stored in CoreLib for a later step to use.
                case "62":  //网页登录
                    LogUtils.e("IMMessageService",CoreLib.activityList.size()+"----socket-允许登录-------"+CoreLib.backHome);
                    boolean hasHome = false;
                    for (Activity activity : CoreLib.activityList) {
                        // Matching is a substring test on the local class name, so any tracked
                        // activity whose name contains "MainActivity" counts as home.
                        if (activity.getLocalClassName().contains("MainActivity")) {
                            hasHome = true;
                            break;
                        }
                    }
                    if (!CoreLib.backHome && hasHome) {
                        ARouterUtils.getLoginARouter().goPCAllowLoginActivityWithUrl(jsonData.uuid, jsonData.host);
                    } else {
                        CoreLib.loginUuid = jsonData.uuid;
                        CoreLib.loginHost = jsonData.host;
                    }
                    break;
                // Opens the allow-operation screen with the requester's photo, name, account, mac
                // and uniqueId.
                case "64":  //允许操作
                    ARouterUtils.getLoginARouter().goAllowOperateActivity(jsonData.photo, jsonData.trueName, jsonData.acc, jsonData.mac, jsonData.uniqueId);
                    break;
                // "63" and "69" open the same leader-login screen and differ only in the type
                // string passed to it.
                case "63":  //领导登录
                    ARouterUtils.getLoginARouter().goLeaderAllowLoginActivity(
                            jsonData.uuid, jsonData.photo, jsonData.trueName, jsonData.acc, jsonData.mac,
                            "63", jsonData.userId);
                    break;
                case "69":  //领导登录
                    ARouterUtils.getLoginARouter().goLeaderAllowLoginActivity(
                            jsonData.uuid, jsonData.photo, jsonData.trueName, jsonData.acc, jsonData.mac,
                            "69", jsonData.userId);
                    break;
                // Leader lock request: the same fields as the leader login, sent to the lock
                // variant of the screen.
                case "66":  //领导锁屏
                    ARouterUtils.getLoginARouter().goLeaderAllowLoginLockActivity(
                            jsonData.uuid, jsonData.photo, jsonData.trueName, jsonData.acc, jsonData.mac, jsonData.userId);
                    break;
                // Meeting invitations are ignored while MeetFloatService.meetingId is non-empty,
                // meaning a meeting is already running.
                case "81":  //邀请加入会议通知
                    if (!TextUtils.isEmpty(MeetFloatService.meetingId)) {
                        return;
                    }
                    // count is the size of the invitee list, and it is passed on as text. For
                    // example, three invitees give "3".
                    int count = 0;
                    if (jsonData.inviteUserInfos != null) {
                        count = jsonData.inviteUserInfos.size();
                    }
                    List<MeetMemberBean> inviteUserInfos = jsonData.inviteUserInfos;
                    if (inviteUserInfos != null && inviteUserInfos.size() > 0) {
                        boolean containsMe = false;
                        for (MeetMemberBean bean : inviteUserInfos) {
                            if (TextUtils.equals(bean.getUserId(), CoreLib.getCurrentUserId())) {
                                containsMe = true;
                                break;
                            }
                        }
                        // The invite screen opens only if the current user is in the invitee list.
                        // Invitations meant for others are dropped.
                        if (containsMe) {
                            // String.valueOf lets meetingMode be any type. "2" selects the video
                            // screen and every other value selects the voice screen, which also
                            // receives the inviter's photo.
                            if (TextUtils.equals(String.valueOf(jsonData.meetingMode), "2")) {
                                ARouterUtils.getIMARouter().goVideoConferenceInviteActivity(jsonData.userName, jsonData.meetingId, jsonData.circleId, jsonData.meetingName, jsonData.userName, String.valueOf(count));
                            } else {
                                ARouterUtils.getIMARouter().goVoiceConferenceInviteActivity(jsonData.userName, jsonData.photo, jsonData.meetingId, jsonData.circleId, jsonData.meetingName, jsonData.userName, String.valueOf(count));
                            }
                        }
                    }
                    break;
                // A file-send notice opens the file receiver with an empty argument. The payload
                // is not read.
                case "40":  //发送文件
                    ARouterUtils.getIMARouter().goFileReceiverActivity("");
                    break;
                // The meeting id identifies which meeting to close, so screens showing another
                // meeting can ignore the event.
                case "82":  //主讲人关闭会议
                    new UIEvent("event_close_meet").setMessage(jsonData.meetingId).post();
                    break;
                // A member joining an ongoing meeting starts with audio and video off. The join of
                // the current user is ignored.
                case "83":  //会议中其他人加入
                    MeetMemberBean memberBean = new MeetMemberBean(jsonData.userId, jsonData.userName);
                    memberBean.setAudioOpen(false);
                    memberBean.setVideoOpen(false);
                    memberBean.setPhoto(jsonData.photo);
                    if(TextUtils.equals(memberBean.getUserId(), CoreLib.getCurrentUserId())){
                        return;
                    }
                    new UIEvent("event_new_member_join")
                            .setMessage(jsonData.meetingId)
                            .putExtra("member", memberBean).post();
                    break;
                // Camera changes are posted with type "2". The mic branch below uses the same
                // event name with type "1", so subscribers tell them apart by type and read state.
                case "84":  //其他人开启关闭摄像头
                    MeetMemberBean member = new MeetMemberBean(jsonData.userId, jsonData.userName);
                    new UIEvent("event_member_video_change")
                            .setMessage(jsonData.meetingId)
                            .putExtra("state", jsonData.vdoState)
                            .putExtra("type", "2")
                            .putExtra("member", member)
                            .post();
                    break;
                case "85":  //其他人打开关闭麦克风
                    MeetMemberBean member1 = new MeetMemberBean(jsonData.userId, jsonData.userName);

                    new UIEvent("event_member_video_change")
                            .setMessage(jsonData.meetingId)
                            .putExtra("state", jsonData.micState)
                            .putExtra("type", "1")
                            .putExtra("member", member1)
                            .post();
                    break;
                // Removal is sent by member id only, with no name or photo.
                case "86":  //其他人退出会议
                    new UIEvent("event_remove_member")
                            .setMessage(jsonData.meetingId)
                            .putExtra("memberId", jsonData.userId)
                            .post();
                    break;
                // Posts one join event for each invitee in the list, skipping the current user.
                case "87":
                    List<MeetMemberBean> inviteData = jsonData.inviteUserInfos;
                    if (inviteData != null && inviteData.size() > 0) {
                        for (MeetMemberBean member2 : inviteData) {
                            if (TextUtils.equals(member2.getUserId(), CoreLib.getCurrentUserId())) {
                                continue;
                            }
                            new UIEvent("event_new_member_join")
                                    .setMessage(jsonData.meetingId)
                                    .putExtra("member", member2).post();
                        }
                    }
                    break;
                // The meeting id and mode both travel as extras, so one event covers video and
                // voice meetings.
                case "88":  //主讲人关闭视频会议 语音会议
                    String meetingId1 = jsonData.meetingId;
                    int mode = jsonData.mode;
                    new UIEvent("event_close_video_or_voice")
                            .putExtra("meetingId", meetingId1)
                            .putExtra("mode", mode).post();
                    break;
                // Friend-related counters. Each CoreLib field gets an empty string when its value
                // is zero and decimal text otherwise.
                case "39": {
                    int count1 = jsonData.count;
                    // zxCount adds six counters. Example: zx 2, ls 1, the other four 0, sq 3, jz 0
                    // and sbsq 0 give friendzxCount "3", friendsqCount "3", friendjzCount "" and
                    // friendsum "6".
                    int zxCount = jsonData.zxCount + jsonData.lsCount + jsonData.hyCount + jsonData.gwCount + jsonData.jmCount
                            + jsonData.zsCount;
                    CoreLib.friendzxCount = zxCount == 0 ? "" : zxCount + "";
                    CoreLib.friendsqCount = jsonData.sqCount == 0 ? "" : jsonData.sqCount + "";
                    CoreLib.friendjzCount = jsonData.jzCount == 0 ? "" : jsonData.jzCount + "";
                    CoreLib.friendsum = (zxCount + jsonData.sqCount + jsonData.jzCount + jsonData.sbsqCount) == 0 ? "" : (zxCount + jsonData.sqCount + jsonData.jzCount + jsonData.sbsqCount) + "";
                    new UIEvent("event_accept_request").post();
                    break;
                }
                // Scan-code login opens the PC allow-login lock screen with only the uuid.
                case "65":  //扫码登录
                    ARouterUtils.getLoginARouter().goPCAllowLoginLockActivity(jsonData.uuid);
                    break;
                // Tells screens that the @-recipients of the message group messageGroupId changed.
                case "89":  //设置和修改@人
                    String groupId = jsonData.messageGroupId;
                    new UIEvent("event_update_at_receives")
                            .putExtra("messageGroupId", groupId).post();
                    break;
            }
        }
    }

    /**
     * Builds one list from a history page. An absent or empty page posts
     * event_no_more_history_message instead. Call messages the interceptor consumes are skipped,
     * and null beans are dropped. notice picks group session type "5" when true and single type
     * "3" when false.
     */
    private static void dealHistoryMessage(String mMessage, boolean notice) {
        HistoryMessageBean historyMessageBean = GsonUtils.parseJsonWithGson(mMessage, HistoryMessageBean.class);
        if (historyMessageBean != null && historyMessageBean.getDataBody() != null
                && historyMessageBean.getDataBody().getData() != null
                && historyMessageBean.getDataBody().getData().size() > 0) {
            HistoryMessageBean.DataBody dataBody = historyMessageBean.getDataBody();
            List<ChatMessageBean> historyBeans = new ArrayList<>();
            for (GroupMessageResponse.DataBody body : dataBody.getData()) {
                // Checked for each element. If the user id becomes empty partway, the method
                // returns without posting any event for this page.
                if (TextUtils.isEmpty(CmeIM.getInstance().getCurrentUserId())) {
                    return;
                }
                //视频会议拦截 语音通话拦截
                if (CmeVoipHelper.intercept(body, true)) {
                    // Passing true tells the call interceptor that this is a history item.
                    continue;
                }
                ChatMessageBean messageBean;
                // true is passed as isHistory, so these messages do not ring and are saved as
                // read. The voice-state override inside the builder can still change that.
                if (notice) {   //group
                    messageBean = getChatMessageHistoryBean(body, "5", true);
                } else {
                    messageBean = getChatMessageHistoryBean(body, "3", true);
                }
                if (messageBean != null) {
                    historyBeans.add(messageBean);
                }
            }
            // The cast works because ArrayList implements Serializable.
            new UIEvent("event_get_history_message").putExtra("historyMessage", (Serializable) historyBeans).post();
        } else {
            //没有更多了?
            new UIEvent("event_no_more_history_message").post();
        }
    }

    /**
     * Holds the subscription of the latest conversation-list job. A newer frame replaces the
     * reference, and logoutAndCancelAllOperation unsubscribes whatever it holds.
     */
    private static Subscription dealConvSubscription;

    /**
     * Rebuilds the local conversation list from a server frame. On an io thread it caches the raw
     * text, prunes stale local rows, rebuilds CoreLib.mFrameList, normalizes each entry, updates
     * group settings and saves everything. On the main thread it clears the first-load flag and
     * posts event_get_conversation_message. Returning null from map marks an aborted run, and
     * onNext then skips both steps.
     */
    private static void dealConvList(final String content) {
        Log.d("lmz","获取的对话数据"+content);
        /**
         * 获取会话列表消息
         */
        dealConvSubscription = Observable.just(content).observeOn(Schedulers.io()).map(new Func1<String, ConvListModule>() {
            @Override
            public ConvListModule call(String s) {
                // The raw frame is cached before parsing, so it is stored even when parsing fails.
                SharedPreferencesUtil.getInstance().put("KEY_SOCKET_CONLIST", content);
                ConvListModule convListModule = GsonUtils.parseJsonWithGson(content, ConvListModule.class);
                if (convListModule != null && convListModule.getDataBody() != null) {
                    if (convListModule.getDataBody().getData() != null) {
                        List<ConversationBean> deleteConv = new ArrayList<>();
                        // should_load_conversation_list defaults to true. While it is true,
                        // entries are collected and saved in one batch. After a successful run
                        // onNext sets it to false, and later lists are saved row by row.
                        boolean flag = SharedPreferencesUtil.getInstance().get("should_load_conversation_list", true);
                        LogUtils.d("会话列表", "拉取数据");
                        // An empty server list skips the old-conversation delete and the pruning,
                        // so local rows survive, and isSavingConversation is not set.
                        if (convListModule.getDataBody().getData().size() > 0) {
                            //删除七天前的会话列表
                            ChatDbManager manager = new ChatDbManager();
                            try {
                                manager.delete7Conversation();
                            } catch (Exception e) {
                                LogUtils.e(e.getMessage());
                            }
                            List<String> convIds = new ArrayList<>();
                            for (ConversationBean bean : convListModule.getDataBody().getData()) {
                                convIds.add(bean.getConversationId());
                            }
                            // Pruning deletes every local conversation whose id is not in the
                            // server list, including those with an empty id. Example: server ids a
                            // and b, local ids a, c and "" delete c and "".
                            List<ConversationBean> localBeans = CmeIM.getAllConversation();
                            if (localBeans != null) {
                                for (ConversationBean bean : localBeans) {
                                    if (!TextUtils.isEmpty(bean.getConversationId())) {
                                        if (convIds.contains(bean.getConversationId())) {
                                            continue;
                                        }
                                    }
                                    bean.delete();
                                }
                            }
                            // Stays true while entries are written. Every return path in map that
                            // follows sets it back to false.
                            CoreLib.isSavingConversation = true;
                        }
                        // Cleared before the loop. If other code sets it to true while entries are
                        // processed, the loop aborts at the next entry that has a user id.
                        CoreLib.needBreakConversation = false;
                        // The follow-group list is cleared and refilled from entries whose isYes
                        // is "99". An aborted run leaves it holding only the entries seen before
                        // the abort.
                        CoreLib.mFrameList.clear();
                        for (ConversationBean conversation : convListModule.getDataBody().getData()) {
                            //提取出关注小组
                            if (TextUtils.equals(conversation.getIsYes(), "99")) {
                                BaseFrameBean bean = new BaseFrameBean();
                                bean.setItemtype(true);
                                bean.setName(conversation.getSessionName());
                                bean.setId(conversation.getTargetId());    //群聊id
                                bean.setIcon(conversation.getSessionIcon());
                                CoreLib.mFrameList.add(bean);
                            }
                            if (!TextUtils.isEmpty(CmeIM.getInstance().getCurrentUserId())) {
                                // On abort the batch list is never saved, so on the first load
                                // nothing from this frame reaches the database. map returns null
                                // and the flags stay as they were.
                                if (CoreLib.needBreakConversation) {
                                    CoreLib.isSavingConversation = false;
                                    return null;
                                }
                                // Missing ids fall back to the target id and a missing code to
                                // "listdatas", so saved rows always have both.
                                if (TextUtils.isEmpty(conversation.getConversationId())) {
                                    conversation.setConversationId(conversation.getTargetId());
                                }
                                if (TextUtils.isEmpty(conversation.getCode())) {
                                    conversation.setCode("listdatas");
                                }
                                //判断是否 是己有 我的小组
                                if (!TextUtils.isEmpty(conversation.getIsYes())) {
                                    // A substring test: any isYes containing the digit 1, such as
                                    // "1", "10" or "21", marks the conversation as a peopleCircle
                                    // group. "99" does not.
                                    if (conversation.getIsYes().contains("1")) {
                                        conversation.setOrgManageType("peopleCircle");
                                    }
                                }
                                // Exceptions from the settings update are swallowed, so one bad
                                // entry does not stop the rest of the list.
                                try {
                                    updateSetting(conversation);
                                } catch (Exception e) {
                                }
                                conversation.setOwnerId(CmeIM.getInstance().getCurrentUserId());
                                if (flag) {
                                    deleteConv.add(conversation);
                                } else {
                                    // Because conversationId was already defaulted from targetId,
                                    // only entries with both ids empty are skipped here.
                                    if (!TextUtils.isEmpty(conversation.getTargetId()) || !TextUtils.isEmpty(conversation.getConversationId())) {
                                        CmeIM.saveOrUpdateConversation(conversation, true);
                                    }
                                }
                            } else {
                                CoreLib.isSavingConversation = false;
                                return null;
                            }
                        }
                        // The first-load batch is written in one call after every entry is
                        // prepared.
                        if (deleteConv.size() > 0) {
                            CmeIM.saveAllConversations(deleteConv);
                        }
                        CoreLib.isSavingConversation = false;
                    }
                }
                return convListModule;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ConvListModule>() {
                    @Override
                    public void onNext(ConvListModule mConvListModule) {
                        // A null module means the run was aborted or the user id was empty. The
                        // first-load flag then stays set, so the next list is batched again.
                        if (mConvListModule != null) {
                            SharedPreferencesUtil.getInstance().put("should_load_conversation_list", false);
                            new UIEvent("event_get_conversation_message").post();
                        }
                    }
                });
    }

    /**
     * Loads the group setting row for this target, or creates one for the current user, copies the
     * invite, tip, top and three msgset values from the conversation, and writes it back through
     * CmeIM.updateGroupSetting.
     */
    private static void updateSetting(ConversationBean conversation) {
        GroupSettingTable settingTable = CmeIM.getGroupSetting(conversation.getTargetId());
        if (settingTable == null) {
            settingTable = new GroupSettingTable(CoreLib.getCurrentUserId(), conversation.getTargetId());
        }
        if (conversation != null) {
            settingTable.setIsInviteConfirm(conversation.getIsInvite());
            settingTable.setIsShowTip(conversation.getIsShowTip());
            settingTable.setIsTop(conversation.getIsTop());
            settingTable.setMsgset1(conversation.getMsgset1());
            settingTable.setMsgset2(conversation.getMsgset2());
            settingTable.setMsgset3(conversation.getMsgset3());
        }
        CmeIM.updateGroupSetting(settingTable);
    }

    /**
     * Forwards the conversation-operation result body unchanged. Subscribers read it to handle
     * pinning, unpinning and deletion.
     */
    private static void dealOperateConvResult(String mMessage) {
        OperateConvResponse convResponse = GsonUtils.parseJsonWithGson(mMessage, OperateConvResponse.class);
        if (convResponse != null && convResponse.getDataBody() != null) {
            OperateConvResponse.DataBodyBean dataBodyBean = convResponse.getDataBody();
            UIEvent uiEvent = new UIEvent("event_operate_conv_result");
            uiEvent.putExtra("dataBean", dataBodyBean);
            uiEvent.post();
        }
    }

    /**
     * Posts the logout result as a boolean from the body's status. A null parse or a missing body
     * posts nothing.
     */
    private static void dealExitReault(String mMessage) {
        IdentificationResult identificationResult = GsonUtils.parseJsonWithGson(mMessage, IdentificationResult.class);
        if (identificationResult != null && identificationResult.getDataBody() != null) {
            IdentificationResult.DataBody dataBody = identificationResult.getDataBody();
            new UIEvent("event_exit_account_message")
                    .putExtra("result", dataBody.isStatus()).post();
        }
    }

    /**
     * optType "2" confirms a recall: the stored message is marked recalled and screens receive its
     * msgGroupId and group id. optType "1" and any other value produce no local change.
     */
    private static void dealOperateMessageResult(String mMessage, boolean noNotice) {
        OperateMessageResponse messageResponse = GsonUtils.parseJsonWithGson(mMessage, OperateMessageResponse.class);
        if (messageResponse != null && messageResponse.getDataBody() != null) {
            OperateMessageResponse.DataBody dataBody = messageResponse.getDataBody();
            String cachedId = dataBody.getMsgGroupId();
            if (TextUtils.equals(dataBody.getOptType(), "1")) {
                //删除消息
            } else if (TextUtils.equals(dataBody.getOptType(), "2")) {
                //撤回消息返回处理结果
                CmeIM.reCallMessageSuccess(cachedId);
                new UIEvent("event_recall_message").setMessage(cachedId).putExtra("groupId", dataBody.getGroupId()).post();
            }
        }
    }

    /**
     * 恢复已删除消息
     *
     * @param mMessage
     */
    private static void dealServerMessage(String mMessage) {
        // Builds a bean with session type "25" from one restored message. The stored copy is
        // updated only when the current user sent it, and the event is posted for any non-null
        // bean.
        GroupMessageResponse response = GsonUtils.parseJsonWithGson(mMessage, GroupMessageResponse.class);
        if (response != null && response.getDataBody() != null) {
            GroupMessageResponse.DataBody dataBody = response.getDataBody();
            ChatMessageBean chatMessageBean = getChatMessageBean(dataBody, "25", false);
            if (chatMessageBean != null) {
                if (TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
                    CmeIM.updateMessage(chatMessageBean);
                }
                new UIEvent("event_new_single_message").putExtra("message", chatMessageBean).post();
            }
        }
    }

    /**
     * Restored history: like dealHistoryMessage, but with session type "25", no call interceptor
     * and no user-id check, and every bean built as history.
     */
    private static void dealServerHistoryMessage(String mMessage) {
        HistoryMessageBean historyMessageBean = GsonUtils.parseJsonWithGson(mMessage, HistoryMessageBean.class);
        if (historyMessageBean != null && historyMessageBean.getDataBody() != null
                && historyMessageBean.getDataBody().getData() != null
                && historyMessageBean.getDataBody().getData().size() > 0) {
            HistoryMessageBean.DataBody dataBody = historyMessageBean.getDataBody();
            List<ChatMessageBean> historyBeans = new ArrayList<>();
            for (GroupMessageResponse.DataBody body : dataBody.getData()) {
                ChatMessageBean messageBean = getChatMessageHistoryBean(body, "25", true);
                if (messageBean != null) {
                    historyBeans.add(messageBean);
                }
            }
            new UIEvent("event_get_history_message").putExtra("historyMessage", (Serializable) historyBeans).post();
        } else {
            //没有更多了?
            new UIEvent("event_no_more_history_message").post();
        }
    }

    /**
     * disState 0 stores true, meaning new messages are received and notified, and any other number
     * stores false. A missing field throws JSONException, which is caught so the setting stays
     * unchanged.
     */
    private static void dealAllConvDisturbMessage(String mMessage) {
        try {
            JSONObject jsonObject = new JSONObject(mMessage);
            JSONObject dataObject = jsonObject.getJSONObject("dataBody");
            int disturb = dataObject.getInt("disState");
            SharedPreferencesUtil.getInstance().put("setting_message_receiver_new_message", disturb == 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only when the notice's userId is the current user. disturbed 0 turns the target's
     * tip on and any other value turns it off, and then the conversation list is refreshed.
     */
    private static void dealSingleConvDisturbMessage(String mMessage) {
        try {
            String userId;
            String groupId;

            JSONObject jsonObject = new JSONObject(mMessage);
            JSONObject dataObject = jsonObject.getJSONObject("dataBody");
            int disturb = dataObject.getInt("disturbed");
            groupId = dataObject.getString("receiveId");
            userId = dataObject.getString("userId");
            if (TextUtils.equals(userId, CoreLib.getCurrentUserId())) {
                CmeIM.setGroupShowTip(groupId, disturb == 0);
                new UIEvent("event_sticky_or_unsticky_conv").post();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the server's error text and code to the UI. Frames without a body are only logged.
     */
    private static void dealSysErrorMessage(String mMessage) {
        LogUtils.i(TAG, "出现系统异常信息");
        SocketErrorBean errorBean = GsonUtils.parseJsonWithGson(mMessage, SocketErrorBean.class);
        if (errorBean != null && errorBean.getDataBody() != null) {
            SocketErrorBean.DataBodyBean dataBody = errorBean.getDataBody();
            UIEvent uiEvent = new UIEvent("event_socket_error_message");
            uiEvent.putExtra("errorMessage", dataBody.getMessage());
            uiEvent.putExtra("errorCode", dataBody.getCode());
            uiEvent.post();
        }
    }

    /**
     * 收到删除本地列表消息
     */
    private static void dealDeleteMessage(String deleteMessage) {
        // msgGroupId carries comma-joined message ids, and each piece is deleted locally.
        LogUtils.i("IMMessageService", "删除本地消息:" + deleteMessage);
        GroupMessageResponse response = GsonUtils.parseJsonWithGson(deleteMessage, GroupMessageResponse.class);
        if (response != null && response.getDataBody() != null) {
            GroupMessageResponse.DataBody dataBody = response.getDataBody();
            //收到删除消息，要删除本地相应数据库对应的数据
            String messageId = dataBody.getMsgGroupId();
            if (!TextUtils.isEmpty(messageId)) {
                // Example: "a,b" deletes a and b. "a,,b" also passes an empty id, while "," splits
                // to no elements at all.
                String[] msgIds = messageId.split(",");
                if (msgIds.length > 0) {
                    for (String msgId : msgIds) {
                        CmeIM.deleteMessage(msgId);
                    }
                }
            }
        }
    }

    /**
     * The last live message that passed every check in getChatMessageBean. The next call notice is
     * compared with it to drop repeats. It is public and is written only at the end of that
     * method.
     */
    public static GroupMessageResponse.DataBody lastBody;

    /**
     * Handles being signed in on another device. It returns at once when CoreLib.PermissionFlag is
     * set. Otherwise it drops the socket and sets the type-88 flags, and then either posts the
     * event to a running home screen or records it in CoreLib.is_type88.
     */
    private static void dealLoginInOtherPhoneMessage(String loginMessage) {
        //用户在另一台设备登录
        if (CoreLib.PermissionFlag) {
            // Returning here leaves the socket untouched and CoreLib.istype88 and
            // CoreLib.is_type88 unchanged.
            return;
        }
        SocketErrorBean errorBean = GsonUtils.parseJsonWithGson(loginMessage, SocketErrorBean.class);
        // The disconnect happens before the ismigrate and system-error checks, so those cases
        // still lose the connection, just without the UI event.
        CmeIM.requestDisConnect(CmeIM.getInstance().getCurrentUserId());
        CmeIM.disconnect();
        CoreLib.istype88 = true;
        CoreLib.is_type88 = false;
        // During a migration the disconnect happens silently, and is_type88 keeps the false set
        // just above.
        if (CoreLib.ismigrate) {
            return;
        }
        UIEvent uiEvent = new UIEvent("event_account_login_in_other_phone");
        if (errorBean != null && errorBean.getDataBody() != null) {
            // A body whose message is the system-error text posts nothing, and is_type88 stays
            // false.
            if(TextUtils.equals(errorBean.getDataBody().getMessage(),"系统错误")){
                return;
            }
            uiEvent.setMessage(errorBean.getDataBody().getMessage());
        }
        // The event is posted only if a MainActivity is tracked. Otherwise is_type88 is set to
        // true instead.
        boolean hasHome = false;
        for (int i = 0; i < CoreLib.activityList.size(); i++) {
            if (CoreLib.activityList.get(i).getLocalClassName().contains("MainActivity")) {
                hasHome = true;
                uiEvent.post();
                break;
            }
        }
        if (!hasHome) {
            CoreLib.is_type88 = true;
        }
    }

    /**
     * A password change elsewhere reuses the other-device event with a localized tip. It is posted
     * only when the device in jsonData is not an Android device.
     */
    private static void dealChangePwdMessage(String message) {
        //用户修改密码
        ChangePwdMessage messageBean = GsonUtils.parseJsonWithGson(message, ChangePwdMessage.class);
        if (messageBean != null && messageBean.getDataBody() != null) {
            UIEvent uiEvent = new UIEvent("event_account_login_in_other_phone");
            ChangePwdMessage.DataBodyBean dataBodyBean = messageBean.getDataBody();
            if (dataBodyBean.getJsonData() != null) {
                if (!dataBodyBean.getJsonData().isAndroidDevice()) {
                    uiEvent.setMessage(CoreLib.getContext().getString(dorletec.com.immodule.R.string.im_change_pwd_tip));
                    uiEvent.post();
                }
            }
        }
    }

    /**
     * Builds a ChatMessageBean for history and restored items. The direction is 1 for incoming and
     * 2 for outgoing. The target is the group id for groups; for single chats it is the peer,
     * taken from createId when the peer sent the message and from groupId when the current user
     * did. The bean is saved with isHistory. It returns null only for a live message from someone
     * else that could not be saved. Unlike getChatMessageBean, it has no call dedup and no
     * friend-list update.
     */
    private static ChatMessageBean getChatMessageHistoryBean(GroupMessageResponse.DataBody dataBody, String sessionType, boolean isHistory) {
        boolean isGroup = TextUtils.equals(sessionType, "5");
        ChatMessageBean messageBean = new ChatMessageBean();
        messageBean.setMainId(TextUtils.isEmpty(dataBody.getId()) ? "" : dataBody.getId());
        messageBean.setMsgId(TextUtils.isEmpty(dataBody.getMsgGroupId()) ? "" : dataBody.getMsgGroupId());
        messageBean.setSessionType(sessionType);
        int type;
        try {
            // A non-numeric content type, such as "abc", becomes 1001 and is logged.
            type = Integer.parseInt(dataBody.getContentType());
        } catch (Exception e) {
            type = 1001;
            LogUtils.e("消息类型转换异常:" + e.getMessage());
        }

        // For voice messages ("3") the voice bean's state replaces isHistory. That value then
        // drives both read flags, the ring check and the save.
        if (TextUtils.equals(dataBody.getContentType(), "3") && !TextUtils.isEmpty(dataBody.getContent())) {
            //语音消息
            SendVoiceBean voiceBean = GsonUtils.parseJsonWithGson(dataBody.getContent(), SendVoiceBean.class);
            if (voiceBean != null) {
                isHistory = voiceBean.getState();
            }
        }
        messageBean.setType(type);
        messageBean.setOwner(CmeIM.getInstance().getCurrentUserId());
        // Defaults to incoming with a send state of 1. The branches below switch the direction to
        // 2 for the current user's own messages.
        messageBean.setDirect(1);
        messageBean.setSendState(1);
        messageBean.setAvatarId(TextUtils.isEmpty(dataBody.getCreateHead()) ? "" : dataBody.getCreateHead());
        messageBean.setGroupPhoto(TextUtils.isEmpty(dataBody.getGroupHead()) ? "" : dataBody.getGroupHead());
        messageBean.setGroup(isGroup);
        messageBean.setContent(dataBody.getContent());
        messageBean.setGroupId(dataBody.getGroupId());
        messageBean.setNickName(dataBody.getCreateName());
        messageBean.setTargetName(dataBody.getGroupName());
        messageBean.setSendId(dataBody.getCreateId());
        messageBean.setReceiverId(dataBody.getReceiveId());
        // createTime must be decimal text. Otherwise Long.parseLong throws, and the exception
        // reaches the caller.
        messageBean.setSendTime(Long.parseLong(dataBody.getCreateTime()));
        messageBean.setOrgManageType(dataBody.getOrgManageType());
        messageBean.setContentId(dataBody.getContentId());
        messageBean.setIsRead(isHistory);
        messageBean.setIsVoiceRead(isHistory);
        long socketSucTime = SharedPreferencesUtil.getInstance().get("socketSucTime", 0L);
        long timeDiff = (socketSucTime - Long.parseLong(dataBody.getCreateTime())) / 1000;
        // Group messages from others ring only when the group's tip is on, the group is not the
        // open chat and the item is not history.
        if (isGroup) {
            messageBean.setTargetId(dataBody.getGroupId());
            if (TextUtils.equals(dataBody.getCreateId(), CmeIM.getInstance().getCurrentUserId())) {
                messageBean.setDirect(2);
            } else {
                //收到群的新消息时 对方的话
                if (CmeIM.getGroupIsShowTip(dataBody.getGroupId())) {
                    // CmeIM.chatTargetId is the id of the chat currently open, so messages for
                    // that chat never ring.
                    if (!TextUtils.equals(messageBean.getTargetId(), CmeIM.chatTargetId)) {
                        if (!isHistory) {
                            VibrateUtils.ringAndVibrate(CoreLib.getContext());
                        }
                    }
                }

            }
        } else {
            if (TextUtils.equals(dataBody.getCreateId(), CmeIM.getInstance().getCurrentUserId())) {
                // For call notices "31" and "41" sent under the current user's id, the message
                // counts as outgoing only when the call's creator is the current user. A failed
                // parse is swallowed and leaves it incoming.
                if (TextUtils.equals(dataBody.getContentType(), "31") || TextUtils.equals(dataBody.getContentType(), "41")) {
                    try {
                        CmeVoipBean voipBean = GsonUtils.parseJsonWithGson(dataBody.getContent(), CmeVoipBean.class);
                        if (TextUtils.equals(voipBean.getCreatorId(), CoreLib.getCurrentUserId())) {
                            //主动发受邀消息
                            //主动发拒绝消息
                            messageBean.setDirect(2);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    messageBean.setDirect(2);
                }
                messageBean.setTargetId(dataBody.getGroupId());                //我给对方的消息  id设为对方的id
            } else {
                // Incoming single messages ring under the same tip, open-chat and history rules as
                // groups, with the tip looked up by sender id.
                messageBean.setTargetId(dataBody.getCreateId());   //获取对方发来的消息 设为自己的id
                if (CmeIM.getGroupIsShowTip(dataBody.getCreateId())) {
                    if (!TextUtils.equals(messageBean.getTargetId(), CmeIM.chatTargetId)) {
                        if (!isHistory) {
                            VibrateUtils.ringAndVibrate(CoreLib.getContext());
                        }
                    }
                }
            }
        }
        // A message for the open chat is stored as read whatever isHistory was.
        if (TextUtils.equals(messageBean.getTargetId(), CmeIM.chatTargetId)) {
            messageBean.setIsRead(true);
        }
        // Type 0 is always shown as outgoing and, further down, also refreshes the top menu.
        if (type == 0) {
            messageBean.setDirect(2);
        }
        // A false result is read as the message already being stored.
        boolean success = CmeIM.saveMessage(messageBean,isHistory);
        // Only live messages from others are dropped on a failed save. History items and the
        // current user's own messages are returned anyway.
        if (!isHistory) {
            if (!success && !TextUtils.equals(dataBody.getCreateId(), CmeIM.getInstance().getCurrentUserId())) {
                //收到现在的 已经存在 就不接下来做提醒 和更新操作
                return null;
            }
        }
        if (messageBean.getType() == 0) {
            new UIEvent("event_refresh_top_menu")
                    .setMessage("1").post();
        }
        return messageBean;
    }

    /**
     * Builds, saves and returns the bean for a live message. On top of the history builder it
     * drops repeated call notices, marks call invites and rejections read, raises the
     * background-vibrate flag, rings only for messages not older than the socket connection, skips
     * saving when contentId is set, and refreshes unread counts in friend child lists. It returns
     * null for a repeated call notice, or for a failed save of a message from someone else.
     */
    public static ChatMessageBean getChatMessageBean(GroupMessageResponse.DataBody dataBody, String sessionType, boolean isHistory) {
        boolean isGroup = TextUtils.equals(sessionType, "5");
        ChatMessageBean messageBean = new ChatMessageBean();
        //视频会议  结束重复  先删后存 只保留最新一条
        CmeVoipBean voipBean = GsonUtils.parseJsonWithGson(dataBody.getContent(), CmeVoipBean.class);
        if (TextUtils.equals(dataBody.getContentType(), "3") && !TextUtils.isEmpty(dataBody.getContent())) {
            //语音消息
            SendVoiceBean voiceBean = GsonUtils.parseJsonWithGson(dataBody.getContent(), SendVoiceBean.class);
            if (voiceBean != null) {
                isHistory = voiceBean.getState();
            }
        }
        // isRead starts from isHistory after the voice override and may be forced true below.
        // isVoiceRead keeps isHistory.
        boolean isRead = isHistory;
        // The room number is copied onto the bean for any message whose content parsed as a call
        // bean.
        if (voipBean != null) {
            messageBean.setRoomNum(voipBean.getRoomNum());
            // The repeat check needs a previous message, so the first call notice after start-up
            // is never dropped.
            if (lastBody != null) {
                CmeVoipBean lastVoipBean = GsonUtils.parseJsonWithGson(lastBody.getContent(), CmeVoipBean.class);
                // Two ways to count as a repeat, both needing the same room and group as lastBody,
                // type "31" or "41", and a createTime under 100 later. The first also needs the
                // same content type, same creator and call type "3" or "4". The second needs
                // identical content. Example: two "31" notices from the same user for room R, call
                // type "3", at createTime 1000 and 1050 give a gap of 50, so the second one is
                // dropped.
                if ((lastVoipBean != null && TextUtils.equals(voipBean.getRoomNum(), lastVoipBean.getRoomNum())
                        && TextUtils.equals(dataBody.getGroupId(), lastBody.getGroupId())
                        && TextUtils.equals(dataBody.getContentType(), lastBody.getContentType())
                        && TextUtils.equals(dataBody.getCreateId(), lastBody.getCreateId())
                        && (TextUtils.equals(voipBean.getType(), "3") || TextUtils.equals(voipBean.getType(), "4"))
                        && (TextUtils.equals(dataBody.getContentType(), "31") ||
                        TextUtils.equals(dataBody.getContentType(), "41"))
                        && Long.parseLong(dataBody.getCreateTime()) - Long.parseLong(lastBody.getCreateTime()) < 100)
                        ||
                        (lastVoipBean != null && TextUtils.equals(voipBean.getRoomNum(), lastVoipBean.getRoomNum())
                                && TextUtils.equals(dataBody.getGroupId(), lastBody.getGroupId())
                                && (TextUtils.equals(dataBody.getContentType(), "31")
                                || TextUtils.equals(dataBody.getContentType(), "41"))
                                && Long.parseLong(dataBody.getCreateTime()) - Long.parseLong(lastBody.getCreateTime()) < 100
                                && TextUtils.equals(dataBody.getContent(), lastBody.getContent()))) {
                    // A repeat is deleted on the server with operation "1" and the previous
                    // content, then removed locally. Returning null means no event is posted, and
                    // lastBody stays unchanged.
                    CmeIM.deleteOrReCallMessage(isGroup, dataBody.getId(), dataBody.getMsgGroupId(), "1", dataBody.getGroupId(), lastBody.getContent());
                    CmeIM.deleteMessage(dataBody.getMsgGroupId());
                    return null;
                }
            }
            //邀请和拒绝 直接已读
            if ((TextUtils.equals(voipBean.getType(), "3") || TextUtils.equals(voipBean.getType(), "4"))
                    && (TextUtils.equals(dataBody.getContentType(), "31") ||
                    TextUtils.equals(dataBody.getContentType(), "41"))) {
                // Call types "3" and "4" on "31" or "41" messages are stored as read at once.
                isRead = true;
            }
        }
        messageBean.setMainId(TextUtils.isEmpty(dataBody.getId()) ? "" : dataBody.getId());
        messageBean.setMsgId(TextUtils.isEmpty(dataBody.getMsgGroupId()) ? "" : dataBody.getMsgGroupId());
        messageBean.setSessionType(sessionType);
        int type;
        try {
            type = Integer.parseInt(dataBody.getContentType());
        } catch (Exception e) {
            type = 1001;
            LogUtils.e("消息类型转换异常:" + e.getMessage());
        }
        messageBean.setType(type);
        messageBean.setOwner(CmeIM.getInstance().getCurrentUserId());
        messageBean.setDirect(1);
        messageBean.setSendState(1);
        messageBean.setAvatarId(TextUtils.isEmpty(dataBody.getCreateHead()) ? "" : dataBody.getCreateHead());
        messageBean.setGroupPhoto(TextUtils.isEmpty(dataBody.getGroupHead()) ? "" : dataBody.getGroupHead());
        messageBean.setGroup(isGroup);
        messageBean.setContentId(dataBody.getContentId());
        messageBean.setContent(dataBody.getContent());
        messageBean.setGroupId(dataBody.getGroupId());
        messageBean.setNickName(dataBody.getCreateName());
        // Only groups get a target name here, so single-chat beans keep the bean's default.
        if (isGroup) {
            messageBean.setTargetName(dataBody.getGroupName());
        }
        messageBean.setSendId(dataBody.getCreateId());
        messageBean.setReceiverId(dataBody.getReceiveId());
        messageBean.setSendTime(Long.parseLong(dataBody.getCreateTime()));
        messageBean.setOrgManageType(dataBody.getOrgManageType());
        messageBean.setIsRead(isRead);
        messageBean.setIsVoiceRead(isHistory);
        // socketSucTime defaults to 0, which makes timeDiff negative for any positive createTime,
        // so the age test below then passes.
        long socketSucTime = SharedPreferencesUtil.getInstance().get("socketSucTime", 0L);
        long createTime = Long.parseLong(dataBody.getCreateTime());
        // Integer division truncates toward zero. With socketSucTime 10000, createTime 9500 gives
        // 0 and may ring, while createTime 8000 gives 2 and stays silent.
        long timeDiff = (socketSucTime - createTime) / 1000;
        long background_time = SharedPreferencesUtil.getInstance().get("background_time", 0L);
        // A message created after a recorded background time sets CoreConstant.foregroundVibrate
        // to true. This method never resets it.
        if ((createTime - background_time) > 0 && background_time > 0) {
            //进入后台 被人要发消息时 还是需要振动的
            CoreConstant.foregroundVibrate = true;
        }
        // Direction and target follow the same rules as the history builder. Here, though, any
        // single message sent by the current user is outgoing, with no call-creator check.
        if (isGroup) {
            messageBean.setTargetId(dataBody.getGroupId());
            if (TextUtils.equals(dataBody.getCreateId(), CmeIM.getInstance().getCurrentUserId())) {
                messageBean.setDirect(2);
            } else {
                //收到群的新消息时 对方的话
                if (CmeIM.getGroupIsShowTip(dataBody.getGroupId())) {
                    if (!TextUtils.equals(messageBean.getTargetId(), CmeIM.chatTargetId)) {
                        // Group ringing also needs the group to be in
                        // ConversationListData.groupIdList, or an orgManageType of "metagalaxy",
                        // and a timeDiff of 0 or less.
                        if (!isHistory && (ConversationListData.groupIdList.contains(messageBean.getTargetId()) || TextUtils.equals("metagalaxy", messageBean.getOrgManageType())) && timeDiff <= 0) {
                            LogUtils.i("lmz", "这里响的吧group");
                            VibrateUtils.ringAndVibrate(CoreLib.getContext());
                        }
                    }
                }
            }
        } else {
            if (TextUtils.equals(dataBody.getCreateId(), CmeIM.getInstance().getCurrentUserId())) {
                messageBean.setDirect(2);
                messageBean.setTargetId(dataBody.getGroupId());                //我给对方的消息  id设为对方的id
            } else {
                messageBean.setTargetId(dataBody.getCreateId());   //获取对方发来的消息 设为自己的id
                if (CmeIM.getGroupIsShowTip(dataBody.getCreateId())) {
                    if (!TextUtils.equals(messageBean.getTargetId(), CmeIM.chatTargetId)) {
                        // Single-chat ringing needs a live message that is not older than the
                        // connection time, as timeDiff measures it.
                        if (!isHistory && timeDiff <= 0) {
                            LogUtils.i("lmz", "这里响的吧single");
                            VibrateUtils.ringAndVibrate(CoreLib.getContext());
                        }
                    }
                }
            }
        }
        // Forcing read for the open chat comes after the ring decision, so it only changes the
        // stored flag.
        if (TextUtils.equals(messageBean.getTargetId(), CmeIM.chatTargetId)) {
            messageBean.setIsRead(true);
        }
        if (type == 0) {
            messageBean.setDirect(2);
        }
        // Messages with a contentId are not saved here, and success stays false for them.
        boolean success = false;
        if (TextUtils.isEmpty(dataBody.getContentId())) {
            success = CmeIM.saveMessage(messageBean, isHistory);
        }
        //更新好友的未读数和最后一条消息
        List<ConversationBean> singleConversation = CmeIM.getSingleConversationListData();
        if (singleConversation != null && singleConversation.size() > 0) {
            for (int i = 0; i < singleConversation.size(); i++) {
                ConversationBean conversationBean = singleConversation.get(i);
                List<ConversationBean.ChildListBean> friendList = CmeIM.getFriendList(conversationBean.getTargetId());
                if (friendList != null && friendList.size() > 0) {
                    for (int j = 0; j < friendList.size(); j++) {
                        ConversationBean.ChildListBean friendBean = friendList.get(j);
                        if (TextUtils.equals(friendBean.getUserIdX(), messageBean.getTargetId())) {
                            if (TextUtils.equals(CmeIM.chatTargetId, conversationBean.getTargetId()) || TextUtils.equals(messageBean.getSendId(), CmeIM.getInstance().getCurrentUserId())) {
                                friendBean.setUnReadNum(0);
                            } else {
                                friendBean.setUnReadNum(friendBean.getUnReadNum() + 1);
                            }
                            friendBean.setLastMsg(messageBean.getContent());
                            friendBean.setCreateTime(messageBean.getSendTime());
                            // Each child row is written back, keyed by its userIdX and the parent
                            // conversation's targetId.
                            friendBean.saveOrUpdate("userIdX = ? and targetId = ?", friendBean.getUserIdX(), conversationBean.getTargetId());
                        }
                    }
                }
            }
        }


        // Messages with a contentId are returned here, before the duplicate check, without
        // updating lastBody or refreshing the menu.
        if (!TextUtils.isEmpty(dataBody.getContentId())) {
            return messageBean;
        }
        // A failed save of a live message from someone else means it was already stored, so it is
        // suppressed. A failed save of the current user's own message is still returned.
        if (!isHistory && !success && !TextUtils.equals(dataBody.getCreateId(), CmeIM.getInstance().getCurrentUserId())) {
            //收到现在的 已经存在 就不接下来做提醒 和更新操作
            return null;
        }

        // Only messages that reach this point become the reference for the next repeat check.
        lastBody = dataBody;

        // Type 0 also asks the top menu to refresh with message "1".
        if (messageBean.getType() == 0) {
            new UIEvent("event_refresh_top_menu")
                    .setMessage("1").post();
        }
        return messageBean;
    }

    /**
     * 取消会话列表的处理
     */
    public static void logoutAndCancelAllOperation() {
        // Unsubscribing stops the pending conversation-list result from reaching the main-thread
        // subscriber, so neither the flag update nor the event happens. The field keeps the
        // stopped subscription, and calling this again has no further effect.
        if (dealConvSubscription != null) {
            dealConvSubscription.unsubscribe();
        }
    }
}
