/*
 * Renders a list of bound phone numbers, each row showing the number and a label that reads as
 * set-default or default depending on the bean's master flag. Taps on that label are forwarded
 * with the adapter position to a registered OnUnbindClick, but only for rows that are not the
 * default. A selected position is kept separately and changed through a setter that redraws the
 * list.
 */
package intelligent.dorletec.com.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.bean.BindedPhoneBean;

import java.util.List;

public class BindPhoneAdapter extends CommonAdapter<BindedPhoneBean> {

    private OnUnbindClick onUnbindClick;
    /**
     * -1 means no row is selected; setSelectPosition changes it and calls notifyDataSetChanged, so
     * every visible row is rebound.
     */
    private int selectPosition = -1;

    public BindPhoneAdapter(Context context, int layoutId, List<BindedPhoneBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BindedPhoneBean bean, int position) {
        TextView tvPhoneNum = (TextView) holder.getView(R.id.tv_phone_num);
        TextView tvUnbind = (TextView) holder.getView(R.id.tv_unbind);
        tvPhoneNum.setText(bean.getValue());
        // An ismaster of 0 marks a number that is not the default, so its label offers to make it
        // the default; any other value shows it as already default.
        if (bean.getIsmaster() == 0) {
            tvUnbind.setText(mContext.getString(R.string.text_set_default));
        } else {
            tvUnbind.setText(mContext.getString(R.string.text_default));
        }

        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows already marked default ignore the tap, and nothing happens until a listener
                // has been registered.
                if (onUnbindClick != null && bean.getIsmaster() == 0) {
                    onUnbindClick.onSetDefaultClick(v, position);
                }
            }
        });
    }

    public void setOnUnbindClick(OnUnbindClick onUnbindClick) {
        this.onUnbindClick = onUnbindClick;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public interface OnUnbindClick {
        void onSetDefaultClick(View view, int position);
    }
}
