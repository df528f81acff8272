/*
 * Renders a pending-approval card in the chat list on top of the shared binding in
 * CommonMessageDelegate. The message content JSON is parsed into a ChatPendingWorkMessage. Title
 * and button labels come from the adapter's language map when the adapter is a NewChatAdapter, and
 * fall back to string resources or layout text otherwise. The current user id from CoreLib is
 * matched against the decoded receiver list, and that result plus the message status picks one of
 * two buttons: "handle" or "view detail". Each button opens SimpleWebActivity with a URL passed
 * through CoreLib.getTransferFullUrl.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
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
import dorletec.com.immodule.bean.ChatPendingWorkMessage;
import dorletec.com.immodule.bean.PendingWorkReceiveBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

/**
 * description : 日程待办-消息基类
 */
public abstract class BasePendingMessageDelegate extends CommonMessageDelegate {
    protected BasePendingMessageDelegate(Context context, int layout, List<ChatMessageBean> datas, String chatType, BaseAdapter baseAdapter) {
        super(context, layout, datas, chatType, baseAdapter);
    }

    /**
     * Runs the superclass binding first, then overrides colours, texts, visibilities and click
     * listeners. A recycled row therefore always ends with the state chosen for the current
     * message, as long as the content parses.
     */
    @Override
    public void convert(ViewHolder holder, final ChatMessageBean t, int position) {
        super.convert(holder, t, position);
        TextView titleTV = holder.getView(R.id.tv_note_type);
        TextView contentTV = holder.getView(R.id.tv_note_content);
        TextView timeTV = holder.getView(R.id.tv_note_time);
        timeTV.setVisibility(View.GONE);
        TextView lookDetailTV = holder.getView(R.id.tv_look_detail);
        TextView doneTV = holder.getView(R.id.tv_done);
        // mutate() gives this row its own drawable state, so the setColor calls below do not
        // recolour every other view that loads the same drawable.
        GradientDrawable bg = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.im_chat_work_message_title).mutate();
        // 默认颜色橙色
        bg.setColor(ContextCompat.getColor(mContext, R.color.color_work_pending));
        titleTV.setBackground(bg);

        ChatPendingWorkMessage model = GsonUtils.parseJsonWithGson(t.getContent(), ChatPendingWorkMessage.class);
        String nodeTypeTitle = mContext.getString(R.string.im_flow_approve);
        // Each override applies only when its key has a non-empty value. A missing key keeps the
        // resource title or the button text already in the layout.
        if (adapter instanceof NewChatAdapter) {
            Map<String, String> langMap = ((NewChatAdapter) adapter).getLanguageConstantMap();
            if (langMap != null) {
                if (!TextUtils.isEmpty(langMap.get("liuchengshenpi"))) {
                    nodeTypeTitle = langMap.get("liuchengshenpi");
                }
                if (!TextUtils.isEmpty(langMap.get("banli"))) {
                    doneTV.setText(langMap.get("banli"));
                    // The localized label is followed by the double-arrow string, so the button
                    // reads as label plus arrow.
                    doneTV.append(mContext.getString(R.string.core_ui_double_arrow_right));
                }
                if (!TextUtils.isEmpty(langMap.get("xiangqing"))) {
                    lookDetailTV.setText(langMap.get("xiangqing"));
                    lookDetailTV.append(mContext.getString(R.string.core_ui_double_arrow_right));
                }
            }
        }
        // When the content does not parse, only the default orange title background and any
        // localized labels are applied. Texts, visibilities and listeners are left as they were.
        if (model != null) {
            titleTV.setText(StringUtils.getNoEmptyText(nodeTypeTitle));
            contentTV.setText(StringUtils.getNoEmptyText(model.getContent()));
            lookDetailTV.setTextColor(mContext.getResources().getColor(R.color.color_work_pending));
            doneTV.setTextColor(mContext.getResources().getColor(R.color.color_work_pending));
            String receiveId = StringUtils.getNoEmptyText(model.getReceiveId());
            List<PendingWorkReceiveBean> receiveBeans;
            int isReceiver = 0;
            try {
                // receiveId is URL-encoded JSON; it is decoded as UTF-8, then parsed as an array.
                // Example: if the decoded array holds two entries and the second has the current
                // user's id, isReceiver becomes 1 and the loop stops.
                receiveBeans = GsonUtils.parseJsonArrayWithGson(URLDecoder.decode(receiveId, "UTF-8"), PendingWorkReceiveBean.class);
                if (receiveBeans != null && receiveBeans.size() > 0) {
                    for (PendingWorkReceiveBean bean : receiveBeans) {
                        if (TextUtils.equals(bean.getReceiveUserId(), CoreLib.getCurrentUserId())) {
                            isReceiver = 1;
                            break;
                        }
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch leaves
                // isReceiver at 0 only in theory.
                e.printStackTrace();
            }
            int status = model.getStatus();
            // The handle button needs both conditions. Example: the user is a receiver but status
            // is 1, so showDoneBtn is false and the detail path is used.
            boolean showDoneBtn = (isReceiver == 1 && status == 0);
            // 如果自己是发起人
            if (TextUtils.equals(model.getBeginUserId(), CoreLib.getCurrentUserId())) {
                // 颜色置灰色
                bg.setColor(ContextCompat.getColor(mContext, R.color.color_scene_work_disable));
                // The if/else below sets the same background colour and both visibilities again on
                // every path, so what is seen in the end depends only on showDoneBtn.
                titleTV.setBackground(bg);
                doneTV.setVisibility(View.GONE);
                lookDetailTV.setVisibility(View.VISIBLE);
            }
            // 如果自己是接收人
            if (showDoneBtn) {
                bg.setColor(ContextCompat.getColor(mContext, R.color.color_work_pending));
                titleTV.setBackground(bg);
                doneTV.setVisibility(View.VISIBLE);
                lookDetailTV.setVisibility(View.GONE);
                // nodeTypeTitle is reassigned above, so a final copy is needed for the anonymous
                // listener to capture it.
                final String finalNodeTypeTitle = nodeTypeTitle;
                doneTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dealUrl = StringUtils.getNoEmptyText(model.getDealurl());
                        String mainId = StringUtils.getNoEmptyText(t.getMainId());
                        // The message id is added as an extra query parameter. Example: dealUrl
                        // "p?a=1" and mainId "m5" give "p?a=1&msgId=m5".
                        String url = dealUrl + "&msgId=" + mainId;
                        url = CoreLib.getTransferFullUrl(url);
                        // The cast requires mContext to be an Activity.
                        SimpleWebActivity.startActivity((Activity) mContext, url, finalNodeTypeTitle);
                    }
                });
            } else {
                // 如果不是接收人
                // 颜色置灰色
                bg.setColor(ContextCompat.getColor(mContext, R.color.gray));
                titleTV.setBackground(bg);
                doneTV.setVisibility(View.GONE);
                lookDetailTV.setVisibility(View.VISIBLE);
                final String finalNodeTypeTitle = nodeTypeTitle;
                lookDetailTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the handle path, the detail path opens dealurl as is, without
                        // msgId.
                        String url = CoreLib.getTransferFullUrl(model.getDealurl());
                        SimpleWebActivity.startActivity((Activity) mContext, url, finalNodeTypeTitle);
                    }
                });
            }
        }
    }
}
