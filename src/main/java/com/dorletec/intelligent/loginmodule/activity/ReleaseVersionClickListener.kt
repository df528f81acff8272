/*
 * Shared click listener that sets EnvironmentConfig's current version to "version_release" on each
 * click.
 */
package com.dorletec.intelligent.loginmodule.activity

import android.view.View
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig

internal object ReleaseVersionClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        EnvironmentConfig.instance.setCurrentVersion("version_release")
    }
}
