/*
 * Renders a chat row for a video-meeting invitation. The message content is parsed as JSON into a
 * GroupMeetSignBean, whose fields fill the card's labelled text views. Click handlers are then
 * bound for an optional banner link, the join button, forward and delete. Joining is not done
 * here: the join tap builds a meeting URL and passes it, with the meeting id and card title, to
 * the content-click listener held by the parent delegate. Forward and delete only post UI events
 * that carry the whole message.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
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
import dorletec.com.immodule.bean.GroupMeetSignBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * Subclasses choose the row layout through layoutId. Every view id looked up in convert must exist
 * in that layout, because the results are used without null checks.
 */
public abstract class BaseVideoMeetMessageDelegate extends CommonMessageDelegate {

    protected BaseVideoMeetMessageDelegate(Context context, int layoutId, List<ChatMessageBean> beans, String convType, NewChatAdapter adapter) {
        super(context, layoutId, beans, convType, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        // The parent binding runs first, so this method only adds the meeting-specific content on
        // top of it.
        super.convert(holder, chatMessageBean, position);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvVideoMeetContent = holder.getView(R.id.tv_video_meet_content);
        TextView tvMeetStartTime = holder.getView(R.id.tv_meet_start_time);
        TextView tvMeetEndTime = holder.getView(R.id.tv_meet_end_time);
        TextView tvMeetNodeTime = holder.getView(R.id.tv_meet_node_time);
        TextView tvMeetPlatform = holder.getView(R.id.tv_meet_platform);
        TextView tvMeetProject = holder.getView(R.id.tv_meet_project);
        TextView tvMeetMeeting = holder.getView(R.id.tv_meet_meeting);
        TextView tvMeetProjectManager = holder.getView(R.id.tv_meet_project_manager);
        TextView tvMeetDeliverable = holder.getView(R.id.tv_meet_deliverable);
        TextView tvSign = holder.getView(R.id.tv_sign);
        LinearLayout llWorkRemark = holder.getView(R.id.ll_work_remark);
        TextView tvWorkRemark = holder.getView(R.id.tv_work_remark);
        TextView tvWorkRemarkDetail = holder.getView(R.id.tv_work_remark_detail);
        // The banner row is hidden up front because rows are recycled. It is shown again below
        // only when the message has an open title, so a reused view never keeps an earlier
        // message's banner.
        llWorkRemark.setVisibility(View.GONE);
        LinearLayout chat_bottom_rightkey_ll = holder.getView(R.id.chat_bottom_rightkey_ll);
        // Like, collect and download are hidden on meeting cards; only forward and delete get
        // listeners further down.
        holder.getView(R.id.iv_fabulous).setVisibility(View.GONE);
        holder.getView(R.id.iv_collection).setVisibility(View.GONE);
        holder.getView(R.id.iv_download).setVisibility(View.GONE);
        ImageView ivForward = holder.getView(R.id.iv_forward);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        // When the parse yields null, none of the code below runs, and the row keeps only what the
        // parent convert set plus the views hidden above.
        GroupMeetSignBean checkBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), GroupMeetSignBean.class);
        if (checkBean != null) {
            // This fixed title is shown on the card and is also passed to the listener as the
            // title for the meeting page.
            String title = mContext.getString(R.string.video_text_message);
            tvTitle.setText(StringUtils.getNoEmptyText(title));
            // The meeting name from getVname fills both the summary line and the project line.
            tvVideoMeetContent.setText(mContext.getString(R.string.video_text_message_content_tip, StringUtils.getNoEmptyText(checkBean.getVname())));
            tvMeetEndTime.setText(mContext.getString(R.string.im_group_meet_sign_end_time, StringUtils.getNoEmptyText(checkBean.getEtime())));
            tvMeetPlatform.setText(mContext.getString(R.string.im_group_meet_sign_platform, StringUtils.getNoEmptyText(checkBean.getAppName())));
            tvMeetProject.setText(mContext.getString(R.string.im_group_meet_sign_project, StringUtils.getNoEmptyText(checkBean.getVname())));
            tvMeetMeeting.setVisibility(View.GONE);
            tvMeetProjectManager.setText(mContext.getString(R.string.im_group_meet_sign_pm, StringUtils.getNoEmptyText(checkBean.getUserName())));
            // Begin and end node times each have their year removed by deleteYear and are joined
            // with a hyphen. The format always prints the hyphen, even when a side falls back to
            // getNoEmptyText's default.
            tvMeetNodeTime.setText(String.format("%s-%s",
                    StringUtils.getNoEmptyText(TimeUtils.deleteYear(checkBean.getNodeBeginTime())),
                    StringUtils.getNoEmptyText(TimeUtils.deleteYear(checkBean.getNodeEndTime()))));
            tvMeetDeliverable.setText(mContext.getString(R.string.im_group_meet_sign_deliverable, StringUtils.getNoEmptyText(checkBean.getDelicerableDescription())));
            // 加入条状显示内容
            if (!TextUtils.isEmpty(checkBean.getOpenTitle())) {
                tvWorkRemark.setText(checkBean.getOpenTitle());
                llWorkRemark.setVisibility(View.VISIBLE);
                tvWorkRemarkDetail.setVisibility(View.VISIBLE);
                // openUrl is read when the user taps. If it is empty the tap does nothing;
                // otherwise it is expanded by getTransferFullUrl and opened in SimpleWebActivity,
                // which requires mContext to be an Activity.
                tvWorkRemarkDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(checkBean.getOpenUrl())) {
                            String url = CoreLib.getTransferFullUrl(checkBean.getOpenUrl());
                            SimpleWebActivity.startActivity(((Activity) mContext), url);
                        }
                    }
                });
            }
            tvSign.setText(mContext.getString(R.string.chat_more_gometting_new));
            tvSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getNoEmptyText keeps a null id out of the URL string, but onGroupVideoMeet
                    // still receives the raw getVid value.
                    String cmrId = StringUtils.getNoEmptyText(checkBean.getVid());

                    // "salon", "secrecy" and "private" lead to the sharing-list page, which also
                    // carries the transmit type and platform id. "circle" leads to the common
                    // meeting page with transmitType=circle. Every other value, including null,
                    // uses transmitType=meet.
                    String url;
                    // 区分沙龙会议与普通会议
                    if (TextUtils.equals(checkBean.getTransmitType(), "salon") || TextUtils.equals(checkBean.getTransmitType(), "secrecy") || TextUtils.equals(checkBean.getTransmitType(), "private")) {
                        // 沙龙会议
                        url = CoreLib.getBaseUrl() + "/zciid-deliverable/salon/screen/sharingList?transmitType=" + checkBean.getTransmitType() + "&meetingId=" + cmrId + "&pfId=" + CoreLib.getPlatformID();
                    } else if (TextUtils.equals(checkBean.getTransmitType(), "circle")) {
                        url = CoreLib.getBaseUrl() + "/aassid/commomController/manage/meeting?transmitType=circle&meetingId=" + cmrId;
                    } else {
                        // 会议
                        url = CoreLib.getBaseUrl() + "/aassid/commomController/manage/meeting?transmitType=meet&meetingId=" + cmrId;
                    }
                    // Example: a normal meeting with vid 7, group g1 and platform p becomes
                    // .../meeting?transmitType=meet&meetingId=7&circleId=g1&platId=p. With no
                    // group id, the circleId part is left out.
                    String changeUseUrl = url;
                    if (!TextUtils.isEmpty(chatMessageBean.getGroupId())) {
                        changeUseUrl += "&circleId=" + chatMessageBean.getGroupId();
                    }
                    changeUseUrl += "&platId=" + CoreLib.getPlatformID();
                    // If no listener is registered, the tap builds the URL and then has no further
                    // effect.
                    if (onContentClickListener != null) {
                        onContentClickListener.onGroupVideoMeet(checkBean.getVid(), changeUseUrl, title);
                    }
                }
            });
            // The row only posts the event with the message under the key "message"; whoever
            // subscribes to that event does the forwarding or deleting.
            ivForward.setOnClickListener(
                    v -> new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", chatMessageBean).post());
            ivDelete.setOnClickListener(
                    v -> new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", chatMessageBean).post());
        }
    }

    /**
     * Keeps only the part before the first space and turns hyphens into dots, so input of the form
     * yyyy-MM-dd HH:mm becomes yyyy.MM.dd. Null or empty input returns "".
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
