/*
 * Fills the nested list inside a multi-article message row. Each TextAndImgMessage is bound to one
 * item_server_message_bottom_item view showing its title and cover image.
 */
package intelligent.dorletec.com.chat.servermessage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.bean.TextAndImgMessage;
import intelligent.dorletec.com.utils.ImageUtils;

import java.util.List;

public class ServerMessageItemAdapter extends CommonAdapter<TextAndImgMessage> {

    public ServerMessageItemAdapter(Context context, List<TextAndImgMessage> datas) {
        super(context, R.layout.item_server_message_bottom_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TextAndImgMessage message, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivImage = holder.getView(R.id.iv_image);
        tvTitle.setText(message.getTitle());
        if (!TextUtils.isEmpty(message.getCover().toString())) {
            String imageUrl = ImageUtils.getImageUrl(message.getCover().toString());
            ImageLoaderManager.getInstance().showSimpleImage(ivImage, imageUrl);
        }
    }

}
