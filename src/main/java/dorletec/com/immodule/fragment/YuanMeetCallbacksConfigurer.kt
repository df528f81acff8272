/*
 * Sets the float window callbacks: YuanMeetResultCallback for the create result, and a drag-end
 * listener that reaches the fragment through runnable.
 */
package dorletec.com.immodule.fragment

import com.lzf.easyfloat.interfaces.FloatCallbacks

class YuanMeetCallbacksConfigurer(val runnable: YuanMeetFloatRunnable ) : (FloatCallbacks.Builder) -> Unit {
    override fun invoke(builder: FloatCallbacks.Builder) {
        builder.createResult(YuanMeetResultCallback)
        builder.dragEnd(YuanMeetDragEndListener(this))
    }
}
