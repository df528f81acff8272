/*
 * Shows the incoming friend requests and lets the user accept, open or delete each one. Loading
 * and pull-to-refresh both ask NewsFriendPresenter for the list. The presenter answers through
 * requsestSuccess, addSuccess, addError, error or delSuccess. The requests list is the same
 * instance the adapter shows, so every change is made in place and followed by
 * notifyDataSetChanged. Accepting a request refreshes the contacts and closes the screen. Deleting
 * asks for confirmation and uses deletePosition to find the row once the server confirms.
 */
package intelligent.dorletec.com.contacts.newsfriend;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.AddFriendActivity;
import intelligent.dorletec.com.contacts.FriendInfoActivity;
import intelligent.dorletec.com.contacts.SearchActivity;
import intelligent.dorletec.com.contacts.newsfriend.contract.NewsFriendContract;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsFriendActivity extends MyBaseRxActivity<NewsFriendPresenter> implements NewsFriendContract.INewsFriendView {

    @BindView(R.id.friend_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_no_msg)
    RelativeLayout rv_no_msg;


    private NewsFriendAdapter adapter;
    /**
     * The adapter was built with this exact list, so it must be changed with clear and addAll,
     * never reassigned. Otherwise the adapter would keep showing the old rows.
     */
    List<NewsFriendBean.DataBean> requests;
    /**
     * Row awaiting deletion on the server, or -1 when none. It is set before the delete call so
     * delSuccess knows which row to drop. error, delSuccess and a list refresh reset it.
     */
    private int deletePosition = -1;

    @Override
    protected NewsFriendPresenter createPresenter() {
        return new NewsFriendPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsfriend;
    }

    @Override
    protected void initViews() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        requests = new ArrayList<>();
        adapter = new NewsFriendAdapter(this, requests);
        mRecyclerView.setAdapter(adapter);
        // The row's agree button shows progress and sends an accept (true) for that request's id.
        // The outcome returns in addSuccess or addError, which both hide the progress.
        adapter.setTextOnClick(new NewsFriendAdapter.TextOnClick() {
            @Override
            public void click(int position) {

                showProgress();
                mPresenter.agreeAdd(requests.get(position).getId(), true);

            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent(NewsFriendActivity.this, FriendInfoActivity.class);
                // Opening the profile needs the sender's id. An empty id makes the tap do nothing.
                String friendId = requests.get(position).getSendId();
                if (!TextUtils.isEmpty(friendId)) {
                    mIntent.putExtra("friend_id", friendId);
                    startActivity(mIntent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, final RecyclerView.ViewHolder holder, final int position) {
                // The delete request is sent only once the user confirms. The row index is the one
                // captured at the moment of the long press.
                CommonDialogUtils.showConfirmDialog(NewsFriendActivity.this, "是否确定删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is stored before the request so that delSuccess can remove the
                        // right row when the answer comes back.
                        deletePosition = position;
                        mPresenter.delFriend(requests.get(position).getId());
                    }
                });
                // Returns true, so the long press is consumed and no click follows it.
                return true;
            }
        });
    }

    /**
     * The generated binding routes clicks on both views to this method. The view id picks the
     * screen to open.
     */
    @OnClick({R.id.et_search, R.id.tv_title_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load and pull-to-refresh (below) make the same request, so both end in
        // requsestSuccess or error.
        mPresenter.getRequsestList();
    }


    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        mPresenter.getRequsestList();
    }

    @Override
    public void requsestSuccess(List<NewsFriendBean.DataBean> requests) {
        // The refresh indicator stops on every result, empty or not.
        mRefreshLayout.setRefreshing(false);
        // A refresh resets any pending delete. This keeps an old index from removing a row of the
        // new list.
        deletePosition = -1;
        // A non-empty result replaces the rows. An empty or null result clears them and shows the
        // placeholder.
        if (requests != null && requests.size() > 0) {
            rv_no_msg.setVisibility(View.GONE);
            this.requests.clear();
            this.requests.addAll(requests);
            adapter.notifyDataSetChanged();
            //新的朋友请求已读
            for (NewsFriendBean.DataBean request : this.requests) {
                // Each loaded request is marked read in the local store. Status "1" passes true
                // and any other status, including null, passes false.
                DbUtils.setFriendRequestRead(request.getId(), TextUtils.equals(request.getStatus(), "1") ? true : false);
            }
        } else {
            this.requests.clear();
            adapter.notifyDataSetChanged();
            rv_no_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addSuccess() {
        hideProgress();
        // The event asks the contacts list to reload, and then this screen closes.
        new UIEvent("event_friend_list_refresh").post();//刷新通讯录
        finish();

    }

    @Override
    public void addError() {
        hideProgress();
        UiUtil.showToast("添加失败");

    }

    @Override
    public void error(String msg) {
        // A failed delete or load clears the pending index, so a later delSuccess removes nothing.
        deletePosition = -1;
        hideProgress();
        mRefreshLayout.setRefreshing(false);
        showError(msg);

    }

    @Override
    public void delSuccess() {
        // A row is removed only for a recorded delete. Example: with 3 rows and deletePosition 1,
        // the second row goes, 2 remain and the placeholder stays hidden.
        if (deletePosition >= 0) {
            requests.remove(deletePosition);
            adapter.notifyDataSetChanged();
            deletePosition = -1;
        }
        // The placeholder follows the list size even when no row was removed.
        if (requests.size() == 0) {
            rv_no_msg.setVisibility(View.VISIBLE);
        } else {
            rv_no_msg.setVisibility(View.GONE);
        }
    }
}
