/*
 * Binds centered notice rows. Plain notices show their content with no click action. Message types
 * 110 and 111 carry a JSON object: its msg field is shown, and its link, userId and userName
 * fields decide where a tap goes, either a web page or a single chat with that user. Chat
 * navigation reads isChanPin and getGroupcode from the adapter, so the adapter passed in must be a
 * NewChatAdapter.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description: 中间文字显示
 */
public abstract class CenterMessageDelegate extends CommonMessageDelegate {
    public CenterMessageDelegate(Context context, int layoutId, List<ChatMessageBean> messageBeans, String convType, BaseAdapter adapter) {
        super(context, layoutId, messageBeans, convType, adapter);
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean messageBean, int position) {
        super.convert(holder, messageBean, position);
        TextView view = holder.getView(R.id.tv_center_text);
        ImageView ivFlag=holder.getView(R.id.iv_flag);
        // The flag icon is always hidden for these rows.
        ivFlag.setVisibility(View.GONE);
        // Empty content hides the text view and ends binding.
        if (TextUtils.isEmpty(messageBean.getContent())) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setTextColor(mContext.getResources().getColor(R.color.blue_apply_text_color));
        if (messageBean.getMsgType() == 111 || messageBean.getMsgType() == 110) {
            final String content = messageBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // getString throws when msg is missing, which jumps to the catch below before
                    // any text or listener is set. The optional keys fall back to null for link
                    // and to an empty string for the user fields.
                    String text = jsonObject.getString("msg");

                    //链接
                    String link = jsonObject.has("link") ? jsonObject.getString("link") : null;
                    //用户Id
                    String userId = jsonObject.has("userId") ? jsonObject.getString("userId") : "";
                    //用户名
                    String userName = jsonObject.has("userName") ? jsonObject.getString("userName") : "";
                    holder.setText(R.id.tv_center_text, StringUtils.getNoEmptyText(text));

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A link is opened only when userId is empty, for example
                            // {"msg":"..","link":"x"} opens the web page. Any non-empty userId
                            // opens a chat even if a link exists, and so do empty userId and link
                            // together. The link is passed through CoreLib.getTransferFullUrl
                            // first.
                            if (TextUtils.isEmpty(userId) && !TextUtils.isEmpty(link)) {
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(link));
                            } else {//处理单聊
                                // The isChanPin flag adds the jfwhySingle and peopleCircle
                                // arguments. A group code equal to jfwhy is added as an extra
                                // final argument. Every branch passes "3" as the conversation
                                // type.
                                if (((NewChatAdapter)adapter).isChanPin()) {
                                    //群编码为jfwhy时带上群编码跳转
                                    if (!TextUtils.isEmpty(((NewChatAdapter)adapter).getGroupcode()) && TextUtils.equals(((NewChatAdapter)adapter).getGroupcode(),"jfwhy")) {
                                        ARouterUtils.getIMARouter().goConversationActivity("3", userId,
                                                userName, "jfwhySingle", "peopleCircle",((NewChatAdapter)adapter).getGroupcode());

                                    } else {
                                        ARouterUtils.getIMARouter().goConversationActivity("3", userId,
                                                userName, "jfwhySingle", "peopleCircle");
                                    }

                                } else {
                                    //群编码为jfwhy时带上群编码跳转
                                    if (!TextUtils.isEmpty(((NewChatAdapter)adapter).getGroupcode()) && TextUtils.equals(((NewChatAdapter)adapter).getGroupcode(),"jfwhy")) {
                                        ARouterUtils.getIMARouter().goConversationActivity("3", userId,
                                                userName, "", "",((NewChatAdapter)adapter).getGroupcode());

                                    } else {
                                        ARouterUtils.getIMARouter().goConversationActivity("3", userId, userName);
                                    }                                }
                            }
                        }
                    });

                } catch (JSONException e) {
                    // Malformed JSON is only logged, and no text or listener is set for this
                    // message.
                    LogUtils.e(e.getMessage());
                }
            }
        } else {
            holder.setText(R.id.tv_center_text, StringUtils.getNoEmptyText(messageBean.getContent()));
            // The listener is cleared because a recycled view may still hold the handler from a
            // 110 or 111 row.
            view.setOnClickListener(null);
        }
    }
}
