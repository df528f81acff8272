/*
 * A multi-type list adapter over chat messages; its constructor registers no item delegates and
 * only hands the context and message list to the base adapter.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;

import dorletec.com.immodule.bean.ChatMessageBean;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 所有的图片页面
 */
public class AllChatPicAdapter extends MultiItemTypeAdapter<ChatMessageBean> {
    public AllChatPicAdapter(Context context, List<ChatMessageBean> data) {
        super(context, data);
    }
}
