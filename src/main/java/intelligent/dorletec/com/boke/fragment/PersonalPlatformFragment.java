/*
 * Shows a list of personal platform groups, with a header row above it that opens a separate list
 * of personal platforms. initView reads the code argument, creates the shared lists, and wraps the
 * item adapter so the header sits above the rows; initData depends on those objects. When a code
 * is present, initData requests platform data for it and replaces the list contents with the
 * result. getDate always runs and fills the header's entries. Tapping a row or the header opens
 * PlatformDetailsActivity with a list of child entries and a title.
 */
package intelligent.dorletec.com.boke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.boke.activity.PlatformDetailsActivity;
import intelligent.dorletec.com.boke.adapter.PersonalPlatformAdapter;
import intelligent.dorletec.com.boke.bean.CityPlatformData;
import intelligent.dorletec.com.work.bean.FBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalPlatformFragment extends BaseFragment implements View.OnClickListener {

    public static final String CODE = "code";

    @BindView(R.id.ctv_title)
    CommonTitle ctvTitle;
    @BindView(R.id.rv_platform_personal)
    RecyclerView rvPlatformPersonal;

    private View headerView;

    /**
     * Top-level entries; platformAdapter holds this same list, so it is changed in place and the
     * wrapper is notified.
     */
    private List<CityPlatformData.DataBean> list;

    /**
     * Adapter set on the RecyclerView; notifications go to it because the view observes the
     * wrapper, not platformAdapter.
     */
    HeaderAndFooterWrapper headerFooterAdapter;

    /**
     * Stays empty without arguments; a missing key gives null, and in both cases initData skips
     * the platform request.
     */
    private String code = "";

    private PersonalPlatformAdapter platformAdapter;

    private TextView tv_platform_my;
    private RelativeLayout rl_my_platform;
    /**
     * Entries for the header row, filled by getDate; a header tap before the response arrives
     * passes an empty list.
     */
    List<CityPlatformData.DataBean.ChildBean> myPlatformChildren;
    /**
     * Keeps the code in the argument bundle so it is kept when the fragment is re-created.
     */
    public static PersonalPlatformFragment  newInstance(String code) {
        PersonalPlatformFragment fragment = new PersonalPlatformFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_platform;
    }

    /**
     * Unlike the list rows, the header label keeps its layout text, which onClick later uses as
     * the title.
     */
    @Override
    protected void initView() {

        ctvTitle.setTitleCenter("个人平台");
        Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getString(CODE);
        }

        list = new ArrayList<>();
        myPlatformChildren = new ArrayList<>();
        platformAdapter = new PersonalPlatformAdapter(getActivity(), R.layout.item_personal_platform, list);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_personal_platform, null, false);
        tv_platform_my = (TextView) headerView.findViewById(R.id.tv_platform_my);
        rl_my_platform = (RelativeLayout) headerView.findViewById(R.id.rl_my_platform);
        // Header taps go to this fragment's onClick, which tells them apart by view id.
        rl_my_platform.setOnClickListener(this);
        headerFooterAdapter = new HeaderAndFooterWrapper(platformAdapter);
        headerFooterAdapter.addHeaderView(headerView);
        rvPlatformPersonal.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlatformPersonal.setAdapter(headerFooterAdapter);

        platformAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), PlatformDetailsActivity.class);
                // position counts the header view, hence the offset
                List<CityPlatformData.DataBean.ChildBean> child = list.get(position - 1).getChild();
                // Example: the first data row is position 1, so index 0 of list; rows without
                // children ignore the tap.
                if (child != null && child.size() > 0) {
                    // The cast relies on the list's runtime type being Serializable; the keys
                    // match those used by onClick.
                    intent.putExtra("data", (Serializable) child);
                    intent.putExtra("name", list.get(position - 1).getName());
                    startActivity(intent);

                }
            }

            // Returning false leaves long presses unconsumed.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(code)) {
            showProgress();
            // Network work runs on the IO scheduler and the callbacks on the main thread, so list
            // and adapter change only on the UI thread.
            HttpUtils.getPlatformData(code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new MySubscribe<CityPlatformData>() {
                        @Override
                        public void onNext(CityPlatformData cityPlatformData) {
                            hideProgress();
                            // Only a message containing the success text counts; the indicator is
                            // hidden either way.
                            if (cityPlatformData.getMessage().contains("请求成功")) {
                                List<CityPlatformData.DataBean> data = cityPlatformData.getData();
                                if (data != null && data.size() > 0) {
                                    // Clears before adding, so a repeated initData shows one copy
                                    // of the data instead of appending duplicates; an empty
                                    // response keeps the old rows.
                                    list.clear();
                                    list.addAll(data);
                                    headerFooterAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Hides the indicator on failure so it does not stay on screen.
                            hideProgress();
                        }
                    });

        }

        // Called with or without a code, so the header entries always load.
        getDate();

    }

    /**
     * Only the header row is handled here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_platform:
                Intent intent = new Intent(getActivity(), PlatformDetailsActivity.class);
                intent.putExtra("data", (Serializable) myPlatformChildren);
                intent.putExtra("name", tv_platform_my.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests the "person" platform list and converts each item into a ChildBean, so the header
     * can pass the same element type as the list rows.
     */
    private void getDate() {
        HttpUtils.getPlatformList("person")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<FBean>() {

                    @Override
                    public void onNext(FBean bean) {
                        // A null message is checked before contains, so a response with state
                        // other than 1 and no message is ignored instead of failing.
                        if (bean.getState() == 1 || (bean.getMessage() != null && bean.getMessage().contains("请求成功"))) {
                            List<FBean.DataBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                // Cleared only once non-empty data arrives, so an empty response
                                // keeps the earlier entries.
                                myPlatformChildren.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    CityPlatformData.DataBean.ChildBean dataBean = new CityPlatformData.DataBean.ChildBean();
                                    dataBean.setId(data.get(i).getId());
                                    dataBean.setName(data.get(i).getName());
                                    // The item's url is stored as the child's link.
                                    dataBean.setLink(data.get(i).getUrl());
                                    myPlatformChildren.add(dataBean);

                                }

                            }

                        }
                    }
                });
    }
}
