/*
 * Renders a pay-product message. The content is parsed into a ChatPayProductMessageBean and read
 * in one of two field layouts chosen by the message type. For types 102 and 103, the title, text,
 * link text, create time and link URL are used; for every other type, the title, message content,
 * send time and link are used. Both layouts load the same rounded product image. The detail tap
 * opens whichever URL matches the layout in SimpleWebActivity.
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
import dorletec.com.immodule.bean.ChatPayProductMessageBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * 支付商品消息
 */

public abstract class BasePayProductMessageDelegate extends CommonMessageDelegate {
    protected BasePayProductMessageDelegate(Context context, int type, List<ChatMessageBean>
            beans,
                                            String mCurrentChatId, NewChatAdapter adapter) {
        super(context, type, beans, mCurrentChatId, adapter);
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean messageBean, int position) {
        super.convert(holder, messageBean, position);
        TextView tvNoteType = holder.getView(R.id.tv_note_type);
        ImageView ivImgType = holder.getView(R.id.iv_img_type);
        TextView tvNoteContent = holder.getView(R.id.tv_note_content);
        TextView tvNoteTime = holder.getView(R.id.tv_note_time);
        TextView tvLookDetail = holder.getView(R.id.tv_look_detail);


        final ChatPayProductMessageBean noteMessageBean = GsonUtils.parseJsonWithGson(messageBean
                .getContent(), ChatPayProductMessageBean.class);
        if (noteMessageBean != null) {

            // For example, a message of type 102 or 103 takes this branch, while any other type,
            // such as 101, takes the else branch.
            if (messageBean.getMsgType() == 103 || messageBean.getMsgType() == 102) {
                tvNoteType.setText(StringUtils.getNoEmptyText(noteMessageBean.getTitle()));
                tvNoteContent.setText(StringUtils.getNoEmptyText(noteMessageBean.getText()));
                // If the link text is empty after getNoEmptyText, a fixed label is shown in its
                // place.
                tvLookDetail.setText(!TextUtils.isEmpty(StringUtils.getNoEmptyText(noteMessageBean
                        .getLinkText())) ? StringUtils.getNoEmptyText(noteMessageBean.getLinkText()) : "查看");

                // The image view is resized through BaseImageUtils, then Glide loads the image,
                // center-crops it and rounds its corners with a radius of 2. If loading fails, the
                // default product drawable is shown.
                BaseImageUtils.setScaleViewSize(63, ivImgType);
                Glide.with(mContext)
                        .load(noteMessageBean.getImg())
                        .error(R.drawable.product_default_zjs)
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners(2))
                        .into(ivImgType);

                // For this layout, the numeric create time is converted to text first. An empty
                // conversion result shows a fixed placeholder text.
                String time = FormatUtils.convertTimeToString(noteMessageBean
                        .getCreateTime());
                if (!TextUtils.isEmpty(time)) {
                    tvNoteTime.setText(TimeUtils.deleteYear(time));
                } else {
                    tvNoteTime.setText("时间未配置");
                }
            } else {
                tvNoteType.setText(StringUtils.getNoEmptyText(noteMessageBean.getTitle()));
                tvNoteContent.setText(StringUtils.getNoEmptyText(noteMessageBean.getMessageContent()));
                tvLookDetail.setText("查看");

                BaseImageUtils.setScaleViewSize(63, ivImgType);
                Glide.with(mContext)
                        .load(noteMessageBean.getImg())
                        .error(R.drawable.product_default_zjs)
                        .transform(
                                new CenterCrop(),
                                new RoundedCorners(2))
                        .into(ivImgType);

                // Here the send time is already a string in the content, so it is shown with its
                // year removed, or with the placeholder when it is empty.
                if (!TextUtils.isEmpty(noteMessageBean.getSendTime())) {
                    tvNoteTime.setText(TimeUtils.deleteYear(noteMessageBean.getSendTime()));
                } else {
                    tvNoteTime.setText("时间未配置");
                }
            }

            // The listener is set only when parsing succeeded. With unparseable content, no texts,
            // image or listener are set in this method.
            tvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "";
                    // The same type test as above is repeated, so the URL that opens always
                    // belongs to the field layout that was displayed.
                    if (messageBean.getMsgType() == 103 || messageBean.getMsgType() == 102) {
                        url = noteMessageBean.getLinkUrl();
                    } else {
                        url = noteMessageBean.getLink();
                    }
                    // An empty URL makes the tap a no-op. Otherwise the URL is expanded through
                    // CoreLib and requires mContext to be an Activity.
                    if (TextUtils.isEmpty(url))
                        return;
                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib
                            .getTransferFullUrl(url), StringUtils.getNoEmptyText(noteMessageBean.getTitle()));
                }
            });

        }
    }
}
