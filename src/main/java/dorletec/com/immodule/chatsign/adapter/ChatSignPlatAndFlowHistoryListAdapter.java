/*
 * Binds saved platform-and-flow pairs, showing the platform, project and flow names, a default
 * label and a marker on the chosen row. Each row has three tap targets: the content area, the
 * default label and the delete label. All three report through one listener interface, and the
 * adapter changes no data itself. The listener does the selecting, defaulting or deleting and then
 * refreshes the list. Selection is toggled and redrawn through setChoosePosition.
 */
package dorletec.com.immodule.chatsign.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.bean.IMSignPlatAndFlowBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChatSignPlatAndFlowHistoryListAdapter extends CommonAdapter<IMSignPlatAndFlowBean>
{
    /**
     * -1 means no row is marked.
     */
    private int      choosePosition = -1;


    public ChatSignPlatAndFlowHistoryListAdapter(Context context, List<IMSignPlatAndFlowBean> list)
    {
        super(context, R.layout.im_item_rv_professional_plat_and_flow, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final IMSignPlatAndFlowBean o, final int position)
    {
        View      rlContent    = viewHolder.getView(R.id.rl_content);
        ImageView ivSelectFlag = (ImageView) viewHolder.getView(R.id.iv_select_flag);
        TextView  tvComplete   = (TextView) viewHolder.getView(R.id.tv_already_complete);
        TextView  tvName       = (TextView) viewHolder.getView(R.id.tv_project_name);
        TextView  tvFlowName   = (TextView) viewHolder.getView(R.id.tv_flow_name);
        TextView  tvDefault    = (TextView) viewHolder.getView(R.id.tv_default_flag);
        TextView  tvDelete     = (TextView) viewHolder.getView(R.id.tv_delete);
        // Only the row matching choosePosition shows the selection flag.
        ivSelectFlag.setVisibility(choosePosition == position ? View.VISIBLE : View.GONE);
        // A default entry shows an orange "already set as default" label, and every other entry
        // shows a grey "set as default" label.
        if (o.isDefault())
        {
            tvDefault.setText("已设为默认");
            tvDefault.setTextColor(Color.parseColor("#ff6600"));
        } else
        {
            tvDefault.setText("设为默认");
            tvDefault.setTextColor(Color.parseColor("#999999"));
        }
        tvComplete.setText(o.getPlatformName());
        tvName.setText(o.getProjectName());
        tvFlowName.setText(o.getFlowName());
        // Taps report the position captured when the row was bound.
        rlContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onItemViewClickListener != null)
                {
                    onItemViewClickListener.onItemContentClick(position);
                }
            }
        });
        // Passes the bean's current default flag so the listener knows which state the tap started
        // from.
        tvDefault.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onItemViewClickListener != null)
                {
                    onItemViewClickListener.onSetDefaultClick(position, o.isDefault());
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onItemViewClickListener != null)
                {
                    onItemViewClickListener.onDeleteClick(position);
                }
            }
        });
    }

    /**
     * Same toggle rule as the flow history list. For example, with choosePosition at 3, passing 3
     * gives -1 and passing 1 gives 1. The full list is redrawn afterwards.
     */
    public void setChoosePosition(int choosePosition)
    {
        if (this.choosePosition == choosePosition)
        {
            this.choosePosition = -1;
        } else
        {
            this.choosePosition = choosePosition;
        }
        notifyDataSetChanged();
    }

    public int getChoosePosition()
    {
        return choosePosition;
    }

    /**
     * May be null; each click handler checks it first, so taps do nothing until a listener is set.
     */
    private OnItemViewClickListener onItemViewClickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener)
    {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * One callback per tap target, each given the row position.
     */
    public interface OnItemViewClickListener{
        void onItemContentClick(int position);
        void onSetDefaultClick(int position, boolean isDefault);
        void onDeleteClick(int position);
    }
}
