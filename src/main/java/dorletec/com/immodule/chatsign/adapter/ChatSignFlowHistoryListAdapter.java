/*
 * Shows flow types as a single-choice list of names. The row at choosePosition gets a visible tick
 * and blue text, and every other row hides the tick and uses the default text colour. Selection
 * changes only through setChoosePosition, which toggles the choice and redraws the list.
 */
package dorletec.com.immodule.chatsign.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.bean.IMSignFlowTypeBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ChatSignFlowHistoryListAdapter extends CommonAdapter<IMSignFlowTypeBean>
{
    /**
     * -1 means no row is chosen.
     */
    private int choosePosition = -1;

    public ChatSignFlowHistoryListAdapter(Context context, List<IMSignFlowTypeBean> list)
    {
        super(context, R.layout.im_item_rv_professional_platform, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, IMSignFlowTypeBean o, int position)
    {
        ImageView iv_select = (ImageView) viewHolder.getView(R.id.iv_select_professional_platform);
        TextView  tvContent = (TextView) viewHolder.getView(R.id.tv_professional_platform);
        if (choosePosition == position)
        {
            iv_select.setVisibility(View.VISIBLE);
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.global_blue));
        } else
        {
            iv_select.setVisibility(View.GONE);
            tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.global_text_333));
        }
        tvContent.setText(o.getFlowName());
    }

    /**
     * Choosing the already chosen position clears the choice. For example, with choosePosition at
     * 2, passing 2 sets it to -1 and passing 4 sets it to 4. The whole list is redrawn so both the
     * old and the new row update.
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
}
