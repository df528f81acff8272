/*
 * Shows a list of groups that comes either from a random pick or from a paged keyword search, and
 * opens the invite screen when a group is tapped. Start-up and the change button ask the presenter
 * for num random groups. The keyboard search action starts a search at page 1, and load-more asks
 * for the next page while canLoadMore is true. Replies arrive through randomSuccess, success or
 * showError, which rewrite the shared list, stop the refresh spinner and pass the paging state to
 * updateLoadMore. searchContent decides whether pull-to-refresh repeats the search or fetches
 * random groups.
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
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.GroupInvitedActivity;
import intelligent.dorletec.com.mine.adapter.FindCircleAdapter;
import intelligent.dorletec.com.mine.bean.GroupData;
import intelligent.dorletec.com.mine.contract.FindCircleContract;
import intelligent.dorletec.com.mine.persenter.FindCirlcePersenter;

import java.util.ArrayList;
import java.util.List;

public class FindCircleActivity extends MyBaseRxActivity implements FindCircleContract.FindCircleView {
    @BindView(R.id.tv_tujian)
    TextView tv_tujian;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_circle)
    RecyclerView rv_circle;

    private FindCircleAdapter findCircleAdapter;
    private List<GroupData> list;
    /**
     * This is the last submitted search term; an empty value means random mode, and clearing the
     * field resets it to empty.
     */
    private String searchContent = "";
    /**
     * Number of random groups requested per call.
     */
    private int num = 20;
    private int pageNum = 1; //默认展示第一页
    private int pageSize = 20;//默认展示20条数据
    /**
     * Gates onLoadMoreRequested: it is set true when a search starts, then set by the size of each
     * search page, and random results set it false.
     */
    private boolean canLoadMore = false;
    private boolean isRefresh = false;

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_circles;
    }

    @Override
    protected void initView() {
        // The same list instance goes to the adapter and is afterwards only cleared and refilled,
        // never replaced.
        list = new ArrayList<>();
        findCircleAdapter = new FindCircleAdapter(this, R.layout.item_find_circle, list);
        initAdapter(findCircleAdapter);
        rv_circle.setLayoutManager(new LinearLayoutManager(this));
        rv_circle.setAdapter(baseAdapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                boolean handler = false;
                // Only the search key is consumed (true is returned); other editor actions return
                // false and keep their default handling.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    handler = true;
                    InputMethodManager inputMethodManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchContent = et_search.getText().toString().trim();
                    // An empty or all-space query only shows a toast and leaves the rows on
                    // screen, but searchContent is now empty, so a later refresh fetches random
                    // groups.
                    if (!TextUtils.isEmpty(searchContent)) {
                        canLoadMore = true;
                        // Each new query restarts at page 1 so that success replaces the rows
                        // instead of appending to them.
                        pageNum = 1;
                        ((FindCirlcePersenter) mPresenter).search(searchContent, pageNum, pageSize);
                    } else {
                        UiUtil.showToast("搜索不能为空");
                    }
                }
                return handler;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the field drops the stored term without sending any request; new text
                // is not stored until the search key is pressed.
                String string = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    searchContent = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        findCircleAdapter.setTextClickLinster(new FindCircleAdapter.TextClickLinster() {
            @Override
            public void click(String s) {
                Intent intent = new Intent(FindCircleActivity.this, GroupInvitedActivity.class);
                intent.putExtra("group_id", s);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.tv_change)
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // Emptying the field also fires the text watcher, which resets searchContent, so
                // later refreshes stay in random mode.
                et_search.setText("");
                ((FindCirlcePersenter) mPresenter).randomGroup(num);
                break;
            default:
                break;
        }
    }

    @Override
    protected void reloadData() {    //刷新
        super.reloadData();
        isRefresh = true;
        canLoadMore = true;
        pageNum = 1;
        // The mode is picked by searchContent: a stored term repeats the search from page 1, and
        // otherwise a new set of random groups is fetched.
        if (!TextUtils.isEmpty(searchContent)) {
            ((FindCirlcePersenter) mPresenter).search(searchContent, pageNum, pageSize);
        } else {
            ((FindCirlcePersenter) mPresenter).randomGroup(num);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        //加载更多
        if (canLoadMore) {
            isRefresh = false;
            // The page number is advanced before the request, so after page 1 the next call asks
            // for page 2 with the stored term.
            pageNum += 1;
            ((FindCirlcePersenter) mPresenter).search(searchContent, pageNum, pageSize);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        ((FindCirlcePersenter) mPresenter).randomGroup(num);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        // Errors pass false and the current rows to updateLoadMore, the same call a final short
        // page makes.
        updateLoadMore(false, list);
        baseAdapter.notifyDataSetChanged();
    }

    @Override
    public void success(List<GroupData> data) {
        swipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the rows and later pages append to them; for example, two pages of 20
        // give 40 rows.
        if (pageNum == 1) {
            list.clear();
        }
        if(data!=null&&data.size()>0){
            list.addAll(data);
            LogUtils.i(data.size()+"");
            // A short page ends paging: with pageSize 20, a page of 20 items keeps canLoadMore
            // true and a page of 7 sets it false; a null or empty page also sets it false.
            if(data.size()<pageSize){
                canLoadMore = false;
            }else{
                canLoadMore = true;
            }
        }else{
            canLoadMore = false;
        }

        LogUtils.i("是否有更多："+canLoadMore);
        baseAdapter.notifyDataSetChanged();
        updateLoadMore(canLoadMore, list);
    }

    @Override
    public void randomSuccess(List<GroupData> data) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty random result keeps the previous rows on screen; only the spinner stops,
        // and the load-more state is left as it was.
        if(data!=null&&data.size()>0){
            list.clear();
            list.addAll(data);
            baseAdapter.notifyDataSetChanged();
            canLoadMore = false;
            updateLoadMore(false, list);
        }
    }

    protected FindCirlcePersenter createPresenter() {
        return new FindCirlcePersenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard, using the search field's window token, whenever the screen is
        // paused.
        InputMethodManager manager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager2 != null) {
            manager2.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
    }
}
