/*
 * Binds a text-plus-link chat card after the shared CommonMessageDelegate binding. The content
 * JSON is parsed into a TextAndLinkBean, which fills the title and the body text. The icon is
 * loaded through ImageLoaderManager with the common image options from BaseImageOptions.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.TextAndLinkBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;

import java.util.List;

/**
 * description : 文字+链接  基类
 */
public abstract class BaseTextLinkMessageDelegate extends CommonMessageDelegate {
    protected BaseTextLinkMessageDelegate(Context context, int layout, List<ChatMessageBean> datas, String chatType, BaseAdapter baseAdapter) {
        super(context, layout, datas, chatType, baseAdapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean t, int position) {
        super.convert(holder, t, position);
        TextView titleTV = holder.getView(R.id.tv_title);
        TextView contentTV = holder.getView(R.id.tv_content);
        ImageView iconIV = holder.getView(R.id.iv_image);
        String json = t.getContent();
        // Empty content returns before parsing, leaving the title, body and icon as they were.
        if (TextUtils.isEmpty(json)) return;
        TextAndLinkBean msgText = GsonUtils.parseJsonWithGson(json, TextAndLinkBean.class);
        if (msgText != null) {
            titleTV.setText(StringUtils.getNoEmptyText(msgText.getTitle()));
            // The body text comes from the bean's vote-content field.
            contentTV.setText(StringUtils.getNoEmptyText(msgText.getVoteContent()));
            // icon_vote is passed as the drawable argument of the common option, alongside the
            // bean's icon address.
            ImageLoaderManager.getInstance().showImage(
                    BaseImageOptions.getCommonOption(iconIV, msgText.getIcon(), R.drawable.icon_vote));
        }

    }
}
