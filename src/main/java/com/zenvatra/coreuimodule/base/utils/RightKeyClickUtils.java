/*
 * Turns a click on a right-hand menu button, identified by a describe code, into a navigation,
 * dialog, network request or posted UI event. Every public dealRightKeyClick overload funnels into
 * the thirteen-argument version, which compares describe against fixed codes. An empty or
 * unmatched code falls back to getRightUrlClickFlag and getRightCliclkFlag, which open a web page
 * or, when the URL carries both an appId and a flowId, a flow list. The static redirectUrl holds
 * the current click's URL and branches rewrite it in place, so asynchronous callbacks work on
 * their own copy. intentUrlFlag cancels one URL navigation, and a yj_fx click forwards the message
 * held in the static message fields when one is set.
 */
package com.zenvatra.coreuimodule.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.CustomZdhBean;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.GroupPeople;
import com.zenvatra.corelib.bean.GroupSixList;
import com.zenvatra.corelib.bean.UpdateGroupNoticeInnerBean;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.bean.navCodeBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.EmailsBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.RomUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IDeleteGroupService;
import com.zenvatra.corelib.utils.router.provider.IFriendModuleService;
import com.zenvatra.corelib.utils.router.provider.IIMModuleWorkScrollMessageService;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.zxing.NewScanActivity;
import com.common.coreuimodule.R;
import com.umeng.analytics.MobclickAgent;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

/**
 * 处理右键栏点击的跳转
 */

public class RightKeyClickUtils {
    private static List<PackageInfo> packageInfoList;

    /**
     * URL of the click being handled. Every main dispatch sets it from jumpUrl or the button's
     * vertical URL, and branches then rewrite it in place by replacing placeholders. It is shared
     * and later calls overwrite it, so asynchronous handlers copy it into a final local first.
     */
    private static String redirectUrl;
    private static boolean isFlag;

    /**
     * One-shot switch for URL navigation. While it is true, URL clicks navigate. Once something
     * sets it false, the next empty-describe click or unmatched-code fallback returns false
     * without navigating and resets it to true. Paths that pass isController true neither read nor
     * reset it.
     */
    public static boolean intentUrlFlag = true;

    public static String fragmentTypes = "";
    /**
     * Message to forward on the next yj_fx click. When messageUrl is non-empty, that click
     * forwards it instead of requesting share data and then clears all three fields, so a later
     * click does not forward the same message again.
     */
    public static String messageUrl;
    public static String messageId;
    public static String messageName;
    /**
     * Sign type stored by dealRightKeyClick2 before it delegates, defaulting to "2". It is a
     * shared static, so the value set by one call stays in place for later readers until the next
     * such call.
     */
    public static String msigntype = "2";


    private static int GroupingType;
    /**
     * Delegates with empty group id, group name and session type. Group-scoped codes then take
     * their no-group branch, which in most cases opens a group picker with type "3".
     */
    public static boolean dealRightKeyClick(final Activity activity, final String describe, String url, String
            name, final OnConfirmExitAccountListener onConfirmExitAccountListener) {
        return dealRightKeyClick(activity, describe, url, name, "", "", "", onConfirmExitAccountListener);
    }

    /**
     * Adds group context but no button, call parameters, user token or conversation source.
     * groupType is passed as null, so branches that test TextUtils.isEmpty(groupType) treat it as
     * absent.
     */
    public static boolean dealRightKeyClick(final Activity activity, final String describe, String url, String
            name, String groupId, String groupName, String sessionType, final OnConfirmExitAccountListener onConfirmExitAccountListener) {
        return dealRightKeyClick(activity, describe, url, name, groupId, groupName, null, sessionType, onConfirmExitAccountListener, null, null, "", "");
    }

    /**
     * 带消息签到类型的右键点击处理
     */
    public static boolean dealRightKeyClick2(final Activity activity, final String describe, String url, String
            name, String groupId, String groupName, String sessionType, String msignType, final OnConfirmExitAccountListener onConfirmExitAccountListener) {
        // The sign type is stored before delegating, so it is already in place when the dispatch
        // runs. Otherwise the call matches the eight-argument overload.
        msigntype = msignType;
        return dealRightKeyClick(activity, describe, url, name, groupId, groupName, null, sessionType, onConfirmExitAccountListener, null, null, "", "");
    }


    /**
     * Same as the eight-argument overload plus a button bean. The bean's vertical URL, if set,
     * replaces url, and its appId and flowId feed several branches.
     */
    public static boolean dealRightKeyClick(final Activity activity, final String describe, String url, String
            name, String groupId, String groupName, String sessionType, final OnConfirmExitAccountListener onConfirmExitAccountListener, RightHandButtonBean rightHandButtonBean) {
        return dealRightKeyClick(activity, describe, url, name, groupId, groupName, null, sessionType, onConfirmExitAccountListener, rightHandButtonBean, null, "", "");
    }

    /**
     * Also carries callParameter, which the nextFlow, zdy_thirdAPP and member-add branches read by
     * key.
     */
    public static boolean dealRightKeyClick(final Activity activity, final String describe, String url, String
            name, String groupId, String groupName, String sessionType, final OnConfirmExitAccountListener onConfirmExitAccountListener, RightHandButtonBean rightHandButtonBean, Map<String, Object> callParameter) {
        return dealRightKeyClick(activity, describe, url, name, groupId, groupName, null, sessionType, onConfirmExitAccountListener, rightHandButtonBean, callParameter, "", "");
    }

    /**
     * For callers holding only a describe code, a URL and callParameter. Name, group fields and
     * session type are empty, and the listener and button are null.
     */
    public static boolean dealRightKeyClick(Activity activity, String describe, String url, Map<String, Object> callParameter) {
        return dealRightKeyClick(activity, describe, url, "", "", "", "", "", null, null, callParameter, "", "");
    }

    /**
     * Dispatches one click. An empty describe goes straight to URL navigation. Otherwise the first
     * matching code branch runs and the method returns true, except that an unmatched code returns
     * the fallback's result. The result is false only when intentUrlFlag was false on the
     * empty-describe or fallback path. Branches that start requests or dialogs return before their
     * outcome is known, so true means only that the click was taken.
     */
    public static boolean dealRightKeyClick(final Activity activity, final String describe, String jumpUrl, String
            name, String groupId, String groupName, String groupType, String sessionType,
                                            final OnConfirmExitAccountListener onConfirmExitAccountListener,
                                            RightHandButtonBean rightHandButtonBean, final Map<String, Object> callParameter, String userToken, String duihuaFrom) {
        final String finalDescribe = describe;
        // Published on SimpleWebActivity before any branch runs. The gl_ codes and unAppId clear
        // it again just before opening their page.
        SimpleWebActivity.describe = describe;
        redirectUrl = jumpUrl;
        final String finalname = name;
        final RightHandButtonBean finalRightHandButtonBean = rightHandButtonBean;

        boolean isVerticalUrl = false;//是否是竖版地址
        // A non-empty vertical URL on the button replaces jumpUrl for the whole dispatch, not only
        // for URL navigation, and marks the click as vertical. getRightCliclkFlag then always
        // opens it as a web page without looking for appId and flowId.
        if (rightHandButtonBean != null && !TextUtils.isEmpty(rightHandButtonBean.getVerticalUrl())) {
            redirectUrl = rightHandButtonBean.getVerticalUrl();
            isVerticalUrl = true;
        }
        final boolean finalisVerticalUrl = isVerticalUrl;
        // An empty describe means the button is a plain URL link and no code branch applies.
        if (TextUtils.isEmpty(describe)) {
            if (!TextUtils.isEmpty(redirectUrl)) {
                if (redirectUrl.contains("#apiAppId") || redirectUrl.contains("#apiUserId")) {
                    // Fills both placeholders from CoreLib, using an empty string when a value is
                    // unset, and then clears both values so they serve one click only. For
                    // example, "p?u=#apiUserId" with mapiUserId "7" becomes "p?u=7".
                    redirectUrl = redirectUrl.replaceAll("#apiUserId", TextUtils.isEmpty(CoreLib.mapiUserId) ? "" : CoreLib.mapiUserId).replaceAll("#apiAppId", TextUtils.isEmpty(CoreLib.mapiAppId) ? "" : CoreLib.mapiAppId);
                    CoreLib.mapiUserId = "";
                    CoreLib.mapiAppId = "";
                }
            }

            // With the flag set, a non-empty URL navigates unless it is the literal "test", and an
            // empty URL returns true without doing anything. With the flag cleared, nothing
            // navigates, the flag is reset and false is returned.
            if (intentUrlFlag) {
                if (!TextUtils.isEmpty(redirectUrl)) {
                    if (TextUtils.equals(redirectUrl, "test")) {
                        //是测试跳转，不用跳转页面，直接退出
                        return true;
                    } else {

                        // finalname is the caller's name, which getRightCliclkFlag uses as the
                        // page title.
                        return getRightCliclkFlag(redirectUrl, activity, finalname, finalisVerticalUrl, finalDescribe, finalRightHandButtonBean);
                    }
                }
            } else {
                intentUrlFlag = true;
                return false;
            }

            return true;
        }

        // Conversation notice setting. Session type "5" always opens the friend edit screen.
        // Otherwise a groupId with no groupType opens a detail page with its placeholders filled,
        // and any other case falls back to the friend edit screen with the filled URL.
        if (TextUtils.equals(describe, "tzpz_dhtzpz")) {
            if (!TextUtils.isEmpty(redirectUrl)) {
                // Circle placeholders are filled from the button only for a non-empty URL; an
                // empty one is passed on unchanged.
                redirectUrl = CoreLib.replaceCirCleUrlParameters(redirectUrl, finalDescribe, finalRightHandButtonBean);
            }
            if (TextUtils.equals(sessionType, "5")) {
                ARouterUtils.getFriendARouter().goFriendEditActivity("duihua", 1, redirectUrl);

            } else {
                //进入详情页面还是好友编辑界面
                if (TextUtils.isEmpty(groupType) && !TextUtils.isEmpty(groupId)) {
                    //去详情页面
                    CoreLib.needRefreshIM = true;
                    // groupId fills both the friend id and the related id. For example,
                    // "d?f=#friendId&r=#relateId" with groupId "g1" becomes "d?f=g1&r=g1", while
                    // #userId takes the current user id.
                    String contactdetailUrl = redirectUrl.replace("#friendId", groupId).replace("#userId", CoreLib.getCurrentUserId())
                            .replace("#relateId", groupId);
                    contactdetailUrl = CoreLib.getTransferFullUrl(contactdetailUrl, true, false);
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(contactdetailUrl);

                } else {
                    ARouterUtils.getFriendARouter().goFriendEditActivity("duihua", 1, redirectUrl);

                }

            }
        } else if (TextUtils.equals(describe, "tzpz_xxtzpz")) {
            // Message notice setting opens the URL through getTransferFullUrl as it is, with no
            // placeholder filling and regardless of group or session.
            String contactdetailUrl = redirectUrl;
            contactdetailUrl = CoreLib.getTransferFullUrl(contactdetailUrl);
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(contactdetailUrl);
        }
        // 我的二维码
        else if (TextUtils.equals("txl_wdewm", describe)) {
            // Own QR card. Nothing happens when no user info is cached. The dialog attaches to the
            // newest entry of CoreLib.activityList when that list has entries, and to the passed
            // activity only when it is empty. Either one must be a FragmentActivity for the cast
            // to succeed.
            UserInfoBean data = CoreLib.getUserInfo();
            if (data != null) {
                final String imageUrl = BaseImageUtils.getImageUrl(data.getAvatar());
                final String userName = data.getNickName();
                // The QR content is the add-friend H5 URL carrying the current user id; the avatar
                // and nickname come from the cached user info.
                final String content = CoreLib.getFullH5Url("/friends/add-friend-data?friendId=" + CoreLib.getCurrentUserId());
                if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                    CommonDialogUtils.showQRDialog((FragmentActivity) CoreLib.activityList.get(CoreLib.activityList.size() - 1), "0", false, imageUrl, userName, content);
                } else {
                    CommonDialogUtils.showQRDialog((FragmentActivity) activity, "0", false, imageUrl, userName, content);
                }
            }
        } else if (TextUtils.equals("ptkb_sqsjkb", describe)) {
            //带参数的url
            final String ptkbUrl = redirectUrl;

            // appId comes from the button when it has a non-empty one, and is an empty string
            // otherwise, including when the button is null.
            CommonHttpUtils.getPTKBLink(rightHandButtonBean != null && !TextUtils.isEmpty(rightHandButtonBean.getAppId()) ? rightHandButtonBean.getAppId() : "")
                    .subscribe(new MySubscribe<BaseModule<String>>() {
                        @Override
                        public void onNext(BaseModule<String> stringBaseModule) {
                            // The returned data is only checked for being non-empty. Navigation
                            // uses the URL captured when this click was handled.
                            if (stringBaseModule.isSuccess()) {
                                if (!TextUtils.isEmpty(stringBaseModule.getData())) {
                                    getRightUrlClickFlag(ptkbUrl, activity, finalname, finalisVerticalUrl, finalDescribe, finalRightHandButtonBean, true);
                                }
                            } else {
                                UiUtil.showToast("\u6682\u672a\u7ed1\u5b9a\u5916\u5c55");
                            }
                        }
                    });

        } else if (TextUtils.equals(CoreConstant.RightKeyTypes.WorkReportDescribe, describe)) {
            // Work report. An empty URL ends the click with true and no navigation. Otherwise
            // navigation passes isController true, so intentUrlFlag neither blocks nor is reset by
            // it.
            if (TextUtils.isEmpty(redirectUrl)) {
                return true;
            }
            getRightUrlClickFlag(redirectUrl + "", activity, finalname, finalisVerticalUrl, finalDescribe, finalRightHandButtonBean, true);
        } else if (TextUtils.equals("tx_chengyuanliebiao", describe)) {
            // Member list. A groupId opens that group's members directly. Without one, a groupName
            // with session type "5" opens a group picker keyed by that number, a groupName in any
            // other session shows a toast, and no group at all opens the picker with type "5".
            if (!TextUtils.isEmpty(groupId)) {
                //跳转群成员
                ARouterUtils.getIMARouter().goGroupMembersListActivity(groupId, groupName, "", "");

            } else if (!TextUtils.isEmpty(groupName)) {
                if (TextUtils.equals(sessionType, "5")) {
                    // groupName is read with Integer.parseInt here and in every similar picker
                    // call below. When groupId is empty, a non-empty groupName must therefore be a
                    // decimal number, or the call throws NumberFormatException.
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    UiUtil.showToast("好友不能进行此操作");
                }
            } else {
                //群列表
                ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "5");
            }

        } else if (TextUtils.equals("txl_jbxx", describe)) {
            // Basic info. With no groupId, the picker opens with type "3". With session type "3",
            // the friend info screen opens for groupId, and any other session shows a toast
            // instead.
            if (TextUtils.isEmpty(groupId)) {
                ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
            } else if (TextUtils.equals(sessionType, "3")) {
                ARouterUtils.getFriendARouter().goFriendInfoActivity(groupId);
            } else {
                UiUtil.showToast("商圈不能进行此操作");
            }
        } else if (TextUtils.equals("xiaoxishaixuan", describe)) {
            // Message filter. With no groupId, the picker opens; otherwise chat history search
            // runs within groupId, name and session type.
            if (TextUtils.isEmpty(groupId)) {
                ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
            } else {
                ARouterUtils.getIMARouter().goChatHistorySearch(groupId, groupName, sessionType);
            }

        } else if (TextUtils.equals(describe, "ptkb_ptljjs")) {
            // Reads appId from the button without a null check, so this code needs a non-null
            // rightHandButtonBean.
            ARouterUtils.getWorkARouter().goSearchRoleUserInfoListActivity(rightHandButtonBean.getAppId());
        } else if (TextUtils.equals(finalDescribe, "ty_jumpUrl")) {
            //普通的带参数的url
            getRightUrlClickFlag(redirectUrl, activity, finalname, finalisVerticalUrl, finalDescribe, finalRightHandButtonBean, true);
        } else if (TextUtils.equals("nextFlow", describe)) {
            // callParameter must be non-null here, with String values under appId and flowId; a
            // missing key passes null on to the flow list.
            String nextFlowAppId = (String) callParameter.get("appId");
            String nextFlowId = (String) callParameter.get("flowId");
            //跳转到下个流程
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(nextFlowAppId, nextFlowId, "", name, redirectUrl);
        } else if (TextUtils.equals("xgj_zp", describe) || TextUtils.equals("xgj_ps", describe) || TextUtils.equals("xgj_wz", describe)) {
            // These three tool codes open the same picker with type "3"; describe is passed along
            // unchanged to tell them apart.
            ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
        } else if (TextUtils.equals(describe, "set_rightkey")) {
            // Right-key configuration. The routed permission service is asked about the fixed
            // right-key appId, and only a permitted user reaches the configuration screen. The
            // button's flowId and appId are read inside the callback, so the button must be
            // non-null.
            IPermissionService mGroupAlterService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            mGroupAlterService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isPermission) {
                    if (isPermission) {
                        ARouterUtils.getPersonalARouterUtils().MySetRightKeyActivity("", rightHandButtonBean.getFlowId(), rightHandButtonBean.getAppId(), "2");
                    } else {
                        UiUtil.showToast("您不是管理员，暂不能配置右键");
                    }
                }
            });
        } else if (TextUtils.equals(describe, "set_yjpz")) {
            // Same permission check as set_rightkey, but a permitted user reaches the new-flow
            // right-key screen.
            IPermissionService mGroupAlterService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            mGroupAlterService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isPermission) {
                    if (isPermission) {
                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("", rightHandButtonBean.getFlowId(), rightHandButtonBean.getAppId(), "2");
                    } else {
                        UiUtil.showToast("您不是管理员，暂不能配置右键");
                    }
                }
            });
        } else if (TextUtils.equals(describe, "set_priority")) {
            IPermissionService mGroupAlterService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            // When no permission service is routed, the click does nothing at all.
            if (mGroupAlterService != null)
                mGroupAlterService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isPermission) {
                        // A user passes when the service grants permission or when
                        // CoreLib.PermissionFlag is set; the toast shows only when both are false.
                        if (!isPermission && !CoreLib.PermissionFlag) {
                            UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                        } else {
                            // Opens the priority configuration with the first-level flow id,
                            // right-key appId and conversation type fixed in CoreConstant,
                            // independent of the clicked button.
                            ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("优先级配置", CoreConstant.RightKeyTypes.firstLevelFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);

                        }
                    }
                });
        } else if (TextUtils.equals("yjyxj_ss", describe)) {
            //搜索
            ARouterUtils.getIMARouter().goSearchActivity(2);
        }
        // 关于本机
        else if (TextUtils.equals("gybj_bjxx", describe)) {
            ARouterUtils.getPersonalARouterUtils().goAboutThisMachineActivity();
            AnalyzeEventUtils.postEvent(activity, "manage_personInfo");
        }
        // 版本更新
        else if (TextUtils.equals("gybj_bbgx", describe)) {
            ARouterUtils.getPersonalARouterUtils().goAboutUsActivity();
        }
        // 皮肤管理
        else if (TextUtils.equals("gybj_pfgl", describe)) {
            ARouterUtils.getPersonalARouterUtils().goSkinManageActivity();
        }
        // 设置字体大小
        else if (TextUtils.equals("gybj_szztdx", describe)) {
            ARouterUtils.getPersonalARouterUtils().goSetTextSizeActivity();
        } else if (TextUtils.equals("tx_jiesanshangquan", describe)) {
            //解散
            if (!TextUtils.isEmpty(groupId)) {
                // Dissolve group. Confirmation comes first, then the permission check for groupId,
                // then the routed delete service. A missing service at either step ends the flow
                // silently.
                CommonDialogUtils.showConfirmDialog(activity, CoreLib.getContext().getString(R.string.cancel),
                        CoreLib.getContext().getString(R.string.ensure), "确定解散？",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IPermissionService mGroupAlterService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                                if (mGroupAlterService != null) {
                                    List<String> contTypeList = new ArrayList<>();
                                    contTypeList.add("6");
                                    contTypeList.add("5");
                                    contTypeList.add("4");
                                    contTypeList.add("3");
                                    mGroupAlterService.getGroupConfigRollPermission(groupId, contTypeList, new IPermissionService
                                            .IPermissionCallBack() {
                                        @Override
                                        public void isRollPermission(boolean isPermission) {
                                            if (isPermission) {
                                                IDeleteGroupService mDeleteGroupListener = (IDeleteGroupService)
                                                        RouteServiceManager.provide("/FriendModule/DeleteGroupService");
                                                if (mDeleteGroupListener != null) {
                                                    mDeleteGroupListener.onDeleteGroup(groupId, new IDeleteGroupService
                                                            .IDeleteGroupCallBack() {
                                                        @Override
                                                        public void onDeleteGroup(boolean onSuccess, String groupId, String
                                                                sessionType) {
                                                            // On success, event_quit_group carries groupId,
                                                            // followed by event_refresh_main_platform and
                                                            // event_group_list; on failure, only a toast
                                                            // appears.
                                                            if (onSuccess) {
                                                                UiUtil.showToast("解散成功");
                                                                new UIEvent("event_quit_group").setMessage(groupId).post();
                                                                new UIEvent("event_refresh_main_platform").post();
                                                                new UIEvent("event_group_list").post();
                                                            } else {
                                                                UiUtil.showToast(CoreLib.getContext().getString(R.string.get_fail));
                                                            }
                                                        }
                                                    });

                                                }
                                            } else {
                                                UiUtil.showToast(CoreLib.getContext().getString(R.string
                                                        .alter_group_permission_error));
                                            }
                                        }
                                    });
                                }
                            }
                        });
            } else {
                // Without a groupId, the same picker fallback applies as in the other group codes:
                // a groupName picks type "5" with that number, otherwise type "3".
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");

                }
            }
        } else if (TextUtils.equals("tx_tuichushangquan", describe)) {
            //退出
            if (!TextUtils.isEmpty(groupId)) {
                // Leave group. After confirmation, the routed exit service is asked to leave
                // groupId, and a missing service ends the flow. On failure, the service's own
                // message is shown as the toast.
                CommonDialogUtils.showConfirmDialog(activity, CoreLib.getContext().getString(R.string.cancel), CoreLib.getContext().getString(R.string.ensure), "确定退出？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IIMModuleWorkScrollMessageService mExitGroupListener = (IIMModuleWorkScrollMessageService)
                                RouteServiceManager.provide("/IMModule/IMModuleWorkScrollMessageService");
                        if (mExitGroupListener == null) {
                            return;
                        }
                        mExitGroupListener.exitGroup(groupId, new IIMModuleWorkScrollMessageService.IExitGroupCallBack() {
                            @Override
                            public void onExitGroupResult(boolean onSuccess, String message) {
                                if (onSuccess) {
                                    UiUtil.showToast("退出成功");
                                    // The calling activity is finished before the three refresh
                                    // events are posted, so activity must be non-null when the
                                    // exit succeeds.
                                    activity.finish();
                                    new UIEvent("event_quit_group").setMessage(groupId).post();
                                    new UIEvent("event_refresh_main_platform").post();
                                    new UIEvent("event_group_list").post();
                                } else {
                                    UiUtil.showToast(message);
                                }
                            }
                        });
                    }
                });
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");

                }
            }
        } else if (TextUtils.equals("tx_shangquanmingchengxiugai", describe)) {
            //编辑群信息
            if (!TextUtils.isEmpty(groupId)) {
                // Editing group info opens directly for a known group, with the third argument
                // always empty here.
                ARouterUtils.getIMARouter().goEditGroupInfoActivity(groupId, groupName, "");
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");

                }
            }
        } else if (TextUtils.equals("tx_shangquanerweima", describe)) {
            //二维码名片
            if (!TextUtils.isEmpty(groupId)) {
                // Group QR card. Group info is fetched first because the dialog needs the invite
                // switch. The dialog's third argument is true only when getInviteSwitch() equals
                // "3".
                CommonHttpUtils.getGroupInfo(groupId).subscribe(new Action1<BaseModule<GroupInfo>>() {
                    @Override
                    public void call(BaseModule<GroupInfo> groupInfoBaseModule) {
                        if (groupInfoBaseModule.isSuccess() && groupInfoBaseModule.getData() != null) {
                            // Null group info shows nothing; a failed response, a missing body or
                            // an error shows a toast.
                            if (groupInfoBaseModule.getData().getGroupInfo() != null) {
                                GroupInfo.GroupInfoBean groupInfo = groupInfoBaseModule.getData().getGroupInfo();
                                // The share path is relative and carries groupId as its only query
                                // parameter. The icon is the static
                                // TopRightListDialogFragment.sessionIcon, so the dialog shows
                                // whatever value that field holds when the response arrives.
                                String urlShare2 = "circle/front/share/jc-tip?groupId=" + groupId;
                                CommonDialogUtils.showQRDialog((FragmentActivity) activity, "1", TextUtils.equals(groupInfo

                                        .getInviteSwitch(), "3"), TopRightListDialogFragment.sessionIcon, groupName, urlShare2);
                            }
                        } else {
                            UiUtil.showToast(CoreLib.getContext().getString(R.string.get_fail));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        UiUtil.showToast(CoreLib.getContext().getString(R.string.get_fail));
                    }
                });
            } else {

                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_qunliaoyaoqingqueren", describe)) {
            if (!TextUtils.isEmpty(groupId)) {
                // Invite confirmation and admin transfer open the same group settings screen, with
                // describe passed through as the third argument.
                ARouterUtils.getIMARouter().goGroupSettingActivity(groupId, groupName, describe);

            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_qunguanliquanguanrang", describe)) {
            if (!TextUtils.isEmpty(groupId)) {
                ARouterUtils.getIMARouter().goGroupSettingActivity(groupId, groupName, describe);
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_shangquanleixing", describe)) {
            //修改群类型
            if (!TextUtils.isEmpty(groupId)) {
                // Group type editing forwards the caller's groupType, which is null when an
                // overload without it was used.
                ARouterUtils.getIMARouter().goGroupTypeActivity("", groupId, groupType);
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_chengyuantianjia", describe)) {
            LogUtils.i("dev", "groupId:" + groupId);
            LogUtils.i("dev", "sessionType:" + sessionType);
            LogUtils.i("dev", "groupName:" + groupName);
            if (!TextUtils.isEmpty(groupId)) {
                // Adding members goes through goGroupMemberActivity, which runs the permission
                // check, fetches friend groups and reads callParameter.
                goGroupMemberActivity(groupId, true, callParameter);
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_chengyuanyichu", describe)) {
            if (!TextUtils.isEmpty(groupId)) {
                // Removing members uses the same permission check but opens the removal screen
                // without fetching friends.
                goGroupMemberActivity(groupId, false, callParameter);
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_fabugonggao", describe)) {
            //发布群公告
            if (!TextUtils.isEmpty(groupId) && TextUtils.equals(sessionType, "5")) {
                // Publishing a notice also requires session type "5". Any other session falls back
                // to the picker even when groupId is set.
                UpdateGroupNoticeInnerBean updateGroupNoticeIntentBean = new UpdateGroupNoticeInnerBean(false, groupId,
                        groupName);
                ARouterUtils.getIMARouter().goGroupNoticeActivity(updateGroupNoticeIntentBean);
            } else {

                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_gonggaokanban", describe)) {
            //群公告列表
            if (!TextUtils.isEmpty(groupId)) {
                UpdateGroupNoticeInnerBean updateGroupNoticeIntentBean = new UpdateGroupNoticeInnerBean(false, groupId,
                        groupName);
                // Unlike publishing, the notice list opens for any session type as soon as groupId
                // is set.
                ARouterUtils.getIMARouter().goGroupNoticeListActivity(groupId, updateGroupNoticeIntentBean);
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_zhidingquxiaozhiding", describe)) {
            boolean isFFBZ = false;

            // isFFBZ is true only for a click from source "jfwhy" on a target other than
            // CoreLib.mnowFId, and then duihuaFrom is passed as an extra argument. Example: with
            // duihuaFrom "jfwhy", mnowFId "a" and groupId "b", it is true; with groupId "a", it is
            // false and the normal top-pin screen opens.
            if (!TextUtils.isEmpty(duihuaFrom) && TextUtils.equals(duihuaFrom, "jfwhy") && !TextUtils.equals(CoreLib.mnowFId, groupId)) {
                isFFBZ = true;
            }
            //置顶
            if (isFFBZ) {
                ARouterUtils.getIMARouter().goTitleAndCheakBoxActivity(groupId, "置顶", "conv_top", groupName, duihuaFrom);
            } else if (!TextUtils.isEmpty(groupId)) {
                ARouterUtils.getIMARouter().goTitleAndCheakBoxActivity(groupId, "置顶", "conv_top", groupName);
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("txgj_jstx", describe)) {
            if (!TextUtils.isEmpty(groupId)) {
                if (TextUtils.equals(sessionType, "5")) {
                    // Session type "5" opens a group conversation; any other session opens a
                    // single conversation of type "3".
                    ARouterUtils.getIMARouter().goConversationActivity("5", groupId, groupName);
                } else {
                    ARouterUtils.getIMARouter().goConversationActivity("3", groupId, groupName);
                    // event_single_chat is posted only for the single-conversation case, right
                    // after navigation starts.
                    new UIEvent("event_single_chat").post();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("tx", true);
                // Without a groupId, the main activity opens with the boolean extra "tx" set to
                // true.
                ARouterUtils.getMainARouter().goMainActivity(bundle);
            }
        } else if (TextUtils.equals("txgj_qljstx", describe)) {
            if (!TextUtils.isEmpty(groupId)) {
                // The group-chat variant always uses conversation type "5", whatever sessionType
                // says.
                ARouterUtils.getIMARouter().goConversationActivity("5", groupId, groupName);
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("tx", true);
                ARouterUtils.getMainARouter().goMainActivity(bundle);
            }
        } else if (TextUtils.equals("txgj_yytx", describe)) {//语音通讯
            LogUtils.i("targetUserId: " + CoreConstant.targetUserId
                    + "   视频会议右键-语音通讯  targetUserName: " + CoreConstant.targetUserName
                    + "  groupId:" + groupId);
            // Voice call. Calling oneself is refused by comparing groupId to the current user id.
            // Without a groupId, the button's URL opens instead, bypassing intentUrlFlag.
            if (!TextUtils.isEmpty(groupId)) {
                if (TextUtils.equals(groupId, CoreLib.getCurrentUserId())) {
                    UiUtil.showToast("不能与自己通话");
                } else {
                    // Type "1" reaches the voice branch of voiceOrVideoCall, because only "2"
                    // selects video there.
                    voiceOrVideoCall(activity, groupId, groupName, "1");
                }
            } else {
                getRightUrlClickFlag(redirectUrl, activity, finalname, finalisVerticalUrl, finalDescribe,
                        finalRightHandButtonBean, true);
            }
        } else if (TextUtils.equals("txgj_sptx", describe)) {
            if (!TextUtils.isEmpty(groupId)) {
                if (TextUtils.equals(groupId, CoreLib.getCurrentUserId())) {
                    UiUtil.showToast("不能与自己通话");
                } else {
                    voiceOrVideoCall(activity, groupId, groupName, "2");
                }
            } else {
                getRightUrlClickFlag(redirectUrl, activity, finalname, finalisVerticalUrl, finalDescribe,
                        finalRightHandButtonBean, true);
            }
        } else if (TextUtils.equals("xgj_gztx", describe)) {
            LogUtils.i("targetUserId: " + CoreConstant.targetUserId
                    + "   视频会议右键-语音通讯  targetUserName: " + CoreConstant.targetUserName
                    + "  groupId:" + groupId + "   groupType:" + groupType);
            // Screen sharing runs only when groupType is empty and groupId is set, with a
            // self-check first. Anything else falls back to the button's URL with isController
            // true.
            if (TextUtils.isEmpty(groupType) && !TextUtils.isEmpty(groupId)) {
                if (TextUtils.equals(groupId, CoreLib.getCurrentUserId())) {
                    UiUtil.showToast("不能与自己发起同屏");
                } else {
                    // Passes groupId as the first argument, together with the fixed conversation
                    // id "185".
                    sendWorkVoice(groupId, "185");
                }
            } else {
                getRightUrlClickFlag(redirectUrl, activity, finalname, finalisVerticalUrl, finalDescribe,
                        finalRightHandButtonBean, true);
            }
        } else if (TextUtils.equals("txgj_tptx", describe)) {
            if (TextUtils.isEmpty(groupType) && !TextUtils.isEmpty(groupId)) {
                if (TextUtils.equals(groupId, CoreLib.getCurrentUserId())) {
                    UiUtil.showToast("不能与自己发起同屏");
                } else {

                    // The meeting URL is requested for groupId and opened when the response
                    // arrives.
                    requestSingleMeetUrl(groupId);
                }
            } else {
                getRightUrlClickFlag(redirectUrl, activity, finalname, finalisVerticalUrl, finalDescribe,
                        finalRightHandButtonBean, true);
            }
        } else if (TextUtils.equals("tx_xiaoximiandarao", describe)) {
            boolean isFFBZ = false;
            // Same "jfwhy" rule as the top-pin branch. The normal path passes an empty source, and
            // the picker fallback applies without a groupId.
            if (!TextUtils.isEmpty(duihuaFrom) && TextUtils.equals(duihuaFrom, "jfwhy") && !TextUtils.equals(CoreLib.mnowFId, groupId)) {
                isFFBZ = true;
            }
            //消息免打扰
            if (isFFBZ) {
                ARouterUtils.getIMARouter().goInFormSettingActivity("消息免打扰", "msg_no-disturb", groupId, groupName, sessionType, duihuaFrom);
            } else if (!TextUtils.isEmpty(groupId)) {
                ARouterUtils.getIMARouter().goInFormSettingActivity("消息免打扰", "msg_no-disturb", groupId, groupName, sessionType, "");
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_chengyuanguanli", describe)) {
            //群管理跳转
            if (!TextUtils.isEmpty(groupId)) {
                // Member management and owner management open the same group detail screen with an
                // empty third argument.
                ARouterUtils.getIMARouter().goGroupListSettingDetailActivity(groupId, groupName, "");
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_qunzhuguanli", describe)) {
            //群主管理
            if (!TextUtils.isEmpty(groupId)) {
                ARouterUtils.getIMARouter().goGroupListSettingDetailActivity(groupId, groupName, "");
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_xianshinicheng", describe)) {
            //显示成员昵称
            LogUtils.i("dev", "groupId:" + groupId);
            LogUtils.i("dev", "sessionType:" + sessionType);
            LogUtils.i("dev", "groupName:" + groupName);
            if (!TextUtils.isEmpty(groupId)) {
                // Nickname display reuses the title-and-checkbox screen with the key
                // show_group_nick.
                ARouterUtils.getIMARouter().goTitleAndCheakBoxActivity(groupId, "显示成员昵称", "show_group_nick", groupName);
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }

        } else if (TextUtils.equals("tx_qiandao", describe)) {
            //签到跳转
            if (!TextUtils.isEmpty(groupId)) {
                // tx_qiandao passes "2" and tx_qiandaow passes "1" as the third argument of the
                // same sign screen.
                ARouterUtils.getIMARouter().goGroupSignActivity(groupId, groupName, "2");
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("tx_qiandaow", describe)) {
            //签到跳转
            if (!TextUtils.isEmpty(groupId)) {
                ARouterUtils.getIMARouter().goGroupSignActivity(groupId, groupName, "1");
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("denglu_zhuce_jibenxinxi", describe)) {
            ARouterUtils.getLoginARouter().goRegisterActivity();
        } else if (TextUtils.equals("txl_saoyisao", describe)) {
            if (activity != null) {
                // The scanner starts only with a non-null activity, which serves as the intent's
                // context.
                activity.startActivity(new Intent(activity, NewScanActivity.class));
            }
        } else if (TextUtils.equals("txl_shoujilianxiren", describe)) {
            ARouterUtils.getFriendARouter().goPhoneContractActivity();
        } else if (TextUtils.equals("txl_schy", describe)) {//删除好友
            // Delete friend. From source "jfwhy", getjudgeRole1 removes the member from the
            // current group; otherwise getjudgeRole deletes the friend. Both run a role check
            // before acting.
            if (!TextUtils.isEmpty(duihuaFrom) && TextUtils.equals(duihuaFrom, "jfwhy")) {
                getjudgeRole1(activity, groupId, duihuaFrom);
            } else {
                getjudgeRole(activity, groupId);
            }
        } else if (TextUtils.equals("txl_xbhy", describe)) {
            // Star friend. With no groupId, the friend editor opens in star mode with the URL;
            // with a groupId, the checkbox screen opens keyed txl_xbhy.
            if (TextUtils.isEmpty(groupId)) {
                ARouterUtils.getFriendARouter().goFriendEditActivity("star", 3, redirectUrl);
            } else {
                ARouterUtils.getIMARouter().goTitleAndCheakBoxActivity(groupId, "星标好友", "txl_xbhy", groupName);
            }
        } else if (TextUtils.equals("txl_xindehaoyou", describe)) {
            String buzhidaodizhi = CoreLib.getTransferFullUrl(redirectUrl);
            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(buzhidaodizhi);
        } else if (TextUtils.equals("txl_biaoqian", describe)) {
            ARouterUtils.getFriendARouter().goLabelActivity();
        } else if (TextUtils.equals("yuyintonghua", describe) || TextUtils.equals("yyth_xuanzejieshouren", describe)
                || TextUtils.equals("yyth_faqiyuyintonghua", describe) || TextUtils.equals("yyth_jieshourenjieting", describe)
                || TextUtils.equals("yyth_miantishezhi", describe) || TextUtils.equals("yyth_jingyinshezhi", describe)
                || TextUtils.equals("yyth_tianjiachengyuan", describe) || TextUtils.equals("yyth_jieshuyuyintongxun", describe)) {
            //语音通话：进入群会议列表
            if (!TextUtils.isEmpty(groupId)) {
                // All eight voice-call codes open the group's meeting list with type "1", and the
                // picker fallback applies without a groupId.
                ARouterUtils.getIMARouter().goGroupMeetListActivity(groupId, "1");
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("shipintonghua", describe) || TextUtils.equals("spth_xuanzejieshouren", describe)
                || TextUtils.equals("spth_faqishipintonghua", describe) || TextUtils.equals("spth_jieshourenjieting", describe)
                || TextUtils.equals("spth_shexiangtouqiehuan", describe) || TextUtils.equals("spth_miantishezhi", describe)
                || TextUtils.equals("spth_jingyinshezhi", describe) || TextUtils.equals("spth_tianjiahcengyuan", describe)
                || TextUtils.equals("spth_jieshushipintonghua", describe)) {
            //视频通话：进入群会议列表
            if (!TextUtils.isEmpty(groupId)) {
                // All nine video-call codes open the same meeting list with type "2".
                ARouterUtils.getIMARouter().goGroupMeetListActivity(groupId, "2");
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));
                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("znzf_zz", describe)) {
            //转账跳转界面
            if (!TextUtils.isEmpty(groupId)) {
                // Transfer. Transferring to oneself is refused by comparing groupId to the current
                // user id.
                if (TextUtils.equals(groupId, CoreLib.getCurrentUserId())) {
                    UiUtil.showToast("无法给自己转账");
                } else {
                    String transferUrl = "/esbserver/transferaccounts/bsystransfer/order?toUserId="
                            + groupId;
                    // The order path carries toUserId=groupId. It is made absolute with
                    // getBaseFullUrl and then passed through getTransferFullUrl before the page
                    // opens with its title.
                    transferUrl = CoreLib.getBaseFullUrl(transferUrl);
                    transferUrl = CoreLib.getTransferFullUrl(transferUrl);
                    SimpleWebActivity.startActivity(activity, transferUrl, "转账");
                }
            } else {
                if (!TextUtils.isEmpty(groupName)) {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity3(describe, true, "5", Integer.parseInt(groupName));

                } else {
                    ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "3");
                }
            }
        } else if (TextUtils.equals("app_denglu", describe)) {
            //退出登录
            CommonDialogUtils.showConfirmDialog(activity, "确定", "确认退出?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the confirming listener acts: it ends the session through exitAccount
                    // and then records an analytics event with the activity.
                    exitAccount();
                    AnalyzeEventUtils.postEvent(activity, "manage_exit_account");
                }
            });
        } else if (TextUtils.equals("app_sys", describe)) {

            if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                // The scanner route opens only while CoreLib tracks at least one activity.
                ARouterUtils.getCoreUIARouterUtils().goNewScanActivity();
            }
        } else if (TextUtils.equals("app_set_sousuopeizhi", describe)) {
            // Search settings and language settings share one screen, selected by "1" or "2".
            ARouterUtils.getPersonalARouterUtils().goSettingsActivity("1");
        } else if (TextUtils.equals("app_set_duoyuyanpeizhi", describe)) {
            ARouterUtils.getPersonalARouterUtils().goSettingsActivity("2");
        } else if (TextUtils.equals("gxhsz_dwsz", describe)) {
            ARouterUtils.getIMARouter().goSearch_SanbaoActivity();
        } else if (TextUtils.equals("zdy_thirdAPP", describe)) {
            // The package name comes from callParameter under the key "Android", so callParameter
            // must be non-null. An empty name does nothing. Any exception in the block, including
            // the one from a null launch intent when the package has no launcher, shows a toast.
            String packageName = (String) callParameter.get("Android");
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // The intent is rebuilt as MAIN with the LAUNCHER category, in a new task, and
                    // carries only the component taken from the package's launch intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(launchIntentForPackage.getComponent());
                    activity.startActivity(intent);
                } catch (Exception e) {
                    UiUtil.showToast("\u672a\u5b89\u88c5\u8be5\u5e94\u7528");
                }
            }

        } else if (TextUtils.equals(describe, "txl_szbz")) {
            //设置备注
            if (!TextUtils.isEmpty(duihuaFrom) && TextUtils.equals(duihuaFrom, "jfwhy")) {
                // Remark. From source "jfwhy", the personal edit screen receives that source.
                // Otherwise, with no groupId, the friend editor opens in nickname mode with the
                // URL.
                ARouterUtils.getPersonalARouterUtils().goPersonalInfoEditActivity(groupId, groupName, duihuaFrom);
            } else {
                if (TextUtils.isEmpty(groupId)) {
                    ARouterUtils.getFriendARouter().goFriendEditActivity("nikeName", 3, redirectUrl);

                } else {
                    ARouterUtils.getPersonalARouterUtils().goPersonalInfoEditActivity(groupId, groupName);
                }
            }
        } else if (TextUtils.equals(describe, "groupInfo")) {

            //群信息
            CoreLib.groupType = groupType;
            // groupType is stored in the shared CoreLib.groupType before the info screen opens
            // with groupId, userToken and duihuaFrom.
            ARouterUtils.getIMARouter().goGroupInfoActivity(groupId, userToken, duihuaFrom);
        } else if (TextUtils.equals(describe, "circleInfo")) {
            //圈子信息
            CoreLib.groupType = groupType;
            // Circle info opens the same screen as group info, with identical arguments.
            ARouterUtils.getIMARouter().goGroupInfoActivity(groupId, userToken, duihuaFrom);
        } else if (TextUtils.equals(describe, "kzmb_pttypz")) {
            ARouterUtils.getPersonalARouterUtils().goMineFloorActivity();
        } else if (TextUtils.equals("cjpz_ptcj", describe)) {
            //楼层配置跳转
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("work");
        } else if (TextUtils.equals("cjpz_xmcj", describe)) {
            // Each cjpz code passes one fixed floor key to the new floor screen: work and work2,
            // then the paired cloudFriend and cloudFriendmcj keys numbered 1 to 4.
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("work2");
        } else if (TextUtils.equals("cjpz_zxptcj", describe)) {
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("cloudFriend1");
        } else if (TextUtils.equals("cjpz_zxxmcj", describe)) {
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("cloudFriendmcj1");
        } else if (TextUtils.equals("cjpz_wzptcj", describe)) {
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("cloudFriend2");
        } else if (TextUtils.equals("cjpz_wzxmcj", describe)) {
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("cloudFriendmcj2");
        } else if (TextUtils.equals("cjpz_cmptcj", describe)) {
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("cloudFriend3");
        } else if (TextUtils.equals("cjpz_cmxmcj", describe)) {
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("cloudFriendmcj3");
        } else if (TextUtils.equals("cjpz_xyyptcj", describe)) {
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("cloudFriend4");
        } else if (TextUtils.equals("cjpz_xyyxmcj", describe)) {
            ARouterUtils.getPersonalARouterUtils().goNewMineFloorActivity("cloudFriendmcj4");
        } else if (TextUtils.equals("cc_ccgl", describe)) {

            //文件列表
            ARouterUtils.getIMARouter().goFileListViewActivity("");
        } else if (TextUtils.equals("qb_qianyi", describe) || TextUtils.equals("qb_beifen", describe) || TextUtils
            .equals("qb_qybfz", describe)) {
            //跳转数据迁移备份
            ARouterUtils.getIMARouter().goMigrateBackupsActivity();

        } else if (TextUtils.equals("db_shoucang", describe)) {
            //手机收藏文件夹跳转
            ARouterUtils.getIMARouter().goFileListViewActivity(CoreLib.getfilepath(""));
        } else if (TextUtils.equals("db_scjfw", describe)) {
            //跳转服务器文件收藏夹列表
            ARouterUtils.getIMARouter().goFileFavoritesActivity();
        } else if (TextUtils.equals("cc_lssjgl", describe)) {
            //跳转历史聊天数据管理
            ARouterUtils.getIMARouter().goFileListViewActivity(activity.getExternalFilesDir(null) + "/filedelete", true);
        } else if (TextUtils.equals("db_benji", describe)) {

            // Local files. A file manager package is chosen by the ROM checks first and then by
            // Build.BRAND compared case-insensitively; the first match wins.
            String packagename = "";
            String brand = Build.BRAND;
            if (RomUtils.isHuaweiRom()) {
                packagename = "com.huawei.filemanager";
            } else if (RomUtils.isMiuiRom()) {
                packagename = "com.android.fileexplorer";
            } else if (brand.equalsIgnoreCase("VIVO")) {
                packagename = "com.android.filemanager";
            } else if (brand.equalsIgnoreCase("OPPO")) {
                packagename = "com.coloros.filemanager";
            } else if (brand.equalsIgnoreCase("Meizu")) {
                packagename = "com.meizu.filemanager";
            } else if (brand.equalsIgnoreCase("OnePlus")) {
                packagename = "com.coloros.filemanager";
            }

            // With no known file manager, the system document picker opens for any type. It starts
            // at the primary external storage root through EXTRA_INITIAL_URI, which the platform
            // honours from API 26 on.
            if (TextUtils.isEmpty(packagename)) {
                //没有已知的文件管理器时打开系统文档选择
                Uri selectedUri = Uri.parse("content://com" +
                        ".android.externalstorage.documents/document/primary:");
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, selectedUri);
                activity.startActivity(intent);
            } else {
                // A chosen package that is not installed has no launch intent, and then the click
                // does nothing.
                Intent checkIntent = activity.getPackageManager().getLaunchIntentForPackage(packagename);
                if (checkIntent != null) {
                    activity.startActivity(checkIntent);
                }
            }
        } else if (TextUtils.equals("app_jfwyl", describe)) {

            // The stored login URL opens only when CoreLib.loginUrl is set; otherwise the click
            // does nothing.
            if (!TextUtils.isEmpty(CoreLib.loginUrl)) {
                String url = CoreLib.getTransferFullUrl(CoreLib.loginUrl);
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url);
            }
        } else if (TextUtils.equals("txl_dhxx", describe)) {
            // Friend details need both a non-null button and a groupId. The friend type is
            // CoreLib.mfriendType, or empty when unset, and source "jfwhy" picks the variant that
            // also receives the source.
            if (rightHandButtonBean != null) {
                if (!TextUtils.isEmpty(groupId)) {
                    if (!TextUtils.isEmpty(duihuaFrom) && TextUtils.equals(duihuaFrom, "jfwhy")) {
                        ARouterUtils.getFriendARouter().goFriendDetailsActivity2(groupId, TextUtils.isEmpty(CoreLib
                            .mfriendType) ? "" : CoreLib.mfriendType, duihuaFrom);
                    } else {
                        ARouterUtils.getFriendARouter().goFriendDetailsActivity(groupId, TextUtils.isEmpty(CoreLib
                            .mfriendType) ? "" : CoreLib.mfriendType);
                    }
                }
            }
        }
        //邮箱功能相关
        else if (TextUtils.equals("yxgl_xj", describe)) {
            // Mail creation. The button's flowId selects one of three H5 create pages or, for the
            // mail flow, an email list fetch, so the button must be non-null. An unmatched flowId
            // does nothing.
            if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxsj)) {
                String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/issue/siteWindowCreate?userId=#userId&pfId=#pfId";
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
            } else if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxyw)) {
                String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/issue/choosePublish?userId=#userId&pfId=#pfId";
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
            } else if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxsb)) {
                String url = CoreLib.getBaseUrl() + "/zciid-deliverable//api/device/choosePublish?userId=#userId&pfId=#pfId";
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));

            } else if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxyx)) {
                getemaillist();
            }
        } else if (TextUtils.equals("yxgl_sq", describe)) {
            if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxsj)) {
                //暂时不处理 跳转
            } else if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxsb)) {
                //暂时不处理 跳转
            } else if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxyw)) {
                //暂时不处理 跳转
            } else if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxyx)) {
                // For the mail flowId, the request is handed off as the event
                // event_get_conv_yxgl_sq.
                UIEvent event = new UIEvent("event_get_conv_yxgl_sq");
                event.post();
            }
        } else if (TextUtils.equals("sqgl_bj", describe)) {
            // Editing is handled by editgetjudgeRole, which checks the role before building the
            // URL.
            editgetjudgeRole(rightHandButtonBean, groupId);
        } else if (TextUtils.equals("yxgl_bjwd", describe)) {
            //标记未读
            if (CoreLib.mframeBeanList != null && CoreLib.mframeBeanList.size() > 0 && CoreLib.mframeBeanList.get
                (0) != null && !TextUtils.isEmpty(CoreLib.mframeBeanList.get(0).getConversationId())) {
                // Marking unread applies only to the first entry of CoreLib.mframeBeanList, and
                // only when that entry has a conversation id.
                String id = CoreLib.mframeBeanList.get(0).getConversationId();
                // A zero count is raised to 1 locally before the request, so the entry shows as
                // unread at once, while a non-zero count is kept. The local change stays even if
                // the request fails.
                if (CoreLib.mframeBeanList.get(0).getUnReadNum() == 0) {
                    CoreLib.mframeBeanList.get(0).setUnReadNum(1);
                }
                // This code sends type "0" to mark one conversation unread, while the
                // mark-all-read path sends "1".
                unreadOrReadMessage(id, "0");
            }
        } else if (TextUtils.equals("yxgl_qbbjyd", describe)) {
            if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxsj)) {
                //暂时不处理 跳转
            } else if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxsb)) {
                //暂时不处理 跳转
            } else if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxyw)) {
                //暂时不处理 跳转
            } else if (TextUtils.equals(rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihuaRightzxyx)) {
                // For the mail flowId, marking everything read is handed off as the event
                // event_get_conv_allread.
                UIEvent event = new UIEvent("event_get_conv_allread");
                event.post();
            } else {
                // Any other flowId marks everything read here. Unread top-level entries and their
                // unread children are collected into one comma-joined list and zeroed locally
                // before a single request. Example: a top entry c1 with 2 unread, plus a read top
                // entry whose child c2 has 1 unread, yields "c1,c2". No unread entries means no
                // request.
                if (CoreLib.mframeBeanList != null && CoreLib.mframeBeanList.size() > 0) {
                    String ids = "";
                    for (int m = 0; m < CoreLib.mframeBeanList.size(); m++) {
                        BaseFrameBean baseFrameBean = CoreLib.mframeBeanList.get(m);

                        if (baseFrameBean.getUnReadNum() > 0 && !TextUtils.isEmpty(baseFrameBean.getConversationId())) {
                            ids = TextUtils.isEmpty(ids) ? baseFrameBean.getConversationId() : ids + "," + baseFrameBean
                                .getConversationId();
                            baseFrameBean.setUnReadNum(0);
                        }
                        if (baseFrameBean.getChilds() != null && baseFrameBean.getChilds().size() > 0) {
                            for (int k = 0; k < baseFrameBean.getChilds().size(); k++) {
                                BaseFrameBean itembaseFrameBean = (BaseFrameBean) baseFrameBean.getChilds().get(k);
                                if (itembaseFrameBean.getUnReadNum() > 0 && !TextUtils.isEmpty(itembaseFrameBean
                                    .getConversationId())) {
                                    // The extra emptiness test repeats the enclosing if, so this
                                    // joins exactly like the top-level line: the first id alone,
                                    // and later ids after a comma.
                                    ids = TextUtils.isEmpty(ids) && !TextUtils.isEmpty(itembaseFrameBean
                                        .getConversationId()) ? itembaseFrameBean.getConversationId() : ids + "," +
                                            itembaseFrameBean.getConversationId();
                                    itembaseFrameBean.setUnReadNum(0);
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(ids)) {
                        unreadOrReadMessage(ids, "1");
                    }
                }
            }
        } else if (TextUtils.equals("gl_czxtjc", describe) || TextUtils.equals("gl_wdyyz",
            describe) || TextUtils.equals("gl_yyzzz", describe) || TextUtils.equals("gl_cjyd",
            describe)) {

                // These four codes open the URL as a plain web page after clearing
                // SimpleWebActivity.describe, so the page does not get the describe set at the
                // start of the dispatch.
                SimpleWebActivity.describe = "";
                String fsrurl = CoreLib.getTransferFullUrl(redirectUrl, true, true);
                ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(fsrurl);
        } else if (TextUtils.equals("gxgz_fq", describe) || TextUtils.equals("gxgz_zx",
            describe) || TextUtils.equals("gxgz_jc", describe) || TextUtils.equals("gxgz_sy", describe)
                || TextUtils.equals("gxgz_jf", describe) || TextUtils.equals("gxgz_yy",
            describe) || TextUtils.equals("gxgz_yw", describe)) {
            //工作圈右键
            UIEvent event = new UIEvent("event_refresh_work_yw");
            // CoreLib.mMessage is set to "2", and the event carries the position of the clicked
            // code, from "1" for gxgz_fq to "7" for gxgz_yw, in the order of the condition above.
            CoreLib.mMessage = "2";
            switch (describe) {
                case "gxgz_fq":
                    event.setMessage("1");
                    break;
                case "gxgz_zx":
                    event.setMessage("2");
                    break;
                case "gxgz_jc":
                    event.setMessage("3");
                    break;
                case "gxgz_sy":
                    event.setMessage("4");
                    break;
                case "gxgz_jf":
                    event.setMessage("5");
                    break;
                case "gxgz_yy":
                    event.setMessage("6");
                    break;
                case "gxgz_yw":
                    event.setMessage("7");
                    break;
            }
            event.post();
        } else if (TextUtils.equals("yj_ptfb", describe) || TextUtils.equals("yj_xzfb",
            describe)) {
            //发布栏右键点击

            redirectUrl = redirectUrl.replace("#contentId", groupId);
            // #contentId and #contentName take groupId and groupName. Both must be non-null,
            // because String.replace rejects a null replacement.
            redirectUrl = redirectUrl.replace("#contentName", groupName);
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(redirectUrl));

        } else if (TextUtils.equals("yj_ptfx", describe)) {
            //平台转发

            String url = "";
            // Platform share. The URL to share is CoreLib.murl when it is set; otherwise a
            // flow-list API URL is built from the home platform bean. Either way it is URL-encoded
            // so it can sit inside another URL's query. With neither source, #url becomes empty.
            if (!TextUtils.isEmpty(CoreLib.murl)) {
                String bean = CoreLib.murl;
                try {
                    url = URLEncoder.encode(bean, "UTF-8");
                } catch (Exception e) {
                }
            } else {
                HomePlatformBean homePlatformBean = CoreLib.mhomePlatformBean;
                if (homePlatformBean != null) {
                    String appId = TextUtils.isEmpty(homePlatformBean.getAppId()) ? "" : homePlatformBean.getAppId();
                    String flowId =
                            TextUtils.isEmpty(homePlatformBean.getFlowId()) ? "" : homePlatformBean.getFlowId();

                    // An empty appId or flowId becomes an empty query value rather than being
                    // omitted, and the platform id comes first.
                    url = CoreLib.getBaseUrl() + "/aassid/cascadeFlow/getMainFlowList?pfId=" + CoreLib
                        .getPlatformID() + "&appId=" + appId + "&flowId=" + flowId;
                    try {
                        url = URLEncoder.encode(url, "UTF-8");
                    } catch (Exception e) {
                    }
                }
            }

            String title = "";

            try {
                // The title is encoded too; an unset CoreLib.mtitle leaves #name empty.
                if (!TextUtils.isEmpty(CoreLib.mtitle)) {
                    title = URLEncoder.encode(CoreLib.mtitle, "UTF-8");
                }
            } catch (Exception e) {
            }

            // A button whose current order name is the data-share label, with a cached work bean,
            // is handed to requestShareUrl, which fills the template itself, and the method
            // returns here.
            if (rightHandButtonBean != null && !TextUtils.isEmpty(rightHandButtonBean.getCurrentOrderName()) &&
                    TextUtils.equals(rightHandButtonBean.getCurrentOrderName(), "数据分享") && CoreLib.workmybean != null) {
                requestShareUrl(redirectUrl, CoreLib.workmybean.getProfessionName(), CoreLib.workmybean);
                return true;
            }

            // #url takes the encoded share URL, and #name takes the encoded title.
            redirectUrl = redirectUrl.replace("#url", TextUtils.isEmpty(url) ? "" : url);
            redirectUrl = redirectUrl.replace("#name", title);
            // String.replace is case-sensitive, so the #appId and #appid spellings each need their
            // own call, and both are filled from CoreLib.mappid.
            redirectUrl = redirectUrl.replace("#appId", TextUtils.isEmpty(CoreLib.mappid) ? "" : CoreLib.mappid);
            redirectUrl = redirectUrl.replace("#appid", TextUtils.isEmpty(CoreLib.mappid) ? "" : CoreLib.mappid);
            redirectUrl = redirectUrl.replace("#circleId", TextUtils.isEmpty(CoreLib.mgroupId) ? "" : CoreLib
                .mgroupId);
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.replaceUrl(redirectUrl));
        } else if (TextUtils.equals("yj_fx", describe)) {
            // Forward path, used when a message is queued in messageUrl. Its showMore=true flag is
            // switched to false before the URL is encoded.
            if (!TextUtils.isEmpty(messageUrl)) {
                //转发
                messageUrl = messageUrl.replace("showMore=true", "showMore=false");
                boolean isFreeTransmit = false;
                // The template decides how the finished URL is treated: one containing
                // /transmit/user/lists? goes through CoreLib.replaceUrl, and any other goes
                // through getTransferFullUrl.
                if (!redirectUrl.contains("/transmit/user/lists?")) {
                    isFreeTransmit = true;

                } else {
                    isFreeTransmit = false;
                }

                try {
                    messageUrl = URLEncoder.encode(messageUrl, "UTF-8");
                } catch (Exception e) {
                }
                redirectUrl = redirectUrl.replace("#url", messageUrl);
                redirectUrl = redirectUrl.replace("#contentId", TextUtils.isEmpty(messageId) ? "" : messageId);
                // Spaces are stripped from the name, which is then URL-encoded.
                String encodedName = TextUtils.isEmpty(messageName) ? "" : messageName.replaceAll(" ", "");
                try {
                    encodedName = URLEncoder.encode(encodedName, "UTF-8");
                } catch (Exception e) {
                }
                redirectUrl = redirectUrl.replace("#name", encodedName);
                redirectUrl = redirectUrl.replace("#logo", "");
                // #logo is always emptied, and #pfId is set from the platform id.
                redirectUrl = redirectUrl.replace("#pfId", CoreLib.getPlatformID());

                String web = isFreeTransmit ? CoreLib.getTransferFullUrl(redirectUrl) : CoreLib.replaceUrl
                    (redirectUrl);
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(web);
                // The queued message is cleared after use, so the next yj_fx click shares instead
                // of forwarding again.
                messageUrl = null;
                messageId = null;
                messageName = null;
            } else {
                //分享
                final String fxUrl = redirectUrl;
                // Share path. Meeting info for groupId supplies the transmit URL. A failed
                // response or missing data leaves #url empty, but the page still opens.
                CommonHttpUtils.meetinggetInfo2(groupId).subscribe(new MySubscribe<BaseModule<CirclePeopleBean>>() {
                    @Override
                    public void onNext(BaseModule<CirclePeopleBean> stringBaseModule) {
                        // The URL of this click, not of one made while the request ran.
                        redirectUrl = fxUrl;
                        boolean isFreeTransmit = true;
                        if (stringBaseModule.isSuccess()) {

                            if (stringBaseModule.getData() != null) {

                                String url = stringBaseModule.getData().getTransmitUrl();
                                url = url.replace("showMore=true", "showMore=false");
                                if (!redirectUrl.contains("/transmit/user/lists?")) {
                                    isFreeTransmit = true;
                                } else {
                                    isFreeTransmit = false;
                                }

                                try {
                                    url = URLEncoder.encode(url, "UTF-8");
                                } catch (Exception e) {
                                }
                                redirectUrl = redirectUrl.replace("#url", TextUtils.isEmpty(url) ? "" : url);
                            } else {
                                redirectUrl = redirectUrl.replace("#url", "");
                            }
                        } else {
                            redirectUrl = redirectUrl.replace("#url", "");
                        }
                        // groupId and groupName fill #contentId and #name, empty when missing.
                        // Unlike the forward path, the name is not encoded here.
                        redirectUrl = redirectUrl.replace("#contentId", TextUtils.isEmpty(groupId) ? "" : groupId);
                        redirectUrl = redirectUrl.replace("#name", TextUtils.isEmpty(groupName) ? "" : groupName);
                        redirectUrl = redirectUrl.replace("#logo", "");
                        redirectUrl = redirectUrl.replace("#pfId", CoreLib.getPlatformID());

                        String web1 = isFreeTransmit ? CoreLib.getTransferFullUrl(redirectUrl) : CoreLib.replaceUrl
                            (redirectUrl);
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(web1);
                    }
                });
            }
        } else if (TextUtils.equals("unAppId", describe)) {
            // unAppId behaves like the gl_ codes: describe is cleared and the URL opens as a plain
            // web page.
            SimpleWebActivity.describe = "";
            String fsrurl1 = CoreLib.getTransferFullUrl(redirectUrl, true, true);
            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(fsrurl1);
        } else if (TextUtils.equals("tzpz_sqtzpz", describe)) {
            //群授权跳转
            if (!TextUtils.isEmpty(redirectUrl)) {
                redirectUrl = CoreLib.replaceCirCleUrlParameters(redirectUrl, describe, rightHandButtonBean);//置换参数
            }
            // With no groupId, the filled URL is parked in CoreLib.group_pz_url and the group
            // picker opens with type "5". With a groupId, the page opens at once with
            // needRefreshIM set.
            if (TextUtils.isEmpty(groupId)) {
                CoreLib.group_pz_url = redirectUrl;
                ARouterUtils.getPersonalARouterUtils().goGroupListActivity2(describe, true, "5");
            } else {
                CoreLib.needRefreshIM = true;
                // #pfName is always emptied, #pfId takes the platform id, #relateId takes groupId,
                // and #appId takes the current app id.
                String authorizUrl = redirectUrl.replace("#pfName", "").replace("#pfId", CoreLib.getPlatformID())
                        .replace("#relateId", groupId)
                        .replace("#appId", CoreLib.getCurrentAppID());
                authorizUrl = CoreLib.getTransferFullUrl(authorizUrl, true, false);
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(authorizUrl);
            }
        } else if (TextUtils.equals("ewmsmzc", describe)) {

            // The registration template's placeholders are filled by replaceUrl, and the whole URL
            // is then encoded before being sent to the transfer service.
            String fsrurl1 = "https://app.example/cme-sso-app/register/to-register?ip=&regType=identification&inviteId=#userId&inviteInfo=&inviteAppId=#appId&invitePfId=#pfId&registerType=GXSJ&chainType=6";

            fsrurl1 = CoreLib.replaceUrl(fsrurl1);
            try {
                fsrurl1 = URLEncoder.encode(fsrurl1, "UTF-8");
            } catch (Exception e) {
            }

            // The page opens only for a successful response with non-empty data; failures open
            // nothing.
            CommonHttpUtils.methodGetTransfor(fsrurl1).subscribe(new MySubscribe<BaseModule<String>>() {
                @Override
                public void onNext(BaseModule<String> dataBaseModule) {

                    if (dataBaseModule.isSuccess()) {

                        if (!TextUtils.isEmpty(dataBaseModule.getData())) {

                            // The returned id is appended to an API path that takes an id. That
                            // path is encoded once more so it survives as the url parameter of the
                            // static registration page.
                            String dwzUrl = CoreLib.getBaseFullUrl("/acnid-project-approve/custom/dwzUrl?id=");

                            dwzUrl = dwzUrl + dataBaseModule.getData();

                            try {
                                dwzUrl = URLEncoder.encode(dwzUrl, "UTF-8");
                            } catch (Exception e) {
                            }


                            String fsrurl1 = CoreLib.getBaseFullUrl("/zjstatic/standard/project/register_qh/codetoreg.html?url=");


                            fsrurl1 = fsrurl1 + dwzUrl;

                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib
                                    .getTransferFullUrl(fsrurl1));
                        }

                    }
                }
            });
        } else if (TextUtils.equals("znkb_factory", describe)) {
            // Each of the five znkb_ view codes posts event_refresh_smart_url, with its own code
            // as the message.
            UIEvent event = new UIEvent("event_refresh_smart_url");
            event.setMessage("znkb_factory").post();
        } else if (TextUtils.equals("znkb_office", describe)) {
            UIEvent event = new UIEvent("event_refresh_smart_url");
            event.setMessage("znkb_office").post();
        } else if (TextUtils.equals("znkb_live", describe)) {
            UIEvent event = new UIEvent("event_refresh_smart_url");
            event.setMessage("znkb_live").post();
        } else if (TextUtils.equals("znkb_job", describe)) {
            UIEvent event = new UIEvent("event_refresh_smart_url");
            event.setMessage("znkb_job").post();
        } else if (TextUtils.equals("znkb_staff", describe)) {
            UIEvent event = new UIEvent("event_refresh_smart_url");
            event.setMessage("znkb_staff").post();
        } else if (TextUtils.equals("hy_lytj", describe)) {//录音统计
            ARouterUtils.getIMARouter().goFileAudioListActivity("voice");
        } else if (TextUtils.equals("hy_lptj", describe)) {//录屏统计
            ARouterUtils.getIMARouter().goFileAudioListActivity("video");
        } else if (TextUtils.equals("refreshCloud", describe)) {
            UIEvent event = new UIEvent("event_refresh_smart_url");
            // refreshCloud sends the URL itself as the event message instead of a code.
            event.setMessage(redirectUrl).post();
        } else if (TextUtils.equals("znkb_gwjqrkb", describe)) {

            // The five kanban codes open a flow list with empty appId and flowId and type "6",
            // passing describe, name and URL along.
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity("", "", "6", describe, finalname, redirectUrl);
        } else if (TextUtils.equals("znkb_cjygkb", describe)) {

            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity("", "", "6", describe, finalname, redirectUrl);
        } else if (TextUtils.equals("znkb_gcsckb", describe)) {

            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity("", "", "6", describe, finalname, redirectUrl);
        } else if (TextUtils.equals("znkb_bgqykb", describe)) {

            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity("", "", "6", describe, finalname, redirectUrl);
        } else if (TextUtils.equals("znkb_csshkb", describe)) {

            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity("", "", "6", describe, finalname, redirectUrl);
        } else {
            //不是特定实现的普通跳转
            return getRightUrlClickFlag(redirectUrl, activity, finalname, finalisVerticalUrl, finalDescribe,
                    finalRightHandButtonBean, false);
        }

        return true;
    }

    /**
     * 标记为已读或未读
     */
    private static void unreadOrReadMessage(String conversationIds, String type) {
        // The request runs asynchronously. On success, event_update_conversation_list1 is posted;
        // a failure leaves the local counts that the caller already changed.
        CommonHttpUtils.unreadOrReadMessage(conversationIds, type).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> stringBaseModule) {
                if (stringBaseModule.isSuccess()) {
                    UIEvent event = new UIEvent("event_update_conversation_list1");
                    event.post();
                }
            }
        });
    }

    private static void getemaillist() {
        // Fetches the user's mail accounts and opens the mail list for the first account only. No
        // account, a failed response or missing data opens nothing.
        CommonHttpUtils.getemaillist().subscribe(new MySubscribe<BaseModule<EmailsBean>>() {
            @Override
            public void onNext(BaseModule<EmailsBean> emailsBeanBaseModule) {

                if (emailsBeanBaseModule.isSuccess()) {
                    if (emailsBeanBaseModule.getData() != null) {

                        if (emailsBeanBaseModule.getData().getEmails() != null && emailsBeanBaseModule.getData().getEmails().size() > 0) {
                            EmailsBean bean = (EmailsBean) emailsBeanBaseModule.getData().getEmails().get(0);

                            String url = CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/mail/listRig" + "?workRadio=0&pfId=" + CoreLib.getPlatformID() + "&email=" + bean.getEmailSite();
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));

                        }
                    }
                }
            }
        });
    }

    /**
     * 判断其角色 只有群主和管理员才有删除好友权限
     */
    private static void getjudgeRole(final Activity activity, final String groupId) {
        // The URL is captured before the request because the shared redirectUrl may change before
        // the response arrives.
        final String editUrl = redirectUrl;
        CommonHttpUtils.getjudgeRole("1", CoreLib.getCurrentUserId())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> stringBaseModule) {
                        // Without a groupId, a permitted user gets the friend editor in delete
                        // mode. Otherwise a confirmation, a self-delete guard and setDelFriend
                        // with source "0" follow.
                        if (stringBaseModule.isSuccess() && stringBaseModule.getState() == 1) {//表示群主或者管理员
                            if (TextUtils.isEmpty(groupId)) {
                                ARouterUtils.getFriendARouter().goFriendEditActivity("del", 3, editUrl);
                                return;
                            }
                            CommonDialogUtils.showConfirmDialog(activity, "取消", "确定", "您确定要删除该好友吗?", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.equals(groupId, CoreLib.getCurrentUserId())) {
                                        UiUtil.showToast("不能删除自己");
                                    } else {
                                        setDelFriend(groupId, "0", activity);
                                    }
                                }
                            });
                        } else {
                            UiUtil.showToast("您不是管理员,暂无法操作");
                        }
                    }
                });
    }

    /**
     * 判断其角色 只有群主和管理员才有移除成员权限
     */
    private static void getjudgeRole1(final Activity activity, final String groupId, String targetUrl) {
        // The permission check runs against CoreLib.mnowFId, the current group, and not against
        // the groupId argument, which here names the member to remove. An unset mnowFId is sent as
        // an empty string.
        IPermissionService mGroupAlterService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if (mGroupAlterService != null) {
            List<String> contTypeList = new ArrayList<>();
            contTypeList.add("6");
            contTypeList.add("5");
            contTypeList.add("4");
            contTypeList.add("3");
            mGroupAlterService.getGroupConfigRollPermission(TextUtils.isEmpty(CoreLib.mnowFId) ? "" : CoreLib.mnowFId, contTypeList, new IPermissionService
                    .IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isPermission) {
                    if (isPermission) {
                        CommonDialogUtils.showConfirmDialog(activity, "取消", "确定", "您确定要从群里移除该成员吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.equals(groupId, CoreLib.getCurrentUserId())) {
                                    UiUtil.showToast("不能删除自己");
                                } else {
                                    setDelFriend2(TextUtils.isEmpty(CoreLib.mnowFId) ? "" : CoreLib.mnowFId, groupId, activity);
                                }
                            }
                        });

                    } else {
                        UiUtil.showToast(CoreLib.getContext().getString(R.string.alter_group_permission_error));
                    }
                }
            });
        }
    }

    /**
     * 判断其角色 只有群主和管理员才有编辑
     */
    private static void editgetjudgeRole(final RightHandButtonBean rightHandButtonBean, final String groupId) {
        // Checks three role types, one fewer than the dissolve and member-removal checks. A
        // missing service ends the flow silently.
        IPermissionService mGroupAlterService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if (mGroupAlterService != null) {
            List<String> contTypeList = new ArrayList<>();
            contTypeList.add("6");
            contTypeList.add("5");
            contTypeList.add("4");
            mGroupAlterService.getGroupConfigRollPermission(groupId, contTypeList, new IPermissionService
                    .IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isPermission) {
                    if (isPermission) {
                        String url = rightHandButtonBean.getRedirectUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // The button URL must already have a query string, because parameters
                            // are appended with "&". Example: "e?x=1" with groupId "g1" becomes
                            // "e?x=1&circleId=g1&pfId=" followed by the platform id. An empty
                            // button URL opens nothing.
                            url = url + "&circleId=" + groupId + "&pfId=" + CoreLib.getPlatformID();

                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl
                                    (url));

                        }
                    } else {
                        UiUtil.showToast(CoreLib.getContext().getString(R.string.alter_group_permission_error));
                    }
                }
            });
        }
    }


    private static void voiceOrVideoCall(Activity activity, String targetId, String name, String type) {
        // Only type "2" opens video, and any other type opens voice. Both receive a fresh room
        // from CoreLib.getRandomRoom together with the current user's id and portrait.
        if (TextUtils.equals("2", type)) {
            ARouterUtils.getIMARouter().goVideoViduActivity(targetId, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(), CoreLib
                    .getRandomRoom(), type, true);
        } else {
            ARouterUtils.getIMARouter().goVoiceViduActivity(targetId, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(), CoreLib
                    .getRandomRoom(), type, true);
        }
    }

    private static void sendWorkVoice(String targetUrl, String conversationId) {

        CommonHttpUtils.getWorkVoice(targetUrl, conversationId).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> stringBaseModule) {

            }
        });
    }

    private static void requestSingleMeetUrl(String targetId) {
        // On success with data, the returned URL opens. A failed or null response, missing data or
        // an error opens getTransferFullUrl of an empty string instead, so a page opens in every
        // case the subscriber reports.
        CommonHttpUtils.chanPinSingleChatMeet(targetId).subscribe(new MySubscribe<BaseModule<CustomZdhBean>>() {
            @Override
            public void onNext(BaseModule<CustomZdhBean> zdhBeanBaseModule) {
                if (zdhBeanBaseModule != null && zdhBeanBaseModule.isSuccess()) {

                    if (zdhBeanBaseModule.getData() != null) {
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(zdhBeanBaseModule.getData().getUrl()));
                    } else {
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""));
                    }
                } else {
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(""));
            }
        });
    }

    /**
     * 获取导航栏
     */
    private static void navCodegeturl(Activity activity, String pfId) {
        CommonHttpUtils.getnavCodeurl(pfId).subscribe(new MySubscribe<BaseModule<List<navCodeBean>>>() {
            @Override
            public void onNext(BaseModule<List<navCodeBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    if (listBaseModule.getData() != null) {
                        navCodeBean bean = listBaseModule.getData().get(0);
                        if (bean != null) {
                            SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(bean.getFloatInterface()),
                                    bean.getName());

                        }
                    }
                }
            }
        });
    }

    /**
     * Callback type that several dealRightKeyClick overloads accept and pass on to the main
     * dispatcher.
     */
    public interface OnConfirmExitAccountListener {
        void onConfirmExitAccount();
    }

    private static void goGroupMemberActivity(final String groupId, final boolean isSelectAddGroupMember, final Map<String, Object> callParameter) {
        // The routed service is used without a null check, so it must be registered for the add
        // and remove member codes.
        IPermissionService mGroupAlterService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");

        List<String> contTypeList = new ArrayList<>();
        contTypeList.add("4");
        contTypeList.add("3");
        mGroupAlterService.getGroupConfigRollPermission(groupId, contTypeList, new IPermissionService
                .IPermissionCallBack() {
            @Override
            public void isRollPermission(boolean isPermission) {
                // CoreLib.PermissionFlag overrides a denial. Adding first fetches the six friend
                // groups for groupId so the add screen receives the collected user ids; removing
                // opens its screen at once.
                if (isPermission || CoreLib.PermissionFlag) {
                    if (isSelectAddGroupMember) {
                        CommonHttpUtils.getSixFriendDataList(groupId).subscribe(new MySubscribe<BaseModule<List<GroupSixList>>>() {
                            @Override
                            public void onNext(BaseModule<List<GroupSixList>> allFriendListBeanBaseModel) {
                                ArrayList<String> allFriendList = new ArrayList<>();
                                //获取六组好友列表
                                if (allFriendListBeanBaseModel.isSuccess()) {
                                    // A null data list throws inside the try and the exception is
                                    // swallowed, leaving whatever ids were collected so far.
                                    List<GroupSixList> data = allFriendListBeanBaseModel.getData();
                                    try {
                                        // Collects user ids across all six groups, keeping
                                        // first-seen order and dropping duplicates. A null group
                                        // list is skipped.
                                        for (GroupSixList bean : data) {
                                            List<GroupPeople> list = bean.getList();
                                            if (list == null) {
                                                continue;
                                            }
                                            for (GroupPeople item : list) {
                                                if (!allFriendList.contains(item.getUserId())) {
                                                    allFriendList.add(item.getUserId());
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }

                                }
                                boolean isClose = false;
                                // A null callParameter leaves both flags false. inviteSwitch "1" or
                                // "3" sets isClose; a missing key or null value leaves it false.
                                if (callParameter != null && callParameter.containsKey("inviteSwitch")) {
                                    String inviteSwitch = callParameter.get("inviteSwitch") == null ? "" : callParameter.get("inviteSwitch").toString();
                                    isClose = TextUtils.equals("1", inviteSwitch) || TextUtils.equals("3", inviteSwitch);
                                }
                                boolean isGroupPerson = false;
                                if (callParameter != null && callParameter.containsKey("isGroupOwner")) {
                                    isGroupPerson = Boolean.parseBoolean(callParameter.get("isGroupOwner") == null ? "false" : callParameter.get("isGroupOwner").toString());
                                }
                                // The add screen opens even when the fetch failed, in which case
                                // allFriendList is empty.
                                ARouterUtils.getIMARouter().goAddGroupMemberActivity(groupId, isClose, isGroupPerson/*群主管理员*/, allFriendList, true);

                            }
                        });
                    } else {
                        // Removal needs only the group id and opens without any network request.
                        ARouterUtils.getIMARouter().goRemoveGroupMemberActivity(groupId);
                    }
                } else {
                    UiUtil.showToast("您不是管理员，暂无法操作");
                }
            }
        });

    }

    /**
     * 是否控制跳转
     *
     * @return
     */
    private static boolean getRightUrlClickFlag(String redirectUrl, Activity activity, String name, boolean
            finalisVerticalUrl, String finalDescribe, RightHandButtonBean finalRightHandButtonBean, boolean isController) {
        // With isController true, intentUrlFlag is neither read nor reset. With false, a cleared
        // flag is consumed: it is reset to true and false is returned without navigation.
        if (!intentUrlFlag && !isController) {
            //该参数还需设置成默认true
            intentUrlFlag = true;
            return false;
        }
        if (!TextUtils.isEmpty(redirectUrl)) {
            // The literal "test" URL ends the click with true and no navigation. An empty URL also
            // returns true, without opening anything.
            if (TextUtils.equals(redirectUrl, "test")) {
                //是测试跳转，不用跳转页面，直接退出
                return true;
            } else {
                return getRightCliclkFlag(redirectUrl, activity, name, finalisVerticalUrl, finalDescribe, finalRightHandButtonBean);
            }
        }
        return true;
    }


    /**
     * Opens the URL and always returns true. A vertical URL always opens in SimpleWebActivity
     * after its circle parameters are filled. Otherwise the query is scanned for appId and flowId,
     * and a flow list opens instead of the web page only when both hold real values.
     */
    private static boolean getRightCliclkFlag(String redirectUrl, Activity activity, String name, boolean
            finalisVerticalUrl, String finalDescribe, RightHandButtonBean finalRightHandButtonBean) {
        String rightUrl = redirectUrl;
        if (finalisVerticalUrl) {
            redirectUrl = !TextUtils.isEmpty(redirectUrl) ? CoreLib.replaceCirCleUrlParameters(redirectUrl, finalDescribe, finalRightHandButtonBean) : rightUrl;
            SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(redirectUrl, true, false), name);
            return true;
        }
        String appId = "";
        String flowId = "";
        // Splits on "&" and takes the text after appId= or flowId= in each part. A later part
        // overwrites an earlier one, and the unfilled placeholders #appId and #flowId count as
        // absent. Example: "p?appId=12&flowId=34" yields "12" and "34" and opens the flow list,
        // while "p?appId=#appId&flowId=34" leaves appId empty and opens the page.
        if (redirectUrl.contains("appId=") && redirectUrl.contains("flowId=")) {
            String[] split = redirectUrl.split("&");
            for (String item : split) {
                if (item.contains("appId=")) {
                    String[] splitItem = item.split("appId=");
                    if (splitItem.length > 1) {
                        if (!TextUtils.equals("#appId", splitItem[1])) {
                            appId = splitItem[1];
                        }
                    }
                } else if (item.contains("flowId=")) {
                    String[] splitItem = item.split("flowId=");
                    if (splitItem.length > 1) {
                        if (!TextUtils.equals("#flowId", splitItem[1])) {
                            flowId = splitItem[1];
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(flowId)) {
            // The page opens with the button's name as its title, after the same circle-parameter
            // fill as in the vertical case.
            redirectUrl = !TextUtils.isEmpty(redirectUrl) ? CoreLib.replaceCirCleUrlParameters(redirectUrl, finalDescribe, finalRightHandButtonBean) : rightUrl;

            SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(redirectUrl, true, false), name);
        } else {
            //跳转到下个流程
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", name, redirectUrl);
        }
        return true;
    }

    private static ArrayList<String> getUrlAppIdFlowId(String redirectUrl) {
        String appId = "";
        String flowId = "";
        if (redirectUrl.contains("appId=") && redirectUrl.contains("flowId=")) {
            String[] split = redirectUrl.split("&");
            for (String item : split) {
                if (item.contains("appId=")) {
                    String[] splitItem = item.split("appId=");
                    if (splitItem.length > 1) {
                        if (!TextUtils.equals("#appId", splitItem[1])) {
                            appId = splitItem[1];
                        }
                    }
                } else if (item.contains("flowId=")) {
                    String[] splitItem = item.split("flowId=");
                    if (splitItem.length > 1) {
                        if (!TextUtils.equals("#flowId", splitItem[1])) {
                            flowId = splitItem[1];
                        }
                    }
                }
            }
        }

        ArrayList<String> list = new ArrayList<>();
        list.add(appId);
        list.add(flowId);
        return list;
    }

    public static void exitAccount() {
        // Reads the stored push device token. The unbind request is sent only when both a user id
        // and a token exist, and it is not awaited. Both paths then sign the analytics profile off
        // and post event_exit_account, so exit goes ahead whether or not unbinding succeeds.
        String token = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        //解绑推送
        if (!TextUtils.isEmpty(CoreLib.getCurrentUserId()) && !TextUtils.isEmpty(token)) {
            CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule>() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseModule baseModul) {

                }
            });
            MobclickAgent.onProfileSignOff();
            UIEvent uiEvent = new UIEvent("event_exit_account");
            uiEvent.post();
        } else {
            MobclickAgent.onProfileSignOff();
            UIEvent uiEvent = new UIEvent("event_exit_account");
            uiEvent.post();
        }
    }

    private static void setFriendInfo(final String userId, final boolean isRemove, final boolean isStar) {
        IFriendModuleService mModuleService = (IFriendModuleService) RouteServiceManager.provide
                ("/FriendModule/FriendModuleService");
        if (mModuleService != null) {
            mModuleService.setFriendInfo(userId, "", "", isStar, false, false, isRemove, "", true, true, new
                    IFriendModuleService.ISetFriendInfoProvider() {
                        @Override
                        public void onSetFriendInfo(boolean onSuccess) {
                            if (onSuccess) {
                                if (isRemove) {
                                    UIEvent uiEvent = new UIEvent("event_delete_friend");
                                    uiEvent.setMessage(userId).post();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 点击跳转到楼层列表
     */
    public static boolean startFloorListClick(Activity activity, String describe, String redirectUrl, String appId,
                                              String flowId, Map<String, Object> callParameters,
                                              String name) {
        //判断是否跳转公共的应用楼层列表
        try {
            // A zyglpt platform type goes straight to a flow list, and the name
            // app_frame_addressbook_main_floor2 picks the variant that also receives describe. A
            // non-String platformType fails the cast; the exception is swallowed, and the describe
            // dispatch below runs instead.
            if (callParameters != null && callParameters.containsKey("platformType")) {
                if (TextUtils.equals("zyglpt", (String) callParameters.get("platformType"))) {
                    if (TextUtils.equals("app_frame_addressbook_main_floor2", name)) {
                        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity2(appId, flowId, describe, name, redirectUrl);
                    } else {
                        ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, "", name, redirectUrl);

                    }
                    return true;
                }
            }
        } catch (Exception e) {

        }


        // ty_jumpUrl and unknown codes open a non-empty URL as an H5 page, and an empty URL opens
        // nothing.
        if (TextUtils.equals(describe, "ty_jumpUrl")) {
            //直接跳转
            if (!TextUtils.isEmpty(redirectUrl)) {
                redirectUrl = CoreLib.getTransferFullUrl(redirectUrl);
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(redirectUrl);
            }
        } else if (TextUtils.equals(describe, "gl_youjian")) {
            if (!TextUtils.isEmpty(redirectUrl)) {
                // gl_youjian opens goCircleNextRightKeyActivity with flowId, the URL and "3", but
                // only when the URL is non-empty.
                ARouterUtils.getCoreUIARouterUtils().goCircleNextRightKeyActivity(flowId, redirectUrl, "3");
            }

        } else if (TextUtils.equals(describe, "gl_youjianbz")) {
            // For gl_youjianbz, the redirect URL carries a describe code. It re-enters
            // dealRightKeyClick with an empty URL, empty group fields and no listener.
            dealRightKeyClick(activity, redirectUrl, "", "", "", "", "", null);
        } else {
            if (!TextUtils.isEmpty(redirectUrl)) {
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(redirectUrl));
            }

        }

        // Always returns true, including when nothing was opened.
        return true;
    }


    private static void initVoip(String groupId, String userId) {
        if (TextUtils.equals(userId, CoreLib.getCurrentUserId())) {
            UiUtil.showToast("不能与自己通话");
        }
    }

    /**
     * 删除好友
     */
    public static void setDelFriend(String groupId, String from, Activity activity) {
        // Deletes friend groupId with the given source. On success it posts event_accept_request,
        // records the id in CoreLib.friendId and posts event_delete_friend before touching the
        // local store.
        CommonHttpUtils.setDelFriend(groupId, from).subscribe(new MySubscribe<BaseModule<FriendList>>() {
            @Override
            public void onNext(BaseModule<FriendList> data) {
                if (data.isSuccess()) {
                    UIEvent event1 = new UIEvent("event_accept_request");
                    event1.post();
                    // The local friend list is read first. Whether or not a row matches, the same
                    // success toast and navigation follow; a match only adds the LitePal delete.
                    List<FriendListDataBean.StaffBean> list = getFriendList();
                    CoreLib.friendId = groupId;
                    String className = "";
                    if (activity != null) {
                        className = activity.getClass().getName();
                    }
                    UIEvent uiEvent = new UIEvent("event_delete_friend");
                    uiEvent.setMessage(groupId).post();
                    // The loop stops at the first matching user id. deleteAll removes every row
                    // for this owner and user, so duplicate rows go too.
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getUserId(), groupId)) {
                                DataSupport.deleteAll(FriendListDataBean.StaffBean.class, "ownId=? and " +
                                                "userId=?",
                                        CoreLib.getCurrentUserId(), list.get(i).getUserId());
                                UiUtil.showToast("删除好友成功");
                                // Unless the calling activity is the main activity class named
                                // here by its full class name, the main activity opens and the
                                // caller finishes.
                                if (!className.equals("intelligent.dorletec.com.MainActivity")) {
                                    ARouterUtils.getMainARouter().goMainActivity(activity);
                                    activity.finish();
                                }
                                return;
                            }
                        }
                    }
                    UiUtil.showToast("删除好友成功");
                    if (!className.equals("intelligent.dorletec.com.MainActivity")) {
                        ARouterUtils.getMainARouter().goMainActivity(activity);
                        activity.finish();
                    }

                } else {
                    UiUtil.showToast("删除好友失败");
                }
            }
        });

    }

    /**
     * Removes member friendId from group groupId. Unlike setDelFriend, it leaves the local friend
     * store alone and records friendId in CoreLib.friendId.
     */
    public static void setDelFriend2(String groupId, String friendId, Activity activity) {
        CommonHttpUtils.setNewDelFriend(groupId, friendId).subscribe(new MySubscribe<BaseModule<FriendList>>() {
            @Override
            public void onNext(BaseModule<FriendList> data) {
                if (data.isSuccess()) {
                    UIEvent event1 = new UIEvent("event_accept_request");
                    event1.post();
                    CoreLib.friendId = friendId;
                    String className = "";
                    if (activity != null) {
                        className = activity.getClass().getName();
                    }
                    UIEvent uiEvent = new UIEvent("event_delete_friend");
                    uiEvent.setMessage(friendId).post();
                    UiUtil.showToast("移除成员成功");
                    if (!className.equals("intelligent.dorletec.com.MainActivity")) {
                        ARouterUtils.getMainARouter().goMainActivity(activity);
                        activity.finish();
                    }

                } else {
                    UiUtil.showToast("移除成员失败");
                }
            }
        });

    }


    /**
     * 好友列表查询
     */
    public static List<FriendListDataBean.StaffBean> getFriendList() {
        // LitePal query for the rows owned by the current user. The true flag loads them eagerly,
        // so associated data comes with each row.
        List<FriendListDataBean.StaffBean> allData = DataSupport.where("ownId = ?", CoreLib.getCurrentUserId()).find
                (FriendListDataBean.StaffBean.class, true);
        return allData;
    }

    /**
     * 分享数据
     */
    public static void requestShareUrl(String url, String title, WorkMyBean workMyBean) {
        // Builds a one-row table: ps names six columns, and p2 holds the six matching values,
        // comma-separated. Commas inside the operator field become "|" so they do not split
        // columns; operator "A,B" is sent as "A|B". workMyBean and its operator must be non-null.
        String p1 = workMyBean.getProfessionName();//项目名称
        String ps = "项目名称,立项时间,发起方式,办理人,验收状态,周完成指标";
        String p2 = workMyBean.getProfessionName() + "," + workMyBean.getCreateTime() + "," + workMyBean
                .getProductSystem() + "," + workMyBean.getOperator().replaceAll(",", "|") + "," + workMyBean
                .getCheckStatus() + "," + workMyBean.getWeekFinishTarget();
        // The cached bean is cleared at once, so a later yj_ptfx click does not take the
        // data-share path with the same bean.
        CoreLib.workmybean = null;

        CommonHttpUtils.requestShareUrl(p1, ps, p2).subscribe(new MySubscribe<BaseModule<String>>() {
            @Override
            public void onNext(BaseModule<String> stringBaseModule) {
                if (stringBaseModule.isSuccess()) {
                    if (!TextUtils.isEmpty(stringBaseModule.getData())) {
                        String bean = stringBaseModule.getData();
                        try {
                            bean = URLEncoder.encode(bean, "UTF-8");
                        } catch (Exception e) {
                        }
                        // The returned data is encoded and placed in #url, and the raw title fills
                        // #name. The app and circle placeholders are filled as in yj_ptfx. An
                        // empty response opens nothing.
                        String shareUrl = url.replace("#url", TextUtils.isEmpty(bean) ? "" : bean);
                        shareUrl = shareUrl.replace("#name", title);
                        shareUrl = shareUrl.replace("#appId", TextUtils.isEmpty(CoreLib.mappid) ? "" : CoreLib.mappid);
                        shareUrl = shareUrl.replace("#appid", TextUtils.isEmpty(CoreLib.mappid) ? "" : CoreLib.mappid);
                        shareUrl = shareUrl.replace("#circleId", TextUtils.isEmpty(CoreLib.mgroupId) ? "" : CoreLib
                                .mgroupId);
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.replaceUrl(shareUrl));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

}
