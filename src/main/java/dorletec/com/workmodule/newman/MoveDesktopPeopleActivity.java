/*
 * Lists users loaded by the presenter for an app id, lets the user check them and filter them by
 * name, and returns the checked users' ids and names, each joined by commas, to the caller.
 * userInfoList holds the full loaded set, and userInfos holds the subset currently shown and bound
 * to the adapter. Both hold the same user objects, so checking a row in a filtered view also marks
 * that user in the full set. The flag extra decides whether loading happens and how the result is
 * returned: "people" uses result code 8 with key_name, and "person" uses result code 12 with
 * key_person.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.MoveDesktopPeopleAdapter;
import dorletec.com.workmodule.contract.IMoveDesktopSelectContract;
import dorletec.com.workmodule.newman.presenter.MoveDesktopSelectPresenter;

import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.bean.MoveDesktopThreeLabelBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

//移动到桌面页面
public class MoveDesktopPeopleActivity extends MyBaseRxActivity<MoveDesktopSelectPresenter> implements IMoveDesktopSelectContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Intent extra keys read in initData.
     */
    public static final String KEY_APPID = "key_appId";
    public static final String KEY_FLAG = "key_flag";
    public static final String KEY_TITLE = "key_title";
    /**
     * Rows currently shown; the adapter is built on this list, and search refills it in place.
     */
    private ArrayList<MoveDesktopPeopleBean.UserInfo> userInfos;
    /**
     * The complete list from the last load, which search filters and finishing scans for checked
     * users.
     */
    private ArrayList<MoveDesktopPeopleBean.UserInfo> userInfoList;
    private MoveDesktopPeopleAdapter peopleAdapter;
    /**
     * Filled with the checked users' names and ids in onClickTopMenuFinish, index for index.
     */
    private List<String> nameList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    private String flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_search;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {}
        final EditText etSearch = (EditText) findViewById(R.id.et_search_im);
        // Only the keyboard's search action triggers filtering, using the trimmed text; other
        // actions are not handled here.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = etSearch.getText().toString().trim();
                    search(search);
                    return true;
                } else {
                    return false;
                }
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        tvTitleRight.setText("确定");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MoveDesktopPeopleActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        userInfos = new ArrayList<>();
        userInfoList = new ArrayList<>();
        peopleAdapter = new MoveDesktopPeopleAdapter(MoveDesktopPeopleActivity.this, userInfos);
        recyclerView.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(this);
    }

    /**
     * An empty query shows every loaded user again. Otherwise rows are kept whose trueName
     * contains the query; for example, "张" keeps "张三" and drops "李四".
     */
    private void search(String search) {
        userInfos.clear();
        if (!TextUtils.isEmpty(search)) {
            if (userInfoList != null && userInfoList.size() > 0) {
                for (MoveDesktopPeopleBean.UserInfo item : userInfoList) {
                    if (item.getTrueName().contains(search)) {
                        userInfos.add(item);
                    }
                }
            }
        } else {
            userInfos.addAll(userInfoList);
        }
        peopleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing flag leaves this null, so nothing is loaded and finishing only runs the base
        // class handling.
        flag = getIntent().getStringExtra(KEY_FLAG);
        String title = getIntent().getStringExtra(KEY_TITLE);
        String appId = getIntent().getStringExtra(KEY_APPID);
        LogUtils.i("xyz", "appId：" + appId);
        setTitleCenter(title);
        // Both flags load the same user list; they differ only in how the result is returned.
        if (TextUtils.equals(flag, "people") || TextUtils.equals(flag, "person")) {
            mPresenter.onMoveDesktopPeople(appId);
        }
    }

    @Override
    protected MoveDesktopSelectPresenter createPresenter() {
        return new MoveDesktopSelectPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String itemString) {
                    if (TextUtils.equals(itemString, "确定")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // Result for "people": ids under key_userId and names under key_name, with result code 8.
        if (TextUtils.equals(flag, "people")) {
            StringBuilder nameBuilder = new StringBuilder();
            // Checked users in the full loaded list are collected, including those hidden by a
            // search.
            if (userInfoList != null && userInfoList.size() > 0) {
                for (MoveDesktopPeopleBean.UserInfo item : userInfoList) {
                    if (item.isChecked()) {
                        nameList.add(item.getTrueName());
                        idList.add(item.getUserId());
                    }
                }
            }
            // Joins with commas and no trailing comma; for example, names A, B and C give "A,B,C",
            // and no checked users give an empty string.
            if (nameList != null && nameList.size() > 0) {
                for (int i = 0; i < nameList.size(); i++) {
                    if (i == nameList.size() - 1) {
                        nameBuilder.append(nameList.get(i));
                    } else {
                        nameBuilder.append(nameList.get(i));
                        nameBuilder.append(",");
                    }
                }
            }
            StringBuilder idBuilder = new StringBuilder();
            if (idList != null && idList.size() > 0) {
                for (int i = 0; i < idList.size(); i++) {
                    if (i == idList.size() - 1) {
                        idBuilder.append(idList.get(i));
                    } else {
                        idBuilder.append(idList.get(i));
                        idBuilder.append(",");
                    }
                }
            }
            // The incoming intent is reused as the result, so the caller also gets back the extras
            // it sent.
            Intent intent = getIntent();
            intent.putExtra("key_userId", idBuilder.toString());
            intent.putExtra("key_name", nameBuilder.toString());
            setResult(8, intent);
            finish();
        } else if (TextUtils.equals(flag, "person")) {
            StringBuffer nameBuilder = new StringBuffer();
            if (userInfoList != null && userInfoList.size() > 0) {
                for (MoveDesktopPeopleBean.UserInfo item : userInfoList) {
                    if (item.isChecked()) {
                        nameList.add(item.getTrueName());
                        idList.add(item.getUserId());
                    }
                }
            }
            if (nameList != null && nameList.size() > 0) {
                for (int i = 0; i < nameList.size(); i++) {
                    if (i == nameList.size() - 1) {
                        nameBuilder.append(nameList.get(i));
                    } else {
                        nameBuilder.append(nameList.get(i));
                        nameBuilder.append(",");
                    }
                }
            }
            StringBuffer idBuilder = new StringBuffer();
            if (idList != null && idList.size() > 0) {
                for (int i = 0; i < idList.size(); i++) {
                    if (i == idList.size() - 1) {
                        idBuilder.append(idList.get(i));
                    } else {
                        idBuilder.append(idList.get(i));
                        idBuilder.append(",");
                    }
                }
            }
            Intent intent = getIntent();
            intent.putExtra("key_userId", idBuilder.toString());
            intent.putExtra("key_person", nameBuilder.toString());
            setResult(12, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes the shown list, and the flag is set on the shared object, so a
        // checked user stays checked when the search changes.
        userInfos.get(position).setChecked(!userInfos.get(position).isChecked());
        peopleAdapter.notifyItemChanged(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void getMoveDesktopPeople(List<MoveDesktopPeopleBean.UserInfo> list) {
        // Both lists are reset, so a new load replaces earlier rows and any check marks on them.
        userInfos.clear();
        userInfoList.clear();
        if (list != null && list.size() > 0) {
            userInfos.addAll(list);
            userInfoList.addAll(list);
        }
        peopleAdapter.notifyDataSetChanged();
    }

    /**
     * Platform and label results are not used on this screen, so these callbacks do nothing.
     */
    @Override
    public void getMoveDesktopFlatForm(List<MoveDesktopPlatFormBean> list) {
    }

    @Override
    public void getMoveDesktopThreeLabel(List<MoveDesktopThreeLabelBean.ThreeUserInfo> list) {

    }
}
