/*
 * Binds a group-notice chat message: the content is parsed as JSON into an
 * IMChatGroupNoticeCheckBean whose title and text fill the row. The check view opens the notice
 * URL, expanded by CoreLib, in a web page titled with the notice title. The parent's shared
 * binding runs first.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.IMChatGroupNoticeCheckBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
* 公共消息代理类
 *
 * 群公告
*/
public abstract class BaseGroupGroupNoticeCheckMessageDelegate extends CommonMessageDelegate{
    protected BaseGroupGroupNoticeCheckMessageDelegate(Context context, int viewType, List<ChatMessageBean> mData, String relateId, NewChatAdapter chatAdapter) {
        super(context, viewType, mData, relateId, chatAdapter);
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean bean, final int position) {
        super.convert(holder, bean, position);
        TextView tvTitle = holder.getView(R.id.tv_title);  // 标题
        TextView tvNoticeContent= holder.getView(R.id.tv_notice_content); //  内容
        TextView tvCheck = holder.getView(R.id.tv_check); // 查看详情

        // A null parse result leaves the title, text and click listener as the reused holder last
        // had them.
        IMChatGroupNoticeCheckBean checkBean = GsonUtils.parseJsonWithGson(bean.getContent(), IMChatGroupNoticeCheckBean.class);

        if (checkBean != null) {
            tvTitle.setText(StringUtils.getNoEmptyText(checkBean.getTitle()));
            tvNoticeContent.setText(StringUtils.getNoEmptyText(checkBean.getText()));
            tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The URL is read and expanded only at click time, using the two-argument
                   // getTransferFullUrl with true. Unlike other delegates there is no emptiness
                   // check, and mContext must be an Activity for the cast.
                   String url = CoreLib.getTransferFullUrl(StringUtils.getNoEmptyText(checkBean.getUrl()),true);
                   SimpleWebActivity.startActivity((Activity) mContext, url, StringUtils.getNoEmptyText(checkBean.getTitle()));
                }
            });
        }
    }
}
