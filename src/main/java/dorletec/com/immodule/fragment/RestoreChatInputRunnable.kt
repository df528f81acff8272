/*
 * Delayed task run after the dialog closes: it refocuses the restored EditText, then calls
 * setChatInputEt on the chat view.
 */
package dorletec.com.immodule.fragment

import android.widget.EditText

/**
 * 用于延时请求回真实EditView的焦点
 */
internal class RestoreChatInputRunnable(private val listener: FullEditDialogListener,private val editText: EditText) : Runnable {

    override fun run() {
        editText.requestFocus()
        listener.owner.chatView.setChatInputEt()
    }

}
