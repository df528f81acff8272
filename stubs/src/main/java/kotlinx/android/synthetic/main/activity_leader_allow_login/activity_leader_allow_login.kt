// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_leader_allow_login (plugin removed in Kotlin 1.8):
// each property is a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_leader_allow_login

import android.app.Activity

/**
 * Every read calls findViewById again, while the plugin returns views it has already found from a
 * cache kept per activity.
 */
val Activity.tv_leader_allow_login_cancel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_cancel)

val Activity.tv_leader_allow_login_fail: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_fail)

val Activity.tv_leader_allow_login_login: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_login)

val Activity.tv_leader_allow_login_mac: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_mac)

val Activity.tv_leader_allow_login_user_account: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_user_account)

val Activity.tv_leader_allow_login_user_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_leader_allow_login_user_name)
