/*
 * Lists a group's notices page by page and routes the user to view, copy, forward, delete or
 * publish them. getGroupNoticeList asks the presenter for the page in pageIndex. The answer comes
 * back in onGetGroupNoticeList, which fills mDatas, shown through the load-more wrapper, and uses
 * the page size to decide whether more can load. Pull-to-refresh and the new-notice UI event both
 * restart from page 0. Taps open GroupNoticeActivity with the notice, long presses show an action
 * menu, and the title buttons open the same screen to publish; innerBean from the Intent is passed
 * along each time.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.group.adapter.GroupNoticeListAdapter;
import dorletec.com.immodule.group.bean.GroupNoticeBean;
import dorletec.com.immodule.group.bean.GroupNoticePublishBean;
import dorletec.com.immodule.group.contract.IGroupNoticeListContract;
import dorletec.com.immodule.group.presenter.GroupNoticeListPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.UpdateGroupNoticeInnerBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/GroupNoticeListActivity")
public class GroupNoticeListActivity extends MyBaseRxActivity<GroupNoticeListPresenter> implements IGroupNoticeListContract.IView, MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {

    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    private String groupId;
    /**
     * Zero-based page to request next. It is reset to 0 on refresh and incremented by
     * onLoadMoreRequested before each further fetch.
     */
    private int pageIndex = 0;
    /**
     * Backing list shared with the adapter. It is changed in place and the wrapper is notified, so
     * it must not be replaced by a new list.
     */
    private List<GroupNoticeBean> mDatas;
    /**
     * Read from the launching Intent if present, and forwarded unchanged to every
     * GroupNoticeActivity this screen starts.
     */
    private UpdateGroupNoticeInnerBean innerBean;
    private ReplaceViewHelper replaceViewHelper;
    private boolean isApply = false;   //当前用户是否在权限成员列表中

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notice_list;
    }

    @Override
    protected void initView() {
        // Failures while setting up the title's left-icon window are swallowed, so the rest of
        // initView still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }
        // groupId stays null when the extra is absent, and is then passed as is to the presenter.
        if (getIntent().hasExtra(KEY_GROUP_ID)) {
            groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        }
        if (getIntent().hasExtra("key_from_bean")) {
            innerBean = (UpdateGroupNoticeInnerBean) getIntent().getSerializableExtra("key_from_bean");
        }
        findViewById(R.id.tv_title_right).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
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
        });
        mDatas = new ArrayList<>();
        GroupNoticeListAdapter adapter = new GroupNoticeListAdapter(this, mDatas);
        // The RecyclerView is given loadMoreWrapper rather than the inner adapter, so data changes
        // are announced on the wrapper.
        initLoadMoreWrapper(adapter);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerDecoration(this));
        recyclerView.setAdapter(loadMoreWrapper);

        // Click and long-click positions are used directly as indexes into mDatas.
        adapter.setOnItemClickListener(this);
        setSwipeBackEnable(true);
        // Swaps the list area for an empty view when there are no notices; it is released in
        // onDestroy.
        replaceViewHelper = new ReplaceViewHelper(this);
    }

    @Override
    protected void initData() {
        getGroupNoticeList();
        getGroupPermitMemberList();
        getLanguageConstant("xiaoxi/qungonggao");
    }

    @Override
    protected void onLayoutRefresh() {
        hideRefresh();
        // Going back to page 0 makes the next result replace mDatas instead of appending to it.
        pageIndex = 0;
        getGroupNoticeList();
    }

    private void getGroupNoticeList() {
        mPresenter.getGroupNoticeListNew(groupId, pageIndex);
    }

    private void getGroupPermitMemberList() {
    }

    @Override
    public void onLoadMoreRequested() {
        // canLoadMore is cleared once a page comes back with fewer than ten rows, which stops
        // further requests.
        if (canLoadMore) {
            pageIndex++;
            getGroupNoticeList();
        }
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // A new group notice triggers a reload from the first page.
        if ("event_group_notice_message".equals(uiEvent.getEvent())) { //新的群通知
            onLayoutRefresh();
        }
    }

    @Override
    public void onGetGroupNoticeList(List<GroupNoticeBean> list) {
        if (list != null && list.size() > 0) {
            // Only the first page replaces existing rows; later pages append.
            if (pageIndex == 0) {
                mDatas.clear();
            }
            mDatas.addAll(list);
            loadMoreWrapper.notifyDataSetChanged();
            // A page of ten or more rows means another page may exist. For example, 10 rows keep
            // load-more on, while 7 rows turn it off.
            if (list.size() >= 10) {
                canLoadMore = true;
                hasMore(true, mDatas);
            } else {
                canLoadMore = false;
                hasMore(false, mDatas);
            }
            // Puts the list back if the empty view had replaced it.
            replaceViewHelper.removeView();
        } else {
            // An empty reply shows the empty view over swipe_refresh only for the first page or
            // when nothing is loaded. An empty later page just ends loading more.
            if (pageIndex == 0 || mDatas.isEmpty()) {
                replaceViewHelper.toReplaceView(findViewById(R.id.swipe_refresh), R.layout.layout_empty_view);
            }
            hasMore(false, mDatas);

        }
    }

    @Override
    public void onDeleteGroupNoticeSuccess(int position) {
        // position is the index handed to the presenter by the long-press delete, so it must still
        // match mDatas when the reply arrives.
        mDatas.remove(position);
        loadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onGetMemberList(List<WorkAuthorizationBean> list) {
        if (list != null && list.size() > 0) {
            for (WorkAuthorizationBean workAuthorizationBean : list) {
                // Only entries flagged by isNotApplyPermission are scanned for the current user.
                // The break leaves just the inner loop, so later entries are still checked, but
                // isApply can only become true.
                if (workAuthorizationBean.isNotApplyPermission() && workAuthorizationBean.getUserList() != null) {
                    for (WorkAuthorizationBean.UserListBean userListBean : workAuthorizationBean.getUserList()) {
                        if (TextUtils.equals(userListBean.getUserId(), CoreLib.getCurrentUserId())) {
                            isApply = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, GroupNoticeActivity.class);
        // Unlike the publish paths below, this Intent carries the tapped notice and mcode 1.
        intent.putExtra("key_from_bean", innerBean);
        intent.putExtra("key_notice_bean", mDatas.get(position));
        intent.putExtra("mcode", 1);
        commonStartActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        ArrayList<TopRightContentBean> list = new ArrayList<>();
        list.add(new TopRightContentBean("复制"));
        list.add(new TopRightContentBean("转发"));
        list.add(new TopRightContentBean("删除"));
        FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
        // Entries from FrameWorkListUtils follow the three actions, and the listener reacts only
        // to the three labels, matched by their text.
        list.addAll(frameWorkListUtils.initFrameworkListListNone());
        TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), list, new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int id, String str) {
                if (TextUtils.equals(str, "复制")) {
                    UiUtil.copy(CmeIM.getmContext(), mDatas.get(position).getContent());
                    UiUtil.showToast("已复制");
                } else if (TextUtils.equals(str, "转发")) {
                    // Forwarding builds a publish bean from the notice's circle id, content,
                    // address and user ids, and hands it to the forward screen through ARouter.
                    GroupNoticePublishBean groupNoticePublishBean = new GroupNoticePublishBean(mDatas.get(position).getCircleId(), mDatas.get(position).getContent(), mDatas.get(position).getAddress());
                    groupNoticePublishBean.setUserIdList(mDatas.get(position).getUserIds());
                    ARouter.getInstance().build("/IMModule/NewForwardMessageActivity").withSerializable("key_message_zhuanfa", groupNoticePublishBean).navigation();
                } else if (TextUtils.equals(str, "删除")) {
                    // Deletion is requested from the presenter only when the current user created
                    // the notice or CoreLib.isCreatUser is set; otherwise a no-permission toast
                    // shows.
                    if (TextUtils.equals(mDatas.get(position).getCreateUser(), CoreLib.getCurrentUserId()) || CoreLib.isCreatUser) {
                        mPresenter.deleteGroupNoticeNew(position, mDatas.get(position).getNoticeId());
                    } else {
                        UiUtil.showToast("暂无权限");
                    }
                }
            }
        });
        // Returning true consumes the long press, so it is not also handled as a click.
        return true;
    }

    @Override
    protected GroupNoticeListPresenter createPresenter() {
        return new GroupNoticeListPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) { //发布公告
            // Publishes directly, the same as choosing 发布公告 from the menu below.
            Intent intent = new Intent(GroupNoticeListActivity.this, GroupNoticeActivity.class);
            intent.putExtra("key_from_bean", innerBean);
            commonStartActivity(intent);
        } else if (id == R.id.iv_title_right) { //弹出菜单
            ArrayList<TopRightContentBean> list = new ArrayList<>();
            list.add(new TopRightContentBean("发布公告"));
            FrameWorkListUtils frameWorkListUtils = new FrameWorkListUtils();
            list.addAll(frameWorkListUtils.initFrameworkListListNone());
            TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), list, new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int id, String str) {
                    if (TextUtils.equals(str, "发布公告")) {
                        Intent intent1 = new Intent(GroupNoticeListActivity.this, GroupNoticeActivity.class);
                        intent1.putExtra("key_from_bean", innerBean);
                        commonStartActivity(intent1);
                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView created the helper.
        if (replaceViewHelper != null) {
            replaceViewHelper.release();
        }
    }
}
