/*
 * Lists flowing records for the content types named in the "contentTypes" extra, loading them page
 * by page into a load-more list. initData fetches page 1. Each load-more request bumps pageNum and
 * fetches the next page, and onGetFlowingRecordMsgList appends what comes back and decides whether
 * more pages remain. Tapping apply on a row parses that record's JSON content and routes to the
 * matching screen by its content type.
 */
package dorletec.com.workmodule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.WorkSceneMessageBean;
import dorletec.com.workmodule.newman.contract.IWorkMessageListContract;
import dorletec.com.workmodule.newman.presenter.WorkMessageListPresenter;

import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageAdapter;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/RightkeyWorkListActivity")
public class RightkeyWorkListActivity extends MyBaseRxActivity<WorkMessageListPresenter>
        implements IWorkMessageListContract.IView,
        WorkMessageAdapter.OnApplyClickListener {

    /**
     * One-based page counter that only goes up, so rows are replaced only when the first page
     * arrives.
     */
    private int pageNum = 1;
    /**
     * pageSize is not sent with the request; it only feeds the hasMore check against each
     * returned page.
     */
    private int pageSize = 10;
    private List<FlowingRecordBean.ListBean> flowingRecordBeanList;
    private String contentTypes;
    private String appId;
    private String sceneId;
    private String workId;
    private String acceptanceUrl;
    private String previewUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_list;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        RecyclerView rlvWorkList = (RecyclerView) findViewById(R.id.rlv_worklist);
        rlvWorkList.setLayoutManager(new LinearLayoutManager(this));

        flowingRecordBeanList = new ArrayList<>();
        // Null if the caller gives no such extra; it is passed to the presenter unchanged.
        this.contentTypes = getIntent().getStringExtra("contentTypes");
        WorkMessageAdapter adapter = new WorkMessageAdapter(this, flowingRecordBeanList, "");
        // The base class wraps the adapter for load-more, and the RecyclerView is given the
        // wrapper, so refreshes go through loadMoreWrapper.
        initLoadMoreWrapper(adapter);
        rlvWorkList.setAdapter(loadMoreWrapper);
        adapter.setOnApplyClickListener(this);
        // The title icon opens a confirm menu; only its confirm label finishes the activity.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopRightListDialogFragment dialog = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
                dialog.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String txt) {
                        if (TextUtils.equals(txt, "确定")) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The increment comes before the fetch so the request asks for the next page; after page 1
        // this requests page 2.
        pageNum++;
        getPageData();
    }

    @Override
    protected void initData() {
        getPageData();
    }

    private void getPageData() {
        mPresenter.getFlowingRecordFromType(contentTypes, pageNum);
    }

    @Override
    public void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            // Page 1 replaces the current rows; later pages are appended after them.
            if (pageNum == 1) {
                flowingRecordBeanList.clear();
            }
            flowingRecordBeanList.addAll(list);
            loadMoreWrapper.notifyDataSetChanged();
            // The returned page's size is compared, not the accumulated size: a page shorter
            // than pageSize turns off further loading.
            hasMore(list.size() >= pageSize);
        } else {
            // A null or empty page stops load-more and leaves the rows already shown untouched,
            // without a refresh.
            hasMore(false);
        }
    }

    @Override
    protected WorkMessageListPresenter createPresenter() {
        return new WorkMessageListPresenter();
    }

    @Override
    public void onGetWorkSceneMsgList(List<WorkSceneMessageBean> list) {

    }

    @Override
    public void apply(int position) {
        // This checks only that the list is non-empty; position is the row index the adapter
        // reports.
        if (flowingRecordBeanList != null && flowingRecordBeanList.size() > 0) {
            String type = flowingRecordBeanList.get(position).getContentType();
            // The record's content is a JSON string parsed into a WorkMessageContentBean; if
            // parsing yields null, the tap is ignored.
            WorkMessageContentBean data = GsonUtils.parseJsonWithGson(flowingRecordBeanList.get(position).getContent(), WorkMessageContentBean.class);
            if (data != null) {
                ARouterUtils.clickWorkMessage(type, data);
            }
        }
    }

    /**
     * Finishes the activity after the base class has handled the top-menu close.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }
}
