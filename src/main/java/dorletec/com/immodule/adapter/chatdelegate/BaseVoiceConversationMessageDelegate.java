/*
 * Renders a voice-conversation card from JSON content. The bean supplies the title, an optional
 * title background colour, the text, platform, caller, send time and remark. The action button
 * reads "查看" unless the bean gives a link title. Tapping it rebuilds the bean's URL with the
 * current user's nickname and id, expands it with getTransferFullUrl, and opens it in a web
 * activity. The page is titled with the bean title, or a string resource when that is empty.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.VoiceConversationMessageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.net.URLEncoder;
import java.util.List;

public abstract class BaseVoiceConversationMessageDelegate extends CommonMessageDelegate {

    protected BaseVoiceConversationMessageDelegate(Context context, int layoutId, List<ChatMessageBean> beans, String convType, NewChatAdapter adapter) {
        super(context, layoutId, beans, convType, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvVideoMeetContent = holder.getView(R.id.tv_video_meet_content);
        TextView tvMeetStartTime = holder.getView(R.id.tv_meet_start_time);
        TextView tvMeetEndTime = holder.getView(R.id.tv_meet_end_time);
        TextView tvMeetNodeTime = holder.getView(R.id.tv_meet_node_time);
        TextView tvMeetPlatform = holder.getView(R.id.tv_meet_platform);
        TextView tvMeetProject = holder.getView(R.id.tv_meet_project);
        TextView tvMeetProjectManager = holder.getView(R.id.tv_meet_project_manager);
        TextView tvMeetDeliverable = holder.getView(R.id.tv_meet_deliverable);
        TextView tvSign = holder.getView(R.id.tv_sign);
        View chat_bottom_rightkey_ll = holder.getView(R.id.chat_bottom_rightkey_ll);
        // The bottom action row is hidden on every card of this type.
        chat_bottom_rightkey_ll.setVisibility(View.GONE);

        // If the parse yields null, nothing below is bound.
        VoiceConversationMessageBean voiceConversationMessageBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), VoiceConversationMessageBean.class);
        if (voiceConversationMessageBean != null) {
            // This string is used only as the web page title when the bean has no title of its
            // own.
            String title = mContext.getString(R.string.voice_conversation_text_message);
            tvTitle.setText(StringUtils.getNoEmptyText(voiceConversationMessageBean.getTitle()));
            // The colour must be a string Color.parseColor accepts, such as #RRGGBB; a value it
            // rejects makes convert throw. An empty colour leaves the background unchanged.
            String titleColor = StringUtils.getNoEmptyText(voiceConversationMessageBean.getTitleColor());
            if (!TextUtils.isEmpty(titleColor)) {
                tvTitle.setBackgroundColor(Color.parseColor(titleColor));
            }
            tvVideoMeetContent.setText(StringUtils.getNoEmptyText(voiceConversationMessageBean.getText()));
            tvMeetPlatform.setText(mContext.getString(R.string.im_group_meet_sign_platform, StringUtils.getNoEmptyText(voiceConversationMessageBean.getPfname())));
            tvMeetProject.setText(mContext.getString(R.string.im_group_meet_sign_project, StringUtils.getNoEmptyText(voiceConversationMessageBean.getTitle())));
            tvMeetProjectManager.setText(mContext.getString(R.string.im_group_meet_sign_call, StringUtils.getNoEmptyText(voiceConversationMessageBean.getUname())));
            // The send time has its year removed, and the unconfigured-time string is passed to
            // getNoEmptyText as the alternative text.
            tvMeetNodeTime.setText(StringUtils.getNoEmptyText(TimeUtils.deleteYear(voiceConversationMessageBean.getSendTime()), mContext.getString(R.string.im_Unconfigured_time)));
            tvMeetDeliverable.setText(mContext.getString(R.string.im_group_voice_video_sign_deliverable, StringUtils.getNoEmptyText(voiceConversationMessageBean.getRemark())));
            tvSign.setText("查看");
            String linkTitle = StringUtils.getNoEmptyText(voiceConversationMessageBean.getLinkTitle());
            if (!TextUtils.isEmpty(linkTitle)) {
                tvSign.setText(linkTitle);
            }
            tvSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String url = StringUtils.getNoEmptyText(voiceConversationMessageBean.getUrl());
                        // Any existing userNickName is removed first so the parameter appears only
                        // once. Then "?" is added if the URL has no query, or "&" if it does not
                        // already end in a separator. Example: /p?a=1 becomes
                        // /p?a=1&userNickName=<encoded>&userId=<id>, and /p becomes
                        // /p?userNickName=<encoded>&userId=<id>.
                        url = StringUtils.removeParam(url, "userNickName");
                        if (!url.contains("?")) {
                            url += "?";
                        } else if (!url.endsWith("?") && !url.endsWith("&")) {
                            url += "&";
                        }
                        // The nickname is URL-encoded as UTF-8; the user id is appended as it is.
                        url += "userNickName=" + URLEncoder.encode(CoreLib.getCurrentUserName(), "UTF-8");
                        if (!url.endsWith("?") && !url.endsWith("&")) {
                            url += "&";
                        }
                        url += "userId=" + CoreLib.getCurrentUserId();
                        // Opening the page requires mContext to be an Activity. Any exception
                        // while building or opening the URL is caught, and the tap then has no
                        // effect.
                        url = CoreLib.getTransferFullUrl(url);
                        SimpleWebActivity.startActivity(((Activity) mContext), url, TextUtils.isEmpty(voiceConversationMessageBean.getTitle()) ? title : voiceConversationMessageBean.getTitle());
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Returns the part before the first space with hyphens turned into dots, so yyyy-MM-dd HH:mm
     * becomes yyyy.MM.dd. Null or empty input gives "".
     */
    private String splitDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            try {
                String[] startTimes = date.trim().split(" ");
                date = startTimes[0].replace("-", ".");
                return date;
            } catch (Exception e) {
            }
        }
        return "";
    }

}
