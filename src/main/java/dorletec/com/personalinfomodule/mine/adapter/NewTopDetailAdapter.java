/*
 * Shows each HomePlatformBean as a child-style row on item_infinitude_mine, with its title and the
 * default product head icon. It first applies the same visibility defaults as the floor adapter
 * and then the child-row settings. In the final state the left frame is hidden, the right block is
 * hidden, the tag arrow and plain arrow are visible, and the checkbox area is INVISIBLE.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewTopDetailAdapter extends CommonAdapter<HomePlatformBean> {
    public NewTopDetailAdapter(Context context, List<HomePlatformBean> data) {
        super(context, R.layout.item_infinitude_mine, data);
    }

    @Override
    protected void convert(ViewHolder holder, HomePlatformBean bean, int position) {

        View rootView = holder.getView(R.id.ll_rootView);
        FrameLayout frameLayoutLeft = rootView.findViewById(R.id.frame_left);
        // A white background is set on every bind so recycled rows do not keep another colour.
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

        // Baseline visibilities; several of them are overwritten by the steps that follow.
        llayoutGroupRightArrow.setVisibility(View.GONE);
        rlCheckBox.setVisibility(View.INVISIBLE);
        imageViewNoArrowRight.setVisibility(View.GONE);
        imageViewArrowRight.setVisibility(View.VISIBLE);
        llayoutGroupRight.setVisibility(View.GONE);

        // The right block made visible here is hidden again at the end, so among these changes
        // only the tag arrow's visibility survives.
        llayoutGroupRight.setVisibility(View.VISIBLE);
        llayoutGroupRightArrow.setVisibility(View.VISIBLE);
        frameLayoutLeft.setVisibility(View.GONE);
        HomePlatformBean recentChatsFirstBean = bean;
        ivGroupIcon.setVisibility(View.VISIBLE);
        tvTitle.setText(recentChatsFirstBean.getTitle());

        // Every row gets the same default icon; no image from the bean is used.
        ivGroupIcon.setImageResource(R.drawable.product_head_default);
        llayoutGroupRight.setVisibility(View.GONE);

    }
}
