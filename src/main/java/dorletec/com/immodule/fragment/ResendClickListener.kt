package dorletec.com.immodule.fragment

import android.view.View
import dorletec.com.immodule.bean.ChatMessageBean
import com.zenvatra.coreuimodule.base.utils.CommonUtils

/**
 * Confirm handler of the resend dialog. It resends the exact bean captured when the dialog was
 * shown, after the token check.
 */
internal class ResendClickListener(private val listener:ChatItemClickListener,private val chatMessageBean: ChatMessageBean):View.OnClickListener{
    /**
     * Called when a view has been clicked.

     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        //检测token
        CommonUtils.checkToken()
        //重新发送消息
        listener.chatFragment.mPresenter.reSendMessage(chatMessageBean)
    }

}
