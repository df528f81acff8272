/*
 * Declares an ARouter provider that loads the left menu entries for a menu id and, separately, a
 * menu's sub-list. Each list is delivered through its own callback.
 */
package com.zenvatra.corelib.utils.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.LeftMenuBean;

import java.util.List;

public interface ILeftMenuSubModelService extends IProvider {
    void getleftMenuSubList(String menuId, String t, String userId, ILeftMenuSubCallBack iPersonalMenuSubCallBack);

    interface ILeftMenuSubCallBack {
        void leftMenuSub(List<FrameworkContentBean> frameworkContentBeans);
    }

    void getLeftMenuList(String menuId, ILeftMenuCallBack iPersonalMenuCallBack);

    interface ILeftMenuCallBack {
        void leftMenu(List<LeftMenuBean> leftMenuBeans);
    }
}
