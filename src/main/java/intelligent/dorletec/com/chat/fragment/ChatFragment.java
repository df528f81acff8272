/*
 * Shows one chat, either one-to-one or group, and links its input bar, message list and
 * pull-to-load header to a ChatFragmentPresenter that owns the message list. The target id and
 * type come from the fragment arguments and decide how the presenter, adapter and input view are
 * built. The adapter draws the presenter's own list, so presenter changes show once the adapter is
 * notified. Messages, history pages, recalls and downloads arrive as named UI events that patch
 * that list. onResume and onPause mark the chat as active in CmeIM, and onPause also stores the
 * input text as the conversation draft.
 */
package intelligent.dorletec.com.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.GroupInviteJoinBean;
import dorletec.com.immodule.widget.ChatAlertDialog;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.listview.DropDownListView;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;
import com.dorletec.intelligent.emojimodule.emojicon.Emojicon;
import com.dorletec.intelligent.emojimodule.widget.MyChatView;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.chat.activity.ChatPicScanActivity;
import intelligent.dorletec.com.chat.activity.ChooseAtMemberActivity;
import intelligent.dorletec.com.chat.activity.ChooseCardActivity;
import intelligent.dorletec.com.chat.activity.ConversationActivity;
import intelligent.dorletec.com.chat.adapter.ChatAdapter;
import intelligent.dorletec.com.chat.contract.ChatFragmentContract;
import intelligent.dorletec.com.chat.file.DownLoadFileActivity;
import intelligent.dorletec.com.chat.presenter.ChatFragmentPresenter;
import intelligent.dorletec.com.chat.voice.VoiceRecorderView;
import intelligent.dorletec.com.chat.voice.listener.EaseVoiceRecorderCallback;
import intelligent.dorletec.com.chat.voice.listener.VoicePlayClickListener;
import intelligent.dorletec.com.contacts.FriendInfoActivity;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.intelligent.bean.CardDetailModel;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.VibrateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the view side of the chat contract, so the presenter calls back into refreshListView,
 * addMessage, hasMore, notifyList and scrollToPosition to drive the list.
 */
public class ChatFragment extends MyBaseRxFragment implements ChatFragmentContract.IChatFragmentView {

    @BindView(R.id.listView)
    DropDownListView listView;
    @BindView(R.id.myChatView)
    MyChatView myChatView;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.voice_recorder)
    VoiceRecorderView voiceRecorderView;

    /**
     * Built over the presenter's message list, so positions passed to its click callbacks index
     * straight into that list.
     */
    private ChatAdapter adapter;
    private static final String TARGET_ID = "targetId";
    private static final String TARGET_TYPE = "targetType";
    private static final String CONVERSATION = "conversation";
    private static final String TARGET_PORTRAIT = "target_portrait";
    private String targetId;
    /**
     * Starts as the single-chat value until initData reads the arguments.
     */
    private int targetType = 3;
    private String targetPortrait = "";
    public static final int TYPE_GROUP = 5;
    public static final int TYPE_SINGLE = 3;
    /**
     * History page counter. It starts at 1 and only ever grows, once per pull-down while more
     * pages exist.
     */
    private int pageNum = 1;
    /**
     * Stays false until the presenter reports more pages through hasMore(true), so early
     * pull-downs only close the header.
     */
    private boolean hasMore = false;
    /**
     * Holds only the latest pull-down timeout, and each new pull-down overwrites it. It is
     * cancelled when a history page arrives or the view is destroyed.
     */
    Subscription timeoutSubscription;

    /**
     * onActivityResult handles these two request codes itself and passes any other code to the
     * presenter.
     */
    public static final int CHOOSE_GROUP_MEMBER_REQUEST_CODE = 1009;
    public static final int CHOOSE_CARD_REQUEST_CODE = 1010;

    /**
     * Taken from the arguments when passed, else looked up by target id. onPause reads it again
     * before writing the draft.
     */
    ConversationBean conversation;

    @Override
    protected BaseContract.BasePresenter getPresenter() {
        // Builds a new presenter on each call, with the group flag and target id as they stand at
        // that moment.
        return createPresenter();
    }

    /**
     * Stores the target in the arguments so it survives recreation of the fragment. initData is
     * the only reader.
     */
    public static ChatFragment newInstance(String targetId, int targetType, String targetPortrait) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(TARGET_ID, targetId);
        args.putInt(TARGET_TYPE, targetType);
        args.putString(TARGET_PORTRAIT, targetPortrait);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The session type must be a numeric string, or Integer.parseInt throws NumberFormatException.
     * The whole conversation is stored as well, so initView can restore its draft without a
     * lookup.
     */
    public static ChatFragment newInstance(ConversationBean conversation) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(TARGET_ID, conversation.getTargetId());
        args.putInt(TARGET_TYPE, Integer.parseInt(conversation.getSessionType()));
        args.putString(TARGET_PORTRAIT, ImageUtils.getImageUrl(conversation.getSessionIcon()));
        args.putSerializable(CONVERSATION, conversation);
        fragment.setArguments(args);
        return fragment;
    }

    protected ChatFragmentPresenter createPresenter() {
        // Only the value 5 counts as a group. Any other type, including an unknown one, is treated
        // as a single chat.
        return new ChatFragmentPresenter(targetType == TYPE_GROUP, targetId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    /** Its presenter reads the target that initData takes from the arguments, and initView reads the presenter. */
    @Override
    protected void initSteps() {
        initData();
        setupPresenter();
        initView();
    }

    @Override
    protected void initData() {
        // Without arguments, targetId stays null and the conversation is not marked read.
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getString(TARGET_ID);
            // A missing type opens a one-to-one chat.
            targetType = bundle.getInt(TARGET_TYPE, TYPE_SINGLE);
            targetPortrait = bundle.getString(TARGET_PORTRAIT);
            conversation = (ConversationBean) bundle.getSerializable(CONVERSATION);

            //将会话消息置为已读
            CmeIM.setConversationRead(targetId);
        }


        // Pull-down handler for the list header that loads the next older page.
        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // With no more pages, the header is closed at once and no request is made.
                if (!hasMore) {
                    listView.setHeaderLayoutHide();
                    listView.onDropDownComplete();
                    return;
                }
                // The counter is raised before the request. The first pull-down therefore asks for
                // page 2, since page 1 is loaded in initView.
                pageNum++;
                getHistoryMessages();

                //处理超时
                timeoutSubscription = Observable.timer(8 * 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // The view may already be gone when the timer fires, hence the
                                // null check.
                                if (listView != null) {
                                    listView.setHeaderLayoutHide();
                                    listView.onDropDownComplete();
                                }
                            }
                        });
            }
        });


    }

    /**
     * Asks the presenter for the page named by the current pageNum.
     */
    private void getHistoryMessages() {
        ((ChatFragmentPresenter) presenter).loadHistoryMessages(pageNum);
    }

    /**
     * Left empty. Messages reach the screen through the presenter's list that the adapter already
     * wraps.
     */
    @Override
    public void onGetMessageList(List<ChatMessageBean> list) {

    }

    @Override
    protected void initView() {
        // The group flag lets the adapter draw group messages differently from single-chat ones.
        adapter = new ChatAdapter(getActivity(), ((ChatFragmentPresenter) presenter).getMessageList(), targetType == TYPE_GROUP);
        initClickListener();
        initChatView();
        listView.setAdapter(adapter);
        // Jumps to the newest row, the last one, when the list already holds messages.
        if (listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }

        ((ChatFragmentPresenter) presenter).loadHistoryMessages(pageNum);//读取历史聊天记录

        //填草稿
        if (conversation == null) {
            conversation = ((ChatFragmentPresenter) presenter).getConversation(targetId);
        }
        // A saved draft is put back with the cursor at its end. For example, the draft "hello" has
        // length 5, so the cursor goes to index 5.
        if (conversation != null && !TextUtils.isEmpty(conversation.getDraft())) {
            EditText editText = myChatView.getChatInputEt();
            editText.setText(conversation.getDraft());
            editText.setSelection(conversation.getDraft().length());
            myChatView.setCurrentState(2);
        }
    }

    /**
     * Each callback reads the presenter's list at the adapter position, so the adapter and that
     * list must stay the same length and order.
     */
    private void initClickListener() {

        adapter.setOnContentClickListener(new ChatAdapter.OnContentClickListenerWrapper() {
            @Override
            public void onContentLongClick(int position, View view, MotionEvent event) {
                // Only message types 1 and 6 offer the copy item.
                boolean canCopy = ((ChatFragmentPresenter) presenter).getMessageList().get(position).getType() == 1
                        || ((ChatFragmentPresenter) presenter).getMessageList().get(position).getType() == 6;
                showMsgDialog(canCopy, view, event, ((ChatFragmentPresenter) presenter).getMessageList().get(position), position);
            }//长按内容

            @Override
            public void onResendClick(int position, ChatMessageBean message) {
                // The resend runs only after the user confirms in the dialog.
                CommonDialogUtils.showConfirmDialog(
                        getActivity(),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        "重新发送",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ChatFragmentPresenter) presenter).reSendMessage(message);
                            }
                        }
                );
            }//重发点击事件
            @Override
            public void onPortraitClick(int position) {
                // Opens the profile of whoever sent the tapped message, keyed by its sender id.
                ChatMessageBean message = ((ChatFragmentPresenter) presenter).getMessageList().get(position);

                Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
                intent.putExtra("friend_id", message.getSendId());
                startActivity(intent);

            }//头像点击事件

            @Override
            public void onContentImageClick(int position, View view) {
                // Loads every picture message of this message's target from CmeIM and finds the
                // tapped one by msgId. If it is not found, the viewer opens at index 0. A null or
                // empty list opens nothing.
                ArrayList<ChatMessageBean> picMessage = (ArrayList) CmeIM.getPicMessage(((ChatFragmentPresenter) presenter).getMessageList().get(position).getTargetId());
                if (picMessage != null && picMessage.size() > 0) {
                    int pos = 0;
                    for (int i = 0; i < picMessage.size(); i++) {
                        if (TextUtils.equals(picMessage.get(i).getMsgId(), ((ChatFragmentPresenter) presenter).getMessageList().get(position).getMsgId())) {
                            pos = i;
                            break;
                        }
                    }
                    ChatPicScanActivity.startActivity(getActivity(), view, picMessage, pos);
                }

            }//图片点击事件

            @Override
            public void onContentFileClick(int position) {
                ChatMessageBean message = ((ChatFragmentPresenter) presenter).getMessageList().get(position);
                DownLoadFileActivity.startActivity(getActivity(), message);

            }//文件点击事件

            // Long-pressing another member's portrait inserts an @mention. This happens only if
            // the at-map has no key for atHolder plus that nickname, so one nickname is mentioned
            // at most once per message.
            @Override
            public void onLeftPortraitLongClick(int position) {
                ChatMessageBean messageB = ((ChatFragmentPresenter) presenter).getMessageList().get(position);
                // Focusing and clicking the input afterwards matches what onActivityResult does
                // after a member is chosen.
                if (!myChatView.getAtMap().containsKey(myChatView.atHolder + messageB.getNickName())) {
                    myChatView.onLeftPortraitClick(messageB.getSendId(), messageB.getNickName());
                    myChatView.getChatInputEt().requestFocus();
                    myChatView.getChatInputEt().performClick();
                }
            }
        });


    }

    /**
     * Sets up the input bar with the group flag and routes its menu items to the presenter. The
     * video, call, file, big-emoji and edit-text-up callbacks are left empty, so those items do
     * nothing here.
     */
    private void initChatView() {
        myChatView.initView(getActivity());
        myChatView.setCanSendImage(true);
        myChatView.bindView(rl_content);
        myChatView.setGroup(targetType == TYPE_GROUP);
        myChatView.initData(getActivity(), targetType == TYPE_GROUP);
        myChatView.setInputViewListener(new MyChatView.InputViewListener() {
            @Override
            public void onEditTextUp() {
            }

            @Override
            public void onAlbumItemClicked() {
                ((ChatFragmentPresenter) presenter).requestChoosePic();
            }

            @Override
            public void onPhotoItemClicked() {
                ((ChatFragmentPresenter) presenter).requestTakePhoto();
            }

            @Override
            public void onLocationItemClicked() {
                ((ChatFragmentPresenter) presenter).selectLocation();
            }

            @Override
            public void onVideoItemClicked() {

            }

            @Override
            public void onCallItemClicked() {

            }

            @Override
            public void onFileItemClicked() {

            }

            @Override
            public void onCardClick() {
                ChooseCardActivity.startActivity(ChatFragment.this, CHOOSE_CARD_REQUEST_CODE);
            }//交换名片

            @Override
            public void showAt() {
                // Mentions open the member picker only in group chats. The choice returns through
                // CHOOSE_GROUP_MEMBER_REQUEST_CODE.
                if(targetType == TYPE_GROUP){
                    myChatView.getChatInputEt().clearFocus();
                    ChooseAtMemberActivity.startActivity(ChatFragment.this, targetId, CHOOSE_GROUP_MEMBER_REQUEST_CODE);
                }

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view consumes the touch sequence. On completion it hands the file
                // path and length to the presenter as a voice message.
                return voiceRecorderView.onPressToSpeakBtnTouch(getActivity(), (TextView) v, event, new EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        LogUtils.i("语音路径：" + voiceFilePath + "  语音时长：" + voiceTimeLength);
                        ((ChatFragmentPresenter) presenter).sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onSendButtonClicked(String path) {
                // With at least one mention in the map, the text goes out as an @-message. The map
                // is then cleared so the next message does not carry old mentions.
                if (myChatView.getAtMap() != null && myChatView.getAtMap().size() > 0) {
                    ((ChatFragmentPresenter) presenter).sendAtMessage(path, (Map) myChatView.getAtMap());
                    myChatView.getAtMap().clear();
                }else {
                    ((ChatFragmentPresenter) presenter).sendTextMessage(path);
                }
                myChatView.setatText();
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {
            }
        });


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The hosting activity must be a HideSoftBaseActivity, or this cast throws
        // ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((HideSoftBaseActivity) getActivity()).myChatView = myChatView;
    }

    @Override
    public void onUIEvent(UIEvent event) {
        super.onUIEvent(event);
        // Each case matches an event name string exactly. Events with other names are ignored here
        // after the base class handles them.
        switch (event.getEvent()) {
            case "event_new_single_message":
            case "event_new_group_message":
                //判断是当前会话，才更新消息
                ChatMessageBean chatMessageBean = (ChatMessageBean) event.getBundle().getSerializable("message");
                if (chatMessageBean != null) {
                    // A message is added when its target id equals this chat's id or the signed-in
                    // user's id from Config.getUserId().
                    if (TextUtils.equals(chatMessageBean.getTargetId(), targetId) || TextUtils.equals(chatMessageBean.getTargetId(), Config.getUserId())) {
                        ((ChatFragmentPresenter) presenter).onNewMessage(chatMessageBean);
                    }

                    // This check runs even for messages of other chats. Every listed message with
                    // send state 3 is set to 2 and saved through CmeIM.updateMessage.
                    if (chatMessageBean.getType() == 11) {
                        for (ChatMessageBean bean : ((ChatFragmentPresenter) presenter).getMessageList()) {
                            if (bean.getSendState() == 3) {
                                bean.setSendState(2);
                                CmeIM.updateMessage(bean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case "event_no_more_history_message":
                // Clearing the flag makes later pull-downs close the header without a request.
                hasMore = false;
                listView.setHeaderLayoutHide();
                listView.onDropDownComplete();

                break;
            case "event_get_history_message"://历史消息添加到列表中

                // Cancels the 8 s timeout so it does not fire after the page has arrived.
                if (timeoutSubscription != null) {
                    timeoutSubscription.unsubscribe();
                }
                listView.setHeaderLayoutHide();
                listView.onDropDownComplete();//先隐藏progressBar,再加载界面
                // After a 200 ms delay, the page is read from local storage. The send time of the
                // top row is passed as the cutoff.
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                ((ChatFragmentPresenter) presenter).loadLocalHistoryMessage(pageNum, getFirstTime());
                            }
                        });
                break;
            case "event_recall_message":

                //判断当前会话，收到消息，刷新列表
                String groupId = event.getBundle().getString("groupId");
                // Recall events are matched by groupId against this chat's id. hideProgress closes
                // the progress that the recall menu item shows.
                if (TextUtils.equals(groupId, targetId)) {
                    hideProgress();
                    int id = -1;
                    String msgId = event.getMessage();
                    for (int i = 0; i < ((ChatFragmentPresenter) presenter).getMessageList().size(); i++) {
                        if (TextUtils.equals(msgId, ((ChatFragmentPresenter) presenter).getMessageList().get(i).getMsgId())) {
                            id = i;
                            break;
                        }
                    }
                    // When the recalled message is found, its text becomes a notice and its type
                    // becomes 0. The wording depends on whether the stored sender is the current
                    // user.
                    if (id >= 0) {

                        ChatMessageBean chatMessage = CmeIM.getMessage(msgId);
                        if (TextUtils.equals(chatMessage.getSendId(), Config.getUserId())) {
                            ((ChatFragmentPresenter) presenter).getMessageList().get(id).setContent("你撤回了一条消息");
                        } else {
                            ((ChatFragmentPresenter) presenter).getMessageList().get(id).setContent("\"" + ((ChatFragmentPresenter) presenter).getMessageList().get(id).getNickName() + "\"" + "撤回了一条消息");
                        }

                        ((ChatFragmentPresenter) presenter).getMessageList().get(id).setType(0);
                        adapter.notifyDataSetChanged();

                    }
                }

                break;

            // A socket error only closes any progress dialog that is showing.
            case "event_socket_error_message":
                hideProgress();
                break;

            case "event_identify_scoket_success":
                ((ChatFragmentPresenter) presenter).loadHistoryMessages(pageNum);
                break;

            case "event_group_change_nickname":
                adapter.notifyDataSetChanged();

                break;

            case "event_download_message_file":
                String msgId = event.getBundle().getString("msgId");
                String localFilePath = event.getBundle().getString("localFilePath");
                // Only the first message with a matching msgId gets the local path. The adapter is
                // refreshed even when the ids are empty.
                if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(localFilePath)) {
                    for (ChatMessageBean messageBean : ((ChatFragmentPresenter) presenter).getMessageList()) {
                        if (TextUtils.equals(messageBean.getMsgId(), msgId)) {
                            messageBean.setLocalFilePath(localFilePath);
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case "event_agree_invite_join_group_success":
                String gmId = event.getMessage();
                for (ChatMessageBean messageBean : ((ChatFragmentPresenter) presenter).getMessageList()) {

                    // Only the first type 9 message whose mainId equals the event message is
                    // handled. Its JSON content is marked confirmed, written back and saved. The
                    // loop stops there even if parsing returns null.
                    if (messageBean.getType() == 9
                            && TextUtils.equals(gmId, messageBean.getMainId())) {
                        GroupInviteJoinBean inviteBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), GroupInviteJoinBean.class);
                        if(inviteBean != null){
                            inviteBean.setConfirm(true);
                            messageBean.setContent(GsonUtils.parseClassToJson(inviteBean));
                            CmeIM.saveMessage(messageBean, false);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }

                }
                break;
        }

    }

    /**
     * Returns the send time of row 0, the top of the list. For an empty or null list it returns
     * Long.MAX_VALUE, the largest long.
     */
    private long getFirstTime() {
        if (((ChatFragmentPresenter) presenter).getMessageList() != null
                && ((ChatFragmentPresenter) presenter).getMessageList().size() > 0) {
            return ((ChatFragmentPresenter) presenter).getMessageList().get(0).getSendTime();
        }
        return Long.MAX_VALUE;
    }


    @Override
    public ChatFragment getFragment() {
        return this;
    }

    /**
     * Redraws and then scrolls to the last row, skipping either step when the adapter or list is
     * null.
     */
    @Override
    public void refreshListView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listView != null && listView.getCount() > 0) {
            listView.setSelection(listView.getCount() - 1);
        }
    }

    /**
     * Redraws without moving the scroll position.
     */
    @Override
    public void notifyList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Appends the message and jumps to it. There are no null checks, so the view must still exist.
     */
    @Override
    public void addMessage(ChatMessageBean message) {
        adapter.addMsgToBottom(message);
        listView.setSelection(listView.getCount() - 1);
    }

    /**
     * Stores the flag and always closes the pull-down header, so every page answer ends the
     * loading state.
     */
    @Override
    public void hasMore(boolean isTure) {
        hasMore = isTure;
        if (listView != null) {
            listView.setHeaderLayoutHide();
            listView.onDropDownComplete();
        }

    }

    @Override
    public ListView getListView() {
        return listView;
    }

    /**
     * Setting the adapter again rebuilds the list before the row is selected.
     */
    @Override
    public void scrollToPosition(int position) {
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setSelection(position);
        }
    }

    @Override
    public ChatAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored here. The super call runs in every case.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_GROUP_MEMBER_REQUEST_CODE) {
                // The member's nickname is used when present, and the username otherwise.
                MemberInfo.DataBean bean = (MemberInfo.DataBean) data.getSerializableExtra("data");
                if (bean != null) {
                    myChatView.onActivityResult(bean.getMemberId(),
                            !TextUtils.isEmpty(bean.getNickName()) ? bean.getNickName() : bean.getUserName());
                    myChatView.getChatInputEt().requestFocus();
                    myChatView.getChatInputEt().performClick();
                }
            } else if (requestCode == CHOOSE_CARD_REQUEST_CODE) {
                CardDetailModel card = (CardDetailModel) data.getSerializableExtra("card_result");
                String friendName = data.getStringExtra("friend_name");
                if (card != null) {
                    // The host must be a ConversationActivity to supply the chat name. The card
                    // goes out only when the dialog's send is tapped, together with the entered
                    // text.
                    String chatName = ((ConversationActivity) getActivity()).getChatName();
                    ShowQrCodeDialog.showSendCardDialog(
                            getActivity(),
                            targetType == TYPE_GROUP,
                            targetPortrait,
                            chatName,
                            friendName,
                            new ShowQrCodeDialog.OnCardSendClickListener() {
                                @Override
                                public void onCardSendClick(String prefactorText) {
                                    ((ChatFragmentPresenter) presenter).sendCardMessage(card, friendName, prefactorText);
                                }
                            });
                }

            } else {
                ((ChatFragmentPresenter) presenter).onActivityResult(requestCode, resultCode, data);

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The saved id replaces the current one only when it is non-empty.
        if (savedInstanceState != null) {
            String tempId = savedInstanceState.getString(TARGET_ID);
            if (!TextUtils.isEmpty(tempId)) {
                this.targetId = tempId;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TARGET_ID, targetId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this chat as the active one. onPause clears it with an empty id and resets the
        // flag.
        CmeIM.setChatTargetId(targetId);
        CustomApplication.isChat = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        CmeIM.setChatTargetId("");
        CustomApplication.isChat = false;
        // Voice playback is stopped only while a player exists and is playing.
        if (VoicePlayClickListener.currentPlayListener != null && VoicePlayClickListener.isPlaying) {
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();//停止语音
        }
        //草稿
        String s = myChatView.getChatInputEt().getText().toString().trim();
        // The chat's row is read again, as messages sent here changed it: only its draft is set.
        conversation = ((ChatFragmentPresenter) presenter).getConversation(targetId);
        // The draft is written and announced only when it differs from the stored one. For
        // example, a stored "hi" and an input of "hi " trim to the same text, so nothing is
        // written.
        if (conversation != null && !TextUtils.equals(s, conversation.getDraft())) {
            if (!TextUtils.isEmpty(s)) {
                conversation.setDraft(s);
            } else {
                conversation.setDraft("");
            }

            //往回堵会话草稿
            ((ChatFragmentPresenter) presenter).updateConversation(conversation);

            new UIEvent("event_conversation_new_draft")
                    .putExtra(TARGET_ID, targetId)
                    .putExtra("draft", s)
                    .post();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending pull-down timeout so its callback does not run after the view is gone.
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
        }
    }

    /**
     * Vibrates, then builds the menu in a fixed order: forward (not for types 3 and 8), delete,
     * recall and copy.
     */
    private void showMsgDialog(boolean canCopy, View pView, MotionEvent event, ChatMessageBean message, int position) {
        VibrateUtils.vibrate(getActivity());
        final List<String> items = new ArrayList<>();
        if (message.getType() != 3
                && message.getType() != 8) {
            items.add(getString(R.string.forward));
        }
        items.add(getString(R.string.delete));

        //判断消息是否超过两分钟
        long currentMilTime = System.currentTimeMillis();
        long messageMilTime = message.getSendTime();
        long temp = currentMilTime - messageMilTime;


        // Recall is offered for direction 2 within two minutes of the send time. For example,
        // 90000 ms is under 120000 ms so it is shown, but 130000 ms is not.
        if (message.getDirect() == 2 && temp < 2 * 60 * 1000) {
            items.add(getString(R.string.reback));
        }

        if (canCopy) {
            items.add(getString(R.string.copy));
        }

        ChatAlertDialog dialog = new ChatAlertDialog(getActivity(), null, items);

        dialog.init(pView, event, new ChatAlertDialog.OnItemClickListner() {
            @Override
            public void onClick(int index) {
                // Items are matched by their text, so each string resource added above must read
                // exactly as one of these case labels, or tapping it does nothing.
                switch (items.get(index)) {
                    case "删除":
                        ((ChatFragmentPresenter) presenter).deleteMessage(message);
                        break;
                    case "转发":
                        ((ChatFragmentPresenter) presenter).forwardMessage(message);
                        break;
                    case "复制":
                        ((ChatFragmentPresenter) presenter).copyMessage(message);
                        break;
                    case "撤回":
                        // The progress shown here is closed by the recall event for this chat or
                        // by a socket error.
                        showProgress("撤回中...");
                        ((ChatFragmentPresenter) presenter).reBackMessage(message, position);
                        break;
                }
            }
        });
    }
}
