/*
 * Shows other users in a RecyclerView, either as a random batch or as paged results for a typed
 * search term, and lets the user send a friend request or open a profile. Pressing search on the
 * keyboard stores searchContent and asks the presenter for page 1. Refresh and load-more reuse
 * searchContent, and refresh falls back to a random batch when it is empty. Results come back
 * through success, which pages, and randomSuccess, which always replaces the list. Both fill the
 * one list the adapter draws, and pageNum, canLoadMore and isRefresh decide whether the results
 * replace or extend it.
 */
package intelligent.dorletec.com.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.FriendInfoActivity;
import intelligent.dorletec.com.contacts.VerificationFriendActivity;
import intelligent.dorletec.com.mine.adapter.SearchIntelligentAdapter;
import intelligent.dorletec.com.mine.bean.IntelligentData;
import intelligent.dorletec.com.mine.contract.SearchIntelligentContract;
import intelligent.dorletec.com.mine.persenter.SearchIntelligentPersenter;

import java.util.ArrayList;
import java.util.List;

public class SearchIntelligentActivity extends MyBaseRxActivity implements SearchIntelligentContract.SearchIntelligentView {
    @BindView(R.id.rv_intelligent)
    RecyclerView rv_intelligent;
    /**
     * The adapter wraps list, which is changed in place and followed by notifyDataSetChanged, so
     * list must not be reassigned after initView.
     */
    private SearchIntelligentAdapter searchIntelligentAdapter;
    private List<IntelligentData> list;
    /**
     * The last submitted search term. An empty value means random mode for refresh.
     */
    private String searchContent = "";
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_tujian)
    TextView tv_tujian;

    /**
     * Size of each random batch requested from the presenter.
     */
    private int num = 20;

    /**
     * 1-based page of the latest search request. Page 1 results replace the list instead of being
     * appended.
     */
    private int pageNum = 1;
    /**
     * A search page shorter than this is treated as the last one. For example, 13 results against
     * 20 turn load-more off.
     */
    private int pageSize = 20;

    /**
     * Gate for onLoadMoreRequested. Refresh and a full page set it to true, and a short page or a
     * non-empty random batch sets it to false.
     */
    private boolean canLoadMore = false;
    /**
     * True when the latest request came from refresh. success reads it when a page comes back
     * empty.
     */
    private boolean isRefresh = false;

    @Override
    protected RxPresenter initPresenter() {
        // Supplies the presenter that the casts to SearchIntelligentPersenter throughout this
        // class depend on.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_intelliger;
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // Refresh restarts at page 1 before requesting, so success takes its page-1 branch and
        // replaces the list.
        isRefresh = true;
        canLoadMore = true;
        pageNum = 1;
        // With no search term there is nothing to page, so refresh fetches a new random batch
        // instead.
        if (!TextUtils.isEmpty(searchContent)) {
            ((SearchIntelligentPersenter) presenter).searchContacts(searchContent, pageNum, pageSize);
        } else {
            ((SearchIntelligentPersenter) presenter).randomStranger(num);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();

        if (canLoadMore) {
            isRefresh = false;
            // pageNum is advanced before the request, so success sees a page above 1 and appends.
            // Load-more always asks for search results, never a random batch.
            pageNum++;
            ((SearchIntelligentPersenter) presenter).searchContacts(searchContent, pageNum, pageSize);
        }

    }

    @Override
    protected void loadData() {
        // The first screen shows a random batch, before any search term exists.
        super.loadData();
        ((SearchIntelligentPersenter) presenter).randomStranger(num);
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        searchIntelligentAdapter = new SearchIntelligentAdapter(this, R.layout.item_search_intelligent, list);
        initAdapter(searchIntelligentAdapter);
        rv_intelligent.setLayoutManager(new LinearLayoutManager(this));
        rv_intelligent.setAdapter(adapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean s = false;
                // Only the keyboard's search action is consumed. Other actions return false so the
                // field keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed, so a term made only of spaces counts as empty and shows the toast
                    // instead of searching.
                    searchContent = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        UiUtil.showToast("搜索不能为空");
                    } else {
                        // A new search restarts at page 1, so success replaces the old results.
                        pageNum = 1;
                        ((SearchIntelligentPersenter) presenter).searchContacts(searchContent, pageNum, pageSize);
                    }
                    s = true;
                }
                return s;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box drops the stored term at once, so a later refresh shows random
                // users again. Editing to other non-empty text keeps the old term until search is
                // pressed.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    searchContent = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        searchIntelligentAdapter.setTextClickLinster(new SearchIntelligentAdapter.TextClickLinster() {
            @Override
            public void click(String friendid) {
                // The request carries the user's own nickname, read at click time from the profile
                // cached as JSON under PersonalInfoBean.
                PersonalInfoBean personalInfoBean= (PersonalInfoBean) SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean",PersonalInfoBean.class);
                Intent intent=new Intent(SearchIntelligentActivity.this,VerificationFriendActivity.class);
                intent.putExtra("friendid",friendid);
                intent.putExtra("content",personalInfoBean.getData().getNickName());
                startActivity(intent);
            }

            @Override
            public void contentClick(String friendid) {
                Intent intent = new Intent(SearchIntelligentActivity.this, FriendInfoActivity.class);
                // The profile screen receives the id under friend_id, while the request screen
                // above receives it under friendid.
                intent.putExtra("friend_id", friendid);
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.tv_change})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_change:
                ((SearchIntelligentPersenter) presenter).randomStranger(num);
                break;
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        LogUtils.i("执行");
        // On an error the progress and refresh indicators stop and load-more is shown off, but the
        // current list stays on screen and canLoadMore keeps its value.
        hideProgress();
        refreshLayout.setRefreshing(false);
        setLoadMore(false, list);
        adapter.notifyDataSetChanged();
    }


    protected SearchIntelligentPersenter createPresenter() {
        return new SearchIntelligentPersenter();
    }

    @Override
    public void success(List<IntelligentData> datas) {
        refreshLayout.setRefreshing(false);
        if (datas != null && datas.size() > 0) {
            // A non-empty page 1 replaces the list, and later pages are appended.
            if (pageNum == 1) {
                list.clear();
            }
            list.addAll(datas);
            adapter.notifyDataSetChanged();
            LogUtils.i("" + datas.size());
            // With pageSize 20, a page of 20 keeps load-more on and a page of 19 ends it. If the
            // last page holds exactly 20, one more request is made and comes back empty.
            if (datas.size() < pageSize) {
                canLoadMore = false;
                setLoadMore(false, datas);
            } else {
                canLoadMore = true;
                setLoadMore(true, datas);
            }
        } else {
            // An empty first page clears the whole list. Only when it follows a load-more does it
            // also switch load-more off.
            if (!isRefresh) {
                canLoadMore = false;
                setLoadMore(false, datas);
            }
            if (pageNum == 1) {
                list.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void randomSuccess(List<IntelligentData> datas) {
        refreshLayout.setRefreshing(false);
        // A random batch never pages: it replaces the list and turns load-more off.
        if (datas != null && datas.size() > 0) {
            list.clear();
            list.addAll(datas);
            adapter.notifyDataSetChanged();
            canLoadMore = false;
            setLoadMore(false, datas);
        } else {
            // An empty batch empties the list but leaves canLoadMore unchanged.
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is hidden only when a manager is
        // available.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
    }
}
