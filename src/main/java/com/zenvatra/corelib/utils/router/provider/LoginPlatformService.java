/*
 * Declares an ARouter provider that changes platform from an Activity, given an instance id, an
 * application id and a title.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginPlatformService extends IProvider {

    void changePlatform(Activity activity, String instId, String applicationId, String platformTitle);

}
