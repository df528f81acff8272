/*
 * Shows a group's current managers in a member list and removes the ones the user selects.
 * getPageData reads the group id stored by newFragment and reveals the search box. It then has its
 * own presenter request the managers, and the list comes back through onGetGroupManageList into
 * the base list. doConfirm joins the selected ids and asks that same presenter to delete them. On
 * success an event is posted for other manager lists and the hosting activity closes.
 */
package dorletec.com.immodule.group.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import dorletec.com.immodule.group.contract.IGroupManagerListContract;
import dorletec.com.immodule.group.presenter.GroupManagerListPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.common.coreuimodule.R;

import java.util.List;

public class GroupManageMemberFragment extends BaseMemberListFragment implements IGroupManagerListContract.IView {
    private EditText etSearch;
    private String groupId;
    private String emptyChooseTip;
    private GroupManagerListPresenter memberPresenter;

    /**
     * The id travels in the fragment arguments under "groupId" so that getPageData can read it
     * back later.
     */
    public static GroupManageMemberFragment newFragment(String groupId) {
        GroupManageMemberFragment groupManageMemberFragment = new GroupManageMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        groupManageMemberFragment.setArguments(bundle);
        return groupManageMemberFragment;
    }

    @Override
    protected GroupManagerListPresenter createPresenter() {
        return new GroupManagerListPresenter();
    }

    @Override
    protected void getPageData() {
        Bundle bundle = getArguments();
        if (bundle != null)
            groupId = bundle.getString("groupId");
        if (etSearch == null)
            etSearch = rootView.findViewById(R.id.et_search);
        etSearch.setVisibility(View.VISIBLE);
        // With no group id the search box is still shown, but no request is made, and
        // memberPresenter and emptyChooseTip stay null.
        if (TextUtils.isEmpty(groupId)) return;
        memberPresenter = new GroupManagerListPresenter();
        memberPresenter.attachView(this);
        memberPresenter.getGroupManager(groupId);
        emptyChooseTip = "请选择人员";
    }

    @Override
    public void onGetGroupManageList(List<BaseMemberListBean> list) {
        onGetBaseMemberList(list);
    }

    @Override
    public void onSaveGroupManageSuccess() {

    }

    @Override
    public void onDelGroupManageSuccess() {
        //通知编辑之前管理员列表刷新
        new UIEvent("event_update_group_manage_list").post();
        // getActivity is checked first because the fragment may no longer be attached when the
        // delete result arrives.
        if (getActivity() != null) getActivity().finish();
    }

    /**
     * Relies on memberPresenter and emptyChooseTip, which are set only once getPageData has run
     * with a non-empty group id.
     */
    public void doConfirm() {
        if (selectedMemberList.size() == 0) {
            showError(emptyChooseTip);
            return;
        }
        // Ids are comma-joined with no trailing comma, e.g. selected ids 3, 7 and 9 give "3,7,9".
        StringBuilder memberIds = new StringBuilder();
        for (int i = 0; i < selectedMemberList.size(); i++) {
            BaseMemberListBean memberListBean = selectedMemberList.get(i);
            if (i == 0) memberIds.append(memberListBean.getId());
            else memberIds.append(',').append(memberListBean.getId());
        }
        memberPresenter.delGroupManage(groupId, memberIds.toString());
    }
}
