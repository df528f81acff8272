/*
 * Shows a paged list of invitations to join groups, with an agree action on each row. The
 * presenter delivers each page to onGetGroupInviteList. pageNum, pageSize and the
 * firstPageRequests counter are shared by onResume, onLoadMoreRequested, onAgreeClick and that
 * callback, and together they decide whether a page replaces the list or is added to it. Each
 * row's content is JSON parsed into a GroupInviteJoinBean. Tapping a row opens the invite settings
 * screen, and agreeing posts the acceptance and then reloads from page 1.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.GroupInventSettingActivity;
import dorletec.com.immodule.bean.GroupInviteJoinBean;
import dorletec.com.immodule.group.adapter.InviteJoinGroupListAdapter;
import dorletec.com.immodule.group.bean.InviteJoinGroupListWrapper;
import dorletec.com.immodule.group.contract.IInviteJoinGroupListContract;
import dorletec.com.immodule.group.presenter.InviteJoinGroupListPresenter;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.EmptyShowView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：邀请加入商圈列表
 */
@Route(path = "/IMModule/InviteJoinGroupListActivity")
public class InviteJoinGroupListActivity extends MyBaseRxActivity<InviteJoinGroupListPresenter> implements IInviteJoinGroupListContract.IView, MultiItemTypeAdapter.OnItemClickListener, InviteJoinGroupListAdapter.OnItemViewClickListener {
    private RecyclerView recyclerView;
    private List<InviteJoinGroupListWrapper.ListBean> mDatas;
    private EmptyShowView empty;
    /**
     * Page numbers start at 1; pageSize is also the size below which a page counts as the last
     * one.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Counts first-page requests that have no answer yet; while it is above zero, the next answer
     * is treated as a first page and replaces the list.
     */
    private int firstPageRequests = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_empty;
    }

    @Override
    protected void initView() {
        setTitleCenter("加入商圈");
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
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
        empty = findViewById(R.id.empty);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        mDatas = new ArrayList<>();
        // The adapter is wrapped for load-more, and the RecyclerView holds the wrapper, so change
        // notices go to loadMoreWrapper.
        InviteJoinGroupListAdapter adapter = new InviteJoinGroupListAdapter(this, mDatas);

        initLoadMoreWrapper(adapter);
        recyclerView.setAdapter(loadMoreWrapper);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemViewClickListener(this);
    }


    @Override
    public void onAgreeClick(int position) {
        final InviteJoinGroupListWrapper.ListBean listBean = mDatas.get(position);
        // The row's content is JSON; if it cannot be parsed into a bean, the click does nothing.
        GroupInviteJoinBean groupInviteJoinBean = GsonUtils.parseJsonWithGson(listBean.getContent(), GroupInviteJoinBean.class);
        if (groupInviteJoinBean != null) {
            List<GroupInviteJoinBean.MembersBean> members = groupInviteJoinBean.getMembers();
            // Joins the member ids with commas and no trailing comma: ids 7 and 9 give "7,9", and
            // no members gives an empty string.
            StringBuilder invitees = new StringBuilder();
            if (members != null && members.size() > 0) {
                for (int i = 0; i < members.size(); i++) {
                    if (i == 0) {
                        invitees.append(members.get(i).getId());
                    } else {
                        invitees.append(",");
                        invitees.append(members.get(i).getId());
                    }
                }
            }
            showProgress();
            // The request is bound to this activity's lifecycle; on success the list restarts at
            // page 1 so the accepted invite's new state is loaded.
            IMHttpUtils.groupAgreeInvite(groupInviteJoinBean.getUser_id(), listBean.getId(), groupInviteJoinBean.getGroup_id(), invitees.toString())
                    .compose(this.<BaseModule>bind())
                    .subscribe(new MySubscribe<BaseModule>() {
                        @Override
                        public void onNext(BaseModule baseModule) {
                            hideProgress();
                            if (baseModule.isSuccess()) {
                                pageNum = 1;
                                getPageData();
                            } else {
                                showError(baseModule.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                            showError(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        InviteJoinGroupListWrapper.ListBean listBean = mDatas.get(position);
        GroupInviteJoinBean groupInviteJoinBean = GsonUtils.parseJsonWithGson(listBean.getContent(), GroupInviteJoinBean.class);
        if (groupInviteJoinBean != null) {
            GroupInventSettingActivity.startActivity(this, groupInviteJoinBean.getGroup_id(), groupInviteJoinBean, groupInviteJoinBean.getUser_id(), listBean.getId());
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected InviteJoinGroupListPresenter createPresenter() {
        return new InviteJoinGroupListPresenter();
    }

    @Override
    protected void onResume() {
        // Reloads from page 1 every time the page comes back into view, for example after
        // returning from the invite settings screen.
        super.onResume();
        pageNum = 1;
        getPageData();
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // No later page is asked for while a first page is on its way, so its answer is not taken
        // for the first page's. The page number is raised before the request so the result is appended.
        if (firstPageRequests > 0) return;
        pageNum++;
        getPageData();
    }

    /**
     * Only page 1 requests raise the counter; later pages leave it unchanged, so their answers are
     * appended.
     */
    private void getPageData() {
        if (pageNum == 1) {
            firstPageRequests++;
        }
        mPresenter.getInviteJoinGroupList(pageNum, pageSize);
    }

    @Override
    public void onGetGroupInviteList(List<InviteJoinGroupListWrapper.ListBean> listBeans) {
        // Example: onResume asks for page 1 and the counter becomes 1. An answer of 10 items drops
        // it to 0, clears the list, fills it, and leaves hasMore true because 10 is not below 10.
        // A later page 2 with 4 items is then appended and sets hasMore to false.
        boolean firstPage = firstPageRequests > 0;
        if (firstPage) {
            firstPageRequests--;
        }
        if (listBeans != null && listBeans.size() > 0) {
            visible(recyclerView);
            gone(empty);
            if (firstPage) {
                mDatas.clear();
            }
            mDatas.addAll(listBeans);
            loadMoreWrapper.notifyDataSetChanged();
            hasMore(listBeans.size() < pageSize ? false : true);
        } else {
            // An empty answer stops further load-more requests, whichever page it was.
            hasMore(false);
            // an empty later page must not hide the items already loaded
            if (firstPage) {
                visible(empty);
                gone(recyclerView);
            }
        }
    }
}
