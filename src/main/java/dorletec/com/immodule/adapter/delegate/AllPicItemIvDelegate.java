/*
 * Binds one grid cell in the all-pictures view for any chat message that is not a header row. The
 * image is made square, a quarter of the screen width on each side. Type 2 messages show a
 * picture, from the local file if it decodes and from a URL built from the content otherwise. Type
 * 4 messages show a video cover. Any other type hides the cell. The check in isForViewType is the
 * exact opposite of the one in AllPicItemTimeDelegate, so each item matches exactly one of the two
 * delegates.
 */
package dorletec.com.immodule.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.bean.VideoLocalModule;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 查看全部图片中的图片、视频条目
 */

public class AllPicItemIvDelegate implements ItemViewDelegate<ChatMessageBean> {

    private Context mContext;

    public AllPicItemIvDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_all_iv;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // Items whose group id equals the header marker belong to AllPicItemTimeDelegate; every
        // other item, with any type, is drawn by this delegate.
        if (TextUtils.equals(item.getGroupId(), AllPicItemTimeDelegate.KEY_PIC_TITLE)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean chatMessageBean, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_item_image);

        //每行显示四张正方形图片
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Integer division drops the remainder, so a 1080 px wide screen gives a 270 x 270 cell,
        // and a 1082 px screen still gives 270.
        layoutParams.height = layoutParams.width = screenWidth / 4;
        iv.setLayoutParams(layoutParams);
        // 加载图片
        if (chatMessageBean.getType() == 2) {
            iv.setVisibility(View.VISIBLE);
            String localPath = chatMessageBean.getLocalFilePath();

            // The local copy is used only when the file exists and decodes to a non-null bitmap; a
            // missing or unreadable file falls through to the remote image built from the message
            // content.
            if (FileUtils.isFileExit(localPath) && BaseImageUtils.getLocalBitmap(localPath) != null) {
                iv.setImageBitmap(BaseImageUtils.getLocalBitmap(localPath));
            } else {
                String imageUrl = BaseImageUtils.getImageUrl(chatMessageBean.getContent());
                ImageLoaderOptions options = new ImageLoaderOptions.Builder(iv, imageUrl)
                        .placeholder(R.drawable.bg_loading_image_gray)//加载完成前显示的图片
                        .error(R.drawable.chat_image_loading_fail_big)
                        .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                        .override(SizeUtils.dp2px(mContext, 120), SizeUtils.dp2px(mContext, 180))
                        .build();
                ImageLoaderManager.getInstance().showImage(options);
            }
        } else if (chatMessageBean.getType() == 4) {
            //VIDEO = 4 视频
            iv.setVisibility(View.VISIBLE);
            // For video messages the local-path field holds JSON, not a plain path; when it does
            // not parse to a VideoLocalModule, the cover id is read from the content JSON instead.
            VideoLocalModule videoLocalModule = GsonUtils.parseJsonWithGson(chatMessageBean.getLocalFilePath(), VideoLocalModule.class);
            String videoContent = chatMessageBean.getContent();

            // Clearing the drawable first keeps a recycled view from showing an earlier item's
            // picture while the cover loads, or when neither JSON source gives a cover.
            iv.setImageDrawable(null);
            if (videoLocalModule != null) {
//                获取本地封面
                ImageLoaderManager.getInstance().showSimpleImage(iv, videoLocalModule.getVideoThumbnail());
            } else if (!TextUtils.isEmpty(videoContent)) {
//                封面ID
                VideoContentModule videoContentModule = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), VideoContentModule.class);
                if (videoContentModule != null) {
                    ImageLoaderManager.getInstance()
                            .showSimpleImage(iv, BaseImageUtils.getImageUrl(videoContentModule.getVideoThumbnailId()));
                }
            }

        } else {
            // Unknown message types collapse the cell, so it takes no space in the grid.
            iv.setVisibility(View.GONE);
        }
    }
}
