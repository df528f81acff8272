/*
 * Timer callback that clears the chat fragment's cancelLongClick flag whenever it fires, whatever
 * value it gets.
 */
package dorletec.com.immodule.fragment

import rx.functions.Action1

internal class CancelLongClickResetAction(val scrollListener:ChatPageScrollListener): Action1<Long>{
    override fun call(t: Long?) {

        scrollListener.chatFragment.cancelLongClick=false
    }
}
