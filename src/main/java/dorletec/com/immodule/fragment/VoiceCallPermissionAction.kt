/*
 * Follows the video call flow for voice: a denial shows a settings dialog with an inline tip, a
 * grant in a group chat opens member selection with request code 1008, and a one-to-one grant
 * blocks touches on the chat window and then opens the voice call screen.
 */
package dorletec.com.immodule.fragment

import android.view.WindowManager

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils

import rx.functions.Action1

internal class VoiceCallPermissionAction(val listener: VoiceCallClickListener) : Action1<Boolean> {
    override fun call(aBoolean: Boolean?) {
        // A null result throws NullPointerException because of !!.
        if (!aBoolean!!) {
            //没有获取到权限
            CommonDialogUtils.showSetPermissionDialog(listener.fragment.activity,
                "语音通话需要麦克风和存储权限，请先" + "设置", null, null)
        } else {
            if (listener.fragment.isGroupChat()) {
                ARouterUtils.getIMARouter().goChooseGroupMemberActivityWithResult(listener.fragment.activity, listener.targetId, 1008)
            } else {
                // Touches are blocked on the chat window before the voice call screen is launched.
                listener.fragment.activity!!.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                // The room comes from CoreLib.getRandomRoom, and the current user's id and
                // portrait go with targetId and type.
                ARouterUtils.getIMARouter().goVoiceViduActivity(listener.targetId, CoreLib.getCurrentUserId(),
                    CoreLib.getCurrentUserPortrait(), CoreLib.getRandomRoom(), listener.type, true)
            }
        }
    }

}
