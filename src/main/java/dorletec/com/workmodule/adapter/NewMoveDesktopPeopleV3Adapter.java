/*
 * Binds organization tree rows for a picker. Each MoveDesktopPlatFormBean becomes a group row when
 * it has no userId, or a person row with an avatar when it has one. Group rows show an expand
 * arrow that follows isExpanded, and a blue "配置" text that reports the row position to
 * OnConfigClickListener. Check-box taps flip the box and report the position and new state to
 * OnCheckChangeListener. setSelectItem highlights one row. The displayed list is mDatas, returned
 * by getTopNodes, while a separate full node list is only stored and handed back to callers.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 组织机构 adapter
 */
public class NewMoveDesktopPeopleV3Adapter extends CommonAdapter<MoveDesktopPlatFormBean> {
    private OnConfigClickListener onConfigClickListener;
    private OnCheckChangeListener onCheckChangeListener;
    /**
     * Role labels; a row whose trueName equals one of these gets no check box.
     */
    private String[] nameItems = {"普通管理员", "被委托者", "分管负责人", "项目经理", "办理人", "验收人"};
    /**
     * Position of the highlighted row, where -1 highlights none; convert unboxes it and compares
     * it with the int position.
     */
    private Integer selectItem = -1;

    /**
     * Rebinds every row so the old highlight is cleared and the new one is drawn.
     */
    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }


    private int indentionBase = SizeUtils.dp2px(mContext, 10);

    /**
     * Kept only for callers through setAllNodes and getAllNodes; nothing in this adapter reads it.
     */
    private ArrayList<MoveDesktopPlatFormBean> allNodes;


    /**
     * 是否是从搜索进来的
     */
    public boolean fromSearch;

    public NewMoveDesktopPeopleV3Adapter(Context context, List<MoveDesktopPlatFormBean> datas) {
        super(context, R.layout.item_infinitude_v3, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, MoveDesktopPlatFormBean t, final int position) {
        View rl_rootView = viewHolder.getView(R.id.ll_rootView);
        ImageView arrowImage = viewHolder.getView(R.id.iv_arrow);
        ImageView arrowImageNo = viewHolder.getView(R.id.iv_arrow_no);
        ImageView groupImage = viewHolder.getView(R.id.iv_group);
        TextView contentTv = viewHolder.getView(R.id.tv_content);
        final CheckBox cb_check = viewHolder.getView(R.id.cb_check);
        RelativeLayout rl_checkBox = viewHolder.getView(R.id.rl_checkBox);
        TextView tv_buy_state = viewHolder.getView(R.id.tv_buy_state);
        // Reset first because a recycled view may still show the config text from an earlier group
        // row.
        tv_buy_state.setVisibility(View.GONE);

        contentTv.setText(t.getTrueName());
        cb_check.setChecked(t.isChecked());
        rl_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the CheckBox view is flipped here; the bean's checked flag is not written,
                // and the next bind reads t.isChecked() again.
                cb_check.setChecked(!cb_check.isChecked());
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChange(position, cb_check.isChecked());
                }
            }
        });
        // A missing userId marks a group row, and both flags come from that one test, so the arrow
        // shows only on group rows.
        boolean hasUserId = !TextUtils.isEmpty(t.getUserId());
        boolean isNotExpand = TextUtils.isEmpty(t.getUserId());
        arrowImage.setVisibility(isNotExpand ? View.VISIBLE : View.GONE);
        arrowImageNo.setVisibility(View.GONE);
        if (!hasUserId) {
            groupImage.setVisibility(View.GONE);
            tv_buy_state.setVisibility(View.VISIBLE);
            tv_buy_state.setText("配置");
            tv_buy_state.setTextColor(mContext.getResources().getColor(R.color.global_blue));
            tv_buy_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onConfigClickListener != null) {
                        onConfigClickListener.onConfigClick(position);
                    }
                }
            });
        } else {
            groupImage.setVisibility(View.VISIBLE);
            BaseImageUtils.setScaleViewSize(30, groupImage);
            // A row with a photo loads the URL built with option 1 and 4-pixel corners. Otherwise
            // a bundled default, chosen by CoreLib.isWuYing, is drawn with 20-pixel corners.
            if (!TextUtils.isEmpty(t.getPhoto())) {//头像
                Glide.with(mContext)
                        .load(BaseImageUtils.getImageUrl(t.getPhoto(), 1))
                        .transform(new CenterCrop(), new RoundedCorners(4))
                        .into(groupImage);
            } else {//无头像时显示默认头像
                if (CoreLib.isWuYing()) {
                    Glide.with(mContext)
                            .load(R.drawable.wyr_blue)
                            .transform(new CenterCrop(), new RoundedCorners(20))
                            .into(groupImage);
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.znr_default)
                            .transform(new CenterCrop(), new RoundedCorners(20))
                            .into(groupImage);
                }
            }

        }
        // The background is only set on API 23 and above, where getColor takes a theme; on older
        // versions the row background is left as it is.
        if (selectItem == position) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rl_rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rl_rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
            }
        }
        // The arrow icon is chosen for every row, but it is only visible on group rows.
        if (!t.isExpanded()) {
            arrowImage.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            arrowImage.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }
        // For example, a node named "项目经理" hides its check box. When fromSearch is set, the next
        // check hides the box on every row regardless of name.
        if (Arrays.asList(nameItems).contains(t.getTrueName())) {
            rl_checkBox.setVisibility(View.GONE);
        } else {
            rl_checkBox.setVisibility(View.VISIBLE);
        }
        if (fromSearch) {
            rl_checkBox.setVisibility(View.GONE);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public void setOnConfigClickListener(OnConfigClickListener onConfigClickListener) {
        this.onConfigClickListener = onConfigClickListener;
    }

    public interface OnCheckChangeListener {
        void onCheckChange(int position, boolean isCheck);
    }

    public interface OnConfigClickListener {
        void onConfigClick(int position);
    }

    /**
     * Returns the adapter's own data list reference, so changes through it change what is
     * displayed.
     */
    public List<MoveDesktopPlatFormBean> getTopNodes() {
        return mDatas;
    }

    public ArrayList<MoveDesktopPlatFormBean> getAllNodes() {
        return allNodes;
    }

    public void setAllNodes(ArrayList<MoveDesktopPlatFormBean> allNodes) {
        this.allNodes = allNodes;
    }
}
