/*
 * Declares an ARouter provider that deletes a group by id and reports a boolean outcome, a string
 * and a message through a callback.
 */
package com.zenvatra.corelib.utils.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDeleteGroupService extends IProvider {
    void onDeleteGroup(String groupId, IDeleteGroupCallBack deleteGroupCallBack);
    interface IDeleteGroupCallBack{
        void onDeleteGroup(boolean result,String userInfoProperties,String message);
    }
}
