/*
 * Shows a checkable list of group types and returns the checked entries to the caller. The
 * startPage overloads start it for result with a title and an optional list. initData picks the
 * data source from the title. Three known titles make the presenter fetch a group list by type
 * key, which arrives in onGetGroupList and is mapped to FlowAddBean rows. Any other title falls
 * back to the list passed in the intent. Tapping a row toggles its check flag. The finish menu
 * item, the right title text, or "确定" in the more menu all call setChooseCountResult, which
 * returns the checked rows with RESULT_OK.
 */
package dorletec.com.immodule.group;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.FlowAddAdapter;
import dorletec.com.immodule.bean.FlowAddBean;

import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.group.GroupTypeAndListPresenter;
import com.zenvatra.coreuimodule.base.group.IGroupTypeAndListContract;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * <p>
 * 商圈类型
 * <p>
 * ================================================
 */
public class FlowAddActivity extends CommonBaseActivity implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, IGroupTypeAndListContract.IView {

    /**
     * Intent extra keys for the page title and the optional initial list of rows.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_DATA = "key_data";
    /**
     * Backing list of flowAddAdapter; it is only cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private ArrayList<FlowAddBean> flowAddBeans;
    private FlowAddAdapter flowAddAdapter;

    private GroupTypeAndListPresenter groupTypeAndListPresenter;


    /**
     * Fragment variant: the result is delivered to the fragment's onActivityResult with
     * requestCode.
     */
    public static void startPage(Fragment fragment, String title, ArrayList<FlowAddBean> list, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), FlowAddActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DATA, list);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startPage(Activity activity, String title, ArrayList<FlowAddBean> list, int requestCode) {
        Intent intent = new Intent(activity, FlowAddActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DATA, list);
        activity.startActivityForResult(intent, requestCode);
    }


    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_add;
    }

    @Override
    protected void initView() {
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Title bar menu: home goes to the main activity, back acts like the back key, finish
        // returns the selection.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                setChooseCountResult();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_flowadd);
        flowAddBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        flowAddAdapter = new FlowAddAdapter(this, flowAddBeans);
        recyclerView.setAdapter(flowAddAdapter);
        flowAddAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }

        //获取商圈类型列表
        groupTypeAndListPresenter = new GroupTypeAndListPresenter();
        groupTypeAndListPresenter.attachView(this);
        // The title decides both the header and the data source; e.g. "社会化商圈" requests type "soc",
        // and for these three titles the intent list is ignored.
        if (TextUtils.equals(title, "组织架构商圈")) {
            groupTypeAndListPresenter.getGroupList("org");
        } else if (TextUtils.equals(title, "社会化商圈")) {
            groupTypeAndListPresenter.getGroupList("soc");
        } else if (TextUtils.equals(title, "产品商圈")) {
            groupTypeAndListPresenter.getGroupList("pro");
        } else if (getIntent().hasExtra(KEY_DATA)) {
            // Rows passed by the caller keep whatever check state they arrived with.
            List<FlowAddBean> flowAddList = (List<FlowAddBean>) getIntent().getSerializableExtra(KEY_DATA);
            if (flowAddList != null) {
                flowAddBeans.clear();
                flowAddBeans.addAll(flowAddList);
                flowAddAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onGetGroupList(List<GroupTypeAndGroupBean> groupList) {
        // A null or empty groupList produces an empty list, which clears any rows already shown;
        // each row keeps the classify id and name.
        List<FlowAddBean> flowAddList = new ArrayList<>();
        if (groupList != null && groupList.size() > 0) {
            for (GroupTypeAndGroupBean bean : groupList) {
                flowAddList.add(new FlowAddBean(bean.getClassifyId(), bean.getClassifyName()));
            }
        }
        this.flowAddBeans.clear();
        this.flowAddBeans.addAll(flowAddList);
        this.flowAddAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_title_right) {//右上角的完成
            setChooseCountResult();

        } else if (i == R.id.iv_title_right) {//右上角的更多
            // More menu with a single "确定" entry that returns the selection like the finish
            // button.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String text) {
                            if (TextUtils.equals(text, "确定")) {
                                setChooseCountResult();
                            }
                        }
                    });
        }
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // Flips the tapped row's check flag; e.g. an unchecked row becomes checked, and only that
        // position is rebound.
        flowAddBeans.get(position).setCheak(!flowAddBeans.get(position).isCheak());
        flowAddAdapter.notifyItemChanged(position);
    }

    /**
     * Collects the checked rows in display order; with none checked it shows an error and the page
     * stays open.
     */
    private void setChooseCountResult() {
        Intent intent = new Intent();
        ArrayList<FlowAddBean> list = new ArrayList<>();
        for (FlowAddBean bean : flowAddBeans) {
            if (bean.isCheak()) {
                list.add(bean);
            }
        }
        if (list.size() == 0) {
            showError("至少选择一项");
            return;
        }
        // The caller reads the checked rows under "data" and the page title under "title".
        intent.putExtra("data", list);
        intent.putExtra("title", title);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
