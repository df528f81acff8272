/*
 * Declares an ARouter provider that asks whether circle creation is permitted and reports the
 * yes-or-no answer through a callback.
 */
package com.zenvatra.corelib.utils.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICreateCirclePermissionService extends IProvider {
    void onGetCreateMeet(ICreateMeetCallBack iCreateMeetCallBack);
    interface ICreateMeetCallBack{
        void onCreateCirclePermission(boolean isPermission);
    }
}
