/*
 * Renders a chat message whose JSON content describes a process approval. convert parses the
 * content into a FlowApproveMessage, fills the title, summary, time and labelled detail rows, and
 * derives both a status label and the action button's wording from the integer state. The button
 * opens either the detail URL or the action link in SimpleWebActivity depending on that same
 * state, and a separate remark link always opens the detail URL. Forward and delete post UIEvents
 * carrying the message.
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
import dorletec.com.immodule.bean.FlowApproveMessage;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

public abstract class BaseFlowApproveMessageDelegate extends CommonMessageDelegate {

    protected BaseFlowApproveMessageDelegate(Context mContext, int type, List<ChatMessageBean> chatMessageBeans, String groupId, NewChatAdapter adapter) {
        super(mContext, type, chatMessageBeans, groupId, adapter);
    }

    @Override
    public void convert(ViewHolder helper, ChatMessageBean item, int position) {
        // Shared row parts are bound by the superclass before the approval-specific views are
        // filled.
        super.convert(helper, item, position);
        LinearLayout ll_title = helper.getView(R.id.ll_title);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_note_content = helper.getView(R.id.tv_note_content);
        TextView tv_note_time = helper.getView(R.id.tv_note_time);
        TextView tv_look_detail = helper.getView(R.id.tv_look_detail);
        TextView tv_meet_theme = helper.getView(R.id.tv_meet_theme);
        TextView tv_meet_manage_group = helper.getView(R.id.tv_meet_manage_group);
        TextView tv_meet_platform = helper.getView(R.id.tv_meet_platform);
        TextView tv_meet_type = helper.getView(R.id.tv_meet_type);
        TextView tv_meet_project_name = helper.getView(R.id.tv_meet_project_name);
        TextView tv_work_remark = helper.getView(R.id.tv_work_remark);
        TextView tv_work_remark_detail = helper.getView(R.id.tv_work_remark_detail);
        LinearLayout ll_work_remark = helper.getView(R.id.ll_work_remark);
        TextView tv_meet_manage_group_project = helper.getView(R.id.tv_meet_manage_group_project);
        LinearLayout chat_bottom_rightkey_ll = helper.getView(R.id.chat_bottom_rightkey_ll);
        View iv_fabulous = helper.getView(R.id.iv_fabulous);
        // Like, collect and download actions are hidden for every approval message.
        iv_fabulous.setVisibility(View.GONE);
        View iv_collection = helper.getView(R.id.iv_collection);
        iv_collection.setVisibility(View.GONE);
        View iv_download = helper.getView(R.id.iv_download);
        iv_download.setVisibility(View.GONE);
        ImageView iv_forward = helper.getView(R.id.iv_forward);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        String content = item.getContent();
        // Unlike the filing delegate, the content is passed to the parser without an emptiness
        // check. If parsing yields null, none of the views or listeners below are touched.
        FlowApproveMessage flowApproveMessage = GsonUtils.parseJsonWithGson(content, FlowApproveMessage.class);
        if (null != flowApproveMessage) {
            tv_title.setText(StringUtils.getNoEmptyText(flowApproveMessage.getTitle()));
            // The message text passes through the inherited addEndFull helper before display.
            tv_note_content.setText(addEndFull(StringUtils.getNoEmptyText(flowApproveMessage.getMsgInfo())));
            tv_note_time.setText(TimeUtils.deleteYear(StringUtils.getNoEmptyText(flowApproveMessage.getTime())));
            tv_meet_theme.setText("平台名称：" + StringUtils.getNoEmptyText(flowApproveMessage.getProjectName()));
            // The project-name row appears only when the project name is non-empty once
            // getNoEmptyText has been applied.
            if (!TextUtils.isEmpty(StringUtils.getNoEmptyText(flowApproveMessage.getProName()))) {
                tv_meet_manage_group_project.setVisibility(View.VISIBLE);
                tv_meet_manage_group_project.setText("项目名称：" + StringUtils.getNoEmptyText(flowApproveMessage.getProName()));
            } else {
                tv_meet_manage_group_project.setVisibility(View.GONE);
            }

            tv_meet_manage_group.setText("工作项名称：" + StringUtils.getNoEmptyText(flowApproveMessage.getDeliverableName()));
            tv_meet_platform.setText("发起人：" + StringUtils.getNoEmptyText(flowApproveMessage.getProposerName()));
            tv_meet_type.setText("审批人：" + StringUtils.getNoEmptyText(flowApproveMessage.getApproverName()));
            // Only the remark container's visibility depends on the remark; the text view below
            // receives the raw value, null included.
            if (TextUtils.isEmpty(StringUtils.getNoEmptyText(flowApproveMessage.getRemark()))){
                ll_work_remark.setVisibility(View.GONE);
            }else {
                ll_work_remark.setVisibility(View.VISIBLE);
            }
            tv_work_remark.setText(flowApproveMessage.getRemark());
            int state = flowApproveMessage.getState();
            String statusDes = "";
            // States 0, 6 and 7 show in progress, 4 and 5 show rejected, 1 shows approved, and 8
            // shows withdrawn. Any other value leaves statusDes empty, so the row shows only the
            // "审批状态：" label.
            switch (state){
                case 6:
                case 7:
                case 0:
                   statusDes = "进行中";
                    break;
                case 5:
                case 4:
                   statusDes = "不通过";
                    break;
                case 1:
                   statusDes = "通过";
                    break;
                case 8:
                    statusDes = "已撤回";
                    break;
            }
            tv_meet_project_name.setText("审批状态：" + statusDes);
            // The remark detail link is visible by default and hidden only for states 1, 5 and 8,
            // where the main button already opens the same detail URL.
            tv_work_remark_detail.setVisibility(View.VISIBLE);
            // In state 0 the button reads "审批" only when the current user is the approver, and
            // "阅读" for everyone else. A state outside 0, 1 and 4 to 8 sets no text, so the button
            // keeps its previous label.
            if (state == 0){
                if (TextUtils.equals(flowApproveMessage.getApproverId(), CoreLib.getCurrentUserId())) {//本人的
                    tv_look_detail.setText("审批");
                }else {
                    tv_look_detail.setText("阅读");
                }
            }else if (state == 1 || state == 5 || state == 8){
                tv_look_detail.setText("查看");
                tv_work_remark_detail.setVisibility(View.GONE);
            }else if (state == 4){
                tv_look_detail.setText("重新发起");
            }else if (state == 6){
                tv_look_detail.setText("阅读");
            }else if (state == 7){
                tv_look_detail.setText("发起");
            }

            // The same state value chosen at bind time decides the target: 1, 5 and 8 open the
            // detail URL, 0, 4, 6 and 7 open the action link, and any other state makes the click
            // do nothing.
            tv_look_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == 1 || state == 5 || state == 8){
                        String detailUrl = CoreLib.getTransferFullUrl(flowApproveMessage.getDetailurl());
                        SimpleWebActivity.startActivity((Activity) mContext, detailUrl,"流程审批");
                    }else if (state == 0 || state == 6 || state == 4 || state == 7){
                        String detailUrl = CoreLib.getTransferFullUrl(flowApproveMessage.getLink());
                        SimpleWebActivity.startActivity((Activity) mContext, detailUrl,"流程审批");
                    }
                }
            });
            // This link always opens the detail URL whatever the state, although it is visible
            // only for states other than 1, 5 and 8.
            tv_work_remark_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String detailUrl = CoreLib.getTransferFullUrl(flowApproveMessage.getDetailurl());
                    SimpleWebActivity.startActivity((Activity) mContext, detailUrl,"流程审批");
                }
            });
            //转发
            iv_forward.setOnClickListener(v -> {
                // Forward and delete only post events with the message attached; handling happens
                // wherever those event names are subscribed.
                new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", item).post();
            });
            //删除
            iv_delete.setOnClickListener(v -> {
                new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", item).post();
            });
        }
    }
}
