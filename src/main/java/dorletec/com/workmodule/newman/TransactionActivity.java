/*
 * Shows a screen for handling one work item and submitting it. startPage packs the item's ids and
 * names into intent extras; initData reads them, shows or hides the flow-only sections, asks the
 * presenter for the apply content and the label list, and loads up to three work-message records
 * itself. Presenter callbacks fill the views and can overwrite appId, workId, sceneId and
 * previewUrl, so later submissions send the server's values. Submission goes through
 * mPresenter.getTransaction from the title text, the apply button or the top-right menu; success
 * shows a toast and closes the page. Label rows can be expanded, collapsed, edited or deleted; a
 * delete posts a UI event that clears and reloads the list.
 */
package dorletec.com.workmodule.newman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.JiaofuwuLabelsAdapter;
import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;
import dorletec.com.workmodule.http.WorkHttpUtils;
import dorletec.com.workmodule.newman.bean.WorkMessageBean;
import dorletec.com.workmodule.newman.contract.ITransactionAndAcceptContract;
import dorletec.com.workmodule.newman.presenter.TransactionAndAcceptPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CheckContentBean;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.bean.work.WorkMessageDataJsonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageAdapter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 事务办理页面
 */
@Route(path = "/WorkModule/TransactionActivity")
public class TransactionActivity extends MyBaseRxActivity<TransactionAndAcceptPresenter> implements ITransactionAndAcceptContract.IView
        , View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener
        , WorkMessageAdapter.OnApplyClickListener, JiaofuwuLabelsAdapter.OnItemSingleClick {
    /**
     * Full label list from the last non-empty load. The expand/collapse toggle copies either all
     * of it or only its first element into jiaofuwuLabelsBeanList, which is the list on screen.
     */
    private List<JiaofuwuLabelsBean> jiaofuwuLabelsList = new ArrayList<>();
    /**
     * Text of the second entry in the top-right menu; empty when the fence flag is not "1".
     */
    private String applyElectronic;
    /**
     * Page URL opened when the fence entry is picked; built in isOnElectronicFence.
     */
    private String electronicUrl;
    private LinearLayout ll_isflow;
    private TextView details_jiaofuwu_name_number;
    private TextView tv_CaaS_name;
    private TextView tv_project_name;
    private TextView tv_flow_name;
    private TextView add_jiaofuwu_details_page;
    private TextView jiaofuwu_details_page_number;
    private TextView add_progress_name;
    private TextView progress_name_number;
    private TextView add_details_jiaofuwu_name;
    private RelativeLayout rl_reception_person;
    private TextView reception_person;
    private ImageView img_state;
    private RecyclerView rlv_work;
    private RecyclerView rl_lables;
    private TextView tv_open;
    private MyEmojiEditText mJiaofuwuMiaoshu;
    private TextView mTvPerformance;
    private TextView mTvReportTime;
    /**
     * Report time sent with each submission; stays null until onApplyToolsSuccess formats the
     * server's create time.
     */
    private String createTime;
    private String professionId;
    private JiaofuwuLabelsAdapter jiaofuwuLabelsAdapter;
    /**
     * Holds a subList view of the first element of jiaofuwuLabelsList; it is written only by the
     * collapse branch of the toggle.
     */
    private List<JiaofuwuLabelsBean> jiaofuwuLabelsBeans;
    private WorkMessageAdapter mAdapter;
    /**
     * Backing list of mAdapter; onGetFlowingRecordMsgList keeps it to at most three records.
     */
    private ArrayList<FlowingRecordBean.ListBean> listBeans;
    /**
     * Backing list of jiaofuwuLabelsAdapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<JiaofuwuLabelsBean> jiaofuwuLabelsBeanList;
    /**
     * JSON filter built in initView; the same string goes to the record query, the record adapter
     * and the "more" list screen.
     */
    private String dataJson;
    private String appId;
    private String workId;
    private String sceneId;
    private String acceptanceUrl;
    private String previewUrl;
    private String flowId;
    /**
     * "isflow" selects flow mode, which shows the platform/flow block and the receiver row and
     * sends 0 as the last argument of getTransaction; any other value, such as "Unisflow", sends
     * 1.
     */
    private String isFlow;
    private String blockId;
    /**
     * Receiver id from the receiver picker result; it is passed on when the project picker is
     * opened.
     */
    private String userId;
    /**
     * Content id of the row last opened by onRedactClick; onDeleteClick sends it when only one row
     * is left.
     */
    private String id_2;
    private String deliverableId;
    private String appfunId;
    private String nodeName;
    private String appfunName;
    private String sceneGroupId;

    /**
     * REQUEST_CODE and REQUEST_CODE_FLOW are the codes onActivityResult matches, for the receiver
     * picker and the project picker.
     */
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_CODE_FLOW = 2;
    public static final int ADD_REQUESTCODE = 3;
    public static final int ADD_RESULTCODE = 4;
    public static final int REDACT_REQUESTCODE = 5;
    public static final int REDACT_RESULTCODE = 6;
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_WORK_ID = "key_work_id";
    public static final String KEY_SCENEID_ID = "key_scene_id";
    public static final String KEY_ACCEPTANCEURL = "key_acceptanceUrl";
    public static final String KEY_FLOW_ID = "key_flow_id";
    public static final String KEY_PREVIEWURL = "key_previewUrl";
    public static final String KEY_CAAS_NAME = "key_CaaS_name";
    public static final String KEY_FLOW_NAME = "key_flow_name";
    public static final String KEY_BLOCKID = "key_blockId";
    public static final String KEY_USERID = "key_userId";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_DELIVERABLE_ID = "key_deliverable_Id";
    public static final String KEY_IS_FLOW = "key_is_flow";
    public static final String KEY_PROFESSION_NAME = "key_profession_name";

    public static final String KEY_APPFUN_ID = "key_appfunId";
    public static final String KEY_NODENAME = "key_nodeName";
    public static final String KEY_APPFUNNAME = "key_appfunName";
    public static final String KEY_SCENEGROUP_ID = "key_sceneGroupId";

    /**
     * Starts this screen with every argument stored as a string extra; onActivityResult reads a
     * result field as null when the caller passed null for it.
     */
    public static void startPage(Activity activity, String appId, String workId, String sceneId, String flowId
            , String acceptanceUrl, String previewUrl, String caasName, String flowName, String isFlow, String blockId
            , String deliverableId, String appfunId, String nodeName, String appfunName, String sceneGroupId) {
        Intent intent = new Intent(activity, TransactionActivity.class);
        intent.putExtra(KEY_APP_ID, appId);
        intent.putExtra(KEY_WORK_ID, workId);
        intent.putExtra(KEY_SCENEID_ID, sceneId);
        intent.putExtra(KEY_FLOW_ID, flowId);
        intent.putExtra(KEY_ACCEPTANCEURL, acceptanceUrl);
        intent.putExtra(KEY_PREVIEWURL, previewUrl);
        intent.putExtra(KEY_IS_FLOW, isFlow);
        intent.putExtra(KEY_CAAS_NAME, caasName);
        intent.putExtra(KEY_FLOW_NAME, flowName);
        intent.putExtra(KEY_BLOCKID, blockId);
        intent.putExtra(KEY_DELIVERABLE_ID, deliverableId);
        intent.putExtra(KEY_APPFUN_ID, appfunId);
        intent.putExtra(KEY_NODENAME, nodeName);
        intent.putExtra(KEY_APPFUNNAME, appfunName);
        intent.putExtra(KEY_SCENEGROUP_ID, sceneGroupId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.work_transact_message;
    }


    @Override
    protected void initView() {
        // Title setup is wrapped so that a failure there does not stop the rest of initView.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignore) {
        }
        // The right title text works as the finish button; onClick submits the transaction when it
        // is tapped.
        TextView textView = findViewById(R.id.tv_title_right);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.finish);
        textView.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        tv_CaaS_name = findViewById(R.id.tv_CaaS_name);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_flow_name = findViewById(R.id.tv_flow_name);
        rl_reception_person = findViewById(R.id.rl_reception_person);
        mTvPerformance = findViewById(R.id.tv_performance);
        mTvReportTime = findViewById(R.id.tv_report_time);
        mJiaofuwuMiaoshu = findViewById(R.id.progress_miaoshu);
        ll_isflow = findViewById(R.id.ll_isflow);
        reception_person = findViewById(R.id.reception_person);
        progress_name_number = findViewById(R.id.progress_name_number);
        details_jiaofuwu_name_number = findViewById(R.id.details_jiaofuwu_name_number);
        jiaofuwu_details_page_number = findViewById(R.id.jiaofuwu_details_page_number);
        add_details_jiaofuwu_name = findViewById(R.id.add_details_jiaofuwu_name);
        add_progress_name = findViewById(R.id.add_progress_name);
        add_jiaofuwu_details_page = findViewById(R.id.add_jiaofuwu_details_page);
        rlv_work = findViewById(R.id.rlv_work);
        rl_lables = findViewById(R.id.recyclerView);
        tv_open = findViewById(R.id.tv_open);
        img_state = findViewById(R.id.img_state);
        rlv_work.setNestedScrollingEnabled(false);
        rl_lables.setNestedScrollingEnabled(false);
        // Filter with ishandle set to the single value 1 and state to the single value 0,
        // serialized once and reused for every record request.
        WorkMessageDataJsonBean workMessageDataJsonBean = new WorkMessageDataJsonBean();
        workMessageDataJsonBean.setIshandle(Collections.singletonList(1));
        workMessageDataJsonBean.setState(Collections.singletonList(0));
        dataJson = GsonUtils.parseClassToJson(workMessageDataJsonBean);

        rlv_work.setLayoutManager(new LinearLayoutManager(this));
        rl_lables.setLayoutManager(new LinearLayoutManager(this));
        listBeans = new ArrayList<>();
        jiaofuwuLabelsBeanList = new ArrayList<>();
        mAdapter = new WorkMessageAdapter(this, listBeans, dataJson);
        jiaofuwuLabelsAdapter = new JiaofuwuLabelsAdapter(this, jiaofuwuLabelsBeanList);
        rlv_work.setAdapter(mAdapter);
        rl_lables.setAdapter(jiaofuwuLabelsAdapter);
        findViewById(R.id.btn_apply).setOnClickListener(this);
        findViewById(R.id.btn_check).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.rl_select).setOnClickListener(this);
        findViewById(R.id.tv_select_media).setOnClickListener(this);
        findViewById(R.id.rl_project).setOnClickListener(this);
        findViewById(R.id.img_bianji).setOnClickListener(this);
        findViewById(R.id.ll_open).setOnClickListener(this);
        tv_open.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnApplyClickListener(this);
        jiaofuwuLabelsAdapter.setOnItemSingleClick(this);
        mTvPerformance.setOnClickListener(this);
        mTvReportTime.setOnClickListener(this);
        mJiaofuwuMiaoshu.setOnClickListener(this);
        rl_reception_person.setOnClickListener(this);
        // The flow-work row is always hidden on this screen.
        findViewById(R.id.rl_flow_work).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Reads every argument that startPage stored; extras that were never set come back null.
        super.initData();
        appId = getIntent().getStringExtra(KEY_APP_ID);
        workId = getIntent().getStringExtra(KEY_WORK_ID);
        sceneId = getIntent().getStringExtra(KEY_SCENEID_ID);
        acceptanceUrl = getIntent().getStringExtra(KEY_ACCEPTANCEURL);
        previewUrl = getIntent().getStringExtra(KEY_PREVIEWURL);
        flowId = getIntent().getStringExtra(KEY_FLOW_ID);
        isFlow = getIntent().getStringExtra(KEY_IS_FLOW);
        String caasName = getIntent().getStringExtra(KEY_CAAS_NAME);
        String flowName = getIntent().getStringExtra(KEY_FLOW_NAME);
        blockId = getIntent().getStringExtra(KEY_BLOCKID);
        deliverableId = getIntent().getStringExtra(KEY_DELIVERABLE_ID);
        appfunId = getIntent().getStringExtra(KEY_APPFUN_ID);
        nodeName = getIntent().getStringExtra(KEY_NODENAME);
        appfunName = getIntent().getStringExtra(KEY_APPFUNNAME);
        sceneGroupId = getIntent().getStringExtra(KEY_SCENEGROUP_ID);
        LogUtils.i("zyd", "blockId:" + blockId);
        LogUtils.i("zyd", "111111111:appId:" + appId + ",workId：" + workId + ",sceneId：" + sceneId + ",flowId:" + flowId + ",acceptanceUrl:" + acceptanceUrl + ",previewUrl:" + previewUrl);
        // Only the exact string "isflow" turns on flow mode here; both the flow block and the
        // receiver row depend on it.
        if (TextUtils.equals(isFlow, "isflow")) {
            tv_CaaS_name.setText(caasName);
            tv_flow_name.setText(flowName);
            ll_isflow.setVisibility(View.VISIBLE);
            rl_reception_person.setVisibility(View.VISIBLE);
        } else {
            ll_isflow.setVisibility(View.GONE);
            rl_reception_person.setVisibility(View.GONE);
            findViewById(R.id.view_reception_person).setVisibility(View.GONE);
        }
        // Shows the current local time at first; onApplyToolsSuccess later replaces it with the
        // server's create time.
        Date date = new Date();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String reportTime = sdf.format(date);
        mTvReportTime.setText(reportTime);
        // Both presenter requests run in parallel; their results arrive in onApplyToolsSuccess and
        // getJiaofuwuLabelsList.
        mPresenter.onApplyToolsList(workId, sceneId, acceptanceUrl, previewUrl);
        mPresenter.getFlowLumpJiaofuwuLabelsList(blockId);
        // Requests the first page of records with an empty first argument and the dataJson filter;
        // bind() is applied before subscribing.
        WorkHttpUtils.getFlowingRecordList("", dataJson, 1)
                .compose(bind())
                .subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
                    @Override
                    public void onNext(BaseModule<FlowingRecordBean> flowingRecordBeanBaseModule) {
                        // A success response with null data changes nothing on screen.
                        if (flowingRecordBeanBaseModule.isSuccess()) {
                            if (flowingRecordBeanBaseModule.getData() != null) {
                                onGetFlowingRecordMsgList(flowingRecordBeanBaseModule.getData().getList());
                            }
                        } else {
                            // On a failed response the list is passed as null, so the rows already
                            // shown stay and only a refresh is triggered.
                            onGetFlowingRecordMsgList(null);
                            TransactionActivity.this.showError(flowingRecordBeanBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A network or parse error is handled the same way as a failed response,
                        // but no message is shown.
                        onGetFlowingRecordMsgList(null);
                    }
                });
    }

    /**
     * Replaces the shown records with the first three at most: five records show records 0 to 2,
     * two records show both. A null or empty list leaves the old rows in place; the adapter is
     * refreshed in every case.
     */
    private void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> list) {
        if (list != null) {
            if (list.size() > 0) {
                listBeans.clear();
                if (list.size() <= 3) {
                    listBeans.addAll(list);
                } else {
                    listBeans.addAll(list.subList(0, 3));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Submits with the current user, the constant "2" and createTime; the blank arguments are
        // sent as empty strings, and the last argument is 0 in flow mode and 1 otherwise.
        mPresenter.getTransaction(workId, sceneId, flowId, acceptanceUrl, previewUrl
                , CoreLib.getCurrentUserId(), "2", createTime, "", "", ""
                , "", "", "", TextUtils.equals(isFlow, "isflow") ? 0 : 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title text and the apply button send exactly the same submission as
        // onClickTopMenuFinish.
        if (id == R.id.tv_title_right) {
            mPresenter.getTransaction(workId, sceneId, flowId, acceptanceUrl, previewUrl
                    , CoreLib.getCurrentUserId(), "2", createTime, "", "", ""
                    , "", "", "", TextUtils.equals(isFlow, "isflow") ? 0 : 1);
        } else if (id == R.id.btn_apply) {
            mPresenter.getTransaction(workId, sceneId, flowId, acceptanceUrl, previewUrl
                    , CoreLib.getCurrentUserId(), "2", createTime, "", "", ""
                    , "", "", "", TextUtils.equals(isFlow, "isflow") ? 0 : 1);
        } else if (id == R.id.btn_check) {
            // Check and agree both open AcceptActivity with the literal "isFlow" and close this
            // page, so pressing Back from there does not return here.
            AcceptActivity.startPage(this, workId, sceneId, flowId, acceptanceUrl, previewUrl, "isFlow", blockId);
            finish();
        } else if (id == R.id.btn_agree) {
            AcceptActivity.startPage(this, workId, sceneId, flowId, acceptanceUrl, previewUrl, "isFlow", blockId);
            finish();
        } else if (id == R.id.tv_more) {
            ARouterUtils.getWorkARouter().goWorkListActivity("", "工作消息", "", dataJson);
        } else if (id == R.id.rl_reception_person) {//接收人
            Intent intent1 = new Intent(this, SelectPersonActivity.class);
            intent1.putExtra("key_appId", appId);
            LogUtils.i("zyd", "appId1:" + appId);
            intent1.putExtra("key_title", "选择接收人");
            intent1.putExtra("key_flag", "person");
            startActivityForResult(intent1, REQUEST_CODE);
        } else if (id == R.id.rl_project) {//项目选择
            // The project picker opens only in flow mode and only after a receiver has been
            // chosen, and it gets that receiver's userId. With no receiver and isFlow not equal to
            // "Unisflow", a toast asks for a contact; in all other cases nothing happens.
            if (!TextUtils.isEmpty(reception_person.getText().toString()) && TextUtils.equals(isFlow, "isflow")) {
                Intent intentFlow = new Intent(this, SelectPersonActivity.class);
                intentFlow.putExtra("key_appId", appId);
                intentFlow.putExtra("key_userId", userId);
                intentFlow.putExtra("key_title", "选择项目");
                intentFlow.putExtra("key_flag", "flow");
                startActivityForResult(intentFlow, REQUEST_CODE_FLOW);
            } else if (!TextUtils.equals(isFlow, "Unisflow") && TextUtils.isEmpty(reception_person.getText().toString())) {
                UiUtil.showToast("请选择联系人");
            }
        } else if (id == R.id.img_bianji) {
            // Opens the editor in "add_label" mode with the type lists of the first shown row;
            // with no rows shown it does nothing.
            if (jiaofuwuLabelsBeanList.isEmpty()) {
                return;
            }
            Intent intentEdit = new Intent(this, WriteAndUpLoadFilesActivity.class);
            List<JiaofuwuLabelsBean.Type0DataBean> type0Data = jiaofuwuLabelsBeanList.get(0).getType0Data();
            List<JiaofuwuLabelsBean.Type1DataBean> type1Data = jiaofuwuLabelsBeanList.get(0).getType1Data();
            List<JiaofuwuLabelsBean.Type2DataBean> type2Data = jiaofuwuLabelsBeanList.get(0).getType2Data();
            JiaofuwuLabelsBean jiaofuwuLabelsBean = new JiaofuwuLabelsBean(type0Data, type1Data, type2Data);
            intentEdit.putExtra("nameList", jiaofuwuLabelsBean);
            intentEdit.putExtra("key_sceneId", sceneId);
            intentEdit.putExtra("key_workId", workId);
            intentEdit.putExtra("key_appId", appId);
            intentEdit.putExtra("key_deliverableId", deliverableId);
            intentEdit.putExtra("key_appfunId", appfunId);
            intentEdit.putExtra("key_nodeName", nodeName);
            intentEdit.putExtra("key_appfunName", appfunName);
            intentEdit.putExtra("key_sceneGroupId", sceneGroupId);
            intentEdit.putExtra("flag", "add_label");
            startActivity(intentEdit);
        } else if (id == R.id.ll_open) {
            // The toggle is driven by the tv_open text. When it reads "折叠", the text becomes "展开"
            // and the whole stored list is shown. When it reads "展开", the text becomes "折叠" and
            // only the first stored row is shown. With an empty stored list only the text and icon
            // change.
            if (TextUtils.equals(tv_open.getText().toString(), "折叠")) {
                tv_open.setText("展开");
                img_state.setImageResource(R.drawable.icon_arrow_right_gray);
                if (jiaofuwuLabelsList != null) {
                    if (jiaofuwuLabelsList.size() > 0) {
                        jiaofuwuLabelsBeanList.clear();
                        jiaofuwuLabelsBeanList.addAll(jiaofuwuLabelsList);
                    }
                }
                jiaofuwuLabelsAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals(tv_open.getText().toString(), "展开")) {
                tv_open.setText("折叠");
                img_state.setImageResource(R.drawable.core_ui_arrow_down_gray);
                if (jiaofuwuLabelsList != null) {
                    if (jiaofuwuLabelsList.size() > 0) {
                        jiaofuwuLabelsBeanList.clear();
                        jiaofuwuLabelsBeans = jiaofuwuLabelsList.subList(0, 1);
                        LogUtils.i("zyd", "jiaofuwuLabelsBeans:" + jiaofuwuLabelsBeans.toString());
                        jiaofuwuLabelsBeanList.addAll(jiaofuwuLabelsBeans);
                    }
                }
                jiaofuwuLabelsAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.iv_title_right) {
            // The top-right icon asks the presenter for the fence flag; the menu itself is built
            // in isOnElectronicFence.
            mPresenter.isElectronicFence(workId);
        }
    }

    @Override
    public void onDeleteClick(int position) {
        LogUtils.i("zyd", "删除前的jiaofuwuLabelsBeanList长度" + jiaofuwuLabelsBeanList.size());
        // With a single row left, nothing is removed locally; a toast is shown and the delete
        // request is sent for id_2, the content id recorded by the last onRedactClick, then the
        // method returns. With more rows, the row at position is removed and its delete request sent.
        for (int i = 0; i < jiaofuwuLabelsBeanList.size(); i++) {
            if (jiaofuwuLabelsBeanList.size() == 1) {
                UiUtil.showToast("最后一条不可删除");
                mPresenter.onJiaofuwuLabelDelete(id_2);
                jiaofuwuLabelsAdapter.notifyDataSetChanged();
                return;
            }
            // After a removal the later rows shift down and i never equals position again, so at
            // most one row goes. A position outside the list removes nothing.
            if (i == position) {
                mPresenter.onJiaofuwuLabelDelete(jiaofuwuLabelsBeanList.get(i).getContentId());
                jiaofuwuLabelsBeanList.remove(i);
            }
        }
        // The local removal is shown at once; the presenter's delete callback then posts the
        // refresh event, which reloads the list from the server.
        jiaofuwuLabelsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRedactClick(int position) {
        // Opens the editor in "label_content" mode for one row. id_2 is recorded here so that
        // onDeleteClick can later send it; the string keys used here match the values of the KEY_
        // constants used by the add path.
        Intent intent = new Intent(this, WriteAndUpLoadFilesActivity.class);
        List<JiaofuwuLabelsBean.Type0DataBean> type0Data = jiaofuwuLabelsBeanList.get(position).getType0Data();
        List<JiaofuwuLabelsBean.Type1DataBean> type1Data = jiaofuwuLabelsBeanList.get(position).getType1Data();
        List<JiaofuwuLabelsBean.Type2DataBean> type2Data = jiaofuwuLabelsBeanList.get(position).getType2Data();
        JiaofuwuLabelsBean jiaofuwuLabelsBean = new JiaofuwuLabelsBean(type0Data, type1Data, type2Data);
        id_2 = jiaofuwuLabelsBeanList.get(position).getContentId();
        intent.putExtra("nameList", jiaofuwuLabelsBean);
        intent.putExtra("key_sceneId", sceneId);
        intent.putExtra("key_workId", workId);
        intent.putExtra("key_appId", appId);
        intent.putExtra("key_deliverableId", deliverableId);
        intent.putExtra(KEY_APPFUN_ID, appfunId);
        intent.putExtra(KEY_NODENAME, nodeName);
        intent.putExtra(KEY_APPFUNNAME, appfunName);
        intent.putExtra(KEY_SCENEGROUP_ID, sceneGroupId);
        intent.putExtra("key_Id", id_2);
        intent.putExtra("flag", "label_content");
        startActivity(intent);
    }

    @Override
    public void onApplyToolsSuccess(ApplyContentBean applyContentBean) {
        // Without listName the names, appId and professionId keep their values from the intent.
        if (applyContentBean.getListName() != null) {
            String caasPfName = applyContentBean.getListName().getCaasPfName();
            String professionName = applyContentBean.getListName().getProfessionName();
            String flowName = applyContentBean.getListName().getFlowName();
            LogUtils.i("zyd", "0001CaaS平台：" + caasPfName + ",项目名称：" + professionName + ",流程名称：" + flowName);
            tv_CaaS_name.setText(caasPfName);
            tv_flow_name.setText(flowName);
            tv_project_name.setText(professionName);
            appId = applyContentBean.getListName().getAppId();
            professionId = applyContentBean.getListName().getProfessionId();
        }
        // createTime becomes the report time shown on screen and the value sent by every later
        // submission.
        createTime = FormatUtils.convertTimeToString(applyContentBean.getCreateTime());
        mTvReportTime.setText(createTime);
        // Replaces the intent's ids with the server's, so submissions, label edits and
        // AcceptActivity all use them from now on.
        if (applyContentBean.getParam() != null) {
            workId = applyContentBean.getParam().getWorkId();
            sceneId = applyContentBean.getParam().getSceneId();
            previewUrl = applyContentBean.getParam().getPreviewUrl();
        }
        ApplyContentBean.DeliveryDetailNameAndPageBean deliveryDetailNameAndPage = applyContentBean.getDeliveryDetailNameAndPage();
        if (deliveryDetailNameAndPage != null) {
            List<String> deliverable = deliveryDetailNameAndPage.getDeliverable();
            List<String> detailsdelivery = deliveryDetailNameAndPage.getDetailsdelivery();
            StringBuilder deliverableName = new StringBuilder();
            StringBuilder detailsDeliveryName = new StringBuilder();
            // Trims each name and joins them with newlines, without a trailing one: [" A ", "B"]
            // gives "A\nB" and a count of "(2)". A null or empty list shows "(0)" and empty text.
            if (deliverable != null && deliverable.size() > 0) {//交付物类型
                progress_name_number.setText("(" + deliverable.size() + ")");
                for (int i = 0; i < deliverable.size(); i++) {
                    if (i == deliverable.size() - 1) {
                        deliverableName.append(deliverable.get(i).trim());
                    } else {
                        deliverableName.append(deliverable.get(i).trim());
                        deliverableName.append("\n");
                    }
                }
            } else {
                progress_name_number.setText("(0)");
            }
            add_progress_name.setText(deliverableName.toString());
            if (detailsdelivery != null && detailsdelivery.size() > 0) {//交付物交付品
                details_jiaofuwu_name_number.setText("(" + detailsdelivery.size() + ")");
                for (int i = 0; i < detailsdelivery.size(); i++) {
                    if (i == detailsdelivery.size() - 1) {
                        detailsDeliveryName.append(detailsdelivery.get(i).trim());
                    } else {
                        detailsDeliveryName.append(detailsdelivery.get(i).trim());
                        detailsDeliveryName.append("\n");
                    }
                }
            } else {
                details_jiaofuwu_name_number.setText("(0)");
            }
            add_details_jiaofuwu_name.setText(detailsDeliveryName.toString());
        }
        // An empty page value only sets the count to "(0)" and leaves the page text as it was.
        String deliverablesDetailsPage = applyContentBean.getDeliverablesDetailsPage();
        if (!TextUtils.isEmpty(deliverablesDetailsPage)) {
            add_jiaofuwu_details_page.setText(deliverablesDetailsPage);
        } else {
            jiaofuwu_details_page_number.setText("(0)");
        }
    }

    /**
     * Contract callbacks with no action on this screen.
     */
    @Override
    public void onCheckToolsSuccess(CheckContentBean checkContentBean) {

    }

    @Override
    public void onGetAcceptSuccess() {

    }

    @Override
    public void OnGetOneKeyComplete() {

    }

    /**
     * The refresh event is posted after a label is deleted, and also by any other screen that
     * posts the same name.
     */
    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        String event1 = event.getEvent();
        switch (event1) {
            case "event_refresh_after_add_apply_page":
                // Clearing before reloading is needed because getJiaofuwuLabelsList appends
                // instead of replacing; without it the first row would be added twice.
                jiaofuwuLabelsBeanList.clear();
                mPresenter.getFlowLumpJiaofuwuLabelsList(blockId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetTracsactionSuccess() {
        // Called after a successful getTransaction; closing here ends the handling flow.
        UiUtil.showToast("保存成功");
        finish();
    }

    @Override
    public void getJiaofuwuLabelsList(List<JiaofuwuLabelsBean> list) {
        // Shows only the first label and keeps the full list for the expand toggle: four labels
        // show one row and keep four. An empty or null list leaves jiaofuwuLabelsList unchanged
        // and the screen as it is.
        if (list != null && list.size() > 0) {
            jiaofuwuLabelsBeanList.addAll(list.subList(0, 1));
            jiaofuwuLabelsList = list;
        }
        jiaofuwuLabelsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onJiaofuwuLabelDelete() {
        // The event goes back to onUiEvent, which clears the rows and reloads the label list for
        // blockId.
        UIEvent uiEvent = new UIEvent("event_refresh_after_add_apply_page");
        uiEvent.post();
    }

    @Override
    public void isOnElectronicFence(WorkMessageBean workMessageBean) {
        // Only the flag "1" adds the fence entry; its URL is built from the scene, flow, node and
        // user ids of the bean with workType=1.
        if (TextUtils.equals(workMessageBean.getIsShowElectronicFence(), "1")) {
            applyElectronic = "围栏工作办理";
            electronicUrl = "https://service.example/esbserver/api/bsysenclosure/acceptance?sceneId="
                    + workMessageBean.getSceneId() + "&flowId=" + workMessageBean.getFlowId() + "&nodeId=" +
                    workMessageBean.getNodeId() + "&userId=" + workMessageBean.getUserId() + "&workType=1";
        } else {
            applyElectronic = "";
        }
        // Builds the top-right menu with "完成" and applyElectronic. A tap is matched by its label
        // text: "完成" runs the same submission as the title button.
        TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "完成", applyElectronic)
                .setOnLeftItemClickListener((position, label) -> {
                    if (TextUtils.equals("完成", label)) {
                        onClickTopMenuFinish();
                    } else if (TextUtils.equals(applyElectronic, label)) {
                        LogUtils.i("lmz", "围栏工作办理:" + electronicUrl);
                        // The fence URL is passed through CoreLib.getTransferFullUrl before it is
                        // opened in the web screen.
                        SimpleWebActivity.startActivity(TransactionActivity.this, CoreLib.getTransferFullUrl(electronicUrl));
                    }
                });
    }

    @Override
    protected TransactionAndAcceptPresenter createPresenter() {
        return new TransactionAndAcceptPresenter();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Parses the tapped record's JSON content and acts only when ishandle is 1. It fills the
     * header with the record's title, app name and profession, then opens a new copy of this
     * screen in non-flow mode ("Unisflow", empty flowId). The node URL is used as both acceptance
     * and preview URL, and the node id and node name are each used twice. This page is not
     * finished, so it stays on the back stack.
     */
    @Override
    public void apply(int position) {
        WorkMessageContentBean workMessageContentBean
                = GsonUtils.parseJsonWithGson(listBeans.get(position).getContent(), WorkMessageContentBean.class);
        if (workMessageContentBean != null && workMessageContentBean.getIshandle() == 1) {
            String workId = workMessageContentBean.getWorkId();

            String sceneId = workMessageContentBean.getSceneId();
            String acceptanceUrl = workMessageContentBean.getNodeurl();
            String previewUrl = workMessageContentBean.getNodeurl();
            String appId = workMessageContentBean.getAppId();
            String deliverableId = workMessageContentBean.getNodeId();
            String appfunId = workMessageContentBean.getNodeId();
            String nodeName = workMessageContentBean.getNodeName();
            String appfunName = workMessageContentBean.getNodeName();
            String sceneGroupId = workMessageContentBean.getSceneGroupId();
            String title = workMessageContentBean.getTitle();
            String appName = workMessageContentBean.getAppName();
            String professionName = workMessageContentBean.getProfessionName();

            tv_CaaS_name.setText(title);
            tv_flow_name.setText(appName);
            tv_project_name.setText(professionName);
            startPage(this, appId,workId,sceneId,"",acceptanceUrl,previewUrl,title,appName,"Unisflow",blockId,
                    deliverableId,appfunId,nodeName,appfunName,sceneGroupId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // A receiver result sets the shown name and the userId that the project picker needs.
            String name = data.getStringExtra("key_name");
            userId = data.getStringExtra("key_userId");
            reception_person.setText(name);
        } else if (requestCode == REQUEST_CODE_FLOW && resultCode == SelectPersonActivity.RESULT_OK_FLOW) {
            String name = data.getStringExtra("key_profession_name");
            tv_project_name.setText(name);
        }
    }
}
