/*
 * Re-enables the given view, then, if the activity still holds leftTopFragment, hooks its dialog's
 * dismissal.
 */
package com.dorletec.intelligent.loginmodule.activity

import android.view.View
import com.zenvatra.corelib.utils.LogUtils

internal class LeftTopFragmentRunnable(private val activity: LoginActivity,
                                       private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
        try {
            if (activity.leftTopFragment != null) {
                // On dismiss, the reference is cleared and the time is recorded. Any exception
                // while attaching is only logged, and the view stays enabled.
                activity.leftTopFragment!!.dialog.setOnDismissListener { dialogInterface ->
                    activity.leftTopFragment = null
                    activity.dismissTime = System.currentTimeMillis()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("--leftTopFragment--" + e.message)
        }
    }
}
