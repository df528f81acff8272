/*
 * Lists friend-circle messages, one per DataBean. Each row shows the sender's avatar and memo
 * name, a preview of the post, a time from FormatUtils.getDayFormat, and either the iv_zan image
 * or the comment text depending on contentType. The post preview prefers its first picture and
 * falls back to the post text with emoji spans only when the picture field is empty.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.dorletec.intelligent.emojimodule.emojicon.SmileUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleMsg;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class FriendCommentListAdapter extends CommonAdapter<FriendCircleMsg.DataBean> {

    public FriendCommentListAdapter(Context context, int layoutId, List<FriendCircleMsg.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendCircleMsg.DataBean dataBean, int positions) {
        holder.setText(R.id.tv_nick_name, dataBean.getMemoName());

        ImageView iv_head_icon = holder.getView(R.id.iv_head_icon);
        // The avatar goes to getImageUrl unconditionally, with no empty check before the call.
        String  avatarUrl = ImageUtils.getImageUrl(dataBean.getAvatar());
        ImageLoaderManager.getInstance().showImage(
                MyImageOptions.getCommonOption(iv_head_icon, avatarUrl,
                        R.drawable.icon_chat_default_photo_square));
        String contentText =  dataBean.getCircleContentText();

        ImageView iv_content = holder.getView(R.id.iv_content);
        TextView tv_content = holder.getView(R.id.tv_content);
        String pic_content = dataBean.getCircleContentPic();
        // A non-empty picture field wins over the text: the text view is hidden, and only the
        // first id from ImageUtils.getImageIdList is shown as the preview.
        if(!TextUtils.isEmpty(pic_content)){
            tv_content.setVisibility(View.GONE);
            iv_content.setVisibility(View.VISIBLE);
            List<String> list = ImageUtils.getImageIdList(pic_content);
            // getImageIdList may return null or an empty list, and in that case no image request
            // is made.
            if (list != null && list.size()>0){
                String img_url = ImageUtils.getImageUrl(list.get(0));
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption
                        (iv_content,img_url,R.drawable.icon_chat_default_photo_square));

            }
        }else{
            tv_content.setVisibility(View.VISIBLE);
            iv_content.setVisibility(View.GONE);
            tv_content.setText(SmileUtils.getSmiledText(mContext, contentText),
                    TextView.BufferType.SPANNABLE);

        }

        String createTime = dataBean.getCreateTime();
        // createTime must be a decimal number string, because Long.parseLong throws on anything
        // else. When it is empty, the time view is cleared.
        if (!TextUtils.isEmpty(createTime)){
            String timeFormat = FormatUtils.getDayFormat(CustomApplication.getApplication().getApplicationContext(),
                    Long.parseLong(createTime));
              holder.setText(R.id.tv_comment_time,timeFormat);
            } else {
              holder.setText(R.id.tv_comment_time,"");
            }

        String content = dataBean.getContent();
        TextView tv_comment_content = holder.getView(R.id.tv_comment_content);
        String contentType = dataBean.getContentType();
        ImageView iv_zan = holder.getView(R.id.iv_zan);
        // Switching on a String throws NullPointerException when contentType is null. Value 1
        // shows the iv_zan image with no text, and value 2 shows the comment text with emoji spans
        // and hides iv_zan.
        switch (contentType){
            case "1":
                tv_comment_content.setVisibility(View.GONE);
                iv_zan.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv_comment_content.setVisibility(View.VISIBLE);
                tv_comment_content.setText(SmileUtils.getSmiledText(mContext, content),
                        TextView.BufferType.SPANNABLE);
                iv_zan.setVisibility(View.GONE);
                break;

        }

    }
}
