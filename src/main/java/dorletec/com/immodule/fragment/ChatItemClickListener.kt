/*
 * Turns chat row callbacks from NewChatAdapter into actions on the owning ChatFragment. Each
 * handler reads its ChatMessageBean by position from chatFragment.mPresenter.messageList, so
 * adapter positions must match that list. Picture taps open a viewer at the tapped picture.
 * Portrait taps route by build type and fragment settings. Resend and meeting callbacks go through
 * a confirm dialog or the presenter, after storing values on the fragment.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import dorletec.com.immodule.CmeIM
import dorletec.com.immodule.R
import dorletec.com.immodule.activity.ChatPicScanActivity
import dorletec.com.immodule.adapter.NewChatAdapter
import dorletec.com.immodule.bean.ChatMessageBean
import dorletec.com.immodule.presenter.ChatFragmentPresenter
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity

        /**
     * 聊天消息条目的点击事件
     *
     */
    class ChatItemClickListener(val chatFragment: ChatFragment) : NewChatAdapter.OnContentClickListener {
        /**
         * Passes the sender's id and nick name to myChatView, then focuses and clicks the input
         * field; does nothing when myChatView is null.
         */
        override fun onLeftPortraitLongClick(position: Int) {
            val chatMessage = chatFragment.mPresenter.messageList[position] as ChatMessageBean
            val myChatView = chatFragment.myChatView
            if (null != myChatView) {
                myChatView.onLeftPortraitClick(chatMessage.sendId, chatMessage.nickName)
                myChatView.chatInputEt?.requestFocus()
                myChatView.chatInputEt?.performClick()
            }
        }

        override fun onItemRootClick(view: View) {
        }

        override fun onContentLongClick(position: Int, v : View, e: MotionEvent?) {
            // The bounds check keeps an out-of-range position from throwing; the menu is offered
            // only when emailType is null or empty, so a fragment with any emailType gets no
            // long-press menu.
            if (position < chatFragment.mPresenter.messageList.size && TextUtils.isEmpty(chatFragment.emailType)) {
                chatFragment.mposition = position
                val touchMv = chatFragment.touchMv
                // The dialog needs touchMv, so without it the long press is ignored after
                // mposition has already been stored.
                if(null != touchMv) {
                    chatFragment.showMsgDialog(null, touchMv, chatFragment.mPresenter.messageList[position] as ChatMessageBean)
                }
            }
        }


        override fun onContentImageClick(position: Int, view: View) {
            val message = chatFragment.mPresenter.messageList[position] as ChatMessageBean
            // The list for the message's targetId is searched for the tapped msgId; for example, a
            // match at index 3 of 10 opens the viewer at 3. With no match index 0 is used, and a
            // null or empty list opens nothing.
            val messageList = CmeIM.getPicMessage(message.targetId) as ArrayList<ChatMessageBean>?
            var showPicIndex = 0
            if (null != messageList && messageList.size > 0) {
                val size = messageList.size
                for (i in 0 until size) {
                    val chatMessage = messageList[i]
                    if (TextUtils.equals(chatMessage.msgId, (chatFragment.mPresenter.messageList[position] as ChatMessageBean).msgId)) {
                        showPicIndex = i
                        break
                    }
                }

                // Above 50 entries the list is placed in CmeIM.picMessageList and the activity
                // receives an empty list; at 50 or fewer it is passed directly. The start index is
                // the same either way.
                if (messageList.size > 50) {
                    CmeIM.picMessageList = messageList as List<ChatMessageBean>
                    val emptyList = ArrayList<ChatMessageBean>()
                    ChatPicScanActivity.startActivity(chatFragment.activity, view, emptyList, showPicIndex)
                } else {
                    ChatPicScanActivity.startActivity(chatFragment.activity, view, messageList, showPicIndex)
                }
            }
        }


        override fun onContentFileClick(position: Int) {
            // Hands the message to ChatFragmentPresenter.clickFileMessage with false as its last
            // argument; the cast needs the host activity to be a CommonBaseActivity.
            val message = chatFragment.mPresenter.messageList[position] as ChatMessageBean
            ChatFragmentPresenter.clickFileMessage((chatFragment.activity as CommonBaseActivity), message, false)
        }


        override fun onResendClick(position: Int, chatMessageBean: ChatMessageBean) {
            // Asks for confirmation before resending; labels come from getShowText with string
            // resources and fixed keys. Confirming runs ResendClickListener, which checks the
            // token and then calls the presenter's reSendMessage with this bean.
            CommonDialogUtils.showConfirmDialog(
                    chatFragment.activity,
                    chatFragment.getShowText(chatFragment.getString(R.string.cancel),"quxiao"),
                    chatFragment.getShowText(chatFragment.getString(R.string.finish),"queren"),
                    chatFragment.getShowText(chatFragment.getString(R.string.im_chat_resend),"chongxinfasong"),
                    ResendClickListener(this,chatMessageBean))
        }


        override fun onPortraitClick(position: Int) {
            var chatMessage: ChatMessageBean = chatFragment.mPresenter.messageList[position] as ChatMessageBean
            val userId = chatMessage.sendId
            // Outside release builds every portrait tap opens the fragment's url after
            // CoreLib.getTransferFullUrl; release builds pick a target by emailType first, then by
            // group code and targetId.
            if (EnvironmentConfig.instance.isReleaseVersion()) {
                if (TextUtils.equals(chatFragment.emailType, "cpsqcm")) {
                    ARouterUtils.getIMARouter().goConversationActivity("3", userId, chatMessage.nickName, "jfwhySingle", "peopleCircle", chatFragment.groupcode)
                } else if (TextUtils.equals(chatFragment.emailType, "zxzhyw")) {
                    CoreLib.nowFId = "9877630988709747"
                    ARouterUtils.getIMARouter().goConversationActivity1("3", userId, chatMessage.nickName, "", "", "zxzhyw")
                } else {
                    // In a group chat whose groupcode is "jfwhy", the sender opens through
                    // goFriendInfoActivity2 with an empty second argument.
                    if (chatFragment.isGroupChat() && TextUtils.equals("jfwhy", chatFragment.groupcode)) {
                        ARouterUtils.getFriendARouter().goFriendInfoActivity2(userId, "")
                    } else {
                        // With no targetId the plain friend page opens. The variant page is used
                        // only when the sender equals targetId and groupcode is "jfwhy", so a null
                        // or empty sendId always gets the plain page.
                        if (TextUtils.isEmpty(chatFragment.targetId)) {
                            ARouterUtils.getFriendARouter().goFriendInfoActivity(userId)
                        } else if (!TextUtils.isEmpty(userId) && TextUtils.equals(userId, chatFragment.targetId) && TextUtils.equals("jfwhy", chatFragment.groupcode)) {
                            ARouterUtils.getFriendARouter().goFriendInfoActivity2(userId, "")
                        } else {
                            ARouterUtils.getFriendARouter().goFriendInfoActivity(userId)
                        }
                    }
                }
            } else {
                val url = CoreLib.getTransferFullUrl(chatFragment.url)
                SimpleWebActivity.startActivity(chatFragment.activity, url)
            }
        }


        /**
         * Stores meetId on the fragment and calls onGroupMeetSign with "1". The video-meet handler
         * below makes the same call with "2", after storing the playback url and title in murl and
         * mtitle.
         */
        override fun onGroupMeetSignClick(position: Int, meetId: String?) {
            chatFragment.meetSignMeetId = meetId
            chatFragment.mPresenter.onGroupMeetSign(meetId, "1")
        }

        override fun onGroupVideoMeet(id: String?, playBackUrl: String?, meetTitle: String?) {
            chatFragment.murl = playBackUrl
            chatFragment.mtitle = meetTitle
            chatFragment.mPresenter.onGroupMeetSign(id, "2")
        }

    }
