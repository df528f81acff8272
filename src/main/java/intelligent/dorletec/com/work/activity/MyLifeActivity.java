/*
 * Shows a four-column grid of AppBean entries fetched through MyLifePresenter and opens an entry's
 * link when it is tapped. initData shows a progress indicator and asks the presenter for data. The
 * presenter replies through onGetMyLifeData, which refills mDatas, hides the indicator and appends
 * a trailing entry of type "-1". An "event_add_life_message" UI event runs the same fetch again. A
 * tap builds an Intent from the entry's interfaceUrl or, if that is empty, its accessUrl, and
 * starts it only when a handler is reported available.
 */
package intelligent.dorletec.com.work.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.DividerGridItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ActivityUtils;
import intelligent.dorletec.com.work.adapter.MyLifeAdapter;
import intelligent.dorletec.com.work.bean.AppBean;
import intelligent.dorletec.com.work.contract.MyLifeContract;
import intelligent.dorletec.com.work.presenter.MyLifePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的生活圈
 */

public class MyLifeActivity extends MyBaseRxActivity implements MyLifeContract.IMyLifeView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyLifeAdapter adapter;
    /**
     * Never reassigned after initView; each update clears and refills it in place before
     * notifyDataSetChanged is called.
     */
    private ArrayList<AppBean> mDatas;

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_life;
    }

    @Override
    protected void initView() {
        mDatas = new ArrayList<>();
        adapter = new MyLifeAdapter(this, mDatas);
        // Four columns: with 9 entries (8 fetched plus the "-1" entry) the grid has rows of 4, 4
        // and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new DividerGridItemDecoration());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppBean bean = mDatas.get(position);
                // Entries of type "-1", such as the one onGetMyLifeData appends, do nothing when
                // tapped.
                if (!TextUtils.equals(bean.getType(), "-1")) {
                    String interfaceUrl = bean.getInterfaceUrl();
                    // interfaceUrl takes precedence, and accessUrl is read only when interfaceUrl
                    // is null or empty. If both are empty, the tap does nothing.
                    if (!TextUtils.isEmpty(interfaceUrl)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(interfaceUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Checking for a resolvable handler first keeps startActivity from
                        // throwing ActivityNotFoundException. An intent with no handler is only
                        // logged.
                        if (ActivityUtils.isIntentAvailable(MyLifeActivity.this, intent)) {
                            startActivity(intent);
                        } else {
                            LogUtils.i("处理不了");
                        }
                    } else if (!TextUtils.isEmpty(bean.getAccessUrl())) {
                        Intent intent = new Intent();
                        // Unlike the interfaceUrl branch, this one sets the standard VIEW action
                        // and adds no task flag.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(bean.getAccessUrl());
                        intent.setData(content_url);
                        if (ActivityUtils.isIntentAvailable(MyLifeActivity.this, intent)) {
                            startActivity(intent);
                        } else {
                            LogUtils.i("处理不了");
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    protected MyLifePresenter createPresenter() {
        return new MyLifePresenter();
    }

    @Override
    protected void initData() {
        // The progress shown here is hidden in onGetMyLifeData, so it stays visible until the
        // presenter calls back.
        showProgress();
        ((MyLifePresenter) mPresenter).getMyLifeData();
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            // Refetches without showProgress, but the reply still goes through onGetMyLifeData and
            // its hideProgress call.
            case "event_add_life_message":
                ((MyLifePresenter) mPresenter).getMyLifeData();
                break;
        }
    }

    @Override
    public void onGetMyLifeData(List<AppBean> data) {
        hideProgress();
        // Non-null data replaces the whole list, including any earlier "-1" entry.
        if (data != null) {
            mDatas.clear();
            mDatas.addAll(data);
        } else if (!mDatas.isEmpty() && TextUtils.equals(mDatas.get(mDatas.size() - 1).getType(), "-1")) {
            mDatas.remove(mDatas.size() - 1);
        }
        // Appended after every reply, so the last entry is always a new AppBean of type "-1" with
        // its other fields unset.
        AppBean bean = new AppBean();
        bean.setType("-1");
        mDatas.add(bean);
        adapter.notifyDataSetChanged();
    }
}
