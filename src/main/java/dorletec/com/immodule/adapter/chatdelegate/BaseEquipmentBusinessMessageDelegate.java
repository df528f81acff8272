/*
 * Binds the body of a chat row whose content field holds JSON describing a published item, after
 * CommonMessageDelegate.convert has bound the shared parts. convert parses that JSON into
 * JfwDetailsAndFriendCircleBean and fills the text views from it. It then attaches click handlers.
 * The read button and the optional bottom bar open SimpleWebActivity. The like and collect icons
 * send IMHttpUtils requests and toast the reply. The download, forward and delete icons post
 * UIEvents carrying the message. Message types 86 and 87 get their own labels and a remark bar,
 * and all other types share the default texts.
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
import dorletec.com.immodule.bean.JfwDetailsAndFriendCircleBean;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * The msgType given to the constructor goes to CommonMessageDelegate, while convert below reads
 * the type from each message itself.
 */
public abstract class BaseEquipmentBusinessMessageDelegate extends CommonMessageDelegate {

    protected BaseEquipmentBusinessMessageDelegate(Context context, int msgType, List<ChatMessageBean> mData,
                                                String ReceiveId, NewChatAdapter adapter) {
        super(context, msgType, mData, ReceiveId, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatBean, int position) {
        super.convert(holder, chatBean, position);

        TextView noteTypeTv = (TextView) holder.getView(R.id.tv_note_type);
        TextView noteContentTv = (TextView) holder.getView(R.id.tv_note_content);
        TextView fromPlatTv = (TextView) holder.getView(R.id.tv_from_plat);
        TextView projectTv = (TextView) holder.getView(R.id.tv_project);
        TextView projectManageTv = (TextView) holder.getView(R.id.tv_project_manage);
        TextView applyTv = (TextView) holder.getView(R.id.tv_apply);
        TextView jfwNameTv = (TextView) holder.getView(R.id.tv_jfw_name);
        TextView jfwContentTv = (TextView) holder.getView(R.id.tv_jfw_content);
        TextView noteTimeTv = (TextView) holder.getView(R.id.tv_note_time);
        TextView lookDetailTv = (TextView) holder.getView(R.id.tv_look_detail);
        ImageView fabulousIv = (ImageView) holder.getView(R.id.iv_fabulous);
        ImageView collectionIv = (ImageView) holder.getView(R.id.iv_collection);
        ImageView downloadIv = (ImageView) holder.getView(R.id.iv_download);
        ImageView forwardIv = (ImageView) holder.getView(R.id.iv_forward);
        ImageView deleteIv = (ImageView) holder.getView(R.id.iv_delete);
        LinearLayout bottomLinearLayout = (LinearLayout) holder.getView(R.id.item_chat_filling_bottom_ll);
        TextView bottomTv = (TextView) holder.getView(R.id.tv_bottom_tv);
        TextView bottomLookDetailTv = (TextView) holder.getView(R.id.tv_bottom_look_detail);
        // The holder may have shown an earlier message, so the remark bar is hidden and its click
        // handler cleared up front; only the 86/87 branch with a non-empty remark turns them back
        // on.
        bottomLinearLayout.setVisibility(View.GONE);
        bottomLookDetailTv.setOnClickListener(null);
        //获取解析出来的详情数据
        JfwDetailsAndFriendCircleBean jfwDetailsAndFriendCircleBean = GsonUtils.parseJsonWithGson(chatBean.getContent(), JfwDetailsAndFriendCircleBean.class);
        if (jfwDetailsAndFriendCircleBean != null) {
            String messageHiht = null;
            //业务元宇宙
            if (chatBean.getMsgType() == 64 || chatBean.getMsgType() == 65) {
                messageHiht = "发布一条业务元宇宙交付物,请及时查看。";
                //设备元宇宙
            } else if (chatBean.getMsgType() == 68 || chatBean.getMsgType() == 69) {
                messageHiht = "发布一条设备元宇宙交付物,请及时查看。";
            }
            //拼接内容
            if (TextUtils.isEmpty(jfwDetailsAndFriendCircleBean.getTitle())) {
                noteContentTv.setText(StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getUserName()) + StringUtils.getNoEmptyText(messageHiht));
            } else {
                noteContentTv.setText(addEndFull(StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getTitle())));
            }
            String platForm = StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getAppName());
            fromPlatTv.setText(mContext.getString(R.string.im_group_meet_notification_platform, platForm));

            // Both branches fill the same project label; an empty profession name just yields the
            // label with an empty value.
            if (TextUtils.isEmpty(jfwDetailsAndFriendCircleBean.getProfessionName())) {
                projectTv.setText(mContext.getString(R.string.im_group_meet_sign_project, ""));
            } else {
                projectTv.setText(mContext.getString(R.string.im_group_meet_sign_project, StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getProfessionName())));
            }
            // The project-manager and description labels are always formatted with an empty value
            // here.
            projectManageTv.setText(mContext.getString(R.string.im_group_meet_sign_pm, ""));
            applyTv.setText(mContext.getString(R.string.im_jfw_publisher, StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getUserName())));
            jfwNameTv.setText(mContext.getString(R.string.im_jfw_name, StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getStanardByAppNameData())));
            jfwContentTv.setText(mContext.getString(R.string.im_jfw_desc, ""));
            // Types 86 and 87 overwrite the name and description lines set just above, hide the
            // project-manager line, use the title or a fixed fallback as the header, show the
            // message text as the body, and give the button a read label.
            if (chatBean.getMsgType() == 86 || chatBean.getMsgType() == 87) {
                jfwNameTv.setText("智三宝名称：" + StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getZhisanbao()));
                jfwContentTv.setText("工作项名称：" + StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getWorkItem()));
                projectManageTv.setVisibility(View.GONE);
                noteTypeTv.setText(TextUtils.isEmpty(jfwDetailsAndFriendCircleBean.getTitle()) ? "平台交付物" : jfwDetailsAndFriendCircleBean.getTitle());
                noteContentTv.setText(jfwDetailsAndFriendCircleBean.getMessage());
                lookDetailTv.setText("阅读");
                // The remark bar appears only when a remark exists, and its detail link only when
                // the work item URL is non-empty; with an empty URL the link is hidden and gets no
                // listener.
                if (!TextUtils.isEmpty(jfwDetailsAndFriendCircleBean.getRemark())) {
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                    bottomTv.setText(jfwDetailsAndFriendCircleBean.getRemark());
                    final String workItemUrl = StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getWorkItemUrl());
                    bottomLookDetailTv.setVisibility(TextUtils.isEmpty(workItemUrl) ? View.GONE : View.VISIBLE);
                    bottomLookDetailTv.setOnClickListener(TextUtils.isEmpty(workItemUrl) ? null : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is read from the bean again at click time. The static
                            // describe field of SimpleWebActivity is set before launching, and the
                            // sender id is passed along. mContext must be an Activity, or the cast
                            // throws ClassCastException.
                            String newWorkItemUrl = StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getWorkItemUrl());
                            SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(newWorkItemUrl), chatBean.getSendId());
                        }
                    });
                }
            } else {
                // Other types set their own button text and restore the project-manager line,
                // which an earlier 86/87 bind of the same holder may have hidden.
                lookDetailTv.setText("查看");
                projectManageTv.setVisibility(View.VISIBLE);
            }
            // An empty formatted time shows a fixed placeholder text; otherwise
            // TimeUtils.deleteYear is applied to the formatted text before display.
            String timeStr = FormatUtils.convertTimeNotYearToString(chatBean.getSendTime());
            if (TextUtils.isEmpty(timeStr)) {
                noteTimeTv.setText("时间未配置");
            } else {
                noteTimeTv.setText(TimeUtils.deleteYear(timeStr));
            }


            // The URL is captured when the row is bound, and a click with an empty URL does
            // nothing.
            final String url = StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getUrl());
            final String id = StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getContentId());
            lookDetailTv.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(url)) {
                    LogUtils.i("lmz", "finalUrl地址是:" + url);
                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(url));
                }
            });

            // Each tap sends a new like request keyed by the content id and toasts the message
            // from the response; the collect icon below works the same way.
            fabulousIv.setOnClickListener(v -> IMHttpUtils.getUpdateLike(jfwDetailsAndFriendCircleBean.getContentId()).subscribe(new MySubscribe<BaseModule<String>>() {
                @Override
                public void onNext(BaseModule<String> stringBaseModule) {
                    UiUtil.showToast(stringBaseModule.getMessage());

                }
            }));

            collectionIv.setOnClickListener(v -> IMHttpUtils.getUpdateCollect(jfwDetailsAndFriendCircleBean.getContentId()).subscribe(new MySubscribe<BaseModule<String>>() {
                @Override
                public void onNext(BaseModule<String> stringBaseModule) {
                    UiUtil.showToast(stringBaseModule.getMessage());
                }
            }));

            // These three icons do no work here: each posts a UIEvent under its own name, with the
            // whole message bean as the "message" extra.
            downloadIv.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_down_url").putExtra("message", chatBean).post());
            forwardIv.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", chatBean).post());
            deleteIv.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", chatBean).post());
        }
    }

    /**
     * Returns the part of the trimmed date before the first space, with hyphens turned into dots,
     * e.g. "x-y z" becomes "x.y"; empty input or any exception gives "".
     */
    private String splitDate(String date) {
        if (TextUtils.isEmpty(date))
            return "";
        String newDate = "";
        try {
            date = date.trim();
            newDate = date.split(" ")[0].replace("-", ".");
        } catch (Exception e) {
            return "";
        }
        return newDate;
    }
}
