/*
 * Lists the user's groups under a fixed sequence of section titles and opens a conversation when a
 * group row is tapped. Each load follows the same path: initData asks for page texts and first
 * redraws with an empty list. It then asks the presenter for groups filtered by the last search
 * text. onGetGroupList sorts the result, files each group under the title whose name equals the
 * group's source-type name, and refreshes the adapter. It also stores the unfiltered result
 * through ChatDbManager. The keyboard search action, a swipe refresh and a quit-group event all
 * run this path again.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.adapter.GroupListAdapter;
import dorletec.com.immodule.group.contract.GroupListContract;
import dorletec.com.immodule.group.presenter.GroupListPresenter;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.corelib.db.GroupInfo.GroupInfoBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 社交商圈列表
 */
@Route(path = "/IMModule/SocialGroupListActivity")
public class SocialGroupListActivity extends MyBaseRxActivity<GroupListPresenter> implements GroupListContract.IGroupListView {
    private RelativeLayout rlRootMsg;
    private GroupListAdapter adapter;
    private List<GroupInfoBean> list;
    private EditText etSearch;
    private TextView tvGroupNum;
    /**
     * Size of the last list received; onGetPageLanguageConstant uses it to decide whether the
     * count line is shown.
     */
    private int groupNum = 0;
    /**
     * Localized suffix for the count line. Until it arrives, onGetGroupList uses the string
     * resource instead.
     */
    private String totalGroup;//群总数说明
    /**
     * Last search text. Refreshes and quit events reuse it, so a filter stays in place until the
     * user searches again with an empty box.
     */
    private String searchContent = "";

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grouplist;
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // A pull-to-refresh goes through the same full reload as the first load.
        initData();
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }

        setTitleCenter("社交商圈");
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String content) {
                        if (TextUtils.equals(content, "确定")) {
                            finish();
                        }
                    }
                });
            }
        });
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            /**
             * 点击返回
             */
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            /**
             * 点击回主页
             */
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            /**
             * 点击关闭
             */
            @Override
            public void onFinishClick() {
                super.onFinishClick();
                finish();
            }
        });
        RecyclerView rv = (RecyclerView) findViewById(R.id.group_recyclerview);
        rlRootMsg = (RelativeLayout) findViewById(R.id.rl_root_msg);
        tvGroupNum = (TextView) findViewById(R.id.tv_group_num);
        etSearch = (EditText) findViewById(R.id.et_search);
        list = new ArrayList<>();
        adapter = new GroupListAdapter(this, list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //添加分割线
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            /**
             * 点击进入群聊，标题项不响应
             */
            @Override
            public void onItemClick(int position) {
                // Rows with data type "1" are ignored here. Groups placed in the list are set to
                // "2" in onGetGroupList, so only they open a conversation.
                if (TextUtils.equals(list.get(position).getDataType(), "1")) {
                    return;
                }
                String groupId = list.get(position).getId();
                String name = list.get(position).getName();
                ARouterUtils.getIMARouter().goConversationActivity("5", groupId, name);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before the request so the refreshed list is not
                    // covered.
                    InputMethodManager manager = ((InputMethodManager) etSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimming means text made only of spaces is sent as an empty string, the same
                    // request as an empty box.
                    searchContent = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContent))
                        mPresenter.getGroupList(searchContent);
                    else
                        mPresenter.getGroupList("");

                    return true;
                }
                return false;
            }
        });
        setSwipeBackEnable(true);
    }


    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        String eventKey = uiEvent.getEvent();
        // Only the quit-group event is handled; every other event key is passed to the base class
        // alone.
        switch (eventKey) {
            case "event_quit_group":
                initData();//退出或者被移出群，刷新界面
                break;
        }
    }

    @Override
    protected void initData() {
        // The page texts arrive later in onGetPageLanguageConstant, which may set the title, the
        // count suffix and the search hint.
        getLanguageConstant("tongxunlu/shangquan");

        // Fills the screen with an empty list at once, so the count shows 0 and all section titles
        // appear before the requested list arrives.
        onGetGroupList(new ArrayList<GroupInfoBean>());//先用空列表刷新界面
        mPresenter.getGroupList(searchContent);
    }

    /**
     * 获取语言常量返回结果
     */
    @Override
    public void onGetPageLanguageConstant(Map<String, String> result) {
        super.onGetPageLanguageConstant(result);
        if (result != null) {
            if (!TextUtils.isEmpty(result.get("shangquan"))) {
                setTitleCenter(result.get("shangquan"));
            }
            if (!TextUtils.isEmpty(result.get("geshangquan"))) {
                totalGroup = result.get("geshangquan");
                // Texts may arrive after the list: with 3 groups loaded and a suffix S, the line
                // becomes "3S", while a count of 0 hides it.
                if (groupNum > 0) {
                    tvGroupNum.setVisibility(View.VISIBLE);
                    tvGroupNum.setText(groupNum + totalGroup);
                } else {
                    tvGroupNum.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(result.get("sousuo")))
                etSearch.setHint(result.get("sousuo"));
        }
    }

    /**
     * 获取群列表返回结果
     */
    @Override
    public void onGetGroupList(List<GroupInfoBean> groupList) {
        // Clears the refresh spinner for both outcomes, including the empty list passed in by
        // initData.
        swipeRefresh.setRefreshing(false);
        if (groupList != null) {
            // The count is the size of the received list, including any group whose source-type
            // name matches no section title and so is not displayed.
            groupNum = groupList.size();
            tvGroupNum.setVisibility(View.VISIBLE);
            tvGroupNum.setText(groupList.size() + (TextUtils.isEmpty(totalGroup) ? getString(R.string.im_friend_circle_num) : totalGroup));
            //按照群类型排序
            Collections.sort(groupList, new Comparator<GroupInfoBean>() {
                @Override
                public int compare(GroupInfoBean group1, GroupInfoBean group2) {
                    return sourceTypeRank(group1.getSourceType()) - sourceTypeRank(group2.getSourceType());
                }
            });
            List<GroupInfoBean> titleList = new ArrayList<>();
            titleList.add(GroupInfoBean.getTitleBean("智能商圈门户社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能企业门户社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能人社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能外展社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能办公社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能设备社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能智付社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能生活社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("运营精算社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("运营择优社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能设计社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能开发者社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能档案社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能商圈社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能场景社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能应用社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("服务器配置社交商圈"));
            titleList.add(GroupInfoBean.getTitleBean("智能控制面板社交商圈"));
            // Every section title is added even when no group matches it, so an empty result still
            // shows all titles. A group is listed once under each title whose name equals its
            // source-type name, and groups matching no title are left out.
            List<GroupInfoBean>sortGroupList = new ArrayList<>();
            for (GroupInfoBean titleBean : titleList) {
                sortGroupList.add(titleBean);
                for (GroupInfoBean groupInfoBean : groupList) {
                    if (TextUtils.equals(groupInfoBean.getGroupSourceTypeName(), titleBean.getName())) {
                        // Marks the entry as a group row so the click handler does not treat it as
                        // a title.
                        groupInfoBean.setDataType("2");
                        sortGroupList.add(groupInfoBean);
                    }
                }
            }

            list.clear();
            list.addAll(sortGroupList);
            adapter.notifyDataSetChanged();
            // The sorted but ungrouped list is what gets saved, so stored groups include those not
            // shown on screen.
            ChatDbManager.saveGroupList(groupList);//保存群列表到数据库
        } else {
            rlRootMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 for the eight named source types and 1 for anything else, including null; the
     * comparator subtracts two ranks, so the result is always -1, 0 or 1.
     */
    private static int sourceTypeRank(String type1) {
        if (TextUtils.equals(type1, "city")) {
            return 0;
        } else if (TextUtils.equals(type1, "industry")) {
            return 0;
        } else if (TextUtils.equals(type1, "circle")) {
            return 0;
        } else if (TextUtils.equals(type1, "circleorg")) {
            return 0;
        } else if (TextUtils.equals(type1, "com")) {
            return 0;
        } else if (TextUtils.equals(type1, "comorg")) {
            return 0;
        } else if (TextUtils.equals(type1, "group")) {
            return 0;
        } else if (TextUtils.equals(type1, "usergroup")) {
            return 0;
        }
        return 1;
    }

    /**
     * 隐藏刷新状态
     */
    @Override
    public void hideRefresh() {
        swipeRefresh.setRefreshing(false);
    }


}
