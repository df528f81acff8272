/*
 * Shows an expandable list of operations management entries and opens the app page of a tapped
 * leaf entry. The view model's LiveData delivers a flat list that is kept whole in allDataList,
 * while dataList, which the adapter draws, starts with only the entries of type 0. Tapping a
 * type-0 row inserts the rows whose parent id equals its id just below it, or removes them again,
 * recursing so that deeper expanded levels close as well. onResume reloads the data when a shared
 * refresh flag is set. A separate path fetches right-key buttons, turns the top-level ones into
 * menu rows and shows them in a dialog, dismissing the previously shown dialog after a short
 * delay.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.MineFloorAdapter;
import dorletec.com.personalinfomodule.mine.viewmodel.MineFloorViewModel;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MineFloorYyglBean;
import com.zenvatra.corelib.bean.MineFloorYyglSecondBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人中心 运营管理列表
 */
@Route(path = "/PersonalInfoModule/MineFloorActivity")
public class MineFloorActivity extends CommonBaseActivity {
    private RecyclerView recyclerView;
    private MineFloorViewModel listViewModel;
    private MineFloorAdapter floorAdapter;
    /**
     * Rows currently drawn by the adapter. The same list instance is handed to the adapter, so
     * every change here must be followed by notifyDataSetChanged.
     */
    private ArrayList<MineFloorYyglBean> dataList = new ArrayList<>();
    /**
     * Full flat list from the last load. Child rows are looked up here when a parent expands.
     */
    private ArrayList<MineFloorYyglBean> allDataList = new ArrayList<>();
    /**
     * Menu rows built from the top-level entries of allRightBeans.
     */
    private ArrayList<TopRightContentBean> showRightBeans = new ArrayList<>();
    private ArrayList<RightHandButtonBean> allRightBeans = new ArrayList<>();
    /**
     * Right-key dialogs still on screen. Each new dialog is appended, and the oldest is dismissed
     * 200 ms after a newer one is shown.
     */
    private ArrayList<TopRightListDialogFragment> rightDialogList = new ArrayList<>();
    /**
     * Created during field initialisation on the main thread, so delayed dismissals run there.
     * Pending callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();
    private ReplaceViewHelper replaceViewHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        // The adapter shares dataList rather than a copy.
        floorAdapter = new MineFloorAdapter(this, dataList);
        recyclerView.setAdapter(floorAdapter);
        floorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes dataList, because that is exactly what the adapter
                // displays.
                MineFloorYyglBean item = dataList.get(position);
                // Type 0 marks an expandable group. Any other type is a leaf that opens an app
                // page.
                if (item.getMineDataType() == 0) {
                    changeDataList(item);
                } else {
                    MineFloorYyglSecondBean secondBean = item.getMineFloorYyglSecondBean();
                    if (secondBean != null) {
                        // The update flag is true only when getUpdate() equals "1". A null value
                        // or any other string gives false.
                        ARouterUtils.getPersonalARouterUtils().goMineFloorAppActivity(secondBean.getAppName(), secondBean.getAppId(), secondBean.getVersion(), TextUtils.equals(secondBean.getUpdate(), "1"), secondBean.getUrl());
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Must exist before the first LiveData emission, because the observer uses it to swap in
        // the empty view.
        replaceViewHelper = new ReplaceViewHelper(this);
    }

    @Override
    protected void initData() {
        super.initData();

        int manage_development = R.drawable.manage_development;
        int manage_tool = R.drawable.manage_tool;
        int manage_interface = R.drawable.manage_interface;
        int manage_exhibition = R.drawable.manage_exhibition;
        int manage_application = R.drawable.manage_application;
        int manage_three_treasures = R.drawable.manage_three_treasures;
        int manage_major = R.drawable.manage_major;
        int manage_social_contact = R.drawable.manage_social_contact;
        int manage_right_click = R.drawable.manage_right_click;
        int manage_industry = R.drawable.manage_industry;
        int manage_cycle = R.drawable.manage_cycle;
        int manage_third_party = R.drawable.manage_third_party;
        int manage_520 = R.drawable.manage_520;
        int manage_three_treasures_khd = R.drawable.manage_three_treasures_khd;
        int manage_gyy = R.drawable.manage_gyy;
        int manage_mailbox = R.drawable.manage_mailbox;
        int manage_syy = R.drawable.manage_syy;
        int manage_abduction = R.drawable.manage_abduction;
        int manage_equipment_khd = R.drawable.manage_equipment_khd;
        int manage_business = R.drawable.manage_business;
        int manage_put_on_the_shelf = R.drawable.manage_put_on_the_shelf;
        int manage_robot = R.drawable.manage_robot;
        int manage_marketing = R.drawable.manage_marketing;
        int manage_encapsulation = R.drawable.manage_encapsulation;
        int manage_overall_situation = R.drawable.manage_overall_situation;
        int personal_icond_right_hand_default = R.drawable.personal_icond_right_hand_default;

        List<String> list = Arrays.asList("代码开发平台", "工具平台", "接口平台",
                "展示平台", "应用平台", "三宝产品",
                "专业管理产品", "商圈社交产品", "APP客户端产品", "右键产品", "工业管理产品", "全生命周期产品",
                "第三方平台产品", "520浏览器产品", "三宝客户端产品", "公有云客户端产品", "邮箱客户端产品", "私有云客户端产品", "外展交付物展示客户端产品", "设备客户端产品",
                "业务交付物展示客户端产品", "上架产品", "机器人平台产品", "营销产品", "封装产品", "全局配置产品");
        // Calling create() on the factory builds a new instance directly, instead of fetching one
        // from the activity's view model store.
        listViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(MineFloorViewModel.class);
        // The load is requested before observing. LiveData hands its latest value to a new
        // observer, so a result that arrives early is still delivered.
        listViewModel.getNewFloorData("");
        listViewModel.mineFloorLiveData.observe(this, new Observer<ArrayList<MineFloorYyglBean>>() {
            @Override
            public void onChanged(ArrayList<MineFloorYyglBean> mineFloorYyglBeans) {
                // Each emission rebuilds dataList from type-0 entries only, so any rows that were
                // expanded before the reload are no longer shown.
                allDataList.clear();
                allDataList.addAll(mineFloorYyglBeans);
                dataList.clear();
                for (MineFloorYyglBean b : allDataList) {
                    if (b.getMineDataType() == 0) {
                        dataList.add(b);
                    }
                }
                floorAdapter.notifyDataSetChanged();

                // The empty layout replaces the list whenever no type-0 entry exists, even if
                // allDataList holds entries of other types.
                if (dataList.size() > 0) {
                    replaceViewHelper.removeView();
                } else {
                    replaceViewHelper.toReplaceView(recyclerView, R.layout.layout_empty_view);
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so one set of the flag triggers one reload.
        if (CoreLib.productListNeedRefresh) {
            CoreLib.productListNeedRefresh = false;
            listViewModel.getNewFloorData("");
        }
    }

    /**
     * Toggles a group row. Example: a parent at index 2 with three children in allDataList puts
     * them at indices 3–5, and every later row shifts down by three.
     */
    private void changeDataList(MineFloorYyglBean bean) {
        if (bean.isExpanded()) {//已经展开了,收起列表
            removeChildList(bean);
        } else {//没有打开，添加列表
            bean.setExpanded(true);//展开

            ArrayList<MineFloorYyglBean> addList = new ArrayList<>();
            for (MineFloorYyglBean child : allDataList) {
                // TextUtils.equals treats two nulls as equal, so a parent with a null id matches
                // children whose parent id is also null.
                if (TextUtils.equals(child.getInfinitudeParentId(), bean.getInfinitudeBeanId())) {//找到子类了
                    addList.add(child);
                }
            }
            // indexOf compares with equals, so the first equal row is used as the insertion
            // anchor.
            int index = dataList.indexOf(bean);
            // Children keep their order from allDataList and are inserted whatever their type.
            dataList.addAll(index + 1, addList);
        }
        floorAdapter.notifyDataSetChanged();

    }


    /**
     * Collapses a row by removing its direct children from dataList, then recursing on each
     * removed child. Grandchildren that were expanded are therefore removed too, and their
     * expanded flags are reset.
     */
    private void removeChildList(MineFloorYyglBean parentBean) {
        parentBean.setExpanded(false);//关闭
        //查找子级
        ArrayList<MineFloorYyglBean> childList = new ArrayList<>();
        //查找子类,  必须是逆顺序遍历
        for (int m = dataList.size() - 1; m > -1; m--) {//逆顺序遍历
            MineFloorYyglBean child = dataList.get(m);
            // The explicit null check means rows with a null parent id are never removed here,
            // unlike the lookup used when expanding.
            if (child.getInfinitudeParentId() != null && TextUtils.equals(child.getInfinitudeParentId(), parentBean.getInfinitudeBeanId())) {//判断父级
                childList.add(child);
                dataList.remove(m);
            }
        }

        //收起子级的子级
        for (MineFloorYyglBean childBean : childList) {
            removeChildList(childBean);
        }
    }


    /**
     * 查找右键列表
     */
    private void showItemRightKey() {
        // Fetches the right-key buttons for this floor's flow and, on success, shows them in a
        // dialog.
        RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.mineFragmentFloor5FlowId, CoreConstant.RightKeyTypes.mine, "1", new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> callBack) {
                // A failed call is ignored, with no dialog and no message.
                if (!callBack.isSuccess()) {
                    return;
                }
                List<RightHandButtonBean> rightHandButtonBeans = callBack.getData();
                // An empty result leaves the previous button lists untouched and shows nothing.
                if (rightHandButtonBeans.size() > 0) {
                    allRightBeans.clear();
                    allRightBeans.addAll(rightHandButtonBeans);
                    showRightBeans.clear();
                    addListData(allRightBeans, showRightBeans);
                    showRightPopupWindow();
                }
            }
        });
    }

    /**
     * Shows the new dialog first. If an older one is still listed, it is dismissed 200 ms later,
     * so the screen is never left without a dialog in between.
     */
    private void showRightPopupWindow() {
        TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(showRightBeans, "");
        topRightListDialogFragment.initNewTopData(allRightBeans, showRightBeans, CoreConstant.RightKeyTypes.mine, CoreConstant.RightKeyTypes.mineFLowId, this);
        topRightListDialogFragment.addFrameFlag = false;
        topRightListDialogFragment.show(getSupportFragmentManager(), "");
        if (rightDialogList.size() > 0) {
            try {
                TopRightListCreator.commonRightListDialogDisiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Index 0 is read when the runnable runs. The new dialog has already been
                        // appended at the end by then, so the oldest entry is the one removed.
                        rightDialogList.get(0).dismiss();
                        rightDialogList.remove(0);
                    }
                }, 200);
            } catch (Exception e) {
                //no to do
            }

        }
        // Added after the check so that the dialog just shown is never the one scheduled for
        // dismissal.
        rightDialogList.add(topRightListDialogFragment);
    }

    /**
     * 添加数据
     */
    private void addListData(List<RightHandButtonBean> beans, ArrayList<TopRightContentBean> showRightBeans1) {
        // Only buttons with a null or empty parent id become menu rows.
        for (RightHandButtonBean rightHandButtonBean : beans) {
            if (TextUtils.isEmpty(rightHandButtonBean.getButtonParentId())) {
                TopRightContentBean topRightContentBean = new TopRightContentBean();
                topRightContentBean.setName(rightHandButtonBean.getButtonName());
                topRightContentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
                topRightContentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
                topRightContentBean.setDescribe(rightHandButtonBean.getDescribes());
                topRightContentBean.setButtonId(rightHandButtonBean.getButtonId());
                // Only a subordinate value of 1 marks a row as having children; any other value
                // leaves the bean's default.
                if (rightHandButtonBean.getSubordinate() == 1) {
                    topRightContentBean.setHasChild(true);
                }
                showRightBeans1.add(topRightContentBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending dismissal runnables so they cannot touch the fragment manager after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);

        if (replaceViewHelper != null) {
            replaceViewHelper.release();
        }
    }
}
