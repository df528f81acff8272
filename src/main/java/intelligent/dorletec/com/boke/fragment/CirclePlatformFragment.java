/*
 * Shows a titled, vertical list of business-circle platforms fetched for a code given when the
 * fragment is created. newInstance stores the code in the arguments. initView reads it back,
 * builds the adapter over the list field and wires row clicks. initData then requests the data and
 * refills that same list. The adapter and the network callback share one list instance, so the
 * list must exist before a response arrives. Tapping a row opens the details screen with that
 * platform's children, but only when it has some.
 */
package intelligent.dorletec.com.boke.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.boke.activity.PlatformDetailsActivity;
import intelligent.dorletec.com.boke.adapter.PlatformAdapter;
import intelligent.dorletec.com.boke.bean.CityPlatformData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CirclePlatformFragment extends BaseFragment {
    @BindView(R.id.ctv_title)
    CommonTitle ctvTitle;
    @BindView(R.id.rv_platform_personal)
    RecyclerView rvPlatformPersonal;
    /**
     * Argument key under which newInstance stores the code and initView reads it back.
     */
    public static final String CODE = "code";
    private List<CityPlatformData.DataBean> list;
    /**
     * Starts empty, and getString may set it to null when the key is absent; TextUtils.isEmpty
     * treats both alike, so initData then makes no request.
     */
    private String code = "";
    private PlatformAdapter platformCityAdapter;

    /**
     * Carries the code in the fragment arguments, which the framework restores when it recreates
     * the fragment, rather than through a constructor.
     */
    public static CirclePlatformFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        CirclePlatformFragment fragment = new CirclePlatformFragment();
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
        ctvTitle.setTitleCenter("商圈平台");
        Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getString(CODE);
        }
        // This instance is both what the adapter renders and what onNext refills, so it is only
        // ever cleared and refilled, never replaced.
        list = new ArrayList<>();
        platformCityAdapter = new PlatformAdapter(getActivity(), R.layout.item_personal_platform, list);
        rvPlatformPersonal.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPlatformPersonal.setAdapter(platformCityAdapter);
        platformCityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), PlatformDetailsActivity.class);
                // This adapter has no header, so the click position indexes list directly: row 0
                // is element 0.
                List<CityPlatformData.DataBean.ChildBean> childList = list.get(position).getChild();
                // Rows whose child list is null or empty do nothing when tapped.
                if (!(childList == null || childList.size() <= 0)) {
                    // The details screen receives the children under "data" and the platform name
                    // under "name".
                    intent.putExtra("data", (Serializable) childList);
                    intent.putExtra("name", list.get(position).getName());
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
            // subscribeOn puts the request on an io thread, whatever its place in the chain.
            // observeOn delivers the results on the main thread, so onNext may touch the adapter.
            textCommentObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MySubscribe<CityPlatformData>() {
                        @Override
                        public void onNext(CityPlatformData cityPlatformData) {
                            hideProgress();
                            // Success is judged by the message containing the success phrase, not
                            // by a status code. Any other message leaves the list as it was.
                            if (cityPlatformData.getMessage().contains("请求成功")) {
                                List<CityPlatformData.DataBean> data = cityPlatformData.getData();
                                // A null or empty data set also keeps the old rows rather than
                                // clearing them.
                                if (!(data == null || data.size() <= 0)) {
                                    list.clear();
                                    list.addAll(data);
                                    platformCityAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The progress indicator is hidden on failure as well, and the list
                            // keeps its previous contents.
                            hideProgress();
                        }
                    });
        }
    }
}
