/*
 * Watches chat view state changes and scrolls the message list to the bottom, but only when the
 * change result is true, the list view exists, the presenter has at least one message and
 * fragment.result is false.
 */
package dorletec.com.immodule.fragment

import android.os.Handler

import com.dorletec.intelligent.emojimodule.widget.MyChatView

internal class ChatViewStateListener(val fragment: ChatFragment) : MyChatView.OnViewStateChangeListener {
    override fun onStateChange(result: Boolean) {
        if (result && fragment.listView != null && ChatFragment.getMPresenter(fragment) != null
            && ChatFragment.getMPresenter(fragment).messageList != null && ChatFragment.getMPresenter(
                fragment
            ).messageList.size > 0 && !fragment.result
        ) {
            // Posting hands the scroll to a later pass of the current thread's message queue
            // instead of running it inside this callback.
            Handler().post(ScrollToBottomRunnable(this))
        }
    }
}
