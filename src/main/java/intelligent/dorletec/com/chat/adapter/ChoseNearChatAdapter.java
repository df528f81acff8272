/*
 * Binds each ConversationBean to one row of item_chose_near_chat: the session name, a check box
 * that mirrors the bean's select flag, and the session icon loaded as a portrait. The tick is read
 * from the bean on every bind. To change a selection, change the bean and refresh the row; the box
 * itself keeps nothing.
 */
package intelligent.dorletec.com.chat.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import dorletec.com.immodule.bean.ConversationBean;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

/**
 * Recent conversations to send to: icon, name, and a tick on the picked ones.
 */
public class ChoseNearChatAdapter extends CommonAdapter<ConversationBean> {

    public ChoseNearChatAdapter(Context context, List<ConversationBean> datas) {
        super(context, R.layout.item_chose_near_chat, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ConversationBean bean, int position) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        CheckBox cbSelect = holder.getView(R.id.cb_select);
        tvName.setText(bean.getSessionName());
        // Set on each bind because holders are reused; without it a recycled row would keep the
        // previous row's tick.
        cbSelect.setChecked(bean.isSelect());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(ivAvatar, ImageUtils.getImageUrl(bean.getSessionIcon())));
    }
}
