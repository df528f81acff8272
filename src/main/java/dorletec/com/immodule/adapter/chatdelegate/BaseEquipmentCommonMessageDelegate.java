/*
 * Binds a generic notice row whose content JSON is parsed into CommonDetailsBean, after
 * CommonMessageDelegate.convert has bound the shared parts. The bean drives the header text and
 * its color, an optional body, a RecyclerView listing its content strings through the inner
 * contentListAdapter, an optional remark bar with a detail link, and the send time. The like,
 * collect and download icons are hidden. The link button opens SimpleWebActivity, while forward
 * and delete post UIEvents carrying the message.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.NewChatAdapter;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.CommonDetailsBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public abstract class BaseEquipmentCommonMessageDelegate extends CommonMessageDelegate {

    /**
     * This is the same context handed to super, kept for the color lookup and for building the
     * inner list adapter and its layout manager.
     */
    private Context mcontext;

    protected BaseEquipmentCommonMessageDelegate(Context context, int msgType, List<ChatMessageBean> mData,
                                                 String ReceiveId, NewChatAdapter adapter) {
        super(context, msgType, mData, ReceiveId, adapter);
        mcontext = context;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatBean, int position) {
        super.convert(holder, chatBean, position);

        TextView noteTypeTv = (TextView) holder.getView(R.id.tv_note_type);
        TextView noteContentTv = (TextView) holder.getView(R.id.tv_note_content);
        TextView noteTimeTv = (TextView) holder.getView(R.id.tv_note_time);
        TextView lookDetailTv = (TextView) holder.getView(R.id.tv_look_detail);
        LinearLayout bottomLl = (LinearLayout) holder.getView(R.id.chat_bottom_rightkey_ll);
        ImageView forwardIv = (ImageView) holder.getView(R.id.iv_forward);
        ImageView deleteIv = (ImageView) holder.getView(R.id.iv_delete);
        // For this row type these three icons are always hidden.
        holder.getView(R.id.iv_fabulous).setVisibility(View.GONE);
        holder.getView(R.id.iv_collection).setVisibility(View.GONE);
        holder.getView(R.id.iv_download).setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rlv);
        LinearLayout bottomLinearLayout = (LinearLayout) holder.getView(R.id.item_chat_filling_bottom_ll);
        TextView bottomTv = (TextView) holder.getView(R.id.tv_bottom_tv);
        TextView bottomLookDetailTv = (TextView) holder.getView(R.id.tv_bottom_look_detail);
        // The holder may come from an earlier message, so the remark bar starts hidden and the
        // branches below set it again.
        bottomLinearLayout.setVisibility(View.GONE);

        CommonDetailsBean detailsBean = GsonUtils.parseJsonWithGson(chatBean.getContent(), CommonDetailsBean.class);
        if (detailsBean != null) {
            noteTypeTv.setText(detailsBean.getTitle());
            // A non-empty color string is applied to the header background and to both link texts.
            // Color.parseColor accepts forms like "#FF8800" and throws IllegalArgumentException on
            // text it cannot parse. Without a color, all three share one color resource.
            if (!TextUtils.isEmpty(detailsBean.getTitleColor())) {  //标题颜色不为空，改变文字和底部和颜色
                noteTypeTv.setBackgroundColor(Color.parseColor(detailsBean.getTitleColor()));
                lookDetailTv.setTextColor(Color.parseColor(detailsBean.getTitleColor()));
                bottomLookDetailTv.setTextColor(Color.parseColor(detailsBean.getTitleColor()));
            } else {
                int defaultColor = ContextCompat.getColor(mcontext, R.color.im_chat_message_filter_confirm_color);
                noteTypeTv.setBackgroundColor(defaultColor);
                lookDetailTv.setTextColor(defaultColor);
                bottomLookDetailTv.setTextColor(defaultColor);
            }
            if (!TextUtils.isEmpty(detailsBean.getMsgInfo())) {
                noteContentTv.setText(detailsBean.getMsgInfo());
                noteContentTv.setVisibility(View.VISIBLE);
            } else {
                noteContentTv.setVisibility(View.GONE);
            }
            lookDetailTv.setText(detailsBean.getLinkTitle());
            // Clearing the adapter first drops the list of any earlier message; a new adapter and
            // layout manager are set only when the content list has at least one entry.
            recyclerView.setAdapter(null);
            if (detailsBean.getContentList() != null) {
                if (detailsBean.getContentList().size() > 0) {
                    contentListAdapter adapter = new contentListAdapter(mcontext, detailsBean.getContentList());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                }
            }
            // The detail link shows only when both a remark and a detail URL exist. Tapping it
            // sets the static describe field, expands the URL with CoreLib.getTransferFullUrl and
            // passes the sender id, and it needs mContext to be an Activity.
            if (!TextUtils.isEmpty(detailsBean.getRemark())) {
                bottomLinearLayout.setVisibility(View.VISIBLE);
                bottomTv.setText(detailsBean.getRemark());
                if (!TextUtils.isEmpty(detailsBean.getDetailurl())) {
                    bottomLookDetailTv.setVisibility(View.VISIBLE);
                    bottomLookDetailTv.setText(detailsBean.getDetailName());
                    bottomLookDetailTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String newWorkItemUrl = StringUtils.getNoEmptyText(detailsBean.getDetailurl());
                            SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(newWorkItemUrl), chatBean.getSendId());
                        }
                    });
                } else {
                    bottomLookDetailTv.setVisibility(View.GONE);
                }


            } else {
                bottomLinearLayout.setVisibility(View.GONE);
            }

            // An empty formatted time shows a fixed placeholder text; otherwise
            // TimeUtils.deleteYear is applied before display.
            String timeStr = FormatUtils.convertTimeToString(chatBean.getSendTime());
            if (TextUtils.isEmpty(timeStr)) {
                noteTimeTv.setText("时间未配置");
            } else {
                noteTimeTv.setText(TimeUtils.deleteYear(timeStr));
            }

            // The link is read from the bean at click time, and an empty link makes the click do
            // nothing.
            lookDetailTv.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(detailsBean.getLink())) {
                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(detailsBean.getLink()));
                }
            });
            // Forwarding and deleting are left to whatever handles these event names; the full
            // message travels as the "message" extra.
            forwardIv.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_show_url").putExtra("message", chatBean).post());
            deleteIv.setOnClickListener(v -> new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message", chatBean).post());
        }
    }

    /**
     * Shows each string of the content list in its own activity_content_text row as the text of
     * tv_content.
     */
    class contentListAdapter extends CommonAdapter<String> {
        public contentListAdapter(Context context, List<String> datas) {
            super(context, R.layout.activity_content_text, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String s, int position) {

            TextView content = (TextView) holder.getView(R.id.tv_content);
            content.setText(s);
        }
    }
}
