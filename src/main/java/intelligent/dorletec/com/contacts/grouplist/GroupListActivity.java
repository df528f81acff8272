/*
 * Shows the user's groups in a RecyclerView and opens a conversation when one is tapped. Loading
 * starts from initData and restarts on an "event_quit_group" UI event. Each time the presenter
 * returns a list, onGetGroupList rebuilds the adapter, updates the count and the empty view, and
 * saves a non-empty list through DbUtils. mRefreshLayout comes from the base activity; both the
 * result and hideRefresh stop its spinner.
 */
package intelligent.dorletec.com.contacts.grouplist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.activity.ConversationActivity;
import intelligent.dorletec.com.contacts.bean.GroupListBean;
import intelligent.dorletec.com.mine.FindCircleActivity;
import intelligent.dorletec.com.utils.DbUtils;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.widget.DividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 群聊列表
 */

public class GroupListActivity extends MyBaseRxActivity implements GroupListContract.IGroupListView {
    @BindView(R.id.group_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_root_msg)
    RelativeLayout rl_root_msg;

    @BindView(R.id.tv_group_num)
    TextView tv_group_num;

    /**
     * 进入到会话页面所需的群组头像
     */
    private String groupIcon = "";

    /**
     * Delegates to createPresenter so the concrete type is fixed in one place. loadData casts
     * mPresenter to GroupListPresenter, so an override must return that type or a subclass.
     */
    @Override
    protected RxPresenter newPresenter() {
        return createPresenter();
    }

    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grouplist;
    }

    @Override
    protected void initData() {
        // super.initData runs first so the base class finishes its setup before the first request.
        super.initData();
        loadData();
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }


    /**
     * Runs on the main thread, so loadData and its view updates are safe here. Any event other
     * than "event_quit_group" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        switch(event.getEvent()){
            case "event_quit_group":
                loadData();
                break;
        }
    }

    @OnClick({R.id.iv_title_right})
    void Click(View view){
        switch(view.getId()){
            case R.id.iv_title_right:
                startActivity(new Intent(this, FindCircleActivity.class));
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((GroupListPresenter)mPresenter).getGroupList("");
    }

    @Override
    public void onGetGroupList(final List<GroupListBean.DataBean> list) {
        // The spinner stops before the list is inspected, so null, empty and non-empty results all
        // end the refresh.
        mRefreshLayout.setRefreshing(false);
        if(list != null){
            // An empty list shows rl_root_msg, hides the count and empties the recycler. A null
            // list hides rl_root_msg and leaves the count and the recycler as they were.
            if (list.size() == 0) {
                tv_group_num.setVisibility(View.GONE);
                rl_root_msg.setVisibility(View.VISIBLE);
                mRecyclerView.setAdapter(null);
            } else {
                tv_group_num.setVisibility(View.VISIBLE);
                rl_root_msg.setVisibility(View.GONE);
                // The label is the size followed by "个群聊": three groups give "3个群聊".
                tv_group_num.setText(list.size() + "个群聊");
                // A new adapter is built per result. Its click listener reads the same final list,
                // so positions map to this result.
                GroupListAdapter adapter = new GroupListAdapter(this, R.layout.item_group, list);
                adapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // groupIcon is overwritten on each click. A null or empty avatar becomes
                        // "", otherwise it is resolved to a full URL before starting the
                        // conversation.
                        groupIcon = list.get(position).getAvatar();
                        String groupId = list.get(position).getId();
                        String groupName = list.get(position).getName();
                        if (!TextUtils.isEmpty(groupIcon)) {
                            groupIcon = ImageUtils.getImageUrl(groupIcon);
                        } else {
                            groupIcon = "";
                        }

                        // "5" is passed as the second argument to startConversation as a fixed
                        // value.
                        ConversationActivity.startConversation(GroupListActivity.this, "5", groupId, groupName, groupIcon);
                    }
                });
                mRecyclerView.setAdapter(adapter);

                // Runs only in the non-empty branch, so an empty or null result leaves whatever
                // DbUtils saved before.
                DbUtils.saveGroupList(list);
            }
        }else{
            rl_root_msg.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRefresh() {
        mRefreshLayout.setRefreshing(false);
    }
}
