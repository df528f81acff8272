package com.vector.update_app.update

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.common.coreuimodule.R
import com.vector.update_app.DiyUpdateDialogFragment
import com.vector.update_app.UpdateAppBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.coreuimodule.base.utils.CommonUtils
import com.zenvatra.coreuimodule.base.utils.CoreUIHttpUtils

/**
 * Asks the server for the newest version and, when it is newer than the installed one, shows the
 * update dialog ("立即更新" opens the download link). key_new_version remembers that a newer version
 * exists. An automatic check (isManual false) stays quiet for a version the user dismissed, and until
 * the time a "remind later" asked for.
 */
class UpdateUtils {
    companion object {
        private const val KEY_REMIND_TIME = "key_update_remind_time"
        private const val REMIND_LATER = 24 * 60 * 60 * 1000L
    }

    fun checkUpdate(activity: Activity, isManual: Boolean) {
        CoreUIHttpUtils.getAppUpdateInfo(UpdateAppBean::class.java)
                .subscribe(object : MySubscribe<BaseModule<UpdateAppBean>>() {
                    override fun onNext(module: BaseModule<UpdateAppBean>) {
                        val bean = module.data
                        val newCode = bean?.code?.toIntOrNull() ?: 0
                        val hasNew = module.isSuccess && bean != null && newCode > CommonUtils.getVersionCodeInt()
                        SharedPreferencesUtil.getInstance().put("key_new_version", hasNew)
                        if (!hasNew) {
                            if (isManual) UiUtil.showToast(activity.getString(R.string.coreui_no_new_version))
                            return
                        }
                        if (!isManual && (TextUtils.equals(SharedPreferencesUtil.getInstance().get("updatecode", ""), bean!!.code)
                                        || System.currentTimeMillis() < SharedPreferencesUtil.getInstance().get(KEY_REMIND_TIME, 0L))) {
                            return
                        }
                        show(activity, bean!!)
                    }
                })
    }

    private fun show(activity: Activity, bean: UpdateAppBean) {
        if (activity !is FragmentActivity || activity.isFinishing || DiyUpdateDialogFragment.isShow) return
        val dialog = DiyUpdateDialogFragment()
        dialog.arguments = Bundle().apply { putSerializable(DiyUpdateDialogFragment.KEY_UPDATE_BEAN, bean) }
        dialog.setOnItemClickListener(object : DiyUpdateDialogFragment.OnItemClickListener {
            override fun onCancelClick() {}

            // 稍后提醒: the automatic check offers the update again a day later
            override fun onSetUpdateTimeClick() {
                SharedPreferencesUtil.getInstance().put(KEY_REMIND_TIME, System.currentTimeMillis() + REMIND_LATER)
            }

            override fun onUpdateClick() {
                if (!TextUtils.isEmpty(bean.apkUrl)) CommonUtils.openSysWeb(activity, bean.apkUrl)
            }
        })
        dialog.show(activity.supportFragmentManager, "update")
    }
}
