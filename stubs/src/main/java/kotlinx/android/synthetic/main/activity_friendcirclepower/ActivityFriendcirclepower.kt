// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic.main.activity_friendcirclepower): the views of layout activity_friendcirclepower, looked up by id.
package kotlinx.android.synthetic.main.activity_friendcirclepower

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import dorletec.com.friendmodule.R

/**
 * With !! a missing id throws at the read itself, whereas the plugin's platform-typed properties
 * give null there.
 */
val Activity.cb_check_box: CheckBox get() = findViewById<CheckBox>(R.id.cb_check_box)!!
val Activity.llayout_activity_friendcirclepowert_noit: View get() = findViewById<View>(R.id.llayout_activity_friendcirclepowert_noit)!!
val Activity.llayout_activity_friendcirclepowert_nothem: View get() = findViewById<View>(R.id.llayout_activity_friendcirclepowert_nothem)!!
val Activity.llayout_activity_friendcirclepowert_time: View get() = findViewById<View>(R.id.llayout_activity_friendcirclepowert_time)!!
val Activity.tv_activity_friendcirclepowert_time: TextView get() = findViewById<TextView>(R.id.tv_activity_friendcirclepowert_time)!!
val Activity.activity_friendcirclepower_root: View get() = findViewById<View>(R.id.activity_friendcirclepower_root)!!
