/*
 * Binds conversation entries of item types 0 to 3 into one row layout by switching between a full
 * conversation block and a compact meta block. A switch on the item type fills the name and icon.
 * Types 0 and 3 then return early with their badges cleared. Types 1 and 2 go on to unread, draft,
 * time, invite and pin state, but only when fromType is 0. The caller sets activityType and
 * fromType before binding. When activityType is 0, every row except type 3 gets a right-side
 * expand area that reports taps to yuanyuzhouListItemListener.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.widget.RoundRectImageView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import emoji.MoonUtils;

import java.util.List;

/**
 * @desc (圆域州列表Adapter)
 */
public class YuanyuzhouListAdapter extends CommonAdapter<ConversationBean> {
    private ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
    /**
     * A value of 0 turns on the right-side expand area for every row except type 3. Any other
     * value leaves that area hidden.
     */
    public int activityType = 0;
    /**
     * Only 0 shows types 1 and 2 in the full conversation block with message state. Any other
     * value keeps them compact without that state.
     */
    public int fromType;//0 圆域州   1为其他页面
    /**
     * Called with the row position when its right expand area is tapped. It is not null-checked,
     * so it must be set whenever activityType is 0.
     */
    public YuanyuzhouListItemListener yuanyuzhouListItemListener;

    public YuanyuzhouListAdapter(Context context, List<ConversationBean> conversationBeans) {
        super(context, R.layout.item_conversation_list, conversationBeans);
    }

    @Override
    protected void convert(ViewHolder holder, ConversationBean conversationBean, int position) {
        View msgItemLl = holder.getView(R.id.msg_item_ll);
        RoundRectImageView item_conversation_icon = holder.getView(R.id.item_conversation_icon);
        View conv_llayout = holder.getView(R.id.conv_llayout);
        View convmeta_llayout = holder.getView(R.id.convmeta_llayout);
        ImageView convmeta_right_iv = holder.getView(R.id.convmeta_right_iv);
        ImageView convmeta_iv = holder.getView(R.id.convmeta_iv);
        TextView convmeta_name_tv = holder.getView(R.id.convmeta_name_tv);
        View convmeta_right_llayout = holder.getView(R.id.convmeta_right_llayout);
        // Each row starts from this default: compact block shown, left arrow visible, right area
        // hidden. Recycled holders keep the visibility of their previous row, so the cases below
        // change only what differs from this default.
        convmeta_right_llayout.setVisibility(View.GONE);
        conv_llayout.setVisibility(View.GONE);
        convmeta_llayout.setVisibility(View.VISIBLE);
        convmeta_iv.setVisibility(View.VISIBLE);
        //1 圆  2.域  3.州
        switch (conversationBean.getItemType()) {
            // Type 0 takes its icon from a drawable resource id held in the bean. Its arrow points
            // down when expanded and right otherwise.
            case 0:
                //底部icon
                item_conversation_icon.setImageResource(conversationBean.getMetaIconId());
                convmeta_name_tv.setText(conversationBean.getSessionName());
                if (conversationBean.isExpend()) {
                    convmeta_iv.setImageResource(R.drawable.core_ui_arrow_down_gray);
                } else {
                    convmeta_iv.setImageResource(R.drawable.core_ui_arrow_right_gray);
                }
                break;
            // With fromType 0 the row switches to the full conversation block, otherwise it stays
            // compact. The left arrow is hidden in both cases.
            case 1: //圆
                convmeta_iv.setVisibility(View.GONE);
                if(fromType==0){
                    conv_llayout.setVisibility(View.VISIBLE);
                    convmeta_llayout.setVisibility(View.GONE);
                }
                // Any exception from reading or setting the name is caught and ignored, and
                // binding continues.
                try {
                    //内容框
                    convmeta_name_tv.setText(conversationBean.getSessionName());
                } catch (Exception e) {

                }

                // A non-empty session icon is turned into a URL with option 1 and loaded.
                // Otherwise one of two default drawables is set, depending on CoreLib.isWuYing().
                if (!TextUtils.isEmpty(conversationBean.getSessionIcon())) {
                    ImageLoaderOptions options = BaseImageOptions.getPortraitOptions(
                            item_conversation_icon, BaseImageUtils.getImageUrl(conversationBean.getSessionIcon(), 1));
                    ImageLoaderManager.getInstance().showImage(options);
                } else {
                    if (CoreLib.isWuYing()) {
                        item_conversation_icon.setImageResource(R.drawable.wyr_blue);
                    } else {
                        item_conversation_icon.setImageResource(R.drawable.znr_default);
                    }
                }
                break;
            case 2: //域
                convmeta_iv.setVisibility(View.GONE);
                if(fromType==0){
                    conv_llayout.setVisibility(View.VISIBLE);
                    convmeta_llayout.setVisibility(View.GONE);
                }
                // Type 2 takes its name and photo from the nested people bean rather than the
                // session fields. Only the name read is inside the catch, so this case expects a
                // non-null people bean.
                CirclePeopleBean circlePeopleBean = conversationBean.getCirclePeopleBean();
                try {
                    convmeta_name_tv.setText(circlePeopleBean.getTrueName());
                } catch (Exception e) {

                }
                String photo = circlePeopleBean.getPhoto();
                if (!TextUtils.isEmpty(photo)) {
                    ImageLoaderOptions options = BaseImageOptions.getPortraitOptions(
                            item_conversation_icon, BaseImageUtils.getImageUrl(photo, 1));
                    ImageLoaderManager.getInstance().showImage(options);
                } else {
                    if (CoreLib.isWuYing()) {
                        item_conversation_icon.setImageResource(R.drawable.wyr_blue);
                    } else {
                        item_conversation_icon.setImageResource(R.drawable.znr_default);
                    }
                }
                break;
            case 3: //州 底部入口
                // The name and the fixed icon are set only when the session name is non-null.
                if (conversationBean.getSessionName() != null) {
                    //内容框
                    convmeta_name_tv.setText(conversationBean.getSessionName());
                    item_conversation_icon.setImageResource(R.drawable.sq_znsbpt);
                }
                break;
        }

        // Type 3 finishes here, before the activityType block, so it never gets the right expand
        // area. It forces the compact block again and redraws the left arrow from the expanded
        // flag. It also clears the badge, the no-disturb icon and the pinned selection.
        if (conversationBean.getItemType() == 3) {
            conv_llayout.setVisibility(View.GONE);
            convmeta_llayout.setVisibility(View.VISIBLE);
            convmeta_right_llayout.setVisibility(View.GONE);
            convmeta_iv.setVisibility(View.VISIBLE);
            //底部
            if (conversationBean.isExpend()) {
                convmeta_iv.setImageResource(R.drawable.core_ui_arrow_down_gray);
            } else {
                convmeta_iv.setImageResource(R.drawable.core_ui_arrow_right_gray);
            }
            ((TextView) holder.getView(R.id.new_msg_number)).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.is_no_disturb)).setVisibility(View.GONE);
            msgItemLl.setSelected(false);
            return;
        }
        // For types 0, 1 and 2 the left arrow is hidden and the expand arrow moves into the
        // right-side area, which gets its own click listener.
        if (activityType == 0) {
            convmeta_right_llayout.setVisibility(View.VISIBLE);
            convmeta_iv.setVisibility(View.GONE);
            convmeta_right_iv.setVisibility(View.VISIBLE);
            // Rows with an empty parent name show a down or right arrow based on the expanded
            // flag. Rows with a parent name keep the arrow's space but hide it, using INVISIBLE
            // rather than GONE.
            if (TextUtils.isEmpty(conversationBean.getParentName())) {
                if (conversationBean.isExpend()) {
                    convmeta_right_iv.setImageResource(R.drawable.core_ui_arrow_down_gray);
                } else {
                    convmeta_right_iv.setImageResource(R.drawable.core_ui_arrow_right_gray);
                }
            } else {
                convmeta_right_iv.setVisibility(View.INVISIBLE);
            }

            // A new listener replaces the old one on every bind and captures the position
            // currently bound to this holder.
            convmeta_right_llayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yuanyuzhouListItemListener.ivListener(position);
                }
            });
        }
        // Type 0 stops after the expand setup, with the badges and the pinned state cleared.
        if (conversationBean.getItemType() == 0) {
            ((TextView) holder.getView(R.id.new_msg_number)).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.is_no_disturb)).setVisibility(View.GONE);
            msgItemLl.setSelected(false);
            return;
        }

        //以下为圆域州列表的item
        if (fromType == 0 && (conversationBean.getItemType() == 1 || conversationBean.getItemType() == 2)) {
            ImageView is_no_disturb = holder.getView(R.id.iv_no_disturb);
            // The variable names do not match the ids. The title view gets the session name, and
            // the latestMsg view gets the last message or the draft.
            TextView item_conversation_latestMsg = holder.getView(R.id.item_conversation_title);
            TextView  item_conversation_content = holder.getView(R.id.item_conversation_latestMsg);

            TextView tv_at_you = holder.getView(R.id.tv_at_you);
            TextView tv_draft_tip = holder.getView(R.id.tv_draft_tip);
            TextView tv_invite_confirm = holder.getView(R.id.tv_invite_confirm);
            ImageView iv_send_state = holder.getView(R.id.iv_send_state);
            TextView item_conversation_date = holder.getView(R.id.item_conversation_date);
            ImageView is_no_disturb_ignore = holder.getView(R.id.is_no_disturb);
            TextView new_msg_number = holder.getView(R.id.new_msg_number);

            //发送状态  "0" -> "发送中" // "1" -> "发送完成" // "2" -> "发送失败"
            if (2 == conversationBean.getSendState()) {
                iv_send_state.setVisibility(View.VISIBLE);
            } else {
                iv_send_state.setVisibility(View.GONE);
            }

            if(conversationBean.getIsAt()){
                tv_at_you.setVisibility(View.VISIBLE);
            }else{
                tv_at_you.setVisibility(View.GONE);
            }

            if (conversationBean.getIsInvite()) {
                tv_invite_confirm.setVisibility(View.VISIBLE);
                // The invite count is converted to text and formatted into the invite_confirm
                // string resource.
                tv_invite_confirm.setText(mContext.getString(R.string.invite_confirm, "" + conversationBean.getInviteCount()));
            } else {
                tv_invite_confirm.setText("");
                tv_invite_confirm.setVisibility(View.GONE);
            }

            item_conversation_latestMsg.setText(conversationBean.getSessionName());

            String lastMsg = conversationBean.getLastMsg();
            if (!TextUtils.isEmpty(lastMsg)) {
                // The message is HTML-escaped, its newlines become br tags, and it is parsed back
                // to a plain string. Emoticon codes are then replaced with images at 0.60 scale.
                Spanned spanned = Html.fromHtml(TextUtils.htmlEncode(lastMsg).replace("\n", "<br />"));
                SpannableString str = MoonUtils.replaceEmoticons(mContext, spanned.toString(), 0.60f, 0);

                if (item_conversation_content != null) {
                    item_conversation_content.setText(str);
                }
            } else {
                item_conversation_content.setText("");
            }

            String draft = conversationBean.getDraft();
            // A non-empty draft is written after the last message, so it replaces the message in
            // the content view and also shows the draft tip.
            if (!TextUtils.isEmpty(draft)) {
                tv_draft_tip.setVisibility(View.VISIBLE);

                Spanned spanned = Html.fromHtml(TextUtils.htmlEncode(draft).replace("\n", "<br />"));
                SpannableString str = MoonUtils.replaceEmoticons(mContext, spanned.toString(), 0.60f, 0);
                if (item_conversation_content != null) {
                    item_conversation_content.setText(str);
                }
            } else {
                tv_draft_tip.setVisibility(View.GONE);
            }

            //显示时间服务器回来的时间
            String CreateTime = String.valueOf(conversationBean.getCreateTime());
            // String.valueOf never returns an empty string, so visibility is decided by the
            // positive-time check. For example, a time of 0 hides the date.
            if (!TextUtils.isEmpty(CreateTime)) {
                long create_time_from_server = conversationBean.getCreateTime();
                item_conversation_date.setText(FormatUtils.getConvTime(create_time_from_server));
                item_conversation_date.setVisibility(create_time_from_server > 0L ? View.VISIBLE : View.GONE);
            } else {
                item_conversation_date.setVisibility(View.GONE);
            }

            //未读消息数 以及是否免打扰
            boolean isShowTip = conversationBean.getIsShowTip();
            // Counts of 100 or more show the capped max-count string at text size 10. Counts from
            // 1 to 99 show the number at size 12, so 120 shows the capped text and 7 shows "7".
            if (conversationBean.getUnReadNum() > 0) {
                if (conversationBean.getUnReadNum() >= 100) {
                    new_msg_number.setText(R.string.im_conversation_max_unread_count_show);
                    new_msg_number.setTextSize(10);
                } else {
                    new_msg_number.setTextSize(12);
                    new_msg_number.setText(String.valueOf(conversationBean.getUnReadNum()));
                }
                //是否免打扰
                if (isShowTip) {
                    new_msg_number.setVisibility(View.VISIBLE);
                    is_no_disturb_ignore.setVisibility(View.GONE);
                } else {
                    new_msg_number.setVisibility(View.GONE);
                    is_no_disturb_ignore.setVisibility(View.VISIBLE);
                }
            } else {
                is_no_disturb_ignore.setVisibility(View.GONE);
                new_msg_number.setVisibility(View.GONE);
            }
            //是否免打扰
            if (isShowTip) {
                is_no_disturb.setVisibility(View.GONE);
            } else {
                is_no_disturb.setVisibility(View.VISIBLE);
            }

            //是否置顶
            if (conversationBean.getIsTop()) {
                msgItemLl.setSelected(true);
            } else {
                msgItemLl.setSelected(false);
            }
        }

    }

    /**
     * Implemented by the caller to react to taps on a row's right expand area.
     */
    public interface YuanyuzhouListItemListener {
        void ivListener(int position);
    }
}
