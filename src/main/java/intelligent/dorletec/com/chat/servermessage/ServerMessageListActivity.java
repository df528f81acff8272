/*
 * Shows the message list of one conversation, passed in the Intent as a ConversationBean, with
 * pull-down paging of older messages. createPresenter reads the conversation and builds the
 * presenter that owns the message list. initData then marks the conversation read, registers it as
 * the current chat target and binds the adapter to the presenter's list. Page loads are requested
 * through the presenter, and their end comes back as view callbacks such as hasMore or as UI
 * events; a timer closes the pull-down header if neither arrives. New-message events are filtered
 * by target id and forwarded to the presenter.
 */
package intelligent.dorletec.com.chat.servermessage;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.listview.DropDownListView;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.servermessage.adapter.ServerMessageAdapter;
import intelligent.dorletec.com.chat.servermessage.contract.ServerMessageContract;
import intelligent.dorletec.com.chat.servermessage.presenter.ServerMessagePresenter;
import intelligent.dorletec.com.utils.Config;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Route(path = "/chat/ServerMessageListActivity")
public class ServerMessageListActivity extends MyBaseRxActivity implements ServerMessageContract.IServerMessageView{

    @BindView(R.id.listView)
    DropDownListView listView;

    /**
     * Page counter for history requests; it starts at 1 and is increased before each pull-down
     * load.
     */
    private int pageNum = 1;
    /**
     * Stays false until the presenter calls hasMore(true), so a pull-down before that only closes
     * the header.
     */
    private boolean hasMore = false;
    /**
     * Fallback timer of the latest pull-down; it is cancelled when history arrives or the screen
     * pauses.
     */
    private Subscription getHistorySubscription;

    private ServerMessageAdapter adapter;

    public static final String CONVERSATION = "conversation";

    private String targetId;

    @Override
    protected RxPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_message_list;
    }

    @Override
    protected void initData() {
        // conversationBean is assigned in createPresenter, so that must run first; when it is null
        // the screen is already finishing and setup is skipped.
        if (conversationBean == null) {
            return;
        }
        targetId = conversationBean.getTargetId();
        if(!TextUtils.isEmpty(conversationBean.getSessionName())){
            setTitleText(conversationBean.getSessionName());
        }
        // Registers this conversation as the one on screen; onPause clears it and onResume sets it
        // again.
        CmeIM.setChatTargetId(targetId);
        // Marking the conversation read runs on an io thread rather than the main thread.
        Observable.just(targetId).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new MySubscribe<String>() {
            @Override
            public void onNext(String conversationId) {
                CmeIM.setConversationRead(conversationId);
            }
        });
        // The adapter shares the presenter's list, so changes the presenter makes show up after
        // notifyDataSetChanged.
        adapter = new ServerMessageAdapter(this,((ServerMessagePresenter) presenter).getMessageList());
        listView.setAdapter(adapter);
        // Selecting the position equal to the count jumps to the bottom of the list.
        listView.setSelection(adapter.getCount());
        listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                if (!hasMore) {
                    //没有更多历史记录
                    listView.setHeaderLayoutHide();
                    listView.onDropDownComplete();
                } else {
                    // The counter is raised before the request, so the first pull-down after the
                    // initial load asks for page 2.
                    pageNum++;
                    getHistoryMessages();
                    // If nothing ends the pull-down within 8 seconds, the header is closed anyway;
                    // listView is checked first because the screen may be unbound by then.
                    getHistorySubscription = Observable.timer(8000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (listView != null) {
                                        listView.setHeaderLayoutHide();
                                        listView.onDropDownComplete();
                                    }
                                }
                            });
                }
            }
        });
    }

    @OnClick({R.id.iv_title_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_title_right:
                OfficialAccountDetailActivity.startActivity(this,conversationBean.getTargetId());
                break;
        }
    }

    private ConversationBean conversationBean;


    protected ServerMessagePresenter createPresenter() {
        // The conversation is read here rather than in initData because the presenter needs it at
        // construction; a missing extra shows an error toast and finishes the screen.
        conversationBean = (ConversationBean) getIntent().getSerializableExtra(CONVERSATION);
        if(conversationBean == null){
            UiUtil.showToast("参数错误");
            finish();
        }
        return new ServerMessagePresenter(conversationBean);
    }

    private void getHistoryMessages(){
        ((ServerMessagePresenter) presenter).loadHistoryMessages(pageNum);
    }

    @Override
    protected void loadData() {
        // The first load uses pageNum 1.
        getHistoryMessages();
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_get_history_message":
                // History has arrived, so the fallback timer is no longer needed.
                if (getHistorySubscription != null) {
                    getHistorySubscription.unsubscribe();
                }
                listView.setHeaderLayoutHide();
                listView.onDropDownComplete();
                //延时200ms后加载本地历史消息
                Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            // getFirstTime is evaluated only when the timer fires, so the local
                            // query uses the first message present at that moment.
                            @Override
                            public void call(Long aLong) {
                                ((ServerMessagePresenter) presenter).loadLocalHistoryMessage(pageNum, getFirstTime());
                            }
                        });
                break;
            case "event_new_single_message":
            case "event_new_group_message":
                ChatMessageBean message = (ChatMessageBean) event.getBundle().getSerializable("message");
                if (message != null) {
                    // A message is passed on when its target is this conversation or the current
                    // user's id; any other message only goes through the type 11 check below.
                    if(TextUtils.equals(message.getTargetId(),targetId) || TextUtils.equals(message.getTargetId(), Config.getUserId())){
                        ((ServerMessagePresenter) presenter).onNewMessage(message);
                    }
                    // A type 11 message, whatever its target, moves every message in send state 3
                    // to state 2 and saves each one, then redraws the list.
                    if(message.getType() == 11){
                        for(ChatMessageBean messageBean : ((ServerMessagePresenter) presenter).getMessageList()){
                            if(messageBean.getSendState() == 3){
                                messageBean.setSendState(2);
                                CmeIM.updateMessage(messageBean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case "event_no_more_history_message":
                // Ends paging, so later pull-downs just close the header.
                hasMore = false;
                listView.setHeaderLayoutHide();
                listView.onDropDownComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Send time of the first message in the list, or Long.MAX_VALUE when the list is null or
     * empty, for example before any message has loaded.
     */
    private long getFirstTime() {
        return ((ServerMessagePresenter) presenter).getMessageList() != null && ((ServerMessagePresenter) presenter).getMessageList().size() > 0 ? ((ServerMessagePresenter) presenter).getMessageList().get(0).getSendTime() : Long.MAX_VALUE;
    }

    @Override
    public void hasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (listView != null) {
            listView.setHeaderLayoutHide();
            listView.onDropDownComplete();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if(listView != null){
            // The adapter is attached again before jumping to the given position.
            listView.setAdapter(adapter);
            listView.setSelection(position);
        }
    }

    @Override
    public void notifyAdapter() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addMessage(ChatMessageBean message) {
        adapter.addMsgToBottom(message);
        // Jumps to the message just appended at the bottom.
        listView.setSelection(listView.getCount() - 1);
    }

    @Override
    public void refreshListView() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        // The selection is skipped on an empty list, which would otherwise ask for position -1.
        if(listView != null && listView.getCount() > 0){
            listView.setSelection((listView.getCount() - 1));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(getHistorySubscription != null){
            getHistorySubscription.unsubscribe();
        }
        // The current chat target is cleared while this screen is hidden; onResume restores it.
        CmeIM.setChatTargetId("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CmeIM.setChatTargetId(targetId);
    }
}
