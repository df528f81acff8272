/*
 * Feeds an AdapterView with HomePlatformBean tiles, each with a title, an optional beta badge, an
 * add flag, and either the item's own icon or up to four icons from its child items. getView
 * inflates a row once and caches its views and a rotation animator in a ViewHolder kept as the
 * row's tag. On reuse it rebinds that holder. While isEditState is true, each tile wiggles. The
 * flag is read only in getView, so changing it shows only on rows bound afterwards.
 */
package dorletec.com.workmodule.adapter;

import android.animation.ObjectAnimator;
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

import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.common.coreuimodule.R;

import java.util.List;

public class WorkPlatformDragNewAdapter extends ArrayAdapter<HomePlatformBean> {

    private boolean isEditState;

    public WorkPlatformDragNewAdapter(Context context, int resourceId, List<HomePlatformBean> platformList) {
        super(context, resourceId, platformList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workplatform, null);
            viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.iv_add_flag = (ImageView) convertView.findViewById(R.id.iv_add_flag);
            viewHolder.iv_beta = (ImageView) convertView.findViewById(R.id.iv_beta);
            viewHolder.rl_list = (RelativeLayout) convertView.findViewById(R.id.rl_list);
            viewHolder.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
            viewHolder.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
            viewHolder.iv_image3 = (ImageView) convertView.findViewById(R.id.iv_image3);
            viewHolder.iv_image4 = (ImageView) convertView.findViewById(R.id.iv_image4);
            // The -3 to 3 range is replaced at once by 0 to 0, so a new row stays upright until
            // edit mode sets -2 to 2 degrees. With infinite reverse repeats, a tile swings out and
            // back every 300 ms.
            viewHolder.shak = ObjectAnimator.ofFloat(convertView, "rotation", -3, 3);
            viewHolder.shak.setDuration(150);
            viewHolder.shak.setFloatValues(0, 0);
            viewHolder.shak.setRepeatCount(ObjectAnimator.INFINITE);
            viewHolder.shak.setRepeatMode(ObjectAnimator.REVERSE);
            viewHolder.shak.setInterpolator(new AccelerateDecelerateInterpolator());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null item leaves a recycled row showing whatever it was last bound to.
        HomePlatformBean item = getItem(position);
        if (item == null) {
            return convertView;
        }

        // Both branches run on every bind because a recycled row may still carry another tile's
        // animator state. Setting the range to zero before end() leaves the row at zero rotation.
        if (isEditState) {
            viewHolder.shak.setFloatValues(-2, 2);
            viewHolder.shak.start();
        } else {
            viewHolder.shak.setFloatValues(0, 0);
            viewHolder.shak.end();
        }

        // Only type "3" gets the beta badge, and a null type counts as not matching.
        if (TextUtils.equals(item.getType(), "3")) {
            viewHolder.iv_beta.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_beta.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(item.getTitle());

        // Child items switch the tile to a group of up to four small icons, and any items past the
        // fourth are not shown.
        if (item.getItems() != null && item.getItems().size() > 0) {
            viewHolder.rl_list.setVisibility(View.VISIBLE);
            viewHolder.ivImage.setVisibility(View.INVISIBLE);
            viewHolder.iv_image1.setImageResource(item.getItems().get(0).getResIcon());
            viewHolder.iv_image1.setVisibility(View.VISIBLE);

            // Slots two to four are hidden first so a recycled row keeps none of its old icons.
            // For example, with three children, slots one to three show and slot four stays
            // invisible.
            viewHolder.iv_image2.setVisibility(View.INVISIBLE);
            viewHolder.iv_image3.setVisibility(View.INVISIBLE);
            viewHolder.iv_image4.setVisibility(View.INVISIBLE);

            if (item.getItems().size() >= 2) {
                viewHolder.iv_image2.setImageResource(item.getItems().get(1).getResIcon());
                viewHolder.iv_image2.setVisibility(View.VISIBLE);
            }

            if (item.getItems().size() >= 3) {
                viewHolder.iv_image3.setImageResource(item.getItems().get(2).getResIcon());
                viewHolder.iv_image3.setVisibility(View.VISIBLE);
            }
            if (item.getItems().size() >= 4) {
                viewHolder.iv_image4.setImageResource(item.getItems().get(3).getResIcon());
                viewHolder.iv_image4.setVisibility(View.VISIBLE);
            }
        } else {

            // INVISIBLE keeps the hidden view's space in the layout, unlike GONE.
            viewHolder.rl_list.setVisibility(View.INVISIBLE);
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            viewHolder.ivImage.setImageResource(item.getResIcon());
        }

        // The add flag shows only when the relation id parses to 1 or more. For an empty id it is
        // hidden.
        if (!TextUtils.isEmpty(item.getRelationId())) {
            if (Integer.parseInt(item.getRelationId()) >= 1) {
                viewHolder.iv_add_flag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_add_flag.setVisibility(View.GONE);
            }
        } else {
            viewHolder.iv_add_flag.setVisibility(View.GONE);
        }
        return convertView;
    }

    public boolean isEditState() {
        return isEditState;
    }

    public void setEditState(boolean editState) {
        isEditState = editState;
    }

    /**
     * Holds one row's child views and its wiggle animator, so findViewById runs only when a row is
     * inflated.
     */
    public final class ViewHolder {
        public ImageView ivImage;
        public TextView tvName;
        public ImageView iv_add_flag;
        public ImageView iv_beta;
        public ObjectAnimator shak;
        public RelativeLayout rl_list;

        public ImageView iv_image1;
        public ImageView iv_image2;
        public ImageView iv_image3;
        public ImageView iv_image4;
    }
}
