/*
 * Builds the chat message list adapter. Its constructor registers one view delegate per message
 * kind and side, and each delegate decides through isForViewType whether it renders a given
 * ChatMessageBean. Most delegates match a single getMsgType value, with the sender side folded
 * into that number. The text, at and group notice delegates instead combine getType, getDirect and
 * the at markers in the content. The voice and video call delegates read the call creator from the
 * content to pick a side. The same message list, type string and adapter instance go to every
 * delegate, so delegate code can reach this adapter's shared state: the product flag, the group
 * code and the translation map. A single click listener is pushed afterwards to each registered
 * CommonMessageDelegate.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.BaseAlarmMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseAtMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseAuthLoginMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseBugMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseCardMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseCheckSignMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseCommonScreenMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseCommonWorkItemMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseDefaultMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseEmailMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseEquipmentBusinessMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseEquipmentCommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseFileMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseFilingNodeMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseFlowApproveMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseFriendCircleMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseFriendInviteMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseGroupGroupNoticeCheckMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseGroupMeetNotificationMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseGroupMeetSignMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseGroupNoticeMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseImageMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseIntelligentEmailMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseIntelligentPayMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseJiaoFuWuDetailsMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseLocationMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseNoteMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BasePayProductMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BasePendingMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseRedPacketMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseReportWorkMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseShareLinkMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseSignMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseTextLinkMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseTextMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseUnKnowMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseVideoConversationMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseVideoDeliverMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseVideoMeetMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseVideoMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseVideoVoipMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseVoiceConversationMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseVoiceMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseVoiceVoipMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseWorkNodeMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.BaseYiDongZhuoMianMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.CenterMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.InviteJoinGroupMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.NoFriendMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.MultiItemTypeAdapter;
import dorletec.com.immodule.bean.AtMessageContent;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.meet.viducall.manager.CmeVoipBean;
import dorletec.com.immodule.utils.ChatUtils;

import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Holds per-chat display state next to the delegate list. Changing the translation map or
 * appending a message refreshes every row. Changing the product flag or the group code does not
 * refresh anything by itself.
 */
public class NewChatAdapter extends MultiItemTypeAdapter<ChatMessageBean> {

    /**
     * Product flag read through isChanPin. It is false until setChanPin is called, and setting it
     * does not call notifyDataSetChanged, so a caller that wants visible rows to reflect the
     * change has to refresh them.
     */
    private boolean isChanPin = false;
    public void setChanPin(boolean chanPin) {
        isChanPin = chanPin;
    }

    public boolean isChanPin() {
        return isChanPin;
    }


    /**
     * Returns the stored group code. It is an empty string, not null, until setGroupcode is
     * called; setGroupcode stores whatever it is given, including null.
     */
    public String getGroupcode() {
        return groupcode;
    }

    /**
     * Stores the code without refreshing rows, the same as setChanPin.
     */
    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }

    /**
     * Declared below its accessors, which Java allows. The initializer runs before the constructor
     * body registers delegates, so delegates created there already see an empty string here.
     */
    private String groupcode = "";

    /**
     * Registers every delegate. Context and datas go to the superclass first, and type is
     * forwarded unchanged to each delegate. Each delegate also receives this adapter, so delegate
     * code can call back into it, for example through the getters above. The same datas list
     * object is handed to the superclass and to every delegate.
     */
    public NewChatAdapter(Context context, List<ChatMessageBean> datas, String type) {
        // Has to run first: mContext is a superclass field, and every delegate constructor below
        // reads it only after this call.
        super(context, datas);
        // Left plain text. It matches getType 1 from direct 1, or getType 6 from direct 1 whose
        // content is not an at message. Type 6 content that is an at message goes to the at or
        // group notice delegates further down. Example: type 6, direct 1, content without at
        // markers lands here with the left text layout.
        addItemViewDelegate(new BaseTextMessageDelegate(mContext, R.layout.item_chat_left_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                // Both branches require direct 1, and its twin requires direct 2. A message with
                // any other direct value, such as 0, is matched by neither text delegate.
                if ((messageBean.getType() == 6&& messageBean.getDirect()==1 && !AtMessageContent.isAtMessage(messageBean.getContent())) || (messageBean.getType() == 1&& messageBean.getDirect()==1)) {
                    return true;
                }
                return false;
            }
        });
        // Right-side twin of the delegate above. It differs only in direct 2 and the right text
        // layout, so keep the two conditions in step when editing either.
        addItemViewDelegate(new BaseTextMessageDelegate(mContext, R.layout.item_chat_right_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                // Type 1 needs no content check here, so type 1 with at-style content is still
                // drawn as plain right text.
                if ((messageBean.getType() == 6&& messageBean.getDirect()==2 && !AtMessageContent.isAtMessage(messageBean.getContent())) || (messageBean.getType() == 1&& messageBean.getDirect()==2)) {
                    return true;
                }
                return false;
            }
        });
        // Left at message: type 6 from direct 1 whose content isAtMessage accepts and which
        // messageIsAt confirms through its user_ids or type value. It reuses the left text layout,
        // with BaseAtMessageDelegate doing the binding.
        addItemViewDelegate(new BaseAtMessageDelegate(mContext, R.layout.item_chat_left_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                // The content test runs first, so messageIsAt, which reads two values from the
                // content, runs only for content already flagged as at.
                if(!AtMessageContent.isAtMessage(messageBean.getContent())) return false;
                boolean isAt = false;
                if (messageBean.getType() == 6 && messageBean.getDirect()==1) {
                    // messageIsAt is consulted only when type and direct already match; otherwise
                    // isAt stays false. The return line repeats the same type and direct test, so
                    // other messages get false either way.
                    isAt = messageIsAt(messageBean);
                }
                return messageBean.getType() == 6 && messageBean.getDirect()==1&& isAt;
            }
        });
        // Right-side at message with the same rules for direct 2. It shares the right text layout
        // with plain right text.
        addItemViewDelegate(new BaseAtMessageDelegate(mContext, R.layout.item_chat_right_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                if(!AtMessageContent.isAtMessage(messageBean.getContent()))return false;
                boolean isAt = false;
                if (messageBean.getType() == 6 && messageBean.getDirect()==2) {
                    isAt = messageIsAt(messageBean);
                }
                // All three conditions are needed. Dropping the type or direct test would let
                // at-flagged content of other kinds claim this layout.
                return messageBean.getType() == 6 && messageBean.getDirect()==2&& isAt;
            }
        });
        // Left group notice, the complement of the left at delegate. Content that isAtMessage
        // accepts but messageIsAt rejects, with type 6 and direct 1, renders with the left note
        // layout. Example: at-flagged content whose user_ids value is empty and whose type value
        // is anything but 1 comes here, not to the at delegate.
        addItemViewDelegate(new BaseGroupNoticeMessageDelegate(mContext, R.layout.item_chat_left_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                if(!AtMessageContent.isAtMessage(messageBean.getContent()))return false;
                boolean isAt = false;
                if (messageBean.getType() == 6 && messageBean.getDirect()==1) {
                    isAt = messageIsAt(messageBean);
                }
                // Negating isAt only works because this line re-checks type 6 and direct 1.
                // Without that check, every at-flagged message of another type would reach this
                // point with isAt still false and be claimed here.
                return messageBean.getType() == 6 && messageBean.getDirect()==1&& !isAt;
            }
        });
        // Right group notice, the direct 2 counterpart. It uses the right note layout, which the
        // right note and right pending delegates also use.
        addItemViewDelegate(new BaseGroupNoticeMessageDelegate(mContext, R.layout.item_chat_right_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                if(!AtMessageContent.isAtMessage(messageBean.getContent()))return false;
                boolean isAt = false;
                if (messageBean.getType() == 6 && messageBean.getDirect()==2) {
                    isAt = messageIsAt(messageBean);
                }
                return messageBean.getType() == 6 && messageBean.getDirect()==2&& !isAt;
            }
        });
        // From here on most delegates match one getMsgType value and ignore getDirect, so the side
        // is carried by the number itself. For images, 3 is left and 4 is right.
        addItemViewDelegate(new BaseImageMessageDelegate(mContext, R.layout.item_chat_left_image,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 3;
            }
        });
        // Right image, msgType 4. It is the same delegate class with the right image layout.
        addItemViewDelegate(new BaseImageMessageDelegate(mContext, R.layout.item_chat_right_image,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 4;
            }
        });

        // Text with link keys on getType 13, not getMsgType 13. msgType 13 is the right location
        // message below, so the two getters must not be mixed up when adding types.
        addItemViewDelegate(new BaseTextLinkMessageDelegate(mContext, R.layout.item_chat_right_text_and_link,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                // Here the side comes from getDirect: 2 selects the right layout and 1 the left.
                // Other direct values match neither.
                return messageBean.getDirect()==2&& messageBean.getType() == 13;
            }
        });
        addItemViewDelegate(new BaseTextLinkMessageDelegate(mContext, R.layout.item_chat_left_text_and_link,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getDirect()==1&& messageBean.getType() == 13;
            }
        });
        // Voice clips: msgType 8 is left and 9 is right. Left/right parity is not uniform across
        // this constructor, so check each pair before assigning new numbers. Here the lower number
        // is left, while for report work the higher number, 25, is left.
        addItemViewDelegate(new BaseVoiceMessageDelegate(mContext, R.layout.item_chat_left_voice,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 8;
            }
        });
        addItemViewDelegate(new BaseVoiceMessageDelegate(mContext, R.layout.item_chat_right_voice,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 9;
            }
        });
        // Video clips: 10 is left and 11 is right.
        addItemViewDelegate(new BaseVideoMessageDelegate(mContext, R.layout.item_chat_left_video,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 10;
            }
        });
        addItemViewDelegate(new BaseVideoMessageDelegate(mContext, R.layout.item_chat_right_video,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 11;
            }
        });
        // Location: 12 is left and 13 is right. These are getMsgType values, unrelated to getType
        // 13 used by text with link.
        addItemViewDelegate(new BaseLocationMessageDelegate(mContext, R.layout.item_chat_left_location,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 12;
            }
        });
        addItemViewDelegate(new BaseLocationMessageDelegate(mContext, R.layout.item_chat_right_location,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 13;
            }
        });
        // Files: 5 is left and 6 is right. They are registered after video and location although
        // their numbers are lower, so registration order does not follow msgType order.
        addItemViewDelegate(new BaseFileMessageDelegate(mContext, R.layout.item_chat_left_file,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 5;
            }
        });
        addItemViewDelegate(new BaseFileMessageDelegate(mContext, R.layout.item_chat_right_file,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 6;
            }
        });
        // Report work: 25 is left and 24 is right, the reverse parity of the pairs above.
        addItemViewDelegate(new BaseReportWorkMessageDelegate(mContext, R.layout.item_chat_left_report_work,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 25;
            }
        });
        addItemViewDelegate(new BaseReportWorkMessageDelegate(mContext, R.layout.item_chat_right_report_work,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 24;
            }
        });
        // Notes: 29 is left and 28 is right. The note layouts are shared with the group notice and
        // pending delegates, so a layout change affects all three kinds.
        addItemViewDelegate(new BaseNoteMessageDelegate(mContext, R.layout.item_chat_left_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 29;
            }
        });
        addItemViewDelegate(new BaseNoteMessageDelegate(mContext, R.layout.item_chat_right_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 28;
            }
        });
        // Centered text for msgType 111. This is one of three separate CenterMessageDelegate
        // registrations, for 111, 110 and 7, all on the same center layout; each instance matches
        // exactly one number.
        addItemViewDelegate(new CenterMessageDelegate(mContext, R.layout.item_chat_center_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 111;
            }
        });
        addItemViewDelegate(new CenterMessageDelegate(mContext, R.layout.item_chat_center_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 110;
            }
        });
        // Work nodes: 31 is left and 30 is right. The work note layouts are reused by the bug
        // delegates for 101 and 100.
        addItemViewDelegate(new BaseWorkNodeMessageDelegate(mContext, R.layout.item_chat_left_work_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 31;
            }
        });
        addItemViewDelegate(new BaseWorkNodeMessageDelegate(mContext, R.layout.item_chat_right_work_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 30;
            }
        });

        // msgType 41 is left and 40 is right, on the yidong_zhuomian layouts. The same class is
        // registered again for 89/88 and 91/90, and the alarm delegates reuse these layouts too.
        addItemViewDelegate(new BaseYiDongZhuoMianMessageDelegate(mContext, R.layout.item_chat_left_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 41;
            }
        });
        addItemViewDelegate(new BaseYiDongZhuoMianMessageDelegate(mContext, R.layout.item_chat_right_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 40;
            }
        });

        // Intelligent email: 47 is left and 46 is right.
        addItemViewDelegate(new BaseIntelligentEmailMessageDelegate(mContext, R.layout.item_chat_left_intelligent_email,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 47;
            }
        });
        addItemViewDelegate(new BaseIntelligentEmailMessageDelegate(mContext, R.layout.item_chat_right_intelligent_email,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 46;
            }
        });
        // Pay messages, 85 left and 84 right, are drawn with the intelligent email layouts, so a
        // change to those layouts alters both kinds.
        addItemViewDelegate(new BaseIntelligentPayMessageDelegate(mContext, R.layout.item_chat_left_intelligent_email,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 85;
            }
        });
        addItemViewDelegate(new BaseIntelligentPayMessageDelegate(mContext, R.layout.item_chat_right_intelligent_email,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 84;
            }
        });

        // Flow approval: 43 is left and 42 is right.
        addItemViewDelegate(new BaseFlowApproveMessageDelegate(mContext, R.layout.item_chat_left_flow_approve,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 43;
            }
        });

        addItemViewDelegate(new BaseFlowApproveMessageDelegate(mContext, R.layout.item_chat_right_flow_approve,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 42;
            }
        });

        // Third centered-text registration, for msgType 7.
        addItemViewDelegate(new CenterMessageDelegate(mContext, R.layout.item_chat_center_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 7;
            }
        });
        // This delegate and the next two have no isForViewType override here, so which messages
        // they take is decided inside their own classes.
        addItemViewDelegate(new InviteJoinGroupMessageDelegate(mContext, R.layout.item_chat_center_text,datas,type,this));
        // Also on the center text layout, like the invite delegate above.
        addItemViewDelegate(new NoFriendMessageDelegate(mContext, R.layout.item_chat_center_text,datas,type,this));
        // Unlike the delegates around it, this one is constructed without a layout id.
        addItemViewDelegate(new BaseUnKnowMessageDelegate(mContext,datas,type,this));
        // Sign: 26 is left and 27 is right, the lower number on the left.
        addItemViewDelegate(new BaseSignMessageDelegate(mContext, R.layout.item_chat_left_sign,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 26;
            }
        });
        addItemViewDelegate(new BaseSignMessageDelegate(mContext, R.layout.item_chat_right_sign,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 27;
            }
        });

        // Pending: 33 is left and 32 is right, on the shared note layouts.
        addItemViewDelegate(new BasePendingMessageDelegate(mContext, R.layout.item_chat_left_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 33;
            }
        });
        addItemViewDelegate(new BasePendingMessageDelegate(mContext, R.layout.item_chat_right_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 32;
            }
        });
        // Group meeting sign-in: 34 is left and 35 is right.
        addItemViewDelegate(new BaseGroupMeetSignMessageDelegate(mContext, R.layout.item_chat_left_meet_sign,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 34;
            }
        });
        addItemViewDelegate(new BaseGroupMeetSignMessageDelegate(mContext, R.layout.item_chat_right_meet_sign,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 35;
            }
        });
        // Group notice check: 36 is left and 37 is right.
        addItemViewDelegate(new BaseGroupGroupNoticeCheckMessageDelegate(mContext, R.layout.item_chat_left_group_notice_check,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 36;
            }
        });
        addItemViewDelegate(new BaseGroupGroupNoticeCheckMessageDelegate(mContext, R.layout.item_chat_right_group_notice_check,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 37;
            }
        });
        // Video meeting join cards: 38 is left and 39 is right. The video_meet_join layouts are
        // shared by the screen, voice conversation and video conversation delegates registered
        // below.
        addItemViewDelegate(new BaseVideoMeetMessageDelegate(mContext, R.layout.item_chat_left_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
               return messageBean.getMsgType() == 38;
            }
        });

        addItemViewDelegate(new BaseVideoMeetMessageDelegate(mContext, R.layout.item_chat_right_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 39;
            }
        });
        // Common screen: 45 is left and 44 is right, on the meeting join layouts.
        addItemViewDelegate(new BaseCommonScreenMessageDelegate(mContext, R.layout.item_chat_left_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 45;
            }
        });

        addItemViewDelegate(new BaseCommonScreenMessageDelegate(mContext, R.layout.item_chat_right_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 44;
            }
        });

        // Voice conversation: 49 is left and 48 is right. The same class is registered again for
        // 83 and 82.
        addItemViewDelegate(new BaseVoiceConversationMessageDelegate(mContext, R.layout.item_chat_left_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 49;
            }
        });

        addItemViewDelegate(new BaseVoiceConversationMessageDelegate(mContext, R.layout.item_chat_right_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 48;
            }
        });

        // Left voice call record. The side depends on who created the call, read from the message
        // content as a CmeVoipBean, rather than on msgType alone. This delegate and the next split
        // msgTypes 52 and 53 between them.
        addItemViewDelegate(new BaseVoiceVoipMessageDelegate(mContext, R.layout.item_chat_left_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                // Stays empty if parsing throws. If the parser returns null, the call to
                // getCreatorId throws a NullPointerException, which the catch also takes, so any
                // unreadable content follows the no-creator path.
                String createorId = "";
                try {
                    CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), CmeVoipBean.class);
                    createorId = StringUtils.getNoEmptyText(cmeVoipBean.getCreatorId());
                }catch (Exception e){
                    // Logs the exception and continues, so the message is then classified as
                    // having no creator.
                    LogUtils.e(e.getMessage());
                }
                //如果没有创建者，只按消息类型判断
                if (TextUtils.isEmpty(createorId)){
                    // Example without a creator: msgType 53 is taken here and msgType 52 by the
                    // right delegate below, so each value still has exactly one owner between the
                    // two.
                    return messageBean.getMsgType() == 53;
                }
                //是当前用户创建的
                boolean isUserCreate = TextUtils.equals(CmeIM.getInstance().getCurrentUserId(),createorId);
                //消息类型情况
                boolean isTypeRight = messageBean.getMsgType() == 52 || messageBean.getMsgType() == 53;
                // With a creator, msgType 52 or 53 goes left when another user created the call.
                // Example: creator B, current user A, msgType 52 gives true here and false in the
                // right delegate. If the current user id is null, TextUtils.equals returns false
                // against the non-empty creator, so the message shows on the left.
                return !isUserCreate && isTypeRight;
            }
        });

        // Right voice call record, the mirror of the delegate above. It takes calls created by the
        // current user, plus msgType 52 when no creator is found.
        addItemViewDelegate(new BaseVoiceVoipMessageDelegate(mContext, R.layout.item_chat_right_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                String createorId = "";
                try {
                    CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), CmeVoipBean.class);
                    createorId = StringUtils.getNoEmptyText(cmeVoipBean.getCreatorId());
                }catch (Exception e){
                    LogUtils.e(e.getMessage());
                }
                //如果没有创建者，只按消息类型判断
                if (TextUtils.isEmpty(createorId)){
                    return messageBean.getMsgType() == 52;
                }
                //是当前用户创建的
                boolean isUserCreate = TextUtils.equals(CmeIM.getInstance().getCurrentUserId(),createorId);
                //消息类型情况
                boolean isTypeRight = messageBean.getMsgType() == 52 || messageBean.getMsgType() == 53;
                // This has to stay the exact negation of the left delegate's creator test over the
                // same two types. Otherwise a 52 or 53 message with a creator would be claimed by
                // both delegates or by neither.
                return isUserCreate && isTypeRight;
            }
        });
        // Video conversation: 51 is left and 50 is right. The same class is also registered for
        // 75/74, 77/76 and 81/80.
        addItemViewDelegate(new BaseVideoConversationMessageDelegate(mContext, R.layout.item_chat_left_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 51;
            }
        });

        addItemViewDelegate(new BaseVideoConversationMessageDelegate(mContext, R.layout.item_chat_right_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 50;
            }
        });
        // Second voice conversation pair: 83 is left and 82 is right.
        addItemViewDelegate(new BaseVoiceConversationMessageDelegate(mContext, R.layout.item_chat_left_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 83;
            }
        });

        addItemViewDelegate(new BaseVoiceConversationMessageDelegate(mContext, R.layout.item_chat_right_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 82;
            }
        });
        // Video conversation: 75 is left and 74 is right.
        addItemViewDelegate(new BaseVideoConversationMessageDelegate(mContext, R.layout.item_chat_left_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 75;
            }
        });

        addItemViewDelegate(new BaseVideoConversationMessageDelegate(mContext, R.layout.item_chat_right_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 74;
            }
        });
        // Video conversation: 77 is left and 76 is right.
        addItemViewDelegate(new BaseVideoConversationMessageDelegate(mContext, R.layout.item_chat_left_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 77;
            }
        });

        addItemViewDelegate(new BaseVideoConversationMessageDelegate(mContext, R.layout.item_chat_right_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 76;
            }
        });

        // Left video call record. It uses the same creator rule as the voice pair but over
        // msgTypes 54 and 55: without a creator, 55 goes left and 54 right.
        addItemViewDelegate(new BaseVideoVoipMessageDelegate(mContext, R.layout.item_chat_left_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                String createorId = "";
                try {
                    CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), CmeVoipBean.class);
                    // A failed parse leaves createorId empty without logging, unlike the voice
                    // pair.
                    createorId = StringUtils.getNoEmptyText(cmeVoipBean.getCreatorId());
                }catch (Exception e){
                }
                //如果没有创建者，只按消息类型判断
                if (TextUtils.isEmpty(createorId)){
                    return messageBean.getMsgType() == 55;
                }
                //是当前用户创建的
                boolean isUserCreate = TextUtils.equals(CmeIM.getInstance().getCurrentUserId(),createorId);
                //消息类型情况
                boolean isTypeRight = messageBean.getMsgType() == 54 || messageBean.getMsgType() == 55;
                // Example: creator equal to the current user with msgType 55 gives false here and
                // true in the right delegate.
                return !isUserCreate && isTypeRight;
            }
        });

        // Right video call record. It matches when the creator equals the current user, or on
        // msgType 54 when no creator is found.
        addItemViewDelegate(new BaseVideoVoipMessageDelegate(mContext, R.layout.item_chat_right_text,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                String createorId = "";
                try {
                    CmeVoipBean cmeVoipBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), CmeVoipBean.class);
                    createorId = StringUtils.getNoEmptyText(cmeVoipBean.getCreatorId());
                }catch (Exception e){
                }
                //如果没有创建者，只按消息类型判断
                if (TextUtils.isEmpty(createorId)){
                    return messageBean.getMsgType() == 54;
                }
                //是当前用户创建的
                boolean isUserCreate = TextUtils.equals(CmeIM.getInstance().getCurrentUserId(),createorId);
                //消息类型情况
                boolean isTypeRight = messageBean.getMsgType() == 54 || messageBean.getMsgType() == 55;
                return isUserCreate && isTypeRight;
            }
        });
        // Filing nodes: 57 is left and 56 is right.
        addItemViewDelegate(new BaseFilingNodeMessageDelegate(mContext, R.layout.item_chat_left_filing_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 57;
            }
        });

        addItemViewDelegate(new BaseFilingNodeMessageDelegate(mContext, R.layout.item_chat_right_filing_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 56;
            }
        });
        // Meeting notifications: 59 is left and 58 is right.
        addItemViewDelegate(new BaseGroupMeetNotificationMessageDelegate(mContext, R.layout.item_chat_left_meet_notification,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 59;
            }
        });
        addItemViewDelegate(new BaseGroupMeetNotificationMessageDelegate(mContext, R.layout.item_chat_right_meet_notification,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 58;
            }
        });
        // JiaoFuWu details: 61 is left and 60 is right.
        addItemViewDelegate(new BaseJiaoFuWuDetailsMessageDelegate(mContext, R.layout.item_chat_left_jfw_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 61;
            }
        });

        addItemViewDelegate(new BaseJiaoFuWuDetailsMessageDelegate(mContext, R.layout.item_chat_right_jfw_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 60;
            }
        });

        // Friend circle: 63 is left and 62 is right.
        addItemViewDelegate(new BaseFriendCircleMessageDelegate(mContext, R.layout.item_chat_left_friend_circle_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 63;
            }
        });
        addItemViewDelegate(new BaseFriendCircleMessageDelegate(mContext, R.layout.item_chat_right_friend_circle_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 62;
            }
        });

        // BaseEquipmentBusinessMessageDelegate is registered three times: 65/64 and 87/86 with the
        // business layouts, and 69/68 with the equipment layouts. Edits to that class need to work
        // with both layout families.
        addItemViewDelegate(new BaseEquipmentBusinessMessageDelegate(mContext, R.layout.item_chat_left_business_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 65;
            }
        });
        addItemViewDelegate(new BaseEquipmentBusinessMessageDelegate(mContext, R.layout.item_chat_right_business_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 64;
            }
        });

        addItemViewDelegate(new BaseEquipmentBusinessMessageDelegate(mContext, R.layout.item_chat_left_equipment_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 69;
            }
        });
        addItemViewDelegate(new BaseEquipmentBusinessMessageDelegate(mContext, R.layout.item_chat_right_equipment_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 68;
            }
        });
        addItemViewDelegate(new BaseEquipmentBusinessMessageDelegate(mContext, R.layout.item_chat_left_business_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 87;
            }
        });
        addItemViewDelegate(new BaseEquipmentBusinessMessageDelegate(mContext, R.layout.item_chat_right_business_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 86;
            }
        });
        // Email: 67 is left and 66 is right.
        addItemViewDelegate(new BaseEmailMessageDelegate(mContext, R.layout.item_chat_left_email_message_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 67;
            }
        });
        addItemViewDelegate(new BaseEmailMessageDelegate(mContext, R.layout.item_chat_right_email_message_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 66;
            }
        });
        // Friend invites: 71 is left and 70 is right.
        addItemViewDelegate(new BaseFriendInviteMessageDelegate(mContext, R.layout.item_chat_left_friend_invite_message,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 71;
            }
        });

        addItemViewDelegate(new BaseFriendInviteMessageDelegate(mContext, R.layout.item_chat_right_friend_invite_message,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 70;
            }
        });
        // Common work items: 73 is left and 72 is right. The right layout name differs from the
        // left one by the word message.
        addItemViewDelegate(new BaseCommonWorkItemMessageDelegate(mContext, R.layout.item_chat_left_common_work_item_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 73;
            }
        });

        addItemViewDelegate(new BaseCommonWorkItemMessageDelegate(mContext, R.layout.item_chat_right_common_work_item_message_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 72;
            }
        });

        // Auth login: 79 is left and 78 is right. Here too the right layout name carries an extra
        // word message.
        addItemViewDelegate(new BaseAuthLoginMessageDelegate(mContext, R.layout.item_chat_left_auth_login_item_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 79;
            }
        });

        addItemViewDelegate(new BaseAuthLoginMessageDelegate(mContext, R.layout.item_chat_right_auth_login_item_message_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 78;
            }
        });

        // Video conversation again: 81 is left and 80 is right.
        addItemViewDelegate(new BaseVideoConversationMessageDelegate(mContext, R.layout.item_chat_left_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 81;
            }
        });

        addItemViewDelegate(new BaseVideoConversationMessageDelegate(mContext, R.layout.item_chat_right_video_meet_join,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 80;
            }
        });

        // The yidong_zhuomian class again, for 89 left and 88 right.
        addItemViewDelegate(new BaseYiDongZhuoMianMessageDelegate(mContext, R.layout.item_chat_left_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 89;
            }
        });
        addItemViewDelegate(new BaseYiDongZhuoMianMessageDelegate(mContext, R.layout.item_chat_right_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 88;
            }
        });

        // And again for 91 left and 90 right.
        addItemViewDelegate(new BaseYiDongZhuoMianMessageDelegate(mContext, R.layout.item_chat_left_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 91;
            }
        });
        addItemViewDelegate(new BaseYiDongZhuoMianMessageDelegate(mContext, R.layout.item_chat_right_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 90;
            }
        });

        // Share links: 93 is left and 92 is right.
        addItemViewDelegate(new BaseShareLinkMessageDelegate(mContext, R.layout.item_chat_left_share_link,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 93;
            }
        });
        addItemViewDelegate(new BaseShareLinkMessageDelegate(mContext, R.layout.item_chat_right_share_link,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 92;
            }
        });

        // Cards: 95 is left and 94 is right.
        addItemViewDelegate(new BaseCardMessageDelegate(mContext, R.layout.item_chat_left_card,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 95;
            }
        });

        addItemViewDelegate(new BaseCardMessageDelegate(mContext, R.layout.item_chat_right_card,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 94;
            }
        });
        // Equipment common: 97 is left and 96 is right. The common_details layouts are shared with
        // the check sign delegates for 99/98.
        addItemViewDelegate(new BaseEquipmentCommonMessageDelegate(mContext, R.layout.item_chat_left_common_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 97;
            }
        });
        addItemViewDelegate(new BaseEquipmentCommonMessageDelegate(mContext, R.layout.item_chat_right_common_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 96;
            }
        });
        // Alarms use the yidong_zhuomian layouts: 107 is left and 106 is right.
        addItemViewDelegate(new BaseAlarmMessageDelegate(mContext, R.layout.item_chat_left_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 107;
            }
        });

        addItemViewDelegate(new BaseAlarmMessageDelegate(mContext, R.layout.item_chat_right_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 106;
            }
        });
        // Second alarm pair: 109 is left and 108 is right.
        addItemViewDelegate(new BaseAlarmMessageDelegate(mContext, R.layout.item_chat_left_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 109;
            }
        });

        addItemViewDelegate(new BaseAlarmMessageDelegate(mContext, R.layout.item_chat_right_yidong_zhuomian,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 108;
            }
        });

        // Check sign: 99 is left and 98 is right, on the common_details layouts.
        addItemViewDelegate(new BaseCheckSignMessageDelegate(mContext, R.layout.item_chat_left_common_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 99;
            }
        });
        addItemViewDelegate(new BaseCheckSignMessageDelegate(mContext, R.layout.item_chat_right_common_details,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 98;
            }
        });
        // Bugs: 101 is left and 100 is right, on the work note layouts.
        addItemViewDelegate(new BaseBugMessageDelegate(mContext, R.layout.item_chat_left_work_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 101;
            }
        });

        addItemViewDelegate(new BaseBugMessageDelegate(mContext, R.layout.item_chat_right_work_note,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 100;
            }
        });

        // Pay products: 103 is left and 102 is right. The class is registered again for 105 and
        // 104 on the same layouts.
        addItemViewDelegate(new BasePayProductMessageDelegate(mContext, R.layout.item_chat_left_pay_product_message,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 103;
            }
        });
        addItemViewDelegate(new BasePayProductMessageDelegate(mContext, R.layout.item_chat_right_pay_product_message,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 102;
            }
        });
        addItemViewDelegate(new BasePayProductMessageDelegate(mContext, R.layout.item_chat_left_pay_product_message,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 105;
            }
        });
        addItemViewDelegate(new BasePayProductMessageDelegate(mContext, R.layout.item_chat_right_pay_product_message,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 104;
            }
        });

        // Red packets: 113 is left and 112 is right.
        addItemViewDelegate(new BaseRedPacketMessageDelegate(mContext, R.layout.item_chat_left_red_packet,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 113;
            }
        });

        addItemViewDelegate(new BaseRedPacketMessageDelegate(mContext, R.layout.item_chat_right_red_packet,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 112;
            }
        });
        // Video deliver: 115 is left and 114 is right. 110 and 111 are already taken by the center
        // text delegates.
        addItemViewDelegate(new BaseVideoDeliverMessageDelegate(mContext, R.layout.item_chat_left_video_deliver,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 115;
            }
        });

        addItemViewDelegate(new BaseVideoDeliverMessageDelegate(mContext, R.layout.item_chat_right_video_deliver,datas,type,this){
            @Override
            public boolean isForViewType(ChatMessageBean messageBean, int position) {
                return messageBean.getMsgType() == 114;
            }
        });

        // Default delegate, registered last with no layout id and no override here; its own class
        // decides what it matches.
        addItemViewDelegate(new BaseDefaultMessageDelegate(mContext,datas,type,this));
    }

    /**
     * 判断消息内容中是否带有@的用户或@全体
     *
     * @param item 聊天消息
     * @return 是否为@消息
     */
    private boolean messageIsAt(ChatMessageBean item) {
        // Starts false. Only a non-empty user_ids value or a type value equal to 1 turns it on.
        boolean isAt = false;
        // Example: content whose user_ids value is empty but whose type value is 1 is still an at
        // message. Content with neither yields false, which in the constructor sends type 6
        // at-flagged content to the group notice delegates. TextUtils.isEmpty treats a null result
        // from getGivenId as empty.
        if (!TextUtils.isEmpty(ChatUtils.getGivenId(item.getContent(), "user_ids")) ||
                TextUtils.equals("1",ChatUtils.getGivenId(item.getContent(), "type"))) {
            isAt = true;
        }
        return isAt;
    }


    /**
     * Pushes one listener into every registered delegate that is a CommonMessageDelegate; other
     * delegates receive nothing. All delegates are added in the constructor, so a call made any
     * time after construction reaches every matching one.
     */
    public void setOnContentClickListener(OnContentClickListener onContentClickListener){
        // getDelegates is called again on each pass rather than cached, so the loop relies on the
        // list not changing while it runs.
        if (mItemViewDelegateManager.getDelegates() != null){
            for (int i = 0; i < mItemViewDelegateManager.getDelegates().size(); i++){
                // The instanceof test skips delegates of other kinds instead of failing on the
                // cast.
                if (mItemViewDelegateManager.getDelegates().get(i) instanceof CommonMessageDelegate){
                    CommonMessageDelegate delegate = (CommonMessageDelegate) mItemViewDelegateManager.getDelegates().get(i);
                    if (delegate != null){
                        delegate.setOnContentClickListener(onContentClickListener);
                    }
                }
            }
        }
    }

    /**
     * Appends to the adapter's list and rebinds all rows, not just the new one. The message is not
     * checked for null or for duplicates before it is added.
     */
    public void addMsgToBottom(ChatMessageBean messageBean) {
        mDatas.add(messageBean);
        notifyDataSetChanged();
    }

    /**
     * 多语言翻译
     */
    private Map<String, String> languageConstantMap;

    /**
     * Returns null until setLanguageConstantMap is called, so readers have to handle a missing
     * map.
     */
    public Map<String, String> getLanguageConstantMap() {
        return languageConstantMap;
    }

    /**
     * Keeps the given map reference as is and then refreshes every row, so visible items redraw
     * with the new translations.
     */
    public void setLanguageConstantMap(Map<String, String> languageConstantMap) {
        this.languageConstantMap = languageConstantMap;
        notifyDataSetChanged();
    }

    /**
     * Callback set handed to the delegates through setOnContentClickListener. Its int arguments
     * carry a position value chosen by the calling delegate.
     */
    public interface OnContentClickListener{
        void onItemRootClick(View view);
        void onPortraitClick(int position);
        void onLeftPortraitLongClick(int position);
        void onContentImageClick(int position, View view);
        void onContentFileClick(int position);
        /**
         * motionEvent is nullable, so implementations must not assume touch coordinates are
         * available.
         */
        void onContentLongClick(int position, View view, @Nullable MotionEvent motionEvent);
        /**
         * Receives an int type together with the message itself, rather than a position like most
         * callbacks here.
         */
        void onResendClick(int type, ChatMessageBean chatMessageBean);
        void onGroupMeetSignClick(int position, String meetId);

        /**
         * Like onGroupMeetSignClick, this takes ids as strings; it takes no position at all.
         */
        void onGroupVideoMeet(String meetId,String roomId,String creatorId);
    }
}
