/*
 * Lists the notice groups of one application type for settings. The screen is opened through
 * startActivity with that type as a Serializable extra. initView reads the type, titles the screen
 * with its name and sets up the list. initData fetches the page language text that supplies the
 * empty-list label. Rows arrive through onGetList, which switches between the list and the no-data
 * text, and tapping a row routes to that group's settings detail screen.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.GroupListForSettingAdapter;
import dorletec.com.workmodule.bean.NoticeApplication;
import dorletec.com.workmodule.bean.noticesetting.NoticeSettingListAppBean;
import dorletec.com.workmodule.contract.IGroupListForSettingContract;
import dorletec.com.workmodule.presenter.GroupListForSettingPresenter;

import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupListForSettingActivity extends MyBaseRxActivity<GroupListForSettingPresenter> implements IGroupListForSettingContract.IView, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Intent extra key for the NoticeApplication; startActivity below sets it and initView
     * requires it.
     */
    public static final String APP_TYPE = "app_type";
    private RecyclerView recyclerView;
    private TextView tv_no_data;

    private NoticeApplication appType;
    private List<NoticeSettingListAppBean> mDatas;
    private GroupListForSettingAdapter mAdapter;

    @Override
    protected GroupListForSettingPresenter createPresenter() {
        return new GroupListForSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list_for_setting;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        // Without a type the screen has no title or data to show, so it displays a localized
        // parameter-error message and finishes. Returning early leaves the list views and adapter
        // unset.
        appType = (NoticeApplication) getIntent().getSerializableExtra(APP_TYPE);
        if (appType == null) {
            String reminderInfo = StringUtils.getShowText(R.string.ui_param_error_tip, "canshucuowu", CoreConstant.commonLanguageMap);
            showError(reminderInfo);
            finish();
            return;
        }
        setTitleCenter(appType.getName());
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String leftContent) {
                                if (TextUtils.equals(leftContent, "确定")) {
                                    finish();
                                }
                            }
                        });
            }
        });

        tv_no_data = findViewById(R.id.tv_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        mAdapter = new GroupListForSettingAdapter(this, mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        setSwipeBackEnable(true);
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Pull-to-refresh only hides the indicator; it does not request the list again.
        hideRefresh();
    }

    @Override
    protected void initData() {
        // Loads the text for this page; the result arrives in onGetPageLanguageConstant.
        getLanguageConstant("guanli/settinglist");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> languageConstant) {
        super.onGetPageLanguageConstant(languageConstant);
        // The no-data label is replaced only when the map has a non-empty entry for that key;
        // otherwise the layout's own text stays.
        if (languageConstant != null) {
            String no_data = languageConstant.get("zanwushuju");
            if (!TextUtils.isEmpty(no_data)) {
                tv_no_data.setText(no_data);
            }
        }
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        NoticeSettingListAppBean appBean = mDatas.get(position);
        // The detail screen gets the row's id, its name and its type converted to text with
        // String.valueOf.
        ARouterUtils.getIMARouter().goGroupListSettingDetailActivity(appBean.getId(), appBean.getName(), String.valueOf(appBean.getType()));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning true reports long presses as handled, with no action taken.
        return true;
    }

    @Override
    public void onGetList(List<NoticeSettingListAppBean> list) {
        // A non-empty result replaces the rows and shows the list. An empty or null one shows only
        // the no-data text and leaves the previous rows hidden in mDatas.
        if (list != null && list.size() > 0) {
            visible(recyclerView);
            gone(tv_no_data);
            mDatas.clear();
            mDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            visible(tv_no_data);
            gone(recyclerView);
        }
    }

    /**
     * Puts the type under APP_TYPE as initView expects; a null type makes the new screen finish at
     * once.
     */
    public static void startActivity(Activity activity, NoticeApplication noticeAppType) {
        Intent intent = new Intent(activity, GroupListForSettingActivity.class);
        intent.putExtra(APP_TYPE, noticeAppType);
        activity.startActivity(intent);
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }
}
