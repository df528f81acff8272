/*
 * Default top-menu click handling. Home switches the shared work display mode and broadcasts the
 * change, and one item key opens the personal info screen. Add checks a role permission through a
 * routed service before it opens the priority settings screen. Back and finish do nothing.
 */
package com.zenvatra.coreuimodule.base.top;

import android.text.TextUtils;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.common.coreuimodule.R;

public class SimpleMenuItemClickListener implements OnMenuItemClickListener {
    @Override
    public void onHomeClick() {
        // Acts only when the mode is not already "1", so repeated home clicks post the event once
        // per change.
        if (!TextUtils.equals(CoreConstant.workShowType, "1")) {
            CoreConstant.workShowType = "1";
            new UIEvent("event_meeting_main_platform").post();
        }
    }

    @Override
    public void onItemClick(String data) {
        if (TextUtils.equals(data, "yjyxj_ptsfpz")) {
            ARouterUtils.getPersonalARouterUtils().goMineInfoActivity("");
        }
    }

    @Override
    public void onAddClick() {
        // The service is looked up by route path; when it is not available, the click does
        // nothing.
        IPermissionService iPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if(iPermissionService != null){
            iPermissionService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isPermission) {
                    // The result arrives through the callback. When granted, the right-key flow
                    // screen opens with the first-level flow id, app id and type; otherwise an
                    // error toast is shown.
                    if(isPermission){
                          ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity("优先级配置", CoreConstant.RightKeyTypes.firstLevelFlowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                    }else{
                        UiUtil.showToast(R.string.CoreLibModule_error_roll_priority);
                    }
                }
            });
        }
    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onFinishClick() {

    }


}
