/*
 * Binds TopRightContentBean items into core_ui_item_platform_apply_check rows. Each row shows
 * either a work section (rl_flow_work) or a message section (ll_flow_msg), chosen by
 * isCurrentMessageType and the group name. The selected position and a status string are kept in
 * fields, and their setters call notifyDataSetChanged so every row is rebound. Taps on the apply
 * text, the more icon and the message apply button are passed, with the position captured at bind
 * time, to the OnTransactionClickListener set through setOnTransactionClickListener. With no
 * listener set, these taps do nothing.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HostPlatFormChooseAdapter extends CommonAdapter<TopRightContentBean> {
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectItem is called.
     */
    private Integer selectItem = -1;
    /**
     * 2dp in pixels, computed once in the constructor, used as the step for tv_order's end margin
     * per tree level.
     */
    private int indentionBase;
    private String code;
    public HostPlatFormChooseAdapter(Context context, List<TopRightContentBean> datas) {
        super(context, R.layout.core_ui_item_platform_apply_check, datas);
        indentionBase = SizeUtils.dp2px(mContext, 2);
    }
    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    /**
     * Stores the status and rebinds every row.
     */
    public void setChangeStatus(String status) {
        this.code = status;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, TopRightContentBean item, final int position) {
        View rootView = holder.getView(R.id.ll_rootView);
        LinearLayout ll_flow_msg = holder.getView(R.id.ll_flow_msg);
        RelativeLayout rl_flow_work = holder.getView(R.id.rl_flow_work);

        ImageView iv_arrow = holder.getView(R.id.iv_arrow);


        ImageView pot = holder.getView(R.id.pot);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_apply = holder.getView(R.id.tv_apply);

        ImageView iv_more = holder.getView(R.id.iv_more);

        TextView tv_order = holder.getView(R.id.tv_order);


        TextView tv_group_name = holder.getView(R.id.tv_group_name);
        TextView tv_work_content = holder.getView(R.id.tv_work_content);
        ImageView iv = holder.getView(R.id.iv);
        BaseImageUtils.setScaleViewSize(20,iv);

        TextView tv_publish_time = holder.getView(R.id.tv_publish_time);
        TextView tv_flow_apply = holder.getView(R.id.tv_flow_apply);

        iv_arrow.setVisibility(View.VISIBLE);

        // Backgrounds are recoloured only on API 23 and above, where getColor(int, Theme) exists.
        // On older versions this method leaves the background as it was.
        if (selectItem.intValue() == position) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white, null));
            }
        }


        // The right arrow marks a collapsed node and the down arrow an expanded one.
        if (!item.isExpanded()) {
            iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }


        int mIndention = item.getLevel();
        item.getIsShow();

        String currentOrderName = "";
        if (!TextUtils.isEmpty(item.getCurrentOrderName())) {
            currentOrderName = item.getCurrentOrderName();
        }
        // tv_order gets a fixed width of 46dp converted with the screen density. Its end margin
        // grows by level as indentionBase * (level + 1). For example, at density 3 indentionBase
        // is 6px, so level 2 gives a margin of 6 * 3 = 18px.
        tv_order.getLayoutParams().width = (int) (46 * mContext.getResources().getDisplayMetrics().density);
        ((RelativeLayout.LayoutParams)tv_order.getLayoutParams()).setMarginEnd(indentionBase * (mIndention + 1));
        tv_order.setText(currentOrderName);
        tv_name.setText(item.getName());
        // The dot is shown only when workType is exactly "0".
        if (TextUtils.equals(item.getWorkType(), "0")) {
            pot.setVisibility(View.VISIBLE);
        } else {
            pot.setVisibility(View.GONE);
        }


        // Empty, "0", "1" and "2" all show tv_apply and hide iv_more. Any other value leaves both
        // views as they were from the previous bind.
        if (TextUtils.equals(item.getIsShow(), "0") || TextUtils.isEmpty(item.getIsShow())) {
            tv_apply.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getIsShow(), "1")) {

            tv_apply.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.GONE);
        } else if (TextUtils.equals(item.getIsShow(), "2")) {

            tv_apply.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.GONE);
        }
        // The default is the work section; the message branch below may override it.
        rl_flow_work.setVisibility(View.VISIBLE);
        ll_flow_msg.setVisibility(View.GONE);

        // A message item with no group name hides both sections. Otherwise only the message
        // section shows, with the group name, the creator portrait and the parsed content.
        if (item.isCurrentMessageType()) {
            if (TextUtils.isEmpty(item.getGroupName())) {
                ll_flow_msg.setVisibility(View.GONE);
                rl_flow_work.setVisibility(View.GONE);
            } else {
                rl_flow_work.setVisibility(View.GONE);
                ll_flow_msg.setVisibility(View.VISIBLE);
                tv_group_name.setText(item.getGroupName());
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv, BaseImageUtils.getImageUrl(item.getCreateHead(), 0x1)));
                // The content is JSON. If it does not parse, the text and time are cleared.
                WorkMessageContentBean contentBean = GsonUtils.parseJsonWithGson(item.getContent(), WorkMessageContentBean.class);
                // Clearing the text on a failed parse keeps a recycled row from showing the
                // previous item's content.
                if (contentBean != null) {
                    tv_work_content.setText(contentBean.getMsgInfo());
                    tv_publish_time.setText(contentBean.getTime());
                } else {
                    tv_work_content.setText("");
                    tv_publish_time.setText("");
                }
                // A new listener is set on every bind, so it always reports the position of the
                // item bound last.
                tv_flow_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTransactionClickListener != null) {
                            onTransactionClickListener.onFlowApply(position);
                        }
                    }
                });
            }
        } else {
            // Non-message items restore the work section, which a recycled message row may have
            // hidden.
            if (TextUtils.equals(item.getWorkType(), "0")) {
                pot.setVisibility(View.VISIBLE);
            } else {
                pot.setVisibility(View.GONE);
            }
            rl_flow_work.setVisibility(View.VISIBLE);
            ll_flow_msg.setVisibility(View.GONE);
        }


        // tv_apply reports onTransactionClick and iv_more reports onMoreClick, each with the
        // position captured at bind time.
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTransactionClickListener != null) {
                    onTransactionClickListener.onTransactionClick(position);
                }
            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTransactionClickListener != null) {
                    onTransactionClickListener.onMoreClick(position);
                }
            }
        });
    }


    /**
     * Row-action callbacks; each receives the adapter position of the tapped row.
     */
    public interface OnTransactionClickListener {
        void onAcceptionClick(int position);

        void onTransactionClick(int position);

        void onMoreClick(int position);

        void onFlowApply(int position);
    }

    public void setOnTransactionClickListener(OnTransactionClickListener onTransactionClickListener) {
        this.onTransactionClickListener = onTransactionClickListener;
    }

    /**
     * Null until set; every click handler checks it before calling.
     */
    private OnTransactionClickListener onTransactionClickListener;

}
