/*
 * Opens the address module's area picker and two map screens through ARouter, each by a fixed
 * path.
 */
package com.zenvatra.corelib.utils.router;

import com.alibaba.android.arouter.launcher.ARouter;

public class MapAddressRouterUtils {
    /* intent跳转路由配置 */
    /**
     * 跳转到选择地址页
     */
    public void goChooseAddressActivity() {
        ARouter.getInstance()
                .build("/address/AreaActivity")
                .navigation();
    }

    /**
     * 跳转到定位选择页
     */
    public void goShowMapActivity(String from_location_content) {
        ARouter.getInstance()
                .build("/address/ShowMapActivity")
                .withString("from_location_content", from_location_content)
                .navigation();
    }

    /**
     * 跳转显示地址位置地图方案
     */
    public void goMapActivity(String address, String city) {
        // address is sent under targetId and city under type, so the receiving page must read
        // those keys.
        ARouter.getInstance()
                .build("/address/MapActivity")
                .withString("targetId", address)
                .withString("type", city)
                .navigation();
    }
}
