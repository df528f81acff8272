/*
 * Binds a group-meet-sign chat message. The content is parsed as JSON into a GroupMeetSignBean
 * whose address, node times, platform, project, manager and deliverable fill labeled rows. An
 * optional work-reminder row appears only when the bean has an open title, and its detail link
 * opens in a web page. The sign view hands the row position and the bean's mid to the inherited
 * onContentClickListener, while forward and delete post UI events carrying the message. The like,
 * collect and download icons are hidden on every bind.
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
* 公共消息代理类
 *
 * 排班到端、现场到位
*/
public abstract class BaseGroupMeetSignMessageDelegate extends CommonMessageDelegate{
    protected BaseGroupMeetSignMessageDelegate(Context context, int viewType, List<ChatMessageBean> mData, String relateId, NewChatAdapter chatAdapter) {
        super(context, viewType, mData, relateId, chatAdapter);
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean bean, final int position) {
        super.convert(holder, bean, position);
        TextView tvMeetContent = holder.getView(R.id.tv_meet_content);  // 文字
        TextView tvMeetAddress = holder.getView(R.id.tv_meet_address); // 地址
        TextView tvMeetStartTime = holder.getView(R.id.tv_meet_start_time); // 开始时间
        TextView tvMeetEndTime = holder.getView(R.id.tv_meet_end_time); // 结束时间

        TextView tvMeetNodeTime= holder.getView(R.id.tv_meet_node_time); // 节点时间
        TextView tvMeetPlatform = holder.getView(R.id.tv_meet_platform); // 所属平台
        TextView tvMeetProject = holder.getView(R.id.tv_meet_project); // 所属工程
        TextView tvMeetProjectManager = holder.getView(R.id.tv_meet_project_manager); // 项目经理

        TextView tvMeetDeliverable = holder.getView(R.id.tv_meet_deliverable); // 交付物
        TextView tvSign = holder.getView(R.id.tv_sign); // 签到
        //工作提醒
        LinearLayout llWorkRemark = holder.getView(R.id.ll_work_remark); // 工作提示容器
        TextView tvWorkRemark = holder.getView(R.id.tv_work_remark); // 工作提示
        TextView tvWorkRemarkDetail = holder.getView(R.id.tv_work_remark_detail); // 工作提示详情
        // The reminder container is hidden on each bind and shown again below only when an open
        // title exists, so a reused holder doesn't keep another row's reminder.
        llWorkRemark.setVisibility(View.GONE);
        //底部
        LinearLayout llBottomRightKey  = holder.getView(R.id.chat_bottom_rightkey_ll);  // 底部按钮栏

        ImageView ivFirstIcon = holder.getView(R.id.iv_fabulous); // 点赞
        ivFirstIcon.setVisibility(View.GONE);
        ImageView ivSecondIcon = holder.getView(R.id.iv_collection); // 收藏
        ivSecondIcon.setVisibility(View.GONE);
        ImageView ivThirdIcon = holder.getView(R.id.iv_download);// 下载
        ivThirdIcon.setVisibility(View.GONE);
        ImageView ivForward = holder.getView(R.id.iv_forward);// 转发
        ImageView ivDelete = holder.getView(R.id.iv_delete);// 删除

        GroupMeetSignBean signBean = GsonUtils.parseJsonWithGson(bean.getContent(), GroupMeetSignBean.class);

        // A null parse result skips all binding below, leaving views and listeners as the holder
        // last had them.
        if (signBean != null) {

            // The message text goes through addEndFull before the emptiness test. The
            // im_group_meet_sign_tip string, built from the bean's name, is used only when that
            // processed text is empty.
            signBean.setMsgInfo(addEndFull(StringUtils.getNoEmptyText(signBean.getMsgInfo())));

            String msgInfo = "";
            if (!TextUtils.isEmpty(signBean.getMsgInfo())) {
                msgInfo = signBean.getMsgInfo();
            }else {
                msgInfo = mContext.getString(R.string.im_group_meet_sign_tip,signBean.getName());
            }
            tvMeetContent.setText(StringUtils.getNoEmptyText(msgInfo));
            tvMeetAddress.setText(mContext.getString(R.string.im_group_meet_sign_address,StringUtils.getNoEmptyText(signBean.getAddr())));
            tvMeetStartTime.setText(mContext.getString(R.string.im_group_meet_sign_start_time,StringUtils.getNoEmptyText(signBean.getNodeBeginTime())));
            tvMeetEndTime.setText(mContext.getString(R.string.im_group_meet_sign_end_time,StringUtils.getNoEmptyText(signBean.getNodeEndTime())));
            tvMeetPlatform.setText(mContext.getString(R.string.im_group_meet_sign_platform,StringUtils.getNoEmptyText(signBean.getAppName())));
            tvMeetProject.setText(mContext.getString(R.string.im_group_meet_sign_project,StringUtils.getNoEmptyText(signBean.getProfessionName())));
            tvMeetProjectManager.setText(mContext.getString(R.string.im_group_meet_sign_pm,StringUtils.getNoEmptyText(signBean.getUserName())));
            // The node-time row joins begin and end with a dash, each with its year removed by
            // deleteYear; begin A and end B give A-B.
            tvMeetNodeTime.setText(StringUtils.getNoEmptyText(String.format("%s-%s", TimeUtils.deleteYear(signBean.getNodeBeginTime()),TimeUtils.deleteYear(signBean.getNodeEndTime()))));
            tvMeetDeliverable.setText(mContext.getString(R.string.im_group_meet_sign_deliverable,StringUtils.getNoEmptyText(signBean.getDelicerableDescription())));
            //工作提醒
            if (!TextUtils.isEmpty(signBean.getOpenTitle())) {
                // tv_work_remark gets the open title, and both the container and the detail link
                // become visible. The detail link's URL is read at click time, and an empty one
                // does nothing.
                tvWorkRemark.setText(signBean.getOpenTitle());
                llWorkRemark.setVisibility(View.VISIBLE);
                tvWorkRemarkDetail.setVisibility(View.VISIBLE);
                tvWorkRemarkDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty URL is expanded by getTransferFullUrl before opening;
                        // mContext must be an Activity for the cast.
                        if (!TextUtils.isEmpty(signBean.getOpenUrl())) {
                            String url = CoreLib.getTransferFullUrl(signBean.getOpenUrl());
                            SimpleWebActivity.startActivity((Activity) mContext,url);
                        }
                    }
                });
            }

            // Sign handling is left to the listener set on the delegate, so with none set a tap
            // does nothing. The mid goes through getNoEmptyText and is passed with the position
            // captured at bind time.
            tvSign.setOnClickListener (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onContentClickListener!=null) {
                        onContentClickListener.onGroupMeetSignClick(position, StringUtils.getNoEmptyText(signBean.getMid()));
                    }
                }
            });

            // Each posts a UIEvent named for forward or delete, with the whole message bean under
            // the key message.
            ivForward.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", bean).post());
            ivDelete.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", bean).post());
        }
    }


    /**
     * Trims the string, keeps the part before the first space and turns dashes into dots, so
     * yyyy-MM-dd HH:mm becomes yyyy.MM.dd. Null or empty input, or any exception, gives an empty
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
