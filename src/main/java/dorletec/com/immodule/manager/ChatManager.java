/*
 * Turns a ChatMessageBean into the matching CmeIM call. Sends go to the group or single-chat path
 * according to isGroup. Delete and recall both call deleteOrReCallMessage and differ only in the
 * action code: "1" from deleteMessage and "2" from reBackMessage.
 */
package dorletec.com.immodule.manager;

import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;

public class ChatManager {

    public void sendMessage(ChatMessageBean messageBean) {
        int msgType = messageBean.getType();
        if (messageBean.isGroup()) {
            CmeIM.sendGroupMessage(messageBean.getGroupId(), messageBean.getContent(), msgType, messageBean.getMsgId());
        } else {
            // A null or empty contentId is sent as an empty string, so the single-chat call never
            // receives null.
            CmeIM.sendSingleMessage(messageBean.getReceiverId(), messageBean.getContent(), msgType, messageBean.getMsgId(),
                    TextUtils.isEmpty(messageBean.getContentId()) ? "" : messageBean.getContentId());
        }
    }

    public void deleteMessage(ChatMessageBean messageBean, String channelCode) {
        CmeIM.deleteOrReCallMessage(messageBean.isGroup(), messageBean.getMainId(), messageBean.getMsgId(), "1", messageBean.getTargetId(), channelCode);
    }

    public void reBackMessage(ChatMessageBean messageBean, String channelCode) {
        CmeIM.deleteOrReCallMessage(messageBean.isGroup(), messageBean.getMainId(), messageBean.getMsgId(), "2", messageBean.getTargetId(), channelCode);
    }
}
