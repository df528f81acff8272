/*
 * Acts on the video call permission result: a denial shows a settings dialog, a grant in a group
 * chat opens group member selection for a result with request code 1008, and a grant in a
 * one-to-one chat starts the video call screen directly.
 */
package dorletec.com.immodule.fragment

import android.view.WindowManager

import dorletec.com.immodule.R

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils

import rx.functions.Action1

internal class VideoCallPermissionAction(val listener: VideoCallClickListener) : Action1<Boolean> {
    override fun call(aBoolean: Boolean?) {
        // A null result throws NullPointerException because of !!.
        if (!aBoolean!!) {
            //没有获取到权限
            CommonDialogUtils.showSetPermissionDialog(listener.fragment.activity, listener.fragment.getString(R.string.videoPermissionTip), null, null)
        } else {
            if (listener.fragment.isGroupChat()) {
                ARouterUtils.getIMARouter().goChooseGroupMemberActivityWithResult(listener.fragment.activity, listener.targetId, 1008)
            } else {
                // FLAG_NOT_TOUCHABLE stops the chat window from taking touches while the call
                // screen opens.
                listener.fragment.activity!!.window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                // The call gets a room from CoreLib.getRandomRoom plus the current user's id and
                // portrait, with targetId and type passed through unchanged.
                ARouterUtils.getIMARouter().goVideoViduActivity(listener.targetId, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserPortrait(), CoreLib.getRandomRoom(), listener.type, true)
            }
        }
    }

}
