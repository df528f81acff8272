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
import intelligent.dorletec.com.utils.PageUtils;

import java.util.List;

/**
 * Binds one favorited enterprise card per row, showing its creation date, light count, grade
 * badge, name and logo image.
 */
public class FavoritesEnterpriseAdapter extends CommonAdapter<CardInfoDB> {
    public FavoritesEnterpriseAdapter(Context context, int layoutId, List<CardInfoDB> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CardInfoDB cardInfoDB, int i) {
        holder.setText(R.id.tv_time, FormatUtils.longToDateCommen(cardInfoDB.getCreateTime(), "yyyy-MM-dd"));
        // Concatenating with an empty string turns the light count into text before it is passed
        // to setText.
        holder.setText(R.id.tv_memberNum, cardInfoDB.getLightNo() + "");
        int evolutionary = cardInfoDB.getEvolutionary();
        ImageView imageView = holder.getView(R.id.iv_tag);
        // The badge drawable comes from PageUtils, keyed by the card's evolutionary grade.
        int imageRes = PageUtils.getGradeImage(evolutionary);
        imageView.setImageResource(imageRes);
        holder.setText(R.id.tv_circle_name, cardInfoDB.getName());
        //加载名片logo
        ImageView logoView = holder.getView(R.id.sdf_favorites_logo);
        // The logo path is read from the card's city photo field, the same source the city list
        // uses.
        String photo1 = cardInfoDB.getCityPhoto();
        // A null or empty path goes straight to the placeholder; any other path is resolved
        // through ImageUtils, with the placeholder used as the loader's default.
        if (!TextUtils.isEmpty(photo1)) {
            String imageUrl = ImageUtils.getImageUrl(photo1);
            ImageLoaderManager.getInstance()
                    .showImage(MyImageOptions.getCommonOption(logoView, imageUrl, R.drawable.circle_friends_person_circle));
        } else {
            // Setting the placeholder here stops a recycled row from showing the logo of the card
            // it held before.
            logoView.setImageResource(R.drawable.circle_friends_person_circle);
        }
    }
}
