/*
 * Shows a paged list of work reports for the group whose id arrives in the launching intent.
 * initData reads that id and asks the presenter for page 1, and success() either replaces the list
 * on page 1 or appends later pages. The shared pageIndex field is reset to 1 by pull-to-refresh
 * and by the search action, and it is advanced by load-more. Tapping a row opens its details with
 * the row's bean, and the title's right icon offers a menu entry that opens the screen for writing
 * a new report for the same group.
 */
package dorletec.com.immodule.activity;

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

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.ReportWorkListAdapter;
import dorletec.com.immodule.bean.ReportWorkListData;
import dorletec.com.immodule.contract.ReportWorkListContract;
import dorletec.com.immodule.presenter.ReportWorkListPresenter;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/ReportWorkListActivity")
public class ReportWorkListActivity extends MyBaseRxActivity<ReportWorkListPresenter> implements ReportWorkListContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Intent extra key for the group id. If the extra is absent, circleId stays empty and is still
     * sent with each request.
     */
    public static final String ID = "groupId";
    private EditText etSearch;

    private List<ReportWorkListData> list;

    /**
     * Search text sent with every page request. It stays empty unless the keyboard search action
     * has stored trimmed input.
     */
    private String content = "";
    private String circleId = "";

    /**
     * Page numbers start at 1. success() treats 1 as a fresh load and clears the list, so every
     * path that restarts loading must set this back to 1 before requesting.
     */
    private int pageIndex = 1;
    /**
     * A reply shorter than this ends paging. For example, 30 items against 50 calls
     * hasMore(false).
     */
    private int pageSize = 50;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_work_list;
    }

    @Override
    protected void initView() {
        //顶部
        try {
            CommonTitle commonTitle = getCommonTitle();
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.rv_report_list);
        list = new ArrayList<>();
        ReportWorkListAdapter adapter = new ReportWorkListAdapter(this, list);
        // The RecyclerView gets the base class's loadMoreWrapper built around this adapter, not
        // the adapter itself. The adapter holds the same list object that success() fills.
        initLoadMoreWrapper(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(loadMoreWrapper);
        adapter.setOnItemClickListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard, stores the trimmed query and restarts at page 1. Both
                // branches request the page. Returning true consumes the search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ReportWorkListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    content = etSearch.getText().toString().trim();
                    pageIndex = 1;
                    if (!TextUtils.isEmpty(content)) {
                        getPageData();
                    } else {
                        getPageData();
                    }
                    return true;
                }
                return false;
            }
        });

        // The field is hidden right after its listener is set, so it takes no input unless it is
        // shown again.
        etSearch.setVisibility(View.GONE);
        setSwipeBackEnable(true);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                ReportWorkListActivity.this.onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ReportWorkListActivity.this.goMainActivity();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The group id is read before the first request so that page 1 is fetched for that group.
        if (getIntent().hasExtra(ID)) {
            circleId = getIntent().getStringExtra(ID);
        }
        getPageData();

        getLanguageConstant("qunliao/ReportWorkList");
    }

    @Override
    protected void onLayoutRefresh() {
        // Hides the refresh indicator at once and reloads from page 1, which clears the old rows
        // when the reply arrives.
        hideRefresh();
        pageIndex = 1;
        getPageData();
    }

    private void getPageData() {

        mPresenter.getData(circleId,content,pageIndex,pageSize);
    }

    @Override
    public void success(List<ReportWorkListData> dataList) {
        // Example: page 1 returns 50 items, so the list is cleared and refilled to 50 and
        // hasMore(true) is called. Page 2 then returns 12, so the list grows to 62 and
        // hasMore(false) is called. An empty or null page 1 leaves the list cleared.
        if (pageIndex == 1) {
            list.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            list.addAll(dataList);
            //判断是否还有更多的数据-(如果返回的数据小于pagesize，就说明没有更多数据了)
            hasMore(dataList.size() < pageSize ? false : true);
        } else {
            //没有更多的数据了
            hasMore(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // canLoadMore comes from the base class. The page number only advances when it allows it,
        // so a finished list is not requested past its end.
        if (canLoadMore) {
            pageIndex++;
            getPageData();
        }
    }

    @Override
    protected ReportWorkListPresenter createPresenter() {
        return new ReportWorkListPresenter();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this,ReportWorkDetailsActivity.class);
        // The position indexes the list directly, and the row's bean travels under "key_bean" to
        // the details screen.
        intent.putExtra("key_bean",list.get(position));
        commonStartActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Opens a dialog with one entry. Choosing it starts ReportWorkActivity with the group id
        // under "key_group_id".
        if (id == R.id.iv_title_right){
            //汇报
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(),"汇报")
                    .setOnLeftItemClickListener((position, text) -> {
                if (TextUtils.equals(text,"汇报")){
                    Intent intent = new Intent(ReportWorkListActivity.this,ReportWorkActivity.class);
                    intent.putExtra("key_group_id",circleId);
                    startActivity(intent);
                }
            });
        }
    }
}
