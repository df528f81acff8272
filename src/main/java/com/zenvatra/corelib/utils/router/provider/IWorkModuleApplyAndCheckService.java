/*
 * Declares an ARouter provider with apply and check requests that take the same four ids. Both
 * report through one callback: apply results arrive as ApplyContentBean and check results as
 * CheckContentBean.
 */
package com.zenvatra.corelib.utils.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.CheckContentBean;

public interface IWorkModuleApplyAndCheckService extends IProvider {
    void apply(String processinstid, String id, String type, String orgid, IApplyAndCheckCallBack iApplyAndCheckCallBack);

    void check(String processinstid, String id, String type, String orgid, IApplyAndCheckCallBack iApplyAndCheckCallBack);

    interface IApplyAndCheckCallBack {
        void applySuccess(ApplyContentBean contentBean);
        void checkSuccess(CheckContentBean contentBean);
    }
}
