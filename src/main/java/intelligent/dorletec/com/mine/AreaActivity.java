/*
 * Runs the top level of area selection: a list of areas under "root", with a header row that shows
 * the device's current location. initListeners builds the adapter around the shared list and wraps
 * it so the header sits above the items. initData shows a progress message, starts the location
 * lookup and requests the root list. The location callback tags the header with the raw city
 * string and asks the presenter to resolve a display name into the header text. Tapping an item
 * opens AreaChooseActivity for that area; tapping the header saves the tagged location into the
 * stored personal info, and a successful save records the header text under "AreaName" and moves
 * on to MoreActivity.
 */
package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.location.LocationPresenter;
import intelligent.dorletec.com.mine.adapter.AreaAdapter;
import intelligent.dorletec.com.mine.contract.AreaContract;
import intelligent.dorletec.com.mine.persenter.AreaPresenter;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends MyBaseRxActivity implements View.OnClickListener, AreaContract.AreaView {

    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    private AreaAdapter areaAdapter;
    /**
     * This is the same list instance areaAdapter was built with; onGetArea refills it in place so
     * the adapter sees the new rows.
     */
    private List<AreaBean> list;
    /**
     * "root" is the id used to ask the presenter for the top-level areas.
     */
    private String areaId = "root";
    private TextView tvLocation;
    private View headView;
    private LinearLayout ll_location;
    private PersonalInfoBean personalInfoBean;
    /**
     * The wrapper, not areaAdapter, is set on the RecyclerView, so refreshes must be signalled
     * through it.
     */
    HeaderAndFooterWrapper headerWrapper;



    @Override
    protected RxPresenter createPresenter() {
        return createAreaPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected void initListeners() {
        list = new ArrayList<>();
        areaAdapter = new AreaAdapter(this, R.layout.item_area, list);

        // With no parent given, the header's layout_ attributes from its XML root are not applied.
        headView = LayoutInflater.from(this).inflate(R.layout.head_area, null, false);
        tvLocation = (TextView) headView.findViewById(R.id.tv_location);
        ll_location = (LinearLayout) headView.findViewById(R.id.ll_location);
        ll_location.setOnClickListener(this);


        headerWrapper=new HeaderAndFooterWrapper(areaAdapter);
        headerWrapper.addHeaderView(headView);


        rvArea.setLayoutManager(new LinearLayoutManager(this));
        // Because rvArea gets the wrapper, the header occupies position 0 and items start at 1.
        rvArea.setAdapter(headerWrapper);
        areaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // the header view shifts item positions by one
                String getAreaId = list.get(position - 1).getAreaId();
                Intent intent = new Intent(AreaActivity.this, AreaChooseActivity.class);
                intent.putExtra(AreaChooseActivity.AREA_ID, getAreaId);
                startActivity(intent);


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
        // The progress message is hidden only in the location callback, so it stays until a
        // location string arrives.
        showProgress("定位中");

        getLocation();
        ((AreaPresenter) presenter).getAreaList(areaId);
    }

    private void getLocation() {
        new LocationPresenter().getLocation(this, new MySubscribe<String>() {
            @Override
            public void onNext(String getCity) {
                hideProgress();
                // The tag keeps the raw location string while the text later gets the resolved
                // name. The header click reads the tag, and onSaveUserInfo reads the text.
                tvLocation.setTag(getCity);
                LogUtils.i(getCity.toString());
                ((AreaPresenter) presenter).getAreaIdForString(getCity);
            }
        });
    }

    protected AreaPresenter createAreaPresenter() {
        return new AreaPresenter();
    }

    @Override
    public void onGetArea(List<AreaBean> data) {
        // A null or empty result leaves the current list unchanged.
        if (data != null && data.size() > 0) {
            list.clear();
            list.addAll(data);
            headerWrapper.notifyDataSetChanged();
            LogUtils.i("执行"+data.toString());

        }
    }

    @Override
    public void onGetAreaNameResult(String areanName) {
        tvLocation.setText(areanName);

    }

    @Override
    public void onSaveUserInfo() {
        // The resolved name shown in the header is what gets saved as "AreaName", before the
        // screen moves on.
        Config.setString("AreaName",tvLocation.getText().toString());
        startActivity(new Intent(this,MoreActivity.class));
        finish();
    }

    @Override
    public void onSaveUserInfoError() {
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ll_location:
                personalInfoBean = (PersonalInfoBean) SharedPreferencesUtil.getInstance()
                        .getFromJson("PersonalInfoBean", PersonalInfoBean.class);
                // Nothing is saved when no personal info is stored or the location has not arrived
                // yet, that is, while the tag is still null.
                if(personalInfoBean!=null&&tvLocation.getTag()!=null){
                    // The raw location string becomes the address sent in the save request.
                    personalInfoBean.getData().setAddress(tvLocation.getTag().toString());
                    ((AreaPresenter) presenter).saveUserInfo(personalInfoBean);
                }
                break;
        }
    }
}
