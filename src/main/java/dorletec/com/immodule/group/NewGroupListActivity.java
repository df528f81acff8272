/*
 * Android screen that lists circles and conversations grouped under header rows, with a search
 * box, a count label and taps that open a conversation. The intent's type extra, read in initData,
 * picks which request getPageData starts; initData also runs again on layout refresh and on the
 * quit-group UI event. Each of the two view callbacks flattens its response into header rows and
 * entry rows, replaces the contents of the shared list in place and notifies the adapter. The list
 * instance is created once in initView and handed to the adapter, so it must be refilled with
 * clear and addAll rather than reassigned.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.content.Intent;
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

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.group.adapter.GroupListAdapter;

import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.bean.NewGroupBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.group.GroupTypeAndListPresenter;
import com.zenvatra.coreuimodule.base.group.IGroupTypeAndListContract;
import com.zenvatra.coreuimodule.base.group.INewGroupContract;
import com.zenvatra.coreuimodule.base.group.NewGroupPresenter;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.ConversationListUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/NewGroupListActivity")
public class NewGroupListActivity extends MyBaseRxActivity<NewGroupPresenter> implements INewGroupContract.IView, IGroupTypeAndListContract.IView {
    /**
     * Type code from the intent extra; it selects the request in getPageData and the header layout
     * in onGetGroupResult, and a value matching none of the constants below makes getPageData
     * request nothing.
     */
    private String type;
    private GroupListAdapter adapter;
    /**
     * Backing list shared with the adapter; header rows and entry rows sit in it together, and
     * click positions index into it directly.
     */
    private List<GroupInfo.GroupInfoBean> list;
    /**
     * Set to the raw response size in onGetGroupResult, before grouping drops or repeats any
     * entries.
     */
    private int groupNum = 0;
    /**
     * Filter text applied only in onGetGroupList; the empty default keeps every circle.
     */
    private String searchContent = "";
    private String totalGroup;
    private RelativeLayout rlRootMsg;
    private TextView tvGroupNum;
    private EditText etSearch;
    private GroupTypeAndListPresenter groupTypeAndListPresenter;

    /**
     * Values the type extra can hold; each picks a request in getPageData and a header source in
     * onGetGroupResult.
     */
    private static final String TYPE_ZUZHIJIAGOU_CIRCLE = "0";//组织架构商圈
    private static final String TYPE_SOCIAL_CIRCLE = "1";//社会化商圈
    private static final String TYPE_PRODUCT_CIRCLE = "2";//产品化商圈
    private static final String TYPE_FRIEND_CIRCLE = "3";//朋友商圈

    //管理
    private static final String TYPE_CIRCLE_MANAGE_PERMIT_STATICTICS = "4";//商圈管理统计
    private static final String TYPE_CIRCLE_SANBAO = "11";//三包

    @Override
    protected NewGroupPresenter createPresenter() {
        return new NewGroupPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grouplist;
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Refresh from the base class reruns the full load, including the intent read and
        // presenter creation.
        initData();
    }

    @Override
    protected void initView() {
        // Any exception while finding or setting up the title bar is swallowed, so the rest of the
        // screen is still built.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);//标题栏
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        // Default title; initData replaces it when the intent carries a non-empty title.
        setTitleCenter("组织架构商圈");
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog lists only the confirm text, and choosing an item with that text
                // closes the screen; the position is not used.
                TopRightListDialogFragment instance = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
                instance.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String leftContent) {
                        if (TextUtils.equals(leftContent, "确定")) {
                            finish();
                        }
                    }
                });
            }
        });
        // Back goes through onBackPressed so normal back handling runs, home opens the main
        // screen, and finish closes this activity.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.group_recyclerview);
        rlRootMsg = findViewById(R.id.rl_root_msg);
        tvGroupNum = findViewById(R.id.tv_group_num);
        etSearch = findViewById(R.id.et_search);
        // Created here once; every later load refills this same instance so the adapter keeps
        // seeing the data.
        list = new ArrayList<>();
        adapter = new GroupListAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration did = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);//添加分割线
        recyclerView.addItemDecoration(did);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows with data type "1" are the category headers built in onGetGroupList, so
                // taps on them do nothing.
                if (TextUtils.equals(list.get(position).getDataType(), "1")) {
                    return;
                }
                String sessionId = list.get(position).getId();
                // Circle rows built from responses carry no id, so their circle id becomes the
                // session id; when String.valueOf renders the circle id as "null" it is rejected
                // and the empty id is kept.
                if (TextUtils.isEmpty(sessionId)) {
                    String circleId = String.valueOf(list.get(position).getCircleId());
                    if (!TextUtils.equals(circleId, "null")) {
                        sessionId = circleId;
                    }
                }
                String title = list.get(position).getName();
                // Type 3 is set on the one-to-one rows built from CmeIM data and may also be
                // copied from server data; such rows open with conversation type "3", all others
                // with "5".
                if (list.get(position).getType() == 3) {
                    ARouterUtils.getIMARouter().goConversationActivity("3", sessionId, title);
                } else {
                    ARouterUtils.getIMARouter().goConversationActivity("5", sessionId, title);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed; returning false for
                // other actions leaves them to the widget's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Both branches reload the page; the trimmed text is what onGetGroupList
                    // filters by, while onGetGroupResult does not read it.
                    searchContent = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContent)) {
                        getPageData();
                    } else {
                        getPageData();
                    }
                    return true;
                }
                return false;
            }
        });
        setSwipeBackEnable(true);
    }

    /**
     * Needs type and groupTypeAndListPresenter set by initData; it only starts a request, and the
     * rows are built later in onGetGroupList or onGetGroupResult.
     */
    private void getPageData() {
        switch (type) {
            case TYPE_ZUZHIJIAGOU_CIRCLE:
                groupTypeAndListPresenter.getGroupList("org");
                break;
            case TYPE_SOCIAL_CIRCLE:
                groupTypeAndListPresenter.getGroupList("soc");
                break;
            case TYPE_PRODUCT_CIRCLE:
                groupTypeAndListPresenter.getGroupList("pro");
                break;
            // Management statistics go through mPresenter, the NewGroupPresenter from
            // createPresenter; the other types use groupTypeAndListPresenter.
            case TYPE_CIRCLE_MANAGE_PERMIT_STATICTICS:
                //商圈管理统计
                mPresenter.getUserListByCircleRole();
                break;
            case TYPE_FRIEND_CIRCLE:
                groupTypeAndListPresenter.getGroupList("other");
                break;
            case TYPE_CIRCLE_SANBAO:
                //三包
                groupTypeAndListPresenter.getSanbaoCircleList();
                break;
        }
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            // Quitting a group reloads the whole page; the missing break is harmless because this
            // is the only case.
            case "event_quit_group": {
                initData();
            }
        }
    }

    @Override
    protected void initData() {
        // Read again on every reload, so type and title always come from the activity's current
        // intent.
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        getLanguageConstant("tongxunlu/shangquan");

        // A new presenter is created and attached on each call, refreshes and quit-group events
        // included, before getPageData uses it.
        groupTypeAndListPresenter = new GroupTypeAndListPresenter();
        groupTypeAndListPresenter.attachView(this);
        getPageData();
    }

    @Override
    public void onGetGroupList(List<GroupTypeAndGroupBean> mDataList) {
        // Stops the base class's pull-to-refresh spinner before rebuilding the rows.
        swipeRefresh.setRefreshing(false);
        List<GroupInfo.GroupInfoBean> mDataSet = new ArrayList<>();
        int cgNum1 = 0;
        if (mDataList != null && mDataList.size() > 0) {
            for (GroupTypeAndGroupBean data : mDataList) {
                // Each classify becomes a header row with data type "1" and the classify id, and
                // it is added even when the search leaves it no matching circles.
                GroupInfo.GroupInfoBean classify = new GroupInfo.GroupInfoBean();
                classify.setName(data.getClassifyName());
                classify.setProCircleType(data.getClassifyId());
                classify.setDataType("1");//添加一个类别
                mDataSet.add(classify);

                List<GroupTypeAndGroupBean.CircleArrBean> list = data.getCircleArr();
                if (list != null && list.size() > 0) {
                    for (GroupTypeAndGroupBean.CircleArrBean bean : list) {
                        // With search text a circle is kept only if its name contains that text,
                        // case-sensitively; both branches build the same row with data type "2"
                        // and the header's classify id. Example: classify A with circles "ab1" and
                        // "cd", classify B with "ab2", search "ab" gives A, ab1, B, ab2 and a
                        // count of 2.
                        if (!TextUtils.isEmpty(searchContent)) {
                            if (bean.getCircleName().contains(searchContent)) {
                                GroupInfo.GroupInfoBean weGroup = new GroupInfo.GroupInfoBean();
                                weGroup.setProCircleType(classify.getProCircleType());
                                weGroup.setCircleId(bean.getCircleId());
                                weGroup.setAvatar(bean.getCircleIcon());
                                weGroup.setName(bean.getCircleName());
                                weGroup.setDataType("2");
                                mDataSet.add(weGroup);
                                cgNum1++;
                            }
                        } else {
                            GroupInfo.GroupInfoBean weGroup = new GroupInfo.GroupInfoBean();
                            weGroup.setProCircleType(classify.getProCircleType());
                            weGroup.setCircleId(bean.getCircleId());
                            weGroup.setAvatar(bean.getCircleIcon());
                            weGroup.setName(bean.getCircleName());
                            weGroup.setDataType("2");
                            mDataSet.add(weGroup);
                            cgNum1++;
                        }
                    }
                }
            }
        }

        // Type 3 appends a heading and one row per one-to-one conversation from CmeIM after the
        // circles; each row gets type 3 and the target id as its id, so a tap opens it with
        // conversation type "3".
        if (TextUtils.equals(type, "3")) {

            GroupInfo.GroupInfoBean individual = GroupInfo.GroupInfoBean.getTitleBean("个人对话");
            mDataSet.add(individual);

            //私聊即好友
            List<ConversationBean> myFriendsList = CmeIM.getSingleConversationListData();
            if (myFriendsList != null && myFriendsList.size() > 0) {
                for (ConversationBean friend : myFriendsList) {
                    GroupInfo.GroupInfoBean bean = new GroupInfo.GroupInfoBean();
                    bean.setDataType("2");
                    bean.setName(friend.getSessionName());
                    bean.setType(3);
                    bean.setAvatar(friend.getSessionIcon());
                    bean.setId(friend.getTargetId());
                    mDataSet.add(bean);
                }
            }

        }


        // Cleared and refilled rather than reassigned, since the adapter holds this list instance.
        this.list.clear();

        this.list.addAll(mDataSet);

        tvGroupNum.setVisibility(View.VISIBLE);
        // The count covers circle rows only; headers and the one-to-one rows are not counted.
        tvGroupNum.setText(cgNum1 + "个商圈");
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onGetGroupResult(List<NewGroupBean> mDataList) {
        swipeRefresh.setRefreshing(false);
        List<GroupInfo.GroupInfoBean> mDataSet = new ArrayList<>();
        // A null response is treated as empty, which leaves groupNum at 0 and shows headers with
        // no rows.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        for (NewGroupBean data : mDataList) {
            GroupInfo.GroupInfoBean bean = new GroupInfo.GroupInfoBean();
            bean.setName(data.getName());
            bean.setNickName(data.getNickName());
            bean.setCircleId(data.getCircleId());
            bean.setCircleType(data.getCircleType());
            bean.setFrames(data.getFrames());
            bean.setType(data.getType());
            bean.setProCircleType(data.getProCircleType());
            bean.setAvatar(data.getAvatar());
            // Role code and name are copied only for the management type, where the role name
            // later decides which header a row falls under.
            if (TextUtils.equals(TYPE_CIRCLE_MANAGE_PERMIT_STATICTICS, type)) {
                //只有在商圈管理统计的时候才启用角色的角色名称
                bean.setRoleCode(data.getRoleCode());
                bean.setRoleName(data.getRoleName());
            }
            mDataSet.add(bean);
        }

        groupNum = mDataList.size();


        List<GroupInfo.GroupInfoBean> typeList = new ArrayList<>();
        List<TopRightContentBean> dataList = new ArrayList<>();
        // Header titles come from ConversationListUtils per type; types 3 and 11 add none, which
        // sends them to the ungrouped layout further down.
        switch (type) {
            case TYPE_ZUZHIJIAGOU_CIRCLE:
                dataList.addAll(ConversationListUtils.getZuzhijiagouList(""));
                break;
            case TYPE_SOCIAL_CIRCLE:
                dataList.addAll(ConversationListUtils.getShehuihuaCircleList(""));
                break;
            case TYPE_PRODUCT_CIRCLE:
                dataList.addAll(ConversationListUtils.getChanPinCircleList(""));
                break;
            case TYPE_CIRCLE_MANAGE_PERMIT_STATICTICS:
                //商圈管理、统计
                dataList.addAll(ConversationListUtils.getCircleManagePermitStatisticsList(""));
                break;
            case TYPE_FRIEND_CIRCLE:
                break;
            case TYPE_CIRCLE_SANBAO:
                break;
        }

        if (dataList.size() > 0) {
            for (TopRightContentBean typeData : dataList) {
                // Each header keeps its source id, which the matching below compares against row
                // fields.
                GroupInfo.GroupInfoBean groupInfoBean = GroupInfo.GroupInfoBean.getTitleBean(typeData.getName());
                groupInfoBean.setId(typeData.getId());
                typeList.add(groupInfoBean);
            }
        }

        List<GroupInfo.GroupInfoBean> mDataSetNew = new ArrayList<>();
        int cgNum = 0;
        // Each header is followed by every row whose field matches it: circle type for type 0,
        // frames for type 1, pro circle type for type 2, and role name against the header name for
        // type 4. Values are compared as strings, so 7 and "7" match, and two nulls match as
        // "null".
        if (typeList.size() > 0) {//按分类排序
            for (GroupInfo.GroupInfoBean data : typeList) {
                mDataSetNew.add(data);
                // The same row object is added once per matching header, so a row matching two
                // headers appears and is counted twice, and a row matching none is left out.
                // Example: headers with ids 1 and 2 and rows of circle type 1, 1 and 5 give header
                // 1, two rows, header 2, and a count of 2.
                for (GroupInfo.GroupInfoBean groupTb : mDataSet) {
                    switch (type) {
                        case TYPE_ZUZHIJIAGOU_CIRCLE:
                            if (TextUtils.equals(String.valueOf(groupTb.getCircleType()), String.valueOf(data.getId()))) {
                                groupTb.setDataType("2");
                                mDataSetNew.add(groupTb);
                                cgNum++;
                            }
                            break;
                        case TYPE_SOCIAL_CIRCLE:
                            if (TextUtils.equals(String.valueOf(groupTb.getFrames()), String.valueOf(data.getId()))) {
                                groupTb.setDataType("2");
                                mDataSetNew.add(groupTb);
                                cgNum++;
                            }
                            break;
                        case TYPE_PRODUCT_CIRCLE:
                            if (TextUtils.equals(String.valueOf(groupTb.getProCircleType()), String.valueOf(data.getId()))) {
                                groupTb.setDataType("2");
                                mDataSetNew.add(groupTb);
                                cgNum++;
                            }
                            break;
                        case TYPE_FRIEND_CIRCLE:
                            mDataSetNew.add(groupTb);
                            cgNum++;
                            break;
                        case TYPE_CIRCLE_MANAGE_PERMIT_STATICTICS:
                            if (TextUtils.equals(String.valueOf(groupTb.getRoleName()), String.valueOf(data.getName()))) {
                                groupTb.setDataType("2");
                                mDataSetNew.add(groupTb);
                                cgNum++;
                            }
                            break;
                        case TYPE_CIRCLE_SANBAO:
                            break;
                    }

                }
            }
        } else {

            // With no headers, all rows go under one heading in response order and are counted,
            // followed by a second heading and the uncounted one-to-one conversations from CmeIM.
            GroupInfo.GroupInfoBean chanpinsq = GroupInfo.GroupInfoBean.getTitleBean("临时对话");
            mDataSetNew.add(chanpinsq);
            for (GroupInfo.GroupInfoBean groupTb : mDataSet) {
                mDataSetNew.add(groupTb);
                cgNum++;
            }

            GroupInfo.GroupInfoBean individual = GroupInfo.GroupInfoBean.getTitleBean("个人对话");
            mDataSetNew.add(individual);

            //私聊即好友
            List<ConversationBean> myFriendsList = CmeIM.getSingleConversationListData();
            if (myFriendsList != null && myFriendsList.size() > 0) {
                for (ConversationBean friend : myFriendsList) {
                    GroupInfo.GroupInfoBean bean = new GroupInfo.GroupInfoBean();
                    bean.setDataType("2");
                    bean.setName(friend.getSessionName());
                    bean.setType(3);
                    bean.setAvatar(friend.getSessionIcon());
                    bean.setId(friend.getTargetId());
                    mDataSetNew.add(bean);
                }
            }
        }

        // Same in-place refill as onGetGroupList; the label shows cgNum, not groupNum.
        this.list.clear();
        this.list.addAll(mDataSetNew);
        tvGroupNum.setVisibility(View.VISIBLE);
        tvGroupNum.setText(cgNum + "个商圈");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefresh() {
        // Lets a presenter stop the spinner without delivering any data.
        swipeRefresh.setRefreshing(false);
    }
}
