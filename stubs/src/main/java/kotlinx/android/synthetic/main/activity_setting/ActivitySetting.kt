// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic.main.activity_setting): the views of layout activity_setting, looked up by id.
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.zenvatra.coreuimodule.base.widget.CommonCheckBoxItem
import com.zenvatra.coreuimodule.base.widget.CommonItem
import dorletec.com.personalinfomodule.R

/**
 * Each of these reads calls findViewById anew and throws NullPointerException when the current
 * layout lacks the id, unlike Kotlin Android Extensions, which caches the view per activity and
 * gives null.
 */
val Activity.btn_exit: TextView get() = findViewById<TextView>(R.id.btn_exit)!!
val Activity.check_user_telephone: CommonCheckBoxItem get() = findViewById<CommonCheckBoxItem>(R.id.check_user_telephone)!!
val Activity.item_change_psw: CommonItem get() = findViewById<CommonItem>(R.id.item_change_psw)!!
val Activity.item_check_user_robot: View get() = findViewById<View>(R.id.item_check_user_robot)!!
val Activity.item_clear_cache: CommonItem get() = findViewById<CommonItem>(R.id.item_clear_cache)!!
val Activity.item_data_board: View get() = findViewById<View>(R.id.item_data_board)!!
val Activity.item_data_model: View get() = findViewById<View>(R.id.item_data_model)!!
val Activity.item_language_manage: CommonItem get() = findViewById<CommonItem>(R.id.item_language_manage)!!
val Activity.item_login_way: View get() = findViewById<View>(R.id.item_login_way)!!
val Activity.item_migrate_backups: View get() = findViewById<View>(R.id.item_migrate_backups)!!
val Activity.item_multilingual_logoff: View get() = findViewById<View>(R.id.item_multilingual_logoff)!!
val Activity.item_multilingual_password: View get() = findViewById<View>(R.id.item_multilingual_password)!!
val Activity.item_multilingual_reset: View get() = findViewById<View>(R.id.item_multilingual_reset)!!
val Activity.item_new_message_tip: CommonItem get() = findViewById<CommonItem>(R.id.item_new_message_tip)!!
val Activity.item_profession_board: View get() = findViewById<View>(R.id.item_profession_board)!!
val Activity.item_save_user_head_photo: View get() = findViewById<View>(R.id.item_save_user_head_photo)!!
val Activity.item_skin_manage: View get() = findViewById<View>(R.id.item_skin_manage)!!
val Activity.item_switchimg: View get() = findViewById<View>(R.id.item_switchimg)!!
val Activity.item_text_size: View get() = findViewById<View>(R.id.item_text_size)!!
val Activity.iv_title_right: View get() = findViewById<View>(R.id.iv_title_right)!!
val Activity.setting_top_rv: RecyclerView get() = findViewById<RecyclerView>(R.id.setting_top_rv)!!
