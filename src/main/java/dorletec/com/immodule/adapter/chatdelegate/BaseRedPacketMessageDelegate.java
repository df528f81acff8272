/*
 * Binds a red-packet chat message after the shared CommonMessageDelegate binding. The content JSON
 * is parsed into a RedPacketMessageBean, which supplies the title. A fixed bottom label is then
 * shown, and the background, envelope icon and divider colour are switched on the packet's state
 * string.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.RedPacketMessageBean;

import com.zenvatra.corelib.utils.GsonUtils;

import java.util.List;

/**
 * description : 会话消息-红包消息基类
 */
public abstract class BaseRedPacketMessageDelegate extends CommonMessageDelegate {
    protected BaseRedPacketMessageDelegate(Context context, int layout, List<ChatMessageBean> datas, String chatType, NewChatAdapter adapter) {
        super(context, layout, datas, chatType, adapter);
    }

    /**
     * If parsing returns null, nothing beyond the superclass binding is changed for this row.
     */
    @Override
    public void convert(ViewHolder holder, ChatMessageBean t, int position) {
        super.convert(holder, t, position);
        LinearLayout redPacketBgLL = holder.getView(R.id.rl_content);
        ImageView redPacketIcon = holder.getView(R.id.iv_red_packet);
        TextView redPacketTitle = holder.getView(R.id.tv_red_packet);
        View redPacketDivide = holder.getView(R.id.red_packet_divide);
        TextView redPacketBottomTitle = holder.getView(R.id.tv_red_packet_bottom);
        RedPacketMessageBean model = GsonUtils.parseJsonWithGson(t.getContent(), RedPacketMessageBean.class);
        if (model != null) {
            redPacketTitle.setText(model.getTitle());
            // This bottom label is a fixed literal; it is not taken from the language map or from
            // resources.
            redPacketBottomTitle.setText("示例红包");
            String state = model.getState();
            // Only the exact string "0" selects the closed-envelope look. Any other value,
            // including null, falls to the open-envelope look.
            if (TextUtils.equals("0", state)) {
                redPacketBgLL.setBackgroundResource(R.drawable.bg_round_solid_red_receive);
                redPacketIcon.setImageResource(R.drawable.red_envelope_close);
                // The divider colours come from the R class of another UI module, not from this
                // module's resources.
                redPacketDivide.setBackgroundColor(ContextCompat.getColor(mContext, com.common.coreuimodule.R.color.red_packet_receive_divide_color));
            } else {
                redPacketBgLL.setBackgroundResource(R.drawable.bg_round_solid_red_received);
                redPacketIcon.setImageResource(R.drawable.red_envelope_open);
                redPacketDivide.setBackgroundColor(ContextCompat.getColor(mContext, com.common.coreuimodule.R.color.red_packet_received_divide_color));
            }
        }
    }
}
