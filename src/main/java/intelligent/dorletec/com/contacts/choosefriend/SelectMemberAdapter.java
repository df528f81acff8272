/*
 * Shows one avatar per string in a RecyclerView. The two-argument constructor defaults to
 * R.layout.item_image. Each row's ImageView is filled through the shared image loader, or with a
 * default drawable when there is no URL.
 */
package intelligent.dorletec.com.contacts.choosefriend;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class SelectMemberAdapter extends CommonAdapter<String> {

    public SelectMemberAdapter(Context context, List<String> datas) {
        this(context, R.layout.item_image, datas);
    }

    public SelectMemberAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String avatarUrl, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_avatar);
        // A null or empty URL sets the default square photo explicitly, so a recycled row never
        // keeps the avatar of a previous item.
        if(!TextUtils.isEmpty(avatarUrl)){
            avatarUrl = ImageUtils.getImageUrl(avatarUrl);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(imageView, avatarUrl));
        }else{
            imageView.setImageResource(R.drawable.icon_chat_default_photo_square);
        }
    }
}
