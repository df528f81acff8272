// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic.main.activity_lock_app): the views of layout activity_lock_app, looked up by id.
package kotlinx.android.synthetic.main.activity_lock_app

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import dorletec.com.personalinfomodule.R

val Activity.et_pwd: EditText get() = findViewById<EditText>(R.id.et_pwd)!!
val Activity.tv_login: TextView get() = findViewById<TextView>(R.id.tv_login)!!
val Activity.tv_username: TextView get() = findViewById<TextView>(R.id.tv_username)!!
val Activity.iv_user_portrait: ImageView get() = findViewById<ImageView>(R.id.iv_user_portrait)!!
