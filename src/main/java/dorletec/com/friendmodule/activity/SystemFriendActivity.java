/*
 * Shows a paged list of suggested friends with a search box and opens the friend-request screen
 * for a tapped row. Every request goes through mPresenter.getSystemFriend with pageNum, pageSize
 * and a query: initData asks for page 1 with an empty query, the search key and pull-to-refresh
 * restart at page 1, and load-more asks for the next page. Results come back to SystemFriendData,
 * which rebuilds or extends the shared list. The fields pageNum, content, canLoadMore and
 * isRefresh carry state from the request sites to that callback.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.SystemFriendAdapter;
import dorletec.com.friendmodule.bean.SystemFriends;
import dorletec.com.friendmodule.contract.SystemFriendContract;
import dorletec.com.friendmodule.presenter.SystemFriendPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 系统推荐好友界面
 */

@Route(path = "/FriendModule/SystemFriendActivity")
public class SystemFriendActivity extends MyBaseRxActivity<SystemFriendPresenter> implements SystemFriendContract.IView {
    private RecyclerView friend_recyclerview;
    private SystemFriendAdapter systemFriendAdapter;
    private List<SystemFriends.ListBean> list;
    /**
     * Page index starting at 1. Search and refresh set it back to 1 and load-more raises it;
     * SystemFriendData reads it to decide whether to clear old rows.
     */
    private int pageNum = 1;
    /**
     * Also the end-of-data threshold: a page with fewer than 20 rows stops further loading.
     */
    private int pageSize = 20;
    private EditText et_search;
    /**
     * Last submitted search text, reused by refresh and load-more so they page through the same
     * query.
     */
    private String content = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_friends;
    }

    @Override
    protected void initView() {
        // Any exception while finding or setting up the title is swallowed, so the rest of
        // initView still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        et_search = findViewById(R.id.et_search);
        friend_recyclerview = findViewById(R.id.friend_recyclerview);
        // The list is never reassigned after this; SystemFriendData only clears it and appends to
        // it.
        list = new ArrayList<>();
        systemFriendAdapter = new SystemFriendAdapter(this, list);
        initLoadMoreWrapper(systemFriendAdapter);
        friend_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView shows loadMoreWrapper built from the adapter, which is why
        // SystemFriendData notifies loadMoreWrapper rather than the adapter.
        friend_recyclerview.setAdapter(loadMoreWrapper);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SystemFriendActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search starts again from page 1, so the callback clears the previous
                    // results before adding the new ones.
                    content = et_search.getText().toString().trim();
                    pageNum = 1;
                    mPresenter.getSystemFriend(pageNum, pageSize, content);
                    return true;
                }
                return false;
            }
        });
        systemFriendAdapter.setTextOnClick(new SystemFriendAdapter.TextOnClick() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(SystemFriendActivity.this, VerificationFriendActivity.class);
                // position indexes the shared list; the row's creator id becomes the target friend
                // id, and the current user name becomes the prefilled message.
                intent.putExtra(VerificationFriendActivity.FRIENDID, list.get(position).getCreateUserId());
                intent.putExtra(VerificationFriendActivity.CONTENT, CoreLib.getCurrentUserName());
                startActivity(intent);
            }
        });
        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        super.initData();
        getLanguageConstant("tongxunlu/tuijianhaoyou");
        // content is still "" here, so this first load and later refreshes use the same empty
        // query until a search is made.
        mPresenter.getSystemFriend(pageNum, pageSize, "");
    }

    @Override
    protected SystemFriendPresenter createPresenter() {
        return new SystemFriendPresenter();
    }

    @Override
    public void SystemFriendData(List<SystemFriends.ListBean> datalist) {
        swipeRefresh.setRefreshing(false);
        // Only a first-page response replaces the rows; later pages are appended.
        if (pageNum <= 1) {
            list.clear();
        }
        if (datalist != null && datalist.size() > 0) {
            list.addAll(datalist);
            loadMoreWrapper.notifyDataSetChanged();
            // For example, a full page of 20 rows keeps canLoadMore true, while a page of 13 sets
            // it false and paging stops.
            if (datalist.size() < pageSize) {
                canLoadMore = false;
                hasMore(false, list, false);
            } else {
                canLoadMore = true;
                hasMore(true, list, false);
            }
        } else {
            loadMoreWrapper.notifyDataSetChanged();
            // An empty response stops paging unless it answers a refresh, in which case
            // canLoadMore keeps the true set by onLayoutRefresh. isRefresh starts false, so an
            // empty first load also stops paging.
            if (!isRefresh) {
                canLoadMore = false;
                hasMore(false, list, false);
            }
        }
    }

    @Override
    public void SearchFriendData(List<SystemFriends.ListBean> datalist) {

    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Marks the next response as coming from a refresh; load-more clears this flag again.
        isRefresh = true;
        canLoadMore = true;
        pageNum = 1;
        mPresenter.getSystemFriend(pageNum, pageSize, content);
    }

    /**
     * Gates onLoadMoreRequested. It becomes true only after a full page arrives or a refresh
     * starts.
     */
    protected boolean canLoadMore = false;
    private boolean isRefresh = false;

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        if (canLoadMore) {
            // Waits 500 ms, then on the main thread raises pageNum and asks for that page. pageNum
            // changes only when the timer fires, not when load-more is first requested.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            isRefresh = false;
                            pageNum = pageNum + 1;
                            mPresenter.getSystemFriend(pageNum, pageSize, content);
                        }
                    });
        }
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if (map == null) {
            return;
        }
        if (!TextUtils.isEmpty(map.get("tuijianhaoyou"))) {
            setTitleCenter(map.get("tuijianhaoyou"));
        }
        if (!TextUtils.isEmpty(map.get("sousuo"))) {
            et_search.setHint(map.get("sousuo"));
        }
        // The adapter gets the map only when it holds a "tianjia" text.
        if (systemFriendAdapter != null && !TextUtils.isEmpty(map.get("tianjia"))) {
            systemFriendAdapter.setMapData(map);
        }
    }

}
