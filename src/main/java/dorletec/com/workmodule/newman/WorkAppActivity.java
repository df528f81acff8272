/*
 * A grid of work apps for a pfid and type taken from the launching intent. initData asks the
 * presenter for the apps. onAppData copies them into the list backing the first four-column grid,
 * or shows an empty view when there are none, and onAppDataFail shows the error text. Tapping an
 * app in either grid opens ChartItemActivity with that app's id, name and type, the pfid, and the
 * type as key_type.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.adapter.WorkAppAdapter;
import dorletec.com.workmodule.newman.bean.WorkAppData;
import dorletec.com.workmodule.newman.contract.WorkAppContract;
import dorletec.com.workmodule.newman.presenter.WorkAppPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.EmptyShowView;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyGridLayoutManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkAppActivity extends MyBaseRxActivity<WorkAppPresenter> implements WorkAppContract.IView {
    private List<WorkAppData> list;
    private List<WorkAppData> list_1;

    private WorkAppAdapter workAppAdapter;
    private WorkAppAdapter workAppAdapter_1;

    /**
     * Intent extra keys read in initData. Each one is optional.
     */
    public static final String PFID = "pfid";
    public static final String TYPE = "type";
    public static final String NAME = "name";

    private String pfId;
    private String type;
    private String name;


    private RecyclerView rv_app;
    private RecyclerView rv_app_1;
    private View v_1;
    private EmptyShowView emptyShowView;


    private LinearLayout ll_content;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_app;
    }


    @Override
    protected void initData() {
        super.initData();
        // A missing extra leaves its field null, and that null is passed on to the presenter and
        // to ChartItemActivity.
        if (getIntent().hasExtra(PFID)) pfId = getIntent().getStringExtra(PFID);
        if (getIntent().hasExtra(TYPE)) type = getIntent().getStringExtra(TYPE);
        // The centered title is set only when a name was supplied.
        if (getIntent().hasExtra(NAME)) {   name = getIntent().getStringExtra(NAME);  setTitleCenter(name); }

        // The results come back through onAppData or onAppDataFail below.
        mPresenter.getAppData(pfId, type);
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        rv_app = findViewById(R.id.rv_app);
        rv_app_1 = findViewById(R.id.rv_app_1);
        v_1 = findViewById(R.id.v_1);
        emptyShowView = findViewById(R.id.esv_show);
        // Each list is created once and handed to its adapter. onAppData changes list in place
        // with clear and addAll, so the adapter sees new items without being replaced.
        list = new ArrayList<>();
        list_1 = new ArrayList<>();
        rv_app.setLayoutManager(new FullyGridLayoutManager(this, 4));
        rv_app_1.setLayoutManager(new FullyGridLayoutManager(this, 4));

        workAppAdapter = new WorkAppAdapter(WorkAppActivity.this, list);
        workAppAdapter_1 = new WorkAppAdapter(WorkAppActivity.this, list_1);
        rv_app.setAdapter(workAppAdapter);
        rv_app_1.setAdapter(workAppAdapter_1);
        workAppAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the same list the adapter displays, so the app id, name and
                // type belong to the tapped cell.
                Intent intent = new Intent(WorkAppActivity.this, ChartItemActivity.class);
                intent.putExtra("pfid", pfId);
                intent.putExtra("id", list.get(position).getApp_id());
                intent.putExtra("name", list.get(position).getApp_name());
                intent.putExtra("frame_type", list.get(position).getApp_type());
                // These extras are hard-coded: is_chart is always false here, and key_type carries
                // this screen's type.
                intent.putExtra("is_chart", false);
                intent.putExtra("key_type", type);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        workAppAdapter_1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(WorkAppActivity.this, ChartItemActivity.class);
                intent.putExtra("pfid", pfId);
                intent.putExtra("id", list_1.get(position).getApp_id());
                intent.putExtra("name", list_1.get(position).getApp_name());
                intent.putExtra("frame_type", list_1.get(position).getApp_type());
                intent.putExtra("is_chart", false);
                intent.putExtra("key_type", type);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        setSwipeBackEnable(true);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-item dropdown menu; choosing "确定" just closes the screen.
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String item) {
                        if (TextUtils.equals(item, "确定")) {
                           finish();
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onAppData(List<WorkAppData> data) {
        // A null or empty result hides the grid and shows the empty view with an image and text. A
        // non-empty result replaces any earlier items.
        if (data != null && data.size() > 0) {
            rv_app.setVisibility(View.VISIBLE);
            emptyShowView.setVisibility(View.GONE);
            this.list.clear();
            this.list.addAll(data);
            workAppAdapter.notifyDataSetChanged();
        } else {
            rv_app.setVisibility(View.GONE);
            emptyShowView.setVisibility(View.VISIBLE);
            emptyShowView.setImageResource(R.drawable.img_scence_set);
            emptyShowView.setContent(CoreLib.getContext().getString(R.string.no_data_work_app));
        }
    }

    @Override
    public void onAppDataFail(String error) {
        // Only the empty view is changed here. The grid's visibility and any earlier items are
        // left as they were. When the error text is empty, a generic no-data string is shown
        // instead.
        emptyShowView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(error)) {
            emptyShowView.setContent(error);
        } else {
            emptyShowView.setContent(getString(R.string.no_data1));
        }
    }


    @Override
    protected WorkAppPresenter createPresenter() {
        return new WorkAppPresenter();
    }



    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }
}
