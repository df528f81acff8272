/*
 * Feeds a scrolling notice strip with the latest message of each session and loops endlessly over
 * a finite list. getItemCount reports a huge count whenever there is data, and onBindViewHolder
 * folds each position back into the list by modulo. The strip can therefore keep advancing without
 * reaching an end. Taps are forwarded to an optional listener.
 */
package dorletec.com.workmodule.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.work.WorkScrollMessageBean;

import emoji.MoonUtils;

import java.util.List;

public class WorkNoticeMessageAdapter extends RecyclerView.Adapter<WorkNoticeMessageAdapter.NoticeViewHolder> {

    private Context mContext;
    /**
     * Held by reference rather than copied, so changes the caller makes appear once the adapter is
     * notified.
     */
    private List<WorkScrollMessageBean> mDatas;

    private OnItemClickListener onItemClickListener;

    public WorkNoticeMessageAdapter(Context context, List<WorkScrollMessageBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_work_message_tip, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NoticeViewHolder holder, final int position) {
        //伪无限轮播
        if (mDatas.size() > 0) {

            // Maps the virtual position onto the list; for example, with 3 messages, position 7
            // shows index 1.
            int realPos = position % mDatas.size();
            WorkScrollMessageBean dataBean = mDatas.get(realPos);
            // Newlines become <br /> because HTML parsing treats them as plain whitespace.
            // toString then drops any markup styling before emoticon codes are replaced.
            Spanned spanned = Html.fromHtml(dataBean.getLastMessage().replace("\n", "<br />"));
            SpannableString sStringInfo = MoonUtils.replaceEmoticons(mContext, spanned.toString(), 0.6f, 0);

            if (holder.tv_session_name != null)
                holder.tv_session_name.setText(dataBean.getSessionName() + "：");
            if (holder.tv_title != null)
                holder.tv_title.setText(sStringInfo);

            holder.msg_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The raw virtual position is passed, not realPos, so a listener that
                        // looks up data has to apply the same modulo.
                        onItemClickListener.onItemClick(position, holder.msg_item_ll);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero items, so nothing is shown and the modulo in onBindViewHolder
        // never divides by zero.
        if(mDatas.size() == 0) return 0;
        return Integer.MAX_VALUE;
    }

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {

        private View msg_item_ll;
        private TextView tv_session_name;
        private TextView tv_title;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            tv_session_name = (TextView) itemView.findViewById(R.id.tv_session_name);
            tv_title = (TextView) itemView.findViewById(R.id.tv_notice_title);
            msg_item_ll = itemView.findViewById(R.id.msg_item_ll);
        }
    }


    public interface  OnItemClickListener {
        public void  onItemClick(int pos, View convertView);
    }

    public void  setOnItemClickListener( OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
