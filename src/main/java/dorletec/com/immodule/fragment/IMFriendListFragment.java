/*
 * Shows the user's friends as a selectable member list. newFragment stores the choice mode, the
 * self and search options and an optional pre-selected list in the arguments. getPageData reads
 * them back, shows or hides the search box, and asks the friend module service, found by route
 * path, for the friend list, passing this fragment as the callback. onGetFriendList filters the
 * friends into rows and hands them to the base list.
 */
package dorletec.com.immodule.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：联系人列表
 */
public class IMFriendListFragment extends BaseMemberListFragment implements IFriendModuleService.IFriendListProvider {

    /**
     * Argument keys shared by newFragment and getPageData.
     */
    private static final String KEY_INCLUDE_ME = "key_include_me";//是否包含我自己
    private static final String KEY_INCLUDE_SEARCH = "key_include_search";//是否包含搜索

    /**
     * 入口
     *
     * @param isSingleChoose 是否单选
     * @param includeMe      是否包含自己
     * @return
     */
    public static IMFriendListFragment newFragment(boolean isSingleChoose, boolean includeMe) {
        // Defaults are: search shown, original list not used and no pre-selected ids.
        return newFragment(isSingleChoose, includeMe, true, false);
    }

    /**
     * 获取列表页面实例
     *
     * @param isSingleChoose 是否单选
     * @param includeMe      是否包含我自己
     * @param includeSearch  是否包含搜索
     * @return
     */
    public static IMFriendListFragment newFragment(boolean isSingleChoose, boolean includeMe, boolean includeSearch, boolean isUseOriginalList) {
        return newFragment(isSingleChoose, includeMe, includeSearch, null, isUseOriginalList);
    }

    /**
     * 获取列表页面实例
     *
     * @param isSingleChoose       是否单选
     * @param includeMe            是否包含我自己
     * @param includeSearch        是否包含搜索
     * @param originalSelectedList 原始选中的列表
     * @param isUseOriginalList
     * @return
     */
    public static IMFriendListFragment newFragment(boolean isSingleChoose, boolean includeMe, boolean includeSearch, ArrayList<String> originalSelectedList, boolean isUseOriginalList) {
        IMFriendListFragment fragment = new IMFriendListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_single_choose", isSingleChoose);
        bundle.putBoolean(KEY_INCLUDE_ME, includeMe);
        bundle.putBoolean(IMFriendListFragment.KEY_INCLUDE_SEARCH, includeSearch);
        // An empty list is treated like null and not stored.
        if (originalSelectedList != null && originalSelectedList.size() > 0) {
            bundle.putStringArrayList("key_original_selected_list", originalSelectedList);
        }
        bundle.putBoolean("key_is_use_original_list", isUseOriginalList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Public fields that must be set before the friend list arrives. When addFlag is true, friends
     * whose ids are in circleUserIdList are left out.
     */
    public boolean addFlag;
    public List<String> circleUserIdList = new ArrayList<>();
    private boolean includeMe = false;//是否包含我自己
    private boolean includeSearch = true;//是否包含搜索

    @Override
    protected void getPageData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            includeMe = bundle.getBoolean(KEY_INCLUDE_ME, false);
            // Search defaults to shown when the key is absent, matching the field's initial value.
            includeSearch = bundle.getBoolean(KEY_INCLUDE_SEARCH, true);
            isUseOriginalList = bundle.getBoolean("key_is_use_original_list", false);
        }
        if (etSearch == null) {
            etSearch = rootView.findViewById(R.id.et_search);
        }
        etSearch.setVisibility(includeSearch ? View.VISIBLE : View.GONE);
        // If no service is registered under this path, no request is made and the list stays
        // unfilled.
        IFriendModuleService service = (IFriendModuleService) RouteServiceManager.provide("/FriendModule/FriendModuleService");
        if (service != null) {
            //获取好友列表
            service.getFriendList("", this);
        }
    }

    @Override
    public void onGetFriendList(List<FriendListDataBean.StaffBean> friends) {
        if (friends != null && friends.size() > 0) {
            List<BaseMemberListBean> list = new ArrayList<>();
            for (FriendListDataBean.StaffBean friend : friends) {
                if (TextUtils.equals(friend.getUserId(), "100110110001110002")) {
                    continue;//跳过固定账号
                }
                if (!includeMe && TextUtils.equals(friend.getUserId(), CoreLib.getCurrentUserId())) {
                    continue;//不包含我本人
                }
                // Rows use the friend's true name as the display name.
                if (!addFlag) {
                    list.add(new BaseMemberListBean(friend.getUserId(), friend.getTrueName(), friend.getAvatar()));
                } else {
                    // For example, with addFlag true and circleUserIdList [u2], friends u1, u2 and
                    // u3 give rows u1 and u3.
                    if (!circleUserIdList.contains(friend.getUserId())) {
                        list.add(new BaseMemberListBean(friend.getUserId(), friend.getTrueName(), friend.getAvatar()));
                    }
                }
            }
            onGetBaseMemberList(list);
            // In original-list mode, every row is selected after the list is handed over.
            if (isUseOriginalList) {
                setAllChoose();
            }
        } else {
            onGetBaseMemberList(null);
        }
    }

    /**
     * No base presenter is used; data comes from the friend service instead.
     */
    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return null;
    }
}
