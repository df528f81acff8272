/*
 * When a drag ends, reads the float icon's on-screen position and stores it on the chat fragment,
 * reached through the configurer's runnable.
 */
package dorletec.com.immodule.fragment

import android.view.View
import android.widget.ImageView
import dorletec.com.immodule.R

class YuanMeetDragEndListener(private val configurer: YuanMeetCallbacksConfigurer) : (View) -> Unit {
    override fun invoke(view: View) {
        val floatIcon = view.findViewById<ImageView>(R.id.chat_float_iv)
        // getLocationOnScreen fills index 0 with x and index 1 with y, so y becomes lastLocation
        // and x becomes lastXLocation.
        val locations: IntArray = IntArray(2)
        floatIcon.getLocationOnScreen(locations)
        configurer.runnable.fragment.lastLocation = locations[1]
        configurer.runnable.fragment.lastXLocation = locations[0]
    }
}
