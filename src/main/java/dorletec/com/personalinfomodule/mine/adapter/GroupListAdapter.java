/*
 * Binds each circle bean into an item_group_list row that is either a category header or an entry
 * row, depending on the bean's data type. Entry rows show the circle icon from a URL when one
 * exists. Otherwise they show a built-in drawable chosen from the type and friend type codes. The
 * expand arrow follows each bean's expanded flag on both kinds of row. The filter stored by
 * setGroupType is applied last in convert, so it can hide a header that the data-type branch has
 * just shown.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends CommonAdapter<GroupTypeAndGroupBean.CircleArrBean> {
    private List<GroupTypeAndGroupBean.CircleArrBean> list;
    /**
     * Filter code read at bind time; the values 0, 1 and 2 hide the header area. Its default of 0
     * means headers are hidden until setGroupType stores another value.
     */
    private int groupFilterType;

    public GroupListAdapter(Context context, List<GroupTypeAndGroupBean.CircleArrBean> datas) {
        super(context, R.layout.item_group_list, datas);
        list = new ArrayList<>();
        this.list = datas;
    }

    /**
     * Only stores the code without calling notifyDataSetChanged, so rows already on screen keep
     * their header visibility until they are rebound.
     */
    public void setGroupType(int type) {
        groupFilterType = type;
    }

    @Override
    protected void convert(ViewHolder holder, GroupTypeAndGroupBean.CircleArrBean bean, int position) {
        TextView name = holder.getView(R.id.tv_context);
        TextView groupTitleText = holder.getView(R.id.tv_group_name);
        View rlRootView = holder.getView(R.id.rl_rootView);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        ImageView imgView = holder.getView(R.id.iv_img);
        BaseImageUtils.setScaleViewSize(35, imgView);
        LinearLayout llayoutConv = holder.getView(R.id.llayout_conv);
        // The arrow is set on every bind because a recycled holder still carries the previous
        // row's drawable.
        if (!bean.isExpanded()) {
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }
        // Any nonzero data type is an entry row: the header area is hidden and the content layout
        // shown.
        if (bean.getDataType() != 0) {
            rlRootView.setVisibility(View.GONE);
            llayoutConv.setVisibility(View.VISIBLE);
            name.setText(bean.getCircleName());
            // A remote icon takes priority; getImageUrl with 1 builds the address, which is loaded
            // with portrait options.
            if (!TextUtils.isEmpty(bean.getCircleIcon())) {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(imgView, BaseImageUtils.getImageUrl(bean.getCircleIcon(), 1)));
            } else {
                // Without an icon, type "5" and any unrecognised type both get circle_default;
                // only type "3" also looks at the friend type.
                if (TextUtils.equals(bean.getType(), "5")) {
                    imgView.setImageResource(R.drawable.circle_default);
                } else if (TextUtils.equals(bean.getType(), "3")) {
                    if (TextUtils.equals(bean.getFriendType(), "1")) {
                        imgView.setImageResource(R.drawable.wyr_blue);
                    } else if (TextUtils.equals(bean.getFriendType(), "2")) {
                        imgView.setImageResource(R.drawable.znr_default);
                    } else {
                        // A friend type other than "1" or "2", including null, falls back on the
                        // CoreLib.isWuYing() flag.
                        imgView.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
                    }
                } else {
                    imgView.setImageResource(R.drawable.circle_default);
                }
            }
        } else {
            // This is the category title
            groupTitleText.setText(bean.getCircleName());
            // Data type 0 is a header: the content layout is hidden so only the title area shows.
            rlRootView.setVisibility(View.VISIBLE);
            llayoutConv.setVisibility(View.GONE);
            name.setText(bean.getCircleName());
        }
        // Hide the group title for these filter types
        if (groupFilterType == 0 || groupFilterType == 1 || groupFilterType == 2) {
            // This runs after both branches, so for filters 0 to 2 a header row ends with both its
            // parts GONE and shows neither.
            rlRootView.setVisibility(View.GONE);
        }
    }
}
