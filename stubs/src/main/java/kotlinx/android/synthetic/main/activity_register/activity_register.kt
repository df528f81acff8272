// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_register (plugin removed in Kotlin 1.8):
// each property is a findViewById on the activity.
package kotlinx.android.synthetic.main.activity_register

import android.app.Activity

/**
 * Only Activity receivers exist here, while the plugin also makes these properties for Fragment
 * and, in a view subpackage, for View. Each read also repeats findViewById, where the plugin
 * caches found views per activity.
 */
val Activity.cb_protocol: android.widget.CheckBox
    get() = findViewById<android.widget.CheckBox>(com.dorletec.intelligent.loginmodule.R.id.cb_protocol)

val Activity.et_email: android.widget.EditText
    get() = findViewById<android.widget.EditText>(com.dorletec.intelligent.loginmodule.R.id.et_email)

val Activity.et_phone: android.widget.EditText
    get() = findViewById<android.widget.EditText>(com.dorletec.intelligent.loginmodule.R.id.et_phone)

val Activity.et_pwd_1: android.widget.EditText
    get() = findViewById<android.widget.EditText>(com.dorletec.intelligent.loginmodule.R.id.et_pwd_1)

val Activity.et_pwd_2: android.widget.EditText
    get() = findViewById<android.widget.EditText>(com.dorletec.intelligent.loginmodule.R.id.et_pwd_2)

val Activity.et_verify_code: android.widget.EditText
    get() = findViewById<android.widget.EditText>(com.dorletec.intelligent.loginmodule.R.id.et_verify_code)

val Activity.et_verify_code_email: android.widget.EditText
    get() = findViewById<android.widget.EditText>(com.dorletec.intelligent.loginmodule.R.id.et_verify_code_email)

val Activity.et_zhr_name: android.widget.EditText
    get() = findViewById<android.widget.EditText>(com.dorletec.intelligent.loginmodule.R.id.et_zhr_name)

val Activity.et_znr_id: android.widget.EditText
    get() = findViewById<android.widget.EditText>(com.dorletec.intelligent.loginmodule.R.id.et_znr_id)

val Activity.iv_title_right: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(com.dorletec.intelligent.loginmodule.R.id.iv_title_right)

val Activity.rl_email: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(com.dorletec.intelligent.loginmodule.R.id.rl_email)

val Activity.rl_phone: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(com.dorletec.intelligent.loginmodule.R.id.rl_phone)

val Activity.tv_circle_abduction_tag: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_circle_abduction_tag)

val Activity.tv_circle_org: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_circle_org)

val Activity.tv_forget: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_forget)

val Activity.tv_get_verify_code: com.zenvatra.coreuimodule.base.widget.SendVerifyCodeView
    get() = findViewById<com.zenvatra.coreuimodule.base.widget.SendVerifyCodeView>(com.dorletec.intelligent.loginmodule.R.id.tv_get_verify_code)

val Activity.tv_keyword: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_keyword)

val Activity.tv_login: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_login)

val Activity.tv_platform: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_platform)

val Activity.tv_privacy: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_privacy)

val Activity.tv_protocol: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_protocol)

val Activity.tv_protocol_custom: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_protocol_custom)

val Activity.tv_qiehuan_email: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_qiehuan_email)

val Activity.tv_qiehuan_phone: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_qiehuan_phone)

val Activity.tv_register: android.widget.TextView
    get() = findViewById<android.widget.TextView>(com.dorletec.intelligent.loginmodule.R.id.tv_register)

val Activity.tv_vCode: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(com.dorletec.intelligent.loginmodule.R.id.tv_vCode)
