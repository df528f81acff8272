/*
 * Shows a single-choice list of people or flow entries for an app and returns the chosen entry to
 * the caller. Intent extras choose the mode: flag "person" loads people for the app and the
 * current platform, and "flow" loads flow entries for the app and a given user. The loaded entries
 * are appended to one shared list that backs the adapter. A row click records its name and id and
 * marks it selected. Confirming from the title's text button or its menu checks that a row is
 * selected, then returns the choice with a result code that depends on the mode.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.SelectPersonAdapter;
import dorletec.com.workmodule.contract.ISelectPersonContract;
import dorletec.com.workmodule.newman.presenter.SelectPersonPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.SelectPersonBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectPersonActivity extends MyBaseRxActivity<SelectPersonPresenter> implements ISelectPersonContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Holds the selected position, which is -1 when nothing is selected. Confirming checks that
     * value.
     */
    private SelectPersonAdapter mAdapter;
    /**
     * userId and trueName of the last clicked row. They stay null until a row is clicked.
     */
    private String userId;
    private String trueName;
    /**
     * Backing list for the adapter. Loaded entries are appended to it in place.
     */
    private List<SelectPersonBean> list;
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_APPID = "key_appId";
    public static final String KEY_USERID = "key_userId";
    public static final String KEY_FLAG = "key_flag";
    /**
     * Mode read from the intent: "person" or "flow". Any other value loads nothing and returns no
     * result.
     */
    private String flag;
    public static final String KEY_NAME = "key_name";
    /**
     * Result code used in flow mode, so the caller can tell a flow choice from a person choice,
     * which uses RESULT_OK.
     */
    public static final int RESULT_OK_FLOW = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        // Any exception from finding or wiring the title is swallowed, so the list still builds.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText("确定");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        list = new ArrayList<>();
        mAdapter = new SelectPersonAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String appId = getIntent().getStringExtra(KEY_APPID);
        String title = getIntent().getStringExtra(KEY_TITLE);
        String appUserId = getIntent().getStringExtra(KEY_USERID);
        LogUtils.i("zyd", "app_userId:" + appUserId + ",flag:" + flag + ",appId:" + appId);
        // Read before the branch below, which picks the presenter call from it.
        flag = getIntent().getStringExtra(KEY_FLAG);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        if (TextUtils.equals(flag, "person")) {
            // Person mode sends the app id and the current platform id. Flow mode sends the app id
            // and the user id passed in by the caller.
            mPresenter.getSelectPerson(appId, CoreLib.getPlatformID());
        } else if (TextUtils.equals(flag, "flow")) {
            mPresenter.getSelectFlow(appId, appUserId);
        }
    }

    @Override
    protected SelectPersonPresenter createPresenter() {
        return new SelectPersonPresenter();
    }

    /**
     * The text button confirms at once. The icon opens a one-entry menu, and picking "确定"
     * confirms.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListDialogFragment fragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
            fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
                    if (TextUtils.equals(title, "确定")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }


    @Override
    public void onSelectPerson(List<SelectPersonBean> lists) {
        if (lists != null && lists.size() > 0) {
            // Appends rather than replaces, so a second delivery adds rows after the existing
            // ones. A null or empty reply still refreshes the list.
            list.addAll(lists);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSeletFlow(List<SelectPersonBean> lists) {
        if (lists != null && lists.size() > 0) {
            list.addAll(lists);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // With no row selected (-1), the error "至少选择一条" is shown and the screen stays open.
        int selectPosition = mAdapter.getSelectPosition();
        if (selectPosition == -1) {
            showError("至少选择一条");
            return;
        }
        if (TextUtils.equals(flag, "person")) {
            // Reuses the launching intent, so the result carries the caller's original extras plus
            // the chosen name and id.
            Intent intent = getIntent();
            intent.putExtra(KEY_NAME, trueName);
            intent.putExtra(KEY_USERID, userId);
            setResult(RESULT_OK, intent);
            finish();
        } else if (TextUtils.equals(flag, "flow")) {
            Intent intent = getIntent();
            // Flow mode returns only the chosen name, under "key_profession_name", with the
            // RESULT_OK_FLOW code.
            intent.putExtra("key_profession_name", trueName);
            LogUtils.i("zyd", "项目名称：" + trueName);
            setResult(RESULT_OK_FLOW, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes the backing list directly. The selected row's name and id are kept
        // for confirmation.
        SelectPersonBean selectPersonBean = list.get(position);
        trueName = selectPersonBean.getTrueName();
        userId = selectPersonBean.getUserId();
        LogUtils.i("zyd", "00000000011userId" + userId + ",trueName:" + trueName);
        mAdapter.setSelectPosition(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

}
