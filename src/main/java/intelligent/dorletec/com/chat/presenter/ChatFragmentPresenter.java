/*
 * Runs one chat screen, either a single peer or a group, identified by chatTo and isGroup. It
 * keeps the in-memory message list loaded from CmeIM and builds every outgoing message. Each
 * outgoing message first goes through saveLocal, which shows it and stores it. It is then either
 * sent at once or, when it carries a file, sent after an HttpUtils upload whose returned ids are
 * written into its content. sendMessage starts a 10-second failure timer, and onSendSuccess later
 * marks the message delivered; failed uploads or timeouts set send state 2. The presenter also
 * opens the camera, picture picker and map screens with its own request codes, and
 * onActivityResult turns their results back into sends.
 */
package intelligent.dorletec.com.chat.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import dorletec.com.mapmodule.MapActivity;
import intelligent.dorletec.com.chat.activity.SingleSendChooseActivity;
import intelligent.dorletec.com.chat.bean.AtMessageContent;
import intelligent.dorletec.com.chat.bean.LocationDataBean;
import intelligent.dorletec.com.chat.contract.ChatFragmentContract;
import dorletec.com.immodule.video.activity.CameraActivity;
import intelligent.dorletec.com.chat.video.model.VideoContentModule;
import intelligent.dorletec.com.chat.video.model.VideoLocalModule;
import intelligent.dorletec.com.chat.voice.module.SendVoiceBean;
import intelligent.dorletec.com.intelligent.bean.CardDetailModel;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.bean.PortraitBean;
import intelligent.dorletec.com.widget.photo.ChoosePictureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Upload and timer callbacks are observed on the Android main thread, so the shared fields below
 * are only touched from that thread.
 */
public class ChatFragmentPresenter extends RxPresenter<ChatFragmentContract.IChatFragmentView> implements ChatFragmentContract.IChatFragmentPresenter {

    /**
     * The three request codes only need to be distinct, so that onActivityResult can tell which
     * launched screen is returning.
     */
    private final static int REQUEST_CHOOSE_CAMERA = 0xAC26;
    private final static int REQUEST_CHOOSE_PIC = 0xAC27;
    private final static int REQUEST_CODE_MAP = 0xAC28;

    /**
     * Backing list for the chat view, oldest message first. The view's scroll position and
     * delete's last-message logic both index into it from the end.
     */
    private List<ChatMessageBean> messageList;

    private String chatTo;
    private boolean isGroup;
    /**
     * Index into sendMessageList of the next image whose upload result is expected. It is reset to
     * 0 when a batch finishes or fails.
     */
    private int uploadImageCount = 0;
    /**
     * Messages of the current multi-image batch, in the same order as their paths, so the n-th
     * upload result belongs to element n.
     */
    private List<ChatMessageBean> sendMessageList = new ArrayList<>();

    public ChatFragmentPresenter(boolean isGroup, String chatTo) {
        this.isGroup = isGroup;
        this.chatTo = chatTo;
        // The first page is read with flag 1 and time "0", the same flag that makes
        // loadLocalHistoryMessage replace rather than extend the list.
        messageList = CmeIM.getMessageList(chatTo, 1, "0");
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setChatTo(String chatTo) {
        this.chatTo = chatTo;
    }

    @Override
    public List<ChatMessageBean> getMessageList() {
        return messageList;
    }

    /*加载本地聊天消息*/
    @Override
    public void loadLocalHistoryMessage(int flag, long time) {
        // The store returns one page of up to 20 messages. Flag 1 means a fresh first page, so the
        // old list is cleared; any other flag means an older page to prepend before time.
        List<ChatMessageBean> chatMessageBeans = CmeIM.getMessageList(chatTo, flag, String.valueOf(time));
        if (isCurrentPageData(chatMessageBeans)) {
            if (chatMessageBeans != null && chatMessageBeans.size() > 0) {
                if (flag == 1) {
                    messageList.clear();
                }
                // Older messages are inserted at index 0, so the existing ones move down by count
                // positions.
                messageList.addAll(0, chatMessageBeans);
                int count = chatMessageBeans.size();
                // A page shorter than 20 means the store ran out, so the view stops offering more.
                // For example, 12 results turn paging off and exactly 20 leave it on.
                if (view != null && count < 20) {
                    view.hasMore(false);
                }
                if (count == 20 && view != null) {
                    view.hasMore(true);
                }
                if (view != null) {
                    // Scrolling to count keeps the message that was on top in view. After 20 older
                    // messages are prepended, that message sits at index 20.
                    view.scrollToPosition(count);
                }
            } else {
                // An empty page also ends paging.
                if (view != null) {
                    view.hasMore(false);
                }
            }
        }
    }

    private boolean isCurrentPageData(List<ChatMessageBean> chatMessageBeans) {
        if (chatMessageBeans.size() > 0) {
            return isCurrentPageData(chatMessageBeans.get(0));
        }
        return true;
    }

    @Override
    public ConversationBean getConversation(String friendId) {
        return CmeIM.getConversation(friendId);
    }

    @Override
    public void updateConversation(ConversationBean conversationBean) {
        // A null conversation is ignored rather than written to the store.
        if (conversationBean != null) {
            CmeIM.updateConversation(conversationBean);
        }
    }

    private boolean isCurrentPageData(ChatMessageBean msgBean) {
        return !(msgBean == null || !TextUtils.equals(msgBean.getTargetId(), msgBean.getTargetId()));
    }

    /**
     * 加载历史消息
     */
    @Override
    public void loadHistoryMessages(int roomId) {
        // Fetches history for this peer or group from the IM layer. The results do not come back
        // through this method.
        CmeIM.getHistory(chatTo, roomId, isGroup);
    }

    @Override
    public void sendTextMessage(String inputMsg) {
        // Text messages carry no file, so they are stored and sent directly.
        ChatMessageBean message = ChatMessageBean.createTextSendMessage(chatTo, isGroup, inputMsg);
        saveLocal(message);
        sendMessage(message);
    }

    @Override
    public void sendAtMessage(String text, Map<String, String> jsonModuleMap) {
        ChatMessageBean message = ChatMessageBean.createAtSendMessage(chatTo, isGroup, text);
        // The content is replaced by a JSON body built from the text plus the mention map, and the
        // plain text passed to the factory is overwritten.
        message.setContent(AtMessageContent.getJsonString(text, jsonModuleMap));
        saveLocal(message);
        sendMessage(message);
    }

    @Override
    public void sendImageMessage(String path) {
        ChatMessageBean imBean = ChatMessageBean.createImageSendMessage(chatTo, isGroup, path);
        saveLocal(imBean);
        // A new image has empty content, so this always uploads first and sends from the upload
        // callback.
        uploadImageAndSendMessage(imBean);
    }

    @Override
    public void sendVoiceMessage(String path, final int voiceLength) {
        final ChatMessageBean voiceBean = ChatMessageBean.createVoiceSendMessage(chatTo, isGroup, path);
        voiceBean.setVoiceLength(voiceLength);
        saveLocal(voiceBean);
        // The upload starts 300 ms after the message is saved. Both the delay and the upload are
        // delivered on the main thread, where the callbacks touch the view.
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        uploadVoiceAndSendMessage(voiceBean, voiceLength);
                    }
                });
    }

    /**
     * 发送视频
     */
    @Override
    public void sendVideoMessage(VideoLocalModule videoLocalModule) {
        LogUtils.i("本地视频信息：" + GsonUtils.parseClassToJson(videoLocalModule));
        // The local video description, meaning paths and duration, travels as JSON in the
        // local-file-path slot. uploadVideoAndSendMessage parses it back from there.
        ChatMessageBean message = ChatMessageBean.createVideoSendMessage(chatTo, isGroup, GsonUtils.parseClassToJson(videoLocalModule));
        saveLocal(message);
        uploadVideoAndSendMessage(message);
    }

    @Override
    public void sendLocationMessage(Map<String, String> mapInfo) {
        // Only map_pic_path is required. Without it nothing is saved or sent, while the
        // description, detail and coordinates may be null.
        String path = mapInfo.get("map_pic_path");
        if (!TextUtils.isEmpty(path)) {
            ChatMessageBean chatMessageBean = ChatMessageBean.createLocationSendMessage(chatTo, isGroup, path);
            LocationDataBean dataBean = new LocationDataBean();
            dataBean.setLocation_des(mapInfo.get("location_des"));
            dataBean.setLocation_detail(mapInfo.get("location_detail"));
            dataBean.setLongitude(mapInfo.get("longitude"));
            dataBean.setLatitude(mapInfo.get("latitude"));
            // The location fields are stored as JSON content before the upload. After the map
            // picture is uploaded, the upload callback parses this JSON back and adds the picture
            // id.
            chatMessageBean.setContent(GsonUtils.parseClassToJson(dataBean));
            saveLocal(chatMessageBean);
            uploadImageAndSendLocationMessage(chatMessageBean);
        }
    }

    @Override
    public void sendCardMessage(CardDetailModel cardDetailModel, String userId, String leaveMessage) {
        ChatMessageBean chatMessageBean = ChatMessageBean.createCardSendMessage(chatTo, isGroup);
        // Only the card's data part is serialised as the message content.
        chatMessageBean.setContent(GsonUtils.parseClassToJson(cardDetailModel.getData()));
        saveLocal(chatMessageBean);
        sendMessage(chatMessageBean);
        // A non-empty leave message follows as a separate text message, saved and sent after the
        // card.
        if (!TextUtils.isEmpty(leaveMessage)) {
            sendTextMessage(leaveMessage);
        }
    }

    @Override
    public void selectLocation() {
        Intent intent = new Intent(view.getFragment().getActivity(), MapActivity.class);
        // The result arrives in onActivityResult under REQUEST_CODE_MAP as a serialisable map,
        // which is passed on to sendLocationMessage.
        view.getFragment().startActivityForResult(intent, REQUEST_CODE_MAP);
    }

    public void forwardImageMessage(String content, String localPath) {
        // The content is supplied by the caller, so the forwarded image is sent without a new
        // upload.
        ChatMessageBean chatMessageBean = ChatMessageBean.createImageSendMessage(chatTo, isGroup, localPath);
        chatMessageBean.setContent(content);
        saveLocal(chatMessageBean);
        sendMessage(chatMessageBean);
    }

    /**
     * 转发视频消息
     *
     * @param content   转发的content
     */
    public void forwardVideoMessage(String content, String localPath) {
        // The caller's content is kept. If it already has both the video id and the thumbnail id,
        // uploadVideoAndSendMessage sends it without uploading again.
        ChatMessageBean chatMessageBean = ChatMessageBean.createVideoSendMessage(chatTo, isGroup, localPath);
        chatMessageBean.setContent(content);
        saveLocal(chatMessageBean);
        uploadVideoAndSendMessage(chatMessageBean);
    }

    public void forwardLocationMessage(String content, String localPath) {
        ChatMessageBean chatMessageBean = ChatMessageBean.createLocationSendMessage(chatTo, isGroup, localPath);
        chatMessageBean.setContent(content);
        saveLocal(chatMessageBean);
        sendMessage(chatMessageBean);
    }

    public void forwardFileMessage(String title, String url) {
        // For a file the URL goes into the factory and the title becomes the content.
        ChatMessageBean fileMsg = ChatMessageBean.createFileSendMessage(chatTo, isGroup, url);
        fileMsg.setContent(title);
        saveLocal(fileMsg);
        sendMessage(fileMsg);
    }

    private void uploadVideoAndSendMessage(final ChatMessageBean message) {
        //如果消息体存在，说明消息是重发或转发的
        if (!TextUtils.isEmpty(message.getContent())) {
            // The upload is skipped only when the existing content parses and has both ids.
            // Partial content falls through and the files are uploaded again.
            VideoContentModule videoContent = GsonUtils.parseJsonWithGson(message.getContent(), VideoContentModule.class);
            if (videoContent != null && !TextUtils.isEmpty(videoContent.getVideoId()) && !TextUtils.isEmpty(videoContent.getVideoThumbnailId())) {
                sendMessage(message);
                return;
            }
        }

        // A null parse result means the local paths are gone, and the user is told the message has
        // expired.
        VideoLocalModule videoLocalModule = GsonUtils.parseJsonWithGson(message.getLocalFilePath(), VideoLocalModule.class);
        if (videoLocalModule != null) {
            final String videoPath = videoLocalModule.getVideoFilePath();
            String videoName = videoPath.substring(videoPath.lastIndexOf("/"));
            final String videoThumbnailPath = videoLocalModule.getVideoThumbnail();
            String videoThumbnailPathName = videoThumbnailPath.substring(videoThumbnailPath.lastIndexOf("/"));

            if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoName) && !TextUtils.isEmpty(videoThumbnailPath) && !TextUtils.isEmpty(videoThumbnailPathName)) {
                // The two uploads below run in parallel and both write into this one object.
                // Whichever finishes second finds the other id already set and sends the message.
                // For example, if the thumbnail finishes first, it saves its id only, and the
                // video callback then sends.
                final VideoContentModule videoContentModule = new VideoContentModule();
                videoContentModule.setVideoDuration(videoLocalModule.getVideoDuration());
                HttpUtils.uploadFile(videoPath, videoName).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<String>() {
                            @Override
                            public void onNext(String str) {
                                LogUtils.i("上传视频结果：" + str);
                                // The upload reply is parsed as PortraitBean, and the first data
                                // entry holds the new file id.
                                PortraitBean portraitBean = GsonUtils.parseJsonWithGson(str, PortraitBean.class);
                                if (portraitBean != null && portraitBean.isSuccess()) {
                                    if (portraitBean.getData() != null && portraitBean.getData().size() > 0) {
                                        PortraitBean.DataBean dataBean = portraitBean.getData().get(0);
                                        videoContentModule.setVideoId(dataBean.getId());
                                        // The content is saved after each half finishes, so a
                                        // partly uploaded video keeps the id that is already
                                        // known.
                                        message.setContent(GsonUtils.parseClassToJson(videoContentModule));
                                        CmeIM.updateMessage(message);
                                        if (!TextUtils.isEmpty(videoContentModule.getVideoThumbnailId())) {
                                            sendMessage(message);
                                        }
                                    }
                                } else {
                                    // Send state 2 is the failed state that the other paths also
                                    // set. The message is stored that way and the list is redrawn.
                                    message.setSendState(2);
                                    CmeIM.updateMessage(message);
                                    view.notifyList();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                message.setSendState(2);
                                CmeIM.updateMessage(message);
                                view.notifyList();
                            }
                        });
                HttpUtils.uploadFile(videoThumbnailPath, videoThumbnailPathName).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<String>() {
                            @Override
                            public void onNext(String str) {
                                LogUtils.i("上传视频缩略图结果：" + str);
                                PortraitBean portraitBean = GsonUtils.parseJsonWithGson(str, PortraitBean.class);
                                if (portraitBean != null && portraitBean.isSuccess()) {
                                    if (portraitBean.getData() != null && portraitBean.getData().size() > 0) {
                                        PortraitBean.DataBean dataBean = portraitBean.getData().get(0);
                                        // Only the thumbnail reply provides the width and height
                                        // recorded for the video.
                                        videoContentModule.setVideoThumbnailId(dataBean.getId());
                                        videoContentModule.setHeight(dataBean.getHeight());
                                        videoContentModule.setWidth(dataBean.getWidth());
                                        message.setContent(GsonUtils.parseClassToJson(videoContentModule));
                                        CmeIM.updateMessage(message);
                                        if (!TextUtils.isEmpty(videoContentModule.getVideoId())) {
                                            sendMessage(message);
                                        }
                                    }
                                } else {
                                    message.setSendState(2);
                                    CmeIM.updateMessage(message);
                                    view.notifyList();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                message.setSendState(2);
                                CmeIM.updateMessage(message);
                                view.notifyList();
                            }
                        });
            }

        } else {
            UiUtil.showToast("消息已失效");
        }


    }

    private void uploadVoiceAndSendMessage(final ChatMessageBean message, final int length) {
        // The length is written back so that a resend of a voice message can reuse it.
        message.setVoiceLength(length);
        //如果消息体存在，说明消息是重发的
        if (!TextUtils.isEmpty(message.getContent())) {
            sendMessage(message);
        } else {
            String localPath = message.getLocalFilePath();
            // The file name is taken from the last slash onward, so it keeps the leading slash.
            String fileName = localPath.substring(localPath.lastIndexOf("/"));
            if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(fileName)) {
                HttpUtils.uploadFile(localPath, fileName).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<String>() {
                            @Override
                            public void onNext(String s) {
                                LogUtils.i("上传语音结果：" + s);
                                PortraitBean portraitBean = GsonUtils.parseJsonWithGson(s, PortraitBean.class);
                                if (portraitBean != null && portraitBean.isSuccess() && portraitBean.getData() != null && portraitBean.getData().size() > 0) {
                                    PortraitBean.DataBean dataBean = portraitBean.getData().get(0);
                                    // The voice content is built from the uploaded file's id,
                                    // name, display size and unit, plus the length in seconds.
                                    SendVoiceBean sendVoiceBean = new SendVoiceBean(dataBean.getId(), dataBean.getOriginalName(), dataBean.getShowSize(), dataBean.getShowUnit(), length);
                                    message.setContent(sendVoiceBean.getJsonStr());
                                    sendMessage(message);
                                } else {
                                    message.setSendState(2);
                                    CmeIM.updateMessage(message);
                                    view.notifyList();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                message.setSendState(2);
                                CmeIM.updateMessage(message);
                                view.notifyList();
                            }
                        });
            }
        }
    }

    private void uploadImageAndSendMessage(final ChatMessageBean message) {
        //如果消息体存在，说明消息是重发的
        if (!TextUtils.isEmpty(message.getContent())) {
            sendMessage(message);
        } else {
            String localPath = message.getLocalFilePath();
            // The server file name is the current time in milliseconds with a .jpg suffix,
            // whatever the local file's name is.
            String fileName = System.currentTimeMillis() + ".jpg";
            HttpUtils.uploadFile(localPath, fileName).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscribe<String>() {
                        @Override
                        public void onNext(String s) {
                            PortraitBean portraitBean = GsonUtils.parseJsonWithGson(s, PortraitBean.class);
                            if (portraitBean != null && portraitBean.isSuccess()) {
                                // The whole data list from the upload reply, not just its first
                                // entry, becomes the image content.
                                message.setContent(GsonUtils.parseClassToJson(portraitBean.getData()));
                                sendMessage(message);
                            } else {
                                message.setSendState(2);
                                CmeIM.updateMessage(message);
                                view.notifyList();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            message.setSendState(2);
                            CmeIM.updateMessage(message);
                            view.notifyList();
                        }
                    });
        }
    }

    private void uploadImageAndSendLocationMessage(final ChatMessageBean message) {
        String localPath = message.getLocalFilePath();
        String fileName = System.currentTimeMillis() + ".jpg";
        HttpUtils.uploadFile(localPath, fileName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String s) {
                        PortraitBean portraitBean = GsonUtils.parseJsonWithGson(s, PortraitBean.class);
                        if (portraitBean != null && portraitBean.isSuccess() && portraitBean.getData() != null && portraitBean.getData().size() > 0) {
                            // The location JSON written by sendLocationMessage is re-read so that
                            // only the picture id is added. If the content does not parse, nothing
                            // is sent and the state is left unchanged.
                            LocationDataBean dataBean = GsonUtils.parseJsonWithGson(message.getContent(), LocationDataBean.class);
                            if (dataBean != null) {
                                dataBean.setId(portraitBean.getData().get(0).getId());
                                message.setContent(GsonUtils.parseClassToJson(dataBean));
                                sendMessage(message);
                                CmeIM.updateMessage(message);
                            }
                        } else {
                            message.setSendState(2);
                            CmeIM.updateMessage(message);
                            view.notifyList();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        message.setSendState(2);
                        CmeIM.updateMessage(message);
                        view.notifyList();
                    }
                });
    }

    @Override
    public void reSendMessage(ChatMessageBean message) {
        // The message is taken out of the list and re-added by saveLocal with a new send time, so
        // it moves to the bottom as a fresh entry.
        messageList.remove(message);
        message.setSendTime(System.currentTimeMillis());
        // State 3 is set here, before sending. State 1 marks success and state 2 marks failure.
        message.setSendState(3);
        saveLocal(message);
        // Type 2 takes the image upload path and type 3 the voice path; content that is already
        // present means the upload had finished earlier. Types 1, 8 and 6 carry no file and are
        // simply sent again.
        if (message.getType() == 2) {
            if (TextUtils.isEmpty(message.getContent())) {
                uploadImageAndSendMessage(message);
            } else {
                sendMessage(message);
            }
        } else if (message.getType() == 1 || message.getType() == 8 || message.getType() == 6) {
            sendMessage(message);
        } else if (message.getType() == 3) {
            if (TextUtils.isEmpty(message.getContent())) {
                // A stored length of zero or less falls back to 4 seconds.
                uploadVoiceAndSendMessage(message, message.getVoiceLength() > 0 ? message.getVoiceLength() : 4);
            } else {
                sendMessage(message);
            }
        } else if (message.getType() == 7) {
            // Type 7, a location, is sent as it is only if its JSON already has the uploaded
            // picture id; otherwise the picture is uploaded again.
            LocationDataBean dataBean = GsonUtils.parseJsonWithGson(message.getContent(), LocationDataBean.class);
            if (dataBean != null && !TextUtils.isEmpty(dataBean.getId())) {
                sendMessage(message);
            } else {
                uploadImageAndSendLocationMessage(message);
            }
        }
        // Message types not listed above are removed and re-saved but not sent.
        view.refreshListView();
    }


    private void saveLocal(ChatMessageBean message) {
        // The view may already be detached, while the message is still persisted.
        if (view != null) {
            view.addMessage(message);
        }
        CmeIM.saveMessage(message, false);
    }

    private void sendMessage(final ChatMessageBean message) {
        // The 10-second timer below fires for every send, not only failed ones.
        // onSendMessageFailed therefore reads the stored copy and acts only if the message has not
        // reached state 1 by then.
        CmeIM.getInstance().getChatManager().sendMessage(message);
        // 超时后若消息仍未发送成功则标记为失败
        Observable.timer(10000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        onSendMessageFailed(message);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSendMessageFailed(message);
                    }
                });
    }

    private void onSendMessageFailed(ChatMessageBean message) {
        if (message != null) {
            // The stored copy is checked because onSendSuccess updates the store, and this object
            // may not be the one it updated.
            ChatMessageBean oldMsg = CmeIM.getMessage(message.getMsgId());
            if (oldMsg != null && oldMsg.getSendState() != 1) {
                oldMsg.setSendState(2);
                CmeIM.updateMessage(oldMsg);
                message.setSendState(2);
                // A send that did not complete in time forces the IM connection to drop and
                // reconnect.
                CmeIM.disconnectAndReconnect();
                if (view != null) {
                    view.refreshListView();
                }
            }
        }
    }

    @Override
    public void onNewMessage(ChatMessageBean message) {
        // Type 0 messages are shown as they are, whoever sent them.
        if (message.getType() == 0) {
            view.addMessage(message);
        } else {
            // A message from the current user is the server echo of one this presenter sent, so it
            // is matched to the local copy instead of being added twice.
            if (TextUtils.equals(message.getSendId(), Config.getUserId())) {
                onSendSuccess(message);
            } else {
                if (message.getType() == 6) {

                }
                view.addMessage(message);
            }
        }
    }

    /*发送成功*/
    @Override
    public void onSendSuccess(ChatMessageBean message) {
        if (messageList != null) {
            boolean isExist = false;
            // The search runs from the newest message, where a just-sent message is most likely to
            // be.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                ChatMessageBean messageBean = messageList.get(i);
                if (TextUtils.equals(messageBean.getMsgId(), message.getMsgId())) {
                    messageBean.setSendState(1);
                    // The server's main id is copied onto the local message. deleteMessage and
                    // reBackMessage later use it to decide whether the server has to be told.
                    messageBean.setMainId(message.getMainId());
                    view.refreshListView();
                    CmeIM.updateMessage(messageBean);
                    isExist = true;
                    break;
                }
            }
            // If no local message has the same id, for example one sent from another screen, it is
            // added as a new message.
            if (!isExist) {
                view.addMessage(message);
            }
        }
    }

    @Override
    public void requestTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(view.getFragment().getActivity());
        // RxPermissions emits a single value that is true only if all three permissions are
        // granted. Otherwise a dialog points the user to the settings.
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    takePhoto();
                } else {
                    CommonDialogUtils.showSetPermissionDialog(view.getFragment().getActivity(), view.getFragment().getActivity().getString(R.string.takePicPermissionTip));
                }
            }
        });
    }

    private void takePhoto() {
        // The camera result comes back under REQUEST_CHOOSE_CAMERA, carrying either a photo path
        // or video details.
        CameraActivity.startCameraActivity(view.getFragment().getActivity(), view.getFragment(), REQUEST_CHOOSE_CAMERA);
    }


    @Override
    public void requestChoosePic() {
        RxPermissions rxPermissions = new RxPermissions(view.getFragment().getActivity());
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    startPickPicture();
                } else {
                    // Refusal shows the same settings dialog as the camera, with the picker's own
                    // message.
                    CommonDialogUtils.showSetPermissionDialog(view.getFragment().getActivity(), view.getFragment().getString(R.string.choosePicPermissionTip));
                }
            }
        });
    }

    private void startPickPicture() {
        //判断是否有SD卡，若有则跳转到挑选图片页面，否则提示
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent();
            intent.setClass(view.getFragment().getActivity(), ChoosePictureActivity.class);
            // The picker is limited to 9 images. The chosen paths come back under the extra
            // "data".
            intent.putExtra("max", 9);
            view.getFragment().startActivityForResult(intent, REQUEST_CHOOSE_PIC);
        } else {
            UiUtil.showToast("暂无外部存储");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed screens are ignored before any extras are read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_PIC:
                ArrayList<String> mImageFilePaths = data.getStringArrayListExtra("data");
                if (mImageFilePaths != null && mImageFilePaths.size() > 0) {
                    sendImageList(mImageFilePaths);
                }
                break;
            case REQUEST_CHOOSE_CAMERA:
                if (data.hasExtra("flag_is_pic")) {
                    // If the flag is missing from the extra, the result is treated as a photo.
                    boolean isPic = data.getBooleanExtra("flag_is_pic", true);
                    if (isPic) {
                        sendImageMessage(data.getStringExtra("result_path"));
                    } else {
                        String path = data.getStringExtra("result_path");
                        String videoThumbnailPath = data.getStringExtra("result_video_first_frame");
                        // The duration arrives in milliseconds and is divided down to whole
                        // seconds, so 15400 becomes 15.
                        int videoLength = data.getIntExtra("result_video_duration", 0) / 1000;
                        //本地视频信息
                        VideoLocalModule videoLocalModule = new VideoLocalModule(path, videoThumbnailPath, "", String.valueOf(videoLength));
                        sendVideoMessage(videoLocalModule);
                    }
                }
                break;
            case REQUEST_CODE_MAP:
                if (data != null && data.hasExtra("result")) {
                    // The map screen returns its location fields as a serialised map under
                    // "result".
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = (Map<String, String>) data.getSerializableExtra("result");
                    if (map != null) {
                        sendLocationMessage(map);
                    }
                }
                break;
            default:
        }
    }

    private void sendImageList(final List<String> list) {
        for (String path : list) {
            // Every image is shown and stored before any upload starts, so the user sees the whole
            // batch at once.
            ChatMessageBean imageBean = ChatMessageBean.createImageSendMessage(chatTo, isGroup, path);
            saveLocal(imageBean);
            sendMessageList.add(imageBean);
        }
        // concatMap uploads one image at a time and keeps the order of the list. This is what lets
        // onNext match each reply to sendMessageList by the running index.
        Observable.from(list).concatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String path) {
                return uploadImage(path);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onNext(String s) {
                        PortraitBean portraitBean = GsonUtils.parseJsonWithGson(s, PortraitBean.class);
                        // The index picks the message that belongs to this reply. For three
                        // images, the replies arrive for indexes 0, 1 and 2 in turn.
                        ChatMessageBean chatMessageBean = sendMessageList.get(uploadImageCount);
                        if (portraitBean != null && portraitBean.isSuccess()) {
                            chatMessageBean.setContent(GsonUtils.parseClassToJson(portraitBean.getData()));
                            sendMessage(chatMessageBean);
                        } else {
                            chatMessageBean.setSendState(2);
                            CmeIM.updateMessage(chatMessageBean);
                            view.notifyList();
                        }
                        uploadImageCount++;
                        // When the last reply has been handled, the batch state is reset for the
                        // next selection.
                        if (uploadImageCount == sendMessageList.size()) {
                            uploadImageCount = 0;
                            sendMessageList.clear();
                        }
                    }

                    // In RxJava an error ends the concatMap stream, so this runs at most once per
                    // batch. Every message from the current index on is marked failed here.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        for (int i = uploadImageCount; i < sendMessageList.size(); i++) {
                            ChatMessageBean chatMessageBean = sendMessageList.get(i);
                            chatMessageBean.setSendState(2);
                            CmeIM.updateMessage(chatMessageBean);
                        }
                        view.notifyList();
                        uploadImageCount = 0;
                        sendMessageList.clear();
                    }
                });

    }

    private Observable<String> uploadImage(String path) {
        // Each upload is named by the time it is set up. Because concatMap sets up each upload
        // only after the previous one finishes, the names in a batch should differ.
        String fileName = System.currentTimeMillis() + ".jpg";
        return HttpUtils.uploadFile(path, fileName);
    }

    @Override
    public void deleteMessage(ChatMessageBean message) {
        // The message is removed from the store before the list, so it is gone locally even if the
        // view is not updated.
        CmeIM.deleteMessage(message.getMsgId());
        if (messageList != null && messageList.size() > 0) {
            messageList.remove(message);
            view.notifyList();
            if (messageList.size() > 0) {
                // The conversation's last-message preview moves to the new final entry.
                CmeIM.updateConversationLastMsg(messageList.get(messageList.size() - 1));
            }
        }
        String latestMsg = "";
        if (messageList != null && messageList.size() > 0) {
            ChatMessageBean messageBean = messageList.get(messageList.size() - 1);
            latestMsg = messageBean.getContent();
            // Type 2 messages show the image label instead of their JSON content as the latest
            // text.
            if (messageBean.getType() == 2) {
                latestMsg = "[图片]";
            }
        }
        // Only messages that have a server main id, which onSendSuccess sets, are also deleted on
        // the server, along with the new latest text.
        if (!TextUtils.isEmpty(message.getMainId())) {
            CmeIM.getInstance().getChatManager().deleteMessage(message, latestMsg);
        }

    }

    /*复制*/
    @Override
    public void copyMessage(ChatMessageBean message) {
        // Type 1 content is plain text. Any other type is read as the mention JSON, and its text
        // field is copied; the toast appears even if that parse fails.
        if (message.getType() == 1) {
            UiUtil.copy(view.getFragment().getActivity(), message.getContent());
        } else {
            AtMessageContent atMessageContentBean = GsonUtils.parseJsonWithGson(message.getContent(), AtMessageContent.class);
            if (atMessageContentBean != null) {
                UiUtil.copy(view.getFragment().getActivity(), atMessageContentBean.getText());
            }
        }
        UiUtil.showToast("已复制");

    }

    @Override
    public void forwardMessage(ChatMessageBean message) {
        Intent intent = new Intent(view.getFragment().getActivity(), SingleSendChooseActivity.class);
        // The whole message is handed to the chooser screen under "send_content".
        intent.putExtra("send_content", message);
        view.getFragment().getActivity().startActivity(intent);
    }

    @Override
    public void reBackMessage(ChatMessageBean messageBean, int reBackTime) {
        // Without a main id the server never confirmed the message, so recalling it only deletes
        // the local copy.
        if (!TextUtils.isEmpty(messageBean.getMainId())) {
            CmeIM.getInstance().getChatManager().reBackMessage(messageBean, "");
        } else {
            CmeIM.deleteMessage(messageBean.getMsgId());
        }
    }
}
