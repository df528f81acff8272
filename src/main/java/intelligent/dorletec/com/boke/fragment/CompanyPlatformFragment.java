/*
 * Shows a list of enterprise platform groups, with a header row above it that opens the platforms
 * behind "my enterprise platform". initView reads the code argument, creates the shared lists, and
 * wraps the item adapter so that the inflated header sits above the rows. initData depends on
 * those objects, so it must run after initView. When a code is present, initData requests platform
 * data for that code and for a fixed code. Both results are appended to the same list. getDate
 * always runs and fills the header's entries. Tapping a row or the header opens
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

public class CompanyPlatformFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key that newInstance writes and initView reads back.
     */
    public static final String CODE = "code";

    @BindView(R.id.ctv_title)
    CommonTitle ctvTitle;
    @BindView(R.id.rv_platform_personal)
    RecyclerView rvPlatformPersonal;

    private View headerView;

    /**
     * Holds the top-level platform entries; platformAdapter is given this same list instance, so
     * adding to it and then notifying the wrapper is how new rows appear.
     */
    private List<CityPlatformData.DataBean> list;

    /**
     * Adapter actually set on the RecyclerView; change notifications go to it rather than to
     * platformAdapter because the view observes the wrapper.
     */
    HeaderAndFooterWrapper headerFooterAdapter;

    /**
     * Stays empty when no arguments were set, and initData then skips both platform requests; a
     * bundle without the key gives null, which TextUtils.isEmpty also treats as empty.
     */
    private String code = "";

    private PersonalPlatformAdapter platformAdapter;

    private TextView tv_platform_my;
    private RelativeLayout rl_my_platform;
    /**
     * Entries behind the header row, filled by getDate; a header tap before that response arrives
     * passes an empty list.
     */
    List<CityPlatformData.DataBean.ChildBean> myPlatformChildren;

    /**
     * Puts the code in the argument bundle rather than a field, so the value is kept when the
     * system re-creates the fragment.
     */
    public static CompanyPlatformFragment newInstance(String code) {
        CompanyPlatformFragment fragment = new CompanyPlatformFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform;
    }

    /**
     * Builds the adapter chain and header; the code is read here before initData checks it.
     */
    @Override
    protected void initView() {

        ctvTitle.setTitleCenter("企业平台");
        Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getString(CODE);
        }

        list = new ArrayList<>();
        myPlatformChildren = new ArrayList<>();
        platformAdapter = new PersonalPlatformAdapter(getActivity(), R.layout.item_personal_platform, list);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_personal_platform, null, false);
        tv_platform_my = (TextView) headerView.findViewById(R.id.tv_platform_my);
        tv_platform_my.setText("我的企业平台");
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
                // Example: tapping the first data row gives position 1, which maps to index 0 of
                // list; entries whose child list is null or empty do nothing on tap.
                if (child != null && child.size() > 0) {
                    // The cast relies on the list's runtime type being Serializable; the keys
                    // "data" and "name" match those used by onClick for the header row.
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


    /**
     * The two platform requests are independent of each other; getDate is called after them in
     * every case.
     */
    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(code)) {
            showProgress();
            // Work runs on the IO scheduler while callbacks arrive on the main thread, so list and
            // adapter are only touched on the UI thread.
            HttpUtils.getPlatformData(code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new MySubscribe<CityPlatformData>() {
                        @Override
                        public void onNext(CityPlatformData cityPlatformData) {
                            hideProgress();
                            // Only a message containing the success text counts; any other
                            // response leaves the list unchanged but still hides the progress
                            // indicator.
                            if (cityPlatformData.getMessage().contains("请求成功")) {
                                List<CityPlatformData.DataBean> data = cityPlatformData.getData();
                                if (data != null && data.size() > 0) {
                                    // Appends instead of replacing because two responses feed the
                                    // same list; for example, 3 entries from one and 2 from the
                                    // other give 5 rows, in whichever order the responses arrive.
                                    list.addAll(data);
                                    headerFooterAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Hides the indicator on failure as well, so an error does not leave
                            // it on screen.
                            hideProgress();
                        }
                    });

            // Same handling as the request above, but for a fixed code; each of the two callbacks
            // hides the single progress indicator shown before them.
            HttpUtils.getPlatformData("0000098").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new MySubscribe<CityPlatformData>() {
                        @Override
                        public void onNext(CityPlatformData cityPlatformData) {
                            hideProgress();
                            if (cityPlatformData.getMessage().contains("请求成功")) {
                                List<CityPlatformData.DataBean> data = cityPlatformData.getData();
                                if (data != null && data.size() > 0) {
                                    list.addAll(data);
                                    headerFooterAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                        }
                    });

        }

        // Runs even without a code, so the header row's entries load in every case.
        getDate();

    }

    /**
     * Only the header row is handled; its label text becomes the details screen title.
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
     * Requests the "com" platform list and converts each item into a ChildBean, so the header row
     * can pass the same element type to the details screen as the list rows do.
     */
    private void getDate() {
        HttpUtils.getPlatformList("com")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<FBean>() {

                    @Override
                    public void onNext(FBean bean) {
                        // Either state 1 or a success message is enough to accept the response.
                        if (bean.getState() == 1 || bean.getMessage().contains("请求成功")) {
                            List<FBean.DataBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                // Cleared only once non-empty data has arrived, so an empty
                                // response keeps the previous entries.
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
