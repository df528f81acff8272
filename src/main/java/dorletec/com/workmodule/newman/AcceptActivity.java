/*
 * Shows an acceptance screen for one work item. It reads ids and URLs from the launching intent,
 * asks the presenter for the check content, and separately fetches up to three work messages
 * through a routed service, then fills text fields and two lists. Acceptance is sent through
 * presenter.getAccept from three places: the title text, the top-menu finish hook and the "确定"
 * entry of the electronic-fence dialog. All three pass the same arguments, including createTime,
 * which is only set once onCheckToolsSuccess has run. initData reads dataJson and the views found
 * in initView, so it depends on initView having run first.
 */
package dorletec.com.workmodule.newman;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.JiaofuwuLabelsAdapter;
import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;
import dorletec.com.workmodule.newman.bean.WorkMessageBean;
import dorletec.com.workmodule.newman.contract.ITransactionAndAcceptContract;
import dorletec.com.workmodule.newman.presenter.TransactionAndAcceptPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.CheckContentBean;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.bean.work.WorkMessageDataJsonBean;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IWorkFlowingRecordService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageAdapter;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/AcceptActivity")
public class AcceptActivity extends MyBaseRxActivity<TransactionAndAcceptPresenter> implements ITransactionAndAcceptContract.IView,
        View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, WorkMessageAdapter.OnApplyClickListener, JiaofuwuLabelsAdapter.OnItemSingleClick {
    /**
     * Intent extra keys. startPage writes every one of them and initData reads them back, so a
     * renamed key must match on both sides.
     */
    public static final String KEY_WORK_ID = "key_work_id";
    public static final String KEY_SCENEID_ID = "key_scene_id";
    public static final String KEY_FLOWID = "key_flowid";
    public static final String KEY_ACCEPTANCEURL = "key_acceptanceUrl";
    public static final String KEY_PREVIEWURL = "key_previewUrl";
    public static final String KEY_ISFLOW = "key_isflow";
    public static final String KEY_BLOCKID = "key_blockId";
    private String workId;
    private String sceneId;
    private String acceptanceUrl;
    private String previewUrl;
    /**
     * Formatted create time from onCheckToolsSuccess. It stays null until that callback arrives
     * and is passed unchanged as the createTime argument of every getAccept call.
     */
    private String createTime;
    private String flowId;
    /**
     * "isFlow" shows the flow-related rows and makes getAccept's last argument 0. "UnisFlow" hides
     * those rows. Any other value, including null, leaves the layout visibility as inflated and
     * sends 1.
     */
    private String isFlow;
    private String blockId;
    private TextView tv_huifu;
    private WorkMessageAdapter workMessageAdapter;
    /**
     * Backing list of workMessageAdapter, handed to it in initView. It is refilled in place by the
     * service callback, and apply() indexes into it by adapter position.
     */
    private ArrayList<FlowingRecordBean.ListBean> flowingRecordBeans;
    private TextView tv_CaaS_name,
            tv_project_name,
            tv_flow_name,
            add_progress_name,
            add_details_jiaofuwu_name,
            progress_name_number,
            details_jiaofuwu_name_number,
            jiaofuwu_details_page_number,
            add_jiaofuwu_details_page,
            tv_finish_name;
    private RelativeLayout rl_reception_person, rl_huifu;
    private LinearLayout ll_isflow;
    /**
     * Full label list from the presenter, kept aside, while jiaofuwuLabelBeanList below is what
     * the label adapter actually shows.
     */
    private List<JiaofuwuLabelsBean> jiaofuwuLabelsList;
    private ArrayList<JiaofuwuLabelsBean> jiaofuwuLabelBeanList;
    private JiaofuwuLabelsAdapter jiaofuwuLabelsAdapter;
    /**
     * Set together in isOnElectronicFence and read later by the fence dialog's click listener.
     * acceptElectronic doubles as the dialog entry title to match against.
     */
    private String electronicUrl;
    private String acceptElectronic;
    private String dataJson;


    /**
     * Puts each argument under its KEY_ constant. A null argument arrives in initData as a null
     * string, which for isFlow means neither visibility branch runs.
     */
    public static void startPage(Activity activity, String workId, String sceneId, String flowId, String acceptanceUrl, String previewUrl, String isFlow, String blockId) {
        Intent intent = new Intent(activity, AcceptActivity.class);
        intent.putExtra(KEY_WORK_ID, workId);
        intent.putExtra(KEY_SCENEID_ID, sceneId);
        intent.putExtra(KEY_FLOWID, flowId);
        intent.putExtra(KEY_ACCEPTANCEURL, acceptanceUrl);
        intent.putExtra(KEY_PREVIEWURL, previewUrl);
        intent.putExtra(KEY_ISFLOW, isFlow);
        intent.putExtra(KEY_BLOCKID, blockId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_accept_message;
    }

    @Override
    protected void initView() {
        // Any exception from the title's left-icon setup is ignored, so the remaining view lookups
        // and listeners are still wired.
        try {
            CommonTitle mCommonTitle = findViewById(R.id.commonTitle);
            mCommonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {}
        tv_huifu = findViewById(R.id.tv_huifu);
        tv_CaaS_name = findViewById(R.id.tv_CaaS_name);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_flow_name = findViewById(R.id.tv_flow_name);
        add_progress_name = findViewById(R.id.add_progress_name);
        add_details_jiaofuwu_name = findViewById(R.id.add_details_jiaofuwu_name);
        progress_name_number = findViewById(R.id.progress_name_number);
        details_jiaofuwu_name_number = findViewById(R.id.details_jiaofuwu_name_number);
        jiaofuwu_details_page_number = findViewById(R.id.jiaofuwu_details_page_number);
        add_jiaofuwu_details_page = findViewById(R.id.add_jiaofuwu_details_page);
        rl_reception_person = findViewById(R.id.rl_reception_person);
        rl_huifu = findViewById(R.id.rl_huifu);
        ll_isflow = findViewById(R.id.ll_isflow);
        tv_finish_name = findViewById(R.id.tv_finish_name);
        TextView progress_describe = findViewById(R.id.progress_describe);
        TextView tv_title_right = findViewById(R.id.tv_title_right);
        // The right title text is forced visible and routed to onClick, where tapping it submits
        // the acceptance.
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(R.string.finish);
        tv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        RecyclerView rlv_work = findViewById(R.id.rlv_work);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        rlv_work.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rlv_work.setLayoutManager(linearLayoutManager);
        recyclerView.setLayoutManager(linearLayoutManager1);
        flowingRecordBeans = new ArrayList<>();
        jiaofuwuLabelBeanList = new ArrayList<>();
        // Filter for work messages: isaccept is the single-element list [1] and state is [0]. It
        // is serialised once into dataJson, which is reused by the adapter, the service request in
        // initData and the "more" link in onClick.
        WorkMessageDataJsonBean workMessageDataJsonBean = new WorkMessageDataJsonBean();
        workMessageDataJsonBean.setIsaccept(Collections.singletonList(1));
        workMessageDataJsonBean.setState(Collections.singletonList(0));
        dataJson = GsonUtils.parseClassToJson(workMessageDataJsonBean);
        // The adapter is given flowingRecordBeans itself, so later clear/addAll on that list plus
        // notifyDataSetChanged is how new messages appear.
        workMessageAdapter = new WorkMessageAdapter(this, flowingRecordBeans, dataJson);
        jiaofuwuLabelsAdapter = new JiaofuwuLabelsAdapter(this, jiaofuwuLabelBeanList);

        rlv_work.setAdapter(workMessageAdapter);
        recyclerView.setAdapter(jiaofuwuLabelsAdapter);

        findViewById(R.id.tv_more).setOnClickListener(this);
        workMessageAdapter.setOnItemClickListener(this);
        workMessageAdapter.setOnApplyClickListener(this);
        jiaofuwuLabelsAdapter.setOnItemSingleClick(this);
        rl_huifu.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        super.initData();
        // Every extra is re-read here. A missing extra yields null, and the ids may later be
        // overwritten by the presenter's response in onCheckToolsSuccess.
        workId = getIntent().getStringExtra(KEY_WORK_ID);
        sceneId = getIntent().getStringExtra(KEY_SCENEID_ID);
        acceptanceUrl = getIntent().getStringExtra(KEY_ACCEPTANCEURL);
        previewUrl = getIntent().getStringExtra(KEY_PREVIEWURL);
        flowId = getIntent().getStringExtra(KEY_FLOWID);
        isFlow = getIntent().getStringExtra(KEY_ISFLOW);
        blockId = getIntent().getStringExtra(KEY_BLOCKID);
        // Only the exact strings "UnisFlow" and "isFlow" change visibility. Receiver, reply and
        // flow rows, plus their two divider views, are shown or hidden together.
        if ((TextUtils.equals(isFlow, "UnisFlow"))) {
            rl_reception_person.setVisibility(View.GONE);
            rl_huifu.setVisibility(View.GONE);
            ll_isflow.setVisibility(View.GONE);
            findViewById(R.id.view_person).setVisibility(View.GONE);
            findViewById(R.id.view2).setVisibility(View.GONE);
        } else if (TextUtils.equals(isFlow, "isFlow")) {
            rl_reception_person.setVisibility(View.VISIBLE);
            rl_huifu.setVisibility(View.VISIBLE);
            ll_isflow.setVisibility(View.VISIBLE);
            findViewById(R.id.view_person).setVisibility(View.VISIBLE);
            findViewById(R.id.view2).setVisibility(View.VISIBLE);
        }
        // The finish time shown is the moment initData runs, formatted as year-month-day
        // hour:minute. It is display only and is never sent to getAccept.
        Date finishDate = new Date();
        SimpleDateFormat finishDf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String finishTime = finishDf.format(finishDate);
        tv_finish_name.setText(finishTime);
        // 获取提交界面的数据
        mPresenter.onCheckToolsList(workId, sceneId, acceptanceUrl, previewUrl);
        // 获取工作消息的数据
        IWorkFlowingRecordService service = (IWorkFlowingRecordService) RouteServiceManager.provide("/WorkModule/WorkFlowingRecordService");
        // When no provider is registered under that route, provide yields null and the message
        // list simply stays empty.
        if (null != service) {
            service.getFlowingRecordList("", dataJson, new IWorkFlowingRecordService.IWorkFlowingRecordCallBack() {
                @Override
                public void flowingRecordSuccess(FlowingRecordBean recordBean) {
                    if (null != recordBean) {
                        List<FlowingRecordBean.ListBean> data = recordBean.getList();
                        // Keeps at most the first three records. For example, 5 records copy
                        // indices 0 to 2 via subList(0, 3), while 2 records are copied whole. A
                        // null or empty list leaves the previous entries in place, but the adapter
                        // is refreshed either way.
                        if (null != data && data.size() > 0) {
                            flowingRecordBeans.clear();
                            if (data.size() <= 3) {
                                flowingRecordBeans.addAll(data);
                            } else {
                                flowingRecordBeans.addAll(data.subList(0, 3));
                            }
                        }
                        workMessageAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        // The top-menu finish action submits exactly the same acceptance as tapping the title
        // text.
        super.onClickTopMenuFinish();
        // "1" and the empty strings are fixed values. flowId comes from the intent, and the last
        // argument is 0 only when isFlow equals "isFlow", otherwise 1.
        mPresenter.getAccept(workId, sceneId, acceptanceUrl, previewUrl, CoreLib.getCurrentUserId(), "1", createTime, "", "", "", "", "", "", flowId, "", TextUtils.equals(isFlow, "isFlow") ? 0 : 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id: title text submits, "more" opens the work message list with the
        // same dataJson filter, the reply row opens a pass/fail chooser, and the right icon asks
        // the presenter whether an electronic fence applies.
        if (id == R.id.tv_title_right) {
            //点击完成
            mPresenter.getAccept(workId, sceneId, acceptanceUrl, previewUrl, CoreLib.getCurrentUserId(), "1", createTime, "", "", "", "", "", "", flowId, "", TextUtils.equals(isFlow, "isFlow") ? 0 : 1);
        } else if (id == R.id.tv_more) {
            //工作消息更多
            ARouterUtils.getWorkARouter().goWorkListActivity("", "工作消息", "", dataJson);
        } else if (id == R.id.rl_huifu) {
            //回复(选择通过和不通过)
            CommonDialogUtils.showBottomChooseDialog("通过", "不通过", this, new View.OnClickListener() {
                // 按钮一是通过
                @Override
                public void onClick(View v) {
                    // The chosen reply is only written into tv_huifu. None of the getAccept calls
                    // in this class read that text.
                    tv_huifu.setText("通过");
                }
            }, new View.OnClickListener() {
                //按钮二是不通过
                @Override
                public void onClick(View v) {
                    tv_huifu.setText("不通过");
                }
            });
        } else if (id == R.id.tv_more) {
            //工作消息更多
            ARouterUtils.getWorkARouter().goWorkListActivity("", "工作消息", "", dataJson);
        } else if (id != R.id.ll_open && id == R.id.iv_title_right) {
            //电子围栏
            mPresenter.isElectronicFence(workId);
        }
    }

    @Override
    public void onCheckToolsSuccess(CheckContentBean checkContentBean) {
        // checkContentBean is dereferenced immediately, so the presenter must not deliver null. A
        // null listName leaves the three name labels as they were.
        CheckContentBean.ListNameBean listNameBean = checkContentBean.getListName();
        if (null != listNameBean) {
            String caasPfName = listNameBean.getCaasPfName();
            String professionName = listNameBean.getProfessionName();
            String flowName = listNameBean.getFlowName();
            tv_CaaS_name.setText(caasPfName);
            tv_project_name.setText(professionName);
            tv_flow_name.setText(flowName);
        }
        // This is the only place createTime is assigned, so a submit before this callback sends
        // null.
        createTime = FormatUtils.convertTimeToString(checkContentBean.getCreateTime());

        CheckContentBean.ParamBean paramBean = checkContentBean.getParam();
        if (null != paramBean) {
            // Server-side parameters replace the ids and URLs taken from the intent, so any later
            // getAccept uses these values.
            workId = paramBean.getWorkId();
            sceneId = paramBean.getSceneId();
            acceptanceUrl = paramBean.getAcceptanceUrl();
            previewUrl = paramBean.getPreviewUrl();
        }
        if (null != checkContentBean.getDeliveryDetailNameAndPage()) {
            List<String> deliverable = checkContentBean.getDeliveryDetailNameAndPage().getDeliverable();//交付成果名
            List<String> detailsdelivery = checkContentBean.getDeliveryDetailNameAndPage().getDetailsdelivery();//交付服务名
            StringBuilder stringBuilderDeliverable = new StringBuilder();
            StringBuilder stringBuilderDeliverableDetail = new StringBuilder();

            // Names are trimmed and joined with newlines and no trailing newline. For example, ["A
            // ", " B"] becomes "A\nB" with count "(2)". A null or empty list shows "(0)" and empty
            // text.
            if (null != deliverable && deliverable.size() > 0) {
                progress_name_number.setText("(" + deliverable.size() + ")");
                for (int i = 0; i < deliverable.size(); i++) {
                    if (i == deliverable.size() - 1) {
                        stringBuilderDeliverable.append(deliverable.get(i).trim());
                    } else {
                        stringBuilderDeliverable.append(deliverable.get(i).trim()).append("\n");
                    }
                    LogUtils.i("zyd", "deliverDetail:" + stringBuilderDeliverableDetail.toString());
                }
            } else {
                progress_name_number.setText("(0)");
            }
            add_progress_name.setText(stringBuilderDeliverable.toString());

            // The count is set inside the loop, so an empty but non-null list leaves the previous
            // count untouched while the text becomes empty.
            if (null != detailsdelivery) {
                for (int i = 0; i < detailsdelivery.size(); i++) {
                    details_jiaofuwu_name_number.setText("(" + detailsdelivery.size() + ")");
                    if (i == detailsdelivery.size() - 1) {
                        stringBuilderDeliverableDetail.append(detailsdelivery.get(i).trim());
                    } else {
                        stringBuilderDeliverableDetail.append(detailsdelivery.get(i).trim()).append("\n");
                    }
                    LogUtils.i("zyd", "detailsdelivery:" + stringBuilderDeliverableDetail.toString());
                }
            } else {
                // The page field is read before it is updated further down in this call, so it
                // reflects whatever an earlier callback left there.
                if (TextUtils.isEmpty(add_jiaofuwu_details_page.getText().toString())) {
                    details_jiaofuwu_name_number.setText("(0)");
                }
            }
            add_details_jiaofuwu_name.setText(stringBuilderDeliverableDetail.toString());
        }
        String deliverablesDetailsPage = checkContentBean.getDeliverablesDetailsPage();//交付服务页码
        // A non-empty page string is shown as is. Only an empty or null one writes "(0)" into the
        // page count.
        if (!TextUtils.isEmpty(deliverablesDetailsPage)) {
            add_jiaofuwu_details_page.setText(deliverablesDetailsPage);
        } else {
            jiaofuwu_details_page_number.setText("(0)");
        }
    }

    @Override
    public void onGetAcceptSuccess() {
        // Both success callbacks show the same toast and close the screen, so nothing here runs
        // after a completed acceptance.
        UiUtil.showToast("验收完成");
        finish();
    }

    @Override
    public void OnGetOneKeyComplete() {
        UiUtil.showToast("验收完成");
        finish();
    }

    /***
     * 交付服务将主体
     */
    @Override
    public void getJiaofuwuLabelsList(List<JiaofuwuLabelsBean> labelsList) {
        if (null != labelsList && labelsList.size() > 0) {
            // Only the first label is appended, and addAll adds to what is already there, so each
            // call with a non-empty list adds one more entry. A null or empty list still triggers
            // a refresh.
            jiaofuwuLabelBeanList.addAll(labelsList.subList(0, 1));
            jiaofuwuLabelsList = labelsList;
        }
        jiaofuwuLabelsAdapter.notifyDataSetChanged();
    }

    /***
     * 删除
     */
    @Override
    public void onJiaofuwuLabelDelete() {
        // Deletion only dismisses the progress indicator. Neither label list is changed here.
        hideProgress();
    }

    /**
     * 跳转电子围栏
     */
    @Override
    public void isOnElectronicFence(WorkMessageBean workMessageBean) {
        // A flag of "1" enables the fence entry and builds its URL from the response's sceneId,
        // flowId and nodeId. Any other value sets the title to an empty string and leaves
        // electronicUrl as it was.
        if (TextUtils.equals(workMessageBean.getIsShowElectronicFence(), "1")) {
            acceptElectronic = "围栏验收考核";
            electronicUrl = "https://platform.example/esbserver/api/bsysenclosure/check?sceneId=" + workMessageBean.getSceneId()
                    + "&flowId=" + workMessageBean.getFlowId() + "&nodeId=" + workMessageBean.getNodeId() + "&checkType=new&workType=1";
        } else {
            acceptElectronic = "";
        }
        // The dialog always offers "确定", which submits the acceptance, plus the fence title
        // computed above.
        TopRightListDialogFragment fragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定", acceptElectronic);
        fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int positon, String title) {
                // Items are matched by title text, not position, so "确定" is checked first and the
                // fence entry only matches when its title equals acceptElectronic.
                if (TextUtils.equals(title, "确定")) {
                    mPresenter.getAccept(workId, sceneId, acceptanceUrl, previewUrl, CoreLib.getCurrentUserId(), "1", createTime, "", "", "", "", "", "", flowId, "", TextUtils.equals(isFlow, "isFlow") ? 0 : 1);
                } else if ((TextUtils.equals(title, acceptElectronic))) {
                    LogUtils.i("lmz", "围栏验收考核地址为：" + electronicUrl);
                    // The fence URL goes through getTransferFullUrl before being opened in the web
                    // page.
                    SimpleWebActivity.startActivity(AcceptActivity.this, CoreLib.getTransferFullUrl(electronicUrl));
                }
            }
        });
    }

    @Override
    protected TransactionAndAcceptPresenter createPresenter() {
        return new TransactionAndAcceptPresenter();
    }

    /**
     * 由工作消息跳转到详情界面上
     */
    @Override
    public void apply(int position) {
        // position comes from workMessageAdapter, whose list holds at most three entries. The
        // message content is a JSON string parsed into WorkMessageContentBean.
        FlowingRecordBean.ListBean listBean = flowingRecordBeans.get(position);
        WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(listBean.getContent(), WorkMessageContentBean.class);
        // Only messages whose parsed content has isaccept equal to 1 reopen this screen. The node
        // URL is used as both acceptance and preview URL, flowId is sent empty, isFlow is forced
        // to "isFlow" and blockId is carried over. finish() closes the current instance.
        if (null != workMessageContentBean && workMessageContentBean.getIsaccept() == 1) {
            workId = workMessageContentBean.getWorkId();
            sceneId = workMessageContentBean.getSceneId();
            acceptanceUrl = workMessageContentBean.getNodeurl();
            previewUrl = workMessageContentBean.getNodeurl();
            startPage(this, workId, sceneId, "", acceptanceUrl, previewUrl, "isFlow", blockId);
            finish();
        }
    }

    /**
     * Edit and delete callbacks from the message adapter have no effect on this screen.
     */
    @Override
    public void onRedactClick(int position) {

    }

    @Override
    public void onDeleteClick(int position) {

    }

    /**
     * Plain item clicks and long clicks are ignored. Returning false lets the long click go
     * unconsumed, and navigation from a message happens only through apply().
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

        return false;
    }

    /**
     * These presenter callbacks belong to the shared transaction/acceptance contract. This screen
     * does nothing when they fire.
     */
    @Override
    public void onApplyToolsSuccess(ApplyContentBean applyContentBean) {
    }

    @Override
    public void onGetTracsactionSuccess() {
    }
}
