/*
 * Binds one favorited expert card per row: name, expert domain, social value, creation date, and a
 * photo that may be a full URL or a path resolved through ImageUtils.
 */
package intelligent.dorletec.com.intelligent.favorite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class FavoritesExpertAdapter extends CommonAdapter<CardInfoDB> {
    public FavoritesExpertAdapter(Context context, int layoutId, List<CardInfoDB> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CardInfoDB cardInfoDB, int i) {
        holder.setText(R.id.tv_circle_name, cardInfoDB.getName());
        // A null domain becomes an empty string, so the field is cleared rather than left with a
        // recycled row's text.
        holder.setText(R.id.tv_expert_space_tpe, cardInfoDB.getExpertDomain()==null?"":cardInfoDB.getExpertDomain());
        // A null or empty social value shows "0" instead of a blank.
        holder.setText(R.id.tv_social_contact_num, TextUtils.isEmpty(cardInfoDB.getSocialValue()) ? "0" : cardInfoDB.getSocialValue());
        holder.setText(R.id.tv_time, FormatUtils.longToDateCommen(cardInfoDB.getCreateTime(), "yyyy-MM-dd"));
        //加载名片logo
        ImageView logoView = holder.getView(R.id.sdf_favorites_logo);
        String photo = cardInfoDB.getPhoto();
        if (!TextUtils.isEmpty(photo)) {
            String imageUrl;
            // A photo that already starts with "http" is used as-is, and this prefix test also
            // matches "https". Any other value, such as a relative path, is resolved through
            // ImageUtils.getImageUrl.
            if (photo.startsWith("http")) {
                imageUrl = photo;
            } else {
                imageUrl = ImageUtils.getImageUrl(photo);
            }
            ImageLoaderManager.getInstance()
                    .showImage(MyImageOptions.getCommonOption(logoView, imageUrl, R.drawable.circle_friends_person_circle));
        } else {
            // The placeholder is set explicitly so that a recycled row does not keep the previous
            // expert's photo.
            logoView.setImageResource(R.drawable.circle_friends_person_circle);
        }
    }
}
