/*
 * Shows a four-column grid of app entries from the presenter and opens an entry's link when it is
 * tapped. loadData calls getAllLifeData, and onGetAllApp replaces mDatas with the reply.
 * onAddAppResult reports an add and records the item as chosen in the adapter. A tap tries
 * interfaceUrl first and accessUrl second, and starts an intent only when some activity can handle
 * it.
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
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.DividerGridItemDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ActivityUtils;
import intelligent.dorletec.com.work.adapter.AllAppAdapter;
import intelligent.dorletec.com.work.bean.AppBean;
import intelligent.dorletec.com.work.contract.AllAppContract;
import intelligent.dorletec.com.work.fragment.AllAppPresenter;

import java.util.ArrayList;
import java.util.List;

public class AllAppActivity extends MyBaseRxActivity<AllAppPresenter> implements AllAppContract.IAllAppView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AllAppAdapter adapter;

    /**
     * Click positions and the position in onAddAppResult both index this list, so it must match
     * what the adapter shows.
     */
    private ArrayList<AppBean> mDatas;

    public static final String CHOOSED_APP = "choosed_app";

    @Override
    protected RxPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_app;
    }

    @Override
    protected void initViews() {
        mDatas = new ArrayList<>();
        adapter = new AllAppAdapter(this, mDatas);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is set directly with no wrapper, so this screen has no load-more footer or
        // paging.
        recyclerView.addItemDecoration(new DividerGridItemDecoration());
        recyclerView.setAdapter(adapter);
        // The callback is empty, so taps on an item's flag icon do nothing here.
        adapter.setOnFlagIvClickListener(new AllAppAdapter.OnFlagIvClickListener() {
            @Override
            public void onFlagIvClick(int position) {
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppBean bean = mDatas.get(position);
                // Entries of type "-1" do nothing when tapped.
                if(!TextUtils.equals(bean.getType(), "-1")) {
                    String interfaceUrl= bean.getInterfaceUrl();
                    // The interfaceUrl intent carries only the data and FLAG_ACTIVITY_NEW_TASK,
                    // while the accessUrl one uses the VIEW action. A link with no handler is
                    // dropped without notice, because isIntentAvailable is checked first.
                    if (!TextUtils.isEmpty(interfaceUrl)) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(interfaceUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (ActivityUtils.isIntentAvailable(AllAppActivity.this, intent)) {
                            startActivity(intent);
                        }
                    } else if (!TextUtils.isEmpty(bean.getAccessUrl())) {
                        Intent i = new Intent();
                        i.setAction("android.intent.action.VIEW");
                        i.setData(Uri.parse(bean.getAccessUrl()));
                        if (ActivityUtils.isIntentAvailable(AllAppActivity.this, i)) {
                            startActivity(i);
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

    protected AllAppPresenter createPresenter() {
        return new AllAppPresenter();
    }

    @Override
    protected void loadData() {
        mPresenter.getAllLifeData();
    }

    @Override
    public void onGetAllApp(List<AppBean> list) {
        hideProgress();
        // A null reply keeps the old list, while an empty one clears it.
        if(list != null){
            mDatas.clear();
            mDatas.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddAppResult(boolean success, int position) {
        hideProgress();
        if(success){
            UiUtil.showToast("添加成功");
            // The item at position is passed to the adapter as chosen. The posted event name
            // matches the one AddAppActivity posts after a save.
            adapter.addChoosedApp(position, mDatas.get(position));
            new UIEvent("event_add_life_message").post();
        }else {
            UiUtil.showToast("添加失败，请重试");
        }
    }
}
