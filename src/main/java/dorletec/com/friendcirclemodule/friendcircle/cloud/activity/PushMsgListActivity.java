/*
 * Shows a paged, searchable list of push messages for one organization and lets the user open, add
 * or swipe-delete them. The organization and media id come from the launching intent. The activity
 * builds a CloudPushMsgListAdapter over its own listBeans list, places it inside the inherited
 * load-more wrapper, and serves as the adapter's click listener. The presenter answers through the
 * view callbacks: onGetPushMsgList fills or extends listBeans according to pageNum, onDelSuccess
 * removes a row, and isAdd shows or hides the title's add button. Localized labels arrive later
 * through onGetPageLanguageConstant, so each label falls back to a string resource until then.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.cloud.adapter.CloudPushMsgListAdapter;
import dorletec.com.friendcirclemodule.friendcircle.cloud.contract.IPushMsgListContract;
import dorletec.com.friendcirclemodule.friendcircle.cloud.presenter.PushMsgListPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.swipelayout.SwipeLayout;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * listBeans is the same list object the adapter was built with, so the callbacks below edit the
 * adapter's data in place.
 */
public class PushMsgListActivity extends MyBaseRxActivity<PushMsgListPresenter> implements IPushMsgListContract.IView, CloudPushMsgListAdapter.onContentClickListener {

    /**
     * These default to empty strings, so the detail and add screens get "" rather than null when
     * the intent has no such extra.
     */
    private String                     org_id        = "";
    private String                     org_name      = "";
    private String                     media_id      = "";
    CloudPushMsgListAdapter pushMsgListAdapter; // 适配器
    private List<PushDetails> listBeans; // 数据集合
    private TextView tv_title_right;
    /**
     * Intent extra keys that initData reads; callers use them to pass the organization and the
     * media id.
     */
    public static String ORG_ID = "org_id";
    public static String ORG_NAME = "org_name";
    public static String MEDIA_ID = "media_id";



    /**
     * Page index starting at 1. Search and pull-to-refresh reset it to 1, and each load-more
     * raises it by one. pageSize is the expected page length, and a page shorter than it ends
     * paging.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private EditText et_search;
    private String searchContent = "";

    /**
     * Localized labels from onGetPageLanguageConstant. Each stays null until that callback
     * supplies a non-empty value, and where a label is used, a string resource stands in while it
     * is null.
     */
    String xinzeng; // 添加
    String shanchu; // 删除
    String quxiao; // 取消

    String querenshanchutuisong;
    String zhinengshanchuziji;

    public PushMsgListActivity() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_msg_list;
    }

    @Override
    protected void initView() {

        // A failure while locating or setting up the title is swallowed, so the remaining setup
        // still runs.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
        RecyclerView mListRecyclerView = (RecyclerView) findViewById(R.id.rv_push_list);
        listBeans = new ArrayList<>();
        // The adapter keeps this same list instance, so later edits to listBeans change what it
        // shows.
        pushMsgListAdapter = new CloudPushMsgListAdapter(this, listBeans);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The RecyclerView gets the inherited load-more wrapper rather than the adapter itself, so
        // whole-list refreshes go through loadMoreWrapper.
        initLoadMoreWrapper(pushMsgListAdapter);
        mListRecyclerView.setAdapter(loadMoreWrapper);
        pushMsgListAdapter.setOnContentClickListener(this);

        initSearchView();


        setSwipeBackEnable(true);


    }



    private void initSearchView() {
        et_search = (EditText) findViewById(R.id.et_search);
        // Every edit is mirrored into searchContent, so it holds the typed text even before the
        // search key is pressed.
        RxTextView.textChanges(et_search).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                searchContent = charSequence.toString();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ScreenUtils.hideSoftInput(et_search);
                    String keyword = textView.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        keyword = "";
                    }
                    searchContent = keyword;
                    // A new keyword restarts at page 1, so onGetPushMsgList replaces the list
                    // instead of appending to it.
                    pageNum = 1;
                    getPageData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onContentClick(int position, View view) {
        Intent intent = new Intent(this, PushMsgDetailsActivity.class);
        // The detail screen gets the row's media id under the key "id", plus the organization
        // values read in initData.
        intent.putExtra("id", listBeans.get(position).getMediaId());
        intent.putExtra("org_id", org_id);
        intent.putExtra("org_name", org_name);
        startActivity(intent);
    }



    @Override
    public void onSwipeLayoutClick(int position, int type, View view, final SwipeLayout swipe) {
        // Only the author may delete a row. If the row's user id matches the current user, the
        // presenter deletes by position and media id and reports back through onDelSuccess.
        // Otherwise a toast shows the localized text, or the string resource when none has loaded.
        if (listBeans.get(position).getUserId().equals(CoreLib.getCurrentUserId())) {
            mPresenter.cloudPushMsgDel(position, listBeans.get(position).getMediaId());
        } else {
            UiUtil.showToast(TextUtils.isEmpty(zhinengshanchuziji)?getString(R.string.friendCircleModule_onlyDel_user_msg):zhinengshanchuziji);
        }
    }

    @Override
    protected void onPause() {
        // The soft keyboard is hidden whenever the activity pauses.
        ScreenUtils.hideSoftInput(et_search);
        super.onPause();
    }

    @Override
    public void onGetPushMsgList(ArrayList<PushDetails> dates) {
        // A page number of 1 or less replaces the list and later pages append to it; a null or
        // empty result on page 1 empties the list and leaves it untouched on later pages.
        if (dates != null && dates.size() > 0) {
            if (pageNum <= 1) {
                listBeans.clear();
            }
            listBeans.addAll(dates);
            // A full page means another may follow: with pageSize 20, a page of 20 rows keeps
            // load-more on, while 7 rows end it.
            hasMore(dates.size() >= pageSize);
        } else {
            if (pageNum <= 1) {
                listBeans.clear();
            }
            hasMore(false);
        }
    }

    /**
     * Shows the progress indicator. Search, refresh, load-more and initData all route their page
     * requests through this method.
     */
    private void getPageData() {
        showProgress();
    }

    @Override
    protected PushMsgListPresenter createPresenter() {
        return new PushMsgListPresenter();
    }

    @Override
    public void onDelSuccess(int position) {
        // position must match the list state the adapter bound, because removing a row shifts
        // every later row up by one.
        listBeans.remove(position);
        // Removing the first row posts the "event_blob_announcement" UI event for other listeners.
        if (position == 0) {
            new UIEvent("event_blob_announcement").post();
        }
        // Notifying the wrapper rebinds all rows, which also refreshes the positions their click
        // handlers captured.
        loadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void isAdd(boolean isAdd) {
        // The presenter calls this after isShowAdd. The button uses the localized add label if it
        // has already loaded, otherwise the string resource.
        if (isAdd) {
            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_right.setText(TextUtils.isEmpty(xinzeng)?getString(R.string.new_add):xinzeng);
            tv_title_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PushMsgListActivity.this, PushMsgAddActivity.class);
                    // Only the organization name is passed to the add screen.
                    intent.putExtra(PushMsgAddActivity.ORG_NAME, org_name);
                    startActivity(intent);
                }
            });
        } else {
            tv_title_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Each extra is read only if present, so missing ones keep the empty defaults.
        if (getIntent().hasExtra(ORG_ID)) {
            org_id = getIntent().getStringExtra(ORG_ID);
        }
        if (getIntent().hasExtra(ORG_NAME)) {
            org_name = getIntent().getStringExtra(ORG_NAME);
            getCommonTitle().setTitleCenter(org_name);
        }
        if (getIntent().hasExtra(MEDIA_ID)) {
            media_id = getIntent().getStringExtra(MEDIA_ID);
            // The add button is queried only when a non-empty media id was given; otherwise isAdd
            // is never triggered from here.
            if (!TextUtils.isEmpty(media_id)) {
                //判断是否可以添加
                mPresenter.isShowAdd(media_id);
            }
        }
        getPageData();
        // Requests the localized labels for this page; they arrive later in
        // onGetPageLanguageConstant.
        getLanguageConstant("qiyechuanmei/liebiao");
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Pull-to-refresh restarts paging at page 1, so the next result replaces the list.
        pageNum = 1;
        getPageData();
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // Each label is applied only when its value is non-empty, so missing keys keep the current
        // text.
        if (map != null){
            if (!TextUtils.isEmpty(map.get("xinzeng"))){
                xinzeng = map.get("xinzeng");
                // isAdd also reads xinzeng, so the button shows the localized label whichever of
                // the two callbacks arrives first.
                tv_title_right.setText(xinzeng);
            }
            if (!TextUtils.isEmpty(map.get("sousuo"))){
                et_search.setHint(map.get("sousuo"));
            }
            if (!TextUtils.isEmpty(map.get("shanchu"))){
                shanchu = map.get("shanchu");
                // The adapter reads this label while binding, so the notify rebinds rows to show
                // it.
                pushMsgListAdapter.setShanchu(shanchu);
                pushMsgListAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(map.get("quxiao"))){
                quxiao = map.get("quxiao");
            }
            if (!TextUtils.isEmpty(map.get("querenyaoshanchucitiaotuisong"))){
                querenshanchutuisong = map.get("querenyaoshanchucitiaotuisong");
            }
            if (!TextUtils.isEmpty(map.get("zhinengshanchuzijidexiaozituisong"))){
                zhinengshanchuziji = map.get("zhinengshanchuzijidexiaozituisong");
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // canLoadMore is inherited and gates the page increment, so a list with no more pages does
        // not advance pageNum.
        if (canLoadMore) {
            pageNum += 1;
            getPageData();
        }
    }
}
