/*
 * Renders an attendance check-in notice in the chat and wires its links. The content JSON becomes
 * a CommonDetailsBean that supplies the title and its color, an optional body, a list of content
 * lines, an optional remark footer with a detail link, and the send time. Whether the current
 * user's id appears in acceptorId decides both the main link's label at bind time and, checked
 * again with containsId at tap time, which URL it opens. The inner contentListAdapter renders the
 * content lines one text view per string.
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
import java.util.regex.Pattern;

/**
 * 描述：消息-考勤签到
 */
public abstract class BaseCheckSignMessageDelegate extends CommonMessageDelegate {

    /**
     * A separate copy of the constructor context, used for colors and the nested list; the
     * inherited mContext is what gets cast to Activity for starting pages.
     */
    private Context mcontext;

    protected BaseCheckSignMessageDelegate(Context context, int message_type, List<ChatMessageBean> dataList, String sessionId, NewChatAdapter chatAdapter) {
        super(context, message_type, dataList, sessionId, chatAdapter);
        mcontext = context;
    }

    @Override
    public void convert(ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        TextView typeTv = holder.getView(R.id.tv_note_type);
        TextView tvContent = holder.getView(R.id.tv_note_content);
        TextView tvTime = holder.getView(R.id.tv_note_time);
        TextView lookDetailsTv = holder.getView(R.id.tv_look_detail);
        RecyclerView rv = holder.getView(R.id.rlv);
        LinearLayout bottomLl =  holder.getView(R.id.item_chat_filling_bottom_ll);
        TextView bottomTv = holder.getView(R.id.tv_bottom_tv);
        TextView lookBottomDetailsTv = holder.getView(R.id.tv_bottom_look_detail);


        // Hidden before parsing, so a recycled row shows the footer only when this message has a
        // remark.
        bottomLl.setVisibility(View.GONE);

        LinearLayout rightkeyLl = holder.getView(R.id.chat_bottom_rightkey_ll);
        holder.getView(R.id.iv_fabulous).setVisibility(View.GONE);
        holder.getView(R.id.iv_collection).setVisibility(View.GONE);
        holder.getView(R.id.iv_download).setVisibility(View.GONE);
        ImageView iv_forward = holder.getView(R.id.iv_forward);
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        final CommonDetailsBean detailsBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), CommonDetailsBean.class);
        if (detailsBean != null) {
            typeTv.setText(detailsBean.getTitle());
            if (!TextUtils.isEmpty(detailsBean.getTitleColor())){
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on other strings. The same color tints the title
                // background and both link texts.
                typeTv.setBackgroundColor(Color.parseColor(detailsBean.getTitleColor()));
                lookDetailsTv.setTextColor(Color.parseColor(detailsBean.getTitleColor()));
                lookBottomDetailsTv.setTextColor(Color.parseColor(detailsBean.getTitleColor()));
            }else {
                int defaultColor = ContextCompat.getColor(mcontext, R.color.im_chat_message_filter_confirm_color);
                typeTv.setBackgroundColor(defaultColor);
                lookDetailsTv.setTextColor(defaultColor);
                lookBottomDetailsTv.setTextColor(defaultColor);
            }

            if (!TextUtils.isEmpty(detailsBean.getMsgInfo())) {
                tvContent.setText(detailsBean.getMsgInfo());
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            lookDetailsTv.setText(detailsBean.getLinkTitle());
            // The current user's id is matched as a whole id: the label reads "验收" when it is
            // one of the ids in acceptorId, and "阅读" otherwise.
            if (!TextUtils.isEmpty(detailsBean.getAcceptorId()) && containsId(detailsBean.getAcceptorId(), CoreLib.getCurrentUserId())){
                lookDetailsTv.setText("验收");
            }else {
                lookDetailsTv.setText("阅读");
            }



            // A new adapter is set on each bind. An empty list clears the adapter so a recycled
            // row does not keep a previous message's lines.
            if (detailsBean.getContentList() != null && detailsBean.getContentList().size() > 0) {
                contentListAdapter contentListAdapter = new contentListAdapter(mcontext, detailsBean.getContentList());
                rv.setLayoutManager(new LinearLayoutManager(mcontext));
                rv.setAdapter(contentListAdapter);
            } else {
                rv.setAdapter(null);
            }
            if (!TextUtils.isEmpty(detailsBean.getRemark())){
                bottomLl.setVisibility(View.VISIBLE);
                bottomTv.setText(detailsBean.getRemark());
                // The footer link appears only when both a remark and a detail URL are present. It
                // opens the detail URL with the sender id, after setting the shared describe
                // field.
                if (!TextUtils.isEmpty(detailsBean.getDetailurl())){
                    lookBottomDetailsTv.setVisibility(View.VISIBLE);
                    lookBottomDetailsTv.setText(detailsBean.getDetailName());
                    lookBottomDetailsTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String info = StringUtils.getNoEmptyText(detailsBean.getDetailurl());
                            SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(info), chatMessageBean.getSendId());
                        }
                    });
                }else {
                    lookBottomDetailsTv.setVisibility(View.GONE);
                }
            }else {
                bottomLl.setVisibility(View.GONE);
            }

            String time = FormatUtils.convertTimeToString(chatMessageBean.getSendTime());
            // An empty formatted send time shows the placeholder text instead of a time.
            if (TextUtils.isEmpty(time))
                tvTime.setText("时间未配置");
            else {
                tvTime.setText(TimeUtils.deleteYear(time));
            }
            // The acceptor check is run again when tapped. An acceptor opens link, or nothing if
            // link is empty. Anyone else opens ydlink when it is non-empty and link otherwise.
            lookDetailsTv.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(detailsBean.getAcceptorId()) && containsId(detailsBean.getAcceptorId(), CoreLib.getCurrentUserId())){
                    if (!TextUtils.isEmpty(detailsBean.getLink())){
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(detailsBean.getLink()));
                    }
                }else {
                    String ydlink = detailsBean.getYdlink();
                    String info = TextUtils.isEmpty(StringUtils.getNoEmptyText(ydlink)) ? detailsBean.getLink() : ydlink;
                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(info));
                }
            });
            //转发
            iv_forward.setOnClickListener(view -> {
                //转发至给好友
                new UIEvent("event_jiaofuwu_message_show_url").putExtra("message",chatMessageBean).post();
            });
            //删除
            iv_delete.setOnClickListener(view -> {
                new UIEvent("event_jiaofuwu_message_delete_url").putExtra("message",chatMessageBean).post();
            });
        }
    }

    /**
     * The id is quoted as a literal and must not touch a letter or digit of any script on either
     * side. With ids "12,345", id "345" matches but "34" does not, because "5" follows it. The id
     * must be non-null.
     */
    private static boolean containsId(String ids, String id) {
        return Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(id) + "(?![\\p{L}\\p{N}])").matcher(ids).find();
    }

    /**
     * Inner adapter for the content lines. Each string is placed in the tv_content view of
     * activity_content_text.
     */
    class contentListAdapter extends CommonAdapter<String> {

        public contentListAdapter(Context context, List<String> datas) {
            super(context, R.layout.activity_content_text, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, String content, int position) {
            TextView contentTv = holder.getView(R.id.tv_content);
            contentTv.setText(content);
        }
    }
}
