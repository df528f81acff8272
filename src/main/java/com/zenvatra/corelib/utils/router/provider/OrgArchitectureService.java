/*
 * Declares an ARouter provider with the same changePlatform signature as LoginPlatformService: an
 * Activity, an instance id, an application id and a title.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OrgArchitectureService extends IProvider {

    void changePlatform(Activity activity, String instId, String applicationId, String platformTitle);

}
