package com.zenvatra.coreuimodule.base.web;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.text.TextUtils;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NecPattern;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.ConvNewGroupWrapperActivity;
import com.zenvatra.coreuimodule.base.infinitude.ManageGroupActivity;
import com.zenvatra.coreuimodule.base.infinitude.NewGroupActivity;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TempGroupActivity;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.zenvatra.coreuimodule.base.web.bean.DropDownJsBean;
import com.common.coreuimodule.R;
import java.util.List;
import org.json.JSONObject;

/**
 * JS调用android的方法
 */
public class AndroidNewInterface extends CommonBaseActivity {
    /**
     * Every jump that opens a page or reads a string resource goes through this static field. It
     * has to be assigned before any JS call arrives.
     */
    private static Activity context;
    private static String friendId;//查看的好友的Id

    /**
     * The JSON must contain appId, flowId and types, or getString throws and nothing happens.
     * Without the permission service the call returns silently.
     */
    private void priorityCfgJump(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String appId = jsonObject.getString("appId");
            String flowId = jsonObject.getString("flowId");
            String types = jsonObject.getString("types");
            //判断是否有优先级配置权限
            IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (permissionService == null) {
                return;
            }
            permissionService.getUserRollPermission(appId, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isRollPermission) {
                    if (isRollPermission) {
                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("", flowId, appId, types);
                    } else {
                        UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This does the same as priorityCfgJump and opens the same page. Only the denial toast
     * differs, and it is read through the static context.
     */
    private void rightKeyCfgJump(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String appId = jsonObject.getString("appId");
            String flowId = jsonObject.getString("flowId");
            String types = jsonObject.getString("types");
            //判断是否有右键配置权限
            IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (permissionService == null) {
                return;
            }
            permissionService.getUserRollPermission(appId, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isRollPermission) {
                    if (isRollPermission) {
                        ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("", flowId, appId, types);
                    } else {
                        UiUtil.showToast(context.getString(R.string.CoreLibModule_error_roll_rightkey));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void videoCallJump(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callType = jsonObject.getString("callType");
            // This local shadows the static friendId field. getString throws if "callType" or
            // "friendId" is missing, so the empty check below only catches a key that is present
            // but empty.
            String friendId = jsonObject.getString("friendId");//对方好友id
            String imporType = null;
            if (jsonObject.has("imporType")) {
                imporType = jsonObject.getString("imporType");
            }
            String contentId = null;
            if (jsonObject.has("contentId")) {
                contentId = jsonObject.getString("contentId");
            }
            String Domain = null;
            if (jsonObject.has("Domain")) {
                Domain = jsonObject.getString("Domain");
            }
            String pfId = null;//系统ID
            if (jsonObject.has("pfId")) {
                pfId = jsonObject.getString("pfId");
            }
            // The CoreLib globals are written before the friendId checks below. They stay set even
            // when the call is then refused. When imporType is absent or callType is "2", the
            // previous values are left as they were.
            if (!TextUtils.isEmpty(imporType) && !TextUtils.equals("2", callType)) {
                CoreLib.imporType = imporType;
                CoreLib.contentId = contentId;
                CoreLib.Domain = Domain;
                CoreLib.imporPfId = pfId;
            }


            if (TextUtils.isEmpty(friendId)) {//如果为空，提示参数有问题
                UiUtil.showToast("参数缺失，暂无法通话");
                return;
            }
            if (TextUtils.equals(friendId, CoreLib.getCurrentUserId())) {//不能与自己通话
                showError("不能与自己通话");
                return;
            }
            ARouterUtils.getIMARouter().goOpenViduCallActivity(context,
                    friendId, CoreLib.getCurrentUserId(),
                    CoreLib.getCurrentUserPortrait(),
                    CoreLib.getRandomRoom(), callType, true, "1","");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signJump(String json) {
        try {
            String groupId = "";
            String groupName = "";
            String type = "";
            try {
                JSONObject jsonObject = new JSONObject(json);
                groupId = jsonObject.getString("groupId");//群id
                groupName = jsonObject.getString("groupName");//群名字
                if (jsonObject.has("type")) {
                    type = jsonObject.getString("type");//默认2
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                //无论解析是否成功都跳转
                if (TextUtils.isEmpty(type)) {
                    type = "2";
                }
                // This runs in finally, so the sign page opens even when parsing failed, with
                // empty groupId or groupName. A missing or empty "type" falls back to "2".
                ARouterUtils.getIMARouter().goGroupSignActivity(groupId, groupName, type);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The fallback runs in order. If the next-level list is non-empty, the page opens with "3". If
     * not, the platform button list is tried and opens the page with "2". Failing that,
     * dealRightKeyClick decides, and OnlyOneItemDealActivity is the last resort when it returns
     * false.
     */
    private void manageRightKeyJump(String json) {
        RightHandButtonBean rightHandButtonBean = GsonUtils.parseJsonWithGson(json, RightHandButtonBean.class);
        if (rightHandButtonBean == null) {
            return;
        }
        CommonHttpUtils.getMineNextRightButtonList(rightHandButtonBean.getAppId(), rightHandButtonBean.getButtonId(), false)
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        // When the first request reports no success, nothing opens and no message
                        // is shown.
                        if (listBaseModule.isSuccess()) {
                            List<RightHandButtonBean> rightHandButtonBeanList = listBaseModule.getData();
                            if (rightHandButtonBeanList != null && rightHandButtonBeanList.size() > 0) {
                                CircleNextRightKeyActivity.startPage(context, rightHandButtonBean.getName(), rightHandButtonBean.getAppId(),
                                        rightHandButtonBean.getButtonId(), "", "",
                                        "", rightHandButtonBean.getFlowId(), "3", CoreConstant.RightKeyTypes.mine);
                            } else {
                                CommonHttpUtils.getPlatFormAppButton(rightHandButtonBean.getAppId(), "2", rightHandButtonBean.getButtonId(), CoreConstant.RightKeyTypes.mine)
                                        .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                                            @Override
                                            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                                                if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                                                    CircleNextRightKeyActivity.startPage(context, rightHandButtonBean.getName(), rightHandButtonBean.getAppId(),
                                                            rightHandButtonBean.getButtonId(), "", "",
                                                            "", rightHandButtonBean.getFlowId(), "2", CoreConstant.RightKeyTypes.mine);
                                                } else {
                                                    if (!RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                                                            rightHandButtonBean.getName(), "", "",
                                                            "", null, rightHandButtonBean)) {
                                                        OnlyOneItemDealActivity.startPage(context, rightHandButtonBean);
                                                    }
                                                }
                                            }

                                            // A network failure here takes the same final fallback
                                            // as an empty platform list.
                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                if (!RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                                                        rightHandButtonBean.getName(), "", "",
                                                        "", null, rightHandButtonBean)) {
                                                    OnlyOneItemDealActivity.startPage(context, rightHandButtonBean);

                                                }
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the first request only gets the default handling. Unlike
                        // the inner request, it does not fall back to dealRightKeyClick.
                        super.onError(e);
                    }
                });
    }

    /**
     * h5 下拉菜单点击后的跳转
     */
    public void dropDownAddJump(String json) {
        // A null bean (unparsable JSON) and any unmatched type or addType do nothing.
        DropDownJsBean dropDownJsBean = GsonUtils.parseJsonWithGson(json, DropDownJsBean.class);
        if (dropDownJsBean == null) {
            return;
        }
        // The type picks the right-key category. "1"/"4" map to duihua, "2"/"3" to work and "5" to
        // mine. addType "2" (new group) is handled only for "1"/"4".
        if (TextUtils.equals(dropDownJsBean.getType(), "1") || TextUtils.equals(dropDownJsBean.getType(), "4")) {
            if (TextUtils.equals(dropDownJsBean.getAddType(), "1")) {
                //跳转到添加的界面，右键配置的界面
                IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (permissionService == null) {
                    return;
                }
                // Permission is checked against the platform app id, not an id taken from the
                // JSON.
                permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isRollPermission) {
                        if (isRollPermission) {
                            ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置"
                                    , CoreConstant.RightKeyTypes.platformAppId, CoreConstant.RightKeyTypes.duihua, "1");
                        } else {
                            UiUtil.showToast(context.getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            } else if (TextUtils.equals(dropDownJsBean.getAddType(), "2")) {
                //跳转到新建群组页面
                Activity context = AndroidNewInterface.context;
                ConvNewGroupWrapperActivity.startPage(context, context.getString(R.string.core_ui_org_circle_tongxun),
                        "organizegroup", "1", CoreConstant.RightKeyTypes.duihua);
            } else if (TextUtils.equals(dropDownJsBean.getAddType(), "3")) {
                //跳转到无限列表
                ARouterUtils.getWorkARouter().goWorkInfinitudeListActivity("2", dropDownJsBean.dataType, dropDownJsBean.groupKey,
                        "", "", dropDownJsBean.dataSource,
                        dropDownJsBean.appId, "", dropDownJsBean.platformSource,
                        false);

            }
        } else if (TextUtils.equals(dropDownJsBean.getType(), "2") || TextUtils.equals(dropDownJsBean.getType(), "3")) {
            if (TextUtils.equals(dropDownJsBean.getAddType(), "1")) {
                //跳转到添加的界面，右键配置的界面
                IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (permissionService == null) {
                    return;
                }
                permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isRollPermission) {
                        if (isRollPermission) {

                            ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置"
                                    , CoreConstant.RightKeyTypes.platformAppId, CoreConstant.RightKeyTypes.work, "1");
                        } else {
                            UiUtil.showToast(context.getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            } else if (TextUtils.equals(dropDownJsBean.getAddType(), "3")) {
                //跳转到无限列表
                ARouterUtils.getWorkARouter().goWorkInfinitudeListActivity(dropDownJsBean.getToolType(), dropDownJsBean.getDataType(), dropDownJsBean.getGroupKey(),
                        "", "", dropDownJsBean.getDataSource(),
                        dropDownJsBean.getAppId(), "", dropDownJsBean.platformSource,
                        true);

            }
        } else if (TextUtils.equals(dropDownJsBean.getType(), "5")) {
            if (TextUtils.equals(dropDownJsBean.getAddType(), "1")) {
                //跳转到添加的界面，右键配置的界面
                IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if (permissionService == null) {
                    return;
                }
                permissionService.getUserRollPermission(CoreConstant.RightKeyTypes.platformAppId, new IPermissionService.IPermissionCallBack() {
                    @Override
                    public void isRollPermission(boolean isRollPermission) {
                        if (isRollPermission) {

                            ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置"
                                    , CoreConstant.RightKeyTypes.platformAppId, CoreConstant.RightKeyTypes.mine, "1");
                        } else {
                            UiUtil.showToast(context.getString(R.string.CoreLibModule_error_roll_rightkey));
                        }
                    }
                });
            }
        }
    }


    /**
     * 跳转到圈子 tab
     *
     * @param json 里面有 circleType orgCircle 组织圈子  manageCircle 管理圈子  tempCircle 临时圈子
     */
    public void circleTypeJump(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any circleType other than the three listed opens nothing.
            String circleType = jsonObject.getString("circleType");
            if (TextUtils.equals(circleType, "orgCircle")) {
                NewGroupActivity.startPage(context, context.getResources().getString(R.string.f_ori_circle), "organizegroup");
            } else if (TextUtils.equals(circleType, "manageCircle")) {
                ManageGroupActivity.startPage(context, context.getResources().getString(R.string.f_manager_circle), "managegroup");
            } else if (TextUtils.equals(circleType, "tempCircle")) {
                TempGroupActivity.startPage(context, context.getResources().getString(R.string.f_temp_circle));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到工作 tab 消息列表点击一个项
     */
    public void messageHandleJump(String json) {
        FlowingRecordBean.ListBean listBean = GsonUtils.parseJsonWithGson(json, FlowingRecordBean.ListBean.class);
        if (listBean == null) {
            return;
        }
        // The item's content is itself a JSON string and is parsed a second time. If that fails,
        // nothing opens.
        WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(listBean.getContent(), WorkMessageContentBean.class);
        String type = listBean.getContentType();
        if (workMessageContentBean != null) {
            ARouterUtils.clickWorkMessage(type, workMessageContentBean);
        }
    }

    /**
     * 跳转到工作 tab 底部列表点击一个项
     */
    public void mainPlatformJump(String json) {
        HomePlatformBean homePlatformBean = GsonUtils.parseJsonWithGson(json, HomePlatformBean.class);
        if (homePlatformBean == null) {
            return;
        }
        // The item is matched by its exact display title. Any other title, including a changed or
        // translated one, goes to the flow infinitude list.
        if (TextUtils.equals(homePlatformBean.getTitle(), "会议管理平台")) {
            ARouterUtils.getWorkARouter().goMeetingListActivity();
        } else {
            //跳转到工作底部的界面无限列表
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(homePlatformBean.getAppId(), "", "", "", "");
        }
    }

    /**
     * 导航右键点击跳转
     */
    public void navigationJump(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString yields "" for a missing friendId or friendName, so these are never null
            // when passed on.
            String friendId = jsonObject.optString("friendId");
            String friendName = jsonObject.optString("friendName");
            // The bean is parsed from the same JSON as friendId and friendName, so one payload
            // carries both.
            RightHandButtonBean rightHandButtonBean = GsonUtils.parseJsonWithGson(json, RightHandButtonBean.class);
            if (rightHandButtonBean == null) {
                return;
            }
            CommonHttpUtils.getFlowRightKeyList(rightHandButtonBean.getButtonId(), rightHandButtonBean.getAppId(), rightHandButtonBean.getFlowId(), rightHandButtonBean.getTypes())
                    .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                            // A non-empty right-key list opens the next-level page. An empty list,
                            // a failed response or a network error all fall back to
                            // dealRightKeyClick and then OnlyOneItemDealActivity.
                            if (listBaseModule.isSuccess() && listBaseModule.getData() != null && listBaseModule.getData().size() > 0) {
                                CircleNextRightKeyActivity.startPage(context, rightHandButtonBean.getButtonName(), rightHandButtonBean.getAppId(),
                                        rightHandButtonBean.getButtonId(), friendId, friendName,
                                        "3", rightHandButtonBean.getFlowId(), "2", rightHandButtonBean.getTypes());
                            } else {
                                if (!RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                                        rightHandButtonBean.getName(), friendId, friendName,
                                        "3", null, rightHandButtonBean)) {
                                    OnlyOneItemDealActivity.startPage(context, rightHandButtonBean);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                                    rightHandButtonBean.getName(), friendId, friendName,
                                    "3", null, rightHandButtonBean)) {
                                OnlyOneItemDealActivity.startPage(context, rightHandButtonBean);

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加联系人
     */
    public void addContacts() {
        ARouterUtils.getFriendARouter().goPhoneContractActivity();
    }

    /**
     * 版本更新
     */
    public void versionUpdate() {
        ARouterUtils.getPersonalARouterUtils().goAboutUsActivity();//版本更新页面
    }
    

    /**
     * Sends one NEC infrared command. Empty arguments, a missing emitter or a malformed code all
     * stop before transmitting; only a missing emitter shows a message.
     */
    public static void sendNecIr(Context context, String num, String custom) {
        if (TextUtils.isEmpty(num) || TextUtils.isEmpty(custom)) {
            return;
        }

        ConsumerIrManager mCIR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        // 判断设备是否支持红外
        if (mCIR != null && mCIR.hasIrEmitter()) {

            try {
                num = num.replace("0x", "");
                custom = custom.replace("0x", "");
                if (num.length() != 4) {
                    return;
                }
                // The code must be exactly four hex digits once every "0x" is removed. The low
                // byte is the device number and the high byte is the extension, e.g. "0x12AB"
                // gives deviceNum 0xAB = 171 and deviceNumExt 0x12 = 18. Non-hex text throws
                // NumberFormatException, which is only logged below.
                int deviceNum = Integer.valueOf(num.substring(2), 16);
                int deviceNumExt = Integer.valueOf(num.substring(0, 2), 16);
                int customNum = -1;
                // A two-digit custom code is used whole, e.g. "1E" gives 30. For a four-digit code
                // only its low byte is kept, e.g. "121E" also gives 30.
                if (custom.length() == 2) {
                    customNum = Integer.valueOf(custom, 16);
                } else if (custom.length() == 4) {
                    customNum = Integer.valueOf(custom.substring(2), 16);
                }
                // -1 means the custom code had neither 2 nor 4 digits, so the call returns without
                // a toast.
                if (customNum < 0) {
                    return;
                }
                //红外发射数据，通过NEC编码得到数组的参数，
                int[] pattern = NecPattern.buildPattern(deviceNum, deviceNumExt, customNum);

                ConsumerIrManager.CarrierFrequencyRange[] carrierFrequencies = mCIR.getCarrierFrequencies();
                // If the emitter reports no carrier ranges, nothing is transmitted and no toast is
                // shown.
                if (carrierFrequencies != null && carrierFrequencies.length > 0) {
                    boolean isAdd38000 = false;
                    // A range whose maximum is exactly 38000 Hz is preferred. Otherwise the
                    // maximum of the first reported range is used.
                    for (ConsumerIrManager.CarrierFrequencyRange range : carrierFrequencies) {//找 38000 是否包括
                        if (range.getMaxFrequency() == 38000) {
                            isAdd38000 = true;
                            break;
                        }
                    }
                    //发送红外信号
                    mCIR.transmit(isAdd38000 ? 38000 : carrierFrequencies[0].getMaxFrequency(), pattern);
                    UiUtil.showToast("红外命令已发送！");
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        } else {
            UiUtil.showToast("设备不支持红外命令！");
        }
    }

}
