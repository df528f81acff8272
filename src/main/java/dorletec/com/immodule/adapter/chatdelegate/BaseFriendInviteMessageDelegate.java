/*
 * Binds a friend-request chat message. The message content is parsed as JSON into a
 * JfwDetailsAndFriendCircleBean, and its title, the send time and a detail link fill the row,
 * after the parent's shared binding has run. Tapping the detail view expands the stored URL into a
 * full one through CoreLib and opens it in a web page.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.JfwDetailsAndFriendCircleBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
* 公共消息代理类
 *
 * 好友申请
*/
public abstract class BaseFriendInviteMessageDelegate extends CommonMessageDelegate{
    protected BaseFriendInviteMessageDelegate(Context context, int viewType, List<ChatMessageBean> mData, String relateId, NewChatAdapter chatAdapter) {
        super(context, viewType, mData, relateId, chatAdapter);
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean bean, final int position) {
        super.convert(holder, bean, position);
        TextView tvNoteContent=holder.getView(R.id.tv_note_content);
        TextView tvNoteTime = holder.getView(R.id.tv_note_time); //时间

        TextView tvLookDetail = holder.getView(R.id.tv_look_detail); // 详情查看

        JfwDetailsAndFriendCircleBean jfwBean = GsonUtils.parseJsonWithGson(bean.getContent(), JfwDetailsAndFriendCircleBean.class);

        // If parsing yields null, the text, time and click listener are left as the reused holder
        // last had them.
        if (jfwBean != null) {

            // A missing or empty title falls back to the fixed prompt text 发起的申请,请及时处理。
            if (TextUtils.isEmpty(jfwBean.getTitle())) {
                tvNoteContent.setText("发起的申请,请及时处理。");
            }else {
                tvNoteContent.setText(StringUtils.getNoEmptyText(jfwBean.getTitle()));
            }
            // The time is formatted by the no-year formatter and then still passed through
            // deleteYear; an empty result shows 时间未配置.
            String currentDate = FormatUtils.convertTimeNotYearToString(bean.getSendTime());
            if (TextUtils.isEmpty(currentDate)) {
                tvNoteTime.setText("时间未配置");
            } else {
                tvNoteTime.setText(TimeUtils.deleteYear(StringUtils.getNoEmptyText(currentDate)));
            }

            final String url = StringUtils.getNoEmptyText(jfwBean.getUrl());
            // An empty URL makes the tap do nothing. Otherwise the URL is logged, expanded by
            // getTransferFullUrl and opened, which requires mContext to be an Activity.
            tvLookDetail.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(url)) {
                    LogUtils.i("lmz","url地址是:"+url);
                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(url));
                }
            });
        }
    }
}
