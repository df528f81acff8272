/*
 * Drives a chat screen as its presenter: outgoing messages of each kind are built for chatTo,
 * shown and stored through saveLocal, given any file upload they need, and then handed to
 * sendMessage, which arms a 20-second timeout per msgId in sendMessageMap that onSendSuccess or
 * onSendMessageFailed later cancels. History comes from the local store one page at a time and is
 * prepended to the shared messageList, and @-style messages are shown again once operaAtMessage
 * has fetched their receipt lists. requestEmails instead fills messageList from one of several
 * server feeds, and merges two of them through mMesageBean and isemail. Activity results,
 * permission prompts, and opening or downloading files are handled here as well.
 */
package dorletec.com.immodule.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.activity.ChatPicScanActivity;
import dorletec.com.immodule.bean.AtMessageContent;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ChatNoteMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.IntelligentEmailMessage;
import dorletec.com.immodule.bean.ReportWorkMessageBean;
import dorletec.com.immodule.bean.YiDongZhuoMianMessage;
import dorletec.com.immodule.chathistory.bean.GetInfoBean;
import dorletec.com.immodule.chatsign.bean.ChatSignBean;
import dorletec.com.immodule.chatsign.bean.FileQueryBean;
import dorletec.com.immodule.contract.ChatFragmentContract;
import dorletec.com.immodule.group.bean.GroupNoticeBean;
import dorletec.com.immodule.group.bean.GroupNoticeResultWrapper;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipHelper;
import dorletec.com.immodule.socket.WebSocketHelper;
import dorletec.com.immodule.utils.ChatUtils;
import dorletec.com.immodule.video.activity.CameraActivity;
import dorletec.com.immodule.voice.module.SendVoiceBean;
import dorletec.com.mapmodule.MapActivity;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AccountNewsBean;
import com.zenvatra.corelib.bean.AllAtBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.ChatMessageContentFile;
import com.zenvatra.corelib.bean.SysNoticeBean;
import com.zenvatra.corelib.bean.ThirdEmailBean;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.bean.VideoLocalModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;

import emoji.MoonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * The view arrives through RxPresenter as mView, and every result reaches the screen through view
 * calls such as addMessage, notifyList, hasMore and scrollToPosition; many asynchronous callbacks
 * check mView for null before using it.
 */
public class ChatFragmentPresenter extends RxPresenter<ChatFragmentContract.IChatFragmentView> implements ChatFragmentContract.IChatFragmentPresenter {
    /**
     * Id of the chat partner or group. Every message built here targets it unless a call names
     * another target, and isCurrentPageData compares loaded pages against it, so a page still
     * loading for an earlier id is dropped after setChatTo changes it.
     */
    private String chatTo;
    /**
     * Checked first in sendMessage: while false, each message is marked failed without reaching
     * the socket.
     */
    private boolean isInGroup = true; //是否在群中
    /**
     * Whether chatTo names a group; it is passed to the message factories, and the local-history
     * filter applies the chanPin rule only when it is false.
     */
    private boolean isGroup;//聊天对象是否是群
    /**
     * In-flight messages keyed by msgId, each mapped to its 20-second timeout. An entry exists
     * from the first sendMessage call until onSendSuccess or onSendMessageFailed removes and
     * unsubscribes it, and the reconnect retry loop in sendMessage stops once the entry is gone.
     */
    private Map<String, Subscription> sendMessageMap = new HashMap<>();//发送消息的map
    /**
     * Position in sendMessageList of the message whose upload result arrives next in
     * sendImageList; it rises by one per result and returns to 0 when the batch ends or fails.
     */
    private int uploadImageCount = 0;
    /**
     * Page length for local history: a page with fewer than 20 messages tells the view there is no
     * more. Receipt content written by operaAtMessage gets PAGE_SIZE - 5, that is 15, as its page
     * size.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Placeholder messages of the current sendImageList batch, in the same order as the paths, so
     * the n-th upload result belongs to the n-th entry.
     */
    private List<ChatMessageBean> sendMessageList = new ArrayList<>();

    /**
     * Request codes for the camera, picture, map and file pickers; onActivityResult switches on
     * them, so each must stay distinct from the other codes the host fragment or activity uses.
     */
    private static final int REQUEST_CHOOSE_CAMERA = 44070;
    private static final int REQUEST_CHOOSE_PIC = 44071;
    private static final int REQUEST_CODE_MAP = 44072;
    private static final int REQUEST_CODE_FILE = 44073;//请求调用系统文件管理

    /**
     * Parking list for the combined "zxzhsf" feed: the first of its two replies to arrive with
     * messages is stored here until the other reply merges with it. requestEmails empties it at
     * the start of every load.
     */
    public ArrayList<ChatMessageBean> mMesageBean = new ArrayList<>();
    /**
     * Set once the first response of a "zxzhsf" load has arrived, parked in mMesageBean or empty. The second response
     * then merges with it instead of parking.
     */
    public boolean isemail = false;
    /**
     * Copy of the first server page built by the three-argument getmymessage or by getbusiness.
     * showLocalChatMessage adds it to messageList when a local first page loads with emailType
     * "cpsqcm", so the two sources end up merged whichever arrives last.
     */
    public ArrayList<ChatMessageBean> mchatMessageBeans = new ArrayList<>();
    /**
     * Copy of the latest local first page. getmymessage and getbusiness append it to messageList
     * on their first page, the mirror of mchatMessageBeans; loadLocalHistoryMessage empties it
     * before each read, and showLocalChatMessage refills it.
     */
    public ArrayList<ChatMessageBean> mmessageList = new ArrayList<>();

    //<editor-fold defaultstate="collapsed" desc="圈聊 初始化">
    public void setChanPin(boolean chanPin) {
        this.chanPin = chanPin;
    }

    private boolean chanPin = false;
    // </editor-fold>//

    public ChatMessageBean lastSendMessage;

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * Besides the flag, resets isInGroup to true, so a presenter pointed at a new target can send
     * again.
     */
    public void setGroup(boolean group) {
        isGroup = group;
        isInGroup = true;
    }

    /**
     * The list the view displays, oldest first. getMessageList hands out this same instance, so
     * the view sees every change, and older pages go in at index 0.
     */
    private List<ChatMessageBean> messageList;

    public void setChatTo(String chatTo) {
        this.chatTo = chatTo;
    }

    /**
     * isInGroup keeps its field default of true; messageList starts empty and is never replaced
     * afterwards, so the reference shared with the view stays valid.
     */
    public ChatFragmentPresenter(boolean isGroup, String chatTo) {
        this.isGroup = isGroup;
        this.chatTo = chatTo;
        messageList = new ArrayList<>();
    }

    /**
     * Sends a copy of a message into this chat, chosen by type. Types whose content is already
     * uploaded are rebuilt and sent as they are; images, voice and video go through their upload
     * paths, which skip the upload when content is present; type 1005 is always uploaded again
     * from its local path as a file message. An unlisted type is forwarded only when
     * ChatMessageBean.canForward allows it, and null does nothing.
     */
    public void forwardMessage(ChatMessageBean messageBean) {
        if (messageBean == null) return;
        int type = messageBean.getType();
        if (type == 42 || type == 55 || type == 181
                || type == 25
                || type == 26) {
            forwardWorkMessage(messageBean);
        } else if (type == 21 || type == 50 || type == 13) {
            forwardWorkMessage(messageBean);
        } else if (type == 1005) {
            sendFileMessage(messageBean);
        } else if (type == 3) {//语音
            forwardVoiceMessage(messageBean);
        } else if (type == 2) {//图片
            forwardImageMessage(messageBean);
        } else if (type == 1 || type == 5 || type == 7
                || type == 15 || type == 16 || type == 17 || type == 18) {
            forwardWorkMessage(messageBean);
        } else if (type == 193 || type == 194) {
            // Link types take forwardLinkMessage, which sends without saveLocal; the bubble then
            // appears when the echoed message reaches onSendSuccess and finds no list entry with
            // its msgId.
            forwardLinkMessage(messageBean);
        } else if (type == 6) { //@消息
            // The @ content is copied into a new message for this chat. Its receipt fields are cleared so the copy carries
            // none of the original's receipt text, and it gets a new msgId so its timeout and
            // local record are kept apart from the original's. Content that does not parse as
            // AtMessageContent is not forwarded at all.
            String content = messageBean.getContent();
            AtMessageContent atMessageContent = GsonUtils.parseJsonWithGson(content, AtMessageContent.class);
            if (atMessageContent != null) {
                atMessageContent.setPageSize(0);
                atMessageContent.setReceiveIds(null);
                atMessageContent.setReceiveStr(null);
                atMessageContent.setEndStr(null);
                ChatMessageBean message = ChatMessageBean.createCommonMessage(chatTo, isGroup);
                message.setType(messageBean.getType());
                message.setMsgId(StringUtils.uuid());
                message.setContent(GsonUtils.parseClassToJson(atMessageContent));
                // With user ids present, the new message is sent directly without saveLocal.
                // Otherwise it is rebuilt for this chat like a work message.
                if (!TextUtils.isEmpty(atMessageContent.getUser_ids()))
                    sendMessage(message);
                else
                    forwardWorkMessage(message);
            }
        } else if (type == 4) {//视频
            forwardVideoMessage(messageBean);
        } else {
            if (ChatMessageBean.canForward(messageBean.getType())) {//可转发
                forwardWorkMessage(messageBean);
            }
        }
    }

    /**
     * 转发工作消息
     *
     * @param messageBean
     */
    private void forwardWorkMessage(ChatMessageBean messageBean) {
        // Copies type and content, and the local path only when it is non-empty, into a message
        // built for chatTo and isGroup. saveLocal runs before sendMessage so the bubble and stored
        // record exist before any result can come back and be matched by msgId.
        ChatMessageBean message = ChatMessageBean.createCommonMessage(chatTo, isGroup);
        message.setType(messageBean.getType());

        message.setContent(messageBean.getContent());
        if (!TextUtils.isEmpty(messageBean.getLocalFilePath()))
            message.setLocalFilePath(messageBean.getLocalFilePath());
        saveLocal(message);
        sendMessage(message);
    }

    /**
     * 转发链接消息
     *
     * @param messageBean
     */
    private void forwardLinkMessage(ChatMessageBean messageBean) {
        // Same copy as forwardWorkMessage but without saveLocal, so nothing is shown or stored
        // here before the server echo arrives through onNewMessage.
        ChatMessageBean message = ChatMessageBean.createCommonMessage(chatTo, isGroup);
        message.setType(messageBean.getType());

        message.setContent(messageBean.getContent());
        if (!TextUtils.isEmpty(messageBean.getLocalFilePath()))
            message.setLocalFilePath(messageBean.getLocalFilePath());
        sendMessage(message);
    }

    /**
     * Shows the message through the view, if attached, and writes it with CmeIM.saveMessage.
     * Callers run this before uploading or sending, so the bubble is visible during an upload and
     * onSendMessageFailed can later find the stored record by msgId.
     */
    private void saveLocal(ChatMessageBean message) {
        if (mView != null)
            mView.addMessage(message);
        CmeIM.saveMessage(message, false);
    }

    /**
     * 发送消息
     *
     * @param chatMessageBean
     */
    public void sendMessage(final ChatMessageBean chatMessageBean) {
        //如果不在群里
        if (!isInGroup) {
            // Entry point for every send. While isInGroup is false the message fails at once with
            // no timeout. Otherwise it is stamped with CoreLib.nowFId when that is set, gets a
            // timeout on its first attempt, and goes to the chat manager if the socket is open or
            // waits for it in a 2-second loop.
            onSendMessageFailed(chatMessageBean);
            return;
        }
        //圈信Id
        if (!TextUtils.isEmpty(CoreLib.nowFId))
            chatMessageBean.setContentId(CoreLib.nowFId);

        // Only the first call for a msgId arms the timer; later calls from the retry loop reuse
        // it, so the 20 seconds count from the first attempt. Example: socket closed at 0 s,
        // retries run at 2, 4, ... 18 s; at 20 s the timer fails the message, its entry is
        // removed, and the next retry stops.
        if (!sendMessageMap.containsKey(chatMessageBean.getMsgId())) { //如果当前消息没有在发送中
            //设置20秒超时
            Subscription subscription = Observable.timer(20, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscribe<Long>() {
                        // An error from the timer stream is handled the same as the timeout
                        // itself.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onSendMessageFailed(chatMessageBean, true);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The single tick after 20 seconds means nothing removed the entry in
                            // time, so the message is failed and a reconnect is requested.
                            onSendMessageFailed(chatMessageBean, true);
                        }
                    });
            sendMessageMap.put(chatMessageBean.getMsgId(), subscription);
        }
        // With an open socket the message is handed off once; no retry follows, and only
        // onSendSuccess or the timeout ends its entry.
        if (WebSocketHelper.getInstance().getWebSocket().isOpen())
            CmeIM.getInstance().getChatManager().sendMessage(chatMessageBean);
        else { //如果连接断开了
            // Re-enters after 2 seconds, and repeats until the socket reports open or the
            // message's timeout has ended.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sendMessageMap.containsKey(chatMessageBean.getMsgId()))
                        sendMessage(chatMessageBean);
                }
            }, 2000);
        }
    }

    /**
     * Failure without reconnect, used by upload and parse failures; only the timeout path asks for
     * a reconnect.
     */
    private void onSendMessageFailed(final ChatMessageBean chatMessageBean) {
        onSendMessageFailed(chatMessageBean, false);
    }

    /**
     * Marks a message failed (send state 2) unless its stored copy is missing or already in state
     * 1, then always cancels its timeout. Null input does nothing.
     */
    private void onSendMessageFailed(ChatMessageBean chatMessageBean, boolean needReconnected) {
        if (chatMessageBean != null) {
            //本地库的消息如果已发送成功，就不再往下走了
            ChatMessageBean localMessage = CmeIM.getMessage(chatMessageBean.getMsgId());
            // The stored copy decides: a late timeout for a message already confirmed in state 1
            // changes nothing, and a message with no stored record is not marked at all; only its
            // timeout is removed below.
            if (localMessage != null && localMessage.getSendState() != 1) {
                localMessage.setSendState(2);
                //将消息存到数据库
                Observable.just(localMessage).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new MySubscribe<ChatMessageBean>() {
                            @Override
                            public void onNext(ChatMessageBean chatMessageBean) {
                                CmeIM.updateMessage(chatMessageBean);
                            }
                        });
                chatMessageBean.setSendState(2);//设置发送失败
                // Only the timeout path passes true here.
                if (needReconnected)
                    CmeIM.disconnectAndReconnect();
                if (mView != null) {
                    // The list is refreshed only when the message targets this chat, because
                    // sendVoiceCallTextMessage can send to another id; the failure event is posted
                    // either way, with chatTo as its message and the msgId as an extra.
                    if (TextUtils.equals(chatMessageBean.getTargetId(), chatTo))//更新页面
                        mView.notifyList();
                    new UIEvent("event_send_message_failed").setMessage(chatTo)
                            .putExtra("messageId", chatMessageBean.getMsgId()).post();
                }
            }
            // Removing the entry also ends the reconnect retry loop in sendMessage for this msgId.
            if (sendMessageMap != null && sendMessageMap.containsKey(chatMessageBean.getMsgId())) {
                Subscription subscription = sendMessageMap.remove(chatMessageBean.getMsgId());
                if (subscription != null)
                    subscription.unsubscribe();
            }
        }
    }

    private void forwardImageMessage(ChatMessageBean messageBean) {
        // Empty content means the image was never uploaded, so the original local file goes
        // through sendImageMessage, which compresses and uploads it; otherwise the uploaded
        // content is reused and only sent.
        if (TextUtils.isEmpty(messageBean.getContent())) //没上传过
            sendImageMessage(messageBean.getLocalFilePath());
        else {
            ChatMessageBean message = ChatMessageBean.createImageSendMessage(chatTo, isGroup, messageBean.getLocalFilePath());
            message.setContent(messageBean.getContent());
            saveLocal(message);
            sendMessage(message);
        }
    }

    private void forwardVideoMessage(ChatMessageBean messageBean) {
        // The copy keeps the source content, so uploadVideoAndSendMessage sends it directly when
        // both uploaded ids are present and uploads again from the local JSON otherwise.
        ChatMessageBean message = ChatMessageBean.createVideoSendMessage(chatTo, isGroup, messageBean.getLocalFilePath());
        message.setContent(messageBean.getContent());
        saveLocal(message);
        uploadVideoAndSendMessage(message);
    }

    private void forwardVoiceMessage(final ChatMessageBean messageBean) {
        // Uploaded voice content is kept so uploadVoiceAndSendMessage can skip the upload; the
        // upload or send starts 300 ms after saveLocal, on the main thread, as in
        // sendVoiceMessage.
        final ChatMessageBean chatImageMessage = ChatMessageBean.createVoiceSendMessage(chatTo, isGroup, messageBean.getLocalFilePath());
        chatImageMessage.setVoiceLength(messageBean.getVoiceLength());
        chatImageMessage.setContent(messageBean.getContent());
        saveLocal(chatImageMessage);
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        uploadVoiceAndSendMessage(chatImageMessage, messageBean.getVoiceLength());
                    }
                });
    }

    private void uploadVideoAndSendMessage(ChatMessageBean chatMessageBean) { //转发过来的消息，如果有视频id和封面图id，则直接转发；否则重新上传
        // The inner callbacks need a final reference, so the parameter is copied here.
        final ChatMessageBean chatMessageBean1 = chatMessageBean;
        if (!TextUtils.isEmpty(chatMessageBean.getContent())) {
            VideoContentModule videoContentModule = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), VideoContentModule.class);
            if (videoContentModule != null) {
                if (!TextUtils.isEmpty(videoContentModule.getVideoId()) && !TextUtils.isEmpty(videoContentModule.getVideoThumbnailId())) {
                    sendMessage(chatMessageBean);
                    return;
                }
            }
        }
        // Without usable content, the local path field is read as VideoLocalModule JSON, as
        // written by sendVideoMessage. If it does not parse, a failure toast is shown and the
        // saved message keeps its current state.
        final VideoLocalModule localModule = GsonUtils.parseJsonWithGson(chatMessageBean.getLocalFilePath(), VideoLocalModule.class);
        if (localModule != null) {
            String videoPath = localModule.getVideoFilePath();
            // Names are the tail from the last slash, slash included: "/sdcard/v/a.mp4" gives
            // "/a.mp4", so the emptiness checks below pass whenever the path contains a slash.
            String videoFileName = videoPath.substring(videoPath.lastIndexOf("/"));
            String videoThumbnailPath = localModule.getVideoThumbnail();
            String videoThumbnailName = videoThumbnailPath.substring(videoThumbnailPath.lastIndexOf("/"));
            if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoFileName) && !TextUtils.isEmpty(videoThumbnailPath)
                    && !TextUtils.isEmpty(videoThumbnailName)) {
                final VideoContentModule videoContentModule = new VideoContentModule();
                videoContentModule.setVideoDuration(localModule.getVideoDuration());
                // Both files upload at once; zip waits for the two results, and an error from
                // either goes to onError, which marks the message failed.
                Observable.zip(CommonHttpUtils.uploadFile(videoPath, "500001"), CommonHttpUtils.uploadFile(videoThumbnailPath, "500001"),
                        new Func2<String, String, ChatMessageBean>() {
                            @Override
                            public ChatMessageBean call(String videoResult, String videoThumbnailResult) {
                                LogUtils.i("上传视频结果：" + videoResult);
                                LogUtils.i("上传视频缩略图结果：" + videoThumbnailResult);
                                ImageBean videoBean = GsonUtils.parseJsonWithGson(videoResult, ImageBean.class);
                                ImageBean videoThumbnailBean = GsonUtils.parseJsonWithGson(videoThumbnailResult, ImageBean.class);
                                // Each successful result with at least one entry writes its id
                                // into the shared VideoContentModule, and the content JSON is
                                // rebuilt after each, so one finished upload still leaves its id
                                // in the content.
                                if (videoBean != null && videoBean.isSuccess() && videoBean.getData() != null && videoBean.getData().size() > 0) {
                                    ImageBean.DataBean dataBean = videoBean.getData().get(0);
                                    videoContentModule.setVideoId(dataBean.getId());
                                    chatMessageBean1.setContent(GsonUtils.parseClassToJson(videoContentModule));
                                }
                                if (videoThumbnailBean != null && videoThumbnailBean.isSuccess() && videoThumbnailBean.getData() != null && videoThumbnailBean.getData().size() > 0) {
                                    ImageBean.DataBean dataBean = videoThumbnailBean.getData().get(0);
                                    videoContentModule.setVideoThumbnailId(dataBean.getId());
                                    videoContentModule.setHeight(dataBean.getHeight());
                                    videoContentModule.setWidth(dataBean.getWidth());
                                    chatMessageBean1.setContent(GsonUtils.parseClassToJson(videoContentModule));
                                }
                                // The stored record is updated with whatever ids were obtained
                                // before any send happens.
                                CmeIM.updateMessage(chatMessageBean1);
                                return chatMessageBean1;
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<ChatMessageBean>() {
                            @Override
                            public void onNext(ChatMessageBean chatMessageBean) {
                                if (chatMessageBean != null) {
                                    // The message is sent only when both the video id and the
                                    // thumbnail id are set.
                                    if (!TextUtils.isEmpty(videoContentModule.getVideoId()) && !TextUtils.isEmpty(videoContentModule.getVideoThumbnailId()))
                                        sendMessage(chatMessageBean);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                onSendMessageFailed(chatMessageBean1);
                            }
                        });
            }
        } else {
            UiUtil.showToast(dorletec.com.immodule.R.string.ImModule_failure_message);
        }
    }


    /**
     * Sets the duration first so even a failed message keeps it. Non-empty content means the voice
     * was uploaded before and is sent as it is.
     */
    private void uploadVoiceAndSendMessage(final ChatMessageBean chatMessageBean, int voiceTimeLength) {
        chatMessageBean.setVoiceLength(voiceTimeLength);
        if (!TextUtils.isEmpty(chatMessageBean.getContent())) //已上传过
            sendMessage(chatMessageBean);
        else {
            String voicePath = chatMessageBean.getLocalFilePath();
            // Same slash-tail naming as in the video path.
            String voiceName = voicePath.substring(voicePath.lastIndexOf("/"));
            if (!TextUtils.isEmpty(voicePath) && !TextUtils.isEmpty(voiceName)) {
                CommonHttpUtils.uploadFile(voicePath, "500001").subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<String>() {
                            @Override
                            public void onNext(String s) {
                                LogUtils.i("上传语音结果：" + s);
                                ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                                // A success with at least one entry becomes SendVoiceBean JSON of
                                // the first entry's id, name, size and unit plus the duration; any
                                // other reply, an error, or a path that fails the checks marks the
                                // message failed.
                                if (imageBean != null && imageBean.isSuccess() && imageBean.getData() != null && imageBean.getData().size() > 0) {
                                    ImageBean.DataBean dataBean = imageBean.getData().get(0);
                                    SendVoiceBean sendVoiceBean = new SendVoiceBean(dataBean.getId(), dataBean.getOriginalName(), dataBean.getShowSize(),
                                            dataBean.getShowUnit(), voiceTimeLength);
                                    chatMessageBean.setContent(sendVoiceBean.getJsonStr());
                                    sendMessage(chatMessageBean);
                                } else {
                                    onSendMessageFailed(chatMessageBean);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                onSendMessageFailed(chatMessageBean);
                            }
                        });
            } else {
                onSendMessageFailed(chatMessageBean);
            }
        }
    }

    /**
     * 上传图片并发送消息
     *
     * @param chatMessageBean 聊天消息
     */
    private void uploadImageAndSendMessage(final ChatMessageBean chatMessageBean) {
        // Non-empty content means an earlier upload succeeded, so only the send is repeated.
        if (!TextUtils.isEmpty(chatMessageBean.getContent())) //已上传过，直接发送
            sendMessage(chatMessageBean);
        else {
            // observeOn(io) before map moves compression off the calling thread; map returns an
            // empty path when compression gives no file.
            Observable.just(chatMessageBean.getLocalFilePath()).observeOn(Schedulers.io())
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String localFilePath) {
                            File compressFile = BaseImageUtils.compressImage(CoreLib.getContext(), localFilePath);
                            if (compressFile != null)//上传
                                return compressFile.getAbsolutePath();
                            return "";
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<String, Boolean>() {
                // The filter runs on the main thread, so a compression failure marks the message
                // failed there and stops the chain before any upload.
                @Override
                public Boolean call(String s) {
                    if (TextUtils.isEmpty(s)) {
                        onSendMessageFailed(chatMessageBean);
                        return false;
                    }
                    return true;
                }
            }).flatMap(new Func1<String, Observable<String>>() {
                @Override
                public Observable<String> call(String file) {
                    // The upload result is moved back to the main thread for the send.
                    return CommonHttpUtils.uploadFile(file, "500001")
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                }
            }).subscribe(new MySubscribe<String>() {
                @Override
                public void onNext(String s) {
                    ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                    // Only isSuccess is checked, and the whole data list is stored as the content
                    // JSON, unlike the voice, sign and location paths, which take its first entry.
                    if (imageBean != null && imageBean.isSuccess()) {
                        chatMessageBean.setContent(GsonUtils.parseClassToJson(imageBean.getData()));
                        sendMessage(chatMessageBean);
                    } else {
                        onSendMessageFailed(chatMessageBean);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    onSendMessageFailed(chatMessageBean);
                }
            });
        }
    }

    /**
     * 发送并上传发送签到图片
     *
     * @param chatMessageBean 聊天消息
     */
    private void uploadImageAndSendSignMessage(final ChatMessageBean chatMessageBean) {
        // Uploads the picture at the local path, writes the first result entry as JSON into
        // ChatSignBean.locationMapImage, sends, and updates the stored record with the new
        // content. Content that does not parse as ChatSignBean stops the flow at that point.
        CommonHttpUtils.uploadFile(chatMessageBean.getLocalFilePath(), "500001")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String s) {
                        ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                        if (imageBean != null && imageBean.isSuccess() && imageBean.getData() != null && imageBean.getData().size() > 0) {
                            ChatSignBean chatSignBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), ChatSignBean.class);
                            if (chatSignBean != null) {
                                chatSignBean.setLocationMapImage(GsonUtils.parseClassToJson(imageBean.getData().get(0)));
                                chatMessageBean.setContent(GsonUtils.parseClassToJson(chatSignBean));
                                sendMessage(chatMessageBean);
                                CmeIM.updateMessage(chatMessageBean);//更新本地库
                            }
                        } else {
                            onSendMessageFailed(chatMessageBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onSendMessageFailed(chatMessageBean);
                    }
                });
    }

    /**
     * 发送位置消息
     *
     * @param chatMessageBean 聊天消息
     */
    private void uploadImageAndSendLocationMessage(final ChatMessageBean chatMessageBean) {
        // Uploads the map snapshot, deletes the local snapshot file, then puts the uploaded id
        // into the LocationDataBean content before sending and storing. reSendMessage relies on
        // that id: a location message whose content has no id is uploaded again.
        CommonHttpUtils.uploadFile(chatMessageBean.getLocalFilePath(), "500001")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String s) {
                        ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                        if (imageBean != null && imageBean.isSuccess() && imageBean.getData() != null && imageBean.getData().size() > 0) {
                            File localMapFile = new File(chatMessageBean.getLocalFilePath());
                            if (localMapFile.exists())
                                localMapFile.delete();
                            LocationDataBean locationDataBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), LocationDataBean.class);
                            if (locationDataBean != null) {
                                locationDataBean.setId(imageBean.getData().get(0).getId());
                                chatMessageBean.setContent(GsonUtils.parseClassToJson(locationDataBean));
                                sendMessage(chatMessageBean);
                                CmeIM.updateMessage(chatMessageBean);//更新本地库
                            }
                        } else {
                            onSendMessageFailed(chatMessageBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onSendMessageFailed(chatMessageBean);
                    }
                });
    }

    /**
     * Two phases: every path first gets a placeholder that is shown and stored, in order; then
     * compression and upload run one image at a time. Example with three images where the second
     * fails to compress: results arrive as success, empty, success, so messages 0 and 2 are sent,
     * 1 is failed, and the count reaches 3 and resets.
     */
    public void sendImageList(final List<String> imageList) {
        //添加预览
        for (String imagePath : imageList) {
            ChatMessageBean imageMessage = ChatMessageBean.createImageSendMessage(chatTo, isGroup, imagePath);
            saveLocal(imageMessage);
            sendMessageList.add(imageMessage);
        }
        //正式操作
        Observable.from(imageList).concatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String imagePath) {
                return BaseImageUtils.compressImageWithRx(CoreLib.getContext(), imagePath);
            }
        }).concatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String compressedPath) {
                // A failed compression still emits a value, so the index advances and its own
                // message is marked failed rather than every later result landing on the wrong
                // message.
                if (TextUtils.isEmpty(compressedPath))
                    return Observable.just("");
                return uploadImage(compressedPath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String s) {
                        ImageBean imageBean = TextUtils.isEmpty(s) ? null : GsonUtils.parseJsonWithGson(s, ImageBean.class);
                        // uploadImageCount picks the placeholder this result belongs to.
                        ChatMessageBean chatImageMessage = sendMessageList.get(uploadImageCount);
                        if (imageBean != null && imageBean.isSuccess()) {
                            chatImageMessage.setContent(GsonUtils.parseClassToJson(imageBean.getData()));
                            sendMessage(chatImageMessage);
                        } else {
                            onSendMessageFailed(chatImageMessage);
                        }
                        uploadImageCount++;
                        // After the last result the batch state is cleared for the next call.
                        if (uploadImageCount == sendMessageList.size()) {
                            uploadImageCount = 0;
                            sendMessageList.clear();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends the stream, so every message from the current index on is
                        // failed before the batch state is cleared.
                        for (int i = uploadImageCount; i < sendMessageList.size(); i++) {
                            ChatMessageBean imageBean = sendMessageList.get(i);
                            onSendMessageFailed(imageBean);
                        }
                        uploadImageCount = 0;
                        sendMessageList.clear();
                    }
                });
    }

    public void sendVideoList(List<VideoLocalModule> videoList) {
        // Each video is saved, uploaded and sent on its own, with no shared batch state.
        for (VideoLocalModule videoLocalModule : videoList) {
            sendVideoMessage(videoLocalModule);
        }
    }

    /**
     * 上传图片
     *
     * @param file 文件
     * @return 上传结果
     */
    private Observable<String> uploadImage(String file) {
        // Every upload in this presenter passes the same second argument to
        // CommonHttpUtils.uploadFile.
        return CommonHttpUtils.uploadFile(file, "500001");
    }

    //获取投票地址
    public String getVoteUrl() {
        // Appends the current user's id, name and portrait and chatTo as query parameters, each as
        // it is.
        return "http://game.chatapp.example/vote-index?id=" + CoreLib.getCurrentUserId() + "&receiveId=" + chatTo
                + "&name=" + CoreLib.getCurrentUserName() + "&icon=" + CoreLib.getCurrentUserPortrait();
    }

    //获取答题地址
    public String getAnswerUrl() {
        // Same as getVoteUrl but without the chatTo parameter.
        return "http://game.chatapp.example/to-user" +
                "?id=" + CoreLib.getCurrentUserId() +
                "&name=" + CoreLib.getCurrentUserName() +
                "&icon=" + CoreLib.getCurrentUserPortrait();
    }

    @Override
    public void sendCardMessage(String userCardId, String content, String from) {

    }

    /**
     * 发送工作日志
     */
    public void sendReportWorkMessage(ReportWorkMessageBean workMessageBean) {
        // Work logs need no upload: the message is built, shown, stored and sent.
        ChatMessageBean chatMessageBean = ChatMessageBean.createReportWorkMessage(chatTo, isGroup, workMessageBean);
        saveLocal(chatMessageBean);
        sendMessage(chatMessageBean);
    }

    /**
     * 发送签到消息
     *
     * @param location 位置文件地址
     * @param bean     签到实体类
     */
    public void sendSignMessage(String location, ChatSignBean bean) {
        // This factory takes no isGroup; the local path holds the location picture, and the
        // content is replaced by the sign bean JSON before saveLocal, so the stored copy already
        // carries it when the upload adds the map image.
        ChatMessageBean chatMessageBean = ChatMessageBean.createSignSendMessage(chatTo, location);
        chatMessageBean.setContent(GsonUtils.parseClassToJson(bean));
        saveLocal(chatMessageBean);
        uploadImageAndSendSignMessage(chatMessageBean);
    }

    /**
     * 发送工作消息
     *
     * @param content
     */
    public void sendWorkMessage(String content) {
        // Like sendReportWorkMessage, built from chatTo and the content with no isGroup.
        ChatMessageBean chatMessageBean = ChatMessageBean.createWorkSendMessage(chatTo, content);
        saveLocal(chatMessageBean);
        sendMessage(chatMessageBean);
    }

    @Override
    public List<ChatMessageBean> getMessageList() {
        // Returns the live list, not a copy, so whatever a caller changes is what the view shows.
        return messageList;
    }

    /**
     * Reads page pageNum of local history, from bottomMessageId and limited to msgTypes, on a new
     * thread, filters it and shows it through showLocalChatMessage. Messages needing receipt lists
     * are shown first and shown again after operaAtMessage returns. A page for another target, or
     * nothing left after filtering, only tells the view there is no more.
     */
    @Override
    public void loadLocalHistoryMessage(final int pageNum, final String bottomMessageId, final String emailType, final int... msgTypes) {
        // Cleared before the read starts; showLocalChatMessage refills it when page 1 has
        // messages.
        mmessageList.clear();
        Observable.create(new Observable.OnSubscribe<List<ChatMessageBean>>() {
            @Override
            public void call(Subscriber<? super List<ChatMessageBean>> subscriber) {
                List<ChatMessageBean> messageBeanList = CmeIM.getMessageList(chatTo, pageNum, bottomMessageId, msgTypes);
                // A non-empty page whose first message targets another id is replaced by null,
                // handled below as the end of history; an empty page passes.
                if (isCurrentPageData(messageBeanList))
                    subscriber.onNext(messageBeanList);
                else
                    subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<ChatMessageBean>>() {
                    @Override
                    public void onNext(List<ChatMessageBean> messageBeanList) {
                        if (messageBeanList != null) {
                            // Page 1 clears messageList before filtering, so even a page that
                            // filters down to nothing leaves the list empty.
                            if (pageNum == 1) {
                                messageList.clear();
                            }
                            List<ChatMessageBean> mlist = new ArrayList<>();
                            for (ChatMessageBean bean : messageBeanList) {
                                if (!FormatUtils.getDifferThreeMonth(new Date(System.currentTimeMillis()), new Date(bean.getSendTime()), -90)) {// 消息是否在三个月内
                                    mlist.add(bean);
                                }

                                // Single chats apply the chanPin rule on top of the age check; a
                                // message can enter mlist from both checks, which removeAll
                                // tolerates since it removes each element equal to any entry in
                                // mlist.
                                if (!TextUtils.isEmpty(bean.getContentId()) && !chanPin && !isGroup) {
                                    mlist.add(bean);
                                } else if (TextUtils.isEmpty(bean.getContentId()) && chanPin && !isGroup) {
                                    mlist.add(bean);
                                }

                            }
                            // mlist is kept after the removal: whether it is non-empty becomes the
                            // second argument of hasMore.
                            if (mlist.size() > 0) {
                                messageBeanList.removeAll(mlist);//移除过期消息
                            }

                            if (messageBeanList.size() > 0) {
                                // needRemoveList, as named, is the list that gets shown. When
                                // msgTypes contains 6 it keeps every non-6 message and each type-6
                                // message whose content parses with empty user_ids; otherwise it
                                // keeps the whole page. Example: msgTypes {1, 6} and a page of a
                                // text, an @ with user_ids and an @ without gives the text and the
                                // @ without.
                                boolean hasAtMessage = false;//当前消息中是否包含@消息
                                for (int msgType : msgTypes) {
                                    if (msgType == 6) {
                                        hasAtMessage = true;
                                        break;
                                    }
                                }
                                List<ChatMessageBean> needRemoveList = new ArrayList<>();
                                if (hasAtMessage) {
                                    for (ChatMessageBean messageBean : messageBeanList) {
                                        if (messageBean.getType() == 6) {
                                            AtMessageContent atMessageContent = GsonUtils.parseJsonWithGson(messageBean.getContent(), AtMessageContent.class);
                                            boolean needRemove = atMessageContent != null && TextUtils.isEmpty(atMessageContent.getUser_ids());
                                            if (needRemove) {
                                                needRemoveList.add(messageBean);
                                            }
                                        } else {
                                            needRemoveList.add(messageBean);
                                        }
                                    }
                                } else {
                                    needRemoveList.addAll(messageBeanList);
                                }
                                // ids joins with commas the msgIds of shown messages that need a
                                // receipt list: content with user_ids, content type "1", or
                                // msgType 88, 89, 30 or 31. Two such messages m1 and m2 give
                                // "m1,m2".
                                String ids = "";
                                for (ChatMessageBean messageBean : needRemoveList) { //获取@我消息
                                    if (!TextUtils.isEmpty(ChatUtils.getGivenId(messageBean.getContent(), "user_ids"))
                                            || TextUtils.equals("1", ChatUtils.getGivenId(messageBean.getContent(), "type"))
                                            || messageBean.getMsgType() == 88
                                            || messageBean.getMsgType() == 89
                                            || messageBean.getMsgType() == 30
                                            || messageBean.getMsgType() == 31
                                            ) {
                                        if (TextUtils.isEmpty(ids)) {
                                            ids = messageBean.getMsgId();
                                        } else {
                                            ids += "," + messageBean.getMsgId();
                                        }
                                    }

                                }
                                boolean hasUnReadAtMessage = !TextUtils.isEmpty(ids);
                                // The page is shown before the receipt request; when ids is
                                // non-empty, operaAtMessage shows it again with receipt text.
                                // During a socket-triggered load the first showing is skipped, so
                                // only the second appears.
                                showLocalChatMessage(pageNum, needRemoveList, mlist, hasUnReadAtMessage, emailType);
                                if (!TextUtils.isEmpty(ids)) {
                                    operaAtMessage(pageNum, ids, needRemoveList, mlist, emailType);
                                }
                            } else {
                                // Nothing left after filtering: the socket-load flag is reset and
                                // the view is told there is no more, with the second argument
                                // saying whether anything was filtered out.
                                CoreLib.isSocketLoad = false;
                                if (mView != null)
                                    mView.hasMore(false, mlist.size() > 0 ? true : false);
                            }
                        } else {
                            CoreLib.isSocketLoad = false;
                            if (mView != null)
                                mView.hasMore(false);
                        }
                    }
                });
    }

    /**
     * Loads the messages CmeIM.getHistoryMessageByMessage returns for the given message and
     * prepends them as page 2, so messageList and mmessageList are never cleared. The receipt
     * check here looks only at user_ids and content type "1"; with ids the page is shown only
     * through operaAtMessage, otherwise directly. An empty page changes nothing, and a page for
     * another target ends paging.
     */
    public void getHistoryMessageByMessage(final ChatMessageBean messageBean, final String emailType) {
        Observable.create(new Observable.OnSubscribe<List<ChatMessageBean>>() {
            @Override
            public void call(Subscriber<? super List<ChatMessageBean>> subscriber) {
                List<ChatMessageBean> messageBeanList = CmeIM.getHistoryMessageByMessage(messageBean);
                if (isCurrentPageData(messageBeanList))
                    subscriber.onNext(messageBeanList);
                else
                    subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<ChatMessageBean>>() {
                    @Override
                    public void onNext(List<ChatMessageBean> messageBeanList) {
                        if (messageBeanList != null) {
                            if (messageBeanList.size() > 0) {
                                String ids = "";
                                for (ChatMessageBean messageBean : messageBeanList) { //获取@我消息
                                    if (!TextUtils.isEmpty(ChatUtils.getGivenId(messageBean.getContent(), "user_ids"))
                                            || TextUtils.equals("1", ChatUtils.getGivenId(messageBean.getContent(), "type"))) {
                                        if (TextUtils.isEmpty(ids)) {
                                            ids = messageBean.getMsgId();
                                        } else {
                                            ids += "," + messageBean.getMsgId();
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(ids)) {
                                    operaAtMessage(2, ids, messageBeanList, null, emailType);
                                } else {
                                    showChatMessage(messageBeanList, 2);
                                }
                            }
                        } else {
                            if (mView != null)
                                mView.hasMore(false);
                        }
                    }
                });
    }

    //展示聊天记录
    public void showLocalChatMessage(int pageNum, List<ChatMessageBean> messageBeanList, List<ChatMessageBean> mlist, boolean hasAtMessage, String emailType) {
        // Prepends a filtered local page and updates paging. With hasAtMessage during a socket
        // load it returns before changing anything and clears the flag, since operaAtMessage calls
        // again later with hasAtMessage false.
        int currentPageSize = messageBeanList.size();
        if (CoreLib.isSocketLoad && hasAtMessage) { //如果是webSocket暴力加载，消息中有@消息，则先不显示
            CoreLib.isSocketLoad = false;
            return;
        }
        // Page 1 with messages resets messageList and snapshots the page into mmessageList for the
        // server feeds to merge; an empty page 1 leaves both lists as they were.
        if (pageNum == 1 && messageBeanList.size() > 0) {
            messageList.clear();
            mmessageList.clear();
            mmessageList.addAll(messageBeanList);
        }
        // Older pages go in at index 0, above what is already shown.
        messageList.addAll(0, messageBeanList);
        // For the "cpsqcm" feed, page 1 also takes the server messages cached in mchatMessageBeans
        // and sorts the whole list by mainId read as a number; the left-hand message counts as
        // smaller when either mainId is empty, and a non-numeric mainId makes Long.parseLong throw
        // NumberFormatException.
        if (TextUtils.equals(emailType, "cpsqcm") && pageNum == 1) {//传媒消息分类
            messageList.addAll(mchatMessageBeans);
            Collections.sort(messageList, new Comparator<ChatMessageBean>() {
                @Override
                public int compare(ChatMessageBean lhs, ChatMessageBean rhs) {
                    if (!TextUtils.isEmpty(lhs.getMainId()) && !TextUtils.isEmpty(rhs.getMainId())) {
                        if (Long.parseLong(lhs.getMainId()) > Long.parseLong(rhs.getMainId())) {
                            return 1;
                        } else if (Long.parseLong(lhs.getMainId()) < Long.parseLong(rhs.getMainId())) {
                            return -1;
                        } else {
                            return 0;
                        }
                    } else {
                        return -1;
                    }
                }
            });
        }
        // A page shorter than PAGE_SIZE ends paging: 12 messages give hasMore(false, ...) and 20
        // give hasMore(true).
        if (mView != null)
            if (currentPageSize < PAGE_SIZE) {
                mView.hasMore(false, mlist.size() > 0 ? true : false);
            } else {
                mView.hasMore(true);
            }
        // Scrolling to the page length keeps the old first message in view: after 20 messages are
        // inserted above it, it sits at index 20.
        if (mView != null)
            mView.scrollToPosition(currentPageSize);
    }

    /**
     * Variant used after getHistoryMessageByMessage: prepends, snapshots page 1 into mmessageList
     * without clearing messageList, sets paging from PAGE_SIZE, and refreshes the whole list
     * instead of scrolling.
     */
    public void showChatMessage(List<ChatMessageBean> messageBeanList, int pageNum) {
        int currentPageSize = messageBeanList.size();
        if (pageNum == 1 && messageBeanList.size() > 0) {
            mmessageList.clear();
            mmessageList.addAll(messageBeanList);
        }
        messageList.addAll(0, messageBeanList);
        if (mView != null)
            if (currentPageSize < PAGE_SIZE) {
                mView.hasMore(false);
            } else {
                mView.hasMore(true);
            }
        if (mView != null)
            mView.notifyList();
    }

    /**
     * Only the latest receipt request is kept: a new operaAtMessage call unsubscribes the previous
     * one, whose page then never reaches either show method from that request.
     */
    private Subscription subscription;

    /**
     * Asks the server for the receivers of the messages in ids, writes a receipt summary into each
     * matching message's content, then shows the list. The page is shown the same way after an
     * error or an unsuccessful reply, just without receipts.
     */
    public void operaAtMessage(final int pageNum, String ids, final List<ChatMessageBean> messageBeanList, final List<ChatMessageBean> mlist, final String emailType) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = CommonHttpUtils.requestAllReceives(ids).subscribe(new MySubscribe<BaseModule<List<AllAtBean>>>() {
            @Override
            public void onNext(BaseModule<List<AllAtBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<AllAtBean> atBeanList = listBaseModule.getData();
                    if (atBeanList != null && atBeanList.size() > 0) {
                        for (AllAtBean bean : atBeanList) {
                            // Matches by messageGroupId equal to msgId; the break below stops at
                            // the first match for each receipt entry.
                            for (ChatMessageBean chatMessageBeanOfAt : messageBeanList) {
                                if (TextUtils.equals(bean.getMessageGroupId(), chatMessageBeanOfAt.getMsgId())) {
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        String receiveIds = "";
                                        String receiveStr = "";
                                        String endStr = "";
                                        // receiveStr lists at most the first ten nicknames, each
                                        // followed by a full-width comma: the first name goes in
                                        // while the string is empty, later ones while i <= 9, and
                                        // the loop ends at i = 10.
                                        for (int i = 0; i < bean.getData().size(); i++) {
                                            if (TextUtils.isEmpty(receiveStr)) {
                                                receiveStr = bean.getData().get(i).getNickName() + "，";
                                            } else {
                                                if (i <= 9) {
                                                    receiveStr = receiveStr + bean.getData().get(i).getNickName() + "，";
                                                } else {
                                                    break;
                                                }
                                            }
                                        }
                                        // receiveIds, unlike receiveStr, lists every receiver id,
                                        // each followed by a comma, so 12 receivers give 12 ids.
                                        for (int i = 0; i < bean.getData().size(); i++) {
                                            receiveIds = receiveIds + bean.getData().get(i).getReceiveId() + ",";
                                        }
                                        // Past ten receivers, endStr is built from getNum() rather
                                        // than the list size and is also appended to receiveStr.
                                        if (bean.getData().size() > 10) {
                                            endStr = "等" + bean.getNum() + "人已收到";
                                            receiveStr = receiveStr + endStr;
                                        }
                                        // Content of msgType 30 and 31 is rewritten as
                                        // ChatNoteMessageBean and every other as
                                        // YiDongZhuoMianMessage; content that does not parse stays
                                        // unchanged.
                                        if (chatMessageBeanOfAt.getMsgType() == 30 || chatMessageBeanOfAt.getMsgType() == 31) {
                                            ChatNoteMessageBean chatNoteMessageBean = GsonUtils.parseJsonWithGson(chatMessageBeanOfAt.getContent(), ChatNoteMessageBean.class);
                                            if (chatNoteMessageBean != null) {
                                                chatNoteMessageBean.setReceiveStr(receiveStr);
                                                chatNoteMessageBean.setReceiveIds(receiveIds);
                                                chatNoteMessageBean.setEndStr(endStr);
                                                chatNoteMessageBean.setPageSize(PAGE_SIZE - 5);
                                                chatMessageBeanOfAt.setContent(GsonUtils.parseClassToJson(chatNoteMessageBean));
                                            }
                                        } else {
                                            YiDongZhuoMianMessage yiDongZhuoMianMessage = GsonUtils.parseJsonWithGson(chatMessageBeanOfAt.getContent(), YiDongZhuoMianMessage.class);
                                            if (yiDongZhuoMianMessage != null) {
                                                yiDongZhuoMianMessage.setReceiveStr(receiveStr);
                                                yiDongZhuoMianMessage.setReceiveIds(receiveIds);
                                                yiDongZhuoMianMessage.setEndStr(endStr);
                                                yiDongZhuoMianMessage.setPageSize(PAGE_SIZE - 5);
                                                chatMessageBeanOfAt.setContent(GsonUtils.parseClassToJson(yiDongZhuoMianMessage));
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                // mlist is null only for calls from getHistoryMessageByMessage, which show through
                // showChatMessage; local pages call showLocalChatMessage with hasAtMessage false
                // so the socket-load check cannot suppress them again.
                if (mlist != null)
                    showLocalChatMessage(pageNum, messageBeanList, mlist, false, emailType);
                else
                    showChatMessage(messageBeanList, pageNum);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mlist != null)
                    showLocalChatMessage(pageNum, messageBeanList, mlist, false, emailType);
                else
                    showChatMessage(messageBeanList, pageNum);
            }
        });
    }

    /**
     * Runs CmeIM.setConversationRead on an io thread; the emitted empty string only lets the chain
     * complete, and nothing is done with it.
     */
    public void setConversationRead(final String targetId) {
        //更新未读数
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                CmeIM.setConversationRead(targetId);
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String s) {
                    }
                });
    }

    /**
     * Returns the stored unread @ messages of the group plus a stub for each entry of the
     * conversation's alte JSON whose message id is not yet in the list. alte is an array of
     * objects mapping a nickname to a message id. Example: alte [{"n1":"m1"},{"n2":"m2"}] with m1
     * already listed adds one stub for m2, timed now.
     */
    public List<ChatMessageBean> getGroupUnReadAtMessageList(String groupId) {
        List<ChatMessageBean> list = CmeIM.getGroupUnReadAtMessageList(groupId);
        ConversationBean conversation = CmeIM.getConversation(groupId);
        // A missing conversation counts as an empty alte.
        String alte = conversation == null ? "" : conversation.getAlte();
        // Empty and "[]" skip parsing. A JSON error is logged and the list is returned with the
        // stubs added before the error.
        if (!TextUtils.isEmpty(alte) && !TextUtils.equals("[]", alte)) {
            try {
                JSONArray array = new JSONArray(alte);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        String nickName = iterator.next();
                        String messageId = object.getString(nickName);
                        // With an empty list no duplicate check is needed; the else branch does
                        // the same after checking the ids already present.
                        if (list.size() == 0) {
                            ChatMessageBean messageBean = new ChatMessageBean();
                            messageBean.setMsgId(messageId);
                            messageBean.setNickName(nickName);
                            messageBean.setSendTime(System.currentTimeMillis());
                            list.add(messageBean);
                        } else {
                            boolean hasSameMessageId = false;//列表中是否已有该@消息id
                            for (ChatMessageBean bean : list) {
                                if (TextUtils.equals(bean.getMsgId(), messageId)) {
                                    hasSameMessageId = true;
                                    break;
                                }
                            }
                            if (!hasSameMessageId) {
                                ChatMessageBean messageBean = new ChatMessageBean();
                                messageBean.setMsgId(messageId);
                                messageBean.setNickName(nickName);
                                messageBean.setSendTime(System.currentTimeMillis());
                                list.add(messageBean);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }

        return list;
    }

    /**
     * An empty page counts as current so it reaches onNext and ends paging; otherwise only the
     * first message's target is checked.
     */
    private boolean isCurrentPageData(List<ChatMessageBean> messageList) {//判断当前页面是否是传过来的消息首个是否对应
        if (messageList.size() > 0) {
            return isCurrentPageData(messageList.get(0));
        } else {
            return true;
        }
    }

    /**
     * Reads the conversation on an io thread and hands it, possibly null, to the view on the main
     * thread.
     */
    @Override
    public void getConversation(String targetId) {
        Observable.create(new Observable.OnSubscribe<ConversationBean>() {
            @Override
            public void call(Subscriber<? super ConversationBean> subscriber) {
                subscriber.onNext(CmeIM.getConversation(targetId));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ConversationBean>() {
                    @Override
                    public void onNext(ConversationBean conversationBean) {
                        mView.onGetConversation(conversationBean);
                    }
                });
    }

    /**
     * Null does nothing.
     */
    @Override
    public void updateConversation(final ConversationBean conversationBean) {
        if (conversationBean != null)
            CmeIM.updateConversation(conversationBean);
    }

    /**
     * Null counts as not current.
     */
    private boolean isCurrentPageData(ChatMessageBean messageBean) { //判断当前页面是否和子线程当前某些变量相同
        return messageBean != null &&
                TextUtils.equals(messageBean.getTargetId(), chatTo);
    }

    //加载聊天记录
    @Override
    public void loadHistoryMessages(int pageSize) {
        // Delegates to CmeIM.getHistory with the current target and group flag; this method
        // returns nothing itself.
        CmeIM.getHistory(chatTo, pageSize, isGroup);
    }

    /**
     * Also remembers the message in lastSendMessage before showing, storing and sending it.
     */
    @Override
    public void sendTextMessage(String content) {
        ChatMessageBean textBean = ChatMessageBean.createTextSendMessage(chatTo, isGroup, content);
        lastSendMessage = textBean;
        saveLocal(textBean);
        sendMessage(textBean);
    }

    /**
     * Always shows, stores and sends to chatTo.
     */
    public void sendVoiceCallTextMessage(String content) {
        ChatMessageBean voiceCallBean = ChatMessageBean.createVoiceCallMessage(chatTo, isGroup, content);
        saveLocal(voiceCallBean);
        sendMessage(voiceCallBean);
    }

    /**
     * CoreLib.groupVoidGuaId, when set, overrides the target once: the message goes to that id as
     * a single chat and the field is cleared, so the next call targets chatTo again. Without a
     * socket connection the message is queued in CmeIM.notNetMessage instead of sent, so no
     * timeout is armed for it.
     */
    public void sendVoiceCallTextMessage(String content, boolean needSave) {
        ChatMessageBean voiceCallBean = null;
        if (!TextUtils.isEmpty(CoreLib.groupVoidGuaId)) {
            voiceCallBean = ChatMessageBean.createVoiceCallMessage(CoreLib.groupVoidGuaId, false, content);
            CoreLib.groupVoidGuaId = null;
        } else
            voiceCallBean = ChatMessageBean.createVoiceCallMessage(chatTo, isGroup, content);
        if (needSave)
            saveLocal(voiceCallBean);
        if (!CoreLib.socket_im_connected) { //未连接
            CmeIM.notNetMessage.add(voiceCallBean);
            LogUtils.e("---存储离线消息---" + voiceCallBean);
        } else {
            sendMessage(voiceCallBean);
        }
    }

    /**
     * The target comes from the caller while isGroup still comes from the current chat;
     * groupVoidGuaId is not consulted.
     */
    public void sendVoiceCallTextMessage(String content, boolean needSave, String targetId) {
        ChatMessageBean voiceCallBean = ChatMessageBean.createVoiceCallMessage(targetId, isGroup, content);
        if (needSave)
            saveLocal(voiceCallBean);
        if (!CoreLib.socket_im_connected) { //未连接
            CmeIM.notNetMessage.add(voiceCallBean);
            LogUtils.e("---存储离线消息---" + voiceCallBean);
        } else {
            sendMessage(voiceCallBean);
        }
    }

    /**
     * Video-call counterpart of the one-argument sendVoiceCallTextMessage.
     */
    public void sendVideoCallTextMessage(String content) {
        ChatMessageBean voiceCallBean = ChatMessageBean.createVideoCallMessage(chatTo, isGroup, content);
        saveLocal(voiceCallBean);
        sendMessage(voiceCallBean);
    }

    /**
     * Same target and queueing rules as the two-argument sendVoiceCallTextMessage, without its log
     * line.
     */
    public void sendVideoCallTextMessage(String content, boolean needSave) {
        ChatMessageBean voiceCallBean = null;
        if (!TextUtils.isEmpty(CoreLib.groupVoidGuaId)) {
            voiceCallBean = ChatMessageBean.createVideoCallMessage(CoreLib.groupVoidGuaId, false, content);
            CoreLib.groupVoidGuaId = null;
        } else
            voiceCallBean = ChatMessageBean.createVideoCallMessage(chatTo, isGroup, content);
        if (needSave)
            saveLocal(voiceCallBean);
        if (!CoreLib.socket_im_connected) { //未连接
            CmeIM.notNetMessage.add(voiceCallBean);
        } else {
            sendMessage(voiceCallBean);
        }
    }

    /**
     * The factory's content is replaced by AtMessageContent.getJsonString of the text and mapAt
     * before saving, so the stored and sent copies both carry the @ JSON.
     */
    @Override
    public void sendAtMessage(String content, Map<Integer, String> mapAt) {
        ChatMessageBean atBean = ChatMessageBean.createAtSendMessage(chatTo, isGroup, content);
        atBean.setContent(AtMessageContent.getJsonString(content, mapAt));
        saveLocal(atBean);
        sendMessage(atBean);
    }

    /**
     * Uploads the file at the given message's local path as a new file message for this chat;
     * forwardMessage routes type 1005 here, so a forwarded file is always uploaded again. Only
     * isSuccess is checked, and the whole data list becomes the content.
     */
    public void sendFileMessage(ChatMessageBean textBean) {
        final ChatMessageBean chatImageMessage = ChatMessageBean.createFileSendMessage(chatTo, isGroup, textBean.getLocalFilePath());
        saveLocal(chatImageMessage);
        CommonHttpUtils.uploadFile(textBean.getLocalFilePath(), "500001").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<String>() {
            @Override
            public void onNext(String s) {
                ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                if (imageBean != null && imageBean.isSuccess()) {
                    chatImageMessage.setContent(GsonUtils.parseClassToJson(imageBean.getData()));
                    sendMessage(chatImageMessage);
                } else {
                    onSendMessageFailed(chatImageMessage);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onSendMessageFailed(chatImageMessage);
            }
        });
    }

    /**
     * Shows and stores the image first, then compresses, uploads and sends it.
     */
    @Override
    public void sendImageMessage(String localFileName) {
        ChatMessageBean imageBean = ChatMessageBean.createImageSendMessage(chatTo, isGroup, localFileName);
        saveLocal(imageBean);
        uploadImageAndSendMessage(imageBean);
    }

    /**
     * The upload starts 300 ms after the bubble is shown, on the main thread.
     */
    @Override
    public void sendVoiceMessage(final String filePath, final int recodTimeLength) {
        final ChatMessageBean chatImageMessage = ChatMessageBean.createVoiceSendMessage(chatTo, isGroup, filePath);
        chatImageMessage.setVoiceLength(recodTimeLength);
        saveLocal(chatImageMessage);
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        uploadVoiceAndSendMessage(chatImageMessage, recodTimeLength);
                    }
                });
    }

    /**
     * The local path field holds the VideoLocalModule as JSON, which uploadVideoAndSendMessage
     * reads back for the file and thumbnail paths.
     */
    @Override
    public void sendVideoMessage(VideoLocalModule videoLocalModule) {
        LogUtils.i("本地视频信息：" + GsonUtils.parseClassToJson(videoLocalModule));
        ChatMessageBean videoBean = ChatMessageBean.createVideoSendMessage(chatTo, isGroup, GsonUtils.parseClassToJson(videoLocalModule));
        saveLocal(videoBean);
        uploadVideoAndSendMessage(videoBean);
    }

    /**
     * Needs "map_pic_path" in the map; without it nothing happens. The snapshot path becomes the
     * local path, and the description, detail, longitude and latitude become LocationDataBean
     * content with no id until the upload fills it in.
     */
    @Override
    public void sendLocationMessage(Map<String, String> result) {
        String mapLocalPath = result.get("map_pic_path");
        if (!TextUtils.isEmpty(mapLocalPath)) {
            ChatMessageBean locationMessage = ChatMessageBean.createLocationSendMessage(chatTo, isGroup, mapLocalPath);
            LocationDataBean locationDataBean = new LocationDataBean();
            String location_des = result.get("location_des");
            String detailAddress = result.get("location_detail");
            String longitude = result.get("longitude");
            String latitude = result.get("latitude");
            locationDataBean.setLocation_des(location_des);
            locationDataBean.setLocation_detail(detailAddress);
            locationDataBean.setLongitude(longitude);
            locationDataBean.setLatitude(latitude);
            locationMessage.setContent(GsonUtils.parseClassToJson(locationDataBean));
            saveLocal(locationMessage);
            uploadImageAndSendLocationMessage(locationMessage);
        }
    }

    /**
     * Started from the fragment, so the result comes back to it with REQUEST_CODE_MAP.
     */
    @Override
    public void selectLocation() {
        mView.getFragment().startActivityForResult(new Intent(mView.getFragment().getActivity(), MapActivity.class), REQUEST_CODE_MAP);
    }

    /**
     * Turns a message into a fresh attempt: it leaves messageList, gets the current time and send
     * state 3, and saveLocal shows and stores it again. Types 1 and 6 are sent; types 2, 3 and 7
     * upload again only when their content lacks the upload; any other type is saved again but not
     * sent.
     */
    @Override
    public void reSendMessage(ChatMessageBean messageBean) {
        messageList.remove(messageBean);
        messageBean.setSendTime(System.currentTimeMillis());
        messageBean.setSendState(3);
        saveLocal(messageBean);
        switch (messageBean.getType()) {
            case 1:
                sendMessage(messageBean);
                break;
            case 2:
                if (TextUtils.isEmpty(messageBean.getContent()))
                    uploadImageAndSendMessage(messageBean);
                else
                    sendMessage(messageBean);
                break;
            case 6:
                sendMessage(messageBean);
                break;
            case 3:
                if (TextUtils.isEmpty(messageBean.getContent())) {
                    // A stored duration of 0 or less is replaced by 4.
                    uploadVoiceAndSendMessage(messageBean, messageBean.getVoiceLength() > 0 ? messageBean.getVoiceLength() : 4);
                } else {
                    sendMessage(messageBean);
                }
                break;
            case 7:
                LocationDataBean locationDataBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), LocationDataBean.class);
                if (locationDataBean == null || TextUtils.isEmpty(locationDataBean.getId())) {
                    uploadImageAndSendLocationMessage(messageBean);
                } else {
                    sendMessage(messageBean);
                }
                break;
        }
        mView.refreshListView();
    }

    /**
     * Messages from the current user are echoes of own sends and go to onSendSuccess; others are
     * added. A type 11 message turns every listed message still in send state 3 into state 2 and
     * stores the change.
     */
    @Override
    public void onNewMessage(ChatMessageBean chatMessageBean) {
        if (TextUtils.equals(chatMessageBean.getSendId(), CmeIM.getInstance().getCurrentUserId()))
            onSendSuccess(chatMessageBean);
        else
            mView.addMessage(chatMessageBean);
        if (chatMessageBean.getType() == 11) {
            List<ChatMessageBean> list = getMessageList();
            for (ChatMessageBean bean : list) {
                if (bean.getSendState() == 3) {
                    bean.setSendState(2);
                    CmeIM.updateMessage(bean);
                }
            }
            mView.notifyList();
        }
    }

    /**
     * Confirms an own message: the newest list entry with the same msgId takes state 1 and the
     * server's mainId, send time and content, then is stored; a message not in the list is added.
     * Its timeout is cancelled in both cases.
     */
    @Override
    public void onSendSuccess(ChatMessageBean chatMessageBean) {
        if (messageList == null) return;
        int index = -1;
        // The search runs from the end, where recently sent messages sit.
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ChatMessageBean bean = messageList.get(i);
            if (TextUtils.equals(bean.getMsgId(), chatMessageBean.getMsgId())) {
                index = i;
                bean.setSendState(1);
                bean.setMainId(chatMessageBean.getMainId());
                bean.setSendTime(chatMessageBean.getSendTime());
                bean.setContent(chatMessageBean.getContent());
                mView.refreshListView();
                //将消息存到数据库
                CmeIM.updateMessage(bean);
                break;
            }
        }
        //未找到对应消息，则添加到列表
        if (index < 0) {
            mView.addMessage(chatMessageBean);
        }
        if (sendMessageMap != null && sendMessageMap.containsKey(chatMessageBean.getMsgId())) {
            Subscription subscription = sendMessageMap.remove(chatMessageBean.getMsgId());
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="相机 图册,文件相关">
    @Override
    public void requestTakePhoto() {
        // Needs both storage write and camera permission. If either is missing, a confirm dialog
        // explains why before RxPermissions asks; granted opens CameraActivity for
        // REQUEST_CHOOSE_CAMERA, denied shows a dialog pointing to settings. Without a fragment or
        // activity nothing happens.
        if (mView.getFragment() == null) return;
        if (mView.getFragment().getActivity() == null) return;
        if (ActivityCompat.checkSelfPermission(mView.getFragment().getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ||
                ActivityCompat.checkSelfPermission(mView.getFragment().getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            CommonDialogUtils.showConfirmDialog(mView.getFragment().getActivity(), "取消", "确定", "开启相机权限，可进行身份校验(人脸识别及扫一扫)\n开启存储权限，用于保存文件到本地或读取本地文件",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RxPermissions(mView.getFragment().getActivity())
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {//获取权限成功
                                                CameraActivity.startCameraActivity(mView.getFragment().getActivity(), mView.getFragment(), REQUEST_CHOOSE_CAMERA);
                                            } else {
                                                CommonDialogUtils.showSetPermissionDialog(mView.getFragment().getActivity(),
                                                        CmeIM.getmContext().getString(dorletec.com.immodule.R.string.takePicPermissionTip));
                                            }
                                        }
                                    });

                        }
                    });
        } else {
            CameraActivity.startCameraActivity(mView.getFragment().getActivity(), mView.getFragment(), REQUEST_CHOOSE_CAMERA);
        }
    }

    /**
     * Needs storage read permission, asked for the same way as in requestTakePhoto. The picker
     * accepts any MIME type but only openable content, and it is started from the activity, so the
     * result arrives in the activity's onActivityResult with REQUEST_CODE_FILE.
     */
    @Override
    public void requestTakeFile() {
        if (mView.getFragment() == null) return;
        if (mView.getFragment().getActivity() == null) return;
        if (ActivityCompat.checkSelfPermission(mView.getFragment().getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            CommonDialogUtils.showConfirmDialog(mView.getFragment().getActivity(), "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new RxPermissions(mView.getFragment().getActivity())
                                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {//获取权限成功
                                                //调用系统文件管理器打开指定路径目录
                                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                intent.setType("*/*");//设置类型
                                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                                mView.getFragment().getActivity().startActivityForResult(intent, REQUEST_CODE_FILE);
                                            } else {
                                                CommonDialogUtils.showSetPermissionDialog(mView.getFragment().getActivity(),
                                                        CmeIM.getmContext().getString(dorletec.com.immodule.R.string.chooseFilePermissionTip));
                                            }
                                        }
                                    });

                        }
                    });
        } else {
            //调用系统文件管理器打开指定路径目录
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//设置类型
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            mView.getFragment().getActivity().startActivityForResult(intent, REQUEST_CODE_FILE);
        }
    }

    /**
     * Ignores every result that is not RESULT_OK, then dispatches by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CHOOSE_CAMERA:
                // The camera result says whether it is a picture; without that extra nothing is
                // sent.
                if (data.hasExtra("flag_is_pic")) {
                    if (data.getBooleanExtra("flag_is_pic", true)) {
                        String picPath = data.getStringExtra("result_path");
                        sendImageMessage(picPath);
                    } else {
                        String videoPath = data.getStringExtra("result_path");
                        String videoFirstFrame = data.getStringExtra("result_video_first_frame");
                        // The duration extra is in milliseconds and is cut to whole seconds: 5400
                        // gives 5, and a missing extra gives 0.
                        int videoDuration = data.getIntExtra("result_video_duration", 0) / 1000;
                        sendVideoMessage(new VideoLocalModule(videoPath, videoFirstFrame, "", String.valueOf(videoDuration)));
                    }
                }
                break;
            case REQUEST_CHOOSE_PIC:
                ArrayList<String> imageList = data.getStringArrayListExtra("data");
                if (imageList != null && imageList.size() > 0) {
                    sendImageList(imageList);
                }
                break;
            case REQUEST_CODE_MAP: //地图界面
                if (data != null && data.hasExtra("result")) {
                    Map<String, String> result = (Map<String, String>) data.getSerializableExtra("result");
                    if (result != null) {
                        sendLocationMessage(result);
                    }
                }
                break;
            case REQUEST_CODE_FILE://系统文件管理返回
                // FileUtils.getPath turns the picked Uri into a file path; a Uri it cannot resolve
                // sends nothing.
                Uri uri = data.getData();
                if (uri != null) {
                    String filePath = FileUtils.getPath(CoreLib.getContext(), uri);//获取文件路径
                    if (filePath != null) {
                        uploadImg(filePath);
                    }
                }
                break;
        }
    }

    // </editor-fold>//

    /**
     * 获取新的群成员信息
     *
     * @param groupId
     */
    public void getNewGroupInfo(final String groupId) {
        // Appends the members cached in SharedPreferences under "getNewGroupInfo" plus the group
        // id to CoreLib.mGroupInfo, then asks the server. A successful non-empty reply replaces
        // mGroupInfo entirely and overwrites the cache; an empty or unsuccessful reply leaves the
        // appended entries, and an error only shows a toast.
        String getNewGroupInfo = SharedPreferencesUtil.getInstance().get("getNewGroupInfo" + groupId, "");
        if (!TextUtils.isEmpty(getNewGroupInfo)) {
            ArrayList<GroupInfo> mgroupInfor = GsonUtils.parseJsonArrayWithGson(getNewGroupInfo, GroupInfo.class);
            CoreLib.mGroupInfo.addAll(mgroupInfor);
        }

        /******************* 获取群成员详情 **********************/
        IMHttpUtils.getNewGroupInfo(groupId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<GroupInfo>>>() {
                    @Override
                    public void onNext(BaseModule<List<GroupInfo>> listBaseModule) {
                        mView.hideProgress();
                        if (listBaseModule.isSuccess()) {
                            if (listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                                List<GroupInfo> groupInfo = listBaseModule.getData();
                                CoreLib.mGroupInfo.clear();
                                CoreLib.mGroupInfo.addAll(groupInfo);
                                SharedPreferencesUtil.getInstance().saveJson("getNewGroupInfo" + groupId, groupInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UiUtil.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Sends the file chosen in the system picker as a file message: shows and stores it, uploads
     * it, and on a successful non-empty reply stores the data list as content and sends. An
     * unsuccessful reply or an error marks it failed.
     */
    private void uploadImg(String filePath) {

        final ChatMessageBean chatImageMessage = ChatMessageBean.createFileSendMessage(chatTo, isGroup, filePath);
        saveLocal(chatImageMessage);
        CommonHttpUtils.uploadFile(filePath, "500001").subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<String>() {
            @Override
            public void onNext(String s) {
                LogUtils.e("=====文件上传======" + s);
                ImageBean imageBean = GsonUtils.parseJsonWithGson(s, ImageBean.class);
                if (imageBean != null && imageBean.isSuccess()) {
                    if (imageBean.getData() != null && imageBean.getData().size() > 0) {
                        chatImageMessage.setContent(GsonUtils.parseClassToJson(imageBean.getData()));
                        sendMessage(chatImageMessage);
                    }
                } else {
                    onSendMessageFailed(chatImageMessage);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("=====文件上传失败======" + e.getMessage());
                onSendMessageFailed(chatImageMessage);
            }
        });
    }

    /**
     * Removes a message from the store, the server and the list. The preview text for the server
     * delete comes from the last listed message, or the image string for pictures; when that last
     * message has the deleted one's mainId, the one before it supplies the preview and becomes the
     * conversation's last message, or the preview is emptied if none is left. Example: list [a, b,
     * c], deleting c uses b.
     */
    @Override
    public void deleteMessage(ChatMessageBean chatMessageBean) {
        CmeIM.deleteMessage(chatMessageBean.getMsgId());//数据库删除当前消息
        String content = "";
        if (messageList != null && messageList.size() > 0) {
            ChatMessageBean bot = messageList.get(messageList.size() - 1);
            content = bot.getContent();
            if (bot.getType() == 2) {
                content = CoreLib.getContext().getString(dorletec.com.immodule.R.string.image);
            }
            if (TextUtils.equals(bot.getMainId(), chatMessageBean.getMainId())) {
                if (messageList.size() > 1) {
                    bot = messageList.get(messageList.size() - 2);
                    content = bot.getContent();
                    if (bot.getType() == 2) {
                        content = CoreLib.getContext().getString(dorletec.com.immodule.R.string.image);
                    }
                    CmeIM.updateConversationLastMsg(messageList.get(messageList.size() - 2));
                } else {
                    CmeIM.updateConversationLastMsgEmpty(bot.getTargetId());
                }
            }
        }
        // Only messages with a mainId are known to the server, so only they are deleted there.
        if (!TextUtils.isEmpty(chatMessageBean.getMainId())) {
            //删除服务器消息
            CmeIM.getInstance().getChatManager().deleteMessage(chatMessageBean, content);
        }
        messageList.remove(chatMessageBean);
        mView.notifyList();
    }

    /**
     * Saves a favorite on the server and shows the server's message as a toast; an error shows its
     * own message.
     */
    public void FavoritesSava(String favoritesType, String title, String content, String link, String image) {
        IMHttpUtils.FavoritesSava(favoritesType, title, content, link, image).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                mView.hideProgress();
                UiUtil.showToast(objectBaseModule.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UiUtil.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void copyMessage(ChatMessageBean chatMessageBean) {
        // Type 1 copies the raw text. Other types are read as @ content. Newlines become <br/> and
        // spaces become &nbsp; so Html.fromHtml keeps them, and emoticon codes are replaced before
        // copying. Any exception skips the copy silently.
        if (chatMessageBean.getType() == 1) {
            UiUtil.copy(CmeIM.getmContext(), chatMessageBean.getContent());
        } else {
            AtMessageContent atMessageContent = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), AtMessageContent.class);
            if (atMessageContent != null) {
                try {
                    Spanned spanned = Html.fromHtml(atMessageContent.getText().replace("\n", "<br/>").replace(" ", "&nbsp;"));
                    SpannableString spannableString = MoonUtils.replaceEmoticons(CmeIM.getmContext(), spanned.toString(), 0.6F, 0);
                    UiUtil.copy(CmeIM.getmContext(), spannableString.toString());

                    // Group @ content with type "1" or with user ids also saves the plain text and
                    // the user ids in preferences under "xtext" and "xtextid".
                    if (TextUtils.equals(atMessageContent.getType(), "1") || !TextUtils.isEmpty(atMessageContent.getUser_ids())) {
                        if (chatMessageBean.isGroup()) {
                            SharedPreferencesUtil.getInstance().put("xtext", spanned.toString());
                            SharedPreferencesUtil.getInstance().put("xtextid", atMessageContent.getUser_ids());
                        }
                    }

                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Opens the forward screen through the router with the message under "key_message_bean".
     */
    @Override
    public void startForwardMessageActivity(ChatMessageBean chatMessageBean) {
        goNewForwardMessageActivity(chatMessageBean);
    }

    public void goNewForwardMessageActivity(ChatMessageBean messageBean) {
        ARouter.getInstance().build("/IMModule/NewForwardMessageActivity")
                .withSerializable("key_message_bean", messageBean)
                .navigation();
    }

    /**
     * A message with a mainId is recalled through the chat manager with an empty text; a message
     * without one never reached the server, so it is deleted locally after the progress view is
     * hidden.
     */
    @Override
    public void reBackMessage(ChatMessageBean chatMessageBean, int position) {
        if (!TextUtils.isEmpty(chatMessageBean.getMainId())) {
            //发送撤回命令的消息给服务端
            CmeIM.getInstance().getChatManager().reBackMessage(chatMessageBean, "");
        } else {
            if (mView != null) {
                mView.hideProgress();
            }
            deleteMessage(chatMessageBean);
        }
    }

    /**
     * Shows progress, reads page pn of the group's notices, and passes the first notice, or null
     * when the reply failed or was empty, to the view. An error hides progress and shows its
     * message.
     */
    public void getGroupNotice(String groupId, int pn) {
        mView.showProgress();
        IMHttpUtils.getGroupNoticeListNew(groupId, pn)
                .compose(((ChatFragmentContract.IChatFragmentView) mView).bind())
                .map(new Func1<BaseModule<GroupNoticeResultWrapper>, List<GroupNoticeBean>>() {
                    @Override
                    public List<GroupNoticeBean> call(BaseModule<GroupNoticeResultWrapper> listBaseModule) {

                        if (listBaseModule.isSuccess()) {
                            GroupNoticeResultWrapper wrapper = listBaseModule.getData();
                            if (wrapper != null) {
                                return wrapper.getList();
                            } else {
                                return null;
                            }
                        } else {
                            return null;
                        }
                    }
                })
                .subscribe(new MySubscribe<List<GroupNoticeBean>>() {
                    @Override
                    public void onNext(List<GroupNoticeBean> noticeBeanList) {
                        mView.hideProgress();

                        if (noticeBeanList != null && noticeBeanList.size() != 0) {
                            GroupNoticeBean noticeBean = noticeBeanList.get(0);
                            mView.onGetGroupNotice(noticeBean);
                        } else {
                            mView.onGetGroupNotice(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    /**
     * 请求语音播放接口
     *
     * @param receiveId
     * @param receiveUserId
     */
    public void getWorkVoice(String receiveId, String receiveUserId) {
        // Fires the request and only hides progress on a reply; the reply content is not used.
        IMHttpUtils.getWorkVoice(receiveId, receiveUserId)
                .compose(((ChatFragmentContract.IChatFragmentView) mView).bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Same pattern as getWorkVoice: the reply only hides progress.
     */
    public void requestSingleChatMeet(String meetingName, String meetingDate, String meetingBeginTime, String meetingEndTime) {

        CommonHttpUtils.singleChatMeet(meetingName, meetingDate, meetingBeginTime, meetingEndTime)
                .compose(((ChatFragmentContract.IChatFragmentView) mView).bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModule) {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Handles a tap on a file message. The content may be one file object or an array of them; the
     * array form wins, and only its first file is used. The type from CoreLib.isendswith picks one
     * of four branches: video extensions, image extensions, "zjs", or anything else, and
     * isOpenWhenLoadComplte chooses between a dialog for a downloaded copy and opening the file
     * directly.
     */
    public static void clickFileMessage(final CommonBaseActivity baseActivity, ChatMessageBean messageBean, final boolean isOpenWhenLoadComplte) {
        ChatMessageContentFile messageContentFile = GsonUtils.parseJsonWithGson(messageBean.getContent(), ChatMessageContentFile.class);
        List<ChatMessageContentFile> list = GsonUtils.parseJsonArrayWithGson(messageBean.getContent(), ChatMessageContentFile.class);
        if (list == null && messageContentFile != null) {
            list = new ArrayList<>();
            list.add(messageContentFile);
        }
        if (list != null && list.size() > 0) {
            final ChatMessageContentFile messageContentFile1 = list.get(0);
            final String fileid = messageContentFile1.getId();
            final String filename = messageContentFile1.getOriginalName();
            final String fileType = CoreLib.isendswith(messageContentFile1.getOriginalName());
            final String fileurl = BaseImageUtils.getFileDownloadUrl(fileid);
            messageContentFile1.getFilesSize();
            final ArrayList<ChatMessageBean> urls = new ArrayList<>();
            ChatMessageBean messageBean1 = new ChatMessageBean();
            messageBean1.setMsgId(messageBean.getMsgId());
            messageBean1.setContent(fileurl);
            // The comparisons are case-sensitive: only "mp4" and "MOV" also appear in the other
            // case, so for example "AVI" falls to the last branch.
            if (TextUtils.equals(fileType, "mp4")
                    || TextUtils.equals(fileType, "MP4")
                    || TextUtils.equals(fileType, "avi")
                    || TextUtils.equals(fileType, "flv")
                    || TextUtils.equals(fileType, "mkv")
                    || TextUtils.equals(fileType, "mov")
                    || TextUtils.equals(fileType, "MOV")
                    || TextUtils.equals(fileType, "wmv")
                    || TextUtils.equals(fileType, "asf")
                    || TextUtils.equals(fileType, "m4v")
                    || TextUtils.equals(fileType, "rm")
                    || TextUtils.equals(fileType, "rmvb")
                    || TextUtils.equals(fileType, "3gp")) {
                if (!TextUtils.isEmpty(fileid)) {
                    if (isOpenWhenLoadComplte) {
                        // A file already recorded as downloaded gets a dialog leading to the file
                        // list. Otherwise storage permission is checked before downloading; when
                        // missing, the dialog asks for read and write access with request code 1
                        // and the tap does nothing more.
                        FileQueryBean fileQueryBean = CmeIM.getMessage2(fileid, filename);
                        if (fileQueryBean != null && !TextUtils.isEmpty(fileQueryBean.getFilepath())) {
                            CommonDialogUtils.showConfirmDialog(baseActivity, "取消", "去查看", "文件已下载", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ARouterUtils.getIMARouter().goFileListViewActivity(FileUtils.getFilePathByName(filename));
                                }
                            });
                        } else if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            CommonDialogUtils.showConfirmDialog(baseActivity, "取消", "确定", "开启存储权限，用于保存文件到相册", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityCompat.requestPermissions(baseActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }
                            });
                        } else {
                            baseActivity.newshowProgress("加载中");
                            fileDownloadUrl(baseActivity, messageContentFile1, fileid, fileType, isOpenWhenLoadComplte);//加载文件
                        }
                    } else {
                        // Without isOpenWhenLoadComplte, videos and images open in a web page
                        // built from the base URL and the file id instead of being downloaded.
                        String href = CoreLib.getBaseUrl() + "/cme-sso-app/space/transform?id=" + fileid;
                        ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(href));
                    }
                }
            } else if (TextUtils.equals(fileType, "png")
                    || TextUtils.equals(fileType, "jpg")
                    || TextUtils.equals(fileType, "jpeg")
                    || TextUtils.equals(fileType, "gif")
                    || TextUtils.equals(fileType, "bmp")
                    || TextUtils.equals(fileType, "tiff")
                    || TextUtils.equals(fileType, "svg")
                    || TextUtils.equals(fileType, "heic")) {
                if (!TextUtils.isEmpty(fileid)) {
                    if (isOpenWhenLoadComplte) {
                        // The viewer gets a single message of type 2 whose content is the download
                        // URL, shown at index 0.
                        messageBean1.setType(2);
                        urls.add(messageBean1);
                        ChatPicScanActivity.startActivity(baseActivity, new View(baseActivity), urls, 0);
                    } else {
                        String href = CoreLib.getBaseUrl() + "/cme-sso-app/space/transform?id=" + fileid;
                        ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(href));
                    }
                }
            } else if (TextUtils.equals(fileType, "zjs")) {
                if (!TextUtils.isEmpty(fileid)) {
                    // A file not yet downloaded is fetched first, and fileDownloadUrl then opens
                    // or reports it.
                    FileQueryBean fileQueryBean = CmeIM.getMessage2(fileid, filename);
                    if (fileQueryBean == null || TextUtils.isEmpty(fileQueryBean.getFilepath())) {
                        baseActivity.newshowProgress("加载中");
                        fileDownloadUrl(baseActivity, messageContentFile1, fileid, fileType, isOpenWhenLoadComplte);//加载文件
                    } else if (isOpenWhenLoadComplte) {
                        CommonDialogUtils.showConfirmDialog(baseActivity, "取消", "去查看", "文件已下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouterUtils.getIMARouter().goFileListViewActivity(FileUtils.getFilePathByName(filename));
                            }
                        });
                    } else {
                        // A downloaded "zjs" file is read as JSON and its "url" value is opened; a
                        // missing key makes getString throw JSONException, which is only printed.
                        String data22 = FileUtils.readFile(new File(fileQueryBean.getFilepath()).getAbsolutePath());
                        try {
                            if (!TextUtils.isEmpty(data22)) {
                                JSONObject o = new JSONObject(data22);
                                String attribute = o.getString("url");
                                if (!TextUtils.isEmpty(attribute)) {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(attribute));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(fileid)) {
                    FileQueryBean fileQueryBean = CmeIM.getMessage2(fileid, filename);
                    if (fileQueryBean == null || TextUtils.isEmpty(fileQueryBean.getFilepath())) {
                        baseActivity.newshowProgress("加载中");
                        fileDownloadUrl(baseActivity, messageContentFile1, fileid, fileType, isOpenWhenLoadComplte);
                    } else if (isOpenWhenLoadComplte) {
                        CommonDialogUtils.showConfirmDialog(baseActivity, "取消", "去查看", "文件已下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouterUtils.getIMARouter().goFileListViewActivity(FileUtils.getFilePathByName(filename));
                            }
                        });
                    } else {
                        // Other downloaded files open through the intent FileUtils.getFileIntent
                        // builds.
                        Intent intent = FileUtils.getFileIntent(new File(fileQueryBean.getFilepath()));
                        baseActivity.startActivity(intent);//打开手机文件列表的intent
                    }
                }
            }
        }
    }

    /************************** 文件下载 ******************************/
    public static void fileDownloadUrl(final CommonBaseActivity baseActivity, final ChatMessageContentFile filebean, final String fileid, final String filtype, final boolean isOpenWhenLoadComplte) {
        // Downloads the file under the name toLocalFileName gives, hiding progress on either
        // outcome. On success it records a FileQueryBean through CmeIM.resaveMessage, which
        // clickFileMessage later finds with getMessage2, then either shows the downloaded dialog
        // or opens the file by type; any exception in that part is only printed.
        final String fileDownLoadUrl = BaseImageUtils.getFileDownloadUrl(fileid);
        DownLoadFileUtils.downLoadFile(fileDownLoadUrl, toLocalFileName(filebean.getOriginalName()), new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownLoadFail(String msg) {
                baseActivity.hideProgress();
                UiUtil.showToast("文件下载失败");
                LogUtils.e("文件下载失败：" + msg + "   " + fileDownLoadUrl);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadSuccess(final File file) {
                baseActivity.hideProgress();
                try {
                    FileQueryBean fileQueryBean = new FileQueryBean();
                    fileQueryBean.setFileid(fileid);
                    // The file bean is stored as a one-element JSON array, the same array form
                    // clickFileMessage tries first when parsing message content.
                    fileQueryBean.setFilejson(GsonUtils.parseClassToJson(Collections.singletonList(filebean)));
                    fileQueryBean.setFilename(file.getName());
                    fileQueryBean.setFilepath(file.getPath());
                    fileQueryBean.setFiletime(CoreLib.gettime(file));
                    fileQueryBean.setFiletype(filtype);
                    fileQueryBean.setFilesize(String.valueOf(filebean.getFilesSize()));
                    CmeIM.resaveMessage(fileQueryBean, file.getPath(), file.getName());
                    if (isOpenWhenLoadComplte) {
                        CommonDialogUtils.showConfirmDialog(baseActivity, "取消", "去查看", "文件已下载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouterUtils.getIMARouter().goFileListViewActivity(FileUtils.getFilePathByName(file.getName()));
                            }
                        });
                    } else {
                        if (TextUtils.equals(filtype, "mp4")
                                || TextUtils.equals(filtype, "MP4")
                                || TextUtils.equals(filtype, "avi")
                                || TextUtils.equals(filtype, "flv")
                                || TextUtils.equals(filtype, "mkv")
                                || TextUtils.equals(filtype, "mov")
                                || TextUtils.equals(filtype, "MOV")
                                || TextUtils.equals(filtype, "wmv")
                                || TextUtils.equals(filtype, "asf")
                                || TextUtils.equals(filtype, "m4v")
                                || TextUtils.equals(filtype, "rm")
                                || TextUtils.equals(filtype, "rmvb")
                                || TextUtils.equals(filtype, "3gp")) {
                            // The authority is the package name plus ".fileProvider"; FileProvider
                            // throws IllegalArgumentException when no provider with that authority
                            // covers the file.
                            Uri contentOfUri = FileProvider.getUriForFile(baseActivity, baseActivity.getPackageName() + ".fileProvider", file);
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(contentOfUri.toString(), false);
                        } else if (TextUtils.equals(filtype, "zjs")) {
                            String data22 = FileUtils.readFile(file.getAbsolutePath());

                            if (!TextUtils.isEmpty(data22)) {
                                JSONObject o = new JSONObject(data22);
                                String attribute = o.getString("url");
                                if (!TextUtils.isEmpty(attribute)) {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(attribute));

                                }

                            }
                        } else {
                            Intent intent = FileUtils.getFileIntent(file);
                            baseActivity.startActivity(intent);//打开手机文件列表的intent
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Keeps only the text after the last slash or backslash, so the download name carries no
     * directory part, and prefixes "." and ".." with an underscore. Examples: "a/b" plus backslash
     * plus "c.pdf" gives "c.pdf", "x/.." gives "_..", a name with no separator is kept whole, and
     * null stays null.
     */
    private static String toLocalFileName(String originalName) {
        if (originalName == null) return null;
        int separator = Math.max(originalName.lastIndexOf('/'), originalName.lastIndexOf('\\'));
        String name = originalName.substring(separator + 1);
        if (TextUtils.equals(name, ".") || TextUtils.equals(name, "..")) {
            name = "_" + name;
        }
        return name;
    }

    /**
     * Fetches the meeting and passes a non-empty state with the caller's type to the view;
     * failures and empty states are dropped.
     */
    public void onGroupMeetSign(final String meetId, final String type) {
        IMHttpUtils.meetinggetInfo(meetId).compose((mView).bind()).subscribe(new MySubscribe<BaseModule<GetInfoBean>>() {
            @Override
            public void onNext(BaseModule<GetInfoBean> getInfoBeanBaseModule) {
                if (getInfoBeanBaseModule != null && getInfoBeanBaseModule.isSuccess()) {
                    GetInfoBean data = getInfoBeanBaseModule.getData();
                    if (data != null && !TextUtils.isEmpty(data.getState())) {
                        mView.onGroupMeetSign(data.getState(), type);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Loads one server feed into messageList by type1. The "zxzhsf" parking state is reset first
     * because that type starts two requests, device messages and emails, whose replies may come in
     * either order and meet through mMesageBean and isemail. Any type1 not matched clears the list
     * and ends paging.
     */
    public void requestEmails(int pn, int pageSize, String type, String headurl, String type1, String mailBoxType, String createName, String targetId) {
        mMesageBean.clear();
        isemail = false;
        if (TextUtils.equals("email", type1)) {//获取ThirdEmail邮件消息列表
            getThirdEmails(pn, pageSize, type, headurl, type1, mailBoxType, createName);
        } else if (TextUtils.equals("zxzhyw", type1)) {//获取zxzhyw 业务消息列表
            getbusiness(pn, pageSize, targetId);
        } else if (TextUtils.equals("cpsqcm", type1)) {//传媒消息
            getmymessage(pn, pageSize, targetId);
        } else if (TextUtils.equals("zxzhsb", type1)) {//获取zxzhsb 设备消息列表
            getDeviceMessageList(pn, pageSize, type1, targetId, createName);
        } else if (TextUtils.equals("zxzhsf", type1)) {//获取设备以及邮箱消息
            getDeviceMessageList(pn, pageSize, type1, targetId, createName);
            getThirdEmails(pn, pageSize, type, headurl, type1, mailBoxType, createName);
        } else if (TextUtils.equals("account", type1)) {//获取公众号消息列表
            String category = "";
            String id = "";
            // headurl packs the category and id as "category##id": "c1##42" gives category "c1"
            // and id "42"; without "##" both stay empty.
            if (!TextUtils.isEmpty(headurl) && headurl.contains("##")) {
                String[] aa = headurl.split("##");
                category = aa[0];
                id = aa[1];
            }
            CommonHttpUtils.getAccountNews(pn, pageSize, type, category, id).subscribe(new MySubscribe<BaseModule<List<AccountNewsBean.ListBean>>>() {
                @Override
                public void onNext(BaseModule<List<AccountNewsBean.ListBean>> listBaseModule) {
                    if (listBaseModule.isSuccess()) {
                        List<AccountNewsBean.ListBean> list = listBaseModule.getData();
                        if (list != null && list.size() > 0) {
                            // Sorted by send time ascending before conversion, so the page reads
                            // oldest first.
                            Collections.sort(list, new Comparator<AccountNewsBean.ListBean>() {
                                @Override
                                public int compare(AccountNewsBean.ListBean lhs, AccountNewsBean.ListBean rhs) {
                                    if (lhs.getSendTime() > rhs.getSendTime()) {
                                        return 1;
                                    } else if (lhs.getSendTime() < rhs.getSendTime()) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                            List<ChatMessageBean> list1 = castAccountNews(list);
                            List<ChatMessageBean> mlist = new ArrayList<>();
                            for (ChatMessageBean bean : list1) {
                                if (!FormatUtils.getDifferThreeMonth(new Date(System.currentTimeMillis()), new Date(bean.getSendTime()), -90)) {// 消息是否在三个月内
                                    mlist.add(bean);
                                }
                            }
                            if (mlist.size() > 0) {
                                list1.removeAll(mlist);
                            }
                            // Paging here compares with the caller's pageSize, not PAGE_SIZE.
                            int currentPageSize = list1.size();
                            if (currentPageSize > 0) {
                                if (pn == 1) {
                                    messageList.clear();
                                }
                                List<ChatMessageBean> list2 = new ArrayList<>();
                                list2.addAll(list1);
                                currentPageSize = list2.size();
                                messageList.addAll(0, list2);
                                if (mView != null)
                                    if (currentPageSize < pageSize) {
                                        mView.hasMore(false, mlist.size() > 0 ? true : false);
                                    } else {
                                        mView.hasMore(true);
                                    }
                                if (mView != null)
                                    mView.scrollToPosition(currentPageSize);
                            } else {
                                if (mView != null)
                                    mView.hasMore(false, mlist.size() > 0 ? true : false);
                            }
                        } else {
                            if (mView != null)
                                mView.hasMore(false);
                        }
                    } else {
                        if (mView != null)
                            mView.hasMore(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mView != null)
                        mView.hasMore(false);
                }
            });
        } else if (type1.contains("cpsq")) {//传媒消息列表
            // Reached for types containing "cpsq" other than "cpsqcm", which the branch above
            // takes; each known type maps to a fixed label and any other to an empty one.
            String createId = "";
            if (TextUtils.equals(type1, "cpsqcm")) {
                createId = "传媒";
            } else if (TextUtils.equals(type1, "cpsqzb")) {
                createId = "直播";
            } else if (TextUtils.equals(type1, "cpsqcp")) {
                createId = "产品";
            }
            getmymessage(pn, pageSize, createId, targetId);

        } else {
            messageList.clear();
            if (mView != null)
                mView.hasMore(false);
        }
    }

    /**
     * Converts account news into chat messages, parsing the type from the msgType string; a
     * non-numeric value throws NumberFormatException. No msgId is set.
     */
    public static List<ChatMessageBean> castAccountNews(List<AccountNewsBean.ListBean> dataList) {
        List<ChatMessageBean> messageList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (AccountNewsBean.ListBean listBean : dataList) {
                ChatMessageBean messageBean = new ChatMessageBean();
                messageBean.setType(Integer.parseInt(listBean.getMsgType()));
                messageBean.setAvatarId(listBean.getAvatarId());
                messageBean.setNickName(listBean.getNickName());
                messageBean.setSendTime(listBean.getSendTime());
                messageBean.setContent(listBean.getContent());
                messageBean.setTargetId(listBean.getTargetId());
                messageList.add(messageBean);
            }
        }
        return messageList;
    }


    /**
     * Loads a labelled server feed: sorts by time text, turns each notice into an incoming message
     * shown with its nickname, drops old messages and some call records, and prepends the rest. An
     * unsuccessful or empty reply leaves the view untouched.
     */
    public void getmymessage(final int pn, final int pageSize, final String createId, final String targetId) {
        CommonHttpUtils.getmymessage(pn, pageSize, createId).compose((mView).bind()).
                subscribe(new MySubscribe<BaseModule<List<SysNoticeBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<SysNoticeBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<SysNoticeBean> list = listBaseModule.getData();
                            if (list != null && list.size() > 0) {
                                Collections.sort(list, new Comparator<SysNoticeBean>() {
                                    @Override
                                    public int compare(SysNoticeBean lhs, SysNoticeBean rhs) {
                                        if (!TextUtils.isEmpty(lhs.getTime()) && !TextUtils.isEmpty(rhs.getTime())) {
                                            // Times compare as text, so equal-length digit strings
                                            // order numerically while "100" sorts before "99"; a
                                            // missing time on either side makes the left-hand
                                            // notice count as smaller.
                                            return lhs.getTime().compareTo(rhs.getTime());
                                        } else {
                                            return -1;
                                        }
                                    }
                                });
                                ArrayList<ChatMessageBean> list1 = new ArrayList<>();

                                for (SysNoticeBean sysNoticeBean : list) {
                                    ChatMessageBean messageBean = new ChatMessageBean();
                                    messageBean.setType(Integer.parseInt(sysNoticeBean.getContentType()));
                                    messageBean.setDirect(1);
                                    messageBean.setMsgType(messageBean.getMsgType());
                                    messageBean.setAvatarId(sysNoticeBean.getAvatar());
                                    messageBean.setNickName(sysNoticeBean.getUserName());
                                    messageBean.setTargetId(targetId);
                                    messageBean.setFourLevel("showNickName");
                                    // A notice without a time keeps the default send time; a
                                    // non-numeric time throws NumberFormatException.
                                    if (!TextUtils.isEmpty(sysNoticeBean.getTime())) {
                                        messageBean.setSortTime(sysNoticeBean.getTime());
                                        messageBean.setSendTime(Long.parseLong(sysNoticeBean.getTime()));
                                    }
                                    messageBean.setContent(sysNoticeBean.getContent());
                                    list1.add(messageBean);
                                }

                                List<ChatMessageBean> mlist = new ArrayList<>();
                                for (ChatMessageBean bean : list1) {
                                    // Besides old messages, types 31, 41 and 0 whose content
                                    // parses as CmeVoipBean with type "1" or "2" are dropped.
                                    if (!FormatUtils.getDifferThreeMonth(new Date(System.currentTimeMillis()), new Date(bean.getSendTime()), -90)) {// 消息是否在三个月内
                                        mlist.add(bean);
                                    } else if ((bean.getType() == 31 || bean.getType() == 41 || bean.getType() == 0) && !TextUtils.isEmpty(bean.getContent())) {
                                        CmeVoipBean conent = GsonUtils.parseJsonWithGson(bean.getContent(), CmeVoipBean.class);
                                        if (conent != null) {
                                            if (TextUtils.equals("1", conent.getType())
                                                    || TextUtils.equals("2", conent.getType())) {
                                                mlist.add(bean);
                                            }
                                        }
                                    }
                                }
                                if (mlist.size() > 0) {
                                    list1.removeAll(mlist);
                                }

                                int currentPageSize = list1.size();
                                if (currentPageSize > 0) {
                                    if (pn == 1) {
                                        messageList.clear();
                                    }
                                    List<ChatMessageBean> list2 = new ArrayList<>();
                                    list2.addAll(list1);
                                    currentPageSize = list2.size();
                                    messageList.addAll(0, list2);
                                    // The first argument is whether a full page arrived, the
                                    // second whether it was short: 20 of 20 gives (true, false), 7
                                    // gives (false, true).
                                    if (mView != null)
                                        mView.hasMore(currentPageSize >= pageSize, currentPageSize < pageSize);
                                    if (mView != null)
                                        mView.scrollToPosition(currentPageSize);
                                } else {
                                    if (mView != null)
                                        mView.hasMore(false, false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads the "cpsqcm" server feed and merges it with local history. Notices are sorted by
     * numeric id, call records of type "1" or "2" are skipped, and each becomes a message whose
     * direction depends on whether the creator is the current user. Page 1 caches the result in
     * mchatMessageBeans and appends the cached local first page from mmessageList, so whichever of
     * this reply and showLocalChatMessage comes second merges the other's page.
     */
    public void getmymessage(final int pn, final int pageSize, final String targetId) {
        CommonHttpUtils.getmymessage(pn, targetId).compose((mView).bind()).
                subscribe(new MySubscribe<BaseModule<List<SysNoticeBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<SysNoticeBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<SysNoticeBean> list = listBaseModule.getData();
                            if (list != null && list.size() > 0) {
                                Collections.sort(list, new Comparator<SysNoticeBean>() {
                                    @Override
                                    public int compare(SysNoticeBean lhs, SysNoticeBean rhs) {
                                        if (!TextUtils.isEmpty(lhs.getId()) && !TextUtils.isEmpty(rhs.getId())) {
                                            if (Long.parseLong(lhs.getId()) > Long.parseLong(rhs.getId())) {
                                                return 1;
                                            } else if (Long.parseLong(lhs.getId()) < Long.parseLong(rhs.getId())) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }
                                        } else {
                                            return -1;
                                        }
                                    }
                                });
                                ArrayList<ChatMessageBean> list1 = new ArrayList<>();
                                ChatMessageBean messageBean;
                                for (SysNoticeBean sysNoticeBean : list) {
                                    // Content types 31 and 41 are read through
                                    // CmeVoipHelper.convertBean, and those of type "1" or "2" are
                                    // skipped before any message is built.
                                    if (TextUtils.equals(sysNoticeBean.getContentType(), "31") || TextUtils.equals(sysNoticeBean.getContentType(), "41")) {
                                        CmeVoipBean bean = CmeVoipHelper.convertBean(sysNoticeBean.getContent());
                                        if (TextUtils.equals(bean.getType(), "1") || TextUtils.equals(bean.getType(), "2")) {
                                            continue;
                                        }
                                    }

                                    messageBean = new ChatMessageBean();
                                    messageBean.setType(Integer.parseInt(sysNoticeBean.getContentType()));
                                    // Direction 2 marks notices created by the current user, 1
                                    // every other notice.
                                    if (!TextUtils.isEmpty(sysNoticeBean.getCreateId()) && TextUtils.equals(sysNoticeBean.getCreateId(), CmeIM.getInstance().getCurrentUserId()))
                                        messageBean.setDirect(2);
                                    else
                                        messageBean.setDirect(1);
                                    messageBean.setMsgType(messageBean.getMsgType());
                                    messageBean.setAvatarId(sysNoticeBean.getAvatar());// createHead
                                    // The notice id becomes mainId, which the sort below uses to
                                    // interleave server and local messages.
                                    messageBean.setMainId(sysNoticeBean.getId());
                                    messageBean.setNickName(sysNoticeBean.getUserName());// createName
                                    messageBean.setSendId(sysNoticeBean.getUserId());// createId
                                    messageBean.setTargetId(targetId);
                                    messageBean.setFourLevel("showNickName");
                                    if (!TextUtils.isEmpty(sysNoticeBean.getTime())) {
                                        messageBean.setSortTime(sysNoticeBean.getTime());
                                        messageBean.setSendTime(Long.parseLong(sysNoticeBean.getTime()));
                                    }
                                    messageBean.setContent(sysNoticeBean.getContent());
                                    list1.add(messageBean);
                                }
                                List<ChatMessageBean> mlist = new ArrayList<>();
                                for (ChatMessageBean bean : list1) {
                                    if (!FormatUtils.getDifferThreeMonth(new Date(System.currentTimeMillis()), new Date(bean.getSendTime()), -90)) {// 消息是否在三个月内
                                        mlist.add(bean);
                                    }
                                }
                                if (mlist.size() > 0) {
                                    list1.removeAll(mlist);
                                }
                                int currentPageSize = list1.size();
                                if (currentPageSize > 0) {
                                    if (pn == 1) {
                                        mchatMessageBeans.clear();
                                        mchatMessageBeans.addAll(list1);
                                        messageList.clear();
                                    }
                                    List<ChatMessageBean> list2 = new ArrayList<>();
                                    list2.addAll(list1);
                                    currentPageSize = list2.size();
                                    messageList.addAll(0, list2);
                                    if (pn == 1)
                                        messageList.addAll(mmessageList);
                                    // The whole list is sorted by mainId as a number, so local and
                                    // server messages interleave; empty and non-numeric mainIds
                                    // follow the same rules as in showLocalChatMessage.
                                    Collections.sort(messageList, new Comparator<ChatMessageBean>() {
                                        @Override
                                        public int compare(ChatMessageBean lhs, ChatMessageBean rhs) {

                                            if (!TextUtils.isEmpty(lhs.getMainId()) && !TextUtils.isEmpty(rhs.getMainId())) {
                                                if (Long.parseLong(lhs.getMainId()) > Long.parseLong(rhs.getMainId())) {
                                                    return 1;
                                                } else if (Long.parseLong(lhs.getMainId()) < Long.parseLong(rhs.getMainId())) {
                                                    return -1;
                                                } else {
                                                    return 0;
                                                }
                                            } else {
                                                return -1;
                                            }
                                        }
                                    });
                                    // The second hasMore argument is always false here.
                                    if (mView != null)
                                        mView.hasMore(currentPageSize >= pageSize, false);
                                    if (mView != null)
                                        mView.scrollToPosition(currentPageSize);
                                } else {
                                    if (mView != null)
                                        mView.hasMore(false, false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as the three-argument getmymessage, fed by the business request with pn and
     * pageSize; it differs in the second hasMore argument, which is true when the page was short.
     */
    public void getbusiness(final int pn, final int pageSize, final String targetId) {
        CommonHttpUtils.getbusiness(pn, pageSize).compose((mView).bind()).
                subscribe(new MySubscribe<BaseModule<List<SysNoticeBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<SysNoticeBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<SysNoticeBean> list = listBaseModule.getData();
                            if (list != null && list.size() > 0) {
                                Collections.sort(list, new Comparator<SysNoticeBean>() {
                                    @Override
                                    public int compare(SysNoticeBean lhs, SysNoticeBean rhs) {
                                        if (!TextUtils.isEmpty(lhs.getId()) && !TextUtils.isEmpty(rhs.getId())) {
                                            if (Long.parseLong(lhs.getId()) > Long.parseLong(rhs.getId())) {
                                                return 1;
                                            } else if (Long.parseLong(lhs.getId()) < Long.parseLong(rhs.getId())) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }
                                        } else {
                                            return -1;
                                        }
                                    }
                                });
                                ArrayList<ChatMessageBean> list1 = new ArrayList<>();
                                ChatMessageBean messageBean;
                                for (SysNoticeBean sysNoticeBean : list) {
                                    if (TextUtils.equals(sysNoticeBean.getContentType(), "31") || TextUtils.equals(sysNoticeBean.getContentType(), "41")) {
                                        CmeVoipBean bean = CmeVoipHelper.convertBean(sysNoticeBean.getContent());
                                        if (TextUtils.equals(bean.getType(), "1") || TextUtils.equals(bean.getType(), "2")) {
                                            continue;
                                        }
                                    }
                                    messageBean = new ChatMessageBean();
                                    messageBean.setType(Integer.parseInt(sysNoticeBean.getContentType()));
                                    if (!TextUtils.isEmpty(sysNoticeBean.getCreateId()) && TextUtils.equals(sysNoticeBean.getCreateId(), CmeIM.getInstance().getCurrentUserId()))
                                        messageBean.setDirect(2);
                                    else
                                        messageBean.setDirect(1);
                                    messageBean.setMsgType(messageBean.getMsgType());
                                    messageBean.setAvatarId(sysNoticeBean.getAvatar());// createHead
                                    messageBean.setMainId(sysNoticeBean.getId());
                                    messageBean.setNickName(sysNoticeBean.getUserName());// createName
                                    messageBean.setSendId(sysNoticeBean.getUserId());// createId
                                    messageBean.setTargetId(targetId);
                                    messageBean.setFourLevel("showNickName");
                                    if (!TextUtils.isEmpty(sysNoticeBean.getTime())) {
                                        messageBean.setSortTime(sysNoticeBean.getTime());
                                        messageBean.setSendTime(Long.parseLong(sysNoticeBean.getTime()));
                                    }
                                    messageBean.setContent(sysNoticeBean.getContent());
                                    list1.add(messageBean);
                                }
                                List<ChatMessageBean> mlist = new ArrayList<>();
                                for (ChatMessageBean bean : list1) {
                                    if (!FormatUtils.getDifferThreeMonth(new Date(System.currentTimeMillis()), new Date(bean.getSendTime()), -90)) {// 消息是否在三个月内
                                        mlist.add(bean);
                                    }
                                }
                                if (mlist.size() > 0) {
                                    list1.removeAll(mlist);
                                }
                                int currentPageSize = list1.size();
                                if (currentPageSize > 0) {
                                    if (pn == 1) {
                                        mchatMessageBeans.clear();
                                        mchatMessageBeans.addAll(list1);
                                        messageList.clear();
                                    }
                                    List<ChatMessageBean> list2 = new ArrayList<>();
                                    list2.addAll(list1);
                                    currentPageSize = list2.size();
                                    messageList.addAll(0, list2);
                                    if (pn == 1)
                                        messageList.addAll(mmessageList);
                                    Collections.sort(messageList, new Comparator<ChatMessageBean>() {
                                        @Override
                                        public int compare(ChatMessageBean lhs, ChatMessageBean rhs) {

                                            if (!TextUtils.isEmpty(lhs.getMainId()) && !TextUtils.isEmpty(rhs.getMainId())) {
                                                if (Long.parseLong(lhs.getMainId()) > Long.parseLong(rhs.getMainId())) {
                                                    return 1;
                                                } else if (Long.parseLong(lhs.getMainId()) < Long.parseLong(rhs.getMainId())) {
                                                    return -1;
                                                } else {
                                                    return 0;
                                                }
                                            } else {
                                                return -1;
                                            }
                                        }
                                    });
                                    if (mView != null)
                                        mView.hasMore(currentPageSize >= pageSize, currentPageSize < pageSize);
                                    if (mView != null)
                                        mView.scrollToPosition(currentPageSize);
                                } else {
                                    if (mView != null)
                                        mView.hasMore(false, false);
                                }
                            }
                        }
                    }
                });
    }

    public void getMessageType(final String targetId) {

    }


    /**
     * Loads device messages; deviceNumId "3" requests them with an empty target. Each becomes a
     * message of msgType 107 and type 140, sorted by creation time text, with sendTime parsed from
     * that same text. For "zxzhsf" the list meets the email list: the first non-empty reply parks
     * in mMesageBean, the second merges with it, and an empty side falls back to
     * showParkedMessages.
     */
    public void getDeviceMessageList(final int pn, final int pageSize, final String type, final String targetId, final String deviceNumId) {
        CommonHttpUtils.getDeviceMessageList(TextUtils.equals("3", deviceNumId) ? "" : targetId).compose(mView.bind()).
                subscribe(new MySubscribe<BaseModule<List<SysNoticeBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<SysNoticeBean>> listBaseModule) {
                        if (listBaseModule.isSuccess()) {
                            List<SysNoticeBean> list = listBaseModule.getData();
                            if (list != null && list.size() > 0) {
                                Collections.sort(list, new Comparator<SysNoticeBean>() {
                                    @Override
                                    public int compare(SysNoticeBean lhs, SysNoticeBean rhs) {
                                        if (!TextUtils.isEmpty(lhs.getCreateTime()) && !TextUtils.isEmpty(rhs.getCreateTime())) {
                                            return lhs.getCreateTime().compareTo(rhs.getCreateTime());
                                        } else {
                                            return -1;
                                        }
                                    }
                                });

                                ArrayList<ChatMessageBean> list1 = new ArrayList<>();
                                ChatMessageBean messageBean;
                                for (SysNoticeBean sysNoticeBean : list) {
                                    messageBean = new ChatMessageBean();
                                    messageBean.setMsgType(107);
                                    messageBean.setType(140);
                                    messageBean.setAvatarId(sysNoticeBean.getCreateHead());
                                    messageBean.setNickName(sysNoticeBean.getCreateName());
                                    messageBean.setSortTime(sysNoticeBean.getCreateTime());
                                    messageBean.setFourLevel("showNickName");
                                    // createTime must be numeric here, or Long.parseLong throws
                                    // NumberFormatException.
                                    messageBean.setSendTime(Long.parseLong(sysNoticeBean.getCreateTime()));
                                    messageBean.setContent(sysNoticeBean.getContent());
                                    list1.add(messageBean);
                                }

                                List<ChatMessageBean> mlist = new ArrayList<>();
                                for (ChatMessageBean bean : list1) {
                                    if (!FormatUtils.getDifferThreeMonth(new Date(System.currentTimeMillis()), new Date(bean.getSendTime()), -90)) {// 消息是否在三个月内
                                        mlist.add(bean);
                                    }
                                }
                                if (mlist.size() > 0) {
                                    list1.removeAll(mlist);
                                }
                                int currentPageSize = list1.size();
                                if (currentPageSize > 0) {
                                    if (TextUtils.equals("zxzhsf", type)) {//邮箱
                                        // Worked case: the device reply arrives first with 3
                                        // messages, so isemail turns true and they park; the email
                                        // reply with 2 then merges all 5, sorted by sortTime text,
                                        // and shows them. Had the device reply been empty,
                                        // showParkedMessages would only have set isemail, and the
                                        // email reply would merge with an empty list.
                                        if (!isemail) {
                                            isemail = true;
                                            mMesageBean.addAll(list1);
                                            return;
                                        } else {
                                            // Parked and own messages are sorted together by
                                            // sortTime text; an empty value on either side makes
                                            // the left-hand message count as smaller.
                                            list1.addAll(mMesageBean);
                                            Collections.sort(list1, new Comparator<ChatMessageBean>() {
                                                @Override
                                                public int compare(ChatMessageBean lhs, ChatMessageBean rhs) {
                                                    if (!TextUtils.isEmpty(lhs.getSortTime()) && !TextUtils.isEmpty(rhs.getSortTime())) {
                                                        return lhs.getSortTime().compareTo(rhs.getSortTime());
                                                    } else {
                                                        return -1;
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    // Page 1 clears the list only after the merge, so both sources
                                    // land in one insert.
                                    if (pn == 1) {
                                        messageList.clear();
                                    }
                                    List<ChatMessageBean> list2 = new ArrayList<>();
                                    list2.addAll(list1);
                                    currentPageSize = list2.size();
                                    messageList.addAll(0, list2);
                                    if (mView != null)
                                        mView.hasMore(currentPageSize >= pageSize, currentPageSize < pageSize);
                                    if (mView != null)
                                        mView.scrollToPosition(currentPageSize);
                                } else {
                                    if (TextUtils.equals("zxzhsf", type) && showParkedMessages(pn, pageSize))
                                        return;
                                    if (mView != null)
                                        mView.hasMore(false, false);
                                }
                            } else if (TextUtils.equals("zxzhsf", type)) {
                                showParkedMessages(pn, pageSize);
                            }
                        }
                    }
                });
    }

    /**
     * For "zxzhsf", called when one source has nothing to show. Shows the other source's parked
     * list if there is one, otherwise marks this response as arrived. Returns true when shown.
     */
    private boolean showParkedMessages(int pn, int pageSize) {
        // Paging follows the parked count: with pageSize 20 and 5 parked, the view gets
        // hasMore(false, true) and scrolls to index 5, where the previous top now sits.
        if (!isemail) {
            isemail = true;
            return false;
        }
        if (mMesageBean.isEmpty())
            return false;
        if (pn == 1)
            messageList.clear();
        messageList.addAll(0, mMesageBean);
        if (mView != null) {
            mView.hasMore(mMesageBean.size() >= pageSize, mMesageBean.size() < pageSize);
            mView.scrollToPosition(mMesageBean.size());
        }
        return true;
    }

    //获取会话列表邮件列表列表数据
    public void getThirdEmails(int pn, int pageSize, String keyword, String headurl, String type1, String mailBoxType, String createName) {
        // Loads third-party email, oldest first by sortTime text, converts it with castEmails
        // using headurl as every avatar, drops old ones, and prepends the rest. For "zxzhsf" it
        // meets the device list as in getDeviceMessageList; an unsuccessful reply or an error only
        // ends paging.
        CommonHttpUtils.getThirdEmails(pn, pageSize, keyword, mailBoxType, createName).subscribe(new MySubscribe<BaseModule<ThirdEmailBean>>() {
            @Override
            public void onNext(BaseModule<ThirdEmailBean> thirdEmailBeanBaseModule) {
                if (thirdEmailBeanBaseModule.isSuccess()) {
                    ThirdEmailBean emailBean = thirdEmailBeanBaseModule.getData();
                    if (emailBean != null && emailBean.getList() != null && emailBean.getList().size() > 0) {
                        List<ThirdEmailBean.ListBean> list = emailBean.getList();
                        Collections.sort(list, new Comparator<ThirdEmailBean.ListBean>() {
                            @Override
                            public int compare(ThirdEmailBean.ListBean lhs, ThirdEmailBean.ListBean rhs) {
                                if (!TextUtils.isEmpty(lhs.getSortTime()) && !TextUtils.isEmpty(rhs.getSortTime())) {
                                    return lhs.getSortTime().compareTo(rhs.getSortTime());
                                } else {
                                    return -1;
                                }
                            }
                        });

                        List<ChatMessageBean> list1 = castEmails(list, headurl);
                        List<ChatMessageBean> mlist = new ArrayList<>();
                        for (ChatMessageBean bean : list1) {
                            if (!FormatUtils.getDifferThreeMonth(new Date(System.currentTimeMillis()), new Date(bean.getSendTime()), -90)) {// 消息是否在三个月内
                                mlist.add(bean);
                            }
                        }
                        if (mlist.size() > 0) {
                            list1.removeAll(mlist);
                        }

                        int currentPageSize = list1.size();
                        if (currentPageSize > 0) {
                            //邮箱模块。取两个消息集合的时间排序
                            if (TextUtils.equals("zxzhsf", type1)) {//邮箱
                                // Same parking and merge as in getDeviceMessageList, seen from the
                                // email side.
                                if (!isemail) {
                                    isemail = true;
                                    mMesageBean.addAll(list1);
                                    return;
                                } else {
                                    list1.addAll(mMesageBean);
                                    Collections.sort(list1, new Comparator<ChatMessageBean>() {
                                        @Override
                                        public int compare(ChatMessageBean lhs, ChatMessageBean rhs) {
                                            if (!TextUtils.isEmpty(lhs.getSortTime()) && !TextUtils.isEmpty(rhs.getSortTime())) {
                                                return lhs.getSortTime().compareTo(rhs.getSortTime());
                                            } else {
                                                return -1;
                                            }
                                        }
                                    });
                                }
                            }
                            if (pn == 1) {
                                messageList.clear();
                            }
                            List<ChatMessageBean> list2 = new ArrayList<>();
                            list2.addAll(list1);
                            currentPageSize = list2.size();
                            messageList.addAll(0, list2);
                            if (mView != null)
                                if (currentPageSize < pageSize) {
                                    mView.hasMore(false, mlist.size() > 0 ? true : false);
                                } else {
                                    mView.hasMore(true);
                                }
                            if (mView != null)
                                mView.scrollToPosition(currentPageSize);
                        } else {
                            if (TextUtils.equals("zxzhsf", type1) && showParkedMessages(pn, pageSize))
                                return;
                            if (mView != null)
                                mView.hasMore(false, mlist.size() > 0 ? true : false);
                        }
                    } else {
                        if (TextUtils.equals("zxzhsf", type1) && showParkedMessages(pn, pageSize))
                            return;
                        if (mView != null)
                            mView.hasMore(false);
                    }

                } else {
                    if (mView != null)
                        mView.hasMore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null)
                    mView.hasMore(false);
            }
        });
    }

    // 将服务端返回的数据转换成本地会话列表数据
    public static List<ChatMessageBean> castEmails(List<ThirdEmailBean.ListBean> dataList, String headurl) {
        // Each email becomes a message of msgType 47 and type 50, named by its address and timed
        // by parsing sortTime with the "yyyy-MM-dd HH:mm" pattern; details, theme, creation time,
        // link and the getfUser, getsUser and getcUser values go into IntelligentEmailMessage JSON
        // as the content.
        List<ChatMessageBean> messageList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (ThirdEmailBean.ListBean listBean : dataList) {
                ChatMessageBean messageBean = new ChatMessageBean();
                IntelligentEmailMessage intelligentEmailMessage = new IntelligentEmailMessage();
                messageBean.setMsgType(47);
                messageBean.setType(50);
                messageBean.setAvatarId(headurl);
                messageBean.setNickName(listBean.getEmail());
                messageBean.setFourLevel("showNickName");
                messageBean.setSortTime(listBean.getSortTime());
                messageBean.setSendTime(FormatUtils.stringToLong(listBean.getSortTime(), "yyyy-MM-dd HH:mm"));
                intelligentEmailMessage.setMsgInfo(listBean.getDetails());
                intelligentEmailMessage.setSendUserName(listBean.getfUser());
                intelligentEmailMessage.setJjName(listBean.getsUser());
                intelligentEmailMessage.setCcName(listBean.getcUser());
                intelligentEmailMessage.setTheme(listBean.getTheme());
                intelligentEmailMessage.setTime(listBean.getCreateTime());
                intelligentEmailMessage.setLink(listBean.getUrl());
                messageBean.setContent(GsonUtils.parseClassToJson(intelligentEmailMessage));
                messageList.add(messageBean);
            }
        }
        return messageList;
    }

    /**
     * Asks the server to transcribe a voice message. The text is written to the first listed
     * message with msgId as voiceText, marked read and stored. A failure shows the server message
     * or a default text. The "event_voicetext" event with position and type follows every outcome
     * except an empty transcription, which returns after its toast.
     */
    public void requestVoiceToText(final String msgId, String voiceUrl, final int position, final int mtype) {
        CommonHttpUtils.requestVoiceToText(msgId, voiceUrl).subscribe(new MySubscribe<BaseModule<String>>() {
            @Override
            public void onNext(BaseModule<String> textBaseModule) {

                if (textBaseModule.isSuccess()) {
                    if (TextUtils.isEmpty(textBaseModule.getData())) {
                        UiUtil.showToast("未识别到文字");
                        // This return also skips the event posted at the end.
                        return;
                    } else {
                        for (ChatMessageBean chatMessageBean : messageList) {
                            if (TextUtils.equals(msgId, chatMessageBean.getMsgId())) {
                                chatMessageBean.setVoiceText(textBaseModule.getData());
                                chatMessageBean.setIsVoiceRead(true);
                                //将当前语音转文字保存入库
                                CmeIM.updateMessage(chatMessageBean);
                                break;
                            }
                        }
                        mView.notifyList();
                    }
                } else {
                    if (TextUtils.isEmpty(textBaseModule.getMessage())) {
                        mView.showError("语音转文字失败");
                    } else {
                        mView.showError(textBaseModule.getMessage());
                    }
                }

                UIEvent event = new UIEvent("event_voicetext");
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("type", mtype);
                bundle.putString("code", "");
                event.setBundle(bundle);
                event.post();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(e.getMessage());
                UIEvent event = new UIEvent("event_voicetext");
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("type", mtype);
                bundle.putString("code", "");
                event.setBundle(bundle);
                event.post();
            }
        });
    }


}
