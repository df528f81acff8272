/*
 * Shows the city platform list beneath an extra header row that opens the user's own city
 * platforms. newInstance passes a code through the arguments. initView builds the header and wraps
 * the row adapter in a header-and-footer wrapper, which shifts every data row down by one
 * position. initData makes two independent requests. The first runs only for a non-empty code and
 * refills the list shown under the header. The second, getDate, always runs and turns a fetched
 * platform list into child entries held in childList. Tapping the header passes whatever childList
 * holds at that moment to the details screen.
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 城市平台
 */
public class CityPlatformFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.ctv_title)
    CommonTitle ctvTitle;
    @BindView(R.id.rv_platform_personal)
    RecyclerView rvPlatformPersonal;
    /**
     * Argument key shared by newInstance and initView.
     */
    public static final String CODE = "code";
    private List<CityPlatformData.DataBean> list;
    private String code = "";
    private PersonalPlatformAdapter platformCityAdapter;
    private View headerView;
    private TextView tv_platform_my;
    private RelativeLayout rl_my_platform;
    /**
     * The header row's own platforms. It is created empty in initView and refilled in place by
     * getDate, so the header click always passes this same instance.
     */
    List<CityPlatformData.DataBean.ChildBean> childList;
    /**
     * This wrapper, not platformCityAdapter, is set on the RecyclerView. It adds the header to the
     * item count, so it is the adapter that must be notified.
     */
    HeaderAndFooterWrapper headerAdapter;

    public static CityPlatformFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        CityPlatformFragment fragment = new CityPlatformFragment();
        bundle.putString(CODE, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform;
    }

    @Override
    protected void initView() {
        ctvTitle.setTitleCenter("城市平台");
        Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getString(CODE);
        }
        list = new ArrayList<>();
        // Created here so that onClick has a non-null list even before getDate responds.
        childList = new ArrayList<>();
        platformCityAdapter = new PersonalPlatformAdapter(getActivity(), R.layout.item_personal_platform, list);
        // Inflated with no parent, so the root's layout params from the layout file are not
        // applied.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_personal_platform, null, false);
        tv_platform_my = (TextView) headerView.findViewById(R.id.tv_platform_my);
        tv_platform_my.setText("我的城市平台");
        rl_my_platform = (RelativeLayout) headerView.findViewById(R.id.rl_my_platform);
        rl_my_platform.setOnClickListener(this);
        // The single header occupies adapter position 0, and list element n is shown at position n
        // + 1.
        headerAdapter = new HeaderAndFooterWrapper(platformCityAdapter);
        headerAdapter.addHeaderView(headerView);
        rvPlatformPersonal.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlatformPersonal.setAdapter(headerAdapter);
        // Clicks arrive through the inner adapter's listener, and list is read at position - 1 to
        // skip the one header, so a reported position of 1 maps to element 0.
        platformCityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), PlatformDetailsActivity.class);
                List<CityPlatformData.DataBean.ChildBean> childList = list.get(position - 1).getChild();
                // A platform with no children is not opened.
                if (!(childList == null || childList.size() <= 0)) {
                    intent.putExtra("data", (Serializable) childList);
                    intent.putExtra("name",list.get(position-1).getName());
                    startActivity(intent);
                }
            }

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
            Observable<CityPlatformData> textCommentObservable = HttpUtils.getPlatformData(code);
            textCommentObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MySubscribe<CityPlatformData>() {
                        @Override
                        public void onNext(CityPlatformData cityPlatformData) {
                            hideProgress();
                            // Success is taken from the message text, not from a state field.
                            if (cityPlatformData.getMessage().contains("请求成功")) {
                                List<CityPlatformData.DataBean> data = cityPlatformData.getData();
                                if (!(data == null || data.size() <= 0)) {
                                    list.clear();
                                    list.addAll(data);
                                    // The wrapper is notified so the header and the shifted rows
                                    // are counted again together.
                                    headerAdapter.notifyDataSetChanged();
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
        // Runs whether or not code is set, so the header's list loads even when the main request
        // is skipped.
        getDate();
    }

    @Override
    public void onClick(View view) {
        // Only the header's row container uses this listener; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_my_platform:
                Intent intent = new Intent(getActivity(), PlatformDetailsActivity.class);
                // Passes childList as it is when tapped. Before getDate answers, that is the empty
                // list from initView.
                intent.putExtra("data", (Serializable) childList);
                // The header label also serves as the title passed to the details screen.
                intent.putExtra("name",tv_platform_my.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the "city" platform list and copies each entry into a ChildBean, mapping id to id,
     * name to name and url to link. The header's entries then have the same shape as the children
     * passed from normal rows.
     */
    private void getDate() {
        Observable<FBean> textCommentObservable = HttpUtils.getPlatformList("city");
        // The operator order here is the reverse of initData's, with the same effect: the request
        // runs on io and results arrive on the main thread.
        textCommentObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<FBean>() {
                    @Override
                    public void onNext(FBean fBean) {
                        // Accepts the response when state is 1 or the message contains the success
                        // phrase. The null check guards only the message test, which is skipped
                        // when state is already 1.
                        if (fBean.getState() == 1 || (fBean.getMessage() != null && fBean.getMessage().contains("请求成功"))) {
                            // This local shadows the list field; it holds the fetched FBean
                            // entries, not the city platforms.
                            List<FBean.DataBean> list = fBean.getData();
                            // Only a non-empty result clears the old children, so an empty or
                            // rejected response keeps what was loaded before.
                            if (list != null && list.size() > 0) {
                                childList.clear();
                                for (int i = 0; i < list.size(); i++) {
                                    CityPlatformData.DataBean.ChildBean childBean = new CityPlatformData.DataBean.ChildBean();
                                    childBean.setId(list.get(i).getId());
                                    childBean.setName(list.get(i).getName());
                                    childBean.setLink(list.get(i).getUrl());
                                    childList.add(childBean);
                                }
                            }
                        }
                    }
                });
    }

}
