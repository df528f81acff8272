/*
 * Declares an ARouter provider that deletes a right key and checks whether the next right-key step
 * may proceed. Both methods share one callback interface, which has a separate method for each
 * result.
 */
package com.zenvatra.corelib.utils.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMineModuleService extends IProvider {
    void delRightKey(String qureyGnCode, String layout, IMineModuleServiceCallBack iMineModuleServiceCallBack);

    void checkRightKeyNext(String qureyGnCode, String layout, boolean isDel, IMineModuleServiceCallBack iMineModuleServiceCallBack);
    interface IMineModuleServiceCallBack{
        void onDelRightKeyResult(boolean result,String powerName);
        void onCheckRightNext(boolean result,String layout);
    }
}
