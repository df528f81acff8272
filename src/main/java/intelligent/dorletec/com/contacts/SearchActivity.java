/*
 * Searches the server with a typed query and shows two result lists, friends and group members.
 * initView wires two RecyclerViews to adapters that share the activity's friendLists and
 * memberListBeen lists, and it adds an editor listener that sends the query when the keyboard's
 * search action fires. search() fetches on an IO thread, then on the main thread refills those
 * lists in place and switches between the result views and the empty-state views. Tapping a friend
 * opens its info screen, and tapping a member opens a conversation with that member.
 */
package intelligent.dorletec.com.contacts;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.chat.activity.ConversationActivity;
import intelligent.dorletec.com.contacts.adapter.FriendListAdapter;
import intelligent.dorletec.com.contacts.adapter.GroupMemberAdapter;
import intelligent.dorletec.com.contacts.bean.SearchData;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.widget.MyEmojiEditText;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends HideSoftBaseActivity {

    @BindView(R.id.met_search)
    MyEmojiEditText met_search;
    @BindView(R.id.ll_friend_list)
    LinearLayout ll_friend_list;
    @BindView(R.id.lv_friend)
    RecyclerView lv_friend;
    @BindView(R.id.ll_group_list)
    LinearLayout ll_group_list;
    @BindView(R.id.lv_group)
    RecyclerView lv_group;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.tv_empty_friend)
    TextView tv_empty_friend;
    @BindView(R.id.rl_no_msg)
    RelativeLayout rl_no_msg;

    /**
     * Backing list of friendListAdapter. search() clears and refills this same instance so the
     * adapter sees the change, and the click handler indexes into it by position.
     */
    private List<SearchData.DataBean.FriendListBean> friendLists = new ArrayList<>();
    private FriendListAdapter friendListAdapter;
    /**
     * Plays the same role for groupMemberAdapter: search() refills it in place, and it is read by
     * position when a member is tapped.
     */
    private List<SearchData.DataBean.MemberListBean> memberListBeen = new ArrayList<>();
    private GroupMemberAdapter groupMemberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Both result lists use the same row layout; only the adapter and the data type differ.
        friendListAdapter = new FriendListAdapter(this, R.layout.layout_friend_search, friendLists);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lv_friend.setLayoutManager(manager);
        lv_friend.setAdapter(friendListAdapter);

        groupMemberAdapter = new GroupMemberAdapter(this, R.layout.layout_friend_search, memberListBeen);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_group.setLayoutManager(linearLayoutManager);
        lv_group.setAdapter(groupMemberAdapter);


        met_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by returning true. Other actions return
                // false, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    ((InputMethodManager) met_search.getContext().getSystemService(
                            INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Leading and trailing spaces are trimmed. An empty query is still sent to the
                    // server.
                    String searchContent = met_search.getText().toString().trim();
                    search(searchContent);
                    return true;
                }
                return false;
            }
        });

        friendListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(SearchActivity.this, FriendInfoActivity.class);
                // The position indexes friendLists, which stays in step with the adapter because
                // both hold the same list.
                intent.putExtra("friend_id", friendLists.get(position).getFriendId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        groupMemberAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The avatar value is turned into a full image URL before it is passed to the
                // conversation screen with the member's id and name.
                String imageUrl = ImageUtils.getImageUrl(memberListBeen.get(position)
                        .getAvatar());
                ConversationActivity.startConversation(SearchActivity.this, "5", memberListBeen.get(position).getId()
                        , memberListBeen.get(position).getName(), imageUrl);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    //搜索网络
    private void search(String searchContent) {
        // The request runs on an IO thread and its callbacks on the main thread, so onNext and
        // onError can touch views directly.
        HttpUtils.searchGroup(searchContent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<SearchData>() {
            @Override
            public void onNext(SearchData data) {
                // Success is judged by the message text containing the success phrase, not by a
                // status code. Any other message shows the network toast and leaves the current
                // results as they are.
                if (data.getMessage().contains("请求成功")) {
                    SearchData.DataBean dataBean = data.getData();
                    // A null data block counts as no results: the empty-state views are shown and
                    // the result area is hidden.
                    if (dataBean != null) {
                        rl_no_msg.setVisibility(View.GONE);
                        tv_empty_friend.setVisibility(View.GONE);
                        ll_result.setVisibility(View.VISIBLE);
                        List<SearchData.DataBean.FriendListBean> friendListBeen = dataBean.getFriendList();
                        // Each section is shown only when its list is non-empty. When the list is
                        // empty, the section is hidden but its backing list keeps the previous
                        // entries.
                        if (friendListBeen != null && friendListBeen.size() > 0) {
                            ll_friend_list.setVisibility(View.VISIBLE);
                            friendLists.clear();
                            friendLists.addAll(friendListBeen);
                            friendListAdapter.notifyDataSetChanged();
                        } else {
                            ll_friend_list.setVisibility(View.GONE);
                        }
                        List<SearchData.DataBean.MemberListBean> memberList = dataBean.getMemberList();
                        if (memberList != null && memberList.size() > 0) {
                            ll_group_list.setVisibility(View.VISIBLE);
                            memberListBeen.clear();
                            memberListBeen.addAll(memberList);
                            groupMemberAdapter.notifyDataSetChanged();
                        } else {
                            ll_group_list.setVisibility(View.GONE);
                        }
                    } else {
                        rl_no_msg.setVisibility(View.VISIBLE);
                        tv_empty_friend.setVisibility(View.VISIBLE);
                        ll_result.setVisibility(View.GONE);
                    }
                } else {
                    UiUtil.showToast("网络问题，请检查网络");
                }
            }

            // Shows the same network toast after the base subscriber has handled the error.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UiUtil.showToast("网络问题，请检查网络");
            }
        });

    }

    /**
     * Back closes the screen. Clear empties the query text but leaves the results on screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                met_search.setText("");
                break;
        }
    }
}
