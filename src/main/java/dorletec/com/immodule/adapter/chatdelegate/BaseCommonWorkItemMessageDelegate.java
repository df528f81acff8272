/*
 * Renders a work-item reminder row. convert parses the message content into a
 * CommonWorkItemMessageBean, colours the type label and action text by priority, and fills the
 * project, theme, manager, acceptor and time fields. It then labels the action as accept or read,
 * depending on whether the current user is among the acceptors, and wires the click listeners. The
 * read action either opens the link directly or, when a dataId exists, first asks the inherited
 * approvePromiss for permission and then opens either the link or the returned error page. Forward
 * and delete post UIEvents that carry the message. The like, collect and download icons are
 * hidden, and a bottom detail bar appears only when an openUrl is present.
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
import dorletec.com.immodule.bean.CommonWorkItemMessageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;
import java.util.regex.Pattern;

/**
 * @Description: 工作项消息提醒基类
 */
public abstract class BaseCommonWorkItemMessageDelegate extends CommonMessageDelegate {

    /**
     * The layout id comes from the subclass and must contain every view id that convert looks up.
     */
    protected BaseCommonWorkItemMessageDelegate(Context context, int layoutId, List<ChatMessageBean> messageList, String conversationId, NewChatAdapter newChatAdapter) {
        super(context, layoutId, messageList, conversationId, newChatAdapter);
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean messageBean, int position) {
        super.convert(holder, messageBean, position);
        final TextView tv_note_type = holder.getView(R.id.tv_note_type);
        TextView tv_note_content = holder.getView(R.id.tv_note_content);
        TextView tv_theme = holder.getView(R.id.tv_theme);
        TextView tv_project = holder.getView(R.id.tv_project);
        TextView tv_project_manage = holder.getView(R.id.tv_project_manage);
        TextView tv_check = holder.getView(R.id.tv_check);
        TextView tv_note_time = holder.getView(R.id.tv_note_time);
        TextView tv_look_detail = holder.getView(R.id.tv_look_detail);
        LinearLayout chatBottomRightkeyLl = holder.getView(R.id.chat_bottom_rightkey_ll);
        ImageView iv_fabulous = holder.getView(R.id.iv_fabulous);
        ImageView iv_collection = holder.getView(R.id.iv_collection);
        ImageView iv_download = holder.getView(R.id.iv_download);
        ImageView iv_forward = holder.getView(R.id.iv_forward);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        // These three icons are hidden on every bind, so only forward and delete stay available on
        // this row type.
        iv_fabulous.setVisibility(View.GONE);
        iv_collection.setVisibility(View.GONE);
        iv_download.setVisibility(View.GONE);

        LinearLayout item_chat_filling_bottom_ll = holder.getView(R.id.item_chat_filling_bottom_ll);
        TextView tv_bottom_tv = holder.getView(R.id.tv_bottom_tv);
        TextView tv_bottom_look_detail = holder.getView(R.id.tv_bottom_look_detail);
        // The bar is hidden on each bind and shown again below only when openUrl is non-empty, so
        // it stays visible only for rows that actually set it.
        item_chat_filling_bottom_ll.setVisibility(View.GONE);

        // When parsing returns null, no text, colour or listener is set for this row.
        final CommonWorkItemMessageBean commonWorkItemMessageBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), CommonWorkItemMessageBean.class);

        if (commonWorkItemMessageBean != null) {
            //按优先级设置颜色
            String priority = commonWorkItemMessageBean.getPriority();
            // An empty priority and "1" share the common colour, "2" uses orange and "3" uses red.
            // Any other value sets no colour, so both views keep their current colours.
            if (TextUtils.isEmpty(priority)) {
                tv_note_type.setBackgroundColor(mContext.getResources().getColor(R.color.common_work_item_msg, null));
                tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.common_work_item_msg));
            } else if (TextUtils.equals(priority, "1")) {
                tv_note_type.setBackgroundColor(mContext.getResources().getColor(R.color.common_work_item_msg, null));
                tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.common_work_item_msg));
            } else if (TextUtils.equals(priority, "2")) {
                tv_note_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_orange_bac, null));
                tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.color_orange_bac));
            } else if (TextUtils.equals(priority, "3")) {
                tv_note_type.setBackgroundColor(mContext.getResources().getColor(R.color.color_red_urgent, null));
                tv_look_detail.setTextColor(mContext.getResources().getColor(R.color.color_red_urgent));
            }
            // The message text goes through the inherited addEndFull before display.
            tv_note_content.setText(addEndFull(StringUtils.getNoEmptyText(commonWorkItemMessageBean.getMsgInfo())));

            //项目
            if (TextUtils.isEmpty(commonWorkItemMessageBean.getProfessionName())) {
                // An empty name still renders the formatted label with an empty argument, so the
                // field label stays visible.
                tv_project.setText(mContext.getString(R.string.im_group_meet_sign_project, ""));
            } else {
                tv_project.setText(mContext.getString(R.string.im_group_meet_sign_project, StringUtils.getNoEmptyText(commonWorkItemMessageBean.getProfessionName())));
            }

            //主题
            if (TextUtils.isEmpty(commonWorkItemMessageBean.getProfessionName())) {
                tv_theme.setText(mContext.getString(R.string.im_group_meet_sign_theme, ""));
            } else {
                tv_theme.setText(mContext.getString(R.string.im_group_meet_sign_theme, StringUtils.getNoEmptyText(commonWorkItemMessageBean.getProfessionName())));
            }

            //项目经理
            if (TextUtils.isEmpty(commonWorkItemMessageBean.getProjectManager())) {
                tv_project_manage.setText(mContext.getString(R.string.im_group_meet_sign_pm, ""));
            } else {
                tv_project_manage.setText(mContext.getString(R.string.im_group_meet_sign_pm, StringUtils.getNoEmptyText(commonWorkItemMessageBean.getProjectManager())));
            }

            //验收人
            if (TextUtils.isEmpty(commonWorkItemMessageBean.getAcceptorName())) {
                tv_check.setText(mContext.getString(R.string.im_group_check_project, ""));
            } else {
                tv_check.setText(mContext.getString(R.string.im_group_check_project, StringUtils.getNoEmptyText(commonWorkItemMessageBean.getAcceptorName())));
            }

            //时间
            if (TextUtils.isEmpty(commonWorkItemMessageBean.getTime())) {
                // A missing time shows a fixed placeholder text instead of a blank view.
                tv_note_time.setText("时间未配置");
            } else {
                tv_note_time.setText(TimeUtils.deleteYear(StringUtils.getNoEmptyText(commonWorkItemMessageBean.getTime())));
            }

            // The link is captured once at bind time for the read listener below.
            final String finalUrl = commonWorkItemMessageBean.getLink();

            // The current id is matched as a whole id, so acceptUserId may list several ids. An acceptor
            // sees the accept label unless the message text already reports the acceptance;
            // everyone else sees the read label.
            if (!TextUtils.isEmpty(commonWorkItemMessageBean.getAcceptUserId()) && containsId(commonWorkItemMessageBean.getAcceptUserId(), CoreLib.getCurrentUserId())) {
                tv_look_detail.setText("验收");
                if(!TextUtils.isEmpty(commonWorkItemMessageBean.getMsgInfo()) && commonWorkItemMessageBean.getMsgInfo().contains("验收了")){
                    tv_look_detail.setText("阅读");
                }
            } else {
                tv_look_detail.setText("阅读");
            }

            //查看详情
            if (!TextUtils.isEmpty(commonWorkItemMessageBean.getOpenUrl())) {
                // When openTitle is empty, the bar text falls back to a fixed label.
                item_chat_filling_bottom_ll.setVisibility(View.VISIBLE);
                tv_bottom_tv.setText(TextUtils.isEmpty(StringUtils.getNoEmptyText(commonWorkItemMessageBean.getOpenTitle()))?"已发送":StringUtils.getNoEmptyText(commonWorkItemMessageBean.getOpenTitle()));
                tv_bottom_look_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String openUrl = StringUtils.getNoEmptyText(commonWorkItemMessageBean.getOpenUrl());
                        // describe is a static field on SimpleWebActivity. It is set right before
                        // the start call so the page opened next gets the work-report right-key
                        // type, and the value stays set after this call.
                        SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                        // The sender id of the message is passed as the third argument of the
                        // start call.
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(openUrl), messageBean.getSendId());
                    }
                });
            }

            //阅读
            tv_look_detail.setOnClickListener((v) -> {
                // Without a dataId there is no permission check; the link opens directly, and
                // nothing happens if the link is empty.
                if (TextUtils.isEmpty(commonWorkItemMessageBean.getDataId())) {
                    if (!TextUtils.isEmpty(finalUrl)) {
                        SimpleWebActivity.startActivity(((Activity) mContext), CoreLib.getTransferFullUrl(finalUrl));
                    }
                } else {
                    // The permission check receives the message type as a string plus the
                    // profession, data and app ids, and the callback decides what opens.
                    approvePromiss(String.valueOf(messageBean.getType()), commonWorkItemMessageBean.getProfessionId(), commonWorkItemMessageBean.getDataId(), commonWorkItemMessageBean.getAppId(), new PromissResultListener() {
                        @Override
                        public void onResult(boolean hasPromiss, String errorUrl) {
                            // If permission is granted, the link opens. If it is denied, the
                            // errorUrl opens in the support H5 page. An empty url in either branch
                            // does nothing.
                            if (hasPromiss) {
                                if (!TextUtils.isEmpty(finalUrl)) {
                                    SimpleWebActivity.startActivity(((Activity) mContext), CoreLib.getTransferFullUrl(finalUrl));
                                }
                            } else {
                                if (!TextUtils.isEmpty(errorUrl)) {
                                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(errorUrl));
                                }
                            }
                        }
                    });
                }
            });

            iv_forward.setOnClickListener((v) -> {
                // Forwarding is not done here; a UIEvent with this name is posted, with the whole
                // message under the "message" key.
                new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", messageBean).post();
            });

            iv_delete.setOnClickListener((v) -> {
                // Deletion is likewise only requested, through a UIEvent carrying the message
                // under the "message" key.
                new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", messageBean).post();
            });
        }
    }

    /**
     * Matches the quoted id only when neither side touches a letter or digit, so ids separated by
     * commas or spaces match whole. For example, in "12,345" the id "345" matches but "34" does
     * not. Pattern.quote makes any regex characters in the id literal.
     */
    private static boolean containsId(String ids, String id) {
        return Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(id) + "(?![\\p{L}\\p{N}])").matcher(ids).find();
    }

}
