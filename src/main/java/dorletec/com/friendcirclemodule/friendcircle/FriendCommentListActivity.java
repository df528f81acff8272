/*
 * Lists comment messages and lets a long press delete one. initData and pull-to-refresh both ask
 * the presenter for comments with an empty argument, and getCommentsSuccess replaces the shared
 * list. A long press records the row position with its comment id in pendingDeletes and asks the
 * presenter to delete. delSuccess gets that position back and removes the comment with the
 * recorded id, or shows a failure toast for -1. Tapping a row opens the detail screen of the post
 * the comment belongs to.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.FriendCommentListAdapter;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleMsg;
import dorletec.com.friendcirclemodule.friendcircle.contact.FriendCommentListContract;
import dorletec.com.friendcirclemodule.friendcircle.presenter.FriendCommentListPresenter;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendCommentListActivity extends MyBaseRxActivity<FriendCommentListPresenter> implements FriendCommentListContract.FriendCommentView {
    RecyclerView rv_friend_comment_list;
    private List<FriendCircleMsg> lists;
    private FriendCommentListAdapter friendCommentListAdapter;
    /**
     * Localized strings set in onGetPageLanguageConstant; shanchushibai, when set, replaces the
     * default delete-failure toast.
     */
    private String quxiao, queren, shifoushanchu, shanchushibai;
    /**
     * Maps a row position to the comment id sent for deletion. delSuccess removes the entry for
     * the position it receives, and a second long press at the same position overwrites the
     * earlier id.
     */
    private final Map<Integer, String> pendingDeletes = new HashMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_comment_list;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        rv_friend_comment_list = (RecyclerView) findViewById(R.id.rv_friend_comment_list);

        lists = new ArrayList<>();
        friendCommentListAdapter = new FriendCommentListAdapter(this, lists);
        rv_friend_comment_list.setLayoutManager(new LinearLayoutManager(this));
        rv_friend_comment_list.setAdapter(friendCommentListAdapter);
        friendCommentListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen is opened with the comment's circle content id, so it shows
                // the post being commented on.
                Intent intent = new Intent(FriendCommentListActivity.this, SingleFriendCircleDetailsActivity.class);
                intent.putExtra("friend_circle_id", lists.get(position).getCircleContentId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                String commentId = lists.get(position).getId();
                // The row position is passed along and mapped to the comment id so delSuccess can
                // remove the same comment. The return of true consumes the long click.
                pendingDeletes.put(position, commentId);
                mPresenter.delComments(commentId, position);
                return true;
            }
        });

        setSwipeBackEnable(true);

        // The title icon opens the common right menu.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void getCommentsSuccess(List<FriendCircleMsg> list) {
        // Each reply replaces the whole list, so refreshing never duplicates rows.
        swipeRefresh.setRefreshing(false);
        lists.clear();
        lists.addAll(list);
        friendCommentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void delSuccess(int position) {
        // A position of -1 reports a failed delete, and a toast shows the localized text or a
        // fixed default.
        if (position == -1) {
            UiUtil.showToast(TextUtils.isEmpty(shanchushibai) ? "删除失败!" : shanchushibai);
        } else {
            // The comment is located by the id recorded at the long press, since the list may
            // have changed since then.
            String deletedId = pendingDeletes.remove(position);
            // When no id was recorded for the position, or no row has that id, nothing is removed
            // but the adapter is still notified. For example, a long press on row 3 records id
            // "c7"; if a refresh has since moved it to row 1, the loop finds and removes it there.
            for (int i = 0; deletedId != null && i < lists.size(); i++) {
                if (TextUtils.equals(deletedId, lists.get(i).getId())) {
                    lists.remove(i);
                    break;
                }
            }
            friendCommentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Refresh repeats the same request that initData makes.
        mPresenter.getComments("");
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getComments("");
        // Localized strings for this page arrive in onGetPageLanguageConstant.
        getLanguageConstant("chuanmei/xiaoxi");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("xiaoxi"))) {
                setTitleCenter(map.get("xiaoxi"));
            }
            if (!TextUtils.isEmpty(map.get("quxiao"))) {
                quxiao = map.get("quxiao");
            }
            if (!TextUtils.isEmpty(map.get("queren"))) {
                queren = map.get("queren");
            }
            if (!TextUtils.isEmpty(map.get("shifoushanchu"))) {
                shifoushanchu = map.get("shifoushanchu");
            }
            if (!TextUtils.isEmpty(map.get("shanchushibai"))) {
                shanchushibai = map.get("shanchushibai");
            }
        }
    }

    @Override
    protected FriendCommentListPresenter createPresenter() {
        return new FriendCommentListPresenter();
    }

}
