/*
 * Binds a shared friend-circle chat message. The message content is parsed as JSON into a
 * JfwDetailsAndFriendCircleBean, and its text, picture, issuer and forwarder fill the row. The
 * send time is shown without its year. The parent's convert runs first, then this class fills its
 * own views, and subclasses supply the view type. Tapping the detail view opens the forward URL in
 * a web page.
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

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
* 公共消息代理类
 *
 * 分享圈子
*/
public abstract class BaseFriendCircleMessageDelegate extends CommonMessageDelegate{
    protected BaseFriendCircleMessageDelegate(Context context, int viewType, List<ChatMessageBean> mData, String relateId, NewChatAdapter chatAdapter) {
        super(context, viewType, mData, relateId, chatAdapter);
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean bean, final int position) {
        super.convert(holder, bean, position);
        TextView tvNoteType = holder.getView(R.id.tv_note_type);  // 胶辅务类型标签
        // The type tag is hidden and the forwarder made visible on every bind, so a reused holder
        // never keeps another row's visibility.
        tvNoteType.setVisibility(View.GONE);
        TextView tvNoteContent = holder.getView(R.id.tv_note_content);  // 胶辅务类容 文字
        ImageView ivPortrait = holder.getView(R.id.iv);  // 胶辅务类容 图片
        TextView tvFromPlat = holder.getView(R.id.tv_from_plat); // 来自平台
        TextView tvExecutor = holder.getView(R.id.tv_executor); // 发布人
        TextView tvForwarder = holder.getView(R.id.tv_forwarder); // 转发人
        tvForwarder.setVisibility(View.VISIBLE);
        TextView tvJfwContent = holder.getView(R.id.tv_jfw_content); // 内容
        TextView tvNoteTime = holder.getView(R.id.tv_note_time); //时间

        TextView tvLookDetail = holder.getView(R.id.tv_look_detail); // 详情查看

        // If parsing yields null, none of the views below are updated or given a listener, so they
        // keep what the holder showed last.
        JfwDetailsAndFriendCircleBean jfwBean = GsonUtils.parseJsonWithGson(bean.getContent(), JfwDetailsAndFriendCircleBean.class);

        if (jfwBean != null) {
            tvNoteContent.setText(StringUtils.getNoEmptyText(jfwBean.getContentText()));
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivPortrait, jfwBean.getContentPic()));
            // The platform and description strings are formatted with an empty argument, so only
            // their fixed label text appears.
            tvFromPlat.setText(mContext.getString(R.string.im_group_meet_notification_platform,""));
            tvExecutor.setText(mContext.getString(R.string.im_jfw_publisher, StringUtils.getNoEmptyText(jfwBean.getIssuer())));
            tvForwarder.setText(mContext.getString(R.string.im_jfw_forwarder,StringUtils.getNoEmptyText(jfwBean.getTransmitName())));
            tvJfwContent.setText(mContext.getString(R.string.im_jfw_desc,""));


            // The send time is turned into a string and then stripped of its year; an empty result
            // shows the fixed text 时间未配置 instead.
            String currentDate = FormatUtils.convertTimeToString(bean.getSendTime());
            if (TextUtils.isEmpty(currentDate)) {
                tvNoteTime.setText("时间未配置");
            } else {
                tvNoteTime.setText(TimeUtils.deleteYear(currentDate));
            }

            final String contentId = StringUtils.getNoEmptyText(jfwBean.getContentId());
            final String transmitUrl= StringUtils.getNoEmptyText(jfwBean.getTransmitUrl());
            // The URL is captured at bind time, and an empty one makes the tap do nothing.
            // Otherwise it is opened as given, and the cast requires mContext to be an Activity.
            tvLookDetail.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(transmitUrl)) {
                    SimpleWebActivity.startActivity((Activity) mContext, transmitUrl);
                }
            });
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
