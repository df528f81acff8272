/*
 * Looks up ARouter IProvider services by route path or by interface class, returning null instead
 * of throwing when the path is empty or the lookup raises an exception.
 */
package com.zenvatra.corelib.utils.router;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteServiceManager {
    private static final String TAG = "RouteServiceManager";

    /**
     * 通过服务名(PATH)获取服务
     */
    public static <T extends IProvider> T provide(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        T provide = null;
        try {
            // The cast to T is unchecked and erased, so a provider of the wrong type fails at the
            // caller's assignment, not in this catch.
            provide = (T) ARouter.getInstance().build(path).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provide;
    }

    /**
     * 通过Class获取服务
     */
    public static <T extends IProvider> T provide(Class<T> clazz) {
        T provide = null;
        try {
            provide = ARouter.getInstance().navigation(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provide;
    }
}
