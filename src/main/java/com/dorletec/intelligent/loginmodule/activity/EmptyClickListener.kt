/*
 * Shared click listener whose onClick does nothing, so clicks on it have no effect.
 */
package com.dorletec.intelligent.loginmodule.activity

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View) {

    }
}
