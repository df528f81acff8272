/*
 * Shows friend-circle messages in a RecyclerView and lets the user open or delete them. Loading
 * goes through a FriendCommentListPresenter, whose results come back in getCommentsSuccess or
 * error; both stop the inherited swipe-refresh spinner. The list is shared with the adapter and
 * only changed in place. A tap opens the message's circle in a detail screen. A long press asks
 * for confirmation, then deletes the message on the server and removes it locally only when the
 * reply reports success.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.friendcircle.adapter.FriendCommentListAdapter;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleMsg;
import intelligent.dorletec.com.friendcircle.contact.FriendCommentListContract;
import intelligent.dorletec.com.friendcircle.presenter.FriendCommentListPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendCommentListActivity extends MyBaseRxActivity implements FriendCommentListContract.FriendCommentView {

    @BindView(R.id.rv_friend_comment_list)
    RecyclerView rv_friend_comment_list;
    /**
     * The same list object is passed to the adapter in initView and afterwards only changed in
     * place (clear, addAll, remove), never reassigned.
     */
    List<FriendCircleMsg.DataBean> comments;
    FriendCommentListAdapter adapter;

    @Override
    protected RxPresenter createPresenter() {
        // Goes through createCommentPresenter so a subclass can supply its own presenter; loadData
        // and reloadData cast the result to FriendCommentListPresenter, so any override must
        // return that type.
        return createCommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_comment_list;
    }


    @Override
    protected void initView() {
        comments = new ArrayList<>();
        adapter = new FriendCommentListAdapter(this, R.layout.item_friend_comment_message, comments);
        rv_friend_comment_list.setLayoutManager(new LinearLayoutManager(this));
        rv_friend_comment_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                Intent singleDetail = new Intent(FriendCommentListActivity.this, SingleFriendCircleDetailsActivity.class);
                // position indexes the shared list directly, so it must still match what the
                // adapter shows.
                singleDetail.putExtra("friend_circle_id", comments.get(position).getCircleContentId());
                startActivity(singleDetail);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Long press asks for confirmation, then deletes the message on the server
                final FriendCircleMsg.DataBean msg = comments.get(position);
                // The message object was captured before the dialog opened, so the delete targets
                // it even if the list changes while the dialog is showing.
                CommonDialogUtils.showConfirmDialog(FriendCommentListActivity.this, "是否删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request runs on the io scheduler, and onNext is delivered on the
                        // main thread because it changes the list and notifies the adapter.
                        HttpUtils.delMsg(msg.getId()).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<ChangeRemarks>() {
                            @Override
                            public void onNext(ChangeRemarks remarks) {
                                // Any reply whose message lacks the success text leaves the list
                                // as it is, so the item stays on screen.
                                if (remarks.getMessage().contains("请求成功")) {
                                    comments.remove(msg);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    public void getCommentsSuccess(List<FriendCircleMsg.DataBean> list) {
        // Stops the spinner before the list is replaced.
        swipeRefreshLayout.setRefreshing(false);

        // Clear then addAll replaces the whole content, so an empty result leaves an empty list.
        comments.clear();
        comments.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error() {
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    protected void reloadData() {
        // Both the first load and a reload request comments with an empty string argument.
        super.reloadData();
        ((FriendCommentListPresenter) presenter).getComments("");
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((FriendCommentListPresenter) presenter).getComments("");
    }

    protected FriendCommentListPresenter createCommentPresenter() {
        return new FriendCommentListPresenter();
    }
}
