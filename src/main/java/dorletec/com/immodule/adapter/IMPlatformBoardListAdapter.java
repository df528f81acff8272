/*
 * Lists platform boards as rows with a name and a checkbox. The checkbox is checked only when the
 * bean's state is 1. A tap on the checkbox area reports the row position to the optional listener.
 * The adapter never changes the bean or the checkbox itself, so a toggle shows only after the
 * listener updates the state and the row is bound again.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.bean.IMSignAppListBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class IMPlatformBoardListAdapter extends CommonAdapter<IMSignAppListBean> {

    public IMPlatformBoardListAdapter(Context context, List<IMSignAppListBean> datas) {
        super(context, R.layout.im_item_text_and_check, datas);
    }

    @Override
    protected void convert(ViewHolder holder, IMSignAppListBean imSignAppListBean, int position) {

        RelativeLayout rl_check_box = holder.getView(R.id.rl_checkBox);
        TextView tv_name = holder.getView(R.id.tv_name);
        CheckBox cb_check = holder.getView(R.id.cb_check);

        tv_name.setText(imSignAppListBean.getMainLatform());
        // Any state other than 1 (0, 2, negative) shows the checkbox unchecked.
        cb_check.setChecked(imSignAppListBean.getState() == 1);

        // The click is taken on the surrounding layout rather than the CheckBox. A tap there does
        // not toggle the box directly, and with no listener set it does nothing.
        rl_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null)
                    onItemViewClickListener.onCheckClick(position);
            }
        });
    }

    private OnItemViewClickListener onItemViewClickListener;

    public interface OnItemViewClickListener {

        void onCheckClick(int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
