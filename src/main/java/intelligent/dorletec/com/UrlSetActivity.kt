/*
 * Lets the user override four server addresses (API, H5, file and websocket) or switch to a preset
 * build type. Every button press goes through onClick, which first acts on the pressed button and
 * then refills the four fields. The values come from the saved BaseUrlModule JSON, or from
 * AppConstant when none is returned. Finally it calls initLib on the application. setBuildType
 * writes the build-type preference before calling AppConstant.resetUrl.
 */
package intelligent.dorletec.com

import com.alibaba.android.arouter.facade.annotation.Route
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import intelligent.dorletec.com.module.BaseUrlModule
import intelligent.dorletec.com.utils.AppConstant

@Route(path = "/app/UrlSetActivity")
class UrlSetActivity : CommonBaseActivity() {
    companion object {
        private const val HTTP = "http://"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_url_set
    }

    override fun initView() {
        commonTitle.setSimpleMenuItemClickListener(object : SimpleMenuItemClickListener() {
            override fun onBackClick() {
                super.onBackClick()
                onBackPressed()
            }

            override fun onHomeClick() {
                super.onHomeClick()
                ARouterUtils.getMainARouter().goMainActivity(this@UrlSetActivity)
            }
        })
    }

    /**
     * Shared handler for every clickable id. The refresh after the when runs for all of them, even
     * iv_title_left, whose branch does nothing.
     */
    fun onClick(v: View) {
        val et_url_api = findViewById<EditText>(R.id.et_url_api)
        val et_url_h5 = findViewById<EditText>(R.id.et_url_h5)
        val et_url_file = findViewById<EditText>(R.id.et_url_file)
        val et_url_socket = findViewById<EditText>(R.id.et_url_socket)
        when (v.id) {
            R.id.btn_confirm -> {
                val baseUrl = et_url_api.text.toString().trim { it <= ' ' }
                val h5Url = et_url_h5.text.toString().trim { it <= ' ' }
                val fileUrl = et_url_file.text.toString().trim { it <= ' ' }
                val socketUrl = et_url_socket.text.toString().trim { it <= ' ' }
                // Fall back to the built-in defaults when an entry is empty or has the wrong scheme
                val url_api = if (TextUtils.isEmpty(baseUrl) || !(baseUrl.startsWith(HTTP) || baseUrl.startsWith("https://")))
                    AppConstant.BASE_URL
                else
                    baseUrl
                val url_h5 = if (TextUtils.isEmpty(h5Url) || !(h5Url.startsWith(HTTP) || h5Url.startsWith("https://")))
                    AppConstant.BASE_H5_URL
                else
                    h5Url
                val url_file = if (TextUtils.isEmpty(fileUrl) || !(fileUrl.startsWith(HTTP) || fileUrl.startsWith("https://")))
                    AppConstant.BASE_FILE_URL
                else
                    fileUrl
                val url_socket = if (TextUtils.isEmpty(socketUrl) || !(socketUrl.startsWith("ws://") || socketUrl.startsWith("wss://")))
                    AppConstant.BASE_WEBSOCKET_URL
                else
                    socketUrl
                // The checked values are saved as JSON, and the build type is reset to empty. The
                // following refresh then reads these same values back.
                val baseUrlModule = BaseUrlModule(url_api, url_h5, url_file, url_socket)
                baseUrlModule.saveToJson()
                setBuildType("")
            }
            // The release and debug branches clear the saved JSON first, so the refresh below
            // reflects only the chosen build type's URLs.
            R.id.btn_use_release -> {
                clearUserSet()
                setBuildType("entpRelease")
            }
            R.id.btn_use_debug -> {
                clearUserSet()
                setBuildType("entpDebug")
            }
            // Clears the saved JSON and the build type, so AppConstant's default URLs are used.
            R.id.btn_use_default -> {
                clearUserSet()
                setBuildType("")
            }
            R.id.iv_title_left -> {
            }
            R.id.iv_title_right -> TopRightListCreator.createEmptyRightListDialog(supportFragmentManager)
        }
        // Runs after the when, so the fields show whatever was just stored, whichever button was
        // pressed.
        BaseUrlModule.getFromJson()?.apply {
            et_url_api.setText(url_api)
            et_url_h5.setText(url_h5)
            et_url_file.setText(url_file)
            et_url_socket.setText(url_socket)
        } ?: kotlin.run {
            et_url_api.setText(AppConstant.BASE_URL)
            et_url_h5.setText(AppConstant.BASE_H5_URL)
            et_url_file.setText(AppConstant.BASE_FILE_URL)
            et_url_socket.setText(AppConstant.BASE_WEBSOCKET_URL)
        }
        (application as CustomApplication).initLib()
    }

    /**
     * resetUrl comes after put, so AppConstant recomputes its URLs against the newly stored build
     * type.
     */
    private fun setBuildType(buildType: String) {
        SharedPreferencesUtil.getInstance().put("key_build_type", buildType)
        AppConstant.resetUrl()
    }

    private fun clearUserSet() {
        BaseUrlModule.clearJson()
    }
}
