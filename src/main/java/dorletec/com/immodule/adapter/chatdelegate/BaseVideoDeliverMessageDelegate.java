/*
 * Renders a video-delivery card from a JSON payload in the message content: a rounded thumbnail, a
 * title, and an optional leave-word line. convert() parses the payload into a
 * VideoDeliverMessageBean and fills in missing fields before binding them. A default image is used
 * when no image URL is set, and the content name is used when the title is empty. When the payload
 * does not parse, the views are left untouched.
 */
package dorletec.com.immodule.adapter.chatdelegate;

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
import dorletec.com.immodule.bean.VideoDeliverMessageBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;

import java.util.List;

public abstract class BaseVideoDeliverMessageDelegate extends CommonMessageDelegate {

    protected BaseVideoDeliverMessageDelegate(Context context, int layoutId, List<ChatMessageBean> datas, String titleKey, NewChatAdapter mAdapter) {
        super(context, layoutId, datas, titleKey, mAdapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        final ImageView imageView = (ImageView) holder.getView(R.id.iv_video_deliver);
        TextView tv_video_deliver = (TextView) holder.getView(R.id.tv_video_deliver);
        TextView tv_leave_word = (TextView) holder.getView(R.id.tv_leave_word);
        final VideoDeliverMessageBean videoDeliverMessageBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(),
                VideoDeliverMessageBean.class);
        if (videoDeliverMessageBean != null) {
            if (TextUtils.isEmpty(videoDeliverMessageBean.getImgUrl())){
                // A default image address is written into the parsed bean, so Glide always
                // receives a URL; the error drawable covers a load failure.
                videoDeliverMessageBean.setImgUrl("https://cdn.example/standard/images/video_playback_mr.png");
            }
            // CenterCrop runs before RoundedCorners, so the image is cropped to the view first and
            // then its corners are rounded by 4dp converted to pixels.
            Glide.with(mContext).load(videoDeliverMessageBean.getImgUrl()).
                    error(R.drawable.bg_chat_default_image2).
                    transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(mContext, 4.0f)))
                    .into(imageView);

            if (TextUtils.isEmpty(StringUtils.getNoEmptyText(videoDeliverMessageBean.getTitle()))){
                // The title falls back to the content name, which may itself be empty;
                // getNoEmptyText then supplies the shown value.
                videoDeliverMessageBean.setTitle(videoDeliverMessageBean.getContentName());
            }
            tv_video_deliver.setText(StringUtils.getNoEmptyText(videoDeliverMessageBean.getTitle()));
            // The leave-word line is hidden when empty and otherwise shown with HTML removed; both
            // branches set visibility because rows are reused.
            if (!TextUtils.isEmpty(StringUtils.getNoEmptyText(videoDeliverMessageBean.getLeaveWord()))){
                tv_leave_word.setVisibility(View.VISIBLE);
                tv_leave_word.setText(StringUtils.getNoHtmlStr(videoDeliverMessageBean.getLeaveWord()));
            }else {
                tv_leave_word.setVisibility(View.GONE);
            }

        }
    }

}
