/*
 * Binds a tree of sign flows and their nodes into a list with a checkbox, an expand arrow and a
 * coloured name on each row. Level-0 beans show the flow name and deeper levels show node names.
 * The checkbox state is driven only by the single choosePosition value, and the arrow follows the
 * bean's expanded flag. A checkbox tap toggles the box and reports the position and new state to
 * the listener, which decides what choosePosition becomes. The caller supplies both the displayed
 * top-level list and the full node list.
 */
package dorletec.com.immodule.chatsign.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.bean.IMSignFlowBean;

import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatSignChooseFlowListAdapter extends CommonAdapter<IMSignFlowBean>
{
    /**
     * Full node list kept for the caller next to the displayed top-level list; it is only stored
     * and returned through setAllNodes and getAllNodes.
     */
    private ArrayList<IMSignFlowBean>             allNodes;
    private OnCheckChangeListener onCheckChangeListener;
    /**
     * Position whose checkbox is drawn checked, with -1 meaning none; since only one position can
     * match, at most one row is checked after a redraw.
     */
    private int      choosePosition = -1;
    private int indentionBase    = SizeUtils.dp2px(mContext, 10);

    public ChatSignChooseFlowListAdapter(Context context, List<IMSignFlowBean> list)
    {
        super(context, R.layout.item_chat_sign_choose_flow_list, list);
    }

    /**
     * Swaps the base adapter's backing list without any notify call, so the caller has to refresh
     * the view before the new rows appear.
     */
    public void setTopList(List<IMSignFlowBean> datas)
    {
        mDatas = datas;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final IMSignFlowBean o, final int position)
    {
        viewHolder.getView(R.id.ll_rootView);
        ImageView          rlIcon        = (ImageView) viewHolder.getView(R.id.iv_arrow);
        TextView        tvName        = (TextView) viewHolder.getView(R.id.tv_content);
        final CheckBox  cbCheck       = (CheckBox) viewHolder.getView(R.id.cb_check);
        RelativeLayout  rlCheckBox    = (RelativeLayout) viewHolder.getView(R.id.rl_checkBox);
        // The checkbox follows choosePosition rather than the bean, so each rebind resets a row's
        // box to match it.
        boolean              isChooseLevel = choosePosition == position;
        // Blue text marks beans flagged as selected; all others use the default dark text colour.
        if (o.getIsSelect())
        {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.global_blue));
        } else
        {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.global_text_333));
        }
        cbCheck.setChecked(isChooseLevel);
        rlCheckBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles the box locally and reports the new state, but leaves choosePosition
                // alone; the listener must call setChoosePosition and refresh, or a rebind reverts
                // the box.
                cbCheck.setChecked(!cbCheck.isChecked());
                if (onCheckChangeListener != null)
                {
                    onCheckChangeListener.onCheckChange(position, cbCheck.isChecked());
                }
            }
        });
        o.getLevel();
        if(o.getLevel() == 0){
            tvName.setText(o.getFlowName());
        }else{
            tvName.setText(o.getNodeNames());
        }

        rlIcon.setVisibility(View.VISIBLE);
        if (!o.isExpanded())
        {
            rlIcon.setImageResource(R.drawable.arrow_right_close);
        } else
        {
            rlIcon.setImageResource(R.drawable.arrow_down_show);
        }
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener)
    {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener
    {
        void onCheckChange(int position, boolean isChecked);
    }

    public void setAllNodes(ArrayList<IMSignFlowBean> allNodes){
        this.allNodes = allNodes;
    }

    public List<IMSignFlowBean> getTopNodes(){
        return mDatas;
    }

    public ArrayList<IMSignFlowBean> getAllNodes(){
        return allNodes;
    }

    public int getChoosePosition()
    {
        return choosePosition;
    }

    /**
     * Stores the value without redrawing, and a repeated position does not clear it, unlike the
     * history adapters.
     */
    public void setChoosePosition(int choosePosition)
    {
        this.choosePosition = choosePosition;
    }
}
