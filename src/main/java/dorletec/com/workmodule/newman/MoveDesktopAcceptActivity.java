/*
 * Runs the acceptance screen for a moved-desktop item. On start it reads the item id and sender id
 * from the launching intent, asks the presenter for the item's details, and loads the first work
 * messages for a fixed state filter. When the details arrive, their callback fills the display,
 * requests the label list, and makes the editing rows clickable or not by comparing the sender and
 * receiver with the current user. The action label chosen from a popup decides what 完成 does: 验收,
 * 回复 and 批准 send the reply through the presenter's transpond request, while 转发 saves a new desktop
 * record. Picker results come back in onActivityResult and supply the user ids that complete()
 * sends.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.JiaofuwuLabelsAcceptAdapter;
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
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.CommonTopMenuView;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Describe:移动桌面-验收
 */
@Route(path = "/WorkModule/MoveDesktopAcceptActivity")
public class MoveDesktopAcceptActivity extends MyBaseRxActivity<MoveDesktopTransationPresenter>
        implements IMoveDesktopTransactionContract.IView, MultiItemTypeAdapter.OnItemClickListener,
        View.OnClickListener, JiaofuwuLabelsAdapter.OnItemSingleClick, WorkMessageAdapter.OnApplyClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_desktop_accept;
    }

    private CommonTopMenuView commonTopMenuView;

    //三方应用的 选择人员
    public static final int PEOPLE_REQUEST_CODE = 7;
    /**
     * This result code and PEOPLE_REQUEST_CODE are checked together in onActivityResult; the
     * receiver is updated only when both match.
     */
    public static final int PEOPLE_RESULT_CODE = 8;
    /**
     * Extra keys read from picker result intents: KEY_NAME holds the display name and KEY_USERID
     * the user id. KEY_USERID is also read from the launching intent as the sender id.
     */
    public static final String KEY_NAME = "key_name";
    public static final String KEY_USERID = "key_userId";
    public static final String KEY_PERSON = "key_person";

    // 抄送人
    public static final int COPY_PERSON_REQUEST_CODE = 13;
    /**
     * Checked together with COPY_PERSON_REQUEST_CODE in onActivityResult before the copy person is
     * replaced.
     */
    public static final int COPY_PERSON_RESULT_CODE = 14;
    public static final int PERSON_RESULT_CODE = 12;

    /**
     * Built in initData from the launching intent, passed to each picker launch, and given every
     * picker result through checkIntent.
     */
    private MoveDesktopSelectV2Activity.IntentHelper mIntentHelper;
    /**
     * Most of these fields are filled by getMoveDesktopAcceptSearchNew and read again by
     * complete(). fromId and fromuserId come from the intent, and personUserId and ccUserId can be
     * replaced by picker results. status starts at "1", is switched to "1" or "0" by the 通过/退回
     * popup, and is sent with the transpond request.
     */
    private String fromId, fromuserId, appId, appName, flowId, flowName, blockId,
            blockName, sceneId, professionId, professionName, description,
            handleTime, userId, personUserId, ccUserId,
            receiveUserId, circleId, sendUserName, status = "1";
    /**
     * desktopType is set to "4" just before the 转发 save. dataJson is built once in initView and
     * shared by the message adapter, the list request and the 更多 link.
     */
    private String desktopType = "0", isCarry, dataJson;
    /**
     * Shown as 一般 when it is 1 and as 重要 for any other value, including 0.
     */
    private int priority;
    private String personName;

    /**
     * These rows are switched between clickable and not by canDo, canNotDo and the action choice.
     */
    private RelativeLayout rl_work_msg_choose, rl_huifu, rl_reception_person, rl_copy_person, rl_carry_jiaofuwu;
    private TextView mTvHuifu, mTvYouxianjiName, mTvCaaSName, mTvFlowName, mTvProjectName, progress_miaoshu, mReceptionPerson,
            tv_report_time, tv_flow_lump_name, tv_open, tv_copy_person, tv_carry_jiaofuwu;
    private MyEmojiEditText et_huifu;
    private ImageView img_state, iv_title_right;

    /**
     * Backing list of mAdapter; onGetFlowingRecordMsgList keeps it at no more than three entries.
     */
    private ArrayList<FlowingRecordBean.ListBean> listBeans;
    private WorkMessageAdapter mAdapter;
    private TextView tv_work_msg_choose;

    /**
     * Backing list of mJiaofuwuLabelsAdapter. It holds either just the first label or the whole
     * list, depending on the expand toggle.
     */
    private ArrayList<JiaofuwuLabelsBean> jiaofuwuLabelsBeanList;
    private JiaofuwuLabelsAcceptAdapter mJiaofuwuLabelsAdapter;
    /**
     * Full label list from the presenter, kept so that expanding can restore every entry.
     */
    private List<JiaofuwuLabelsBean> jiaofuwuLabelsList;
    private List<JiaofuwuLabelsBean> jiaofuwuLabelsBeans;

    @Override
    protected void initView() {
        // Title setup is wrapped so that an exception there is ignored and the rest of initView
        // still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        // The top menu and the title share one listener, so back, home and finish act the same
        // from either.
        commonTopMenuView = findViewById(R.id.top_navigation);
        commonTopMenuView.setOnMenuItemClickListener(simpleMenuItemClickListener);
        getCommonTitle().setSimpleMenuItemClickListener(simpleMenuItemClickListener);

        iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);

        mTvHuifu = findViewById(R.id.tv_huifu);//状态的回复
        mTvYouxianjiName = findViewById(R.id.tv_youxianji_name);
        mTvCaaSName = findViewById(R.id.tv_CaaS_name);
        mTvFlowName = findViewById(R.id.tv_flow_name);
        mReceptionPerson = findViewById(R.id.reception_person);
        mTvProjectName = findViewById(R.id.tv_project_name);
        tv_flow_lump_name = findViewById(R.id.tv_flow_lump_name);
        progress_miaoshu = findViewById(R.id.progress_miaoshu);
        tv_report_time = findViewById(R.id.tv_report_time);//汇报时间
        et_huifu = findViewById(R.id.et_huifu);
        tv_open = findViewById(R.id.tv_open);
        img_state = findViewById(R.id.img_state);
        tv_work_msg_choose = findViewById(R.id.tv_work_msg_choose);
        tv_copy_person = findViewById(R.id.tv_copy_person);

        tv_carry_jiaofuwu = findViewById(R.id.tv_carry_jiaofuwu);


        String trim = tv_work_msg_choose.getText().toString();

        RecyclerView rlv_work = findViewById(R.id.rlv_work);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        rl_work_msg_choose = findViewById(R.id.rl_work_msg_choose);
        rl_copy_person = findViewById(R.id.rl_copy_person);
        rl_carry_jiaofuwu = findViewById(R.id.rl_carry_jiaofuwu);
        rl_huifu = findViewById(R.id.rl_huifu);
        rl_reception_person = findViewById(R.id.rl_reception_person);
        // Sets the default action, so a 完成 before any popup choice goes down the transpond path in
        // complete().
        tv_work_msg_choose.setText("验收");
        rl_copy_person = findViewById(R.id.rl_copy_person);

        // Builds a filter with the state list [0] and serializes it once. The same JSON goes to
        // the adapter, the list request and the work-list screen, so all three use the same
        // filter.
        WorkMessageDataJsonBean jsonBean = new WorkMessageDataJsonBean();
        jsonBean.setState(Collections.singletonList(0));
        dataJson = GsonUtils.parseClassToJson(jsonBean);

        rlv_work.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        listBeans = new ArrayList<>();
        jiaofuwuLabelsBeanList = new ArrayList<>();
        // Each adapter wraps a field list. Later code changes those lists in place and calls
        // notifyDataSetChanged instead of replacing the adapters.
        mAdapter = new WorkMessageAdapter(this ,listBeans,dataJson);
        mJiaofuwuLabelsAdapter = new JiaofuwuLabelsAcceptAdapter(this, jiaofuwuLabelsBeanList);
        rlv_work.setAdapter(mAdapter);
        recyclerView.setAdapter(mJiaofuwuLabelsAdapter);

        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.ll_open).setOnClickListener(this);
        rl_huifu.setOnClickListener(this);
        rl_work_msg_choose.setOnClickListener(this);
        rl_copy_person.setOnClickListener(this);
        rl_carry_jiaofuwu.setOnClickListener(this);
        rl_reception_person.setOnClickListener(this);

        mAdapter.setOnApplyClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        mIntentHelper = new MoveDesktopSelectV2Activity.IntentHelper();
        mIntentHelper.checkIntent(getIntent());

        // When both fromId and fromuserId are non-empty, the desktop counts as forwarded by
        // someone else: the details callback makes the rows read-only, and complete() only shows a
        // message and closes.
        fromId = getIntent().getStringExtra(KEY_ID);
        fromuserId = getIntent().getStringExtra(KEY_USERID);
        LogUtils.i("zyd", "fromId:" + fromId + ",userId" + fromuserId);

        // The result arrives in getMoveDesktopAcceptSearchNew, which fills the fields and then
        // asks for the labels.
        mPresenter.onMoveDesktopAcceptSearchNew(fromId);

        commonTopMenuView.getMenuList();

        // 工作消息
        WorkHttpUtils.getFlowingRecordList("", dataJson, 1)
                .compose(bind())
                .subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
                    @Override
                    public void onNext(BaseModule<FlowingRecordBean> module) {
                        // A success with null data makes no call, so the list is not refreshed. A
                        // failure passes null, which keeps the current entries and only refreshes
                        // the list.
                        if (module.isSuccess()) {
                            if (module.getData() != null) {
                                onGetFlowingRecordMsgList(module.getData().getList());
                            }
                        } else {
                            onGetFlowingRecordMsgList(null);
                            showError(module.getMessage());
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
     * 处理工作事项列表 并选择前3条显示
     *
     * @param list
     */
    private void onGetFlowingRecordMsgList(List<FlowingRecordBean.ListBean> list) {
        // A null or empty list keeps the entries already shown. For example, 5 incoming items give
        // indices 0 to 2, and 2 items are both kept.
        if (list != null && list.size() > 0) {
            listBeans.clear();
            if (list.size() <= 3) {
                listBeans.addAll(list);
            } else {
                listBeans.addAll(list.subList(0, 3));
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The popup with outlet "1" picks the action and outlet "2" picks pass or return; neither
        // sends a request until 完成.
        if (id == R.id.rl_work_msg_choose) {
            showRightPopupWindow("1");
        } else if (id == R.id.rl_huifu) {
            showRightPopupWindow("2");
        } else if (id == R.id.rl_reception_person) {
            // 选择接收人
            String work_msg = tv_work_msg_choose.getText().toString();
            // In 验收, 回复 and 批准 no receiver picker opens; the tap keeps the copy-person row enabled
            // for 验收 only. The picker opens for other actions, such as 转发, and only once a flow name is
            // shown.
            if (TextUtils.equals(work_msg, "验收")||TextUtils.equals(work_msg, "回复")||TextUtils.equals(work_msg,"批准")) {
                rl_copy_person.setClickable(TextUtils.equals(work_msg, "验收"));
            }else {
                rl_copy_person.setClickable(true);
                // mTvFlowName is filled only by the details callback, so the picker stays closed
                // until the details have loaded.
                String flow = mTvFlowName.getText().toString();
                if (!TextUtils.isEmpty(flow)) {
                    MoveDesktopSelectV2Activity.startActivity(this, mIntentHelper, "people", "选择接收人", appId, "", "", "", PEOPLE_REQUEST_CODE);
                }
            }

        } else if (id == R.id.rl_copy_person) {
            // 选择抄送人
            String trim = tv_work_msg_choose.getText().toString();
            // For 回复 and 批准 this tap turns the copy row off. For any other action it turns the row
            // on and opens the copy-person picker, once the flow name is shown.
            if (TextUtils.equals(trim, "回复")||TextUtils.equals(trim,"批准")) {
                rl_copy_person.setClickable(false);
            } else {
                rl_copy_person.setClickable(true);
                String flow = mTvFlowName.getText().toString();
                if (!TextUtils.isEmpty(flow)) {
                    MoveDesktopSelectV2Activity.startActivity(this,
                            mIntentHelper, "copy_person", "选择抄送人", appId, "", "", "",
                            COPY_PERSON_REQUEST_CODE);
                }

            }
        } else if (id == R.id.tv_more) {
            //跳转至工作消息
            ARouterUtils.getWorkARouter()
                    .goWorkListActivity("moveDeskTop", "工作消息", "", dataJson);
        } else if (id == R.id.ll_open) {
            //交付物标签展开
            if (TextUtils.equals(tv_open.getText().toString(), "折叠")) {
                tv_open.setText("展开");
                img_state.setImageResource(R.drawable.icon_arrow_right_gray);
                //把所有的都展开显示
                if (jiaofuwuLabelsList != null && jiaofuwuLabelsList.size() > 0) {
                    jiaofuwuLabelsBeanList.clear();
                    jiaofuwuLabelsBeanList.addAll(jiaofuwuLabelsList);
                }
                mJiaofuwuLabelsAdapter.notifyDataSetChanged();

            } else if (TextUtils.equals(tv_open.getText().toString(), "展开")) {
                tv_open.setText("折叠");
                img_state.setImageResource(R.drawable.core_ui_arrow_down_gray);
                //只显示第一个
                if (jiaofuwuLabelsList != null && jiaofuwuLabelsList.size() > 0) {
                    jiaofuwuLabelsBeanList.clear();
                    // Only the first label is kept. The one-item view is copied into the adapter's
                    // list, so the full list stays whole for the next expand.
                    jiaofuwuLabelsBeans = jiaofuwuLabelsList.subList(0, 1);
                    jiaofuwuLabelsBeanList.addAll(jiaofuwuLabelsBeans);
                }

                mJiaofuwuLabelsAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.iv_title_right) {
            // The right title icon opens a popup whose only entry is 完成, which leads to
            // complete().
            showRightPopupWindow("0");
        } else if (id == R.id.iv_title_left) {
            TopLeftListCreator.createCircleFriendLeftListDialog(this, true, getSupportFragmentManager());
        }
    }


    /**
     * Shared by the top menu and the title. Finish goes through complete() exactly as the popup's
     * 完成 does.
     */
    private SimpleMenuItemClickListener simpleMenuItemClickListener = new SimpleMenuItemClickListener() {
        @Override
        public void onBackClick() {
            MoveDesktopAcceptActivity.this.onBackPressed();
        }

        @Override
        public void onHomeClick() {
            super.onHomeClick();
            ARouterUtils.getMainARouter().goMainActivity(MoveDesktopAcceptActivity.this);
        }

        @Override
        public void onFinishClick() {
            super.onFinishClick();
            complete();
        }
    };

    /**
     * Sends the request that belongs to the current action label, unless the desktop belongs to
     * someone else, in which case it only closes.
     */
    private void complete() {
        // 如果是别人转发的桌面，就在点完成时弹出toast，说明该桌面已经被处理，然后关闭当前页面
        if (!TextUtils.isEmpty(fromuserId) && !TextUtils.isEmpty(fromId)) {
            // This is the same forwarded-desktop rule the details callback uses for canNotDo.
            // Repeating it here stops a send even if a row was still reachable.
            showError(getString(R.string.core_ui_desktop_over));
            finish();
            return;
        } else if (!TextUtils.isEmpty(receiveUserId) && !receiveUserId.contains(CoreLib.getCurrentUserId())) {
            // This is a substring test. With receiveUserId "12,34" and current user "34", the
            // check passes and the send goes ahead; with current user "56" the screen closes.
            showError(getString(R.string.core_ui_desktop_over));
            finish();
            return;
        }

        // The action label is the only input that decides which request is made.
        String work_msg = tv_work_msg_choose.getText().toString();
        if (TextUtils.equals(work_msg, "验收") || TextUtils.equals(work_msg, "回复") ||TextUtils.equals(work_msg, "批准")) {
            mReceptionPerson.setVisibility(View.VISIBLE);

            // The trimmed reply text is sent with status and ccUserId. ccUserId comes from the
            // details unless the copy picker has replaced it; success lands in
            // getMoveDesktopTranspond.
            String opinion = et_huifu.getText().toString().trim();

            //回复和通过接口
            mPresenter.onMoveDesktopTranspond(fromId, opinion, "",
                    status, ccUserId);

        } else if (TextUtils.equals(work_msg, "转发")) {
            // Choosing 转发 clears this text, so a receiver must be picked through onActivityResult
            // before the save is allowed.
            if (TextUtils.isEmpty(mReceptionPerson.getText().toString())) {
                showError("请先选择接收人");
                return;
            }
            // For a forward, both user arguments are the current user, and personUserId from the
            // picker is sent as the receiver. isCarry becomes "1" only when it is exactly "1" and
            // "0" otherwise. Success lands in getMoveDesktopSave.
            desktopType = "4";
            mPresenter.onMoveDesktopSave(appId, appName, flowId, flowName, blockId,
                    blockName, sceneId, professionId, professionName, description,
                    handleTime, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserId(),
                    String.valueOf(priority), circleId,
                    personUserId, ccUserId, desktopType, TextUtils.equals(isCarry, "1") ? "1" : "0", fromId);
        }
    }

    /**
     * @param outlet 0  完成   1 工作事项(验收 - 批准 - 回复 - 转发)
     *               2  审批(通过 - 退回) 3 发送成功
     */
    private void showRightPopupWindow(String outlet) {
        // Builds the popup entries from outlet. An outlet other than "0" to "3" still shows the
        // dialog, with no entries.
        ArrayList<TopRightContentBean> list = new ArrayList<>();
        if (TextUtils.equals(outlet, "0")) {
            list.add(new TopRightContentBean("完成"));
        } else if (TextUtils.equals(outlet, "1")) {
            list.add(new TopRightContentBean("验收"));
            list.add(new TopRightContentBean("批准"));
            list.add(new TopRightContentBean("回复"));
            list.add(new TopRightContentBean("转发"));
        } else if (TextUtils.equals(outlet, "2")) {
            list.add(new TopRightContentBean("通过"));
            list.add(new TopRightContentBean("退回"));
        } else if (TextUtils.equals(outlet, "3")) {
            // Outlet "3" is used after a successful transpond: it shows a toast and a single entry
            // whose tap closes the screen.
            UiUtil.showToast("发送成功");
            list.add(new TopRightContentBean("发送成功"));
        }

        TopRightListDialogFragment rightFragment = TopRightListDialogFragment.newFragment(list, "14");
        rightFragment.useCurrent = 1;
        rightFragment.show(getSupportFragmentManager(), "");
        rightFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String item) {
                // Taps are matched on the entry text. Action entries change only the label and
                // copy-row clickability; 完成 is the only entry that sends a request.
                switch (item) {
                    case "完成":
                        complete();
                        break;
                    case "验收":
                        tv_work_msg_choose.setText("验收");
                        rl_copy_person.setClickable(true);
                        break;
                    case "批准":
                        tv_work_msg_choose.setText("批准");
                        rl_copy_person.setClickable(false);
                        break;
                    case "回复":
                        tv_work_msg_choose.setText("回复");
                        rl_copy_person.setClickable(false);
                        break;
                    case "转发":
                        tv_work_msg_choose.setText("转发");
                        // Clears the prefilled sender name so that complete() refuses to forward
                        // until a receiver is chosen.
                        mReceptionPerson.setText("");
                        mReceptionPerson.setHint("请填写接收人");
                        rl_copy_person.setClickable(true);
                        break;
                    case "通过":
                        mTvHuifu.setText("通过");
                        // status "1" goes with 通过 and "0" with 退回. The value is read only when
                        // complete() sends the transpond request.
                        status = "1";
                        break;
                    case "退回":
                        mTvHuifu.setText("退回");
                        status = "0";
                        break;
                    case "发送成功":
                        finish();
                        break;
                }
            }
        });
    }


    /**
     * 移动桌面-验收——单条查询
     */
    @Override
    public void getMoveDesktopAcceptSearchNew(MoveDesktopAcceptSearchNewsBean bean) {
        // A null bean leaves every field and view unchanged, and the rows keep their clickability
        // from initView.
        if (bean != null) {
            appName = bean.getAppName();
            appId = bean.getAppId();
            flowId = bean.getFlowId();
            flowName = bean.getFlowName();
            blockId = bean.getBlockId();
            blockName = bean.getBlockName();
            sceneId = bean.getSceneId();
            professionId = bean.getProfessionId();
            professionName = bean.getProfessionName();
            description = bean.getDescription();
            handleTime = bean.getHandleTime();
            priority = bean.getPriority();
            circleId = bean.getCircleId();
            ccUserId = bean.getCcUserId();
            sendUserName = bean.getSendUserName();
            isCarry = bean.getIsCarry();
            receiveUserId = bean.getReceiveUserId();
            String reply = bean.getReply();//默认回复
            LogUtils.i("zyd", "移动桌面验收时所获取的值:" + blockId + "，blockName:" + blockName + "，sceneId" + sceneId +
                    ",receiveUserId" + receiveUserId);
            //根据场景获取的交付物标签的值
            mPresenter.getJiaofuwuLabelsList(blockId, sceneId);
            mTvCaaSName.setText(appName);//caas名称
            mTvFlowName.setText(flowName);//流程名称
            mTvProjectName.setText(professionName);//专业名
            progress_miaoshu.setText(description);//进度描述
            // The int is compared through its text: priority 1 gives 一般, while 0 or 2 gives 重要.
            mTvYouxianjiName.setText(String.valueOf(priority).equals("1") ? "一般" : "重要");//优先级
            tv_report_time.setText(handleTime);//汇报时间
            tv_flow_lump_name.setText(blockName);//环节名称
            tv_carry_jiaofuwu.setText(TextUtils.equals(isCarry, "1") ? "是" : "否");//是否携带交付物
            // The receiver row first shows the sender's name, so the 验收, 回复 and 批准 paths start
            // with a non-empty receiver.
            mReceptionPerson.setText(sendUserName);
            et_huifu.setText(reply);//回复文本

            LogUtils.i("zyd", "接收人:" + receiveUserId);
            // A forwarded desktop is read-only whatever the receiver is. Otherwise a non-empty
            // receiveUserId must contain the current user id, and an empty one allows editing.
            if (!TextUtils.isEmpty(fromuserId) && !TextUtils.isEmpty(fromId)) {
                canNotDo();
            } else if (!TextUtils.isEmpty(receiveUserId)) {
                if (!receiveUserId.contains(CoreLib.getCurrentUserId())) {
                    canNotDo();
                } else canDo();
            } else canDo();
        }
    }

    /**
     * Turns off the four editing rows. The right title icon stays clickable, but complete()
     * repeats the ownership checks, so 完成 there only closes the screen.
     */
    private void canNotDo() {
        rl_reception_person.setClickable(false);
        rl_work_msg_choose.setClickable(false);
        rl_huifu.setClickable(false);
        rl_copy_person.setClickable(false);
    }

    /**
     * Besides turning the rows on, this resets the receiver text to the sender's name.
     */
    private void canDo() {
        rl_work_msg_choose.setClickable(true);
        rl_reception_person.setClickable(true);
        rl_huifu.setClickable(true);
        iv_title_right.setClickable(true);
        rl_copy_person.setClickable(true);
        mReceptionPerson.setText(sendUserName);
    }

    /**
     * 移动桌面-验收——保存
     */
    @Override
    public void getMoveDesktopSave() {
        // Reached after the 转发 save succeeds.
        UiUtil.showToast("保存成功");
        finish();
    }

    /**
     * 移动桌面-验收——转发
     */
    @Override
    public void getMoveDesktopTranspond() {
        // Reached after the transpond request succeeds; outlet "3" shows a toast and an entry
        // whose tap calls finish().
        showRightPopupWindow("3");
    }

    @Override
    public void getMoveDesktopThreeLabel(MoveDesktopThreeLabelBean bean) {
    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // personUserId is the receiver for the 转发 save, and the shown name lets complete() pass
        // its empty-receiver check.
        if (requestCode == PEOPLE_REQUEST_CODE && resultCode == PEOPLE_RESULT_CODE) {//接收人
            personName = data.getStringExtra(KEY_NAME);
            personUserId = data.getStringExtra(KEY_USERID);

            mIntentHelper.checkIntent(data);

            mReceptionPerson.setText(personName);
        } else if (requestCode == COPY_PERSON_REQUEST_CODE
                && resultCode == COPY_PERSON_RESULT_CODE) {
            // 抄送人
            String chaoPerson = data.getStringExtra(KEY_NAME);
            // Replaces the ccUserId loaded with the details; the new value is sent by both the
            // transpond and save requests.
            ccUserId = data.getStringExtra(KEY_USERID);
            mIntentHelper.checkIntent(data);
            tv_copy_person.setText(chaoPerson);
        }
    }

    @Override
    public void onDeleteClick(int position) {
    }

    @Override
    public void onRedactClick(int position) {
    }

    @Override
    public void onJiaofuwuLabelDelete(String text) {

    }

    @Override
    public void getJiaofuwuLabelsList(List<JiaofuwuLabelsBean> jiaofuwuLabelsBeans) {
        // Adds only the first label and keeps the whole list for later expansion. A null or empty
        // result leaves both lists unchanged and only refreshes.
        if (jiaofuwuLabelsBeans != null && jiaofuwuLabelsBeans.size() > 0) {
            jiaofuwuLabelsBeanList.addAll(jiaofuwuLabelsBeans.subList(0, 1));
            jiaofuwuLabelsList = jiaofuwuLabelsBeans;
        }
        mJiaofuwuLabelsAdapter.notifyDataSetChanged();
    }


    /**
     * Intent extra holding the item id. It is read as fromId and passed to the detail, transpond
     * and save requests.
     */
    public static final String KEY_ID = "id";

    @Override
    public void apply(int position) {
        // position points into listBeans, which holds no more than three entries. The entry's
        // content JSON is parsed and routed by its content type, and routing is skipped when
        // parsing returns null.
        if (listBeans != null && listBeans.size() > 0) {
            String contentType = listBeans.get(position).getContentType();
            WorkMessageContentBean bean = GsonUtils.parseJsonWithGson(listBeans.get(position).getContent(), WorkMessageContentBean.class);
            if (bean != null) {
                ARouterUtils.clickWorkMessage(contentType,bean);
            }
        }
    }
}
