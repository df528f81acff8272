/*
 * Fills each row of a company card list from a CardInfoDB item, with the layout id supplied by the
 * caller; that layout must hold every id fetched below. Per row the bottom bar is hidden, the QR
 * view is bound to the card id, the grade icon and two progress bars are set from the evolutionary
 * and charm values, the portrait is loaded, and name, creator, label, staff count and collect
 * count are written out.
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

public class CompanyCardListAdapter extends CommonAdapter<CardInfoDB> {
    public CompanyCardListAdapter(Context mContext, int layoutId, List<CardInfoDB> datas){
        super(mContext, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CardInfoDB item, int position) {
        ImageView iv_photo = holder.getView(R.id.iv_photo);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_create_person = holder.getView(R.id.tv_create_person);
        StepProgressView spv_jinhuali = holder.getView(R.id.spv_jinhuali);
        ImageView iv_grade = holder.getView(R.id.iv_grade);
        StepProgressView spv_meili = holder.getView(R.id.spv_meili);
        TextView tv_product = holder.getView(R.id.tv_product);
        TextView tv_employee_number = holder.getView(R.id.tv_employee_number);
        TextView tv_identity_number = holder.getView(R.id.tv_identity_number);
        TextView tv_gold_number = holder.getView(R.id.tv_gold_number);
        TextView tv_collect_number = holder.getView(R.id.tv_collect_number);
        RelativeLayout rl_save_screenshot = holder.getView(R.id.rl_save_screenshot);
        QrCodeImageView iv_qrCode = holder.getView(R.id.iv_qrCode);
        CardCommonBottomView cardBottomView = holder.getView(R.id.cardBottomView);
        // Reset on every bind so a recycled row never shows the bottom bar.
        cardBottomView.setVisibility(View.GONE);

        iv_qrCode.bindUrl(item.getId());
        tv_identity_number.setText(item.getCardCode());
        iv_grade.setImageResource(PageUtils.getGradeImage(item.getEvolutionary()));
        // Unlike the city adapter, the photo always goes through getProtraitUrl, with no check for
        // a value that is already a full URL.
        String photo = ImageUtils.getProtraitUrl(item.getPhoto());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, photo, R.mipmap.ic_launcher));
        tv_title.setText(item.getName());
        tv_create_person.setText(item.getEnterpriseCreater());
        spv_jinhuali.setProgress(item.getEvolutionary());
        spv_meili.setProgress(item.getCharmValue());
        // The card's label is what appears in the product field for companies.
        tv_product.setText(item.getlabel());
        // String concatenation appends the suffix to the staff count, so a count of 25 is shown as
        // "25人".
        tv_employee_number.setText(item.getStaffNum()+"人");
        // String.valueOf keeps the count from being read as a string resource id by setText.
        tv_collect_number.setText(String.valueOf(item.getCollectCount()));
    }
}
