/*
 * Stores the app's environment version in shared preferences behind a lazily created singleton.
 * setCurrentVersion writes the value and then posts a version-changed UI event, and every reader
 * goes through getCurrentVersion.
 */
package com.zenvatra.coreuimodule.base.inter

import android.text.TextUtils
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.utils.SharedPreferencesUtil

/**
 * @desc  : 环境配置专家
 */

class EnvironmentConfig private constructor() {

    companion object {
        const val KEY_VERSION = "key_base_env_version_v1"

        const val VERSION_RELEASE = "version_release"
        const val VERSION_DEMO = "version_demo"

        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { EnvironmentConfig() }
    }

    fun setCurrentVersion(version: String) {
        SharedPreferencesUtil.getInstance().put(KEY_VERSION, version)
        UIEvent("event_environment_version_changed").post()
    }

    fun isReleaseVersion(): Boolean = VERSION_RELEASE == getCurrentVersion()

    fun isDemoVersion(): Boolean = VERSION_DEMO == getCurrentVersion()

    fun getCurrentVersion(): String {
        val version = SharedPreferencesUtil.getInstance().get(KEY_VERSION)
        // A null or empty stored value reads as VERSION_RELEASE, so isReleaseVersion is true
        // whenever nothing has been saved under KEY_VERSION.
        return if (TextUtils.isEmpty(version)) VERSION_RELEASE else version
    }
}
