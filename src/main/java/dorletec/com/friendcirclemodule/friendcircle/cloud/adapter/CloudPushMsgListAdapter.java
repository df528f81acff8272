/*
 * Binds each PushDetails row of the push message list and forwards its clicks to one registered
 * listener. convert fills the name, time, title, body and delete label for a row. It wires three
 * click targets: the row and the body text report onContentClick, and the swipe menu's delete
 * button reports onSwipeLayoutClick. A label set through setShanchu only reaches rows bound after
 * it is set, so callers rebind to update visible rows.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;
import com.zenvatra.coreuimodule.base.widget.swipelayout.SwipeLayout;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view.QMUILinkTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CloudPushMsgListAdapter extends CommonAdapter<PushDetails> {

    /**
     * Rows inflate R.layout.item_push_msg, and datas is the list the hosting screen edits.
     */
    public CloudPushMsgListAdapter(Context context, List<PushDetails> datas) {
        super(context, R.layout.item_push_msg, datas);
    }


    /**
     * This stays null until setOnContentClickListener is called; every click handler checks it, so
     * clicks before then do nothing.
     */
    private onContentClickListener onContentClickListener;


    @Override
    protected void convert(final ViewHolder holder, final PushDetails item, final int position) {
        String propertyName = item.getPfName();
        if (TextUtils.isEmpty(propertyName)) {
            propertyName = "";
        }
        // Shows "trueName-pfName". An empty true name blanks the whole line, and a missing pfName
        // leaves a trailing dash: trueName "Ann" with pfName null gives "Ann-".
        String name = TextUtils.isEmpty(item.getTrueName()) ? "" : item.getTrueName() + "-" + propertyName;
        holder.setText(R.id.tv_name, name);
        // createTime is in seconds. Multiplying by the long literal 1000L gives milliseconds in
        // long arithmetic, so the product cannot overflow an int.
        String time = FormatUtils.getFormat(item.getCreateTime() * 1000L, "yyyy-MM-dd  HH:mm");
        holder.setText(R.id.tv_time, time);
        final RelativeLayout rl_1 = holder.getView(R.id.rl_1);
        LinearLayout ll_msg_image = holder.getView(R.id.ll_item);
        TextView tv_title = holder.getView(R.id.tv_title);
        QMUILinkTextView mItemOprationTv = (QMUILinkTextView) holder.getView(R.id.tv_notice);

        String title = item.getMediaTitle();
        // An empty title falls back to the hot-news string resource.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setText(mContext.getString(R.string.core_ui_hot_news));
        }
        String content = item.getMediaContent();
        if (!TextUtils.isEmpty(content)) {
            mItemOprationTv.setText(content);
        } else {
            mItemOprationTv.setText("");
        }
        // LinkMovementMethod lets taps on links inside the body text be handled as link clicks.
        mItemOprationTv.setMovementMethod(LinkMovementMethod.getInstance());
        mItemOprationTv.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
            @Override
            public void onTelLinkClick(String phoneNumber) {
            }

            @Override
            public void onMailLinkClick(String mailAddress) {

            }

            @Override
            public void onWebUrlLinkClick(String url) {


            }
        });
        //下面两个布局新增推送详情的删除功能
        final SwipeLayout swipeLayout = holder.getView(R.id.swipeLayout);
        // The delete button sits in the swipe menu. Its label is the value from setShanchu, or the
        // R.string.del resource when that is empty.
        LinearLayout swipe_remove_msg = holder.getView(R.id.swipe_remove_msg);
        TextView tv_item_del = holder.getView(R.id.tv_item_del);
        if (TextUtils.isEmpty(shanchu)){
            tv_item_del.setText(R.string.del);
        }else {
            tv_item_del.setText(shanchu);
        }

        // The handler closes the menu first, then reports type 1 with the bound position. That
        // position is fixed at bind time, so rows must be rebound after the list changes.
        swipe_remove_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeLayout.closeDeleteMenu();//关闭侧滑出来的删除菜单
                if (onContentClickListener != null) {
                    onContentClickListener.onSwipeLayoutClick(position, 1, view, swipeLayout);
                }
            }
        });
        //条目
        rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null) {
                    onContentClickListener.onContentClick(position, v);
                }
            }
        });
        // The body text handles its own taps, so it also reports onContentClick to open the item
        // the same way as a row tap.
        mItemOprationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onContentClickListener != null) {
                    onContentClickListener.onContentClick(position, v);
                }
            }
        });

    }

    public void setOnContentClickListener(CloudPushMsgListAdapter.onContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }
    private String shanchu;//删除
    public void setShanchu(String shanchu){
        this.shanchu = shanchu;
    }
    /**
     * Callbacks the hosting screen implements: onContentClick opens a row, and onSwipeLayoutClick
     * handles the swipe menu's delete button.
     */
    public interface onContentClickListener {
        void onContentClick(int position, View v);

        void onSwipeLayoutClick(int position, int type, View view, SwipeLayout swipe);
    }
}
