/*
 * Collects the fields of a mobile-desktop transaction (platform, flow, flow block, receiver, copy
 * recipient, project, priority, report time, transaction type, carry flag) and submits them
 * through the presenter. Each selection opens a picker activity for a result, and onActivityResult
 * stores the returned ids and clears the choices that depend on them. Choosing a flow block asks
 * the presenter for deliverable labels, which arrive in getJiaofuwuLabelsList and fill the label
 * adapter. initData also loads work-message records; up to three are shown, and their parsed
 * content supplies ids for the label editor. complete() checks the required views before saving,
 * and getMoveDesktopSave closes the screen.
 */
package dorletec.com.workmodule.newman;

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
import dorletec.com.workmodule.contract.IMoveDesktopTransactionContract;
import dorletec.com.workmodule.http.WorkHttpUtils;
import dorletec.com.workmodule.newman.presenter.MoveDesktopTransationPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.MoveDesktopAcceptSearchNewsBean;
import com.zenvatra.corelib.bean.MoveDesktopThreeLabelBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.bean.work.WorkMessageDataJsonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageAdapter;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.utils.DateChooseDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;
import com.dorletec.intelligent.emojimodule.widget.MyEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The router path lets other modules open this screen by path string through ARouter instead of by
 * class reference.
 */
@Route(path = "/WorkModule/MoveDesktopTransactionActivity")
public class MoveDesktopTransactionActivity extends MyBaseRxActivity<MoveDesktopTransationPresenter> implements IMoveDesktopTransactionContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener, JiaofuwuLabelsAdapter.OnItemSingleClick, WorkMessageAdapter.OnApplyClickListener {

    private CommonTopMenuView commonTopMenuView;
    /**
     * Written only by the type popup (flag "1") in showRightPopupWindow and sent unchanged as the
     * transaction type in complete(); the default "0" matches the first menu entry.
     */
    private String desktopType = "0"; //0：办理 1：验收 2：批准 3：回复 4：转发
    /**
     * Extra keys shared by startPage, this screen's own reads in initData, and the result intents
     * returned by the picker screens; KEY_NAME carries the display name for platform, flow, people
     * and project results alike.
     */
    public static final String KEY_CAAS_NAME = "key_CaaS_name";
    public static final String KEY_FLOW_NAME = "key_flow_name";
    public static final String KEY_PROFESSION_NAME = "key_profession_name";
    public static final String KEY_APPID = "key_appId";
    public static final String KEY_FLOWID = "key_flowId";
    public static final String KEY_SCENEID = "key_sceneId";
    public static final String KEY_BLOCKID = "key_blockId";
    public static final String KEY_BLOCKNAME = "key_blockName";
    public static final String KEY_NODEID = "key_nodeId";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_PROFESSIONID = "key_professionId";
    public static final String KEY_CIRCLEID = "key_circleId";
    public static final String KEY_USERID = "key_userId";
    public static final String KEY_SOURCE_ID = "key_sourceId";

    private TextView mTvApplyname;
    private TextView mTvCaaSName;
    private LinearLayout ll_three_labels;
    private TextView mTvFlowName;
    private TextView mReceptionPerson;
    private MyEditText mTvProjectName;
    private TextView tv_flow_lump_name;
    private TextView tv_open;
    private ImageView img_state;
    private TextView mTvReportTime;
    private MyEmojiEditText mProgressMiaoshu;
    private RelativeLayout rl_report_time;
    /**
     * Request and result codes come in pairs; onActivityResult acts only when both numbers of a
     * pair match, so a picker that returns any other result code leaves every field unchanged.
     */
    public static final int CAAS_REQUEST_CODE = 3;
    public static final int CAAS_RESULT_CODE = 4;//CaaS平台
    public static final int FLOW_REQUEST_CODE = 5;
    public static final int FLOW_RESULT_CODE = 6;//流程
    public static final int PEOPLE_REQUEST_CODE = 7;
    public static final int PEOPLE_RESULT_CODE = 8;//人员选择
    public static final int PROJECT_REQUEST_CODE = 9;
    public static final int PROJECT_RESULT_CODE = 10;//项目选择
    public static final int FLOW_LUMP_REQUEST_CODE = 11;
    public static final int FLOW_LUMP_RESULT_CODE = 12;//流程块
    public static final int COPY_PERSON_REQUEST_CODE = 13;
    public static final int COPY_PERSON_RESULT_CODE = 14;//抄送人员
    /**
     * Passed into every MoveDesktopSelectV2Activity launch and given each returned intent through
     * checkIntent; clearPlatform and clearFlow are called on it when the platform or flow is
     * chosen again.
     */
    private MoveDesktopSelectV2Activity.IntentHelper mIntentHelper;
    private String flowName;
    private String CaaSname;
    private String CaaSappId;
    private String flowId;
    /**
     * Starts from the launch intent, is replaced by the flow-block result and nulled by
     * clearFlowLump; it is the scene id sent on save and on every label request.
     */
    private String sceneid;
    /**
     * Filled only from parsed work-message content in onGetFlowingRecordMsgList, separately from
     * sceneid.
     */
    private String sceneId;
    private String blockId;
    private String professionId;
    private String professionName;
    private String workId;
    private String appId;
    private String deliverableId;
    private String appfunId;
    private String circleId;
    private String nodeName;
    /**
     * Set from the flow-block name in onActivityResult and sent to the label editor as
     * key_nodeName, while nodeName comes from parsed work-message content.
     */
    private String nodeName1;
    private String appfunName;
    /**
     * Like nodeName1, set from the flow-block name and sent to the label editor as key_appfunName.
     */
    private String appfunName1;
    private String sceneGroupId;
    private String ccUserId;
    private String blockName;
    private String receiveUserId;
    private RecyclerView recyclerView;
    private TextView tv_copy_person;
    private String handleTime;
    private TextView tv_work_msg_choose;
    private TextView tv_carry_jiaofuwu;
    /**
     * Handed to workMessageAdapter when it is built; onGetFlowingRecordMsgList changes it in place
     * with clear and addAll and then calls notifyDataSetChanged.
     */
    private ArrayList<FlowingRecordBean.ListBean> listBeans;
    private WorkMessageAdapter workMessageAdapter;
    private JiaofuwuLabelsAdapter jiaofuwuLabelsAdapter;
    private String id_2;
    /**
     * Handed to jiaofuwuLabelsAdapter when it is built and changed in place; callers clear it
     * before asking for labels, because getJiaofuwuLabelsList only appends.
     */
    private ArrayList<JiaofuwuLabelsBean> jiaofuwuLabelsBeanList;
    /**
     * JSON of a WorkMessageDataJsonBean whose state list is [0], built once in initView and reused
     * for the message adapter, the record request and the "more" work-list page.
     */
    private String dataJson;
    /**
     * Toast shown when a picker that needs a platform is opened while the platform text is empty.
     */
    private String tipString = "请先选择平台";

    /**
     * One listener serves both the top menu view and the common title, so back, home and finish
     * act the same from either; finish runs the same validation and save as the "完成" popup entry.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onBackClick() {
            MoveDesktopTransactionActivity.this.onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(MoveDesktopTransactionActivity.this);
        }

        @Override
        public void onFinishClick() {
            super.onFinishClick();
            MoveDesktopTransactionActivity.this.complete();
        }
    };


    /**
     * Puts only the platform name and id, flow name and id, and scene id; KEY_PROFESSION_NAME is
     * not set, so initData reads null for the project name on this path.
     */
    public static void startPage(Activity activity, String CaaSame, String flowName, String CaaSappId, String flowId, String sceneid) {
        Intent intent = new Intent(activity, MoveDesktopTransactionActivity.class);
        intent.putExtra(KEY_CAAS_NAME, CaaSame);
        intent.putExtra(KEY_FLOW_NAME, flowName);
        intent.putExtra(KEY_APPID, CaaSappId);
        intent.putExtra(KEY_FLOWID, flowId);
        intent.putExtra(KEY_SCENEID, sceneid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_desktop_transaction;
    }

    @Override
    protected void initView() {
        // Any exception from finding or setting up the title view is swallowed, so the rest of
        // view setup still runs.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        ((ImageView) findViewById(R.id.iv_title_right)).setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        commonTopMenuView = findViewById(R.id.top_navigation);
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        // Registers the same menu listener on the title returned by the base class.
        getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        //申请名称
        mTvApplyname = findViewById(R.id.tv_applyname);
        //CaaS平台
        mTvCaaSName = findViewById(R.id.tv_CaaS_name);
        //流程名称
        mTvFlowName = findViewById(R.id.tv_flow_name);
        //接受人
        mReceptionPerson = findViewById(R.id.reception_person);
        //项目名称
        mTvProjectName = findViewById(R.id.tv_project_name);
        //流程块
        tv_flow_lump_name = findViewById(R.id.tv_flow_lump_name);
        //交付物标签
        tv_open = findViewById(R.id.tv_open);
        //展开收起
        img_state = findViewById(R.id.img_state);
        //上报时间
        mTvReportTime = findViewById(R.id.tv_report_time);
        //进度描述
        mProgressMiaoshu = findViewById(R.id.progress_miaoshu);
        rl_report_time = findViewById(R.id.rl_report_time);
        RecyclerView rlv_work = findViewById(R.id.rlv_work);
        recyclerView = findViewById(R.id.recyclerView);
        ll_three_labels = findViewById(R.id.ll_three_labels);
        tv_copy_person = findViewById(R.id.tv_copy_person);
        tv_work_msg_choose = findViewById(R.id.tv_work_msg_choose);
        tv_carry_jiaofuwu = findViewById(R.id.tv_carry_jiaofuwu);

        // A state list of one zero is serialized once, and that same string drives the message
        // adapter, the record request and the "more" navigation.
        WorkMessageDataJsonBean workMessageDataJsonBean = new WorkMessageDataJsonBean();
        workMessageDataJsonBean.setState(Collections.singletonList(0));
        dataJson = GsonUtils.parseClassToJson(workMessageDataJsonBean);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rlv_work.setLayoutManager(new LinearLayoutManager(this));

        listBeans = new ArrayList<>();
        jiaofuwuLabelsBeanList = new ArrayList<>();
        // Each adapter is built over a list field that is later changed in place, so refreshes go
        // through notifyDataSetChanged and not through setting a new adapter.
        workMessageAdapter = new WorkMessageAdapter(this, listBeans, dataJson);
        jiaofuwuLabelsAdapter = new JiaofuwuLabelsAdapter(this, jiaofuwuLabelsBeanList);
        rlv_work.setAdapter(workMessageAdapter);
        recyclerView.setAdapter(jiaofuwuLabelsAdapter);

        findViewById(R.id.rl_youxianji).setOnClickListener(this);
        findViewById(R.id.rl_CaaS_name).setOnClickListener(this);
        findViewById(R.id.rl_flow_name).setOnClickListener(this);
        findViewById(R.id.rl_reception_person).setOnClickListener(this);
        findViewById(R.id.img_project_name).setOnClickListener(this);
        findViewById(R.id.rl_flow_lump).setOnClickListener(this);
        findViewById(R.id.ll_open).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.img_bianji).setOnClickListener(this);
        findViewById(R.id.rl_copy_person).setOnClickListener(this);
        findViewById(R.id.rl_work_msg_choose).setOnClickListener(this);
        findViewById(R.id.rl_carry_jiaofuwu).setOnClickListener(this);
        rl_report_time.setOnClickListener(this);
        // These registrations send the adapters' row, edit, delete and apply callbacks to this
        // activity's own implementations further down.
        jiaofuwuLabelsAdapter.setOnItemSingleClick(this);
        jiaofuwuLabelsAdapter.setOnItemClickListener(this);
        workMessageAdapter.setOnItemClickListener(this);
        workMessageAdapter.setOnApplyClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A new helper is made for this screen instance before any picker result can reach it.
        mIntentHelper = new MoveDesktopSelectV2Activity.IntentHelper();
        CaaSname = getIntent().getStringExtra(KEY_CAAS_NAME);
        flowName = getIntent().getStringExtra(KEY_FLOW_NAME);
        professionName = getIntent().getStringExtra(KEY_PROFESSION_NAME);
        CaaSappId = getIntent().getStringExtra(KEY_APPID);
        flowId = getIntent().getStringExtra(KEY_FLOWID);
        sceneid = getIntent().getStringExtra(KEY_SCENEID);
        mTvCaaSName.setText(CaaSname);
        mTvFlowName.setText(flowName);
        // The report time defaults to now, formatted to minutes with a 24-hour clock, so 9:05 pm
        // appears as "21:05" after the date; the date dialog can replace it later.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        handleTime = format.format(date);
        mTvReportTime.setText(handleTime);
        // professionName is null when the caller did not supply KEY_PROFESSION_NAME, as with
        // startPage, which leaves the project field empty.
        mTvProjectName.setText(professionName);
        commonTopMenuView.getMenuList();

        // Requests page 1 of flowing records with an empty first argument and the shared state
        // filter; compose(this.bind()) applies the base activity's transformer to the stream.
        WorkHttpUtils.getFlowingRecordList("", dataJson, 1).compose(this.bind())
                .subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
                    @Override
                    public void onNext(BaseModule<FlowingRecordBean> baseModule) {
                        // A success with null data changes nothing, while a failure refreshes the
                        // list with null (which keeps the current items) and then shows the server
                        // message.
                        if (baseModule.isSuccess()) {
                            if (baseModule.getData() != null) {
                                onGetFlowingRecordMsgList(baseModule.getData().getList());
                            }
                        } else {
                            onGetFlowingRecordMsgList(null);
                            showError(baseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parse error takes the same path as a failed response but
                        // shows no message here beyond what super.onError does.
                        onGetFlowingRecordMsgList(null);
                    }
                });
    }

    /**
     * A null or empty list skips the copy and only calls notifyDataSetChanged, so earlier items
     * stay on screen.
     */
    private void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> flowingrecordList) {
        if (flowingrecordList != null && flowingrecordList.size() > 0) {
            //最多显示3条
            listBeans.clear();
            if (flowingrecordList.size() <= 3) {
                listBeans.addAll(flowingrecordList);
            } else {
                // With five records, subList(0, 3) keeps indices 0 to 2, and addAll copies those
                // three into listBeans.
                listBeans.addAll(flowingrecordList.subList(0, 3));
            }
            // Each pass overwrites the same fields, so the ids of the last record whose content
            // parses win; with three parseable records, the third supplies appId, workId and the
            // rest.
            for (FlowingRecordBean.ListBean bizFlowingRecordListBean : listBeans) {
                WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(bizFlowingRecordListBean.getContent(), WorkMessageContentBean.class);
                if (workMessageContentBean != null) {
                    appId = workMessageContentBean.getAppId();
                    workId = workMessageContentBean.getWorkId();
                    sceneId = workMessageContentBean.getSceneId();
                    // The node id fills both deliverableId and appfunId, and the node name fills
                    // both nodeName and appfunName; a later flow-block result overwrites
                    // deliverableId and appfunId.
                    deliverableId = workMessageContentBean.getNodeId();
                    appfunId = workMessageContentBean.getNodeId();
                    nodeName = workMessageContentBean.getNodeName();
                    appfunName = workMessageContentBean.getNodeName();
                    sceneGroupId = workMessageContentBean.getSceneGroupId();        //场景组ID
                }
            }
        }
        workMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Flags sent to showRightPopupWindow: "0" for the work-action menu, "1" for transaction
        // type, "2" for priority and "3" for carrying deliverables.
        if (v.getId() == R.id.iv_title_right) {
            showRightPopupWindow("0");

        } else if (v.getId() == R.id.rl_work_msg_choose) {
            showRightPopupWindow("1");

        } else if (v.getId() == R.id.rl_youxianji) {//优先级
            showRightPopupWindow("2");

        } else if (v.getId() == R.id.rl_CaaS_name) {
            // The platform picker gets the current app id and platform name; its result is handled
            // by the CAAS_REQUEST_CODE branch, which clears all choices that depend on the
            // platform.
            MoveDesktopSelectV2Activity.startActivity(MoveDesktopTransactionActivity.this, mIntentHelper, "Caas", "选择平台", CaaSappId, "", "", CaaSname, CAAS_REQUEST_CODE);

        } else if (v.getId() == R.id.rl_flow_name) {//流程名称
            // The flow, receiver, copy-recipient and flow-block pickers all check the platform
            // text view, not the CaaSappId field, before they open.
            if (TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
                UiUtil.showToast(tipString);
                return;
            }
            MoveDesktopSelectV2Activity.startActivity(MoveDesktopTransactionActivity.this, mIntentHelper, "flow", "选择流程", CaaSappId, "", "", "", FLOW_REQUEST_CODE);

        } else if (v.getId() == R.id.rl_reception_person) {//接收人
            if (TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
                UiUtil.showToast(tipString);
                return;
            }
            MoveDesktopSelectV2Activity.startActivity(MoveDesktopTransactionActivity.this, mIntentHelper, "people", "选择人员", CaaSappId, "", "", "", PEOPLE_REQUEST_CODE);

        } else if (v.getId() == R.id.rl_copy_person) {//抄送人
            if (TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
                UiUtil.showToast(tipString);
                return;
            }
            MoveDesktopSelectV2Activity.startActivity(MoveDesktopTransactionActivity.this, mIntentHelper, "copy_person", "选择抄送人", CaaSappId, "", "", "", COPY_PERSON_REQUEST_CODE);

        } else if (v.getId() == R.id.img_project_name) {
            // The project picker uses MoveDesktopSelectActivity with raw extras and, unlike the
            // others, needs no platform first; it passes the current app id and flow id, either of
            // which may be null.
            Intent intent = new Intent(this, MoveDesktopSelectActivity.class);
            intent.putExtra("key_flag", "project");
            intent.putExtra("key_title", "选择项目");
            intent.putExtra("key_appId", CaaSappId);
            intent.putExtra(KEY_FLOWID, flowId);
            startActivityForResult(intent, PROJECT_REQUEST_CODE);


        } else if (v.getId() == R.id.rl_flow_lump) {//流程块
            if (TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
                UiUtil.showToast(tipString);
                return;
            }
            // blockId, professionId and flowId go in as they are and may be null if they have not
            // been chosen yet.
            MoveDesktopSelectV2Activity.startActivity(MoveDesktopTransactionActivity.this, mIntentHelper, "flow_lump", "选择流程块", CaaSappId, blockId, professionId, flowId, FLOW_LUMP_REQUEST_CODE);
        } else if (v.getId() == R.id.rl_report_time) {//上报时间
            DateChooseDialogUtils.showChoseDateDialog(this,
                    new DateChooseDialogUtils.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String dateStr) {
                            // The chosen string replaces handleTime, which complete() sends as the
                            // report time.
                            handleTime = dateStr;
                            mTvReportTime.setText(dateStr);
                            DateChooseDialogUtils.dismissDialog();
                        }
                    }, true, true);
        } else if (v.getId() == R.id.rl_carry_jiaofuwu) {//携带工作交付物
            showRightPopupWindow("3");
        } else if (v.getId() == R.id.ll_open) { //交付物标签
            // Labels belong to a flow block, so the toggle does nothing but warn until a block
            // name is shown.
            if (TextUtils.isEmpty(tv_flow_lump_name.getText().toString())) {
                UiUtil.showToast("请先选择流程块");
            } else {
                // The label text itself holds the expand state: "折叠" collapses, "展开" expands, and
                // any other text leaves everything unchanged.
                if (TextUtils.equals(tv_open.getText().toString(), "折叠")) {
                    tv_open.setText("展开");
                    img_state.setImageResource(R.drawable.icon_arrow_right_gray);
                    jiaofuwuLabelsAdapter.setExpand(false);
                } else if (TextUtils.equals(tv_open.getText().toString(), "展开")) {
                    tv_open.setText("折叠");
                    img_state.setImageResource(R.drawable.core_ui_arrow_down_gray);
                    jiaofuwuLabelsAdapter.setExpand(true);
                }
            }
        } else if (v.getId() == R.id.tv_more) {
            //进入新工作页面
            ARouterUtils.getWorkARouter().goWorkListActivity("moveDeskTop", "工作消息", "", dataJson);
        } else if (v.getId() == R.id.img_bianji) {//编辑交付物标签
            // Only the first label bean's lists are sent, and each is passed only when non-empty;
            // a first bean with two type0 items and an empty type1 list sends the type0 list, null
            // and null.
            if (jiaofuwuLabelsBeanList.size() > 0) {
                Intent intent = new Intent(MoveDesktopTransactionActivity.this, WriteAndUpLoadFilesActivity.class);
                List<JiaofuwuLabelsBean.Type0DataBean> type0Data = null;
                List<JiaofuwuLabelsBean.Type1DataBean> type1Data = null;
                List<JiaofuwuLabelsBean.Type2DataBean> type2Data = null;
                if (jiaofuwuLabelsBeanList.get(0).getType0Data() != null &&
                        jiaofuwuLabelsBeanList.get(0).getType0Data().size() > 0) {
                    type0Data = jiaofuwuLabelsBeanList.get(0).getType0Data();
                }
                if (jiaofuwuLabelsBeanList.get(0).getType1Data() != null &&
                        jiaofuwuLabelsBeanList.get(0).getType1Data().size() > 0) {
                    type1Data = jiaofuwuLabelsBeanList.get(0).getType1Data();
                }
                if (jiaofuwuLabelsBeanList.get(0).getType2Data() != null &&
                        jiaofuwuLabelsBeanList.get(0).getType2Data().size() > 0) {
                    type2Data = jiaofuwuLabelsBeanList.get(0).getType2Data();
                }
                // The flag "add_label" sets this path apart from onRedactClick, which sends
                // "label_content" with a content id.
                JiaofuwuLabelsBean nameList = new JiaofuwuLabelsBean(type0Data, type1Data, type2Data);
                intent.putExtra("nameList", nameList);
                intent.putExtra(KEY_SCENEID, sceneid);
                intent.putExtra("key_workId", workId);
                intent.putExtra("key_appId", CaaSappId);
                intent.putExtra("key_deliverableId", deliverableId);
                intent.putExtra("key_appfunId", appfunId);
                intent.putExtra("key_nodeName", nodeName1);
                intent.putExtra("key_appfunName", appfunName1);
                intent.putExtra("key_sceneGroupId", sceneGroupId);
                intent.putExtra("flag", "add_label");
                startActivity(intent);

            }
        } else if (v.getId() == R.id.iv_title_left) {
            TopLeftListCreator.createCircleFriendLeftListDialog(this, true, getSupportFragmentManager());
        }

    }

    /**
     * Checks platform, flow, receiver and flow block in that order and stops at the first empty
     * one with its own toast; project, copy recipient and description may be empty.
     */
    private void complete() {
        if (TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
            UiUtil.showToast("请选择CaaS平台");
            return;
        }
        if (TextUtils.isEmpty(mTvFlowName.getText().toString())) {
            UiUtil.showToast("请选择流程");
            return;
        }
        if (TextUtils.isEmpty(mReceptionPerson.getText().toString())) {
            UiUtil.showToast("请选择接收人");
            return;
        }
        if (TextUtils.isEmpty(tv_flow_lump_name.getText().toString())) {
            UiUtil.showToast("请选择流程块");
            return;
        }

        // mTvApplyname holds the priority picked in the flag "2" popup; only the exact text "一般"
        // maps to "2", and every other value, empty included, maps to "1".
        String appfunName = mTvApplyname.getText().toString().trim();
        String miaoshu = mProgressMiaoshu.getText().toString().trim();
        String professionname = mTvProjectName.getText().toString().trim();
        // The carry flag is "2" only when the text equals the core_ui_yes string, and "0" for "no"
        // or empty.
        String isCarry = tv_carry_jiaofuwu.getText().toString().trim();
        // The presenter's save result comes back through getMoveDesktopSave, which closes the
        // screen; nothing else happens here after the call.
        mPresenter.onMoveDesktopSave(
                CaaSappId, //CaaS平台ID
                CaaSname, //CaaS平台名称
                flowId, //所选流程ID
                flowName, //所选流程名称
                blockId, //流程块ID
                blockName, //流程块名称
                sceneid, //场景ID
                professionId, //项目ID
                professionname, //项目名称
                miaoshu, //进度描述
                handleTime, //上报时间
                CoreLib.getCurrentUserId(), //上报人ID
                CoreLib.getCurrentUserId(),//发送人ID
                TextUtils.equals(appfunName, "一般") ? "2" : "1", //上报优先级 1：重要  2：一般
                circleId, //项目圈ID
                receiveUserId, //接收人的ID
                ccUserId, //抄送人的ID
                desktopType, //移动桌面事务类型
                TextUtils.equals(isCarry, getString(R.string.core_ui_yes)) ? "2" : "0", //是否携带交付物
                "");//事务来自(id)

        // Debug log of the values sent in the save request.
        LogUtils.i("zyd", "移动桌面办理完成:" +
                "CaaSappId:" + CaaSappId + "," +
                "CaaSname：" + CaaSname + "," +
                "flowId：" + flowId + "," +
                "flowName:" + flowName + "," +
                "blockId:" + blockId + "," +
                "blockName:" + blockName + "," +
                "sceneid" + sceneid + "," +
                "professionId：" + professionId + "," +
                "professionname：" + professionname + "," +
                "priorityName:" + "," +
                "createUserId" + CoreLib.getCurrentUserId() + "," +
                "sendUserId" + CoreLib.getCurrentUserId() +
                appfunName +
                "circleId" + circleId +
                "receiveUserId" + receiveUserId +
                "," +
                "ccUserId:" + ccUserId + "," +
                "desktopType:" + desktopType + "," +
                "isCarry:" + isCarry +
                "," +
                "fromId:");
    }


    /**
     * @param flag 0:工作操作  1:事务类型选择  2:事务级别选择  3:交付物携带选择 4:签名图片发送成功
     **/
    private void showRightPopupWindow(String flag) {
        // Entries are built as display strings, and the click handler below switches on those same
        // strings, so each label here must match its case exactly.
        ArrayList<TopRightContentBean> list = new ArrayList<>();
        if (TextUtils.equals(flag, "0")) {
            TopRightContentBean topRightContentBean = new TopRightContentBean("完成");
            list.add(topRightContentBean);
        } else if (TextUtils.equals(flag, "1")) {

            TopRightContentBean topRightContentBean = new TopRightContentBean("办理");
            list.add(topRightContentBean);
            topRightContentBean = new TopRightContentBean("验收");
            list.add(topRightContentBean);
            topRightContentBean = new TopRightContentBean("批准");
            list.add(topRightContentBean);
            topRightContentBean = new TopRightContentBean("回复");
            list.add(topRightContentBean);
            topRightContentBean = new TopRightContentBean("转发");
            list.add(topRightContentBean);


        } else if (TextUtils.equals(flag, "2")) {

            TopRightContentBean topRightContentBean = new TopRightContentBean("一般");
            list.add(topRightContentBean);
            topRightContentBean = new TopRightContentBean("重要");
            list.add(topRightContentBean);
        } else if (TextUtils.equals(flag, "3")) {

            TopRightContentBean topRightContentBean = new TopRightContentBean("是");
            list.add(topRightContentBean);
            topRightContentBean = new TopRightContentBean("否");
            list.add(topRightContentBean);
        } else if (TextUtils.equals(flag, "4")) {
            UiUtil.showToast("发送成功");
        }
        // Flag "0" passes "1" as the second argument and every other flag passes "19".
        TopRightListDialogFragment instance = TopRightListDialogFragment.newFragment(list, !TextUtils.equals(flag, "0") ? "19" : "1");
        instance.show(getSupportFragmentManager(), "");
        // The listener is set after show(); clicks are matched by content text, not by position.
        instance.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String content) {
                switch (content) {
                    case "完成":
                        complete();
                        break;
                    case "办理":
                        tv_work_msg_choose.setText("办理");
                        // Each type entry sets both the visible label and desktopType, using the
                        // numbering in the field's own comment.
                        desktopType = "0";
                        break;
                    case "验收":
                        tv_work_msg_choose.setText("验收");
                        desktopType = "1";
                        break;
                    case "批准":
                        tv_work_msg_choose.setText("批准");
                        desktopType = "2";
                        break;
                    case "回复":
                        tv_work_msg_choose.setText("回复");
                        desktopType = "3";
                        break;
                    case "转发":
                        tv_work_msg_choose.setText("转发");
                        desktopType = "4";
                        break;

                    case "一般":
                        // Priority is kept only as view text and read back by complete().
                        mTvApplyname.setText("一般");
                        break;
                    case "重要":
                        mTvApplyname.setText("重要");
                        break;
                    case "是":
                        // The localized yes/no strings are stored so that complete() can compare
                        // against core_ui_yes.
                        tv_carry_jiaofuwu.setText(getString(R.string.core_ui_yes));
                        break;
                    case "否":
                        tv_carry_jiaofuwu.setText(getString(R.string.core_ui_no));
                        break;
                    case "发送成功":
                        finish();
                        break;
                    default:
                        break;
                }

            }
        });

    }


    @Override
    protected MoveDesktopTransationPresenter createPresenter() {
        return new MoveDesktopTransationPresenter();
    }

    /**
     * Called when the presenter's save finishes; it closes the screen.
     */
    @Override
    public void getMoveDesktopSave() {//移动桌面完成
        finish();
    }

    @Override
    public void getMoveDesktopThreeLabel(MoveDesktopThreeLabelBean moveDesktopThreeLabel) {//流程选中后三个label

    }


    @Override
    public void getMoveDesktopTranspond() {

    }

    @Override
    public void getMoveDesktopAcceptSearchNew(MoveDesktopAcceptSearchNewsBean desktopAcceptSearchNewsBean) {
    }

    /**
     * A non-empty result shows the list, hides the three-label layout and appends the labels,
     * which relies on the caller having cleared the list first; a null or empty result does the
     * reverse.
     */
    @Override
    public void getJiaofuwuLabelsList(List<JiaofuwuLabelsBean> labelList) {
        if (labelList != null && labelList.size() > 0) {
            visible(recyclerView);
            gone(ll_three_labels);
            jiaofuwuLabelsBeanList.addAll(labelList);
        } else {
            visible(ll_three_labels);
            gone(recyclerView);
        }
        jiaofuwuLabelsAdapter.notifyDataSetChanged();
    }

    /**
     * A non-empty id means the delete worked; the matching bean is removed locally, and if the
     * list is then empty the labels for the current block and scene are requested again.
     */
    @Override
    public void onJiaofuwuLabelDelete(String id) {
        hideProgress();
        if (!TextUtils.isEmpty(id)) {
            UiUtil.showToast("删除成功");
            for (JiaofuwuLabelsBean bean : jiaofuwuLabelsBeanList) {
                if (TextUtils.equals(id, bean.getContentId())) {
                    // The loop breaks at once after removing, because a for-each loop that kept
                    // going after remove() would throw ConcurrentModificationException.
                    jiaofuwuLabelsBeanList.remove(bean);
                    break;
                }
            }
            jiaofuwuLabelsAdapter.notifyDataSetChanged();
            if (jiaofuwuLabelsBeanList.size() == 0) {
                mPresenter.getJiaofuwuLabelsList(blockId, sceneid);
            }
        } else {
            UiUtil.showToast("操作失败");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Sends all three typed lists of the chosen bean as they are, even when null or empty, plus
     * its content id as key_Id, so the editor works on that one existing label.
     */
    @Override
    public void onRedactClick(int position) {
        Intent intent = new Intent(MoveDesktopTransactionActivity.this, WriteAndUpLoadFilesActivity.class);
        List<JiaofuwuLabelsBean.Type0DataBean> type0Data = jiaofuwuLabelsBeanList.get(position).getType0Data();
        List<JiaofuwuLabelsBean.Type1DataBean> type1Data = jiaofuwuLabelsBeanList.get(position).getType1Data();
        List<JiaofuwuLabelsBean.Type2DataBean> type2Data = jiaofuwuLabelsBeanList.get(position).getType2Data();
        JiaofuwuLabelsBean nameList = new JiaofuwuLabelsBean(type0Data, type1Data, type2Data);
        id_2 = jiaofuwuLabelsBeanList.get(position).getContentId();
        intent.putExtra("nameList", nameList);
        intent.putExtra(KEY_SCENEID, sceneid);
        intent.putExtra("key_workId", workId);
        intent.putExtra("key_appId", CaaSappId);
        intent.putExtra("key_deliverableId", deliverableId);
        intent.putExtra("key_appfunId", appfunId);
        intent.putExtra("key_nodeName", nodeName1);
        intent.putExtra("key_appfunName", appfunName1);
        intent.putExtra("key_sceneGroupId", sceneGroupId);
        intent.putExtra("key_Id", id_2);
        intent.putExtra("flag", "label_content");
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(int position) {//删除交付物标签
        // Positions outside the list are ignored; the presenter's reply arrives in
        // onJiaofuwuLabelDelete.
        if (position < jiaofuwuLabelsBeanList.size()) {
            mPresenter.onJiaofuwuLabelDelete(jiaofuwuLabelsBeanList.get(position).getContentId());
        }
    }

    /**
     * The label editor's refresh event causes a full reload: the list is cleared first because
     * getJiaofuwuLabelsList appends.
     */
    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        //刷新工作
        if (uiEvent.getEvent().equals("event_refresh_after_add_apply_page")) {
            //将标签list清空，重新添加
            jiaofuwuLabelsBeanList.clear();
            mPresenter.getJiaofuwuLabelsList(blockId, sceneid);
        }
    }

    @Override
    public void apply(int position) {
        // Only the emptiness of the list is checked here; the row's content is parsed again, and
        // content that does not parse opens nothing.
        if (listBeans != null && listBeans.size() > 0) {
            String contentType = listBeans.get(position).getContentType();
            WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(listBeans.get(position).getContent(), WorkMessageContentBean.class);
            if (workMessageContentBean != null) {
                ARouterUtils.clickWorkMessage(contentType,workMessageContentBean);
            }
        }
    }

    /**
     * Resets the flow id and name and the text shown for them.
     */
    private void clearFlow() {
        flowName = null;
        flowId = null;

        mTvFlowName.setText("");
    }

    /**
     * Clears every id taken from the flow block, including sceneid, which may first have come from
     * the launch intent.
     */
    private void clearFlowLump() {
        blockName = null;
        nodeName1 = null;
        appfunName1 = null;
        sceneid = null;
        deliverableId = null;
        appfunId = null;
        blockId = null;

        tv_flow_lump_name.setText("");
    }

    /**
     * Clears both the receiver and the copy recipient, ids and text together.
     */
    private void clearPeoples() {
        receiveUserId = null;
        mReceptionPerson.setText("");

        ccUserId = null;
        tv_copy_person.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new platform invalidates flow, flow block and people, so all three are cleared before
        // the new name and id are read.
        if (requestCode == CAAS_REQUEST_CODE && resultCode == CAAS_RESULT_CODE) {
            if (data != null) {
                clearFlow();
                clearFlowLump();
                clearPeoples();

                // The helper sees the returned intent first, then clearPlatform is called on it.
                mIntentHelper.checkIntent(data);
                mIntentHelper.clearPlatform();
                CaaSname = data.getStringExtra(KEY_NAME);
                CaaSappId = data.getStringExtra(KEY_APPID);
                mTvCaaSName.setText(CaaSname);
            }
        } else if (requestCode == FLOW_REQUEST_CODE && resultCode == FLOW_RESULT_CODE) {//流程
            // A new flow clears flow and flow block but keeps the people already chosen; the
            // three-label request then goes to the presenter.
            if (data != null) {
                clearFlow();
                clearFlowLump();

                mIntentHelper.checkIntent(data);
                mIntentHelper.clearFlow();
                flowName = data.getStringExtra(KEY_NAME);
                flowId = data.getStringExtra(KEY_FLOWID);
                mPresenter.onMoveDesktopThreeLabel(flowId);
                mTvFlowName.setText(flowName);

            }
        } else if (requestCode == PEOPLE_REQUEST_CODE && resultCode == PEOPLE_RESULT_CODE) {//人员选择
            // Receiver and copy-recipient results replace only their own id and text and clear
            // nothing else.
            if (data != null) {
                String recptionname = data.getStringExtra(KEY_NAME);

                receiveUserId = data.getStringExtra(KEY_USERID);
                mReceptionPerson.setText(recptionname);
                mIntentHelper.checkIntent(data);

            }
        } else if (requestCode == COPY_PERSON_REQUEST_CODE && resultCode == COPY_PERSON_RESULT_CODE) {//抄送人员
            if (data != null) {
                String copyname = data.getStringExtra(KEY_NAME);
                ccUserId = data.getStringExtra(KEY_USERID);
                tv_copy_person.setText(copyname);
                mIntentHelper.checkIntent(data);
            }
        } else if (requestCode == PROJECT_REQUEST_CODE && resultCode == PROJECT_RESULT_CODE) {//项目选择
            // The project result also sets circleId, which is sent on save as the project circle
            // id; the helper is not told about it.
            if (data != null) {
                professionName = data.getStringExtra(KEY_NAME);
                professionId = data.getStringExtra(KEY_PROFESSIONID);
                circleId = data.getStringExtra(KEY_CIRCLEID);
                mTvProjectName.setText(professionName);
            }
        } else if (requestCode == FLOW_LUMP_REQUEST_CODE && resultCode == FLOW_LUMP_RESULT_CODE) {//流程块
            // The block name fills blockName, nodeName1 and appfunName1, and the node id fills
            // deliverableId and appfunId; the label list is then cleared and reloaded for the new
            // block and scene.
            if (data != null) {
                mIntentHelper.checkIntent(data);
                blockName = data.getStringExtra(KEY_BLOCKNAME);
                nodeName1 = data.getStringExtra(KEY_BLOCKNAME);
                appfunName1 = data.getStringExtra(KEY_BLOCKNAME);
                sceneid = data.getStringExtra(KEY_SCENEID);
                deliverableId = data.getStringExtra(KEY_NODEID);
                appfunId = data.getStringExtra(KEY_NODEID);
                blockId = data.getStringExtra(KEY_BLOCKID);
                LogUtils.i("zyd", "测试：blockId" + blockId + "时间戳获取当前sceneid" + sceneid);
                tv_flow_lump_name.setText(blockName);
                jiaofuwuLabelsBeanList.clear();
                mPresenter.getJiaofuwuLabelsList(blockId, sceneid);

            }
        }

    }

}
