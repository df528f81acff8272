/*
 * Renders a location message. The content is parsed into a LocationDataBean, which supplies the
 * description and detail texts. For the map image, a readable local file named by the message is
 * used first; otherwise a remote image, whose URL is built from the location id, is loaded through
 * the shared ImageLoaderManager. If the content fails to parse, the texts are cleared and a
 * failure drawable is shown.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.io.File;
import java.util.List;

public abstract class BaseLocationMessageDelegate extends CommonMessageDelegate {

    protected BaseLocationMessageDelegate(Context context, int type, List<ChatMessageBean> beans,
                                          String mCurrentChatId, BaseAdapter adapter) {
        super(context, type, beans, mCurrentChatId, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        TextView tvLocationDes = holder.getView(R.id.tv_location_des);
        TextView tvLocationAddress = holder.getView(R.id.tv_location_detail);
        ImageView ivLocationImage = holder.getView(R.id.iv_location);
        // A null result means the content could not be parsed, for example when it is empty or
        // malformed, and leads to the else branch.
        LocationDataBean locationBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), LocationDataBean.class);
        if (locationBean != null) {
            tvLocationDes.setText(StringUtils.getNoEmptyText(locationBean.getLocation_des()));
            tvLocationAddress.setText(StringUtils.getNoEmptyText(locationBean.getLocation_detail()));
            // The local file takes priority. It falls back to the remote image whenever
            // getLocalBitmap returns null.
            Bitmap bitmap = getLocalBitmap(chatMessageBean.getLocalFilePath());
            if (bitmap != null) {
                ivLocationImage.setImageBitmap(bitmap);
            } else {
                // The URL is built from the bean's id alone, not from any URL field in the
                // content.
                String imageUrl = BaseImageUtils.getImageUrl(locationBean.getId(), 2);
                // While loading, a gray placeholder shows; if the load fails, the same failure
                // drawable as the parse-error branch is shown. Disk caching is set to All.
                ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivLocationImage, imageUrl)
                        .placeholder(R.drawable.bg_loading_image_gray)
                        .error(R.drawable.chat_image_loading_fail_big)
                        .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                        .build();
                ImageLoaderManager.getInstance().showImage(options);
            }
        } else {
            //消息体错误
            tvLocationDes.setText("");
            tvLocationAddress.setText("");
            ivLocationImage.setImageResource(R.drawable.chat_image_loading_fail_big);
        }
    }

    /**
     * Returns null when the path is null or empty, when the path does not exist or is a directory,
     * or when BitmapFactory.decodeFile cannot decode the file. The file is decoded at full size on
     * the calling thread.
     */
    private Bitmap getLocalBitmap(String localFilePath) {
        if (!TextUtils.isEmpty(localFilePath)) {
            File file = new File(localFilePath);
            if (file.exists() && file.isFile()) {
                Bitmap bitmap = BitmapFactory.decodeFile(localFilePath);
                return bitmap;
            }
        }
        return null;
    }
}
