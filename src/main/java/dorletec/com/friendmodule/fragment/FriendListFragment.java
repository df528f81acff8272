/*
 * Friend picker tab built on BaseMemberListFragment. It reads its options from the arguments,
 * shows or hides the search box, and requests the friend list from a FriendListPresenter that it
 * creates itself. onGetFriendList turns each staff entry into a BaseMemberListBean and skips one
 * fixed user id, the current user unless includeMe is set, and any id in the original selected
 * list. It then hands the result to onGetBaseMemberList. The base presenter hook returns null, and
 * the count and menu callbacks do nothing.
 */
package dorletec.com.friendmodule.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import dorletec.com.friendmodule.contract.FriendListContract;
import dorletec.com.friendmodule.presenter.FriendListPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表 & 选择联系人 tab
 */
public class FriendListFragment extends BaseMemberListFragment implements FriendListContract.IFriendListView {
    /**
     * Argument keys; "key_single_choose" and "key_original_selected_list" are written as literals
     * where they are used.
     */
    private static final String KEY_INCLUDE_ME = "key_include_me";
    private static final String KEY_INCLUDE_SEARCH = "key_include_search";

    private boolean includeMe = false;
    private boolean includeSearch = true;
    /**
     * User ids left out of the list; it stays null when no non-empty original list was passed.
     */
    private ArrayList<String> originalMemberList;


    /**
     * Shorter overloads fill in defaults: the search box is shown and no original members are
     * excluded.
     */
    public static FriendListFragment newFragment(boolean singleChoose, boolean includeMe) {
        return newFragment(singleChoose, includeMe, true);
    }

    public static FriendListFragment newFragment(boolean singleChoose, boolean includeMe,
                                                 boolean includeSearch) {
        return newFragment(singleChoose, includeMe, includeSearch, null);
    }

    public static FriendListFragment newFragment(boolean singleChoose, boolean includeMe,
                                                 boolean includeSearch,
                                                 ArrayList<String> originalList) {
        FriendListFragment fragment = new FriendListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_single_choose", singleChoose);
        bundle.putBoolean(KEY_INCLUDE_ME, includeMe);
        bundle.putBoolean(KEY_INCLUDE_SEARCH, includeSearch);
        // A null or empty originalList is not stored, so getPageData leaves originalMemberList
        // null.
        if (originalList != null && originalList.size() > 0) {
            bundle.putStringArrayList("key_original_selected_list", originalList);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getPageData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            includeMe = arguments.getBoolean(KEY_INCLUDE_ME, false);
            // Missing keys fall back to the same defaults as the fields: own entry hidden, search
            // shown.
            includeSearch = arguments.getBoolean(KEY_INCLUDE_SEARCH, true);
            if (arguments.getStringArrayList("key_original_selected_list") != null) {
                originalMemberList = arguments.getStringArrayList("key_original_selected_list");
            }
        }

        // Looks up etSearch in rootView if it is still null, so that the visibility call below has
        // a view to act on.
        if (etSearch == null) {
            etSearch = rootView.findViewById(R.id.et_search);
        }
        etSearch.setVisibility(includeSearch ? View.VISIBLE : View.GONE);

        // Uses a local presenter instead of the base mPresenter, since createPresenter returns
        // null; it is attached to this fragment before the request is made.
        FriendListPresenter mPresenter = new FriendListPresenter();

        mPresenter.attachView(this);
        mPresenter.getFriendList("");
    }

    @Override
    protected void onLayoutRefresh() {
    }

    @Override
    public void onGetFriendList(List<FriendListDataBean.StaffBean> dataBeanList) {
        // Null or empty input passes null to onGetBaseMemberList; a non-empty list whose entries
        // are all filtered out passes an empty list.
        if (dataBeanList != null && dataBeanList.size() > 0) {
            List<BaseMemberListBean> friendDataBeanList = new ArrayList<>();
            for (FriendListDataBean.StaffBean bean : dataBeanList) {
                //过滤指定用户
                if (TextUtils.equals(bean.getUserId(), "100110110001110002")) {
                    continue;
                }

                //选择联系人时不需要显示自己
                if (!includeMe && TextUtils.equals(bean.getUserId(), CoreLib.getCurrentUserId())) {
                    continue;
                }

                //选择联系人时不需要显示原成员
                if (originalMemberList != null && originalMemberList.contains(bean.getUserId())) {
                    continue;
                }

                // Only the user id, true name and avatar carry over into the member bean.
                BaseMemberListBean memberListBean = new BaseMemberListBean(bean.getUserId(),
                        bean.getTrueName(), bean.getAvatar());
                friendDataBeanList.add(memberListBean);
            }
            onGetBaseMemberList(friendDataBeanList);
        } else {
            onGetBaseMemberList(null);
        }

    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Returns null because getPageData creates and attaches its own FriendListPresenter.
        return null;
    }

    @Override
    public void requestSuccess(int count) {

    }

    @Override
    public void onGetConvHeadData(List<MyTopMenuBean> menuList) {

    }
}
