package dorletec.com.personalinfomodule.mine

import com.alibaba.android.arouter.facade.annotation.Route

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.app.ActivityCompat
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dorletec.com.personalinfomodule.R
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.utils.CommonUtils
import com.vector.update_app.update.UpdateUtils

/**
 * ARouter path used to open this screen by name.
 */
@Route(path = "/PersonalInfoModule/AboutUsActivity")
class AboutUsActivity : CommonBaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }


    /**
     * These lateinit labels are filled in initView, which has to run before onClick uses them.
     */
    private lateinit var cancel: String
    private lateinit var call: String


    override fun initView() {
        findViewById<TextView>(R.id.tv_checkUpdate).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_server_phone).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_webUrl).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_copyright).setText(Html.fromHtml(getString(R.string.text_copyright, "<br/>")))
        cancel = getString(R.string.cancel)
        call = getString(R.string.friend_call)
        permission = getString(R.string.downloadPermissionTip)
        initAppInfo()
        setSwipeBackEnable(true)
        getCommonTitle().findViewById<ImageView>(R.id.iv_title_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TopRightListCreator.getCommonRightListDialog(supportFragmentManager);
            }

        })


    }

    /**
     * Replaces the layout's name and logo only when CommonUtils returns a value; otherwise the
     * layout defaults stay.
     */
    private fun initAppInfo() {

        val context : Context = this
        val appName = CommonUtils.getAppName(context)
        if (!TextUtils.isEmpty(appName)) {
            val tvAppName = findViewById<TextView>(R.id.tv_app_name)
            tvAppName.text = appName
        }
        val bitmap = CommonUtils.getBitmap(context)
        if (bitmap != null) {
            val ivLogo = findViewById<ImageView>(R.id.iv_logo)
            ivLogo.setImageBitmap(bitmap)
        }
    }

    override fun initData() {
        getLanguageConstant("guanli/guanyu");
        var buildType = SharedPreferencesUtil.getInstance().get("key_build_type", "");
        var textView = findViewById<TextView>(R.id.tv_version)
        // With version name 1.2.0, stored build type "beta" and code 12, this shows
        // "ZJ1.2.0beta(12)". When no build type is stored, that part is empty.
        textView.setText("ZJ" + CommonUtils.getVersionName() +buildType+ "(" + CommonUtils.getVersionCode() + ")")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_checkUpdate -> requestStoragePermissions()
            R.id.tv_server_phone ->
                CommonDialogUtils.showConfirmDialog(this, cancel, call, "" + getString(R.string.hot_number), object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // ACTION_DIAL only fills in the hotline number in the dialer; the user
                        // still has to place the call.
                        val intent = Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + getString(R.string.hot_number)))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                })

            // Enables LogUtils output for the rest of the process.
            R.id.tv_webUrl -> LogUtils.showLog(true)
        }
    }

    /**
     * Goes straight to the update check when storage write access is already granted. Otherwise
     * the system prompt appears only after the user confirms the explanation dialog.
     */
    private fun requestStoragePermissions() {
        val context: Context = this
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            checkUpdate()
        } else {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "开启存储权限，用于保存文件到本地或读取本地文件",  object : View.OnClickListener{
                override fun onClick(v: View) {
                    RxPermissions(this@AboutUsActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(object : MySubscribe<Boolean>() {
                        override fun onNext(aBoolean: Boolean?) {
                            if (aBoolean!!) {
                                checkUpdate()
                            } else {
                                // A refusal leads to the settings dialog, using the tip text
                                // loaded in initView.
                                CommonDialogUtils.showSetPermissionDialog(this@AboutUsActivity, permission, null, null)
                            }
                        }
                    })
                }

            });


        }
    }

    /**
     * Assigned in initView; it is read only when the permission request is refused.
     */
    private lateinit  var permission :String

    override fun onResume() {
        super.onResume()
        // Runs on every resume while the stored flag is true, passing false where the manual
        // button path passes true.
        if (SharedPreferencesUtil.getInstance().get("key_new_version", false)) {
            UpdateUtils().checkUpdate( this,false)
        }
    }
    internal fun checkUpdate() {
        UpdateUtils().checkUpdate( this,true)

    }


}
