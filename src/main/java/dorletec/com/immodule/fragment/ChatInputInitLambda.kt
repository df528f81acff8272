package dorletec.com.immodule.fragment

import android.view.View
import dorletec.com.immodule.R
import com.dorletec.intelligent.emojimodule.widget.MyChatView

/**
 * Sets up the chat input of a chat fragment: the picture button asks for storage permission
 * before the picker opens. Also the owner of the full-screen editor's listener.
 */
internal class ChatInputInitLambda(val chatFragment: ChatFragment, val chatView: MyChatView) : Runnable {
    override fun run() {
        chatView.findViewById<View>(R.id.iv_chat_pick_picture)?.setOnClickListener(PickPictureClickListener(this))
    }
}
