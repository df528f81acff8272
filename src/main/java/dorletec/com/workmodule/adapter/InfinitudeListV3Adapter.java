/*
 * Binds a flat list of InfinitudeBean tree nodes to rows of the item_generalmanagement layout and
 * picks one of two row styles from buttonType: the value 2 uses typeThree, and any other value
 * uses typeTwo. Both styles highlight the row whose position equals selectItem and show a right or
 * down arrow from the node's expanded flag. Checkbox taps go to OnCheckChangeListener, and
 * buy-state taps go to OnButtonClickListener with the position and flow id. The displayed list is
 * mDatas, which setTopList replaces and getTopNodes returns; allNodes is only stored and handed
 * back.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级列表的适配器
 */

public class InfinitudeListV3Adapter extends CommonAdapter<InfinitudeBean> {

    //当前选中的目录
    private Integer checkdItem = selectItem = -1;
    private OnButtonClickListener onButtonClickListener;
    private OnCheckChangeListener onCheckChangeListener;
    private int indentionBase;
    public Boolean needBuy=false;
    /**
     * Read on every bind, so a change takes effect the next time rows are bound; the default 0
     * gives the typeTwo style.
     */
    public Integer buttonType=0;
    /**
     * Starts at -1 through the initializer of checkdItem above, so no row is highlighted until
     * setSelectItem is called.
     */
    private Integer selectItem;

    private ArrayList<InfinitudeBean> allNodes; //每级节点钟所有的节点集合
    private String platFormSource;

    public InfinitudeListV3Adapter(Context context, List<InfinitudeBean> datas) {
        super(context, R.layout.item_generalmanagement, datas);
        // 10dp converted to pixels for the screen density of mContext.
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }

    //设置选择的项
    public void setSelectItem(Integer selectItem) {
        // Must not be null, because convert unboxes it to compare with each position; -1 or any
        // position outside the list leaves every row unhighlighted.
        this.selectItem = selectItem;
        // Rebinds all rows so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    public void setPlatformSource(String platformSource) {
        this.platFormSource = platformSource;
    }
    //设置综合管理列表的数据集合

    public void setTopList(List<InfinitudeBean> topList) {
        // Swaps the backing list without notifying, so the caller must refresh the adapter before
        // the rows change; getTopNodes returns this same list.
        this.mDatas = topList;
    }

    //buttonType为2时不显示右边的按钮
    @Override
    protected void convert(ViewHolder holder, final InfinitudeBean item, int position) {
        // buttonType is unboxed here, so it must not be null.
        if (buttonType != 2)
            typeTwo(holder, item, position);
        else {
            typeThree(holder, item, position);
        }

    }

    /**
     * 购物车
     *
     * @param holder
     * @param item
     * @param position
     */
    private void typeTwo(ViewHolder holder, final InfinitudeBean item, final int position) {
        // Rows are recycled, so each view whose state differs between items is set explicitly on
        // every bind instead of relying on layout defaults.
        View root = holder.getView(R.id.ll_rootView);
        View ll_typetwo = holder.getView(R.id.llayout_type_two);
        ll_typetwo.setVisibility(View.VISIBLE);
        ImageView iv_arrow =(ImageView) holder.getView(R.id.iv_arrow);
        TextView content = holder.getView(R.id.tv_content);

        final CheckBox cb_check = holder.getView(R.id.cb_check);

        final RelativeLayout rl_checkBox = holder.getView(R.id.rl_checkBox);
         TextView tv_buy_state = holder.getView(R.id.tv_buy_state);
        ImageView iv_shopcar =(ImageView) holder.getView(R.id.iv_shopcar);
        iv_shopcar.setVisibility(View.GONE);
        ImageView iv_arrow_no=(ImageView)holder.getView(R.id.iv_arrow_no);
        // Level-1 nodes get neither checkbox nor buy button, and their checked state is not
        // written; a stale state stays on a hidden box and is never seen.
        if(item.getLevel()==1) {
            rl_checkBox.setVisibility(View.GONE);
            tv_buy_state.setVisibility(View.GONE);
        }
        else{
                rl_checkBox.setVisibility(View.VISIBLE);
                tv_buy_state.setVisibility(View.VISIBLE);
                cb_check.setChecked(item.getIsSelect() == 1);
        }
        // Toggles the box itself and then reports the new state; the reported position is the one
        // captured when the row was bound.
        rl_checkBox.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              cb_check.setChecked(!cb_check.isChecked());
              if (onCheckChangeListener != null) {
                  onCheckChangeListener.onCheckChange(position, cb_check.isChecked());
              }
          }
      });




        item.getLevel();
        content.setText(item.getNodeName());
        iv_arrow.setVisibility(View.VISIBLE);
        //高亮
        if (selectItem == position) {
            // getColor with a theme argument exists only from API 23, and below that level the
            // background is left untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                root.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                root.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
            }
        }
        //箭头显示
        if (!item.isExpanded()) {
            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }
        //是否显示全部子节点
        if ((item.getLinkType() != 4) && (item.getLevel() == 1 || item.isHasChild())) {
            iv_arrow_no.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_arrow_no.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.GONE);
        }
        // Reads the flow id when the tap happens and calls the button listener directly.
        tv_buy_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String flowId=item.getFlowId();
                onButtonClickListener.onButtonClick(position,flowId);
            }
        });

    }

    /**
     * Style for buttonType 2: the buy button is always hidden and the checkbox always shown,
     * whatever the level, and iv_arrow is shown without the linkType or child check used in
     * typeTwo.
     */
    private void typeThree(ViewHolder holder, final InfinitudeBean item, final int position) {
        View root = holder.getView(R.id.ll_rootView);
        View ll_typetwo = holder.getView(R.id.llayout_type_two);
        ll_typetwo.setVisibility(View.VISIBLE);
        ImageView iv_arrow =(ImageView) holder.getView(R.id.iv_arrow);
        TextView content = holder.getView(R.id.tv_content);

        final CheckBox cb_check = holder.getView(R.id.cb_check);

        final RelativeLayout rl_checkBox = holder.getView(R.id.rl_checkBox);
        TextView tv_buy_state = holder.getView(R.id.tv_buy_state);
        ImageView iv_shopcar =(ImageView) holder.getView(R.id.iv_shopcar);
        iv_shopcar.setVisibility(View.GONE);
        tv_buy_state.setVisibility(View.GONE);
        rl_checkBox.setVisibility(View.VISIBLE);
        rl_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_check.setChecked(!cb_check.isChecked());
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChange(position, cb_check.isChecked());
                }
            }
        });

            // Set on every bind so a recycled checkbox does not keep the previous item's state.
            cb_check.setChecked(item.getIsSelect() == 1);


        item.getLevel();
        content.setText(item.getNodeName());
        iv_arrow.setVisibility(View.VISIBLE);
        //高亮
        if (selectItem == position) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                root.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                root.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
            }
        }
        //箭头显示
        if (!item.isExpanded()) {
            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }
        tv_buy_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String flowId=item.getFlowId();
                onButtonClickListener.onButtonClick(position,flowId);
            }
        });

    }


    /**
     * Checkbox taps are still toggled visually while no listener is set, but they are not
     * reported.
     */
    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * Must be set before any buy button can be tapped, because that click handler does not check
     * for null.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        /**
         * @param position 被点击的元素的下标
         * @param flowId   流程id
         */
        void onButtonClick(int position, String flowId);
    }

    public interface OnButtonListener {
        /**
         * @param position     被点击的元素的下标
         * @param isCheck 是否被选中
         */
        void onCheckChange(int position, boolean isCheck);
    }

    public interface OnCheckChangeListener {
        /**
         * @param position     被点击的元素的下标
         * @param isCheck 是否被选中
         */
        void onCheckChange(int position, boolean isCheck);
    }

    /**
     * Stored as given; binding rows does not read it.
     */
    public void setAllNodes(ArrayList<InfinitudeBean> allNodes) {
        this.allNodes = allNodes;
    }

    /**
     * Returns the backing list itself, so changes to it affect the adapter.
     */
    public List<InfinitudeBean> getTopNodes() {
        return mDatas;
    }

    public ArrayList<InfinitudeBean> getAllNodes() {
        return allNodes;
    }

}
