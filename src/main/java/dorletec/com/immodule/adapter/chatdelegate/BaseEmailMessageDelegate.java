/*
 * Renders an email notice row. convert parses the message content into a
 * JfwDetailsAndFriendCircleBean and fills the summary, sender, receivers, copy list, theme,
 * description and send time. It then wires the row actions. Reading opens the bean's url in a web
 * page. Like and collect send requests with the content id and toast the server's message.
 * Download, forward and delete post UIEvents that carry the whole message. getUrlId derives an id
 * from the bean's url, falling back to its content id.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * @Description: 邮件消息基类
 */
public abstract class BaseEmailMessageDelegate extends CommonMessageDelegate {

    /**
     * The layout id comes from the subclass and must contain every view id that convert looks up.
     */
    protected BaseEmailMessageDelegate(Context context, int layoutId, List<ChatMessageBean> messageList, String conversationId, NewChatAdapter newChatAdapter) {
        super(context, layoutId, messageList, conversationId, newChatAdapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean messageBean, final int position) {
        super.convert(holder, messageBean, position);
        TextView tv_note_content = holder.getView(R.id.tv_note_content);
        TextView tv_send_email = holder.getView(R.id.tv_send_email);
        TextView tv_receive_email = holder.getView(R.id.tv_receive_email);
        TextView tv_forward_email = holder.getView(R.id.tv_forward_email);
        TextView tv_theme = holder.getView(R.id.tv_theme);
        TextView tv_email_content = holder.getView(R.id.tv_email_content);
        TextView tv_note_time = holder.getView(R.id.tv_note_time);
        TextView tv_look_detail = holder.getView(R.id.tv_look_detail);

        ImageView iv_fabulous = holder.getView(R.id.iv_fabulous);
        ImageView iv_collection = holder.getView(R.id.iv_collection);
        ImageView iv_download = holder.getView(R.id.iv_download);
        ImageView iv_forward = holder.getView(R.id.iv_forward);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        // When parsing returns null, nothing below runs: no text is set and no listener is
        // attached.
        final JfwDetailsAndFriendCircleBean detailBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), JfwDetailsAndFriendCircleBean.class);
        if (detailBean != null) {
            // With no title, the summary is the user name followed by a fixed sentence. Otherwise,
            // the title is passed through the inherited addEndFull.
            if (TextUtils.isEmpty(StringUtils.getNoEmptyText(detailBean.getTitle()))) {
                tv_note_content.setText(StringUtils.getNoEmptyText(detailBean.getUserName()) + "\u7ed9\u60a8\u53d1\u9001\u4e86\u4e00\u5c01\u90ae\u4ef6,\u8bf7\u53ca\u65f6\u67e5\u770b\u3002");
            } else {
                tv_note_content.setText(addEndFull(StringUtils.getNoEmptyText(detailBean.getTitle())));
            }
            //发件人
            tv_send_email.setText(mContext.getString(R.string.im_send_email_name, StringUtils.getNoEmptyText(detailBean.getUserName())));

            //收件人
            tv_receive_email.setText(mContext.getString(R.string.im_receive_email_name, StringUtils.getNoEmptyText(detailBean.getReceiveUserStr())));

            //抄送人
            tv_forward_email.setText(mContext.getString(R.string.im_forward_email_name, StringUtils.getNoEmptyText(detailBean.getCopyUserStr())));

            //邮件主题
            tv_theme.setText(mContext.getString(R.string.im_email_theme, StringUtils.getNoEmptyText(detailBean.getStanardByAppNameData())));

            //邮件描述
            tv_email_content.setText(mContext.getString(R.string.im_jfw_desc, StringUtils.getNoHtmlStr(detailBean.getDescription())));

            //时间
            String sendTime = FormatUtils.convertTimeNotYearToString(messageBean.getSendTime());
            // The time comes from the chat message's send time, not from the parsed bean. It is
            // converted without the year and passed through deleteYear; if the conversion yields
            // an empty string, a fixed placeholder is shown.
            if (TextUtils.isEmpty(sendTime)) {
                tv_note_time.setText("时间未配置");
            } else {
                tv_note_time.setText(TimeUtils.deleteYear(sendTime));
            }
            StringUtils.getNoEmptyText(detailBean.getUrl());

            // The url is captured once at bind time; clicking an empty url does nothing.
            final String finalUrl = StringUtils.getNoEmptyText(detailBean.getUrl());
            tv_look_detail.setOnClickListener((v) -> {
                if (!TextUtils.isEmpty(finalUrl)) {
                    // The url is logged under the email_msg tag before the page opens.
                    LogUtils.i("email_msg", "finalUrl地址是:" + finalUrl);
                    SimpleWebActivity.startActivity(((Activity) mContext), CoreLib.getTransferFullUrl(finalUrl));
                }
            });

            //点赞
            iv_fabulous.setOnClickListener((v) -> {
                // The like request uses the content id. Only onNext is overridden here, and it
                // toasts whatever message the server returns.
                IMHttpUtils.getUpdateLike(detailBean.getContentId()).subscribe(new MySubscribe<BaseModule<String>>() {
                    @Override
                    public void onNext(BaseModule<String> stringBaseModule) {
                        UiUtil.showToast(stringBaseModule.getMessage());
                    }
                });
            });

            //收藏
            iv_collection.setOnClickListener((v) -> {
                // The collect request mirrors the like request: same content id, and the server
                // message is toasted.
                IMHttpUtils.getUpdateCollect(detailBean.getContentId()).subscribe(new MySubscribe<BaseModule<String>>() {
                    @Override
                    public void onNext(BaseModule<String> stringBaseModule) {
                        UiUtil.showToast(stringBaseModule.getMessage());
                    }
                });
            });

            //下载
            iv_download.setOnClickListener((v) -> {
                // Download is only requested through a UIEvent with this name, with the message
                // under the "message" key.
                new UIEvent("event_jiaofuwu_message_down_url").putExtra("message", messageBean).post();
            });

            //转发
            iv_forward.setOnClickListener((v) -> {
                new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", messageBean).post();
            });

            //删除
            iv_delete.setOnClickListener((v) -> {
                // Delete posts the same event name as the work-item delegate, so both row types
                // reach the same handler.
                new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", messageBean).post();
            });
        }
    }

    /**
     * Splits the url on "id=" and returns the piece after the first occurrence. For example,
     * "page?id=42" gives "42". When the url has no "id=", the bean's content id is returned
     * instead.
     */
    public String getUrlId(JfwDetailsAndFriendCircleBean noticeDetailBean) {
        String url = noticeDetailBean.getUrl();
        String[] urlIds = url.split("id=");
        if (urlIds.length > 1) {
            return urlIds[1];
        }
        return noticeDetailBean.getContentId();
    }

    /**
     * Returns only the part before the first space of the trimmed text, with every "-" replaced by
     * ".". Empty input or any exception yields "".
     */
    private String splitDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            time = time.trim();
            String[] times = time.split(" ");
            String date = times[0];
            return date.replace("-", ".");
        } catch (Exception e) {
            return "";
        }
    }
}
