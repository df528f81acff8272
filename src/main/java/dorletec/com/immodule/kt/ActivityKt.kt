/*
 * Gives every Activity a log helper that writes an info-level line through LogUtils.
 */
package dorletec.com.immodule.kt

import android.app.Activity
import com.zenvatra.corelib.utils.LogUtils

fun Activity.log(tag : String,msg:String){
    LogUtils.i(tag,msg)
}
