/*
 * Binds the media tiles of a sign publish screen. Position 0 is always the video capture slot.
 * Other positions show either an image thumbnail or a placeholder whose thumbnail is "add". The
 * delete icon appears only on tiles holding real content, and the play icon appears whenever the
 * item has a video file path. Delete taps go to the listener with the position and the tapped
 * view.
 */
package dorletec.com.immodule.chatsign.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.immodule.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvatra.corelib.bean.VideoLocalModule;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PublishSignAdapter extends CommonAdapter<VideoLocalModule> {

    public PublishSignAdapter(Context context, List<VideoLocalModule> datas) {
        super(context, R.layout.publish_sign_layout, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final VideoLocalModule item, final int position)
    {
        ImageView img = viewHolder.getView(R.id.iv_img);

        ImageView deleteIv = viewHolder.getView(R.id.iv_delete);

        ImageView playIcon = viewHolder.getView(R.id.iv_play);

        if (position == 0)// 第一个为视频拍摄录屏
        {
            // An empty thumbnail means nothing is recorded yet, so the capture icon shows and
            // delete is hidden. Otherwise Glide loads the thumbnail with memory and disk caching
            // turned off, so each bind reads the file again rather than a cached copy.
            if (TextUtils.isEmpty(item.getVideoThumbnail()))
            {
                img.setImageResource(R.drawable.im_icon_renlianshibie);
                deleteIv.setVisibility(View.GONE);

            }else{
                ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(item.getVideoThumbnail())
                        .skipMemoryCache(true))
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(img);
                deleteIv.setVisibility(View.VISIBLE);
            }
        }else
        {
            // The literal thumbnail "add" marks the placeholder tile, which gets a fixed icon and
            // no delete button.
            if (TextUtils.equals(item.getVideoThumbnail(), "add"))
            {
                img.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.chat_icon_phone));
                deleteIv.setVisibility(View.GONE);
            }else {
                // Any other thumbnail is loaded through the shared image loader with portrait
                // options.
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(
                        img, item.getVideoThumbnail()));
                deleteIv.setVisibility(View.VISIBLE);
            }
        }

        // Set apart from the position checks, so any tile, including slot 0, shows the play icon
        // once it has a video path.
        playIcon.setVisibility(TextUtils.isEmpty(item.getVideoFilePath()) ? View.GONE : View.VISIBLE);
        // The listener is attached even when the icon is hidden, and it reports the position
        // captured at bind time.
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemViewClickListener != null){
                    onItemViewClickListener.onItemViewClick(position, v);
                }
            }
        });
    }

    private OnItemViewClickListener onItemViewClickListener;
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener){
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public interface OnItemViewClickListener{
        void onItemViewClick(int position, View view);
    }


}
