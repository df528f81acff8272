/*
 * Renders a chat message whose content is JSON as a card. The content is parsed into a
 * JfwDetailsAndFriendCircleBean, its fields are formatted into labelled rows from string
 * resources, and the card's buttons are wired up. Download, forward and delete are handed off as
 * UIEvents. View-detail opens a web page. Like and collect send a request through IMHttpUtils and
 * toast the reply. If the content fails to parse, the card is blanked and only the event-posting
 * buttons stay active.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.JfwDetailsAndFriendCircleBean;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import java.util.List;

/**
 * Abstract base for card-style delegates. It passes its constructor arguments unchanged to
 * CommonMessageDelegate and adds only the view binding in convert.
 */
public abstract class BaseJiaoFuWuDetailsMessageDelegate extends CommonMessageDelegate {
    protected BaseJiaoFuWuDetailsMessageDelegate(Context context, int type,
                                                 List<ChatMessageBean> beans, String mCurrentChatId, NewChatAdapter adapter) {
        super(context, type, beans, mCurrentChatId, adapter);
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean chatMsg, int position) {
        // Runs the base binding first, then fills the card. Every view below is looked up by id in
        // the same holder, so the layout used for this delegate's type is expected to contain all
        // fourteen ids.
        super.convert(holder, chatMsg, position);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_jfw_title = holder.getView(R.id.tv_jfw_title);
        TextView tv_jfw_project = holder.getView(R.id.tv_jfw_project);
        TextView tv_jfw_charge = holder.getView(R.id.tv_jfw_charge);
        TextView tv_jfw_publish = holder.getView(R.id.tv_jfw_publish);
        TextView tv_jfw_introduction = holder.getView(R.id.tv_jfw_introduction);
        TextView tv_jfw_deliver = holder.getView(R.id.tv_jfw_deliver);
        TextView tv_note_time = holder.getView(R.id.tv_note_time);
        TextView tv_look_detail = holder.getView(R.id.tv_look_detail);

        ImageView iv_fabulous = holder.getView(R.id.iv_fabulous);
        ImageView iv_collection = holder.getView(R.id.iv_collection);
        ImageView iv_download = holder.getView(R.id.iv_download);
        ImageView iv_forward = holder.getView(R.id.iv_forward);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        // Download, forward and delete are not handled here. Each posts a UIEvent carrying the
        // whole message, parsed or not, so these event names must match the ones the receiver
        // listens for.
        iv_download.
                setOnClickListener(view -> new UIEvent("event_jiaofuwu_message_down_url")
                        .putExtra("message", chatMsg).post());
        iv_forward.
                setOnClickListener(view -> new UIEvent("event_jiaofuwu_message_show_url")
                        .putExtra("message", chatMsg).post());
        iv_delete.
                setOnClickListener(view -> new UIEvent("event_jiaofuwu_message_delete_url")
                        .putExtra("message", chatMsg).post());

        // The parsed bean is the single source for every row and for the like, collect and detail
        // actions. A null result, for example from content that is not a JSON object of this
        // shape, takes the early-return branch below.
        JfwDetailsAndFriendCircleBean jfwDetailsAndFriendCircleBean = GsonUtils.
                parseJsonWithGson(chatMsg.getContent(), JfwDetailsAndFriendCircleBean.class);
        // On unparseable content these views are cleared and the listeners that read the content
        // removed before the method returns.
        if (jfwDetailsAndFriendCircleBean == null) {
            tv_title.setText("");
            tv_jfw_title.setText("");
            tv_jfw_project.setText("");
            tv_jfw_charge.setText("");
            tv_jfw_publish.setText("");
            tv_jfw_introduction.setText("");
            tv_jfw_deliver.setText("");
            tv_note_time.setText("");
            // The holder is reused across positions. Without clearing, a listener from an earlier
            // binding would still act on that earlier message's content id or URL.
            tv_look_detail.setOnClickListener(null);
            iv_fabulous.setOnClickListener(null);
            iv_collection.setOnClickListener(null);
            return;
        }

        // Each row formats one field into a resource string that has a placeholder. Every field
        // first goes through StringUtils.getNoEmptyText.
        tv_title.setText(mContext.getString(R.string.im_wz_jfw_name_title,
                StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getUserName())));

        tv_jfw_title.setText(mContext.getString(R.string.im_wz_jfw_msg_title,
                StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getAppName())));

        tv_jfw_project.setText(mContext.getString(R.string.im_wz_jfw_msg_project,
                StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getStanardByAppNameData())));

        // The charge and publish rows are filled from getUserName, the same field the title row
        // uses.
        tv_jfw_charge.setText(mContext.getString(R.string.im_wz_jfw_msg_charge,
                StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getUserName())));

        tv_jfw_publish.setText(mContext.getString(R.string.im_wz_jfw_msg_publish,
                StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getUserName())));

        tv_jfw_introduction.setText(mContext.getString(R.string.im_wz_jfw_msg_introduction,
                StringUtils.getNoEmptyText(jfwDetailsAndFriendCircleBean.getStanardByProductBriefData())));

        // The deliver row is always formatted with an empty argument, so only the resource's own
        // text appears.
        tv_jfw_deliver.setText(mContext.getString(R.string.im_wz_jfw_msg_deliver, ""));

        // The time comes from the message's send time, not from the parsed content. An empty
        // formatted result shows a fixed placeholder text; otherwise TimeUtils.deleteYear is
        // applied to the formatted string.
        String time = FormatUtils.convertTimeNotYearToString(chatMsg.getSendTime());
        if (TextUtils.isEmpty(time)) {
            tv_note_time.setText("时间未配置");
        } else {
            tv_note_time.setText(TimeUtils.deleteYear(time));
        }

        // The URL is captured once per binding for the lambda. On tap, an empty URL does nothing.
        // Otherwise the URL is expanded by CoreLib.getTransferFullUrl and opened in
        // SimpleWebActivity, which requires mContext to be an Activity or the cast throws
        // ClassCastException.
        final String transmitUrl = jfwDetailsAndFriendCircleBean.getTransmitUrl();
        tv_look_detail.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(transmitUrl)) {
                LogUtils.i("lmz", "url地址是:" + transmitUrl);
                SimpleWebActivity.startActivity((Activity) mContext,
                        CoreLib.getTransferFullUrl(transmitUrl));
            }
        });

        // Each tap sends a new like request for the bean's content id. No local state or icon
        // changes here; the only feedback is a toast of the reply's message when onNext fires.
        iv_fabulous.setOnClickListener(v -> {
            IMHttpUtils.getUpdateLike(jfwDetailsAndFriendCircleBean.getContentId()).subscribe(new
                                                                                                      MySubscribe<BaseModule<String>>() {
                                                                                                          @Override
                                                                                                          public void onNext(BaseModule<String> stringBaseModule) {
                                                                                                              UiUtil.showToast(stringBaseModule.getMessage());
                                                                                                          }
                                                                                                      });
        });

        // Works the same way as like, but calls the collect endpoint with the same content id.
        iv_collection.setOnClickListener(v -> {
            IMHttpUtils.getUpdateCollect(jfwDetailsAndFriendCircleBean.getContentId()).subscribe(new
                                                                                                         MySubscribe<BaseModule<String>>() {
                                                                                                             @Override
                                                                                                             public void onNext(BaseModule<String> stringBaseModule) {
                                                                                                                 UiUtil.showToast(stringBaseModule.getMessage());
                                                                                                             }
                                                                                                         });
        });
    }

    private String splitDate(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        } else {
            try {
                return data.trim().split(" ")[0].replace("-", ".");
            } catch (Exception e) {
                return "";
            }
        }
    }
}
