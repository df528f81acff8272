/*
 * Binds a meeting-notification chat message. The content is parsed as JSON into a
 * GroupMeetingNotificationBean, whose priority picks the tag and button colors and whose fields
 * fill the text rows. The like, collect and download icons are hidden on every bind, leaving
 * forward and delete, which post UI events carrying the whole message bean. The parent's convert
 * runs before any of this. The button labeled 查看 opens the meeting link in a web page, or shows a
 * toast when there is none.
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
import dorletec.com.immodule.bean.GroupMeetingNotificationBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
* 公共消息代理类
 *
 * 会议
*/
public abstract class BaseGroupMeetNotificationMessageDelegate extends CommonMessageDelegate{
    protected BaseGroupMeetNotificationMessageDelegate(Context context, int viewType, List<ChatMessageBean> mData, String relateId, NewChatAdapter chatAdapter) {
        super(context, viewType, mData, relateId, chatAdapter);
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean bean, final int position) {
        super.convert(holder, bean, position);
        TextView tvNoteType = holder.getView(R.id.tv_note_type);  // 胶辅务类型标签
        TextView tvMeetContent = holder.getView(R.id.tv_meet_content);  // 胶辅务类容 文字
        TextView tvMeetPlatform = holder.getView(R.id.tv_meet_platform); // 来自平台
        TextView tvMeetType = holder.getView(R.id.tv_meet_type); // 会议类型
        TextView tvMeetTime = holder.getView(R.id.tv_meet_time); //时间
        TextView tvMeetTheme = holder.getView(R.id.tv_meet_theme); // 会议主题

        TextView tvMeetManageGroup = holder.getView(R.id.tv_meet_manage_group); // 网管
        TextView tvMeetProjectName = holder.getView(R.id.tv_meet_project_name); // 工程--标题
        TextView tvMeetProjectHost = holder.getView(R.id.tv_meet_project_host); // 工程--负责人
        TextView tvMeetNodeTime = holder.getView(R.id.tv_meet_node_time); // 工程--节点时间

        TextView tvSign = holder.getView(R.id.tv_sign); // 签到
        LinearLayout llBottomRightKey  = holder.getView(R.id.chat_bottom_rightkey_ll);  // 底部按钮栏

        ImageView ivFirstIcon = holder.getView(R.id.iv_fabulous); // 点赞
        ivFirstIcon.setVisibility(View.GONE);
        ImageView ivSecondIcon = holder.getView(R.id.iv_collection); // 收藏
        ivSecondIcon.setVisibility(View.GONE);
        ImageView ivThirdIcon = holder.getView(R.id.iv_download);// 下载
        ivThirdIcon.setVisibility(View.GONE);
        ImageView ivForward = holder.getView(R.id.iv_forward);// 转发
        ImageView ivDelete = holder.getView(R.id.iv_delete);// 删除

        GroupMeetingNotificationBean  meetingBean = GsonUtils.parseJsonWithGson(bean.getContent(), GroupMeetingNotificationBean.class);

        // If parsing gives null, no text, colors or listeners are set, so the reused holder keeps
        // its earlier state. Inside, the meeting-time row is built as begin-end with the year
        // removed from each: begin A and end B give A-B, and both empty give a lone dash.
        if (meetingBean != null) {
            String priority = meetingBean.getPriority();
            // Priority picks one color for both the tag background and the button text: empty or
            // "1" gives blue, "2" orange and "3" red. Any other value leaves both colors as they
            // were set before.
            if (TextUtils.isEmpty(priority)) {
                tvNoteType.setBackgroundColor(mContext.getResources().getColor(R.color.color_blue_background, null));
                tvSign.setTextColor(mContext.getResources().getColor(R.color.color_blue_background));
            } else if (TextUtils.equals(priority, "1")) {
                tvNoteType.setBackgroundColor(mContext.getResources().getColor(R.color.color_blue_background, null));
                tvSign.setTextColor(mContext.getResources().getColor(R.color.color_blue_background));
            } else if (TextUtils.equals(priority, "2")){
                tvNoteType.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange_bac, null));
                tvSign.setTextColor(mContext.getResources().getColor(R.color.color_orange_bac));
            } else if (TextUtils.equals(priority, "3")) {
                tvNoteType.setBackgroundColor(mContext.getResources().getColor(R.color.color_red_urgent, null));
                tvSign.setTextColor(mContext.getResources().getColor(R.color.color_red_urgent));
            }
            // 要求消息体内容
            tvMeetContent.setText(StringUtils.getNoEmptyText(meetingBean.getMsgInfo()));
            // 来自平台
            tvMeetPlatform.setText(mContext.getString(R.string.im_group_meet_notification_platform,StringUtils.getNoEmptyText(meetingBean.getAppName())));
            // 会议时间
            String meetTime =String.format("%s-%s",StringUtils.getNoEmptyText(TimeUtils.deleteYear(meetingBean.getBeginTime())),StringUtils.getNoEmptyText(TimeUtils.deleteYear(meetingBean.getEndTime())));
            // 工程--标题
            tvMeetProjectName.setText(mContext.getString(R.string.im_group_meet_notification_manage_project_name,StringUtils.getNoEmptyText(meetingBean.getMeetName())));
            // 工程-负责人
            tvMeetProjectHost.setText(mContext.getString(R.string.im_move_desktop_project_manager,StringUtils.getNoEmptyText(meetingBean.getUserName())));
            //会议时间
            tvMeetNodeTime.setText(meetTime);
            //交付物
            tvMeetManageGroup.setText(mContext.getString(R.string.im_jfw_desc,StringUtils.getNoEmptyText(meetingBean.getDeliverableDescription())));
            // The tv_sign view is relabeled 查看 on every bind and acts as the link button.
            tvSign.setText("查看");

            // The link is read when tapped. An empty one shows the toast 暂无链接; any other is
            // expanded by getTransferFullUrl and opened, which needs mContext to be an Activity.
            tvSign.setOnClickListener (v->{
                if (!TextUtils.isEmpty(meetingBean.getLink())) {
                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(meetingBean.getLink()));
                }else {
                    UiUtil.showToast("暂无链接");
                }
            });

            // Forward and delete do no work here. Each posts a UIEvent with the whole message bean
            // under the key message, for whatever subscribes to that event name.
            ivForward.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", bean).post());
            ivDelete.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", bean).post());
        }
    }


    /**
     * Trims the string, keeps the part before the first space and turns dashes into dots, so
     * yyyy-MM-dd HH:mm becomes yyyy.MM.dd. Null or empty input, or any exception, yields an empty
     * string.
     */
    private String splitDate(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        try {
            String[] split = status.trim().split(" ");
            return split[0].replace("-", ".");
        } catch (Exception e) {
            return "";
        }
    }
}
