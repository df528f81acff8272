/*
 * Shows every member of one group in a five-column grid and lets the user filter it by nickname or
 * by the pinyin of a nickname. Members come either from the launching intent or, failing that,
 * from two chained requests. The group-info presenter reports whether the user owns the group, and
 * only then does the activity's own presenter load the member list. Every result lands in
 * onGetAllGroupMember. That method rebuilds the shared list field, and the search box builds
 * throw-away adapters from it.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.adapter.MemberInfoAdapter;
import dorletec.com.immodule.group.contract.AllGroupMemberContract;
import dorletec.com.immodule.group.contract.GroupInfoContract;
import dorletec.com.immodule.group.presenter.AllGroupMemberPresenter;
import dorletec.com.immodule.group.presenter.GroupInfoPresenter;

import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyGridLayoutManager;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/ShowAllGroupMemberActivity")
public class ShowAllGroupMemberActivity extends MyBaseRxActivity<AllGroupMemberPresenter> implements AllGroupMemberContract.IShowAllGroupMemberView, GroupInfoContract.IGroupInfoView, View.OnClickListener {

    private RecyclerView rv_group_member;
    public static final String GROUP_ID = "group_id";
    public static final String IS_OWNER = "is_owner";
    public static final String KEY_INVITESWITCH = "key_inviteswitch";
    public static final String GROUP_MEMBERS = "group_members";//用于群成员列表传递
    /**
     * Starts empty so that a missing extra and a blank one both fail the isEmpty check in
     * initView.
     */
    private String groupId = "";
    MemberInfoAdapter adapter;
    /**
     * Comes from the intent first and is overwritten by onGetGroupInfo; it decides whether the
     * extra delete entry is appended.
     */
    boolean owner = false;
    /**
     * Backing list of the main adapter: the real members, then the add entry, then the delete
     * entry if the user is the owner. Search results are built into separate lists, so this one is
     * never filtered.
     */
    List<GroupMemberBean> list = new ArrayList<>();
    private GroupInfoPresenter groupInfoPresenter;
    private boolean inviteSwitch;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_group_member;
    }

    @Override
    protected void initView() {
        try {
            // Kept in its own try so that a layout without this title view does not stop the rest
            // of the setup.
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {
        }

        rv_group_member = (RecyclerView) findViewById(R.id.rv_group_member);
        EditText et_search = (EditText) findViewById(R.id.et_search);
        et_search.setVisibility(View.VISIBLE);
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
        if (getIntent().hasExtra(GROUP_ID)) {
            groupId = getIntent().getStringExtra(GROUP_ID);
        }
        if (getIntent().hasExtra(IS_OWNER)) {
            owner = getIntent().getBooleanExtra(IS_OWNER, false);
        }
        inviteSwitch = getIntent().getBooleanExtra(KEY_INVITESWITCH, false);
        // Without a group id nothing can be loaded, so the screen closes before any adapter
        // exists. initData repeats the check so it never starts a request here.
        if (TextUtils.isEmpty(groupId)) {
            UiUtil.showToast(getString(R.string.ui_param_error_tip));
            finish();
            return;
        }
        adapter = new MemberInfoAdapter(this, list, groupId);
        adapter.setInviteSwitch(inviteSwitch);
        adapter.setOwner(owner);
        rv_group_member.setLayoutManager(new FullyGridLayoutManager(this, 5));
        rv_group_member.setAdapter(adapter);

        // Preloaded members skip the network: once they fill list, initData returns early.
        if (getIntent().hasExtra(GROUP_MEMBERS)) {
            List<GroupMemberBean> groupMembers = (List<GroupMemberBean>) getIntent().getSerializableExtra(GROUP_MEMBERS);
            if (groupMembers != null && groupMembers.size() > 0) {
                onGetAllGroupMember(groupMembers);
            }
        }

        // RxBinding's textChanges emits the current text as soon as it is subscribed, so at start
        // an empty box swaps in a fresh adapter over the full list.
        RxTextView.textChanges(et_search).
                subscribe(new MySubscribe<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        if (TextUtils.isEmpty(charSequence)) {
                            // Clearing the search rebuilds the adapter over the full list, which
                            // brings back the add and delete entries.
                            adapter = new MemberInfoAdapter(ShowAllGroupMemberActivity.this, list, groupId);
                            adapter.setInviteSwitch(inviteSwitch);
                            adapter.setOwner(owner);
                        } else {
                            List<GroupMemberBean> groupMemberBeens = new ArrayList<>();
                            // Members with an empty nickname never match a search.
                            for (int i = 0; i < list.size(); i++) {
                                GroupMemberBean groupMemberBean = list.get(i);
                                String userNick = groupMemberBean.getUserNick();
                                if (!TextUtils.isEmpty(userNick)) {
                                    // Builds two pinyin forms per nickname. For example,
                                    // characters giving "zhang" and "san" yield py_long "zhangsan"
                                    // and py_short "zs". Characters for which toPinyin returns an
                                    // empty string are skipped.
                                    StringBuilder py_short = new StringBuilder();
                                    StringBuilder py_long = new StringBuilder();
                                    char[] s = userNick.toCharArray();
                                    for (char item : s) {
                                        String p = Pinyin.toPinyin(item);
                                        if (!TextUtils.isEmpty(p)) {
                                            py_long.append(p);
                                            py_short.append(p.charAt(0));
                                        }
                                    }
                                    // A member matches if the nickname contains the query as typed
                                    // (case-sensitive), or if either pinyin form starts with the
                                    // query ignoring case. With the example above, "ZS", "zh" and
                                    // "zhangsan" all match.
                                    if (userNick.contains(charSequence)
                                            || py_long.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())
                                            || py_short.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                        groupMemberBeens.add(groupMemberBean);
                                    }
                                }
                            }
                            // Each keystroke builds a new adapter over a new list, so filtering
                            // never changes list itself.
                            adapter = new MemberInfoAdapter(ShowAllGroupMemberActivity.this, groupMemberBeens, groupId);
                            adapter.setInviteSwitch(inviteSwitch);
                            adapter.setOwner(owner);
                        }
                        rv_group_member.setAdapter(adapter);
                    }
                });

        setSwipeBackEnable(true);
    }

    @Override
    public void onGetAllGroupMember(List<GroupMemberBean> members) {
        hideProgress();
        // A null or empty result only hides the progress indicator and leaves the current grid
        // unchanged.
        if (members != null && members.size() > 0) {
            // The count in the title is the number of real members, taken before the add and
            // delete entries are appended.
            getCommonTitle().setTitleCenter(getString(R.string.group_info_with_member_count, members.size()));
            adapter.setMemberList(members);
            list.clear();
            list.addAll(members);
            // The add entry is always appended; the delete entry is appended only for the owner.
            list.add(GroupMemberBean.getAddBean());
            if (owner) {
                list.add(GroupMemberBean.getDelBean());
            }
            adapter.setMemberList(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected AllGroupMemberPresenter createPresenter() {
        return new AllGroupMemberPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // List is already filled when the intent carried members, so no request is made.
        if (list.size() > 0) {
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        showProgress();
        // Group info is fetched first because its owner flag must be set before the member list
        // arrives and decides whether the delete entry is added.
        groupInfoPresenter = new GroupInfoPresenter();
        groupInfoPresenter.attachView(this);
        groupInfoPresenter.getGroupInfo(groupId);
    }

    @Override
    public void onGetGroupInfo(GroupInfo.GroupInfoBean groupData, GroupMemberBean groupOwner, boolean isOwner, String encryptPwd) {
        this.owner = isOwner;
        // The second step of the chain: the member result returns through onGetAllGroupMember.
        mPresenter.getAllGroupMember(groupId);
    }

    @Override
    protected void onDestroy() {
        // This presenter exists only if initData reached the network path, hence the null check.
        if (groupInfoPresenter != null) {
            groupInfoPresenter.detachView();
        }
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        // Opens a one-option list dialog; picking that option closes the screen.
        if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String content) {
                            if (TextUtils.equals(content, "确定")) {
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }

    /**
     * These group-info callbacks are not used here; members reach this screen only through
     * onGetAllGroupMember.
     */
    @Override
    public void onGetMemberList(List<GroupMemberBean> members) {

    }

    @Override
    public void onGetGroupSetting(GroupInfo groupSetting) {

    }

    @Override
    public void onGetLocalGroupSetting(GroupSettingTable groupSetting) {

    }

    @Override
    public void exitGroupSuccess() {

    }
}
