/*
 * Binds each MsgTypeBean in a list to one check box row labelled with the bean's message text. A
 * chosen position can be stored and read back: onItemClick stores it and redraws every row, while
 * initChoosePosition only stores it.
 */
package dorletec.com.immodule.chathistory.adapter;

import android.content.Context;
import android.widget.CheckBox;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chathistory.bean.MsgTypeBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FilterMessageTypeAdapter extends CommonAdapter<MsgTypeBean> {
    private int choosePosition = -1;

    public FilterMessageTypeAdapter(Context context, List<MsgTypeBean> datas) {
        super(context, R.layout.item_chat_history_filter_message_type, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MsgTypeBean msgTypeBean, int position) {
        CheckBox checkBox = holder.getView(R.id.checkBox);
        checkBox.setText(msgTypeBean.getMsgText());
        checkBox.setChecked(msgTypeBean.isClick());
    }

    public void onItemClick(int position) {
        choosePosition = position;
        notifyDataSetChanged();
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    public void initChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }
}
