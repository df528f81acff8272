/*
 * Receives the storage permission result requested by DescribeClickListener, then starts picture
 * picking on that listener's fragment or shows a dialog that sends the user to permission
 * settings.
 */
package dorletec.com.immodule.fragment

import dorletec.com.immodule.R

import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils

import rx.functions.Action1

internal class PickPicturePermissionAction(val listener: DescribeClickListener) : Action1<Boolean> {
    override fun call(aBoolean: Boolean?) {
        // A null result throws NullPointerException here because of !!.
        if (aBoolean!!) {
            //已经获取到权限
            listener.fragment.startPickPicture()
        } else {
            //未获取到权限
            val showText = listener.fragment.getShowText(listener.fragment.getString(R.string.choosePicPermissionTip), "xuanqutupianxuyaoduqucunchukadequanxian")
            // The dialog text comes from the fragment's getShowText, given the permission tip
            // resource and a key string.
            CommonDialogUtils.showSetPermissionDialog(listener.fragment.activity, showText)
        }
    }
}
