/*
 * Lets the user choose an app-wide text size on a slider and previews it on three text views at 12
 * + 2 × position sp. The slider position is kept in memory while the user drags and is saved to
 * preferences under APP_TEXT_SIZE only in done(). Back, confirm, the top-right dialog's "确定" item
 * and the top-menu finish all end in done(). When the saved value changes and the screen was
 * opened with a non-zero "fromType", it logs an analytics event and reopens the main activity with
 * "recreate" set to true. Otherwise it returns RESULT_OK to the caller.
 */
package dorletec.com.personalinfomodule.mine.setting

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import dorletec.com.personalinfomodule.R

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.image.ImageLoaderManager
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.image.BaseImageOptions
import com.zenvatra.corelib.utils.image.BaseImageUtils
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.SetTextSizeView
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils

/**
 * Describe
 * 设置字体
 */
@Route(path = "/PersonalInfoModule/SetTextSizeActivity")
class SetTextSizeActivity : CommonBaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_set_text_size
    }

    /**
     * Holds -1 only until initView loads the stored position. After that it tracks the slider and
     * is the value done() compares and saves.
     */
    private var currentPosition = -1
    private lateinit var tv_title_right: TextView

    override fun initView() {
        val ivRight = findViewById<ImageView>(R.id.iv_right)
        val tvLeft = findViewById<TextView>(R.id.tv_back)
        tv_title_right = findViewById(R.id.tv_title_right)
        findViewById<View>(R.id.iv_title_right).setOnClickListener(this)
        tvLeft.setOnClickListener(this)
        tv_title_right.setOnClickListener(this)

        val userInfo = CoreLib.getUserInfo()
        if (userInfo != null) {
            ImageLoaderManager.getInstance().showImage(
                BaseImageOptions.getCommonOption(
                    ivRight,
                    BaseImageUtils.getImageUrl(userInfo.avatar),
                    R.mipmap.ic_launcher
                )
            )
        }

        // Dragging updates the preview at once but saves nothing; saving happens only in done().
        findViewById<SetTextSizeView>(R.id.setTextSizeView).setOnPointResultListener(object : SetTextSizeView.OnPointResultListener{
            override fun onPointResult(value: Int) {
                currentPosition = value
                setTextSize(value)
            }
        })
        //默认值
        currentPosition = SharedPreferencesUtil.getInstance().get(APP_TEXT_SIZE, 1)
        // The stored position defaults to 1, which gives a 14sp preview (12 + 2 × 1).
        findViewById<SetTextSizeView>(R.id.setTextSizeView).setDefaultPosition(currentPosition)
        setTextSize(currentPosition)
    }


    override fun initData() {
        super.initData()
        getLanguageConstant("guanli/shezhizitidaxiao")
    }

    override fun onGetPageLanguageConstant(map: Map<String?, String?>?) {
        super.onGetPageLanguageConstant(map)
        if (map!=null){
            if (!TextUtils.isEmpty(map.get("shezhizitidaxiao"))){
                setTitleCenter(map.get("shezhizitidaxiao"))
            }
            setText(tv_title_right,map.get("queren"))

            if (!TextUtils.isEmpty(map.get("biaozhun"))){
                // After the standard label changes, the slider is set again to currentPosition,
                // which may already hold a value the user dragged to before the labels arrived.
                findViewById<SetTextSizeView>(R.id.setTextSizeView).setStandardText(map.get("biaozhun"))
                findViewById<SetTextSizeView>(R.id.setTextSizeView).setDefaultPosition(currentPosition)
            }

            setText(findViewById(R.id.tv_2),map.get("yulanzitidaxiao"))
            setText(findViewById(R.id.tv_1),map.get("tuozhuaixiamiandehuakuai"))
            setText(findViewById(R.id.tv_3),map.get("ruguozaishiyongguochengzhongcunzaiwentihuoyijian"))
            setText(findViewById(R.id.tv_1),map.get(""))


        }
    }


    /**
     * 批量设置字体大小
     *
     * @param value
     */
    private fun setTextSize(value: Int) {
        (findViewById<View>(R.id.tv_1) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (12 + 2 * value).toFloat()
        )
        (findViewById<View>(R.id.tv_2) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (12 + 2 * value).toFloat()
        )
        (findViewById<View>(R.id.tv_3) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            (12 + 2 * value).toFloat()
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> done()
            R.id.tv_title_right -> done()
            R.id.iv_title_right -> {
                TopRightListCreator.createCommonRightListDialog(
                    supportFragmentManager,
                    "确定"
                ).setOnLeftItemClickListener(object : TopRightListDialogFragment.OnLeftItemClickListener{
                    override fun onLeftItemClick(
                        position: Int,
                        name: String?
                    ) {
                        // Only the item named "确定" leads to done(); other items in the dialog are
                        // ignored.
                        if (TextUtils.equals(name, "确定")) done()
                    }

                })
            }
        }
    }

    override fun onClickTopMenuFinish() {
        super.onClickTopMenuFinish()
        done()
    }

    /**
     * CoreLib.setTextType is set to 1 on every call, whether or not the size changed.
     */
    private fun done() {
        CoreLib.setTextType = 1
        // Saves only when the position differs from the stored one. For example, stored 1 and
        // current 3 saves 3, which means 18sp. When nothing changed, the screen just finishes, and
        // no result has been set, so the caller gets Activity's default of RESULT_CANCELED.
        if (SharedPreferencesUtil.getInstance().get(APP_TEXT_SIZE, 1) != currentPosition) {
            SharedPreferencesUtil.getInstance().put(APP_TEXT_SIZE, currentPosition)
            // A non-zero "fromType" restarts the main activity so the new size takes effect. Other
            // callers only get RESULT_OK and handle the change themselves.
            if (intent.getIntExtra("fromType", 0) != 0) {
                //统计代码
                AnalyzeEventUtils.postEvent(this, "manage_setting_setFont")
                val args = Bundle()
                args.putBoolean("recreate", true)
                ARouterUtils.getMainARouter().goMainActivity(this, args)
                finish()
            } else {
                setResult(Activity.RESULT_OK)
            }
        }
        finish()
    }

    /**
     * Replaces the default back behavior, so leaving with back also goes through done() and saves
     * the size.
     */
    override fun onBackPressed() {
        done()
    }
}
