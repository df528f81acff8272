/*
 * One level of the area drill-down: it lists the children of the area id passed in AREA_ID, and on
 * a tap it replaces itself with a new instance for the tapped child. An area with no children is
 * the final choice. Once both the empty child list and the area's name have arrived, in either
 * order, the activity posts an event_choose_address UIEvent with the id and name, opens a web page
 * and finishes. leafReached and nameReceived record which of the two presenter callbacks has come
 * in.
 */
package dorletec.com.mapmodule.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.mapmodule.R;
import dorletec.com.mapmodule.address.adapter.AreaAdapter;

import com.zenvatra.corelib.bean.AreaBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.area.GetAreaListContract;
import com.zenvatra.coreuimodule.base.utils.area.GetAreaListPresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaChooseActivity extends CommonBaseActivity implements GetAreaListContract.IGetAreaListView {

    private RecyclerView rvAreaChoose;
    private String areaId = "";
    public static final String AREA_ID = "area_id";
    private GetAreaListPresenter getAreaListPresenter;
    private AreaAdapter areaAdapter;
    private List<AreaBean> list;
    public static final String ADDRESS = "address";
    private String address = "";
    /**
     * Set when onGetArea sees no children; together with nameReceived it decides when the choice
     * is posted.
     */
    private boolean leafReached = false;
    private boolean nameReceived = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_choose;
    }

    @Override
    protected void initView() {
        rvAreaChoose = findViewById(R.id.rv_area_choose);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String itemTitle) {
                        if (TextUtils.equals(itemTitle, "确定")) {
                            finish();
                        }
                    }
                });
            }
        });
        list = new ArrayList<>();
        areaAdapter = new AreaAdapter(this, R.layout.item_area, list);
        rvAreaChoose.setLayoutManager(new LinearLayoutManager(this));
        rvAreaChoose.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(AreaChooseActivity.this, AreaChooseActivity.class);
                intent.putExtra(AREA_ID, list.get(position).getAreaId());
                startActivity(intent);
                // Finishing here keeps only one level on the back stack, so going back leaves the
                // picker instead of stepping up a level.
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        getAreaListPresenter = new GetAreaListPresenter();
        // Attached before the requests so their callbacks reach this view. areaId is null if the
        // intent has no AREA_ID.
        getAreaListPresenter.attachView(this);
        super.initData();
        areaId = getIntent().getStringExtra(AREA_ID);
        getAreaListPresenter.getAreaList(areaId);
        // Both requests are issued together. The name is stored, and the choice is posted once a
        // leaf is reached and the name has arrived.
        getAreaListPresenter.getAreaNameById(areaId);
    }

    @Override
    public void onGetArea(List<AreaBean> areaBeanList) {
        if (areaBeanList != null && areaBeanList.size() > 0) {
            list.clear();
            list.addAll(areaBeanList);
            areaAdapter.notifyDataSetChanged();
        } else {
            // Example order: if the empty list comes first, this flag is set and the method
            // returns. The later name result then replays onGetArea(null), which lands here again
            // and now posts. In the reverse order nameReceived is already true, so the post
            // happens directly.
            leafReached = true;
            if (!nameReceived) {
                return;
            }
            // no sub-areas left: the current area is the final choice
            new UIEvent("event_choose_address").putExtra("Code", areaId).putExtra("Address", address).post();
            String url = "https://register.example/sso-app/register/to-register";
            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(url);
            finish();
        }
    }

    @Override
    public void onGetAreaNameResult(String address) {
        LogUtils.i("AreaChooseActivity", address);
        this.address = address;
        nameReceived = true;
        // isFinishing stops the leaf branch from being replayed once the activity is already
        // closing.
        if (leafReached && !isFinishing()) {
            onGetArea(null);
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }
}
