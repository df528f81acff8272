/*
 * Lists platforms of one type in a RecyclerView. The type comes from the "page_type" argument that
 * newInstance sets. loadData and reloadData ask AllPlatformPresenter for that type. The presenter
 * answers through onGetPlatformData, which hides progress and replaces the shown list. Tapping an
 * item passes that entry, cast to Serializable, to SubPlatformActivity.
 */
package intelligent.dorletec.com.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.activity.SubPlatformActivity;
import intelligent.dorletec.com.work.adapter.AllPlatFormListAdapter;
import intelligent.dorletec.com.work.bean.scene.AllPlatformBean;
import intelligent.dorletec.com.work.contract.AllPlatformContract;
import intelligent.dorletec.com.work.presenter.AllPlatformPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlatformFragment extends MyBaseRxFragment implements AllPlatformContract.IAllPlatformView {

    /**
     * Bundle key that newInstance writes and initViews reads.
     */
    private static final String PAGE_TYPE = "page_type";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AllPlatFormListAdapter adapter;
    private List<AllPlatformBean.DataBean> mDatas;
    //用来显示到底是个人还是企业
    public static final String TYPE_CITY = "city";
    /**
     * These values are what newInstance callers pass as pageType, and they are sent unchanged to
     * the presenter as the platform type.
     */
    public static final String TYPE_COMPANY = "Com";
    public static final String TYPE_PERSON = "person";

    /**
     * Used as-is only when the fragment has no arguments bundle at all.
     */
    private String currentType = TYPE_PERSON;


    @Override
    protected BaseContract.BasePresenter getPresenter() {
        // loadData and reloadData cast mPresenter to AllPlatformPresenter, the type
        // createPresenter returns.
        return createPresenter();
    }

    public static PlatformFragment newInstance(String pageType) {
        PlatformFragment fragment = new PlatformFragment();
        Bundle b = new Bundle();
        b.putString(PAGE_TYPE, pageType);
        fragment.setArguments(b);
        return fragment;
    }

    protected AllPlatformPresenter createPresenter() {
        return new AllPlatformPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_paltform;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the bundle lacks the key, getString gives null and replaces the default, which
            // the empty check below catches.
            currentType = arguments.getString(PAGE_TYPE);
        }
        if (TextUtils.isEmpty(currentType)) {
            // finish() does not return from initViews, so the list setup below still runs for this
            // call.
            UiUtil.showToast("参数错误");
            getActivity().finish();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDatas = new ArrayList<>();
        adapter = new AllPlatFormListAdapter(getActivity(), mDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), SubPlatformActivity.class);
                // position indexes mDatas, the list the adapter was built with, and the entry must
                // be Serializable for this cast to succeed.
                intent.putExtra("data", (Serializable) mDatas.get(position));
                openActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    /**
     * loadData and reloadData make the same request, so a reload repeats the first fetch for
     * currentType.
     */
    @Override
    protected void loadData() {
        ((AllPlatformPresenter) mPresenter).getPlatformData(currentType);
    }

    @Override
    protected void reloadData() {
        ((AllPlatformPresenter) mPresenter).getPlatformData(currentType);
    }

    @Override
    public void onGetPlatformData(List<AllPlatformBean.DataBean> data) {
        // Progress is hidden before the checks so it also goes away when the presenter reports
        // null for a failed or erroring request.
        hideProgress();
        // A null or empty result keeps whatever is already shown.
        if (data != null && data.size() > 0) {
            // Results replace the entries already shown, so a reload does not repeat them.
            mDatas.clear();
            mDatas.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }
}
