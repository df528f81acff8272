/*
 * Renders a two-level list on item_infinitude_mine, chosen by the bean's mine data type. Type 0 is
 * a group row showing a dictionary label and an expand arrow. Type 1 is a child row showing an app
 * name, an icon and an optional type tag on the right. Every bind first resets visibilities to a
 * common default, and the switch then changes only what its row type needs, so recycled views do
 * not carry state across types. Any other type keeps those defaults and leaves the title and icon
 * as the last bind set them.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.bean.MineFloorYyglBean;
import com.zenvatra.corelib.bean.MineFloorYyglDict;
import com.zenvatra.corelib.bean.MineFloorYyglSecondBean;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MineFloorAdapter extends CommonAdapter<MineFloorYyglBean> {
    public MineFloorAdapter(Context context, List<MineFloorYyglBean> data) {
        super(context, R.layout.item_infinitude_mine, data);
    }

    @Override
    protected void convert(ViewHolder holder, MineFloorYyglBean bean, int position) {

        int type = bean.getMineDataType();

        View rootView = holder.getView(R.id.ll_rootView);
        FrameLayout frameLayoutLeft = rootView.findViewById(R.id.frame_left);
        // The background is forced to white on every bind rather than left to the layout.
        rootView.setBackgroundColor(Color.WHITE);
        ImageView imageViewNoArrowRight = holder.getView(R.id.iv_arrow_no);
        ImageView imageViewArrowRight = holder.getView(R.id.iv_arrow);
        TextView tvTitle = holder.getView(R.id.tv_content);
        ImageView ivGroupIcon = holder.getView(R.id.iv_group_icon);
        BaseImageUtils.setScaleViewSize(20, ivGroupIcon);
        RelativeLayout rlCheckBox = holder.getView(R.id.rl_checkBox);
        CheckBox checkBox = holder.getView(R.id.cb_check);

        View llayoutGroupRight = holder.getView(R.id.llayout_group_right);
        ImageView ivGroupRight = holder.getView(R.id.iv_group_right);
        TextView tvGroupRight = holder.getView(R.id.tv_group_right);
        ImageView llayoutGroupRightArrow = holder.getView(R.id.llayout_group_right_arrow);

        // Common defaults: the right block and its arrow are hidden, the plain arrow is shown, and
        // the checkbox area is INVISIBLE so it still takes up its space.
        llayoutGroupRightArrow.setVisibility(View.GONE);
        rlCheckBox.setVisibility(View.INVISIBLE);
        imageViewNoArrowRight.setVisibility(View.GONE);
        imageViewArrowRight.setVisibility(View.VISIBLE);
        llayoutGroupRight.setVisibility(View.GONE);

        switch (type) {
            case 0:
                frameLayoutLeft.setVisibility(View.VISIBLE);
                // A type-0 bean must carry a dictionary object, since its label is read without a
                // null check.
                MineFloorYyglDict dictDTO = bean.getMineFloorYyglDict();
                ivGroupIcon.setVisibility(View.GONE);
                tvTitle.setText(dictDTO.getLabel());
                // A down arrow marks an expanded group and a right arrow a collapsed one.
                if (bean.isExpanded()) {
                    imageViewArrowRight.setImageResource(R.drawable.core_ui_arrow_down_gray);
                } else {
                    imageViewArrowRight.setImageResource(R.drawable.core_ui_arrow_right_gray);
                }
                break;
            case 1:
                llayoutGroupRight.setVisibility(View.VISIBLE);
                llayoutGroupRightArrow.setVisibility(View.VISIBLE);
                frameLayoutLeft.setVisibility(View.GONE);
                // A type-1 bean must carry its second-level bean; the app name and caas type are
                // both read from it.
                MineFloorYyglSecondBean recentChatsFirstBean = bean.getMineFloorYyglSecondBean();
                ivGroupIcon.setVisibility(View.VISIBLE);
                tvTitle.setText(recentChatsFirstBean.getAppName());
                // getBeanImg holds a drawable resource id, with 0 meaning none. Any exception
                // while setting it also falls back to the default head image.
                if (bean.getBeanImg() != 0) {
                    try {
                        ivGroupIcon.setImageResource(bean.getBeanImg());
                    } catch (Exception e) {
                        ivGroupIcon.setImageResource(R.drawable.product_head_default);
                    }
                } else {
                    ivGroupIcon.setImageResource(R.drawable.product_head_default);
                }
                // A non-empty caas type becomes the right-hand tag. An empty or null one hides the
                // right block that was made visible at the start of this case.
                String type1 = recentChatsFirstBean.getCaasType();
                if (!TextUtils.isEmpty(type1)) {
                    tvGroupRight.setText(type1);
                } else {
                    llayoutGroupRight.setVisibility(View.GONE);
                }
                break;
        }

    }

}
