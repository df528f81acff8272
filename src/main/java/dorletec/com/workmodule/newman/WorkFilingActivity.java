/*
 * Drives a work-filing form made of CommonItem rows and free-text EditText fields, where only the
 * priority row and the platform row respond to taps. Tapping priority opens a list dialog whose
 * chosen option is written back into that row. Tapping platform launches
 * MoveDesktopSelectV2Activity with request code 3, and onActivityResult reads the chosen platform
 * back. mIntentHelper and CaaSappId are shared between that launch and its result. The helper is
 * created in initData, so it must exist before the first platform tap.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.contract.IWorkFilingContract;
import dorletec.com.workmodule.newman.presenter.WorkFilingPresenter;

import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.yuanyuzhou.SmallBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.widget.CommonItem;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/WorkFilingActivity")
public class WorkFilingActivity extends MyBaseRxActivity<WorkFilingPresenter> implements IWorkFilingContract.IView, View.OnClickListener {
    /**
     * Kept as a field because the dialog listener in showRightPopupWindow writes the chosen option
     * into this row after initView has returned.
     */
    private CommonItem item_priority;
    /**
     * Kept as a field so onActivityResult can show the selected platform's name on this row.
     */
    private CommonItem platformName;
    /**
     * Starts as the "key_appId" extra, which may be null. It is replaced by each accepted platform
     * result and passed back to the selector as the current value.
     */
    private String CaaSappId;
    /**
     * The same helper instance is handed to the selector on launch and fed the result intent in
     * onActivityResult.
     */
    private MoveDesktopSelectV2Activity.IntentHelper mIntentHelper;
    private String caaSname;
    private EditText et_complete, et_incomplete, et_normal, et_abnormal, et_problem, et_solve;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workfiling;
    }

    @Override
    protected void initView() {
        CommonItem item_type = (CommonItem) findViewById(R.id.item_type);
        // The star drawable goes on the left of the type, platform, theme, apply time, transactor,
        // check and complete rows only.
        item_type.setLeftImage(getResources().getDrawable(R.drawable.star_mark, null));
        item_type.setOnClickListener(this);

        item_priority = (CommonItem) findViewById(R.id.item_priority);
        item_priority.setOnClickListener(this);

        platformName = (CommonItem) findViewById(R.id.item_platform_name);
        platformName.setLeftImage(getResources().getDrawable(R.drawable.star_mark, null));
        platformName.setOnClickListener(this);

        CommonItem item_project_name = (CommonItem) findViewById(R.id.item_project_name);
        item_project_name.setOnClickListener(this);

        CommonItem item_flow_name = (CommonItem) findViewById(R.id.item_flow_name);
        item_flow_name.setOnClickListener(this);

        CommonItem item_block_name = (CommonItem) findViewById(R.id.item_block_name);
        item_block_name.setOnClickListener(this);

        CommonItem item_workItem = (CommonItem) findViewById(R.id.item_workItem);
        item_workItem.setOnClickListener(this);

        CommonItem item_theme = (CommonItem) findViewById(R.id.item_theme);
        item_theme.setLeftImage(getResources().getDrawable(R.drawable.star_mark, null));

        CommonItem item_apply_time = (CommonItem) findViewById(R.id.item_apply_time);
        item_apply_time.setLeftImage(getResources().getDrawable(R.drawable.star_mark, null));
        item_apply_time.setOnClickListener(this);

        CommonItem item_transactor_name = (CommonItem) findViewById(R.id.item_transactor_name);
        item_transactor_name.setLeftImage(getResources().getDrawable(R.drawable.star_mark, null));

        CommonItem item_check_name = (CommonItem) findViewById(R.id.item_check_name);
        item_check_name.setLeftImage(getResources().getDrawable(R.drawable.star_mark, null));
        item_check_name.setOnClickListener(this);

        CommonItem item_complete = (CommonItem) findViewById(R.id.item_complete);
        item_complete.setLeftImage(getResources().getDrawable(R.drawable.star_mark, null));

        CommonItem item_is_deliverable = (CommonItem) findViewById(R.id.item_is_deliverable);

        et_complete = (EditText) findViewById(R.id.et_complete);
        et_incomplete = (EditText) findViewById(R.id.et_incomplete);
        et_normal = (EditText) findViewById(R.id.et_normal);
        et_abnormal = (EditText) findViewById(R.id.et_abnormal);
        et_problem = (EditText) findViewById(R.id.et_problem);
        et_solve = (EditText) findViewById(R.id.et_solve);
    }

    @Override
    protected void initData() {
        super.initData();
        // Built here rather than in initView; onClick and onActivityResult both dereference it.
        mIntentHelper = new MoveDesktopSelectV2Activity.IntentHelper();
        Intent intent = getIntent();
        CaaSappId = intent.getStringExtra("key_appId");
    }

    @Override
    protected WorkFilingPresenter createPresenter() {
        return new WorkFilingPresenter();
    }


    /**
     * The key picks the option set, and only "priority" adds entries. Any other key falls through
     * the switch and shows the dialog with an empty list.
     */
    private void showRightPopupWindow(String s) {
        ArrayList<TopRightContentBean> contentBeans = new ArrayList<>();
        switch (s) {
            case "priority":
                contentBeans.add(new TopRightContentBean("一般"));
                contentBeans.add(new TopRightContentBean("重要"));
                break;
        }
        TopRightListDialogFragment dialogFragment = TopRightListDialogFragment.newFragment(contentBeans, "20");
        dialogFragment.show(getSupportFragmentManager(), "");
        // The listener is attached after show(); it is only invoked on a later item tap, so
        // attaching it now is still in time.
        dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String text) {
                // Only the two known labels are copied into the priority row; any other text
                // leaves the row unchanged.
                switch (text) {
                    case "一般":
                        item_priority.setRightText("一般");
                        break;
                    case "重要":
                        item_priority.setRightText("重要");
                        break;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the request code 3 sent from onClick together with result code 4. Any other
        // pair, including a cancelled pick, leaves the platform, name and app id as they were.
        if (requestCode == 3 && resultCode == 4) {
            if (data != null) {
                // These run before the new platform is adopted, so they happen on every accepted
                // result, even one that re-selects the same platform.
                clearFlow();
                clearFlowLump();
                clearPeoples();
                mIntentHelper.checkIntent(data);
                mIntentHelper.clearPlatform();
                // Both extras overwrite the fields unconditionally, so a result missing "key_name"
                // or "key_appId" sets them to null.
                caaSname = data.getStringExtra("key_name");
                CaaSappId = data.getStringExtra("key_appId");
                platformName.setRightText(caaSname);
            }
        }

    }

    private void clearFlowLump() {
    }

    private void clearFlow() {
    }

    private void clearPeoples() {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Only priority and platform have branches, so taps on the other
        // rows given this listener fall through without effect.
        int id = v.getId();
        if (id == R.id.item_priority) {
            showRightPopupWindow("priority");
        } else if (id == R.id.item_platform_name) {
            // The current CaaSappId goes to the selector, and the trailing 3 is the request code
            // that onActivityResult checks.
            MoveDesktopSelectV2Activity.startActivity(this, mIntentHelper, "Caas", "选择平台", CaaSappId, "", "", "", 3);
        }

    }

    @Override
    public void onGetListbean(List<WorkMyBean> list, String type) {

    }

    @Override
    public void onsmall_work(List<SmallBean> smallBeans) {

    }

    @Override
    public void onsmallapp(List<WorkSpecialBean.ListBean> list) {

    }

    @Override
    public void onResultList(List<RightInfinitudeBean> rightInfinitudeBean) {

    }

    @Override
    public void onGetSpecialListbean(WorkSpecialBean workSpecialBean) {

    }

    @Override
    public void onGetSiteWindowList(List<WorkMyBean> list) {

    }

    @Override
    public void onSyncIssueCountPort(List<WorkSpecialBean.ListBean> list) {

    }
}
