/*
 * Shows organization people in the shared member-list UI. The newFragment overloads pack the
 * options into an arguments bundle, and getPageData reads them back when the page loads.
 * getPageData then creates its own OrgAddOrDelPresenter bound to this fragment. When isSave is set
 * it asks for the compare load; otherwise it asks for the plain organization list. Results come
 * back through getOrgPeopleList. That method drops the current user unless includeMe is set, maps
 * each entry to a BaseMemberListBean, and hands the result to onGetBaseMemberList.
 */
package dorletec.com.friendmodule.organization.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import dorletec.com.friendmodule.organization.contract.IOrgAddOrDelContract;
import dorletec.com.friendmodule.organization.presenter.OrgAddOrDelPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

public class OrgPeopleListFragment extends BaseMemberListFragment implements IOrgAddOrDelContract.Iview{
    private static final String KEY_INCLUDE_ME = "key_include_me";
    private static final String KEY_INCLUDE_SEARCH = "key_include_search";
    private static final String KEY_IS_SAVE = "key_is_save";
    private static final String KEY_ROLE_ID = "key_role_id";
    /**
     * These defaults match the fallback values used in getPageData, so a missing bundle and
     * missing keys behave the same.
     */
    private boolean includeMe = false;
    private boolean includeSearch = true;
    private String roleId;
    private boolean isSave;

    /**
     * @param singleChoose true 单选， false 多选
     * @param includeMe true 包括自己 ，false 不包括自己
     */
    public static OrgPeopleListFragment newFragment(boolean singleChoose, boolean includeMe){
        // Search defaults to shown.
        return newFragment(singleChoose, includeMe, true);
    }
    public static OrgPeopleListFragment newFragment(boolean singleChoose, boolean includeMe, boolean includeSearch){
        // The short overloads use an empty role id, plain load mode and no preselected ids.
        return newFragment("", false,singleChoose, includeMe, includeSearch, null);
    }

    /**
     * @param singleChoose true 单选， false 多选
     * @param includeMe true 包括自己 ，false 不包括自己
     * @param includeSearch true 包括搜索
     */
    public static OrgPeopleListFragment newFragment(String roleId, boolean isSave, boolean singleChoose, boolean includeMe, boolean includeSearch, ArrayList<String> data){
        OrgPeopleListFragment fragment = new OrgPeopleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ROLE_ID, roleId);
        bundle.putBoolean(KEY_IS_SAVE, isSave);
        bundle.putBoolean("key_single_choose", singleChoose);
        bundle.putBoolean(KEY_INCLUDE_ME, includeMe);
        bundle.putBoolean(KEY_INCLUDE_SEARCH, includeSearch);
        // Only a non-empty list is stored, so null and empty lists both leave the preselection key
        // out of the bundle.
        if (data != null && data.size() > 0) {
            bundle.putStringArrayList("key_original_selected_list", data);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getPageData() {
        final Bundle arguments = getArguments();
        // With no arguments, the field defaults stay in force: includeMe false, includeSearch
        // true, roleId null, isSave false.
        if (arguments != null){
            includeMe = arguments.getBoolean(KEY_INCLUDE_ME, false);
            includeSearch = arguments.getBoolean(KEY_INCLUDE_SEARCH, true);
            roleId = arguments.getString(KEY_ROLE_ID);
            isSave = arguments.getBoolean(KEY_IS_SAVE, false);
        }
        // The search field is looked up in rootView only if it has not already been bound.
        if (etSearch == null) {
            etSearch = rootView.findViewById(R.id.et_search);
        }
        etSearch.setVisibility(includeSearch ? View.VISIBLE : View.GONE);
        // The presenter is built and attached here; createPresenter is not used for it.
        OrgAddOrDelPresenter orgAddOrDelPresenter = new OrgAddOrDelPresenter();
        orgAddOrDelPresenter.attachView(this);
        if (isSave) {//全量对比
            orgAddOrDelPresenter.getOrgComparePeopleInfo(roleId);
        }else {//获取人员列表
            orgAddOrDelPresenter.getOrgPeopleInfo(roleId);
        }
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void getOrgPeopleList(List<OrganizationInfo> organizationInfos) {
        // A null or empty input passes null to onGetBaseMemberList rather than an empty list.
        if (organizationInfos != null && organizationInfos.size() > 0) {
            List<BaseMemberListBean> baseMemberListBeans = new ArrayList<>();
            for (OrganizationInfo usersBean : organizationInfos) {
                // For example, with includeMe false and three entries, one of them the current
                // user, two beans are passed on. If the only entry is the current user, an empty
                // list (not null) is passed.
                if (!includeMe && TextUtils.equals(usersBean.getUserId(), CoreLib.getCurrentUserId())) {
                    continue;
                }
                BaseMemberListBean baseMemberListBean = new BaseMemberListBean(usersBean.getUserId(), usersBean.getTrueName(), usersBean.getPhoto());
                baseMemberListBeans.add(baseMemberListBean);
            }
            onGetBaseMemberList(baseMemberListBeans);
        }else {
            onGetBaseMemberList(null);
        }
    }

    @Override
    public void onSaveOrDelSuccess() {

    }
}
