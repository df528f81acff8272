/*
 * Runnable that sets the given view enabled again when run.
 */
package com.dorletec.intelligent.loginmodule.activity

import android.view.View

internal class ViewEnableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
