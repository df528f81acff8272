/*
 * Shows the child apps of one app entry passed in the intent and opens ChartItemActivity for a
 * tapped child. startActivity packs the entry as a Serializable extra; initData reads it back and
 * sets the title from its name. It then copies the child list into mDatas, which backs the
 * adapter, and shows either the list or the no-data text. The confirm menu and the overflow
 * dialog's "确定" entry only close the screen.
 */
package dorletec.com.workmodule.newman;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.adapter.NewWorkAppSubListAdapter;
import dorletec.com.workmodule.newman.bean.CaasAppListBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewWorkAppSubListActivity extends CommonBaseActivity implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Private, so startActivity is the way callers supply the entry this screen reads.
     */
    private static final String KEY_FROM_APP_BEAN = "key_from_app_bean";
    private RecyclerView recyclerView;
    private TextView tv_no_data;
    private List<CaasAppListBean.AppSubBean.ChildChildAppBean> mDatas;
    private NewWorkAppSubListAdapter adapter;

    /**
     * The entry goes in as a Serializable extra, matching the getSerializableExtra read in
     * initData.
     */
    public static void startActivity(Activity activity, CaasAppListBean.AppSubBean caasAppBean) {
        Intent intent = new Intent(activity, NewWorkAppSubListActivity.class);
        intent.putExtra(KEY_FROM_APP_BEAN, caasAppBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_work_app_sub_list;
    }

    @Override
    protected void initView() {

        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        // Swipe-back is on and pull-to-refresh (swipeRefresh comes from the base class) is off,
        // since all data comes from the intent and there is nothing to reload.
        setSwipeBackEnable(true);

        swipeRefresh.setEnabled(false);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        // The placeholder text is set here; initData decides whether it is shown.
        tv_no_data.setText(R.string.no_data1);

        // initData adds to mDatas and notifies this adapter, so both are created here on the same
        // list.
        mDatas = new ArrayList<>();
        adapter = new NewWorkAppSubListAdapter(NewWorkAppSubListActivity.this, mDatas);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);


        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int leftPosition, String content) {
                                if (TextUtils.equals(content, "确定")) {
                                    finish();
                                }
                            }
                        });
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        CaasAppListBean.AppSubBean caasAppBean = (CaasAppListBean.AppSubBean) getIntent().getSerializableExtra(KEY_FROM_APP_BEAN);

        // Without an entry the title stays unset and neither view's visibility is changed.
        if (caasAppBean == null) {
            return;
        }

        String app_Name = caasAppBean.getApp_Name();
        setTitleCenter(app_Name);

        // With a null child list the title is set, but the list and the placeholder keep their
        // layout visibility.
        if (caasAppBean.getChild_childs() == null) {
            return;
        }

        List<CaasAppListBean.AppSubBean.ChildChildAppBean> childApps = caasAppBean.getChild_childs();
        mDatas.addAll(childApps);
        adapter.notifyDataSetChanged();
        // An empty child list shows the no-data text and hides the list.
        if(mDatas.size()>0){
            visible(recyclerView);
            gone(tv_no_data);
        }else{
            visible(tv_no_data);
            gone(recyclerView);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes mDatas, the list the adapter was built on.
        CaasAppListBean.AppSubBean.ChildChildAppBean childChildAppBean = mDatas.get(position);
        Intent intent = new Intent(this, ChartItemActivity.class);
        // The platform id, child id, child name and frame type are sent, with is_chart fixed to
        // false.
        intent.putExtra("pfid", CoreLib.getPlatformID());
        intent.putExtra("id",   childChildAppBean.getChild_App_Id());
        intent.putExtra("name", childChildAppBean.getChild_App_Name());
        intent.putExtra("is_chart", false);
        intent.putExtra("key_type",childChildAppBean.getChild_Frame_Type());
        startActivity(intent);

    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();

        // Only closes the screen; no result is set for the caller.
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
