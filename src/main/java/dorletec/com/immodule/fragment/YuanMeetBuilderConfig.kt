/*
 * Float-window builder setup that sends creation results to YuanMeetResultCallback.
 */
package dorletec.com.immodule.fragment

import com.lzf.easyfloat.interfaces.FloatCallbacks

internal val YuanMeetBuilderConfig: FloatCallbacks.Builder.() -> Unit = {
    createResult(YuanMeetResultCallback)
}
