/*
 * Binds one grid cell of the all-pictures list for every message whose group id is not the
 * "helloTime" marker, as a square image a quarter of the screen wide. Images (type 2) come from
 * the local file when it exists and decodes; otherwise they load from a URL with placeholder and
 * error drawables. Videos (type 4) show a thumbnail taken from local JSON or from the message
 * content, and any other type hides the view. Rows marked "helloTime" go to the time-header
 * delegate instead.
 */
package intelligent.dorletec.com.chat.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.video.model.VideoContentModule;
import intelligent.dorletec.com.chat.video.model.VideoLocalModule;
import intelligent.dorletec.com.utils.ImageUtils;

/**
 * 全部图片
 */

public class AllPicItemIvDelegate implements ItemViewDelegate<ChatMessageBean> {

    /**
     * Used only to read the screen width and to convert dp to pixels in convert.
     */
    private Context mContext;

    public AllPicItemIvDelegate(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_all_iv;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Exact complement of the check in AllPicItemTimeDelegate, so between the two delegates
        // each item matches exactly one.
        return !TextUtils.equals(item.getGroupId(), "helloTime");
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMsgBean, int position) {
        ImageView iv = holder.getView(R.id.iv_item_image);

        //设置宽高
        int width = SizeUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams ivParams = iv.getLayoutParams();
        // Square cell sized from the screen: a screen 1080 px wide gives a cell of 270 by 270 px.
        ivParams.width = width / 4;
        ivParams.height = width / 4;
        iv.setLayoutParams(ivParams);

        if (chatMsgBean.getType() == 2) {
            //图片
            iv.setVisibility(View.VISIBLE);
            String local = chatMsgBean.getLocalFilePath();
            // Prefers the local copy of the image, but the file must both exist and decode to a
            // bitmap; otherwise it falls through to the network URL.
            if (FileUtils.isFileExit(local) && ImageUtils.getLocalBitmap(local) != null) {
                iv.setImageBitmap(ImageUtils.getLocalBitmap(local));
            } else {
                // The content holds the remote image reference, which is turned into a full URL.
                // The override asks the loader for a 120 by 180 dp decode, whatever the cell size
                // set above.
                String imageUrl = ImageUtils.getImageUrl(chatMsgBean.getContent());
                ImageLoaderOptions options = new ImageLoaderOptions.Builder(iv, imageUrl)
                        .placeholder(R.drawable.bg_loading_image_gray)
                        .error(R.drawable.chat_image_loading_fail_big)
                        .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                        .override(
                                SizeUtils.dp2px(mContext,120),
                                SizeUtils.dp2px(mContext,180)
                        )
                        .build();
                ImageLoaderManager.getInstance().showImage(options);
            }
        } else if (chatMsgBean.getType() == 4) {
            //视频
            iv.setVisibility(View.VISIBLE);
            // For video messages the local file path field holds JSON describing the local video,
            // not a plain path; a null parse result means there is no local record.
            VideoLocalModule videoLocalModule = GsonUtils.parseJsonWithGson(chatMsgBean.getLocalFilePath(), VideoLocalModule.class);
            String content = chatMsgBean.getContent();
            // Clears the previous image first because the holder is recycled. If neither thumbnail
            // source parses, the cell stays empty instead of showing another item's picture.
            iv.setImageDrawable(null);
            if (videoLocalModule != null) {
                ImageLoaderManager.getInstance().showSimpleImage(iv, videoLocalModule.getVideoThumbnail());
            } else {
                if (!TextUtils.isEmpty(content)) {
                    // Server-side fallback: the content is JSON whose thumbnail id is turned into
                    // an image URL.
                    VideoContentModule videoContentModule = GsonUtils.parseJsonWithGson(chatMsgBean.getContent(), VideoContentModule.class);
                    if (videoContentModule != null) {
                        ImageLoaderManager.getInstance().showSimpleImage(iv, ImageUtils.getImageUrl(videoContentModule.getVideoThumbnailId()));
                    }
                }
            }
        } else {
            // Other message types take no space in the grid.
            iv.setVisibility(View.GONE);
        }
    }
}
