/*
 * Builds and shows pop-up list dialogs for the top-left menu and routes each tapped label to a
 * screen, an event or a web page. Each create method builds a list of TopRightContentBean labels,
 * makes a TopLeftListDialogFragment with a type string, shows it, and then attaches a click
 * listener that switches on the tapped label. Separately, one fragment can be stored through
 * setTopLeftListDialogFragment. The getTopLeftListDialogFragment overloads toggle that stored
 * fragment, dismissing it when it is shown and otherwise clearing and re-showing it. The create
 * methods keep their fragments in locals and never touch the stored one.
 */
package com.zenvatra.coreuimodule.base.top;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.WorkMessageDataJsonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;

import java.util.ArrayList;
import java.util.Collections;

public class TopLeftListCreator {
    /**
     * Shared fragment used by the dismiss and get methods. It is written only by
     * setTopLeftListDialogFragment and stays null until then, in which case those methods do
     * nothing or return null.
     */
    private static TopLeftListDialogFragment mTopLeftListDialogFragment;
    private static ArrayList<TopLeftListDialogFragment> mTopLeftListDialogFragmentList = new ArrayList<>();

    /**
     * desc:  创建好友左侧列表弹窗
     * @param fragmentManager
     */
    public static void createFriendLeftListDialog(FragmentManager fragmentManager) {
        // The order of labels here is the order shown. The listener below matches on these same
        // label strings, so renaming a label here needs the same change in the switch.
        ArrayList<TopRightContentBean> topLeftListDialogContent = new ArrayList<>();
        topLeftListDialogContent.add(new TopRightContentBean("搜索"));
        topLeftListDialogContent.add(new TopRightContentBean("扫一扫"));
        topLeftListDialogContent.add(new TopRightContentBean("加入商圈"));
        topLeftListDialogContent.add(new TopRightContentBean("添加好友"));
        topLeftListDialogContent.add(new TopRightContentBean("新的好友"));
        topLeftListDialogContent.add(new TopRightContentBean("自定义标签"));

        final TopLeftListDialogFragment mTopLeftListDialogFragment = TopLeftListDialogFragment
                .newFragment(topLeftListDialogContent, "5");
        mTopLeftListDialogFragment.useCurrent = 1;
        mTopLeftListDialogFragment.show(fragmentManager, "");

        mTopLeftListDialogFragment.setOnLeftItemClickListener(new TopLeftListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String data) {
                // Routing goes by label text, not position; a label with no matching case falls to
                // default and is ignored.
                switch (data) {
                    case "搜索":
                        ARouterUtils.getIMARouter().goSearchActivity(2);
                        break;
                    case "扫一扫":
                        ARouterUtils.getCoreUIARouterUtils().goScanActivity();
                        break;
                    case "创建商圈" :
                        new UIEvent("event_create_circle").post();
                        break;
                    case "加入商圈":
                        ARouterUtils.getIMARouter().goNewGroupInviteListActivity();
                        break;
                    case "添加好友":
                        ARouterUtils.getFriendARouter().goAddFriendActivity();
                        break;
                    case "新的好友":
                        ARouterUtils.getFriendARouter().goNewFriendActivity();
                        break;
                    case "自定义标签":
                        ARouterUtils.getFriendARouter().goLabelActivity();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Work-area variant. When isMain is true, the fixed list of work entries is used; otherwise
     * the shared sub-list from CoreLib is used, and its items can carry their own funUrl for the
     * default web branch.
     */
    public static void createCircleFriendLeftListDialog(Activity activity, boolean isMain, FragmentManager fragmentManager) {
        ArrayList<TopRightContentBean> leftList;
        if (isMain) {
            leftList = new ArrayList<>();
            //配置数据
            leftList.add(new TopRightContentBean("扫一扫"));
            leftList.add(new TopRightContentBean("立项平台"));
            leftList.add(new TopRightContentBean("待办事项"));
            leftList.add(new TopRightContentBean("我的项目经理事项"));
            leftList.add(new TopRightContentBean("我的办理事项"));
            leftList.add(new TopRightContentBean("所有事项"));
        } else {
            // The shared list is used directly, not copied. The listener indexes into it later, so
            // it must not shrink while the dialog is open.
            leftList = CoreLib.workleftSubList;
        }

        TopLeftListDialogFragment mTopLeftListDialogFragment = TopLeftListDialogFragment
                .newFragment(leftList, "2");
        mTopLeftListDialogFragment.useCurrent = 1;
        mTopLeftListDialogFragment.show(fragmentManager, "");

        mTopLeftListDialogFragment.setOnLeftItemClickListener(new TopLeftListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String data) {
                // position must be a valid index into leftList. The name and funUrl read here are
                // used only by the default branch.
                TopRightContentBean topRightContentBean = leftList.get(position);
                String title = topRightContentBean.getName();
                String url = topRightContentBean.getFunUrl();
                switch (data) {
                    case "扫一扫":
                        // Scan starts NewScanActivity from the most recently added activity in
                        // CoreLib.activityList; when no activity is recorded, nothing happens.
                        if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                            Activity currentActivity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
                            Intent goScanIntent = new Intent(currentActivity, NewScanActivity.class);
                            currentActivity.startActivity(goScanIntent);
                        }
                        // Returns straight from the listener instead of breaking. Nothing follows
                        // the switch, so the effect is the same.
                        return;
                    case "待办事项":
                        WorkMessageDataJsonBean bean = new WorkMessageDataJsonBean();
                        // The state filter holds one value: 0 for the pending list and the
                        // project-manager list, and 1 for the handled list. The all-items list
                        // sends no filter JSON at all.
                        bean.setState(Collections.singletonList(0));
                        String json = GsonUtils.parseClassToJson(bean);
                        String title1 = "待办事项";
                        ARouterUtils.getWorkARouter().goWorkListActivity("", title1, "", json);
                        break;
                    case "立项平台":
                        // This entry reads its app id and flow id from the dialog fragment at the
                        // moment of the tap.
                        ARouterUtils.getWorkARouter().goWorkLiXiangActivity("立项平台", CoreConstant.RightKeyTypes.custom_Detail, mTopLeftListDialogFragment.getAppId(), mTopLeftListDialogFragment.getFlowId());
                        break;
                    case "我的项目经理事项":
                        String title2 = "我的项目经理事项";
                        WorkMessageDataJsonBean projectBean = new WorkMessageDataJsonBean();
                        projectBean.setState(Collections.singletonList(0));
                        String projectJson = GsonUtils.parseClassToJson(projectBean);
                        // Only the project-manager list passes the current user name as the third
                        // argument; the others pass an empty string.
                        ARouterUtils.getWorkARouter().goWorkListActivity("", title2, CoreLib.getCurrentUserName(), projectJson);
                        break;
                    case "我的办理事项":
                        WorkMessageDataJsonBean jsonBean = new WorkMessageDataJsonBean();
                        jsonBean.setState(Collections.singletonList(1));
                        String json1 = GsonUtils.parseClassToJson(jsonBean);
                        String title3 = "我的办理事项";
                        ARouterUtils.getWorkARouter().goWorkListActivity("", title3, "", json1);
                        break;
                    case "所有事项":
                        String title5 = "所有事项";
                        ARouterUtils.getWorkARouter().goWorkListActivity("", title5, "", "");
                        break;
                    default:
                        //其他条目打开对应的链接
                        if(!TextUtils.isEmpty(url)) {
                            // Any other label opens its funUrl, expanded by
                            // CoreLib.getTransferFullUrl, in SimpleWebActivity with the label as
                            // the title. A null or empty url shows a toast instead.
                            SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(url), title);
                        }else {
                            UiUtil.showToast("暂无链接");
                        }
                        break;
                }
            }
        });
    }


    /**
     * desc:  弹窗消失
     */
    public static void commonLeftListDialogDisiss() {
        // Dismisses the stored fragment only when it reports itself shown. Any exception from the
        // check or the dismiss is swallowed, so a failing dismiss reaches the caller as a no-op.
        if (null != mTopLeftListDialogFragment) {
            try {
                if (mTopLeftListDialogFragment.isShowFragment) {
                    mTopLeftListDialogFragment.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * desc:  获取弹窗
     * @param fragmentManager
     */
    public static TopLeftListDialogFragment getTopLeftListDialogFragment(FragmentManager fragmentManager) {
        // Toggles the stored fragment. If it is shown, it is dismissed and returned; otherwise its
        // children are cleared, it is shown again, and it is returned. Returns null when nothing
        // is stored, or when the check or the dismiss throws.
        if (null != mTopLeftListDialogFragment) {
            try {
                if (mTopLeftListDialogFragment.isShowFragment) {
                    mTopLeftListDialogFragment.dismiss();
                    return mTopLeftListDialogFragment;
                }
            } catch (Exception ex) {
                return null;
            }
            // Reached only when the fragment was not shown. Exceptions from clearing or showing
            // are not caught here and propagate to the caller.
            mTopLeftListDialogFragment.removeAllChild();
            mTopLeftListDialogFragment.show(fragmentManager, "");
            // bottomHeight is reset to 0 after show; the two-argument overload chooses between 56
            // and 0 instead.
            mTopLeftListDialogFragment.bottomHeight = 0;
            return mTopLeftListDialogFragment;
        }
        return null;
    }


    /**
     * desc:  获取左侧弹窗
     * @param fragmentManager
     * @param originAdd
     */
    public static TopLeftListDialogFragment getTopLeftListDialogFragment(FragmentManager fragmentManager, boolean originAdd) {
        // Same toggle as the one-argument overload, except that the re-shown fragment gets
        // bottomHeight 56 when originAdd is true and 0 otherwise.
        if (null != mTopLeftListDialogFragment) {
            try {
                if (mTopLeftListDialogFragment.isShowFragment) {
                    mTopLeftListDialogFragment.dismiss();
                    return mTopLeftListDialogFragment;
                }
            } catch (Exception ex) {
                return null;
            }
            mTopLeftListDialogFragment.removeAllChild();
            mTopLeftListDialogFragment.show(fragmentManager, "");
            if(originAdd){
                mTopLeftListDialogFragment.bottomHeight = 56;
            }else{
                mTopLeftListDialogFragment.bottomHeight = 0;
            }
            return mTopLeftListDialogFragment;
        }
        return null;
    }


    /**
     * desc:  设置弹窗fragment
     * @param mTopLeftListDialogFragment1
     */
    public synchronized static void setTopLeftListDialogFragment(TopLeftListDialogFragment mTopLeftListDialogFragment1) {
        // Replaces the fragment used by the dismiss and get methods; passing null makes them do
        // nothing or return null.
        mTopLeftListDialogFragment = mTopLeftListDialogFragment1;
    }

    /**
     * Builds the same six-label friend menu and routing as createFriendLeftListDialog, but returns
     * the shown fragment so the caller can keep it or dismiss it.
     */
    public static TopLeftListDialogFragment createErrorFriendLeftListDialog(FragmentManager fragmentManager){
        ArrayList<TopRightContentBean> topLeftListDialogContent = new ArrayList<>();
        topLeftListDialogContent.add(new TopRightContentBean("搜索"));
        topLeftListDialogContent.add(new TopRightContentBean("扫一扫"));
        topLeftListDialogContent.add(new TopRightContentBean("加入商圈"));
        topLeftListDialogContent.add(new TopRightContentBean("添加好友"));
        topLeftListDialogContent.add(new TopRightContentBean("新的好友"));
        topLeftListDialogContent.add(new TopRightContentBean("自定义标签"));

        final TopLeftListDialogFragment mTopLeftListDialogFragment = TopLeftListDialogFragment
                .newFragment(topLeftListDialogContent, "5");
        mTopLeftListDialogFragment.useCurrent = 1;
        mTopLeftListDialogFragment.show(fragmentManager, "");

        mTopLeftListDialogFragment.setOnLeftItemClickListener(new TopLeftListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String data) {
                switch (data) {
                    case "搜索":
                        ARouterUtils.getIMARouter().goSearchActivity(2);
                        break;
                    case "扫一扫":
                        ARouterUtils.getCoreUIARouterUtils().goScanActivity();
                        break;
                    case "创建商圈":
                        new UIEvent("event_create_circle").post();
                        break;
                    case "加入商圈":
                        ARouterUtils.getIMARouter().goNewGroupInviteListActivity();
                        break;
                    case "添加好友":
                        ARouterUtils.getFriendARouter().goAddFriendActivity();
                        break;
                    case "新的好友":
                        ARouterUtils.getFriendARouter().goNewFriendActivity();
                        break;
                    case "自定义标签":
                        ARouterUtils.getFriendARouter().goLabelActivity();
                        break;
                    default:
                        break;
                }
            }
        });
        return mTopLeftListDialogFragment;
    }


    /**
     * Shows a dialog for a caller-supplied list with type "1". All routing is left to the given
     * listener, which is attached after show.
     */
    public static TopLeftListDialogFragment createCustomRightListDialog(FragmentManager fragmentManager, ArrayList<TopRightContentBean> list, TopLeftListDialogFragment.OnLeftItemClickListener listener) {
        TopLeftListDialogFragment fragment = TopLeftListDialogFragment.newFragment(list, "1");
        fragment.useCurrent = 1;
        fragment.show(fragmentManager, "");
        fragment.setOnLeftItemClickListener(listener);
        return fragment;
    }

}
