/*
 * Binds a work-report chat card after the shared CommonMessageDelegate binding. The title
 * background is recoloured to the report colour, and the content JSON is parsed into a
 * ReportWorkMessageBean to fill the body text and an optional location line. Last, the title text
 * is replaced from the adapter's language map when one is available.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ReportWorkMessageBean;

import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.widget.DrawableTextView;

import java.util.List;
import java.util.Map;

/**
 * description : 汇报工作-消息基类
 */
public abstract class BaseReportWorkMessageDelegate extends CommonMessageDelegate {
    protected BaseReportWorkMessageDelegate(Context context, int layout, List<ChatMessageBean> datas, String chatType, BaseAdapter baseAdapter) {
        super(context, layout, datas, chatType, baseAdapter);
    }

    /**
     * The language-map title is applied after, and apart from, the content parsing. So it takes
     * effect even when the content is empty or does not parse.
     */
    @Override
    public void convert(ViewHolder holder, ChatMessageBean t, int position) {
        super.convert(holder, t, position);
        TextView titleView = holder.getView(R.id.view_title);
        TextView contentView = holder.getView(R.id.tv_text_content);
        DrawableTextView locationTV = holder.getView(R.id.tv_location);
        // mutate() keeps this setColor from changing the shared drawable used by other rows and
        // message types.
        GradientDrawable bg = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.im_chat_work_message_title).mutate();
        bg.setColor(ContextCompat.getColor(mContext, R.color.im_chat_title_report_work_bg));
        titleView.setBackground(bg);

        String content = t.getContent();
        // Empty content skips parsing, so the body and location views keep their earlier text and
        // visibility.
        if (!TextUtils.isEmpty(content)) {
            ReportWorkMessageBean reportWorkMessageBean = GsonUtils.parseJsonWithGson(content, ReportWorkMessageBean.class);
            if (reportWorkMessageBean != null) {
                contentView.setText(StringUtils.getNoEmptyText(reportWorkMessageBean.getContent()));
                String location_des = reportWorkMessageBean.getLocation_des();
                locationTV.setText(StringUtils.getNoEmptyText(reportWorkMessageBean.getLocation_des()));
                // The text is always set, but the view is hidden when the description is empty.
                // Example: location_des null gives the view GONE; "Office" gives it VISIBLE.
                if (TextUtils.isEmpty(location_des)) {
                    locationTV.setVisibility(View.GONE);
                } else {
                    locationTV.setVisibility(View.VISIBLE);
                }
            }
        }
        // For an adapter that is not a NewChatAdapter, or a missing or empty key, the title keeps
        // the text from the layout.
        if (adapter instanceof NewChatAdapter) {
            Map<String, String> langMap = ((NewChatAdapter) adapter).getLanguageConstantMap();
            if (langMap != null) {
                if (!TextUtils.isEmpty(langMap.get("huibaogongzuo"))) {
                    titleView.setText(langMap.get("huibaogongzuo"));
                }
            }
        }
    }
}
