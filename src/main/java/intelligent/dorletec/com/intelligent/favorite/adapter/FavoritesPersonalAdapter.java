/*
 * Binds one favorited personal card per row: a label chosen by sex code, the social value, name
 * and creation date, and a photo path turned into a URL through ImageUtils.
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

public class FavoritesPersonalAdapter extends CommonAdapter<CardInfoDB> {
    public FavoritesPersonalAdapter(Context context, int layoutId, List<CardInfoDB> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CardInfoDB cardInfoDB, int i) {
        // Only sex values 0 and 1 set a label in tv_sex. Any other value clears it.
        switch (cardInfoDB.getSex()){
            case 0:
                holder.setText(R.id.tv_sex, "\u5973\u5a32");
                break;
            case 1:
                holder.setText(R.id.tv_sex, "\u5b99\u65af");
                break;
            default:
                // The label is cleared rather than skipped, so a recycled row does not keep the
                // previous card's text.
                holder.setText(R.id.tv_sex, "");
                break;
        }
        // A null or empty social value displays "0" instead of a blank.
        holder.setText(R.id.tv_social_contact_num, TextUtils.isEmpty(cardInfoDB.getSocialValue()) ? "0" : cardInfoDB.getSocialValue());
        holder.setText(R.id.tv_circle_name, cardInfoDB.getName());
        // The creation time is formatted as year-month-day, the same as in the other favorites
        // lists.
        holder.setText(R.id.tv_time, FormatUtils.longToDateCommen(cardInfoDB.getCreateTime(), "yyyy-MM-dd"));
        //加载名片logo
        ImageView logoView = holder.getView(R.id.sdf_favorites_logo);
        String photo1 = cardInfoDB.getPhoto();
        // The photo is always resolved through ImageUtils.getImageUrl, with no "http" pass-through
        // as in the expert list. A null or empty path skips loading and shows the placeholder.
        if (!TextUtils.isEmpty(photo1)) {
            String imageUrl = ImageUtils.getImageUrl(photo1);
            ImageLoaderManager.getInstance()
                    .showImage(MyImageOptions.getCommonOption(logoView, imageUrl, R.drawable.circle_friends_person_circle));
        } else {
            // The placeholder is set here because rows are recycled; otherwise a card without a
            // photo could show the previous card's image.
            logoView.setImageResource(R.drawable.circle_friends_person_circle);
        }
    }
}
