/*
 * Binds each item as a grid cell in a RecyclerView, showing its title, a badge for type 3, and
 * either one icon or thumbnails of up to four of the item's own children. The icon rules match
 * BlogPlatformDragAdapter without the edit animation, and a tap on a cell is reported to the
 * registered OnItemViewListener with the bean and its bind-time position. BlogNewAdapter creates
 * one of these per row and relays its taps upward.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;

import java.util.List;

public class BlogTextAdapter extends RecyclerView.Adapter<BlogTextAdapter.RvIndexViewHolder> {

    private Context mContext;
    /**
     * Kept by reference; changes to it show only after the host notifies the adapter.
     */
    private List<CustomDropDownBoxBean.ItemsBean> workPlatformBeanList;
    /**
     * Six fallback colour drawables; index 0 is used for each empty logo and for clearing
     * thumbnails.
     */
    private int[] iconList = {R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan,
            R.drawable.icon_pingtaixz_deep_green, R.drawable.icon_pingtaixz_green,
            R.drawable.icon_pingtaixz_orange, R.drawable.icon_pingtaixz_yellow};

    public BlogTextAdapter(Context context, List<CustomDropDownBoxBean.ItemsBean> listBeans) {
        mContext = context;
        workPlatformBeanList = listBeans;
    }

    @Override
    public RvIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_workplatform, parent, false);
        RvIndexViewHolder rvIndexViewHolder = new RvIndexViewHolder(view);
        return rvIndexViewHolder;
    }

    @Override
    public void onBindViewHolder(final RvIndexViewHolder holder, final int position) {
        final CustomDropDownBoxBean.ItemsBean listbean = workPlatformBeanList.get(position);
        // All four thumbnails are reset to the first colour before anything else, so a holder
        // recycled from another item never shows that item's logos in a slot this bind does not
        // load.
        holder.iv_image1.setImageResource(iconList[0]);
        holder.iv_image2.setImageResource(iconList[0]);
        holder.iv_image3.setImageResource(iconList[0]);
        holder.iv_image4.setImageResource(iconList[0]);
        holder.tvName.setText(listbean.getTitle());
        if (listbean.getType() == 3) {
            holder.iv_beta.setVisibility(View.VISIBLE);
        } else {
            holder.iv_beta.setVisibility(View.GONE);
        }
        holder.iv_add_flag.setVisibility(View.GONE);
        holder.tvName.setText(listbean.getTitle());
        // Colour cycles with position, e.g. position 13 gives 13 % 6 = 1; the icon is hidden when
        // the item has children.
        holder.ivImage.setImageResource(iconList[position % 6]);

        // With one or more children the thumbnail block replaces the icon; slots 2 to 4 are hidden
        // and shown again only when the child count reaches 2, 3 or 4, so a three-child item shows
        // three thumbnails and a fifth child is not drawn.
        if (listbean.getItems() != null && listbean.getItems().size() > 0) {
            holder.rl_list.setVisibility(View.VISIBLE);
            holder.ivImage.setVisibility(View.INVISIBLE);
            CustomDropDownBoxBean.ItemsBean listbean1 = listbean.getItems().get(0);
            // An empty child logo leaves the first colour drawable in the slot; otherwise the URL
            // built by BaseImageUtils.getImageUrl is handed to ImageLoaderManager for this slot.
            if (!TextUtils.isEmpty(listbean1.getAppLogo())) {
                String appIcon = listbean1.getAppLogo();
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
            if (listbean.getItems().size() >= 2) {
                CustomDropDownBoxBean.ItemsBean listbean2 = listbean.getItems().get(1);
                if (!TextUtils.isEmpty(listbean2.getAppLogo())) {

                    String appIcon = listbean2.getAppLogo();
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.iv_image2
                            , BaseImageUtils.getImageUrl(
                                    appIcon, 1)));
                } else {
                    holder.iv_image2.setImageResource(iconList[0]);
                }
                holder.iv_image2.setVisibility(View.VISIBLE);
            }
            if (listbean.getItems().size() >= 3) {
                CustomDropDownBoxBean.ItemsBean listbean3 = listbean.getItems().get(2);
                if (!TextUtils.isEmpty(listbean3.getAppLogo())) {

                    String appIcon = listbean3.getAppLogo();
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.iv_image3
                            , BaseImageUtils.getImageUrl(
                                    appIcon, 1)));
                } else {
                    holder.iv_image3.setImageResource(iconList[0]);
                }
                holder.iv_image3.setVisibility(View.VISIBLE);
            }
            if (listbean.getItems().size() >= 4) {
                CustomDropDownBoxBean.ItemsBean listbean4 = listbean.getItems().get(3);
                if (!TextUtils.isEmpty(listbean4.getAppLogo())) {

                    String appIcon = listbean4.getAppLogo();
                    ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.iv_image4
                            , BaseImageUtils.getImageUrl(
                                    appIcon, 1)));
                } else {
                    holder.iv_image4.setImageResource(iconList[0]);
                }
                holder.iv_image4.setVisibility(View.VISIBLE);
            }
        } else {
            // No children: the thumbnail block turns invisible but keeps its space, and the icon
            // shows the item's own logo or the first colour.
            holder.rl_list.setVisibility(View.INVISIBLE);
            holder.ivImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(listbean.getAppLogo())) {

                String appIcon = listbean.getAppLogo();
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.ivImage
                        , BaseImageUtils.getImageUrl(
                                appIcon, 1)));
            } else {
                holder.ivImage.setImageResource(iconList[0]);
            }
        }
        // A new listener is set on each bind so it captures this bind's bean and position; a
        // reused holder never reports its earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                //防重复点击
                view.setEnabled(false);
                // Re-enables the cell 500 ms after the tap, while the listener below is called at
                // once, so further taps in that window are dropped; a listener must have been set
                // beforehand.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 500);
                onItemViewListener.onItemCheckChange(listbean, position);
            }

        });

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 cells.
        if (workPlatformBeanList != null && workPlatformBeanList.size() > 0) {
            return workPlatformBeanList.size();
        }
        return 0;
    }

    private OnItemViewListener onItemViewListener;

    public OnItemViewListener getOnItemViewListener() {
        return onItemViewListener;
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }

    /**
     * Receives the tapped item and the position it had when its cell was bound.
     */
    public interface OnItemViewListener {
        void onItemCheckChange(CustomDropDownBoxBean.ItemsBean bean, int position);
    }

    /**
     * Caches the views of one item_workplatform cell, looked up once when the holder is created.
     */
    class RvIndexViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image1, iv_image2, iv_image3, iv_image4, ivImage, iv_add_flag, iv_beta;
        TextView tvName;
        RelativeLayout rl_list;


        public RvIndexViewHolder(View convertView) {
            super(convertView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            iv_add_flag = (ImageView) itemView.findViewById(R.id.iv_add_flag);
            iv_beta = (ImageView) itemView.findViewById(R.id.iv_beta);
            iv_image1 = (ImageView) itemView.findViewById(R.id.iv_image1);
            iv_image2 = (ImageView) itemView.findViewById(R.id.iv_image2);
            iv_image3 = (ImageView) itemView.findViewById(R.id.iv_image3);
            iv_image4 = (ImageView) itemView.findViewById(R.id.iv_image4);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            rl_list = (RelativeLayout) itemView.findViewById(R.id.rl_list);
        }
    }
}
