/*
 * Shared click listener object whose onClick takes no action.
 */
package dorletec.com.immodule.fragment

import android.view.View

internal object DownDialogClickListener:View.OnClickListener{
    override fun onClick(v: View?) {
    }

}
