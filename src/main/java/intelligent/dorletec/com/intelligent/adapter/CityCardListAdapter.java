/*
 * Fills each row of a city card list from a CardInfoDB item, using a layout id chosen by the
 * caller. The layout must contain every id fetched below, because each view is used without a null
 * check. Per row the bottom bar is hidden, the grade icon and both progress bars are set, the QR
 * view is bound to the card id, text fields are filled and the city photo is loaded.
 */
package intelligent.dorletec.com.intelligent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.PageUtils;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

import java.util.List;

public class CityCardListAdapter extends CommonAdapter<CardInfoDB> {
    public CityCardListAdapter(Context mContext, int layoutId, List<CardInfoDB> datas){
        super(mContext, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CardInfoDB item, int position) {
        ImageView iv_photo = holder.getView(R.id.iv_photo);
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv_grade = holder.getView(R.id.iv_grade);
        TextView tv_create_person = holder.getView(R.id.tv_create_person);
        TextView tv_city_tags = holder.getView(R.id.tv_city_tags);
        StepProgressView spv_jinhuali = holder.getView(R.id.spv_jinhuali);
        StepProgressView spv_meili = holder.getView(R.id.spv_meili);
        TextView tv_identity_number = holder.getView(R.id.tv_identity_number);
        TextView tv_gold_number = holder.getView(R.id.tv_gold_number);
        TextView tv_collect_number = holder.getView(R.id.tv_collect_number);
        RelativeLayout rl_save_screenshot = holder.getView(R.id.rl_save_screenshot);
        QrCodeImageView iv_qrCode = holder.getView(R.id.iv_qrCode);
        CardCommonBottomView cardBottomView = holder.getView(R.id.cardBottomView);
        // Set on every bind, because recycled rows reuse views and the bottom bar would otherwise
        // keep whatever state an earlier binding left.
        cardBottomView.setVisibility(View.GONE);

        // The evolutionary value drives both the grade icon here and the first progress bar below.
        iv_grade.setImageResource(PageUtils.getGradeImage(item.getEvolutionary()));
        // The QR view is bound to the card's id, so each row's code differs by item.
        iv_qrCode.bindUrl(item.getId());
        tv_title.setText(item.getName());
        tv_city_tags.setText(item.getlabel());
        tv_create_person.setText(item.getCityCreater());
        spv_jinhuali.setProgress(item.getEvolutionary());
        spv_meili.setProgress(item.getCharmValue());
        tv_identity_number.setText(item.getCardCode());
        // String.valueOf keeps the int from being taken as a string resource id by setText; for
        // example 12 is shown as "12".
        tv_collect_number.setText(String.valueOf(item.getCollectCount()));
        String cityPhoto = item.getCityPhoto();
        // A photo value that already starts with "http" is used as is; any other value is turned
        // into a full URL by getImageUrl. getCityPhoto must not return null, since startsWith is
        // called on it directly.
        if (!cityPhoto.startsWith("http")){
            cityPhoto = ImageUtils.getImageUrl(item.getCityPhoto());
        }
        // The launcher icon stands in while the image loads or if loading fails.
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, cityPhoto, R.mipmap.ic_launcher));
    }
}
