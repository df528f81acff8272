/*
 * Top level of an area picker: it lists the areas under the root id, plus a header row with the
 * area found for the device's location. Tapping a listed area opens AreaChooseActivity for that
 * area's children. Tapping the header, or confirming in the top-right menu, posts an
 * event_choose_address UIEvent with the located code and name and then closes.
 * GetAreaListPresenter delivers the list through onGetArea and the located area's name through
 * onGetAreaNameResult.
 */
package dorletec.com.mapmodule.address;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.mapmodule.R;
import dorletec.com.mapmodule.address.Presenter.LocationPresenter;
import dorletec.com.mapmodule.address.adapter.AreaAdapter;

import com.zenvatra.corelib.bean.AreaBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.area.GetAreaListContract;
import com.zenvatra.coreuimodule.base.utils.area.GetAreaListPresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/address/AreaActivity")
public class AreaActivity extends CommonBaseActivity implements View.OnClickListener, GetAreaListContract.IGetAreaListView {
    private RecyclerView rvArea;
    private AreaAdapter areaAdapter;
    private List<AreaBean> list;
    /**
     * The fixed id whose children form the first level of the list.
     */
    private String areaId = "root";
    HeaderAndFooterWrapper headerAndFooterWrapper;
    private View headView;
    private TextView tvLocation;
    private GetAreaListPresenter getAreaListPresenter;
    private LinearLayout ll_location;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected void initView() {
        rvArea = findViewById(R.id.rv_area);
        list = new ArrayList<>();
        areaAdapter = new AreaAdapter(this, R.layout.item_area, list);
        headView = LayoutInflater.from(this).inflate(R.layout.head_area, null, false);
        tvLocation = headView.findViewById(R.id.tv_location);
        ll_location = headView.findViewById(R.id.ll_location);
        ll_location.setOnClickListener(this);
        // The header is added through a wrapper, and the wrapper rather than areaAdapter is set on
        // the RecyclerView, so data changes must be announced on the wrapper.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(areaAdapter);
        headerAndFooterWrapper.addHeaderView(headView);
        rvArea.setLayoutManager(new LinearLayoutManager(this));
        rvArea.setAdapter(headerAndFooterWrapper);
        areaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position includes the header view
                String areaId = list.get(position - 1).getAreaId();
                // The tapped area's id becomes the parent for the next level, which
                // AreaChooseActivity shows.
                Intent intent = new Intent(AreaActivity.this, AreaChooseActivity.class);
                intent.putExtra(AreaChooseActivity.AREA_ID, areaId);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getAreaListPresenter = new GetAreaListPresenter();
        // The view is attached before either request, so callbacks triggered by getLocation and
        // getAreaList have a target.
        getAreaListPresenter.attachView(this);
        getLocation();
        getAreaListPresenter.getAreaList(areaId);
    }

    private void getLocation() {
        LocationPresenter locationPresenter = new LocationPresenter();
        locationPresenter.getLocation(this, new MySubscribe<String>() {
            @Override
            public void onNext(String areaId) {
                // The located area id is kept as the header's tag. While the tag is null, location
                // has not resolved and both selection paths do nothing.
                tvLocation.setTag(areaId);
                LogUtils.i("定位结果：" + areaId);
                // The name arrives later through onGetAreaNameResult, which fills the header text.
                getAreaListPresenter.getAreaNameById(areaId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onGetArea(List<AreaBean> areaBeanList) {
        // A null or empty result is ignored, so the previous list stays on screen.
        if (areaBeanList != null && areaBeanList.size() > 0) {
            list.clear();
            list.addAll(areaBeanList);
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetAreaNameResult(String address) {
        tvLocation.setText(address);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_location) {
            if (tvLocation.getTag() != null) {
                // The event carries the tag as Code and the header text as Address. If the name
                // has not arrived yet, the text is whatever the layout shows.
                new UIEvent("event_choose_address").putExtra("Code", tvLocation.getTag().toString()).putExtra("Address", tvLocation.getText().toString()).post();
                finish();
            }
        } else if (view.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String itemTitle) {
                    // Posts the same event as the header tap, but only for the confirm item and
                    // only once a location id is known.
                    if (TextUtils.equals(itemTitle, "确定") && tvLocation.getTag() != null) {
                        new UIEvent("event_choose_address").putExtra("Code", tvLocation.getTag().toString()).putExtra("Address", tvLocation.getText().toString()).post();
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }
}
