/*
 * Shows the user's business configuration as a paged list with load-more. initData requests page
 * 1. Each load-more request raises pageNum before asking the presenter for that page. Results
 * return through getBusiness, which resets the rows on page 1, appends the new ones and uses the
 * page size to decide whether more pages exist. The title's right icon opens a dialog whose
 * confirm entry closes the screen.
 */
package dorletec.com.workmodule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.SceneAndBusinessConfigAdapter;
import dorletec.com.workmodule.contract.ISceneConfigContract;
import dorletec.com.workmodule.presenter.SceneConfigPresenter;

import com.zenvatra.corelib.bean.SceneAndBusinessConfigBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/BusinessConfigActivity")
public class BusinessConfigActivity extends MyBaseRxActivity<SceneConfigPresenter> implements ISceneConfigContract.IView {

    /**
     * Pages are numbered from 1 and fetched pageSize rows at a time.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private SceneAndBusinessConfigAdapter configAdapter;
    private ArrayList<SceneAndBusinessConfigBean.ListBean> listBeans;
    @Override
    protected SceneConfigPresenter createPresenter() {
        return new SceneConfigPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Any exception from binding the title's left icon is ignored, so the list is still set
        // up.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        setTitleCenter("我的业务配置");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listBeans = new ArrayList<>();
        configAdapter = new SceneAndBusinessConfigAdapter(this, listBeans);
        // The adapter is wrapped for load-more, and the RecyclerView gets the wrapper rather than
        // configAdapter, so updates below notify loadMoreWrapper.
        initLoadMoreWrapper(configAdapter);
        recyclerView.setAdapter(loadMoreWrapper);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String leftContent) {
                                // Only the confirm entry finishes the screen; any other entry does
                                // nothing here.
                                if (TextUtils.equals(leftContent, "确定")) {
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
        // The page number is raised before the fetch, so with page 1 shown, the first load-more
        // asks for page 2.
        pageNum += 1;
        getPageData();
    }

    @Override
    protected void initData() {
        super.initData();
        getPageData();
    }

    private void getPageData() {
        showProgress();
        mPresenter.onBusiness(pageNum, pageSize);
    }

    /**
     * This screen only requests business data, so the scene callback has nothing to do.
     */
    @Override
    public void getScene(List<SceneAndBusinessConfigBean.ListBean> list) {

    }

    @Override
    public void getBusiness(List<SceneAndBusinessConfigBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            hideProgress();
            // A page-1 result replaces the rows; later pages are appended after them.
            if (pageNum == 1) {
                listBeans.clear();
            }
            listBeans.addAll(list);
            loadMoreWrapper.notifyDataSetChanged();
            // This compares the returned page's row count with pageSize. For example, a page of
            // 10 rows keeps load-more on, while a page of 4 turns it off.
            hasMore(list.size() >= pageSize);
        } else {
            // An empty or null page stops further load-more requests and leaves the current rows
            // in place.
            hasMore(false);
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }
}
