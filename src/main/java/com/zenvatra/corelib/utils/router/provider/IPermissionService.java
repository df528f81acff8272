/*
 * Declares an ARouter provider for role permission checks on the user or a group, for device id
 * retrieval from an Activity, and for building the parameter string that requests need. Role
 * checks report a boolean through IPermissionCallBack.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.inter.OnGetDeviceIdListener;

import java.util.List;

public interface IPermissionService extends IProvider {
    void getUserRollPermission(String roleName, IPermissionCallBack iPermissionCallBack);
    interface IPermissionCallBack{
        void isRollPermission(boolean result);
    }

    void getGroupConfigRollPermission(String groupId, List<String> roleNames,IPermissionCallBack iPermissionCallBack);

    /**
     * Adds an ignoreCache flag, which the shorter overload above does not take.
     */
    void getGroupConfigRollPermission(boolean ignoreCache,String groupId, List<String> roleNames,IPermissionCallBack iPermissionCallBack);

    void permissionDeviceId(Activity activity, OnGetDeviceIdListener onGetDeviceIdListener);

    /**
     * 获取接口所需要携带的参数
     */
    String getFileQueryBean(String operate,String levels);
}
