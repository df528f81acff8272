/*
 * ARouter provider contract for switching an activity to a named environment.
 */
package com.dorletec.intelligent.loginmodule.utils;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginPlatformService extends IProvider {

  void changePlatform(Activity activity,String envName, String appId, String u);
}
