/*
 * Screen for creating a new desktop work item: the user picks a platform, flow, flow block,
 * receiver, copy recipient, project, priority, type and time, and the presenter saves them. On
 * start it reads the platform and flow from the launch intent, stamps the current time and loads
 * recent work messages, keeping at most three and copying node and scene ids from their parsed
 * content. Each selection opens a picker for a result, and onActivityResult stores the returned
 * ids. Picking a platform clears the flow, block and people, and picking a flow clears the block.
 * Choosing a flow block reloads the label list through the presenter, whose callbacks fill the
 * label adapter, and a successful save finishes the activity. Several id fields are written both
 * by the message list and by the block picker, so whichever writes last wins.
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
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageAdapter;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.utils.DateChooseDialogUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;
import com.dorletec.intelligent.emojimodule.widget.MyEditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 移动桌面新的事务办理功能
 */
@Route(path = "/WorkModule/NewTransactionActivity")
public class NewTransactionActivity extends MyBaseRxActivity<MoveDesktopTransationPresenter> implements IMoveDesktopTransactionContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener, JiaofuwuLabelsAdapter.OnItemSingleClick, WorkMessageAdapter.OnApplyClickListener {
    /**
     * Request and result code pairs for the picker screens; onActivityResult acts only when both
     * halves match, for example request 3 together with result 4 for the platform picker.
     */
    public static final int CAAS_REQUEST_CODE = 3;
    public static final int CAAS_RESULT_CODE = 4;
    public static final int FLOW_REQUEST_CODE = 5;
    public static final int FLOW_RESULT_CODE = 6;
    public static final int PEOPLE_REQUEST_CODE = 7;
    public static final int PEOPLE_RESULT_CODE = 8;
    public static final int PROJECT_REQUEST_CODE = 9;
    public static final int PROJECT_RESULT_CODE = 10;
    public static final int FLOW_LUMP_REQUEST_CODE = 11;
    public static final int FLOW_LUMP_RESULT_CODE = 12;
    public static final int COPY_PERSON_REQUEST_CODE = 13;
    public static final int COPY_PERSON_RESULT_CODE = 14;

    /**
     * Extra keys shared with the picker screens; picker results are read back with KEY_NAME,
     * KEY_USERID, KEY_BLOCKID, KEY_NODEID and the others below.
     */
    public static final String KEY_NAME = "key_name";
    public static final String KEY_PROFESSIONID = "key_professionId";
    public static final String KEY_APPID = "key_appId";
    public static final String KEY_FLOWID = "key_flowId";
    public static final String KEY_SCENEID = "key_sceneId";
    public static final String KEY_BLOCKID = "key_blockId";
    public static final String KEY_USERID = "key_userId";
    public static final String KEY_CIRCLEID = "key_circleId";
    public static final String KEY_NODEID = "key_nodeId";
    public static final String KEY_BLOCKNAME="key_blockName";

    /**
     * Extra keys read in initData; startPage sets the platform and flow names but not
     * KEY_PROFESSION_NAME, so professionName starts out null when the screen is opened that way.
     */
    public static final String KEY_CAAS_NAME = "key_CaaS_name";
    public static final String KEY_FLOW_NAME = "key_flow_name";
    public static final String KEY_PROFESSION_NAME = "key_profession_name";
    public static final String KEY_SOURCE_ID = "key_sourceId";

    private TextView mTvApplyname;
    private TextView mTvCaaSName;
    private TextView mTvCheckName;
    private TextView mTvFlowName;
    private TextView mReceptionPerson;
    private TextView mTvReportTime;
    private String professionName;
    /**
     * Id of the chosen platform; it is passed to every picker and to the save call, and is
     * replaced whenever a new platform is picked.
     */
    private String CaaSappId;
    private String flowId;
    private String flowName;
    private String professionId;
    /**
     * nodeName and appfunName come from the latest parsed work message, while nodeName1 and
     * appfunName1 come from the chosen flow block; only the second pair is forwarded to the label
     * editor.
     */
    private String nodeName, appfunId, nodeName1, appfunName1,appfunName;
    private String circleId;
    /**
     * Time sent with the save, either in the yyyy-MM-dd HH:mm form set in initData or as whatever
     * string the date dialog returns.
     */
    private String handleTime;
    /**
     * Scene id from the launch intent or the chosen flow block, used for the save, the label list
     * and the editor; it is separate from sceneId, which comes from work messages and is used only
     * to open message pages.
     */
    private String sceneid;
    private String blockId;
    private MyEditText mTvProjectName;
    private TextView tv_copy_person;
    private MyEmojiEditText mProgressMiaoshu;
    private RelativeLayout rl_report_time;
    /**
     * Helper handed to each selection screen; every returned result goes through its checkIntent,
     * and its clear methods run when the platform or flow changes.
     */
    private MoveDesktopSelectV2Activity.IntentHelper mIntentHelper;
    /**
     * User ids from the receiver and copy pickers, sent with the save; both are reset to null when
     * the platform changes.
     */
    private String receiveUserId;
    private String ccUserId;
    private String CaaSname;
    private String blockName;

    private String desktopType = "0"; //0：办理 1：验收 2：批准 3：回复 4：转发

    private WorkMessageAdapter workMessageAdapter;
    private RecyclerView rlv_work_item;
    private RecyclerView recyclerView;
    private LinearLayout ll_three_labels;

    /**
     * Backing list of workMessageAdapter; it holds at most three recent work messages, and apply
     * indexes into it by adapter position.
     */
    private ArrayList<FlowingRecordBean.ListBean> listBeans;

    /**
     * Backing list of jiaofuwuLabelsAdapter; it is cleared before each reload, or is already
     * empty, because getJiaofuwuLabelsList appends what it receives.
     */
    private ArrayList<JiaofuwuLabelsBean> jiaofuwuLabelsBeanList;
    private JiaofuwuLabelsAdapter jiaofuwuLabelsAdapter;
    private ImageView img_state;
    private TextView tv_open;
    private TextView tv_flow_lump_name;
    private TextView tv_theme;
    private TextView tv_work_msg_choose;
    private TextView tv_carry_jiaofuwu;

    /**
     * Ids copied from a work message's parsed content, first when the records load and again when
     * apply is tapped; deliverableId and appfunId are also overwritten by the flow block picker
     * and reset by clearFlowLump.
     */
    private String appId;
    private String workId;
    private String deliverableId;
    private String sceneId;
    private String sceneGroupId;

    /**
     * Content id of the label last opened for editing, forwarded to the editor as key_Id.
     */
    private String id_2;

    private CommonTopMenuView commonTopMenuView;
    private String checkName, dataJson;
    /**
     * Toast text shown when a platform-dependent picker is tapped while no platform name is
     * displayed.
     */
    private String tipString = "请先选择平台";

    /**
     * Shared by the top menu view and the title bar: back behaves like the system back key, home
     * opens the main screen, and finish runs the same validation and save as the popup's finish
     * item.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onBackClick() {
            NewTransactionActivity.this.onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(NewTransactionActivity.this);
        }

        @Override
        public void onFinishClick() {
            super.onFinishClick();
            NewTransactionActivity.this.complete();
        }
    };

    /**
     * Opens the screen with a preselected platform, flow and scene; initData reads these five
     * extras back using the same keys.
     */
    public static void startPage(Activity activity, String CaaSname, String flowName, String appId, String flowId, String sceneId) {
        Intent intent = new Intent(activity, NewTransactionActivity.class);
        intent.putExtra(KEY_CAAS_NAME, CaaSname);
        intent.putExtra(KEY_FLOW_NAME, flowName);
        intent.putExtra(KEY_APPID, appId);
        intent.putExtra(KEY_FLOWID, flowId);
        intent.putExtra(KEY_SCENEID, sceneId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_transaction;
    }

    @Override
    protected void initView() {
        // The title setup is wrapped so that an exception there does not stop the rest of the view
        // setup.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        JsonObject jsonObject = new JsonObject();
        JsonElement secondStateList = jsonObject.get("appMaps");
        ImageView iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        commonTopMenuView = findViewById(R.id.top_navigation);
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);

        getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);
        mTvApplyname = findViewById(R.id.tv_applyname);
        mTvCaaSName = findViewById(R.id.tv_CaaS_name);
        mTvCheckName = findViewById(R.id.tv_check_name);
        mTvFlowName = findViewById(R.id.tv_flow_name);
        tv_flow_lump_name = findViewById(R.id.tv_flow_lump_name);
        mReceptionPerson = findViewById(R.id.reception_person);
        mTvProjectName = findViewById(R.id.tv_project_name);
        tv_theme = findViewById(R.id.tv_theme);
        tv_open = findViewById(R.id.tv_open);
        img_state = findViewById(R.id.img_state);
        mTvReportTime = findViewById(R.id.tv_report_time);
        mProgressMiaoshu = findViewById(R.id.progress_miaoshu);
        rl_report_time = findViewById(R.id.rl_report_time);
        RecyclerView rlv_work_list = findViewById(R.id.rlv_work);
        rlv_work_item = findViewById(R.id.rlv_work_item);
        recyclerView = findViewById(R.id.recyclerView);
        ll_three_labels = findViewById(R.id.ll_three_labels);
        tv_copy_person = findViewById(R.id.tv_copy_person);
        tv_work_msg_choose = findViewById(R.id.tv_work_msg_choose);
        tv_carry_jiaofuwu = findViewById(R.id.tv_carry_jiaofuwu);
        // Each list gets a vertical linear layout manager; only rlv_work_list and recyclerView
        // then receive adapters.
        rlv_work_item.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rlv_work_list.setLayoutManager(new LinearLayoutManager(this));


        // The lists are created once here, and later code changes them in place and then calls
        // notifyDataSetChanged on the matching adapter.
        listBeans = new ArrayList<>();
        jiaofuwuLabelsBeanList = new ArrayList<>();
        workMessageAdapter = new WorkMessageAdapter(this, listBeans, "");
        jiaofuwuLabelsAdapter = new JiaofuwuLabelsAdapter(this, jiaofuwuLabelsBeanList);

        rlv_work_list.setAdapter(workMessageAdapter);
        recyclerView.setAdapter(jiaofuwuLabelsAdapter);


        findViewById(R.id.rl_youxianji).setOnClickListener(this);
        findViewById(R.id.rl_CaaS_name).setOnClickListener(this);
        findViewById(R.id.rl_project).setOnClickListener(this);
        findViewById(R.id.rl_check_name).setOnClickListener(this);
        findViewById(R.id.rl_flow_name).setOnClickListener(this);
        findViewById(R.id.rl_work_item).setOnClickListener(this);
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


        // This activity receives label taps, edit and delete clicks, and apply clicks on work
        // messages.
        jiaofuwuLabelsAdapter.setOnItemSingleClick(this);
        jiaofuwuLabelsAdapter.setOnItemClickListener(this);

        workMessageAdapter.setOnItemClickListener(this);
        workMessageAdapter.setOnApplyClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // The helper is created here, before any click can open a picker that needs it.
        mIntentHelper = new MoveDesktopSelectV2Activity.IntentHelper();
        CaaSname = getIntent().getStringExtra(KEY_CAAS_NAME);

        flowName = getIntent().getStringExtra(KEY_FLOW_NAME);

        professionName = getIntent().getStringExtra(KEY_PROFESSION_NAME);

        CaaSappId = getIntent().getStringExtra(KEY_APPID);

        flowId = getIntent().getStringExtra(KEY_FLOWID);

        sceneid = getIntent().getStringExtra(KEY_SCENEID);

        mTvCaaSName.setText(CaaSname);
        mTvFlowName.setText(flowName);
        Date currentDate = new Date();
        //格式化日期为指定的字符串
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(currentDate);
        // handleTime starts at the time the page was opened and follows a picked date. The format
        // drops seconds; for example, 9:05 in the morning is written as 09:05.
        handleTime = formattedDate;
        mTvReportTime.setText(formattedDate);
        mTvProjectName.setText(professionName);
        commonTopMenuView.getMenuList();
        // Requests the work records. A failed or errored response calls onGetFlowingRecordMsgList
        // with null, which only refreshes the adapter, and a success with null data leaves the
        // list untouched.
        WorkHttpUtils.getFlowingRecordList("", dataJson, 1)
                .compose(bind()).subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
            @Override
            public void onNext(BaseModule<FlowingRecordBean> flowingRecordBeanBaseModule) {
                if (flowingRecordBeanBaseModule.isSuccess()) {
                    if (flowingRecordBeanBaseModule.getData() != null) {
                        onGetFlowingRecordMsgList(flowingRecordBeanBaseModule.getData().getList());
                    }
                } else {
                    onGetFlowingRecordMsgList(null);
                    showError(flowingRecordBeanBaseModule.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onGetFlowingRecordMsgList(null);
            }
        });

    }

    /**
     * Keeps at most the first three records, so five records become records 0 to 2, and copies ids
     * from each parsed content in turn. The fields therefore end up holding values from the last
     * record whose content parses. With null or an empty list the old items stay and only a
     * refresh happens.
     */
    private void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> listBeans) {
        if (listBeans != null && listBeans.size() > 0) {
            this.listBeans.clear();
            if (listBeans.size() <= 3) {
                this.listBeans.addAll(listBeans);
            } else {
                this.listBeans.addAll(listBeans.subList(0, 3));
            }

            for (FlowingRecordBean.ListBean listBean : this.listBeans) {
                // Each record's content is a JSON string parsed into a message bean; a null result
                // is skipped and leaves the fields as they were.
                WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(listBean.getContent(), WorkMessageContentBean.class);
                if (workMessageContentBean != null) {
                    appId = workMessageContentBean.getAppId();
                    workId = workMessageContentBean.getWorkId();
                    sceneId = workMessageContentBean.getSceneId();
                    deliverableId = workMessageContentBean.getNodeId();
                    appfunId = workMessageContentBean.getNodeId();
                    nodeName = workMessageContentBean.getNodeName();
                    appfunName = workMessageContentBean.getNodeName();
                    sceneGroupId = workMessageContentBean.getSceneGroupId();
                }
            }
        }
        workMessageAdapter.notifyDataSetChanged();
    }

    /**
     * Dispatches by view id. Types 0 to 3 open the shared list dialog, and the platform-dependent
     * pickers check the displayed platform name, not CaaSappId, before opening.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_title_right) {
            //右上角菜单
            showRightPopupWindow("0");
        } else if (viewId == R.id.rl_work_msg_choose) {
            showRightPopupWindow("1");
        } else if (viewId == R.id.rl_youxianji) {
            showRightPopupWindow("2");
        } else if (viewId == R.id.rl_CaaS_name) {
            //选择CaaS
            MoveDesktopSelectV2Activity.startActivity(this, mIntentHelper, "Caas", "选择平台", CaaSappId, "", "", CaaSname, CAAS_REQUEST_CODE);

        } else if (viewId == R.id.rl_project) {
            // This branch only shows a toast when no platform is displayed; with a platform it
            // does nothing, and the project picker opens from img_project_name instead.
            if (TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
                UiUtil.showToast(tipString);
            }
        } else if (viewId == R.id.rl_check_name) {
            //验收人-不用选择
        } else if (viewId == R.id.rl_flow_name) {
            //选择流程
            if (!TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
                MoveDesktopSelectV2Activity.startActivity(this, mIntentHelper, "flow", "选择流程", CaaSappId, "", "", "", FLOW_REQUEST_CODE);
            } else {
                UiUtil.showToast(tipString);
            }

        } else if (viewId == R.id.rl_flow_lump) {
            //选择流程块
            if (!TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
                // Unlike the other pickers, this one also receives the current blockId,
                // professionId and flowId.
                MoveDesktopSelectV2Activity.startActivity(this, mIntentHelper, "flow_lump", "选择流程块", CaaSappId, blockId, professionId, flowId, FLOW_LUMP_REQUEST_CODE);
            } else {
                UiUtil.showToast(tipString);
            }
        } else if (view.getId() == R.id.rl_work_item) {


        } else if (viewId == R.id.rl_reception_person) {
            if (!TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
                //选择接收人
                MoveDesktopSelectV2Activity.startActivity(this, mIntentHelper, "people", "选择人员", CaaSappId, "", "", "", PEOPLE_REQUEST_CODE);
            } else {
                UiUtil.showToast(tipString);
            }
        } else if (viewId == R.id.rl_copy_person) {
            if (!TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
                //选择抄送人
                MoveDesktopSelectV2Activity.startActivity(this, mIntentHelper, "copy_person", "选择抄送人", CaaSappId, "", "", "", COPY_PERSON_REQUEST_CODE);
            } else {
                UiUtil.showToast(tipString);
            }

        } else if (viewId == R.id.img_project_name) {
            //选择项目
            Intent intent = new Intent(this, MoveDesktopSelectActivity.class);
            // The project picker is a different screen that takes its options as plain extras; its
            // result is handled in onActivityResult only when it comes back with
            // PROJECT_RESULT_CODE.
            intent.putExtra("key_flag", "project");
            intent.putExtra("key_title", "选择项目");
            intent.putExtra(KEY_APPID, CaaSappId);
            intent.putExtra(KEY_FLOWID, flowId);
            startActivityForResult(intent, PROJECT_REQUEST_CODE);
        } else if (viewId == R.id.rl_report_time) {
            DateChooseDialogUtils.showChoseDateDialog(this, new DateChooseDialogUtils.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    // A picked date updates the displayed text and handleTime, which is used for
                    // saving.
                    mTvReportTime.setText(date);
                    handleTime = date;
                    DateChooseDialogUtils.dismissDialog();
                }
            }, true, true);

        } else if (viewId == R.id.rl_carry_jiaofuwu) {
            showRightPopupWindow("3");

        } else if (viewId == R.id.ll_open) {
            // Folding needs a flow block. The label text holds the state: '折叠' (fold) means the
            // list is currently expanded, so a tap switches the text, the arrow and the adapter
            // together, and any other text leaves everything unchanged.
            if (TextUtils.isEmpty(tv_flow_lump_name.getText().toString())) {
                UiUtil.showToast("请先选择流程块");
            } else {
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
        } else if (viewId == R.id.tv_more) {

            // Opens the full work list, passing the same dataJson that the three-item preview
            // request uses.
            ARouterUtils.getWorkARouter().goWorkListActivity("moveDeskTop", "工作消息", "", dataJson);

        } else if (viewId == R.id.img_bianji) {
            // Opens the label editor in add mode with the first label's three typed lists, each
            // passed as null when it is empty; nothing happens when no labels are loaded.
            if (jiaofuwuLabelsBeanList.size() > 0) {
                Intent intent = new Intent(this, WriteAndUpLoadFilesActivity.class);

                List<JiaofuwuLabelsBean.Type0DataBean> labataBean1 = null;
                if (jiaofuwuLabelsBeanList.get(0).getType0Data() != null && jiaofuwuLabelsBeanList.get(0).getType0Data().size() > 0) {
                    labataBean1 = jiaofuwuLabelsBeanList.get(0).getType0Data();
                }
                List<JiaofuwuLabelsBean.Type1DataBean> labataBean2 = null;
                if (jiaofuwuLabelsBeanList.get(0).getType1Data() != null && jiaofuwuLabelsBeanList.get(0).getType1Data().size() > 0) {
                    labataBean2 = jiaofuwuLabelsBeanList.get(0).getType1Data();
                }
                List<JiaofuwuLabelsBean.Type2DataBean> labataBean3 = null;
                if (jiaofuwuLabelsBeanList.get(0).getType2Data() != null && jiaofuwuLabelsBeanList.get(0).getType2Data().size() > 0) {
                    labataBean3 = jiaofuwuLabelsBeanList.get(0).getType2Data();
                }

                JiaofuwuLabelsBean labataBean = new JiaofuwuLabelsBean(labataBean1, labataBean2, labataBean3);
                intent.putExtra("nameList", labataBean);
                intent.putExtra(KEY_SCENEID, sceneid);
                intent.putExtra("key_workId", workId);
                intent.putExtra(KEY_APPID, CaaSappId);
                intent.putExtra("key_deliverableId", deliverableId);
                intent.putExtra("key_appfunId", appfunId);
                intent.putExtra("key_nodeName", nodeName1);
                intent.putExtra("key_appfunName", appfunName1);
                intent.putExtra("key_sceneGroupId", sceneGroupId);
                // add_label marks a new label, while onRedactClick sends label_content together
                // with key_Id to edit an existing one.
                intent.putExtra("flag", "add_label");
                startActivity(intent);
            }

        } else if (view.getId() == R.id.iv_title_left) {
            TopLeftListCreator.createCircleFriendLeftListDialog(this, true, getSupportFragmentManager());
        }
    }


    /**
     * 完成
     */
    private void complete() {
        // Validation runs in order and stops at the first empty field, so each tap shows at most
        // one toast; every check reads the text on screen, not the stored ids.
        if (TextUtils.isEmpty(mTvCaaSName.getText().toString())) {
            UiUtil.showToast("请选择CaaS平台");
        } else if (TextUtils.isEmpty(mTvCheckName.getText().toString())) {
            UiUtil.showToast("请选择验收人");
        } else if (TextUtils.isEmpty(mTvFlowName.getText().toString())) {
            UiUtil.showToast("请选择流程");
        } else if (TextUtils.isEmpty(mReceptionPerson.getText().toString())) {
            UiUtil.showToast("请选择接收人");
        } else if (TextUtils.isEmpty(tv_flow_lump_name.getText().toString())) {
            UiUtil.showToast("请选择流程块");
        } else {
            String progressMiaoshu = mProgressMiaoshu.getText().toString().trim();
            String projectName = mTvProjectName.getText().toString().trim();
            String applyname = mTvApplyname.getText().toString().trim();
            String fu_wu = tv_carry_jiaofuwu.getText().toString().trim();
            String priorityName;
            // Priority maps '一般' (normal) to 2 and anything else, including an empty choice, to 1.
            if (TextUtils.equals(applyname, "一般")) {
                priorityName = "2";
            } else {
                priorityName = "1";
            }
            String isCarry;
            // The carry flag is 2 when the displayed text equals the shared yes string and 0
            // otherwise; the popup writes that same string for '是', so the comparison matches.
            if (TextUtils.equals(fu_wu, getString(R.string.core_ui_yes))) {
                isCarry = "2";
            } else {
                isCarry = "0";
            }

            // The current user id fills two slots after handleTime, which the log below labels
            // creator and sender, and the trailing empty string fills the slot it labels fromId. A
            // successful save comes back through getMoveDesktopSave, which closes the screen.
            mPresenter.onMoveDesktopSave(CaaSappId, CaaSname, flowId, flowName, blockId, blockName, sceneid, professionId, projectName, progressMiaoshu, handleTime, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserId(), priorityName, circleId, receiveUserId, ccUserId, desktopType, isCarry, "");
            LogUtils.i("zyd", "移动桌面办理完成:" + "CaaSappId:" + CaaSappId + ",CaaSname：" + CaaSname + ",flowId：" + flowId + ",flowName:" + flowName + ",blockId:" + blockId + ",blockName:" + blockName + ",sceneid" + sceneid
                    + ",professionId：" + professionId + ",professionname：" + projectName + ",priorityName:" + "" + ",createUserId" + CoreLib.getCurrentUserId() + ",sendUserId" + CoreLib.getCurrentUserId() + applyname
                    + "circleId" + circleId + "receiveUserId" + receiveUserId + ",ccUserId:" + ccUserId + ",desktopType:" + desktopType + ",isCarry:" + fu_wu + ",fromId:" + "");
        }
    }

    /**
     * Builds the options for the shared list dialog. Type 0 gives the single finish item with
     * dialog style 1, and the other types use style 19 with the type, priority or yes/no options.
     * Taps are handled by item name, so each option's text doubles as its key.
     */
    private void showRightPopupWindow(String type) {
        ArrayList<TopRightContentBean> arrayList = new ArrayList<>();
        String popType;
        if (TextUtils.equals(type, "0")) {
            popType = "1";
            arrayList.add(new TopRightContentBean("完成"));
        } else {
            popType = "19";
            if (TextUtils.equals(type, "1")) {//选择类型
                arrayList.add(new TopRightContentBean("办理"));
                arrayList.add(new TopRightContentBean("验收"));
                arrayList.add(new TopRightContentBean("批准"));
                arrayList.add(new TopRightContentBean("回复"));
                arrayList.add(new TopRightContentBean("转发"));
            } else if (TextUtils.equals(type, "2")) {
                arrayList.add(new TopRightContentBean("一般"));
                arrayList.add(new TopRightContentBean("重要"));
            } else if (TextUtils.equals(type, "3")) {
                arrayList.add(new TopRightContentBean("是"));
                arrayList.add(new TopRightContentBean("否"));
            } else if (TextUtils.equals(type, "4")) {
                UiUtil.showToast("发送成功");
            }
        }

        TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(arrayList, popType);
        fragment.show(getSupportFragmentManager(), "");
        fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String name) {
                // Item names are matched as strings, so an option renamed in the list above
                // without updating its case here makes that tap do nothing.
                switch (name) {
                    //单据类型
                    case "完成":
                        complete();
                        break;
                    case "办理":
                        // Each type choice updates both the shown label and desktopType, following
                        // the code table on that field; for example '批准' sets 2.
                        tv_work_msg_choose.setText("办理");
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
                        mTvApplyname.setText("一般");
                        break;
                    case "重要":
                        mTvApplyname.setText("重要");
                        break;
                    case "是":
                        tv_carry_jiaofuwu.setText(getString(R.string.core_ui_yes));
                        break;
                    case "否":
                        tv_carry_jiaofuwu.setText(getString(R.string.core_ui_no));
                        break;
                    case "发送成功"://退出页面
                        finish();
                }
            }
        });
    }

    /**
     * Taps on list items are not handled here.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;


    }

    @Override
    protected MoveDesktopTransationPresenter createPresenter() {
        return new MoveDesktopTransationPresenter();
    }

    /**
     * Presenter callback after a successful save; it closes the screen.
     */
    @Override
    public void getMoveDesktopSave() {
        finish();

    }

    /**
     * The presenter results below need no action on this screen, including the three labels
     * requested after a flow is picked.
     */
    @Override
    public void getMoveDesktopTranspond() {

    }

    @Override
    public void getMoveDesktopThreeLabel(MoveDesktopThreeLabelBean moveDesktopThreeLabelBean) {

    }

    @Override
    public void getMoveDesktopAcceptSearchNew(MoveDesktopAcceptSearchNewsBean moveDesktopAcceptSearchNewsBean) {

    }

    /**
     * Shows the label list when labels arrive and the placeholder layout otherwise. Labels are
     * appended, so callers clear the list first to avoid duplicates, as onActivityResult and
     * onUiEvent do.
     */
    @Override
    public void getJiaofuwuLabelsList(List<JiaofuwuLabelsBean> jiaofuwuLabelsBeanList) {
        if (jiaofuwuLabelsBeanList != null && jiaofuwuLabelsBeanList.size() > 0) {
            visible(recyclerView);
            gone(ll_three_labels);
            this.jiaofuwuLabelsBeanList.addAll(jiaofuwuLabelsBeanList);
        } else {
            visible(ll_three_labels);
            gone(recyclerView);
        }
        jiaofuwuLabelsAdapter.notifyDataSetChanged();

    }


    /**
     * Receives the deleted content id, or an empty one on failure. Only the first label with that
     * id is removed, and the loop breaks right after the removal so the list is not iterated again
     * after being changed. When the last label is gone, the list is fetched again for the current
     * block and scene.
     */
    @Override
    public void onJiaofuwuLabelDelete(String contentId) {
        hideProgress();
        if (!TextUtils.isEmpty(contentId)) {
            UiUtil.showToast("删除成功");
            for (JiaofuwuLabelsBean bean : jiaofuwuLabelsBeanList) {
                if (TextUtils.equals(contentId, bean.getContentId())) {
                    jiaofuwuLabelsBeanList.remove(bean);
                    break;
                }
            }
            jiaofuwuLabelsAdapter.notifyDataSetChanged();
            if (jiaofuwuLabelsBeanList.size() == 0) {
                mPresenter.getJiaofuwuLabelsList(this.blockId, this.sceneid);
            }
        } else {
            UiUtil.showToast("操作失败");
        }
    }


    /**
     * Opens the editor for the label at this position with its three typed lists as they are,
     * which may be null, and stores its content id in id_2.
     */
    @Override
    public void onRedactClick(int position) {
        {
            Intent intent = new Intent(this, WriteAndUpLoadFilesActivity.class);

            List<JiaofuwuLabelsBean.Type0DataBean> labataBean1 = jiaofuwuLabelsBeanList.get(position).getType0Data();
            List<JiaofuwuLabelsBean.Type1DataBean> labataBean2 = jiaofuwuLabelsBeanList.get(position).getType1Data();
            List<JiaofuwuLabelsBean.Type2DataBean> labataBean3 = jiaofuwuLabelsBeanList.get(position).getType2Data();

            JiaofuwuLabelsBean labataBean = new JiaofuwuLabelsBean(labataBean1, labataBean2, labataBean3);
            id_2 = jiaofuwuLabelsBeanList.get(position).getContentId();
            intent.putExtra("nameList", labataBean);
            intent.putExtra(KEY_SCENEID, sceneid);
            intent.putExtra("key_workId", workId);
            intent.putExtra(KEY_APPID, CaaSappId);
            intent.putExtra("key_deliverableId", deliverableId);
            intent.putExtra("key_appfunId", appfunId);
            intent.putExtra("key_nodeName", nodeName1);
            intent.putExtra("key_appfunName", appfunName1);
            intent.putExtra("key_sceneGroupId", sceneGroupId);
            intent.putExtra("key_Id", id_2);
            intent.putExtra("flag", "label_content");
            startActivity(intent);
        }
    }

    /**
     * Checks the position against the list size before asking the presenter to delete; the result
     * arrives in onJiaofuwuLabelDelete.
     */
    @Override
    public void onDeleteClick(int position) {
        if (position < jiaofuwuLabelsBeanList.size()) {
            mPresenter.onJiaofuwuLabelDelete(jiaofuwuLabelsBeanList.get(position).getContentId());
        }
    }

    /**
     * On the refresh event, the labels are reloaded from scratch for the current block and scene.
     */
    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {//刷新几个标签
            case "event_refresh_after_add_apply_page":
                jiaofuwuLabelsBeanList.clear();
                mPresenter.getJiaofuwuLabelsList(blockId, sceneid);
                break;
        }
    }

    /**
     * Routes a tapped work message. Content type 25 opens the accept screen with the id and userId
     * read from the link's query, 42 opens a web page from vurl, and 181 opens a sign-in page with
     * mid as the id parameter. Other types go to the handling screen when ishandle is 1, otherwise
     * to the accept screen when isaccept is 1, otherwise to handling. The message's ids are also
     * copied into the shared fields first.
     */
    @Override
    public void apply(int position) {
        // Only non-emptiness is checked; position comes from the adapter built over this same
        // list.
        if (listBeans != null && listBeans.size() > 0) {
            String contentType = listBeans.get(position).getContentType();
            WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(listBeans.get(position).getContent(), WorkMessageContentBean.class);
            if (workMessageContentBean != null) {
                appId = workMessageContentBean.getAppId();
                workId = workMessageContentBean.getWorkId();
                sceneId = workMessageContentBean.getSceneId();
                String nodeurl = workMessageContentBean.getNodeurl();
                String nodeurl2 = workMessageContentBean.getNodeurl();
                String title = workMessageContentBean.getTitle();
                String appName = workMessageContentBean.getAppName();
                String nodeId = workMessageContentBean.getNodeId();
                deliverableId = workMessageContentBean.getNodeId();
                appfunId = workMessageContentBean.getNodeId();
                nodeName = workMessageContentBean.getNodeName();
                appfunName = workMessageContentBean.getNodeName();
                sceneGroupId = workMessageContentBean.getSceneGroupId();
                int ishandle = workMessageContentBean.getIshandle();
                int isaccept = workMessageContentBean.getIsaccept();
                if (TextUtils.equals(contentType, "25")) {
                    String workUrl = workMessageContentBean.getLink();
                    String id = StringUtils.getValueByNameFromUrl(workUrl, "id");
                    String curUserId = StringUtils.getValueByNameFromUrl(workUrl, "userId");
                    ARouterUtils.getWorkARouter().goMoveDesktopAcceptActivity(id, curUserId);
                } else if (TextUtils.equals(contentType, "42")) {
                    String vUrl = workMessageContentBean.getVurl();
                    vUrl = CoreLib.getTransferFullUrl(vUrl);
                    SimpleWebActivity.startActivity(this, vUrl, "同屏会议");
                } else if (TextUtils.equals(contentType, "181")) {//会议签到
                    String vUrl = workMessageContentBean.getMid();
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", vUrl);
                    vUrl = StringUtils.getUrlWithParams(CoreLib.getBaseUrl() + "/meeting-tool-web//meeting/to-sign-in?", params);
                    vUrl = CoreLib.getTransferFullUrl(vUrl);
                    SimpleWebActivity.startActivity(this, vUrl, "会议签到");
                } else if (ishandle == 1) {
                    //跳转办理页面
                    TransactionActivity.startPage(this, appId, workId, sceneId, "", nodeurl, nodeurl2, title, appName, "Unisflow", nodeId, deliverableId, appfunId, nodeName, appfunName, sceneGroupId);
                } else {
                    if (isaccept == 1) {
                        //跳转验收页面
                        AcceptActivity.startPage(this, workId, sceneId, "", nodeurl, nodeurl2, "UnisFlow", nodeId);
                    } else {
                        //跳转办理页面
                        TransactionActivity.startPage(this, appId, workId, sceneId, "", nodeurl, nodeurl2, title, appName, "Unisflow", nodeId, deliverableId, appfunId, nodeName, appfunName, sceneGroupId);
                    }
                }
            }
        }
    }

    /**
     * Resets the flow choice; it is called when the platform or flow changes, so the new selection
     * starts from an empty flow.
     */
    private void clearFlow() {
        flowName = null;
        flowId = null;
        mTvFlowName.setText("");
    }

    /**
     * Resets everything tied to the flow block, including sceneid, deliverableId and appfunId,
     * which the save and the label editor read.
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
     * Clears both the receiver and the copy recipient; only a platform change calls it.
     */
    private void clearPeoples() {
        receiveUserId = null;
        mReceptionPerson.setText("");
        ccUserId = null;
        tv_copy_person.setText("");
    }

    /**
     * Each branch needs the request code, its matching result code and non-null data. A platform
     * change clears the flow, block and people; a flow change clears the flow and block and asks
     * for the new flow's labels; a block choice stores the block ids and reloads its labels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAAS_REQUEST_CODE && resultCode == CAAS_RESULT_CODE) {// CaaS
            if (data != null) {
                clearFlow();
                clearFlowLump();
                clearPeoples();
                mIntentHelper.checkIntent(data);
                mIntentHelper.clearPlatform();
                CaaSname = data.getStringExtra(KEY_NAME);
                String newCaaSAppId = data.getStringExtra(KEY_APPID);
                CaaSappId = newCaaSAppId;
                mTvCaaSName.setText(CaaSname);
            }
        } else if (requestCode == FLOW_REQUEST_CODE && resultCode == FLOW_RESULT_CODE) {//流程
            if (data != null) {
                clearFlow();
                clearFlowLump();
                mIntentHelper.checkIntent(data);
                mIntentHelper.clearFlow();
                String value = data.getStringExtra(KEY_NAME);
                flowName = value;
                flowId = data.getStringExtra(KEY_FLOWID);
                // Called after flowId is set so the presenter receives the new id.
                mPresenter.onMoveDesktopThreeLabel(flowId);
                mTvFlowName.setText(value);
            }
        } else if (requestCode == PEOPLE_REQUEST_CODE && resultCode == PEOPLE_RESULT_CODE) {//人员
            if (data != null) {
                String value = data.getStringExtra(KEY_NAME);
                receiveUserId = data.getStringExtra(KEY_USERID);
                mReceptionPerson.setText(value);
                mIntentHelper.checkIntent(data);
            }
        } else if (requestCode == COPY_PERSON_REQUEST_CODE && resultCode == COPY_PERSON_RESULT_CODE) {//抄送人
            if (data != null) {
                String value = data.getStringExtra(KEY_NAME);
                ccUserId = data.getStringExtra(KEY_USERID);
                tv_copy_person.setText(value);
                mIntentHelper.checkIntent(data);
            }
        } else if (requestCode == PROJECT_REQUEST_CODE && resultCode == PROJECT_RESULT_CODE) { //项目
            if (data != null) {
                // A project result sets the name, id and circle id that the save sends; it does
                // not clear any other choice.
                professionName = data.getStringExtra(KEY_NAME);
                professionId = data.getStringExtra(KEY_PROFESSIONID);
                circleId = data.getStringExtra(KEY_CIRCLEID);
                mTvProjectName.setText(professionName);
            }
        } else if (requestCode == FLOW_LUMP_REQUEST_CODE && resultCode == FLOW_LUMP_RESULT_CODE) { //流程块
            if (data != null) {
                mIntentHelper.checkIntent(data);
                // The block name is stored three times, as blockName for the save and as nodeName1
                // and appfunName1 for the label editor, and the node id fills both deliverableId
                // and appfunId.
                blockName = data.getStringExtra(KEY_BLOCKNAME);
                nodeName1 = data.getStringExtra(KEY_BLOCKNAME);
                appfunName1 = data.getStringExtra(KEY_BLOCKNAME);
                sceneid = data.getStringExtra(KEY_SCENEID);
                deliverableId = data.getStringExtra(KEY_NODEID);
                appfunId = data.getStringExtra(KEY_NODEID);
                String blockIdd = blockId = data.getStringExtra(KEY_BLOCKID);
                LogUtils.i("zyd", "测试：blockId" + blockIdd + "时间戳获取当前sceneid" + sceneid);
                tv_flow_lump_name.setText(blockName);
                // Cleared before the reload because getJiaofuwuLabelsList appends to this list.
                jiaofuwuLabelsBeanList.clear();
                mPresenter.getJiaofuwuLabelsList(blockId, sceneid);
            }
        }
    }
}
