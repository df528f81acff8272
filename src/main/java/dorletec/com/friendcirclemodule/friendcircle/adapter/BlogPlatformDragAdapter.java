/*
 * Supplies grid cells for a list of items through ArrayAdapter's convertView recycling. Each cell
 * shows a title, a badge for type 3, and either one icon or thumbnails of up to four of the item's
 * children. An edit flag set from outside makes each cell bound afterwards wobble with a rotation
 * animation, and each cell bound while it is off stand still. The flag is read only inside
 * getView, so the host must refresh the adapter after changing it.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.util.List;

public class BlogPlatformDragAdapter extends ArrayAdapter<CustomDropDownBoxBean.ItemsBean> {
    /**
     * Same reference handed to super; getItemsBeans returns it as is, not a copy.
     */
    private List<CustomDropDownBoxBean.ItemsBean> itemsBeans;

    public List<CustomDropDownBoxBean.ItemsBean> getItemsBeans() {
        return itemsBeans;
    }

    public BlogPlatformDragAdapter(Context context, int textViewResourceId,
                                   List<CustomDropDownBoxBean.ItemsBean> itemsBeans) {
        super(context, textViewResourceId, itemsBeans);
        this.itemsBeans = itemsBeans;
    }

    /**
     * Read by getView to decide whether a cell's shake animation runs; false until setEditState is
     * called.
     */
    private boolean isEditState;
    /**
     * Six fallback colour drawables: cells cycle through them by position, and index 0 is used
     * whenever a logo is empty.
     */
    private int[] iconList = {R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan,
            R.drawable.icon_pingtaixz_deep_green, R.drawable.icon_pingtaixz_green,
            R.drawable.icon_pingtaixz_orange, R.drawable.icon_pingtaixz_yellow};

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated cell builds a ViewHolder and animator; a recycled convertView
        // gets both back from its tag, so the animator stays tied to the view it rotates.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(com.common.coreuimodule.R.layout.item_workplatform, null);
            holder.ivImage = (ImageView) convertView.findViewById(com.common.coreuimodule.R.id.iv_image);
            holder.tvName = (TextView) convertView.findViewById(com.common.coreuimodule.R.id.tv_name);
            holder.iv_add_flag = (ImageView) convertView.findViewById(com.common.coreuimodule.R.id.iv_add_flag);
            holder.iv_beta = (ImageView) convertView.findViewById(com.common.coreuimodule.R.id.iv_beta);
            holder.rl_list = (RelativeLayout) convertView.findViewById(com.common.coreuimodule.R.id.rl_list);
            holder.iv_image1 = (ImageView) convertView.findViewById(com.common.coreuimodule.R.id.iv_image1);
            holder.iv_image2 = (ImageView) convertView.findViewById(com.common.coreuimodule.R.id.iv_image2);
            holder.iv_image3 = (ImageView) convertView.findViewById(com.common.coreuimodule.R.id.iv_image3);
            holder.iv_image4 = (ImageView) convertView.findViewById(com.common.coreuimodule.R.id.iv_image4);
            holder.shak = ObjectAnimator.ofFloat(convertView, "rotation", -3f, 3f);
            holder.shak.setDuration(150);
            // Replaces the -3..3 range with 0..0 so a new animator rotates nothing until edit mode
            // gives it a real range.
            holder.shak.setFloatValues(0, 0);
            // Repeats forever and reverses each 150 ms leg, so in edit mode the cell swings back
            // and forth until end() is called.
            holder.shak.setRepeatCount(ValueAnimator.INFINITE);
            holder.shak.setRepeatMode(ValueAnimator.REVERSE);
            holder.shak.setInterpolator(new AccelerateDecelerateInterpolator());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomDropDownBoxBean.ItemsBean bean = getItem(position);
        // A null entry leaves the cell as inflated or as last bound, without touching its views.
        if (bean == null) {
            return convertView;
        }

        if (isEditState) {
            // Edit mode swings between -2 and 2 degrees. Otherwise the range is reset to 0..0
            // before end(), and since end() jumps to the final value, the cell is left at rotation
            // 0 rather than at whatever angle it had reached.
            holder.shak.setFloatValues(-2, 2);
            holder.shak.start();
        } else {
            holder.shak.setFloatValues(0, 0);
            holder.shak.end();
        }
        if (bean.getType() == 3) {
            holder.iv_beta.setVisibility(View.VISIBLE);
        } else {
            holder.iv_beta.setVisibility(View.GONE);
        }
        holder.iv_add_flag.setVisibility(View.GONE);
        holder.tvName.setText(bean.getTitle());
        // Cycles the six colours by position, e.g. position 7 gives 7 % 6 = 1, the cyan entry;
        // this image is hidden when the item has children.
        holder.ivImage.setImageResource(iconList[position % 6]);

        // Items with children show the thumbnail block instead of the single icon; slots 2 to 4
        // are first hidden and then shown only for children that exist, so a cell reused from a
        // four-child item shows one thumbnail for a one-child item.
        if (bean.getItems() != null && bean.getItems().size() > 0) {
            holder.rl_list.setVisibility(View.VISIBLE);
            holder.ivImage.setVisibility(View.INVISIBLE);
            CustomDropDownBoxBean.ItemsBean listbean = bean.getItems().get(0);
            // An empty logo falls back to the first colour drawable; otherwise the URL built by
            // BaseImageUtils.getImageUrl is handed to ImageLoaderManager for this slot.
            if (!TextUtils.isEmpty(listbean.getAppLogo())) {
                String appIcon = listbean.getAppLogo();
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.iv_image1
                        , BaseImageUtils.getImageUrl(
                                appIcon, 1)));
            } else {
                holder.iv_image1.setImageResource(iconList[0]);
            }
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.GONE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.iv_image4.setVisibility(View.GONE);
            if (bean.getItems().size() >= 2) {
                CustomDropDownBoxBean.ItemsBean listbean1 = bean.getItems().get(1);
                if (!TextUtils.isEmpty(listbean1.getAppLogo())) {

                    String appIcon = listbean1.getAppLogo();
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.iv_image2
                            , BaseImageUtils.getImageUrl(
                                    appIcon, 1)));
                } else {
                    holder.iv_image2.setImageResource(iconList[0]);
                }
                holder.iv_image2.setVisibility(View.VISIBLE);
            }
            if (bean.getItems().size() >= 3) {
                CustomDropDownBoxBean.ItemsBean listbean2 = bean.getItems().get(2);
                if (!TextUtils.isEmpty(listbean2.getAppLogo())) {
                    String appIcon = listbean2.getAppLogo();
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.iv_image3
                            , BaseImageUtils.getImageUrl(
                                    appIcon, 1)));
                } else {
                    holder.iv_image3.setImageResource(iconList[0]);
                }
                holder.iv_image3.setVisibility(View.VISIBLE);
            }
            if (bean.getItems().size() >= 4) {
                CustomDropDownBoxBean.ItemsBean listbean3 = bean.getItems().get(3);
                if (!TextUtils.isEmpty(listbean3.getAppLogo())) {
                    String appIcon = listbean3.getAppLogo();
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.iv_image4
                            , BaseImageUtils.getImageUrl(
                                    appIcon, 1)));
                } else {
                    holder.iv_image4.setImageResource(iconList[0]);
                }
                holder.iv_image4.setVisibility(View.VISIBLE);
            }
        } else {
            // Leaf item: the thumbnail block keeps its space but is invisible, and the single icon
            // shows the item's own logo or the first colour when it has none.
            holder.rl_list.setVisibility(View.INVISIBLE);
            holder.ivImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getAppLogo())) {
                String appIcon = bean.getAppLogo();
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.ivImage
                        , BaseImageUtils.getImageUrl(
                                appIcon, 1)));
            } else {
                holder.ivImage.setImageResource(iconList[0]);
            }
        }
        return convertView;
    }

    public boolean isEditState() {
        return isEditState;
    }

    /**
     * Only stores the flag; cells already on screen keep their current animation until getView
     * runs for them again, e.g. after notifyDataSetChanged.
     */
    public void setEditState(boolean isEditState) {
        this.isEditState = isEditState;
    }

    /**
     * Per-cell view cache stored as the convertView tag, including the rotation animator bound to
     * that cell.
     */
    public final class ViewHolder {
        public ImageView ivImage, iv_image1, iv_image2, iv_image3, iv_image4, iv_add_flag, iv_beta;
        public TextView tvName;
        public ObjectAnimator shak;
        public RelativeLayout rl_list;
    }
}
