// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_leader_allow_login_lock (plugin removed in Kotlin 1.8):
// each property is a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_leader_allow_login_lock

import android.app.Activity

/**
 * Every read runs findViewById anew, while the plugin returns the view from a cache kept on the
 * activity once it has been found.
 */
val Activity.tv_leader_allow_login_cancel_lock: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_cancel_lock)

val Activity.tv_leader_allow_login_fail_lock: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_fail_lock)

val Activity.tv_leader_allow_login_login_lock: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_login_lock)

val Activity.tv_leader_allow_login_mac_lock: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_mac_lock)

val Activity.tv_leader_allow_login_user_account_lock: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_user_account_lock)

val Activity.tv_leader_allow_login_user_name_lock: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_user_name_lock)
