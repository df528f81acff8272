/*
 * Scrolls the chat list by selecting position messageList.size, which is one past the last
 * message's index.
 */
package dorletec.com.immodule.fragment

internal class ScrollToBottomRunnable(val listener: ChatViewStateListener) : Runnable {
    override fun run() {
        if (listener.fragment.listView != null) {
            listener.fragment.listView!!.setSelection(ChatFragment.getMPresenter(listener.fragment).messageList.size)
        }
    }

}
