/*
 * Hosts a one-to-one or group conversation. The intent extras choose the type ("3" single, "5"
 * group) and the id. initView sets up the title bar and installs a ChatFragment for that type, and
 * initData fetches group details so the title can show a member count. Afterwards, UI events
 * refresh the group title, either from the server through getGroupInfo or from CmeIM's local
 * conversation record through setTitleTextWithGroupMemberNum. CmeIM.chatTargetName holds this
 * conversation's name only between onResume and onPause. onNewIntent reruns the setup so a reused
 * instance can switch to another conversation.
 */
package intelligent.dorletec.com.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ConversationBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.chat.fragment.ChatFragment;
import intelligent.dorletec.com.contacts.GroupInfoActivity;
import intelligent.dorletec.com.contacts.bean.GroupInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description: 会话页面，单聊和群聊共用，群聊标题显示群人数
 */
@Route(path = "/chat/ConversationActivity")
public class ConversationActivity extends HideSoftBaseActivity {

    /**
     * Intent extra keys read by initView. Type and id are required there, while name and icon may
     * be absent.
     */
    public static final String CONVERSATION_TYPE = "conversationType";
    public static final String CONVERSATION_ID = "conversationId";
    public static final String CONVERSATION_NAME = "conversationName";
    public static final String CONVERSATION_ICON = "conversationIcon";

    private String conversationId;
    private String conversationName;
    private String conversationType;
    /**
     * Member count used in the group title. It is set from the server's member list size or from
     * the local conversation record, and it keeps its previous value when a server response
     * carries no member list.
     */
    private int memberCount;
    private ImageView iv_title_right;
    private String conversationIcon;

    /**
     * Puts all four extras on the launch intent. The type string is later compared with "3" and
     * "5" by isSingleChat and isGroupChat, so it must be one of those two to be treated as single
     * or group.
     */
    public static void startConversation(Activity context, String type, String id, String name, String icon) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(CONVERSATION_TYPE, type);
        intent.putExtra(CONVERSATION_ID, id);
        intent.putExtra(CONVERSATION_NAME, name);
        intent.putExtra(CONVERSATION_ICON, icon);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {
        // Without a type or an id there is no conversation to open, so the activity shows an error
        // toast and finishes before any view is touched.
        if (!getIntent().hasExtra(CONVERSATION_TYPE) || !getIntent().hasExtra(CONVERSATION_ID)) {
            UiUtil.showToast("参数错误");
            finish();
            return;
        }
        conversationType = getIntent().getStringExtra(CONVERSATION_TYPE);
        conversationId = getIntent().getStringExtra(CONVERSATION_ID);
        conversationName = getIntent().getStringExtra(CONVERSATION_NAME);
        conversationIcon = getIntent().getStringExtra(CONVERSATION_ICON);

        iv_title_right = (ImageView) findViewById(R.id.iv_title_right);
        // The settings icon is made visible for both types here. For groups, getGroupInfo hides it
        // again if the lookup fails or returns an unusable response.
        iv_title_right.setVisibility(View.VISIBLE);

        ChatFragment fragment = null;
        if (isSingleChat()) {
            iv_title_right.setImageResource(R.drawable.icon_setting_single);
            // When no name was passed, a single chat leaves the title text untouched.
            if (!TextUtils.isEmpty(conversationName)) {
                setTitleText(conversationName);
            }
            //单聊是3
            fragment = ChatFragment.newInstance(conversationId, ChatFragment.TYPE_SINGLE, conversationIcon);
        } else if (isGroupChat()) {
            // The group title starts as the bare name, and the member count is appended once
            // getGroupInfo succeeds.
            setTitleText(conversationName);
            iv_title_right.setImageResource(R.drawable.icon_setting_group);
            //群聊是5
            fragment = ChatFragment.newInstance(conversationId, ChatFragment.TYPE_GROUP, conversationIcon);
        }

        TextView tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        // Reads the "setting_chat_user_telephone" preference, which defaults to false. When it is
        // on, an ear drawable is placed to the right of the title; otherwise any compound
        // drawables are cleared. setCompoundDrawables draws nothing without bounds, so the
        // drawable is sized to its minimum width and height first.
        boolean open = (boolean) SharedPreferencesUtil.getInstance().get("setting_chat_user_telephone", false);
        if (!open) {
            tv_title_center.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ear);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_title_center.setCompoundDrawables(null, null, drawable, null);
        }
        // replace, not add, so a rerun from onNewIntent swaps out the previous conversation's
        // fragment instead of stacking a second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commit();
    }

    @Override
    protected void initData() {
        // Only groups need a network lookup, because a single chat's title comes entirely from the
        // intent extra.
        if (isGroupChat()) {
            getGroupInfo(conversationId);
        }
    }

    /**
     * Runs the request on the IO scheduler and moves delivery to the main thread with observeOn,
     * so onNext and onError can update views directly. compose(bind()) wraps the stream with this
     * activity's bind transformer.
     */
    public void getGroupInfo(String groupId) {
        HttpUtils.getGroupInfo(groupId)
                .subscribeOn(Schedulers.io())
                .compose(this.<GroupInfo>bind())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<GroupInfo>() {
                    @Override
                    public void onNext(GroupInfo m) {
                        // A response is usable only when state is 1 and both memberInfo and
                        // groupInfo are present. On success, the count is pushed to CmeIM so the
                        // stored conversation matches, and the title becomes, for example,
                        // "Team(12)" for a group named Team with 12 members. Any other response
                        // hides the settings icon.
                        if (m.getState() == 1 && m.getData().getMemberInfo() != null && m.getData().getGroupInfo() != null) {
                            if (m.getData().getMemberList() != null) {
                                // With a null member list, memberCount keeps its earlier value,
                                // and that value is still pushed to CmeIM and shown.
                                memberCount = m.getData().getMemberList().size();
                            }
                            //更新聊天室人数
                            CmeIM.updateConversationUserNum(groupId, memberCount);
                            conversationName = m.getData().getGroupInfo().getName();
                            setTitleText(conversationName + "(" + memberCount + ")");
                            if (iv_title_right != null) {
                                iv_title_right.setVisibility(View.VISIBLE);
                            }
                        } else if (iv_title_right != null) {
                            iv_title_right.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base subscriber's own error handling, a failed request also
                        // hides the settings icon, leaving no way into the info page for a group
                        // whose details could not be loaded.
                        super.onError(e);
                        if (iv_title_right != null) {
                            iv_title_right.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initView, which reads getIntent(); otherwise the old extras
        // would be used again.
        setIntent(intent);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to an empty string in onPause. After a memo change, this also replaces the memo
        // set in onUiEvent with conversationName.
        CmeIM.chatTargetName = conversationName;
    }

    @Override
    protected void onPause() {
        super.onPause();
        CmeIM.chatTargetName = "";
    }

    /**
     * Type "3" opens SingleChatInfoActivity. Every other type opens GroupInfoActivity with the id
     * and icon passed as the "groupId" and "groupIcon" extras.
     */
    @OnClick({R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_right:
                //单聊和群聊的详细信息界面不同
                if (TextUtils.equals(conversationType, "3")) {
                    SingleChatInfoActivity.startChatInfo(this, conversationId);
                } else {
                    Intent intent = new Intent(this, GroupInfoActivity.class);
                    intent.putExtra("groupId", conversationId);
                    intent.putExtra("groupIcon", conversationIcon);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Type "3" gets the plain name. Any other type gets the name with the count appended, e.g.
     * "Team(0)" while memberCount is still zero.
     */
    public String getChatName() {
        if (TextUtils.equals(conversationType, "3")) {
            return conversationName;
        } else {
            return conversationName + "(" + memberCount + ")";
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_change_friend_memo":
                //修改好友的备注
                if (isSingleChat()) {
                    String memo = event.getMessage();
                    if (!TextUtils.isEmpty(memo)) {
                        setTitleText(memo);
                        CmeIM.chatTargetName = memo;
                    }
                }
                break;
            case "event_update_group_info":
                //群信息修改需要刷新会话名字
                if (isGroupChat()) {
                    getGroupInfo(conversationId);
                }
                break;
            case "event_get_history_message":
                //收到历史消息，群人数需要更新
                if (isGroupChat()) {
                    setTitleTextWithGroupMemberNum();
                }
                break;

            case "event_single_chat":
                //群聊时关闭页面
                if (isGroupChat()) {
                    finish();
                }
                break;

            case "event_agree_invite_join_group_success":
                // Accepting an invite into the group refetches its details, which updates the
                // member count in the title.
                if (isGroupChat()) {
                    getGroupInfo(conversationId);
                }
                break;
        }
    }

    /**
     * Takes the count from CmeIM's stored conversation, treating a missing record as zero and
     * writing that into memberCount. A count of 8 gives "Team(8)", while 0 or below shows only
     * "Team".
     */
    private void setTitleTextWithGroupMemberNum() {
        ConversationBean conversationBean = CmeIM.getConversation(conversationId);
        if (conversationBean != null) {
            memberCount = conversationBean.getGroupMemberCount();
        } else {
            memberCount = 0;
        }
        if (memberCount > 0) {
            setTitleText(conversationName + "(" + memberCount + ")");
        } else {
            setTitleText(conversationName);
        }
    }

    @Override
    public void onBackPressed() {
        // While myChatView reports a non-zero state, back only resets it to state 0 and the
        // activity stays open. The next back press closes the activity.
        if (myChatView != null && myChatView.getCurrentState() != 0) {
            myChatView.setCurrentState(0);
            return;
        }
        super.onBackPressed();
    }

    //单聊
    private boolean isSingleChat() {
        return TextUtils.equals(conversationType, "3");
    }

    //群聊
    private boolean isGroupChat() {
        return TextUtils.equals(conversationType, "5");
    }
}
