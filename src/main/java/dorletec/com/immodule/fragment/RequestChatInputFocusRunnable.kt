/*
 * Delayed task that focuses the chat input once it has moved into the dialog.
 */
package dorletec.com.immodule.fragment

/**
 * 用于请求全屏dialog里的输入EditView的focus
 */
internal class RequestChatInputFocusRunnable(private val listener: FullEditDialogListener) : Runnable {

    override fun run() {
        listener.owner.chatView.chatInputEt.requestFocus()
    }

}
