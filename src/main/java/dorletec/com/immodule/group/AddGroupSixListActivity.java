/*
 * Lets the user pick people to add to a group, or group members to remove, from one list. The list
 * mixes expandable group rows with person rows. initData reads the mode and group from the intent
 * and creates the view model. It registers a result observer and then starts the add or remove
 * query. That query's observer fills the shared lists in place. The adapter is given
 * adapterSelectList, and the confirm paths read that same list as the selection. Confirming either
 * removes members, adds them directly, or sends an invitation with dialog text; results come back
 * through the view model's tip data, which may finish the screen.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.group.adapter.GroupSixListAdapter;
import dorletec.com.immodule.group.viewmodel.GroupListViewModel;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.widget.InvertGroupDialog;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.GroupPeople;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

@Route(path = "/IMModule/AddGroupSixListActivity")
public class AddGroupSixListActivity extends HideSoftBaseActivity {
    /**
     * groupId comes from the "key_group_id" extra, and removeFlag from "removeFlag"; removeFlag
     * chooses between the remove and add paths everywhere below.
     */
    private String groupId;
    private boolean removeFlag;

    /**
     * Rows currently shown; the adapter holds this exact list, so it is only ever cleared and
     * refilled or edited in place, never reassigned.
     */
    private ArrayList<GroupPeople> groupPeopleArrayList;
    /**
     * Ids of people already in the group, taken from the intent in add mode and used to hide them
     * from the add list.
     */
    private ArrayList<String> selectList;
    /**
     * Full flat data as delivered by the view model; expanding a group row searches it for that
     * row's children.
     */
    private ArrayList<GroupPeople> allGroupPeopleArrayList;
    /**
     * Selected ids, shared by reference with the adapter; confirm sends this list, so it must stay
     * the same object the adapter was given.
     */
    private ArrayList<String> adapterSelectList;

    private RecyclerView recyclerView;
    private GroupSixListAdapter groupSixListAdapter;

    /**
     * Stays at this default in remove mode; in add mode it is replaced from the conversation and
     * passed to queryAddData.
     */
    private String groupType = "orgCircle";

    private GroupListViewModel groupListViewModel;

    /**
     * Intent keys read only in add mode; both default to false when absent.
     */
    public static final String KEY_OWNER = "key_owner";
    public static final String KEY_INVITESWITCH = "key_inviteswitch";
    private boolean owner;
    private boolean inviteswitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightPop();
            }
        });

        // The lists are created before the adapter so that the adapter and this activity share the
        // same instances.
        adapterSelectList = new ArrayList<>();
        selectList = new ArrayList<>();
        groupPeopleArrayList = new ArrayList<>();
        allGroupPeopleArrayList = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupSixListAdapter = new GroupSixListAdapter(this, groupPeopleArrayList);
        // Sharing the list rather than copying it is what lets removeGroupMember and
        // addGroupMember see the adapter's selections.
        groupSixListAdapter.adapterSelectList = adapterSelectList;
        groupSixListAdapter.hasSelectFlag=true;
        recyclerView.setAdapter(groupSixListAdapter);

        groupSixListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only group rows expand or collapse on click; for other rows this listener does
                // nothing.
                GroupPeople groupPeople = groupPeopleArrayList.get(position);
                if (groupPeople.isGroupFlag()) {
                    changeGroupDataList(groupPeople, position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Toggles one group row. Collapsing walks the shown list backwards so that removing by index
     * does not skip the next element. Only rows whose parent id equals this row's id are matched;
     * an expanded one is collapsed before it is removed. Expanding inserts those rows right after
     * the clicked one, in their order in the full list.
     * For example, a click at position 2 with three children puts them at 3, 4 and 5.
     */
    private void changeGroupDataList(GroupPeople groupPeople, int position) {
        boolean expanded = groupPeople.isExpanded();
        groupPeople.setExpanded(!expanded);

        if (expanded) {
            for (int i = groupPeopleArrayList.size() - 1; i >= 0; i--) {
                GroupPeople groupPeople1 = groupPeopleArrayList.get(i);
                if (TextUtils.equals(groupPeople1.getInfinitudeParentId(), groupPeople.getInfinitudeBeanId())) {
                    if (groupPeople1.isExpanded()) {
                        changeGroupDataList(groupPeople1, i);
                    }
                    groupPeopleArrayList.remove(i);
                }
            }
        } else {
            ArrayList<GroupPeople> groupPeopleArrayList1 = new ArrayList<>();
            for (GroupPeople groupPeople1 : allGroupPeopleArrayList) {
                if (TextUtils.equals(groupPeople1.getInfinitudeParentId(), groupPeople.getInfinitudeBeanId())) {
                    groupPeopleArrayList1.add(groupPeople1);
                }
            }
            groupPeopleArrayList.addAll(position + 1, groupPeopleArrayList1);
        }

        // A full refresh is used because an expand or collapse can shift many rows at once.
        groupSixListAdapter.notifyDataSetChanged();
    }

    private void showRightPop() {
        ArrayList<TopRightContentBean> topRightContentBeans = new ArrayList<>();
        // A one-entry menu; its tag is compared with the same string below, so both must use
        // R.string.ensure.
        topRightContentBeans.add(new TopRightContentBean(getString(R.string.ensure)));

        TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), topRightContentBeans, new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String tag) {
                if (TextUtils.equals(tag, getString(R.string.ensure))) {
                    onDoneClick();
                }
            }
        });
    }

    /**
     * Reached from the right-icon menu, the title's right text and onClickTopMenuFinish, so all
     * three confirm the same way.
     */
    private void onDoneClick() {
        if (removeFlag) {
            removeGroupMember();
        } else {
            addGroupMember();
        }
    }

    private void removeGroupMember() {
        // Selecting the current user blocks the whole removal with a toast; an empty selection
        // just closes the screen without a request.
        if (adapterSelectList.contains(CoreLib.getCurrentUserId())) {
            UiUtil.showToast("不能移除自己");
        } else {
            if (adapterSelectList != null && adapterSelectList.size() > 0) {
                // The outcome arrives through the getTipData observer registered in initData,
                // which decides whether to finish.
                groupListViewModel.removeMember(groupId, adapterSelectList);
            } else {
                finish();
            }
        }
    }

    private void addGroupMember() {
        if (adapterSelectList != null && adapterSelectList.size() > 0) {
            // With the invite switch on and the user not the owner, the selection is sent as an
            // invitation carrying the dialog's text instead of being added directly.
            if (inviteswitch && !owner) {
                //弹出对话框
                InvertGroupDialog.Builder builder = new InvertGroupDialog.Builder(this);
                builder.setContentListener(new InvertGroupDialog.Builder.ContentListener() {
                    @Override
                    public void click(String text) {
                        // Builds a comma-joined id string, e.g. ids a, b, c give "a,b,c"; a single
                        // id gives just that id.
                        StringBuilder joiners = new StringBuilder();
                        for (int i = 0; i < adapterSelectList.size(); i++) {
                            if (i == 0) {
                                joiners.append(adapterSelectList.get(i));
                            } else {
                                joiners.append(",");
                                joiners.append(adapterSelectList.get(i));
                            }
                        }
                        showProgress();
                        IMHttpUtils.groupSendInvite(groupId, text, joiners.toString()).subscribe(new MySubscribe<BaseModule<Object>>() {
                            @Override
                            public void onNext(BaseModule<Object> objectBaseModule) {
                                hideProgress();
                                // Success shows a notice and closes; failure, by reply or by
                                // error, keeps the screen open with the selection intact.
                                if (objectBaseModule.isSuccess()) {
                                    showError(getString(R.string.im_send_finish));
                                    finish();
                                } else {
                                    showError(getString(R.string.ImModule_fail_send));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideProgress();
                                showError(getString(R.string.ImModule_fail_send));
                            }
                        });

                    }
                });
                builder.create().show();
            } else {
                // Direct add; the tip observer finishes the screen only when the reply reports
                // success.
                groupListViewModel.addCirclePeople(groupId, adapterSelectList);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        try {
            // Any exception in this block is swallowed, so the title, view model and query below
            // still run with whatever fields were set before it.
            removeFlag = getIntent().getBooleanExtra("removeFlag", false);
            groupId = intent.getStringExtra("key_group_id");
            if (!removeFlag) {
                owner = getIntent().getBooleanExtra(KEY_OWNER, false);
                inviteswitch = getIntent().getBooleanExtra(KEY_INVITESWITCH, false);
                ArrayList<String> originalMembers = intent.getStringArrayListExtra("key_original_member_list");
                // An ArrayList extra with the current member ids; these people are filtered out of
                // the add list.
                selectList.addAll(originalMembers);

                ConversationBean conversationBean = CmeIM.getConversation(groupId);
                // The conversation's manage type is the default, and a non-empty temp circle type
                // overrides it.
                groupType = conversationBean.getOrgManageType();
                String tempCircleType = conversationBean.getTempCircleType();
                if (!TextUtils.isEmpty(tempCircleType)) {
                    groupType = tempCircleType;
                }
            }
            LogUtils.logD("商圈类型=-="+groupType);
        } catch (Exception e) {
        }
        // the title names the screen, and its 确定 confirms as the right icon's menu does
        setTitleCenter(removeFlag ? "删除成员" : "添加成员");
        getCommonTitle().setTitleRight(getString(R.string.ensure));
        findViewById(R.id.tv_title_right).setOnClickListener(v -> onDoneClick());

        // The view model comes straight from the application factory's create call.
        groupListViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(GroupListViewModel.class);
        // Shows the reply message as a toast. Remove mode posts three refresh events and closes
        // whatever the result; add mode posts one event and closes only on success.
        groupListViewModel.getTipData().observe(this, new Observer<BaseModule<Object>>() {
            @Override
            public void onChanged(BaseModule<Object> objectBaseModule) {
                try {
                    boolean success = objectBaseModule.isSuccess();
                    UiUtil.showToast(StringUtils.getNoEmptyText(objectBaseModule.getMessage()));
                    if (removeFlag) {
                        new UIEvent("event_update_group_info").post();
                        new UIEvent("event_refresh_main_platform").post();
                        new UIEvent("event_group_list").post();
                        finish();
                    } else {
                        if (success) {
                            new UIEvent("event_update_group_info").post();
                            finish();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Each mode registers its own group-data observer before firing its query, so the first
        // result is not missed.
        if (!removeFlag) {
            initAddMethod();
        } else {
            initRemoveMethod();
        }
    }

    private void initAddMethod() {
        groupListViewModel.getGroupData().observe(this, new Observer<ArrayList<GroupPeople>>() {
            @Override
            public void onChanged(ArrayList<GroupPeople> groupPeoples) {
                groupPeopleArrayList.clear();
                allGroupPeopleArrayList.clear();

                ArrayList<GroupPeople> temp = new ArrayList<>();
                for (GroupPeople groupPeople : groupPeoples) {
                    // Drops people already in the group by user id, e.g. with selectList holding
                    // u1, incoming u1 and u2 leave only u2 shown.
                    if (!selectList.contains(groupPeople.getUserId())) {
                        temp.add(groupPeople);
                    }
                }

                // Both lists start identical, so every row, groups included, is visible until the
                // user expands or collapses one.
                allGroupPeopleArrayList.addAll(temp);
                groupPeopleArrayList.addAll(temp);

                groupSixListAdapter.notifyDataSetChanged();
            }
        });

        // The result reaches the observer registered just above.
        groupListViewModel.queryAddData(groupType);
    }

    private void initRemoveMethod() {
        groupListViewModel.getGroupData().observe(this, new Observer<ArrayList<GroupPeople>>() {
            @Override
            public void onChanged(ArrayList<GroupPeople> groupPeoples) {
                groupPeopleArrayList.clear();
                allGroupPeopleArrayList.clear();

                // Remove mode shows every returned row unfiltered.
                allGroupPeopleArrayList.addAll(groupPeoples);
                groupPeopleArrayList.addAll(groupPeoples);

                groupSixListAdapter.notifyDataSetChanged();
            }
        });

        groupListViewModel.queryData(groupId, false);
    }

    @Override
    protected void onClickTopMenuFinish() {
        // The base behaviour runs first, then the same confirm as the title buttons.
        super.onClickTopMenuFinish();
        onDoneClick();
    }
}
