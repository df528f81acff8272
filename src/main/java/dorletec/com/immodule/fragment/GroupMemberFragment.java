/*
 * Lists a group's members for picking, with two additions. isOrgFlag switches the presenter to an
 * organisation-group request, and isAddAll shows a head count of the rows. The newFragment
 * overloads chain down to the seven-argument form that writes every option into the arguments.
 * getPageData reads them back, checks the group id, shows the search box and asks its own
 * presenter for members. onGetAllGroupMember then filters the members into rows for the base list.
 */
package dorletec.com.immodule.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.group.contract.AllGroupMemberContract;
import dorletec.com.immodule.group.presenter.AllGroupMemberPresenter;

import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：群聊成员列表
 */
public class GroupMemberFragment extends BaseMemberListFragment implements AllGroupMemberContract.IShowAllGroupMemberView {

    /**
     * Argument keys shared by newFragment and getPageData; both must use the same strings.
     */
    private static final String KEY_INCLUDE_ME = "key_include_me";
    private static final String KEY_INCLUDE_GROUP_OWNER = "key_include_group_owner";
    private static final String KEY_DEFAULT_CHOOSE = "key_default_choose";
    private String groupId;
    private boolean includeMe = false;//是否包含我自己
    private boolean includeGroupOwner = true;//是否包含群主
    /**
     * Public, and read only in getPageData, so it must be set before the page loads data. When
     * true, organisation-group members are requested instead of the plain group list.
     */
    public boolean isOrgFlag;

    /**
     * Defaults are: single choice, self excluded, no pre-selected list, no default selection,
     * owner included and original list not used.
     */
    public static GroupMemberFragment newFragment(String groupId) {
        return newFragment(groupId, true);
    }

    public static GroupMemberFragment newFragment(String groupId, boolean isSingleChoose) {
        return newFragment(groupId, isSingleChoose, false);
    }

    public static GroupMemberFragment newFragment(String groupId, boolean isSingleChoose, boolean includeMe) {
        return newFragment(groupId, isSingleChoose, includeMe, null);
    }

    public static GroupMemberFragment newFragment(String groupId, boolean isSingleChoose, boolean includeMe, ArrayList<String> originalSelectedList) {
        return newFragment(groupId, isSingleChoose, includeMe, originalSelectedList, false, true);
    }

    public static GroupMemberFragment newFragment(String groupId, boolean isSingleChoose, boolean includeMe, ArrayList<String> originalSelectedList, boolean isDefaultChoose, boolean includeGroupOwner) {
        return newFragment(groupId, isSingleChoose, includeMe, originalSelectedList, isDefaultChoose, includeGroupOwner, false);
    }

    /**
     * The pre-selected id list is stored only when it is non-null.
     */
    public static GroupMemberFragment newFragment(String groupId, boolean isSingleChoose, boolean includeMe, ArrayList<String> originalSelectedList, boolean isDefaultChoose, boolean includeGroupOwner, boolean isUseOriginalList) {
        GroupMemberFragment fragment = new GroupMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putBoolean("key_single_choose", isSingleChoose);
        bundle.putBoolean(GroupMemberFragment.KEY_INCLUDE_ME, includeMe);
        bundle.putBoolean(GroupMemberFragment.KEY_DEFAULT_CHOOSE, isDefaultChoose);
        bundle.putBoolean(GroupMemberFragment.KEY_INCLUDE_GROUP_OWNER, includeGroupOwner);
        bundle.putBoolean("key_is_use_original_list", isUseOriginalList);
        if (originalSelectedList != null) {
            bundle.putSerializable("key_original_selected_list", originalSelectedList);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the inherited isAddAll flag. onGetAllGroupMember checks it to show or hide the member
     * count, so it applies from the next result.
     */
    public void setAddAll(boolean addAll) {
        isAddAll = addAll;
    }

    @Override
    protected void getPageData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getString("groupId");
            includeMe = bundle.getBoolean(KEY_INCLUDE_ME, false);
            // A missing key gives false here, although the field itself starts as true.
            includeGroupOwner = bundle.getBoolean(KEY_INCLUDE_GROUP_OWNER, false);
            isUseOriginalList = bundle.getBoolean("key_is_use_original_list", false);
            isDefaultChoose = bundle.getBoolean(KEY_DEFAULT_CHOOSE, false);
            // Single choice falls back to false when the key is absent, while the shortest
            // newFragment overload writes true.
            isSingleChoose = bundle.getBoolean("key_single_choose", false);
        }
        // Without a group id, no request is made and the list stays unfilled.
        if (TextUtils.isEmpty(groupId)) {
            UiUtil.showToast(R.string.ui_param_error_tip);//数据错误提示
            return;
        }
        if (etSearch == null) {
            etSearch = rootView.findViewById(com.common.coreuimodule.R.id.et_search);
        }
        // The search box is always shown on this page.
        etSearch.setVisibility(View.VISIBLE);
        AllGroupMemberPresenter presenter = new AllGroupMemberPresenter();
        presenter.attachView(this);
        // isOrgFlag decides which request runs. Because it is read only here, changing it later
        // has no effect until getPageData runs again.
        if (!isOrgFlag) {
            presenter.getAllGroupMember(groupId);
        } else {
            presenter.getOrgGroupMember(groupId);
        }
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onGetAllGroupMember(List<GroupMemberBean> groupMemberBeans) {
        if (groupMemberBeans != null && groupMemberBeans.size() > 0) {
            List<BaseMemberListBean> list = new ArrayList<>();
            for (GroupMemberBean bean : groupMemberBeans) {
                if (!this.includeMe && TextUtils.equals(bean.getUserId(), CmeIM.getInstance().getCurrentUserId())) {
                    continue;//不包含我本人
                }
                if (!this.includeGroupOwner && bean.getIsMaster()) {
                    continue;//不包含群主
                }
                // In original-list mode, a member is added once for each matching id in
                // originalSelectedList. For example, ids [a, c] against members a, b, c give rows
                // a and c. If the list is null, no rows are added.
                if (originalSelectedList != null && isUseOriginalList) {
                    for (String userId : originalSelectedList) {
                        if (!TextUtils.equals(userId, bean.getUserId())) {
                            continue;
                        }
                        list.add(new BaseMemberListBean(bean.getUserId(), bean.getUserNick(), bean.getAvatar()));
                    }
                } else if (originalSelectedList != null && originalSelectedList.contains(bean.getUserId()) && !isDefaultChoose) {
                    continue;
                }
                if (!isUseOriginalList) {
                    // Normal-mode rows also carry the true name, unlike rows from original-list
                    // mode.
                    list.add(new BaseMemberListBean(bean.getUserId(), bean.getUserNick(), bean.getTrueName(), bean.getAvatar()));
                }
            }
            // The count covers rows after filtering. For example, 10 members without yourself
            // gives "9人".
            if (isAddAll) {
                tv_num.setVisibility(View.VISIBLE);
                tv_num.setText(list.size() + "人");
            } else {
                tv_num.setVisibility(View.GONE);
            }
            onGetBaseMemberList(list);
            // Selecting every row comes after the list is handed over, so the rows exist; this is
            // skipped in original-list mode.
            if (isDefaultChoose && !isUseOriginalList) {
                setAllChoose();//设置所有默认选定
            }
        } else {
            onGetBaseMemberList(null);
        }
    }
}
