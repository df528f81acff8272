/*
 * Renders a video message bubble. The thumbnail and duration come from a local video description
 * stored as JSON in the message's local-file-path field, or, when that does not parse, from the
 * JSON content describing the uploaded video. The content container is then sized from the
 * thumbnail's pixel dimensions, with a fixed 110×170 dp box as the fallback, and the thumbnail is
 * loaded through the shared image loader. Display sizes are cached per delegate instance, keyed by
 * the MD5 of the thumbnail path or URL, so a thumbnail bound again while scrolling reuses its
 * first computed size.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.bean.VideoLocalModule;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.ImageSize;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVideoMessageDelegate extends CommonMessageDelegate {

    /**
     * This class only ever adds entries. Each stored size also records the list position at which
     * it was first computed.
     */
    private Map<String, ImageSize> imageUrlMap = new HashMap<>();

    protected BaseVideoMessageDelegate(Context context, int layoutId, List<ChatMessageBean> beans, String convType,
                                       BaseAdapter adapter) {
        super(context, layoutId, beans, convType, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        RelativeLayout rlContent = holder.getView(R.id.rl_content);
        ImageView ivVideoThumbnail = holder.getView(R.id.iv_video_thumbnail);
        TextView tvVideoDuration = holder.getView(R.id.tv_video_duration);
        // Stays "" when neither source yields a thumbnail; the image loader is still called with
        // that empty value.
        String videoThumbnail = "";

        // The local-path JSON is tried first. When it parses, the content field is not read at
        // all.
        VideoLocalModule videoThumbnailBean = GsonUtils.parseJsonWithGson(chatMessageBean.getLocalFilePath(), VideoLocalModule.class);
        int imageWidth = 0, imageHeight = 0;
        if (videoThumbnailBean != null) {
            videoThumbnail = videoThumbnailBean.getVideoThumbnail();
            // Dimensions are read from the thumbnail file. If that returns null, both stay 0 and
            // the default box is used.
            int[] imageSize = BaseImageUtils.getLocalImageSize(videoThumbnail);
            if (imageSize != null) {
                imageWidth = imageSize[0];
                imageHeight = imageSize[1];
            }
            if(!TextUtils.isEmpty(videoThumbnailBean.getVideoDuration())){
                // The local duration is an integer number of seconds, multiplied by 1000 before
                // formatting, so "65" becomes 65000. Zero or a negative value hides the label.
                if(Integer.parseInt(videoThumbnailBean.getVideoDuration())>0){
                    tvVideoDuration.setVisibility(View.VISIBLE);
                    tvVideoDuration.setText(FormatUtils.converDuration(Integer.parseInt(videoThumbnailBean.getVideoDuration())*1000));
                }else{
                    tvVideoDuration.setVisibility(View.GONE);
                }
            }else{
                tvVideoDuration.setVisibility(View.GONE);
            }
        } else {
            // The label is hidden first and shown again only when the remote content has a
            // positive duration.
            tvVideoDuration.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(chatMessageBean.getContent())) {
                VideoContentModule videoThumbnailContentBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), VideoContentModule.class);
                if (videoThumbnailContentBean != null) {
                    // For remote videos, the thumbnail URL is built from the server id, and width
                    // and height come from the content rather than from a file.
                    videoThumbnail = BaseImageUtils.getImageUrl(videoThumbnailContentBean.getVideoThumbnailId(), 2);
                    imageWidth = videoThumbnailContentBean.getWidth();
                    imageHeight = videoThumbnailContentBean.getHeight();

                    if(!TextUtils.isEmpty(videoThumbnailContentBean.getVideoDuration())){
                        // The remote duration may be fractional. Text that does not parse counts
                        // as 0 and hides the label; "12.5" becomes 12500 after the int cast.
                        double duration;
                        try {
                            duration = Double.parseDouble(videoThumbnailContentBean.getVideoDuration());
                        } catch (NumberFormatException e) {
                            duration = 0;
                        }
                        if(duration>0){
                            tvVideoDuration.setVisibility(View.VISIBLE);
                            tvVideoDuration.setText(FormatUtils.converDuration((int) (duration*1000)));
                        }else{
                            tvVideoDuration.setVisibility(View.GONE);
                        }
                    }else{
                        tvVideoDuration.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The layout params are changed and set again on every bind, so a recycled row is always
        // resized for its current message.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        if (imageWidth > 0 && imageHeight > 0) {
            ImageSize imageSize = null;
            // A cache hit reuses the stored size even if the current dimensions differ. On a miss,
            // only a non-null result is stored, so a null result is computed again next time.
            if (imageUrlMap.containsKey(MD5.md5(videoThumbnail))) {
                imageSize = imageUrlMap.get(MD5.md5(videoThumbnail));
            } else {
                imageSize = BaseImageUtils.getImageSize(imageWidth, imageHeight);
                if (imageSize != null) {
                    imageSize.setPosition(position);
                    imageUrlMap.put(MD5.md5(videoThumbnail), imageSize);
                }
            }
            if (imageSize != null) {
                // The ImageSize values are treated as dp and converted to pixels.
                params.width = SizeUtils.dp2px(mContext, imageSize.getWidth());
                params.height = SizeUtils.dp2px(mContext, imageSize.getHeight());
            } else {
                // The same 110×170 dp fallback applies when getImageSize returns null or when
                // either dimension is unknown.
                params.width = SizeUtils.dp2px(mContext, 110);
                params.height = SizeUtils.dp2px(mContext, 170);
            }
        } else {
            params.width = SizeUtils.dp2px(mContext, 110);
            params.height = SizeUtils.dp2px(mContext, 170);
        }
        rlContent.setLayoutParams(params);

        // The gray placeholder shows while loading and the large failure drawable shows on error;
        // the disk cache strategy is All.
        ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder(ivVideoThumbnail, videoThumbnail)
                .placeholder(R.drawable.bg_loading_image_gray)
                .error(R.drawable.chat_image_loading_fail_big)
                .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                .build();
        ImageLoaderManager.getInstance().showImage(imageLoaderOptions);
    }
}
