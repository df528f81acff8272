/*
 * Shows deliverable labels as an editable RecyclerView list and saves them through the presenter
 * as a JSON string. initData reads ids and a serialized labels bean from the intent; the "flag"
 * extra picks the mode. In "add_label" mode rows get only names and ids; in "label_content" mode
 * they also get existing data. A row's data changes through SaveEdit or through a round trip to
 * UpLoadFilesActivity, whose returned content is matched to the row by standardId. Finishing, from
 * the title text or the confirm menu, rebuilds the payload from the rows and sends it. A success
 * callback posts a refresh event and closes the screen.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.WriteAndUpLoadFilesAdapter;
import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;
import dorletec.com.workmodule.bean.WriteAndUpLoadBean;
import dorletec.com.workmodule.contract.IWriteAndUpLoadContract;
import dorletec.com.workmodule.newman.presenter.WriteAndUpLoadPersenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.work.EditOrUploadBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class WriteAndUpLoadFilesActivity extends MyBaseRxActivity<WriteAndUpLoadPersenter> implements IWriteAndUpLoadContract.IView, View.OnClickListener, WriteAndUpLoadFilesAdapter.OnItemClick, WriteAndUpLoadFilesAdapter.SaveEditListener {
    /**
     * Each KEY_* extra is read once in initData and forwarded unchanged to the presenter's save
     * call.
     */
    public static final String KEY_SCENEID = "key_sceneId";            //场景ID
    public static final String KEY_SCENEGROUPID = "key_sceneGroupId";  //场景组ID
    public static final String KEY_APPFUNID = "key_appfunId";
    public static final String KEY_NODENAME = "key_nodeName";          //节点名称
    public static final String KEY_APPFUNNAME = "key_appfunName";
    public static final String KEY_WORKID = "key_workId";              //工作事项 ID
    public static final String KEY_APPID = "key_appId";                //应用ID
    public static final String KEY_ID = "key_Id";
    public static final String KEY_DELIVERABLEID = "key_deliverableId";  //交付物ID

    /**
     * FLAG selects the mode. NAMELIST carries the serializable JiaofuwuLabelsBean, and CONTENT is
     * the extra read from the upload screen's result.
     */
    public static final String FLAG = "flag";
    public static final String NAMELIST = "nameList";
    public static final String CONTENT = "content";
    /**
     * The request and result codes for the round trip to UpLoadFilesActivity; onActivityResult
     * accepts only this exact pair.
     */
    public static final int REQUESTCODE = 3;
    public static final int RESULTCODE = 4;
    private WriteAndUpLoadFilesAdapter writeAndUpLoadFilesAdapter;
    /**
     * This is the list handed to the adapter in initView. initData, onActivityResult and SaveEdit
     * change it, and the first two call notifyDataSetChanged afterwards.
     */
    private ArrayList<WriteAndUpLoadBean.UserInfo> userInfos;
    /**
     * id_2 comes from KEY_ID and is sent only in "label_content" mode; "add_label" sends an empty
     * id instead.
     */
    private String sceneId, workId, appId, deliverableId, appfunId, nodeName, appfunName, sceneGroupId, flag, id_2;
    /**
     * Seeded in "label_content" mode, but onClickTopMenuFinish clears and rebuilds it from
     * userInfos. The seeded entries therefore only reach the log, never the save call.
     */
    private List<EditOrUploadBean> listBean = new ArrayList<>();
    /**
     * Holds the standardId, not the position, of the row whose upload was started, so the result
     * is matched by id even if rows are reordered.
     */
    private String saveData;
    private WriteAndUpLoadBean.UserInfo saveInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Any exception from title setup is swallowed so the remaining view setup still runs.
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        TextView tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(R.string.finish);
        setTitleCenter("添加");
        tv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // initData fills this list and notifies this adapter, so both must be created here before
        // initData runs.
        userInfos = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        writeAndUpLoadFilesAdapter = new WriteAndUpLoadFilesAdapter(this, userInfos);
        recyclerView.setAdapter(writeAndUpLoadFilesAdapter);
        writeAndUpLoadFilesAdapter.setOnItemClick(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        sceneId = intent.getStringExtra(KEY_SCENEID);
        workId = intent.getStringExtra(KEY_WORKID);
        appId = intent.getStringExtra(KEY_APPID);
        deliverableId = intent.getStringExtra(KEY_DELIVERABLEID);
        appfunId = intent.getStringExtra(KEY_APPFUNID);
        nodeName = intent.getStringExtra(KEY_NODENAME);
        appfunName = intent.getStringExtra(KEY_APPFUNNAME);
        sceneGroupId = intent.getStringExtra(KEY_SCENEGROUPID);
        id_2 = intent.getStringExtra(KEY_ID);
        flag = intent.getStringExtra(FLAG);
        JiaofuwuLabelsBean labelsBean = (JiaofuwuLabelsBean) intent.getSerializableExtra(NAMELIST);
        // Rows keep type order: all type0 entries, then type1, then type2. For example, two type0
        // labels and one type2 label give rows 0 and 1 from type0 and row 2 from type2. A missing
        // or empty type list adds nothing.
        if (TextUtils.equals(flag, "add_label")) {
            List<WriteAndUpLoadBean.UserInfo> userInfoList = new ArrayList<>();
            List<JiaofuwuLabelsBean.Type0DataBean> firstData = labelsBean.getType0Data();
            if (firstData != null && firstData.size() > 0) {
                for (JiaofuwuLabelsBean.Type0DataBean type0DataBeans : firstData) {
                    WriteAndUpLoadBean.UserInfo userInfo = new WriteAndUpLoadBean.UserInfo();
                    userInfo.setStandardName(type0DataBeans.getStandardName());
                    userInfo.setStandardId(type0DataBeans.getStandardId());
                    userInfoList.add(userInfo);
                }
            }
            List<JiaofuwuLabelsBean.Type1DataBean> secondData = labelsBean.getType1Data();
            if (secondData != null && secondData.size() > 0) {
                for (JiaofuwuLabelsBean.Type1DataBean type1DataBean : secondData) {
                    WriteAndUpLoadBean.UserInfo userInfo = new WriteAndUpLoadBean.UserInfo();
                    userInfo.setStandardName(type1DataBean.getStandardName());
                    userInfo.setStandardId(type1DataBean.getStandardId());
                    userInfoList.add(userInfo);
                }
            }
            List<JiaofuwuLabelsBean.Type2DataBean> thirdData = labelsBean.getType2Data();
            if (thirdData != null && thirdData.size() > 0) {
                for (JiaofuwuLabelsBean.Type2DataBean type2DataBean : thirdData) {
                    WriteAndUpLoadBean.UserInfo userInfo = new WriteAndUpLoadBean.UserInfo();
                    userInfo.setStandardName(type2DataBean.getStandardName());
                    userInfo.setStandardId(type2DataBean.getStandardId());
                    userInfoList.add(userInfo);
                }
            }
            userInfos.addAll(userInfoList);
        } else if (TextUtils.equals(flag, "label_content")) {
            List<WriteAndUpLoadBean.UserInfo> userInfoList = new ArrayList<>();
            List<JiaofuwuLabelsBean.Type0DataBean> firstData = labelsBean.getType0Data();
            if (firstData != null && firstData.size() > 0) {
                for (JiaofuwuLabelsBean.Type0DataBean type0DataBeans : firstData) {
                    WriteAndUpLoadBean.UserInfo userInfo = new WriteAndUpLoadBean.UserInfo();
                    userInfo.setStandardName(type0DataBeans.getStandardName());
                    userInfo.setStandardData(type0DataBeans.getStandardData());
                    userInfo.setStandardId(type0DataBeans.getStandardId());
                    EditOrUploadBean beans = new EditOrUploadBean();
                    beans.setContent(type0DataBeans.getStandardData());
                    beans.setStandardId(type0DataBeans.getStandardId());
                    userInfoList.add(userInfo);
                    listBean.add(beans);
                }
            }
            List<JiaofuwuLabelsBean.Type1DataBean> secondData = labelsBean.getType1Data();
            if (secondData != null && secondData.size() > 0) {
                for (JiaofuwuLabelsBean.Type1DataBean type1DataBean : secondData) {
                    WriteAndUpLoadBean.UserInfo userInfo = new WriteAndUpLoadBean.UserInfo();
                    userInfo.setStandardName(type1DataBean.getStandardName());
                    userInfo.setStandardData(type1DataBean.getStandardData());
                    userInfo.setStandardId(type1DataBean.getStandardId());
                    EditOrUploadBean beans = new EditOrUploadBean();
                    beans.setContent(type1DataBean.getStandardData());
                    beans.setStandardId(type1DataBean.getStandardId());
                    userInfoList.add(userInfo);
                    listBean.add(beans);
                }
            }
            List<JiaofuwuLabelsBean.Type2DataBean> thirdData = labelsBean.getType2Data();
            if (thirdData != null && thirdData.size() > 0) {
                for (JiaofuwuLabelsBean.Type2DataBean type2DataBean : thirdData) {
                    WriteAndUpLoadBean.UserInfo userInfo = new WriteAndUpLoadBean.UserInfo();
                    userInfo.setStandardName(type2DataBean.getStandardName());
                    userInfo.setStandardData(type2DataBean.getStandardData());
                    userInfo.setStandardId(type2DataBean.getStandardId());
                    EditOrUploadBean beans = new EditOrUploadBean();
                    beans.setContent(type2DataBean.getStandardData());
                    beans.setStandardId(type2DataBean.getStandardId());
                    userInfoList.add(userInfo);
                    listBean.add(beans);
                }
            }
            userInfos.addAll(userInfoList);
            LogUtils.i("dbg", "listBean的值：" + listBean.toString());
        }
        // Runs in every mode; when the flag matches neither branch the list stays empty.
        writeAndUpLoadFilesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (id == R.id.iv_title_right) {
            // The menu holds a single "确定" entry; choosing it runs the same finish path as the
            // title text button.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String text) {
                    if (TextUtils.equals(text, "确定")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        //获取输入框的值
        listBean.clear();
        if (userInfos != null && userInfos.size() > 0) {
            for (WriteAndUpLoadBean.UserInfo userInfo : userInfos) {
                EditOrUploadBean beans = new EditOrUploadBean();
                String standardData = userInfo.getStandardData();
                String standardId = userInfo.getStandardId();
                // Null or empty data and ids are sent as "", so every entry carries strings in the
                // same order as the rows.
                if (!TextUtils.isEmpty(standardData)) {
                    beans.setContent(standardData);
                } else {
                    beans.setContent("");
                }
                if (!TextUtils.isEmpty(standardId)) {
                    beans.setStandardId(standardId);
                } else {
                    beans.setStandardId("");
                }
                listBean.add(beans);
            }
        }
        LogUtils.i("dbg", "添加后listBean的值为：" + listBean.toString());
        String content = GsonUtils.parseClassToJson(listBean);
        // Any flag other than these two builds the JSON but sends no save request, so
        // onJiaofuwuLabelSave never fires and the screen stays open.
        if (TextUtils.equals(flag, "label_content")) {
            mPresenter.onJiaofuwuLabelSave(sceneId, workId, appId, deliverableId, appfunId, nodeName, appfunName, sceneGroupId, id_2, content, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserName());
            LogUtils.i("dbg", "获取编辑标签内容时传的参数:sceneId:" + sceneId + ",workId：" + workId + ",appId：" + appId + ",deliverableId:" + deliverableId + ",appfunId:" + appfunId + ",nodeName:" + nodeName + ",appfunName" + appfunName + ",sceneGroupId：" + sceneGroupId + ",id：" + id_2 + ",content:" + content);
        } else if (TextUtils.equals(flag, "add_label")) {
            mPresenter.onJiaofuwuLabelSave(sceneId, workId, appId, deliverableId, appfunId, nodeName, appfunName, sceneGroupId, "", content, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserName());
            LogUtils.i("dbg", "获取添加新标签时传的参数:sceneId:" + sceneId + ",workId：" + workId + ",appId：" + appId + ",deliverableId:" + deliverableId + ",appfunId:" + appfunId + ",nodeName:" + nodeName + ",appfunName" + appfunName + ",sceneGroupId：" + sceneGroupId + ",id：" + id_2 + ",content:" + content);

        }

    }

    @Override
    public void onUpLoadFilesClick(int pos) {
        saveInfo = new WriteAndUpLoadBean.UserInfo();
        // pos comes from the adapter's item click and indexes userInfos directly. The row's
        // standardId is remembered for matching when the result arrives.
        saveData = userInfos.get(pos).getStandardId();
        saveInfo.setStandardData(saveData);
        Intent intent1 = new Intent(WriteAndUpLoadFilesActivity.this, UpLoadFilesActivity.class);
        startActivityForResult(intent1, REQUESTCODE);
    }

    @Override
    protected WriteAndUpLoadPersenter createPresenter() {
        return new WriteAndUpLoadPersenter();

    }

    @Override
    public void onJiaofuwuLabelSave() {
        hideProgress();
        new UIEvent("event_refresh_after_add_apply_page").post();
        UiUtil.showToast(getString(R.string.save_success));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE && resultCode == RESULTCODE) {
            WriteAndUpLoadBean.UserInfo userInfo = new WriteAndUpLoadBean.UserInfo();
            if (data != null) {
                String content = data.getStringExtra(CONTENT);
                // An empty or missing content leaves every row unchanged, but the adapter is still
                // notified.
                if (!TextUtils.isEmpty(content)) {
                    userInfo.setStandardData(content);
                    // Every row whose standardId equals saveData is replaced by a new UserInfo
                    // that keeps its name and id and takes the returned content. Two rows sharing
                    // an id are both updated. If saveData is null, TextUtils.equals treats it as
                    // equal to any row whose id is null.
                    for (int i = 0; i < userInfos.size(); i++) {
                        if (TextUtils.equals(userInfos.get(i).getStandardId(), saveData)) {
                            WriteAndUpLoadBean.UserInfo userInfo1 = new WriteAndUpLoadBean.UserInfo();
                            String standardName = userInfos.get(i).getStandardName();
                            userInfo1.setStandardName(standardName);
                            userInfo1.setStandardData(content);
                            userInfo1.setStandardId(userInfos.get(i).getStandardId());
                            userInfos.set(i, userInfo1);
                        }
                    }
                }
                writeAndUpLoadFilesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void SaveEdit(int pos, String data) {
        // Only the upper bound is checked; a pos at or past the list size is ignored.
        if (pos < userInfos.size()) {
            userInfos.get(pos).setStandardData(data);
        }
    }
}
