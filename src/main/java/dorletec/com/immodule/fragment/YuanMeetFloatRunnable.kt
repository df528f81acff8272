/*
 * When run, shows the draggable chat float window inside the given activity, placed on the start
 * edge at vertical offset offsetY. It registers YuanMeetCallbacksConfigurer, whose drag-end
 * listener writes the icon's position back to fragment.
 */
package dorletec.com.immodule.fragment

import android.support.v4.app.FragmentActivity
import android.view.Gravity
import dorletec.com.immodule.R
import com.zenvatra.corelib.utils.ScreenUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

class YuanMeetFloatRunnable(private val activity: FragmentActivity, val fragment: ChatFragment, private val offsetY: Int) : Runnable {

    override fun run() {

        EasyFloat.with(activity)
            .setLayout(R.layout.layout_chat_float)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setDragEnable(true)
            .setGravity(Gravity.START,0,offsetY)
            .setBorder(0,ScreenUtils.dip2px(50), ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
            .setAnimator(DefaultAnimator())
            .setTag("chat")
            .registerCallback(YuanMeetCallbacksConfigurer(this))
            .show()
    }
}
