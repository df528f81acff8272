/*
 * Renders a voice or video conversation card in the chat list from a JSON payload stored in the
 * message content. convert() sets up the shared row actions, parses the payload into a
 * VoiceConversationMessageBean, and fills the title, description, platform, project, time, caller
 * and deliverable lines. The sign button builds a URL that carries the current user's nickname and
 * id and opens it in an in-app web page. Forward and delete taps do not act directly; they post UI
 * events carrying the message for other code to handle.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.VoiceConversationMessageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public abstract class BaseVideoConversationMessageDelegate extends CommonMessageDelegate {

    protected BaseVideoConversationMessageDelegate(Context context, int layoutId, List<ChatMessageBean> datas, String userId, NewChatAdapter mAdapter) {
        super(context, layoutId, datas, userId, mAdapter);
    }

    @Override
    public void convert(final ViewHolder holder, final ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvContent = (TextView) holder.getView(R.id.tv_video_meet_content);
        TextView tvStartTime = (TextView) holder.getView(R.id.tv_meet_start_time);
        TextView tvEndTime = (TextView) holder.getView(R.id.tv_meet_end_time);
        TextView tvNodeTime = (TextView) holder.getView(R.id.tv_meet_node_time);

        TextView tvPlatform = (TextView) holder.getView(R.id.tv_meet_platform);
        TextView tvProject = (TextView) holder.getView(R.id.tv_meet_project);
        TextView tvProjectManager = (TextView) holder.getView(R.id.tv_meet_project_manager);
        TextView tvMeetDeliverable = (TextView) holder.getView(R.id.tv_meet_deliverable);

        TextView tvSign = (TextView) holder.getView(R.id.tv_sign);
        LinearLayout mBottomLayout = (LinearLayout) holder.getView(R.id.chat_bottom_rightkey_ll);
        View iv_fabulous = holder.getView(R.id.iv_fabulous);
        View iv_collection = holder.getView(R.id.iv_collection);
        View iv_download = holder.getView(R.id.iv_download);

        // Like, collect and download never apply to this card, so they are hidden on every bind.
        iv_fabulous.setVisibility(View.GONE);
        iv_collection.setVisibility(View.GONE);
        iv_download.setVisibility(View.GONE);

        ImageView iv_forward = (ImageView) holder.getView(R.id.iv_forward);
        ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);

        // Types 80 and 81 get no forward or delete buttons; every other type shows them. Both
        // branches set visibility because the row views are reused.
        if (chatMessageBean.getMsgType() == 81 || chatMessageBean.getMsgType() == 80) {
            iv_forward.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
        }
        else {
            iv_forward.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.VISIBLE);
        }

        // The tap only posts a UI event with the message attached; whatever subscribes to that
        // event name decides what to do.
        iv_forward.setOnClickListener(v -> {
            new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", chatMessageBean).post();
        });
        iv_delete.setOnClickListener(v -> {
            new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", chatMessageBean).post();
        });

        final VoiceConversationMessageBean voiceConversationMessageBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent() ,
                VoiceConversationMessageBean.class);
        // A payload that does not parse clears the text fields and detaches the sign listener so a
        // reused row does not show the previous card or open its link.
        if (voiceConversationMessageBean == null) {
            tvTitle.setText("");
            tvContent.setText("");
            tvPlatform.setText("");
            tvProject.setText("");
            tvNodeTime.setText("");
            tvProjectManager.setText("");
            tvMeetDeliverable.setText("");
            tvSign.setOnClickListener(null);
            return;
        }
        final String title = mContext.getString(R.string.video_conversation_text_message);

        tvTitle.setText(StringUtils.getNoEmptyText(voiceConversationMessageBean.getTitle()));
        String titleColor = StringUtils.getNoEmptyText(voiceConversationMessageBean.getTitleColor());
        // The title background changes only when the payload supplies a color; Color.parseColor
        // throws on a malformed value, and nothing here catches it.
        if (!TextUtils.isEmpty(titleColor)) {
            tvTitle.setBackgroundColor(Color.parseColor(titleColor));
        }
        tvContent.setText(addEndFull(StringUtils.getNoEmptyText(voiceConversationMessageBean.getText())));

        tvPlatform.setText(mContext.getString(R.string.im_group_meet_sign_platform, StringUtils.getNoEmptyText(voiceConversationMessageBean.getPfname())));
        tvProject.setText(mContext.getString(R.string.im_group_meet_sign_project, StringUtils.getNoEmptyText(voiceConversationMessageBean.getTitle())));

        // The send time is shown without its year, and the unconfigured-time text is passed as the
        // alternative when no time is available.
        tvNodeTime.setText(StringUtils.getNoEmptyText(TimeUtils.deleteYear(voiceConversationMessageBean.getSendTime()) ,
                mContext.getString(R.string.im_Unconfigured_time)));
        tvProjectManager.setText(mContext.getString(R.string.im_group_meet_sign_call, StringUtils.getNoEmptyText(voiceConversationMessageBean.getUname())));
        tvMeetDeliverable.setText(mContext.getString(R.string.im_group_voice_video_sign_deliverable, StringUtils.getNoEmptyText(voiceConversationMessageBean.getRemark())));

        String linkTitle = StringUtils.getNoEmptyText(voiceConversationMessageBean.getLinkTitle());
        if (!TextUtils.isEmpty(linkTitle)) {
            tvSign.setText(linkTitle);
        }
        // The listener captures the parsed bean, so the URL is built at tap time rather than
        // during binding.
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = StringUtils.getNoEmptyText(voiceConversationMessageBean.getUrl());
                    // Any userNickName already in the URL is removed first, so the parameter is
                    // not duplicated. A base without a query then gets
                    // "?userNickName=<encoded>&userId=<id>". A base already ending in "?" or "&"
                    // is appended to directly.
                    url = StringUtils.removeParam(url, "userNickName");
                    if (!url.endsWith("?") && !url.endsWith("&")) {
                        url = url + (url.contains("?") ? "&" : "?");
                    }
                    // The nickname is URL-encoded as UTF-8; the encoding exception is checked, and
                    // a failure skips opening the page.
                    url = url + "userNickName=" + URLEncoder.encode(CoreLib.getCurrentUserName(), "UTF-8");
                    if (!url.endsWith("?") && !url.endsWith("&")) {
                        url = url + "&";
                    }
                    url = url + "userId=" + CoreLib.getCurrentUserId();
                    url = CoreLib.getTransferFullUrl(url);
                    LogUtils.i("lmz", url);
                    // mContext must be an Activity here, or the cast fails at tap time.
                    SimpleWebActivity.startActivity((Activity) mContext, url, title);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps the text before the first space and turns dashes into dots, so a "yyyy-MM-dd HH:mm"
     * value becomes "yyyy.MM.dd"; empty input or any failure gives "".
     */
    private String splitDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            time = time.trim().split(" ")[0];
            time = time.replace("-", ".");
        }catch (Exception e){
            return "";
        }
        return time;
    }
}
