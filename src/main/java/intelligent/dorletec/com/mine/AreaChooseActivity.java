/*
 * Handles one level of area drilling. Each instance shows the sub-areas of the id passed in
 * AREA_ID and opens a new instance of itself for a tapped sub-area. initData asks the presenter
 * for both the sub-area list and the area's name, and the two answers may come back in either
 * order. An empty list marks a leaf, and the choice is saved only once both the leaf result and
 * the name have arrived, which leafReached and nameReceived track. A successful save opens
 * MoreActivity and a failed one shows a toast.
 */
package intelligent.dorletec.com.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.adapter.AreaAdapter;
import intelligent.dorletec.com.mine.contract.AreaContract;
import intelligent.dorletec.com.mine.persenter.AreaPresenter;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class AreaChooseActivity extends MyBaseRxActivity implements AreaContract.AreaView {
    /**
     * Intent extra key for the area id, used by AreaActivity and by this class for each deeper
     * level.
     */
    public static final String AREA_ID = "area_id";
    @BindView(R.id.rv_area_choose)
    RecyclerView rvAreaChoose;
    private String areaId = "";
    private AreaAdapter areaAdapter;
    private List<AreaBean> list;
    private String address = "";
    /**
     * Set when onGetArea finds no sub-areas, so that onGetAreaNameResult can finish the save if
     * the name arrives second.
     */
    private boolean leafReached = false;
    /**
     * Set once the name is stored in address; onGetArea waits for it before saving.
     */
    private boolean nameReceived = false;


    @Override
    protected RxPresenter createPresenter() {
        return createAreaPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_choose;
    }

    @Override
    protected void initListeners() {
        list = new ArrayList<>();
        areaAdapter = new AreaAdapter(this, R.layout.item_area, list);
        rvAreaChoose.setLayoutManager(new LinearLayoutManager(this));
        rvAreaChoose.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(AreaChooseActivity.this, AreaChooseActivity.class);
                // There is no header here, so position indexes list directly, unlike in
                // AreaActivity.
                intent.putExtra(AreaChooseActivity.AREA_ID, list.get(position).getAreaId());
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
        // The same id drives both requests below, so the list and the name describe the same area.
        areaId = getIntent().getStringExtra(AREA_ID);
        ((AreaPresenter) presenter).getAreaList(areaId);
        ((AreaPresenter) presenter).getAreaIdForString(areaId);
    }

    protected AreaPresenter createAreaPresenter() {
        return new AreaPresenter();
    }

    @Override
    public void onGetArea(List<AreaBean> data) {
        if (data != null && data.size() > 0) {
            list.clear();
            list.addAll(data);
            areaAdapter.notifyDataSetChanged();

        } else {
            leafReached = true;
            // If the empty list arrives first, this returns early. Later, onGetAreaNameResult sets
            // nameReceived, sees leafReached and calls onGetArea(null), which takes this branch
            // again and saves.
            if (!nameReceived) {
                return;
            }
            // no sub-areas left: save the chosen area as the user's address
            PersonalInfoBean personalInfoBean = (PersonalInfoBean) SharedPreferencesUtil.getInstance()
                    .getFromJson("PersonalInfoBean", PersonalInfoBean.class);
            if (personalInfoBean != null) {
                // The area id, not its name, is stored as the address; the name goes to Config
                // under "AreaName".
                personalInfoBean.getData().setAddress(areaId);

                Config.setString("AreaName", address);
                ((AreaPresenter) presenter).saveUserInfo(personalInfoBean);
            }
        }
    }

    @Override
    public void onGetAreaNameResult(String areaName) {
        this.address = areaName;
        nameReceived = true;
        if (leafReached) {
            // Passing null routes into the empty-list branch, which reuses its save logic now that
            // the name is known.
            onGetArea(null);
        }
    }

    @Override
    public void onSaveUserInfo() {
        startActivity(new Intent(this, MoreActivity.class));
        finish();

    }

    @Override
    public void onSaveUserInfoError() {
        UiUtil.showToast("修改失败");
    }
}
