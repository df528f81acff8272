/*
 * Builds the one-line preview text shown for a chat message, choosing the wording from the
 * message's numeric type and, for most types, from a JSON payload parsed out of the message
 * content. A single static method does all the work with no shared state: each switch case either
 * keeps the raw content, sets a label, or parses the payload into a type-specific bean and
 * combines a bracketed title with a body field. Many labels come from a string resource but are
 * replaced by a non-empty entry from StringUtils.getCommonLanguage. The filter argument is used
 * only by the location and sign-in types, to append whichever payload field contains it.
 */
package dorletec.com.immodule.bean.help;

import android.text.TextUtils;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.AtMessageContent;
import dorletec.com.immodule.bean.AuthLoginBean;
import dorletec.com.immodule.bean.CardMessageBean;
import dorletec.com.immodule.bean.ChatBugMessageBean;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ChatNoteMessageBean;
import dorletec.com.immodule.bean.ChatPayProductMessageBean;
import dorletec.com.immodule.bean.ChatPendingWorkMessage;
import dorletec.com.immodule.bean.CommonDetailsBean;
import dorletec.com.immodule.bean.CommonWorkItemMessageBean;
import dorletec.com.immodule.bean.FilingMessageBean;
import dorletec.com.immodule.bean.FlowApproveMessage;
import dorletec.com.immodule.bean.GroupMeetSignBean;
import dorletec.com.immodule.bean.GroupMeetingNotificationBean;
import dorletec.com.immodule.bean.IMChatGroupNoticeCheckBean;
import dorletec.com.immodule.bean.IntelligentEmailMessage;
import dorletec.com.immodule.bean.IntelligentPayMessage;
import dorletec.com.immodule.bean.JfwDetailsAndFriendCircleBean;
import dorletec.com.immodule.bean.ReportWorkMessageBean;
import dorletec.com.immodule.bean.ShareLinkMessageBean;
import dorletec.com.immodule.bean.TextAndImgMessage;
import dorletec.com.immodule.bean.VideoDeliverMessageBean;
import dorletec.com.immodule.bean.VoiceConversationMessageBean;
import dorletec.com.immodule.bean.YiDongZhuoMianMessage;
import dorletec.com.immodule.chathistory.utils.MessageShowTextUtils;
import dorletec.com.immodule.chatsign.bean.ChatSignBean;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder for the static getConvTypeDesc; nothing is cached between calls, so each call
 * parses the message content again.
 */
public class ConvTypeDescHelp {

    /**
     * Returns the preview text for messageBean, or the raw content where a case leaves it
     * untouched. messageBean must be non-null because it is read on the first line. filter is only
     * read with String.contains in the type 7 and type 18 cases, so a null filter throws there
     * once a parsed field is non-empty. An empty filter matches every string, so for those types
     * the first non-empty field is appended.
     */
    public static String getConvTypeDesc(ChatMessageBean messageBean,String filter) {
        // The starting value is the raw payload, so any case that does not reassign content
        // returns it as is, for example type 10 or 26 when the payload parses to null.
        String content = messageBean.getContent();
        int type = messageBean.getType();
        // Types not listed below fall to the default case and get the unknown-message text.
        switch (type){
            // Plain content types 0, 1, 9 and 11 show their content unchanged; the assignment
            // repeats the initial value.
            case 0:
            case 1:
            case 9:
            case 11:
                content = messageBean.getContent();
                break;
            case 2:
                // Pattern used by several cases: start from the app string resource, then replace
                // it with the common-language entry wrapped by getsquareBracketsWithText when that
                // entry is non-empty, so a configured entry always wins over the resource.
                content = CoreLib.getContext().getString(R.string.image);
                String image = StringUtils.getCommonLanguage("tupian");
                if(!TextUtils.isEmpty(image)){
                    content  = StringUtils.getsquareBracketsWithText(image);
                }
                break;
            case 3:
                content = CoreLib.getContext().getString(R.string.im_chat_type_voice);
                String yuyin = StringUtils.getCommonLanguage("yuyin");
                if(!TextUtils.isEmpty(yuyin)){
                    content  = StringUtils.getsquareBracketsWithText(yuyin);
                }
                break;
            case 6:
                // @-mention handling applies only to group messages; a one-to-one type 6 message
                // keeps its raw content.
                if(messageBean.isGroup()) {
                    // The content is parsed once for the bean and again for getAtList, so both see
                    // the same JSON but as separate objects.
                    AtMessageContent atMessageContentBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), AtMessageContent.class);
                    List<String> atUserList = AtMessageContent.getAtList(GsonUtils.parseJsonWithGson(messageBean.getContent(), AtMessageContent.class));
                    // With named mentions only the mention text is shown; if the bean failed to
                    // parse, the raw content stays.
                    if (atUserList != null && atUserList.size() != 0) {
                        content =  atMessageContentBean == null?content: atMessageContentBean.getText();
                    }else{
                        //没有指定@成员时按@所有人显示
                        if(atMessageContentBean != null) {

                            String languageAtALL = StringUtils.getCommonLanguage("suoyouren");
                            if (!TextUtils.isEmpty(languageAtALL)) {
                                content =  StringUtils.getsquareBracketsWithText(languageAtALL) + atMessageContentBean.getText();
                            } else {
                                content = CoreLib.getContext().getString(R.string.im_chat_type_at_all_member, atMessageContentBean.getText());
                            }
                        }
                    }
                }else{
                    content =  messageBean.getContent();
                }
                break;
            case 4:
                content = CoreLib.getContext().getString(R.string.im_chat_type_video);
                String shipin = StringUtils.getCommonLanguage("shipin");
                if(!TextUtils.isEmpty(shipin)){
                    content  = StringUtils.getsquareBracketsWithText(shipin);
                }
                break;
            case 7:
                //默认描述
                content = CoreLib.getContext().getString(R.string.im_chat_type_location);
                String weizhi = StringUtils.getCommonLanguage("weizhi");
                if(!TextUtils.isEmpty(weizhi)){
                    content  = StringUtils.getsquareBracketsWithText(weizhi);
                }
                // The label is set before parsing, so a payload that does not parse still shows
                // the location label alone.
                LocationDataBean locationDataBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), LocationDataBean.class);
                if(locationDataBean != null){
                    String title = locationDataBean.getLocation_detail();
                    String address = locationDataBean.getLocation_des();

                    // Only the first field that contains filter is appended, detail before
                    // description. Example: filter "Park", detail "Central Park", description
                    // "Main St" gives the label followed by "Central Park"; if neither field
                    // contains it, only the label is returned.
                    if (!TextUtils.isEmpty(title) && title.contains(filter)) {
                        content = content.concat(title);
                    } else if (!TextUtils.isEmpty(address) && address.contains(filter)) {
                        content = content.concat(address);
                    }
                }
                break;
            case 5:
                content= CoreLib.getContext().getString(R.string.file);
                String wenjian = StringUtils.getCommonLanguage("wenjian");
                if(!TextUtils.isEmpty(wenjian)){
                    content  = StringUtils.getsquareBracketsWithText(wenjian);
                }
                break;
            case 18:
                //默认描述
                content = CoreLib.getContext().getString(R.string.im_chat_type_sign);
                String qingdao = StringUtils.getCommonLanguage("qiandao");
                if(!TextUtils.isEmpty(qingdao)){
                    content  = StringUtils.getsquareBracketsWithText(qingdao);
                }

                // Same approach as the location case: a default label, then at most one matching
                // sign-in field appended.
                ChatSignBean chatSignBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), ChatSignBean.class);
                if(chatSignBean != null){
                    // Built from the message's nickname and the sign-in address through a format
                    // resource, so a search on the sender's name or the address can match here.
                    String sign_name_address = CoreLib.getContext().getString(R.string.im_chat_sign_name_and_location,messageBean.getNickName(),chatSignBean.getAddress());
                    String sign_content = chatSignBean.getContent();
                    String ocObject = chatSignBean.getOcObject();
                    String interestPoint = chatSignBean.getInterestPoint();
                    String remark = chatSignBean.getContent();
                    String groupName = chatSignBean.getGroupName();

                    // The branches are tried in this order and stop at the first hit. Example:
                    // filter "Lee" with nickname "Lee" appends the name and address text even if
                    // the content or visit target also contain "Lee".
                    if (!TextUtils.isEmpty(sign_name_address) && sign_name_address.contains(filter)) {
                        content = content.concat(sign_name_address);
                    } else if (!TextUtils.isEmpty(sign_content) && sign_content.contains(filter)) {
                        content = content.concat(sign_content);
                    } else if (!TextUtils.isEmpty(ocObject) && ocObject.contains(filter)) {
                        // A configured label is joined with a full-width colon; the resource
                        // fallback is concatenated straight onto the value with no separator added
                        // here.
                        String baifang = StringUtils.getCommonLanguage("baifangduixiang");
                        if(!TextUtils.isEmpty(baifang)){
                            content = content.concat( baifang + "：" + ocObject);
                        }else{
                            content = content.concat( CoreLib.getContext().getString(R.string.im_chat_sign_visit_target) + ocObject);
                        }
                    } else if (!TextUtils.isEmpty(interestPoint) && interestPoint.contains(filter)) {
                        String didian = StringUtils.getCommonLanguage("didian");
                        if(!TextUtils.isEmpty(didian)){
                            content = content.concat( didian + "：" + interestPoint);
                        }else{
                            content = content.concat( CoreLib.getContext().getString(R.string.im_chat_sign_visit_location) + interestPoint);
                        }
                    } else if (!TextUtils.isEmpty(remark) && remark.contains(filter)) {
                        // Unlike the other sign-in fields, the configured remark label is
                        // concatenated without a colon.
                        String beizhu = StringUtils.getCommonLanguage("qiandaobeizhu");
                        if(!TextUtils.isEmpty(beizhu)){
                            content = content.concat( beizhu + remark);
                        }else{
                            content = content.concat( CoreLib.getContext().getString(R.string.im_chat_sign_remark) + remark);
                        }
                    } else if (!TextUtils.isEmpty(groupName) && groupName.contains(filter)) {
                        String shangquan = StringUtils.getCommonLanguage("qiandaoshangquan");
                        if(!TextUtils.isEmpty(shangquan)){
                            content = content.concat( shangquan + "：" + groupName);
                        }else{
                            content = content.concat( CoreLib.getContext().getString(R.string.im_chat_sign_circle) + groupName);
                        }
                    }
                }
                break;
            case 15:
                //默认描述
                content = CoreLib.getContext().getString(R.string.im_chat_type_work_report);
                String gongzuohuibao = StringUtils.getCommonLanguage("gongzuohuibao");
                if(!TextUtils.isEmpty(gongzuohuibao)){
                    content  = StringUtils.getsquareBracketsWithText(gongzuohuibao);
                }

                // Report content is checked against filter before the location description, and at
                // most one of them is appended.
                ReportWorkMessageBean reportWorkMessageBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), ReportWorkMessageBean.class);
                if(reportWorkMessageBean != null){
                    String reportContent = reportWorkMessageBean.getContent();
                    String location_des = reportWorkMessageBean.getLocation_des();
                    if (!TextUtils.isEmpty(reportContent) && reportContent.contains(filter)) {
                        content = content.concat(reportContent);
                    }  else if(!TextUtils.isEmpty(location_des) && location_des.contains(filter)){
                        content = content.concat(location_des);
                    }
                }
                break;
            case 16:
                // This label is a fixed literal, not a resource or common-language entry, so it is
                // not localized; the same holds for the other bracketed literals below.
                content= "[流程审批]";
                ChatPendingWorkMessage chatPendingWorkMessage= GsonUtils.parseJsonWithGson(messageBean.getContent(), ChatPendingWorkMessage.class);
                // When the payload parses, the label is kept as a prefix and the payload content
                // follows it through getNoEmptyText.
                if(chatPendingWorkMessage != null){
                    content= "[流程审批]"+StringUtils.getNoEmptyText(chatPendingWorkMessage.getContent());
                }
                break;
            case 17:
                // Returns at once with the text from MessageShowTextUtils, skipping the shared
                // return at the end.
                return MessageShowTextUtils.getToolMessageTypeShow(messageBean);
            case 50:
                content= "[智能邮箱]";
                IntelligentEmailMessage intelligentEmailMessage= GsonUtils.parseJsonWithGson(messageBean.getContent(), IntelligentEmailMessage.class);
                if(intelligentEmailMessage != null){
                    // Title pattern used by many cases: a non-empty title replaces the default
                    // label as "[title]", then the body is appended either way. Example: title
                    // "Weekly", info "sent" gives "[Weekly]sent"; an empty title gives the default
                    // label followed by "sent".
                    if(!TextUtils.isEmpty(intelligentEmailMessage.getTitle())){
                        content= "["+intelligentEmailMessage.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(intelligentEmailMessage.getMsgInfo());
                }
                break;
            case 13:
                content = CoreLib.getContext().getString(R.string.im_chat_type_link);
                String lianjie = StringUtils.getCommonLanguage("lianjie");
                if(!TextUtils.isEmpty(lianjie)){
                    content  = StringUtils.getsquareBracketsWithText(lianjie);
                }
                break;
            case 19:
                content= "[个人考勤申请消息]";
                // An empty payload is not parsed and the message keeps its default label.
                if(!TextUtils.isEmpty(messageBean.getContent())) {
                    CommonDetailsBean commonDetailsBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), CommonDetailsBean.class);
                    if (commonDetailsBean != null) {
                        if(!TextUtils.isEmpty(commonDetailsBean.getTitle())){
                            content= "["+commonDetailsBean.getTitle()+"]";
                        }
                        content = content+StringUtils.getNoEmptyText(commonDetailsBean.getMsgInfo());
                    }
                }
                break;
            case 140:
                content = "[报警消息]";
                // Same bean class as type 19, but this case appends getText instead of getMsgInfo.
                CommonDetailsBean commonDetailsBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), CommonDetailsBean.class);
                if (commonDetailsBean != null) {
                    if(!TextUtils.isEmpty(commonDetailsBean.getTitle())){
                        content= "["+commonDetailsBean.getTitle()+"]";
                    }
                    content = content+StringUtils.getNoEmptyText(commonDetailsBean.getText());
                }
                break;
            case 181:
                // The label comes only from the string resource; no common-language override is
                // tried for this type.
                content= CoreLib.getContext().getString(R.string.im_chat_type_group_meet_sign);
                GroupMeetSignBean meetSignBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), GroupMeetSignBean.class);
                if(meetSignBean != null){
                    content = content+StringUtils.getNoEmptyText(meetSignBean.getMsgInfo());
                }
                break;
            case 55:
                content= "[同屏工作]";
                // The same bean class as type 181 is reused for this payload, with the fixed
                // literal label as prefix.
                GroupMeetSignBean sameScreenBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), GroupMeetSignBean.class);
                if(sameScreenBean != null){
                    content = "[同屏工作]"+StringUtils.getNoEmptyText(sameScreenBean.getMsgInfo());
                }
                break;
            case 30:
                content= "[临时工作项]";
                CommonWorkItemMessageBean tempWorkBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), CommonWorkItemMessageBean.class);
                if (tempWorkBean != null) {
                    String name  = "[临时工作项]" + StringUtils.getNoEmptyText(tempWorkBean.getMsgInfo());
                    content = name;
                }
                break;
            case 180:
                content= "[会议通知]";
                GroupMeetingNotificationBean groupMeetSignBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), GroupMeetingNotificationBean.class);
                if(groupMeetSignBean != null){
                    content = "[会议通知]"+StringUtils.getNoEmptyText(groupMeetSignBean.getMsgInfo());
                }
                break;
            case 139:
                content = "[通用消息]";
                // Same empty-payload guard and title pattern as type 19.
                if(!TextUtils.isEmpty(messageBean.getContent())) {
                    CommonDetailsBean commonDetails = GsonUtils.parseJsonWithGson(messageBean.getContent(), CommonDetailsBean.class);
                    if (commonDetails != null) {
                        if(!TextUtils.isEmpty(commonDetails.getTitle())){
                            content= "["+commonDetails.getTitle()+"]";
                        }
                        content = content+StringUtils.getNoEmptyText(commonDetails.getMsgInfo());
                    }
                }
                break;
            // Types 66, 41 and 31 show a fixed label and never parse the payload.
            case 66:
                content= "[好友邀请]";
                break;
            case 41:
                content= "[视频通话]";
                break;
            case 31:
                content= "[语音通话]";
                break;

            case 42:
                content= "[视频会议]";
                GroupMeetSignBean groupMeetSign= GsonUtils.parseJsonWithGson(messageBean.getContent(), GroupMeetSignBean.class);
                if(groupMeetSign != null){
                    // The conference name is formatted into a string resource and placed after the
                    // fixed label.
                    content = "[视频会议]"+CoreLib.getContext().getString(R.string.video_text_message_content_tip, StringUtils.getNoEmptyText(groupMeetSign.getVname()));
                }
                break;
            case 100:
                content = "[支付消息]";
                // Types 100 and 110 share one bean class but read different body fields: getText
                // here, getMessageContent for 110.
                ChatPayProductMessageBean chatPayProductMessageBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), ChatPayProductMessageBean.class);
                if (chatPayProductMessageBean != null) {
                    if(!TextUtils.isEmpty(chatPayProductMessageBean.getTitle())){
                        content= "["+chatPayProductMessageBean.getTitle()+"]";
                    }
                    content = content+StringUtils.getNoEmptyText(chatPayProductMessageBean.getText());
                }
                break;
            case 110:
                content = "[服务通知]";
                ChatPayProductMessageBean serviceNoticeBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), ChatPayProductMessageBean.class);
                if (serviceNoticeBean != null) {
                    if(!TextUtils.isEmpty(serviceNoticeBean.getTitle())){
                        content= "["+serviceNoticeBean.getTitle()+"]";
                    }
                    content = content+StringUtils.getNoEmptyText(serviceNoticeBean.getMessageContent());
                }
                break;
            case 95:
                content = "[授权登录]";
                AuthLoginBean authLoginBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), AuthLoginBean.class);
                if (authLoginBean != null) {
                    if(!TextUtils.isEmpty(authLoginBean.getTitle())){
                        content= "["+authLoginBean.getTitle()+"]";
                    }
                    content = content+StringUtils.getNoEmptyText(authLoginBean.getMsgInfo());
                }
                break;
            case 252:
                content = "[项目提交验收]";
                // Types 252, 251 and 25 share one bean class; 251 appends getBugContent, the
                // others getMsgInfo.
                YiDongZhuoMianMessage yiDongZhuoMianMessage= GsonUtils.parseJsonWithGson(messageBean.getContent(), YiDongZhuoMianMessage.class);
                if(yiDongZhuoMianMessage != null){
                    if(!TextUtils.isEmpty(yiDongZhuoMianMessage.getTitle())){
                        content= "["+yiDongZhuoMianMessage.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getMsgInfo());
                }
                break;
            case 251:
                content = "[发送指令消息]";
                YiDongZhuoMianMessage yiDongZhuoMian= GsonUtils.parseJsonWithGson(messageBean.getContent(), YiDongZhuoMianMessage.class);
                if(yiDongZhuoMian != null){
                    if(!TextUtils.isEmpty(yiDongZhuoMian.getTitle())){
                        content= "["+yiDongZhuoMian.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(yiDongZhuoMian.getBugContent());
                }
                break;
            case 80:
                content = "[测试验收消息]";
                ChatBugMessageBean chatBugMessageBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), ChatBugMessageBean.class);
                if(chatBugMessageBean != null){
                    // Only the title is used for this type; no body text is appended.
                    content = !TextUtils.isEmpty(chatBugMessageBean.getTitle())? "["+chatBugMessageBean.getTitle()+"]":content;
                }
                break;
            case 111:
                content = "[分享视频]";
                VideoDeliverMessageBean deliverMessageBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), VideoDeliverMessageBean.class);
                if(deliverMessageBean != null){
                    // An empty title is filled from the content name on the parsed bean only;
                    // messageBean itself is not changed.
                    if(TextUtils.isEmpty(StringUtils.getNoEmptyText(deliverMessageBean.getTitle()))){
                        deliverMessageBean.setTitle(deliverMessageBean.getContentName());
                    }
                    content = "[分享视频]"+StringUtils.getNoEmptyText(deliverMessageBean.getTitle());
                }
                break;
            case 25:
                content= "[交付物阅读]";
                YiDongZhuoMianMessage yiDongZhuoMianMessag= GsonUtils.parseJsonWithGson(messageBean.getContent(), YiDongZhuoMianMessage.class);
                if(yiDongZhuoMianMessag != null){
                    if(!TextUtils.isEmpty(yiDongZhuoMianMessag.getTitle())){
                        content= "["+yiDongZhuoMianMessag.getTitle()+"]";
                    }
                    content = content+StringUtils.getNoEmptyText(yiDongZhuoMianMessag.getMsgInfo());
                }
                break;
            case 77:
                content= "[工作报备]";
                FilingMessageBean filingMessageBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), FilingMessageBean.class);
                if(filingMessageBean != null){
                    if(!TextUtils.isEmpty(filingMessageBean.getTitle())){
                        content= "["+filingMessageBean.getTitle()+"]";
                    }
                    content = content+StringUtils.getNoEmptyText(filingMessageBean.getMsgInfo());
                }
                break;

            case 94:
                content= "[围栏消息]";
                CommonDetailsBean commonDetailsBeanNotice= GsonUtils.parseJsonWithGson(messageBean.getContent(), CommonDetailsBean.class);
                if(commonDetailsBeanNotice != null){
                    if(!TextUtils.isEmpty(commonDetailsBeanNotice.getTitle())){
                        content= "["+commonDetailsBeanNotice.getTitle()+"]";
                    }
                    content = content+StringUtils.getNoEmptyText(commonDetailsBeanNotice.getMsgInfo());
                }
                break;

            case 26:
                // No default label is set, so content still holds the raw payload when the title
                // is empty or the parse fails.
                FlowApproveMessage flowApproveMessage= GsonUtils.parseJsonWithGson(messageBean.getContent(), FlowApproveMessage.class);
                if(flowApproveMessage != null){
                    if(!TextUtils.isEmpty(flowApproveMessage.getTitle())){
                        content= "["+flowApproveMessage.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(flowApproveMessage.getMsgInfo());
                }
                break;

            case 21:
                content= "[办理验收]";
                ChatNoteMessageBean chatNoteMessageBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), ChatNoteMessageBean.class);
                if(chatNoteMessageBean != null){
                    if(!TextUtils.isEmpty(chatNoteMessageBean.getTitle())){
                        content= "["+chatNoteMessageBean.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(chatNoteMessageBean.getMsgInfo());
                }
                break;
            case 61:
                content= "[公告验收]";
                IMChatGroupNoticeCheckBean noticeCheckBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), IMChatGroupNoticeCheckBean.class);
                if(noticeCheckBean != null){
                    if(!TextUtils.isEmpty(noticeCheckBean.getTitle())){
                        content= "["+noticeCheckBean.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(noticeCheckBean.getText());
                }
                break;
            case 8:
                content= "[名片]";
                CardMessageBean cardMessageBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), CardMessageBean.class);
                if(cardMessageBean != null){
                   // The card's title follows the label directly, with no bracket replacement.
                   content = content+StringUtils.getNoEmptyText(cardMessageBean.getTitle());
                }
                break;
            case 191:
                content= "[平台交付物]";
                JfwDetailsAndFriendCircleBean jfwDetailsAndFriendCircleBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), JfwDetailsAndFriendCircleBean.class);
                if(jfwDetailsAndFriendCircleBean != null){
                    if(!TextUtils.isEmpty(jfwDetailsAndFriendCircleBean.getTitle())){
                        content= "["+jfwDetailsAndFriendCircleBean.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getMessage());
                }
                break;
            case 131:// 朋友圈转发消息
            case 132:// 朋友圈转发消息
                content = "[朋友圈转发消息]";
                // Both forwarded-post types append the post's content text after the fixed label.
                JfwDetailsAndFriendCircleBean jfwDetailsAndFriend = GsonUtils.parseJsonWithGson(messageBean.getContent(), JfwDetailsAndFriendCircleBean.class);
                if (jfwDetailsAndFriend != null) {
                    content = "[朋友圈转发消息]" + StringUtils.getNoEmptyText(jfwDetailsAndFriend.getContentText());
                }
                break;
            case 668:
                // Shown as a fixed label; the payload is never read.
                content = "[红包]";
                break;
            case 193:
            case 194:
                content= "[发布分享]";
                ShareLinkMessageBean shareLinkMessageBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), ShareLinkMessageBean.class);
                if(shareLinkMessageBean != null){
                    if(!TextUtils.isEmpty(shareLinkMessageBean.getTitle())){
                        content= "["+shareLinkMessageBean.getTitle()+"]";
                    }
                    // The leave-word is passed through getNoHtmlStr rather than getNoEmptyText
                    // before it is appended.
                    content = content+StringUtils.getNoHtmlStr(shareLinkMessageBean.getLeaveWord());
                }
                break;
            case 20:
                content = "[点赞消息]";
                String msg = messageBean.getContent();
                try {
                    // This type is read with org.json instead of Gson; each key is checked with
                    // has before getString so a missing key is skipped rather than thrown.
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.has("msg")) {
                        String pointInfo = jsonObject.getString("msg");
                        String userName = null;
                        if (jsonObject.has("userName")) {
                            userName = jsonObject.getString("userName");
                        }
                        // Example: {"msg":"liked","userName":"Ann"} gives "Ann:" followed by the
                        // label; without userName it gives just the msg text. Without a "msg" key
                        // the label stays.
                        content = TextUtils.isEmpty(userName) ? StringUtils.getNoEmptyText(pointInfo) : userName + ":[点赞消息]";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 190:
                content = "[代理支付申请消息]";
                IntelligentPayMessage intelligentPayMessage= GsonUtils.parseJsonWithGson(messageBean.getContent(), IntelligentPayMessage.class);
                if(intelligentPayMessage!=null){
                    if(!TextUtils.isEmpty(intelligentPayMessage.getTitle())){
                        content= "["+intelligentPayMessage.getTitle()+"]";
                    }

                    // An empty text is replaced on the parsed bean by a fixed sentence that starts
                    // with the sender name; Java string concatenation writes a null name as
                    // "null".
                    if(TextUtils.isEmpty(intelligentPayMessage.getText())){
                        intelligentPayMessage.setText(intelligentPayMessage.getSendName()+"向您发送了一条代理支付申请消息，请及时查看。");
                    }
                    // getNoEmptyText is not applied here; the text was filled in just above when
                    // it was empty.
                    content = content+intelligentPayMessage.getText();
                }
                break;
            case 10:
                // Shows only the title, with no label; a payload that does not parse leaves the
                // raw content.
                TextAndImgMessage textAndImgMessage= GsonUtils.parseJsonWithGson(messageBean.getContent(), TextAndImgMessage.class);
                if(textAndImgMessage !=null){
                    content = textAndImgMessage.getTitle();
                }
                break;
            case 78:
            case 79:
                content= "[传媒交付物智人消息]";
                JfwDetailsAndFriendCircleBean jfwDetailsAndFriendCircleBean1= GsonUtils.parseJsonWithGson(messageBean.getContent(), JfwDetailsAndFriendCircleBean.class);
                if(jfwDetailsAndFriendCircleBean1 != null){
                    // With no title, a sentence naming the user is built and returned at once; the
                    // value equals what the break would return.
                    if(TextUtils.isEmpty(jfwDetailsAndFriendCircleBean1.getTitle())){
                        content = "[传媒交付物智人消息]"+jfwDetailsAndFriendCircleBean1.getUserName() + "发布一条外展元宇宙交付物，请及时查看。";
                        return content;
                    }else{
                        content= "[传媒交付物智人消息]"+jfwDetailsAndFriendCircleBean1.getTitle();
                    }
                }
                break;
            case 133:
            case 134:
                content= "[分身交付物智人消息]";
                // Types 133 to 138 follow the same shape as 78/79: a fixed label, then either the
                // title or a fixed sentence with the user name when the title is empty.
                JfwDetailsAndFriendCircleBean jfwDetailsAndFriendCircleBean2= GsonUtils.parseJsonWithGson(messageBean.getContent(),JfwDetailsAndFriendCircleBean.class);
                if(jfwDetailsAndFriendCircleBean2 != null){
                    if(TextUtils.isEmpty(jfwDetailsAndFriendCircleBean2.getTitle())){
                        content= "[分身交付物智人消息]"+jfwDetailsAndFriendCircleBean2.getUserName()+"发布一条业务元宇宙交付物，请及时查看。";
                    }else{
                        content= "[分身交付物智人消息]"+jfwDetailsAndFriendCircleBean2.getTitle();
                    }
                }
                break;
            case 135:
            case 136:
                content= "[邮件交付物智人消息]";
                JfwDetailsAndFriendCircleBean jfwDetailsAndFriendCircleBean4= GsonUtils.parseJsonWithGson(messageBean.getContent(), JfwDetailsAndFriendCircleBean.class);
                if(jfwDetailsAndFriendCircleBean4 != null){
                    if(TextUtils.isEmpty(jfwDetailsAndFriendCircleBean4.getTitle())){
                        content= "[邮件交付物智人消息]"+ jfwDetailsAndFriendCircleBean4.getUserName() + "给您发送了一封邮件，请及时查看。";
                    }else{
                        content= "[邮件交付物智人消息]"+ jfwDetailsAndFriendCircleBean4.getTitle();
                    }
                }
                break;
            case 137:
            case 138:
                content= "[设备交付物机器人消息]";
                JfwDetailsAndFriendCircleBean jfwDetailsAndFriendCircleBean5= GsonUtils.parseJsonWithGson(messageBean.getContent(), JfwDetailsAndFriendCircleBean.class);
                if(jfwDetailsAndFriendCircleBean5 != null){
                    if(TextUtils.isEmpty(jfwDetailsAndFriendCircleBean5.getTitle())){
                        content= "[设备交付物机器人消息]"+jfwDetailsAndFriendCircleBean5.getUserName()+"发布一条设备元宇宙交付物，请及时查看。";
                    }else{
                        content= "[设备交付物机器人消息]"+jfwDetailsAndFriendCircleBean5.getTitle();
                    }
                }

                break;
            case 182:
                content= "[语音通讯]";
                // Types 182 to 187 all parse the same conversation bean and differ only in the
                // default label; each uses the title pattern with getText as the body.
                VoiceConversationMessageBean voiceBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), VoiceConversationMessageBean.class);
                if(voiceBean != null){
                    if(!TextUtils.isEmpty(voiceBean.getTitle())){
                        content= "["+voiceBean.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(voiceBean.getText());
                }
                break;
            case 183:
                content= "[视频通讯]";
                VoiceConversationMessageBean videoBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), VoiceConversationMessageBean.class);
                if(videoBean != null){
                    if(!TextUtils.isEmpty(videoBean.getTitle())){
                        content= "["+videoBean.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(videoBean.getText());
                }
                break;
            case 184:
                content= "[同屏通讯]";
                VoiceConversationMessageBean sameScreenConversationBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), VoiceConversationMessageBean.class);
                if(sameScreenConversationBean != null){
                    if(!TextUtils.isEmpty(sameScreenConversationBean.getTitle())){
                        content= "["+sameScreenConversationBean.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(sameScreenConversationBean.getText());
                }
                break;
            case 185:
                content= "[工作通讯]";
                VoiceConversationMessageBean workConversationBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), VoiceConversationMessageBean.class);
                if(workConversationBean != null){
                    if(!TextUtils.isEmpty(workConversationBean.getTitle())){
                        content= "["+workConversationBean.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(workConversationBean.getText());
                }
                break;
            case 186:
                content= "[同屏直播]";
                VoiceConversationMessageBean liveBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), VoiceConversationMessageBean.class);
                if(liveBean != null){
                    if(!TextUtils.isEmpty(liveBean.getTitle())){
                        content= "["+liveBean.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(liveBean.getText());
                }
                break;
            case 187:
                content= "[即时通讯]";
                VoiceConversationMessageBean instantBean= GsonUtils.parseJsonWithGson(messageBean.getContent(), VoiceConversationMessageBean.class);
                if(instantBean != null){
                    if(!TextUtils.isEmpty(instantBean.getTitle())){
                        content= "["+instantBean.getTitle()+"]";
                    }
                    content= content+StringUtils.getNoEmptyText(instantBean.getText());
                }
                break;
            default:
                // Unknown types use the resource text, replaced by a non-empty common-language
                // entry wrapped by getsquareBracketsWithText.
                content= CoreLib.getContext().getString(R.string.unkonw_message_tip);
                String language = StringUtils.getCommonLanguage("wzxxlxqdpcdck");
                if(!TextUtils.isEmpty(language)){
                    content  = StringUtils.getsquareBracketsWithText(language);
                }
                break;
        }
        // Every case except 17, and 78/79 with an empty title, ends here with the value built
        // above.
        return content;
    }
}
