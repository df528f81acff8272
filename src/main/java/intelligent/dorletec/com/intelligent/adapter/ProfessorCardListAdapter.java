/*
 * Fills each row of a professor card list from a CardInfoDB item, using a caller-supplied layout
 * that must contain each id fetched below. Per row the bottom bar is hidden, the QR view is bound
 * to the card id, and the name, card code, sex, social value, grade icon and text, portrait,
 * collect count and a day text derived from the creation time are shown.
 */
package intelligent.dorletec.com.intelligent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.PageUtils;
import intelligent.dorletec.com.widget.QrCodeImageView;
import intelligent.dorletec.com.widget.intelligent.CardCommonBottomView;

import java.util.List;

public class ProfessorCardListAdapter extends CommonAdapter<CardInfoDB> {
    public ProfessorCardListAdapter(Context mContext, int layoutId, List<CardInfoDB> datas){
        super(mContext, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CardInfoDB item, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_become_day = holder.getView(R.id.tv_become_day);
        TextView tv_sex = holder.getView(R.id.tv_sex);
        TextView tv_sociability = holder.getView(R.id.tv_sociability);
        ImageView iv_grade = holder.getView(R.id.iv_grade);
        TextView tv_gold_number = holder.getView(R.id.tv_gold_number);
        TextView tv_grade = holder.getView(R.id.tv_grade);
        TextView tv_identity_number = holder.getView(R.id.tv_identity_number);
        TextView tv_collect_number = holder.getView(R.id.tv_collect_number);
        ImageView iv_photo = holder.getView(R.id.iv_photo);
        QrCodeImageView iv_qrCode = holder.getView(R.id.iv_qrCode);
        CardCommonBottomView cardBottomView = holder.getView(R.id.cardBottomView);
        // Hidden on every bind, since recycled rows reuse the same view.
        cardBottomView.setVisibility(View.GONE);

        iv_qrCode.bindUrl(item.getId());
        tv_title.setText(item.getName());
        tv_identity_number.setText(item.getCardCode());
        // A sex value of exactly 0 picks R.string.nv; every other value, including unexpected
        // ones, picks R.string.nan, and the chosen text is formatted into R.string.sex.
        tv_sex.setText(mContext.getString(R.string.sex, item.getSex() == 0 ? mContext.getString(R.string.nv) : mContext.getString(R.string.nan)));
        // A null or empty social value is shown as "0" inside the sociability format string.
        tv_sociability.setText(mContext.getString(R.string.sociability, TextUtils.isEmpty(item.getSocialValue()) ? "0" : item.getSocialValue()));
        iv_grade.setImageResource(PageUtils.getGradeImage(item.getEvolutionary()));
        String photo = ImageUtils.getProtraitUrl(item.getPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, photo, R.mipmap.ic_launcher));
        // StringUtils.getDayBeforeNow turns the creation time into the text shown in the day
        // field.
        tv_become_day.setText(StringUtils.getDayBeforeNow(item.getCreateTime()));
        // String.valueOf stops setText from taking the int count as a resource id.
        tv_collect_number.setText(String.valueOf(item.getCollectCount()));
        // getGradeText writes into tv_grade itself rather than returning text, using the same
        // evolutionary value that picked the grade icon above.
        PageUtils.getGradeText(tv_grade, item.getEvolutionary());
    }
}
