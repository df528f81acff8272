/*
 * Binds MoveDesktopPeopleBean.UserInfo rows for a two-level list in which entries with an empty
 * parent id are top nodes and all others are children. Top nodes show a "配置" label whose tap
 * reports the position through OnConfigClickListener; children show a photo loaded with Glide. A
 * tap on the check-box area flips the box and reports the position and new state through
 * OnCheckChangeListener, and the caller is expected to update the bean. setSelectItem stores one
 * highlighted position and rebinds all rows, and setAllNodes/getAllNodes only hold a second list
 * for the caller.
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
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoveDesktopPeopleV3Adapter extends CommonAdapter<MoveDesktopPeopleBean.UserInfo> {

    private String[] nameItems = {"普通管理员","被委托者","分管负责人","项目经理","办理人","验收人"};
    /**
     * -1 matches no position, so nothing is highlighted until setSelectItem runs.
     */
    private Integer selectItem = -1;
    private OnCheckChangeListener onCheckChangeListener;
    private OnConfigClickListener onConfigClickListener;
    /**
     * Public flag set by the caller; when true every check box is hidden, overriding the rules
     * above it.
     */
    public boolean fromSearch;
    private ArrayList<MoveDesktopPeopleBean.UserInfo> allNodes;
    private int indentionBase = SizeUtils.dp2px(mContext,10);

    public MoveDesktopPeopleV3Adapter(Context context, List<MoveDesktopPeopleBean.UserInfo> datas) {
        super(context, R.layout.item_infinitude_v3, datas);
    }

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, MoveDesktopPeopleBean.UserInfo userInfo, final int position) {
        View rootLayout = holder.getView(R.id.ll_rootView);
        ImageView ivExpand = holder.getView(R.id.iv_arrow);
        ImageView ivExpandNo = holder.getView(R.id.iv_arrow_no);
        ImageView iv_group = holder.getView(R.id.iv_group);
        TextView tvContent = holder.getView(R.id.tv_content);
        final CheckBox cb = holder.getView(R.id.cb_check);
        RelativeLayout rl_checkBox = holder.getView(R.id.rl_checkBox);
        TextView tv_buy_state = holder.getView(R.id.tv_buy_state);
        // Hidden on every bind and shown again only for top nodes below, so a recycled view that
        // held a top node does not leave the label on a child row.
        tv_buy_state.setVisibility(View.GONE);
        tvContent.setText(userInfo.getTrueName());
        // Rebinding resets the box from the bean, so the change reported through the listener must
        // be stored on the bean to survive scrolling.
        cb.setChecked(userInfo.isChecked());
        boolean hasParent = !TextUtils.isEmpty(userInfo.getParentId());
        rl_checkBox.setVisibility(hasParent?View.VISIBLE:View.GONE);
        // The position is captured at bind time; the view is toggled before the listener receives
        // the new value.
        rl_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb.setChecked(!cb.isChecked());
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChange(position, cb.isChecked());
                }
            }
        });
        boolean isParent = TextUtils.isEmpty(userInfo.getParentId());

        ivExpand.setVisibility(isParent ? View.VISIBLE : View.GONE);
        // The no-arrow marker is always hidden in this layout, unlike the variant that shows it
        // for children.
        ivExpandNo.setVisibility(View.GONE);
        // Top nodes: the photo is hidden and the text view becomes a config action reporting this
        // position.
        if (!hasParent){
            iv_group.setVisibility(View.GONE);
            tv_buy_state.setVisibility(View.VISIBLE);
            tv_buy_state.setText("配置");
            tv_buy_state.setTextColor(mContext.getResources().getColor(R.color.global_blue));
            tv_buy_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onConfigClickListener != null) {
                        onConfigClickListener.onConfigClick(position);
                    }
                }
            });
        }else {
            // Child rows: the photo view is sized with setScaleViewSize(30) and Glide loads the
            // address built by getImageUrl(photo, 1), center-cropped with corners rounded by 4
            // pixels.
            iv_group.setVisibility(View.VISIBLE);
            BaseImageUtils.setScaleViewSize(30,iv_group);
            Glide.with(mContext)
                    .load(BaseImageUtils.getImageUrl(userInfo.getPhoto(),1))
                    .transform(new CenterCrop(),new RoundedCorners(4))
                    .into(iv_group);
        }
        if (selectItem == position) {
            // The two-argument getColor needs API 23, so older devices keep whatever background
            // the row already had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light,null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white,null));
            }
        }

        if (!userInfo.isExpanded()) {
            ivExpand.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            ivExpand.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }

        // The nameItems match decides check-box visibility independently of the parent id set
        // above; a matching name never gets a box, any other name does.
        List<String> strs = Arrays.asList(nameItems);
        if (strs.contains(userInfo.getTrueName())){
            rl_checkBox.setVisibility(View.GONE);
        }else {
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
        void onCheckChange(int position, boolean isChecked);
    }

    public interface OnConfigClickListener {
        void onConfigClick(int position);
    }

    public List<MoveDesktopPeopleBean.UserInfo> getTopNodes() {
        return mDatas;
    }

    public ArrayList<MoveDesktopPeopleBean.UserInfo> getAllNodes() {
        return allNodes;
    }

    public void setAllNodes(ArrayList<MoveDesktopPeopleBean.UserInfo> allNodes) {
        this.allNodes = allNodes;
    }
}
