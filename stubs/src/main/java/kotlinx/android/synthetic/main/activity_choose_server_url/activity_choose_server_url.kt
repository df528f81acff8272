// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_choose_server_url (plugin removed in Kotlin 1.8):
// each property is a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_choose_server_url

import android.app.Activity

val Activity.et_search: android.widget.EditText
    get() = findViewById<android.widget.EditText>(com.dorletec.intelligent.loginmodule.R.id.et_search)

val Activity.iv_title_right: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(com.dorletec.intelligent.loginmodule.R.id.iv_title_right)

val Activity.recyclerView: android.support.v7.widget.RecyclerView
    get() = findViewById<android.support.v7.widget.RecyclerView>(com.dorletec.intelligent.loginmodule.R.id.recyclerView)

val Activity.tv_title_right: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_title_right)
