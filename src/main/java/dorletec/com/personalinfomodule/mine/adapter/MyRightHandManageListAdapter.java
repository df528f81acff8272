/*
 * Lists right-hand buttons as CommonItem rows with a name, a rectangular icon and a right-side
 * image. A spacer is inserted above a row whenever its floor type differs from the previous
 * item's. The icon comes from a local drawable id first, then from a URL, with a default drawable
 * set underneath both. The spacer decision reads the neighbouring bean from mDatas, so it depends
 * on list order.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyRightHandManageListAdapter extends CommonAdapter<RightHandButtonBean> {
    public MyRightHandManageListAdapter(Context context, List<RightHandButtonBean> datas) {
        super(context, R.layout.personal_item_manage_right_hand, datas);
    }

    @Override
    protected void convert(ViewHolder parent, RightHandButtonBean menu, int position) {

        CommonItem commonItem = parent.getView(R.id.commonItem);

        ImageView imageView = commonItem.findViewById(R.id.image_rect);
        ImageView drawableView = commonItem.findViewById(R.id.image);

        // Swaps the CommonItem's icons so image_rect is used in place of image.
        drawableView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        View padview = parent.getView(R.id.iv_space);
        // The spacer is reset on every bind so a recycled holder does not keep it; only the
        // floor-type comparison below can show it again.
        padview.setVisibility(View.GONE);
        commonItem.setLeftText(menu.getName());

        ImageView convmeta_right_iv = commonItem.findViewById(R.id.convmeta_right_iv);
        convmeta_right_iv.setVisibility(View.VISIBLE);
        ImageView normaliv = commonItem.findViewById(R.id.icon);
        normaliv.setVisibility(View.GONE);
        BaseImageUtils.setScaleViewSize(22, imageView);
        // The default is set first, so a row with no id and an empty URL, or a URL still loading
        // without a placeholder, shows it instead of a recycled icon.
        imageView.setImageResource(R.drawable.personal_icond_right_hand_default);
        // A nonzero local drawable id takes priority over the icon URL.
        if (menu.getDrawbleId() != 0) {
            imageView.setImageResource(menu.getDrawbleId());
        } else {
            String imageUrl = menu.getIcon();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getNoPlaceHolderOption(imageView, BaseImageUtils.getImageUrl(imageUrl, 1)));
            }
        }
        // The first row never gets a spacer. With floor types "A", "A", "B", only the third row
        // shows one.
        if (position != 0) {
            String currentTag = menu.getFloorType();
            String preTag = ((RightHandButtonBean) mDatas.get(position - 1)).getFloorType();
            if (currentTag != null && preTag != null) {
                if (!TextUtils.equals(currentTag, preTag))
                    padview.setVisibility(View.VISIBLE);
            } else if (currentTag != null || preTag != null) {
                if (!TextUtils.equals(currentTag, preTag)) {
                    if (!TextUtils.equals(currentTag, preTag))
                        padview.setVisibility(View.VISIBLE);
                }
            }
        }
    }


}
