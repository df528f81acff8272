/*
 * Declares an ARouter provider that fetches a location for an Activity through a callback. It also
 * compares two location results against a distance in meters and returns a boolean.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.utils.router.bean.LocationResultBean;

public interface ILocationModuleService extends IProvider {
    void getLocation(Activity activity, ILocationCallBack locationCallBack);

    interface ILocationCallBack {
        void onGetLocation(LocationResultBean resultBean);
    }

    boolean contrastLocation(LocationResultBean resultBean, LocationResultBean resultBean1, double meter);
}
