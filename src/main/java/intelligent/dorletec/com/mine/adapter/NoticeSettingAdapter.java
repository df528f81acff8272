/*
 * Lists notice applications in the item_notice layout fixed by the constructor, showing each one's
 * name beside an icon. A positive drawable resource on the item is used directly; otherwise the
 * avatar string is turned into a URL and loaded, with notice_application as the default image.
 */
package intelligent.dorletec.com.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import dorletec.com.workmodule.bean.NoticeApplication;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class NoticeSettingAdapter extends CommonAdapter<NoticeApplication> {

    public NoticeSettingAdapter(Context context, List<NoticeApplication> datas) {
        super(context, R.layout.item_notice, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NoticeApplication notice, int position) {
        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        TextView tvUsername = (TextView) holder.getView(R.id.tv_username);
        final String avatar = notice.getAvtar();
        tvUsername.setText(notice.getName());
        // A drawable of 0 or less means no bundled icon, so the image comes from the avatar URL
        // instead.
        if (notice.getDrawable() > 0) {
            ivAvatar.setImageResource(notice.getDrawable());
        } else {
            String url = ImageUtils.getImageUrl(avatar);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(ivAvatar, url, R.drawable.notice_application));
        }
    }
}
