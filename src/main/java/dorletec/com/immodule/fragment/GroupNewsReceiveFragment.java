/*
 * Lists a group's members for picking, with the same arguments and flow as the other group-member
 * fragments but a simpler filter. The newFragment overloads chain to the seven-argument form.
 * getPageData reads the options back and starts a presenter for the group, and onGetAllGroupMember
 * turns the result into rows. Here the pre-selected id list plays no part in filtering; only self,
 * owner and the original-list flag decide which members appear.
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
public class GroupNewsReceiveFragment extends BaseMemberListFragment implements AllGroupMemberContract.IShowAllGroupMemberView {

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
     * Defaults are: single choice, self excluded, no pre-selected list, no default selection,
     * owner included and original list not used.
     */
    public static GroupNewsReceiveFragment newFragment(String groupId) {
        return newFragment(groupId, true);
    }

    public static GroupNewsReceiveFragment newFragment(String groupId, boolean isSingleChoose) {
        return newFragment(groupId, isSingleChoose, false);
    }

    public static GroupNewsReceiveFragment newFragment(String groupId, boolean isSingleChoose, boolean includeMe) {
        return newFragment(groupId, isSingleChoose, includeMe, null);
    }

    public static GroupNewsReceiveFragment newFragment(String groupId, boolean isSingleChoose, boolean includeMe, ArrayList<String> originalSelectedList) {
        return newFragment(groupId, isSingleChoose, includeMe, originalSelectedList, false,true);
    }

    public static GroupNewsReceiveFragment newFragment(String groupId, boolean isSingleChoose, boolean includeMe, ArrayList<String> originalSelectedList, boolean isDefaultChoose, boolean includeGroupOwner) {
        return newFragment(groupId, isSingleChoose, includeMe, originalSelectedList, isDefaultChoose, includeGroupOwner, false);
    }

    /**
     * The pre-selected id list is stored only when it is non-null.
     */
    public static GroupNewsReceiveFragment newFragment(String groupId, boolean isSingleChoose, boolean includeMe, ArrayList<String> originalSelectedList, boolean isDefaultChoose, boolean includeGroupOwner, boolean isUseOriginalList) {
        GroupNewsReceiveFragment fragment = new GroupNewsReceiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putBoolean("key_single_choose", isSingleChoose);
        bundle.putBoolean(GroupNewsReceiveFragment.KEY_INCLUDE_ME, includeMe);
        bundle.putBoolean(GroupNewsReceiveFragment.KEY_DEFAULT_CHOOSE, isDefaultChoose);
        bundle.putBoolean(GroupNewsReceiveFragment.KEY_INCLUDE_GROUP_OWNER, includeGroupOwner);
        bundle.putBoolean("key_is_use_original_list", isUseOriginalList);
        if (originalSelectedList != null) {
            bundle.putSerializable("key_original_selected_list", originalSelectedList);
        }
        fragment.setArguments(bundle);
        return fragment;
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
        }
        // Without a group id, no request is made and the list stays unfilled.
        if (TextUtils.isEmpty(groupId)) {
            UiUtil.showToast(R.string.ui_param_error_tip);//数据错误提示
            return;
        }
        if (etSearch == null) {
            etSearch = rootView.findViewById(com.common.coreuimodule.R.id.et_search);
        }
        etSearch.setVisibility(View.VISIBLE);
        // A new presenter is created and attached on every call, because createPresenter supplies
        // none.
        AllGroupMemberPresenter presenter = new AllGroupMemberPresenter();
        presenter.attachView(this);
        presenter.getAllGroupMember(groupId);
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onGetAllGroupMember(List<GroupMemberBean> groupMemberBeans) {
        // A null or empty result is passed on as null, and the base list shows its empty state.
        if (groupMemberBeans != null && groupMemberBeans.size() > 0) {
            List<BaseMemberListBean> list = new ArrayList<>();
            for (GroupMemberBean bean : groupMemberBeans) {
                // Self is recognised by comparing with CmeIM's current user id.
                if (!this.includeMe && TextUtils.equals(bean.getUserId(), CmeIM.getInstance().getCurrentUserId())) {
                    continue;//不包含我本人
                }
                if (!this.includeGroupOwner && bean.getIsMaster()) {
                    continue;//不包含群主
                }
                // With isUseOriginalList set, every member is skipped, so the base list gets an
                // empty list rather than null and nothing is selected.
                if (isUseOriginalList) {
                    continue;
                }
                // Each remaining member becomes a row with id, nickname and avatar.
                list.add(new BaseMemberListBean(bean.getUserId(), bean.getUserNick(), bean.getAvatar()));
            }
            onGetBaseMemberList(list);
            // Selecting every row comes after the list is handed over, so the rows exist.
            if (isDefaultChoose && !isUseOriginalList) {
                setAllChoose();//设置所有默认选定
            }
        } else {
            onGetBaseMemberList(null);
        }
    }
}
