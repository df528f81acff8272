package dorletec.com.immodule.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import emoji.MoonUtils;

import java.util.List;

/**
 * @description : 消息列表的
 */
public class MessageListAdapter extends CommonAdapter<ConversationBean> {

    /**
     * Conversation list with several row kinds: meta header rows, expandable rows (item type 1),
     * group member rows (2), friend category rows (999) and normal conversation rows.
     */
    private ImageLoaderOptions.Builder builder;
    /**
     * Stays 0 when the two-argument constructor is used, so the type-specific filtering and counts
     * below are skipped.
     */
    private int type;
    public MessageListAdapter(Context context, List<ConversationBean> data) {
        super(context, R.layout.item_conversation_list, data);
        builder = new ImageLoaderOptions.Builder();
    }

    public MessageListAdapter(Context context, List<ConversationBean> data,int type) {
        super(context, R.layout.item_conversation_list, data);
        builder = new ImageLoaderOptions.Builder();
        this.type=type;
    }

    @Override
    protected void convert(ViewHolder holder, ConversationBean bean, final int position) {
        // Any exception while binding is caught and logged, so a bad row does not crash the list.
        try{
            if (type==1){
                // In type 1, rows whose isYes is non-empty and lacks "1" are hidden. An empty
                // isYes still shows the row. The VISIBLE branch matters because a reused holder
                // may have been hidden before.
                if (!TextUtils.isEmpty(bean.getIsYes())&&!bean.getIsYes().contains("1")){
                    holder.getView(R.id.msg_item_ll).setVisibility(View.GONE);
                    return;
                }else {
                    holder.getView(R.id.msg_item_ll).setVisibility(View.VISIBLE);
                }
            }


            AppCompatTextView mainListSizeTv=(AppCompatTextView)holder.getView(R.id.main_list_size_tv);
            // The count appears only on the row at position 1. It is the full list size, hidden
            // rows included, e.g. 12 items shows "12人" for type 1.
            if (position==1){
                if (type==1){
                    mainListSizeTv.setVisibility(View.VISIBLE);
                    mainListSizeTv.setText(mDatas.size()+"人");
                }else if (type==4||type==66){
                    mainListSizeTv.setVisibility(View.VISIBLE);
                    mainListSizeTv.setText(mDatas.size()+"个");
                }else {
                    mainListSizeTv.setVisibility(View.GONE);
                }
            }else {
                mainListSizeTv.setVisibility(View.GONE);
            }

            View msgItemLl  = holder.getView(R.id.msg_item_ll);
            ImageView itemConversationIcon =  holder.getView(R.id.item_conversation_icon);
            RoundRectImageView itemFriendIcon = holder.getView(R.id.item_friend_icon);
            View friendUnread  = holder.getView(R.id.friend_unread);

            BaseImageUtils.setScaleViewSize(45, itemConversationIcon);
            BaseImageUtils.setScaleViewSize(45, itemFriendIcon);

            View isNoDisturb =  holder.getView(R.id.is_no_disturb);
            TextView newMsgNumber=  holder.getView(R.id.new_msg_number);
            View convLlayout=  holder.getView(R.id.conv_llayout);
            View rlConversation=  holder.getView(R.id.rl_conversation);
            View convmetaLlayout=  holder.getView(R.id.convmeta_llayout);

            TextView itemConversationTitle = holder.getView( R.id.item_conversation_title);
            ImageView convmetaRightIv = holder.getView( R.id.convmeta_right_iv);
            ImageView iconArrowRight = holder.getView( R.id.icon_arrow_right);
            ImageView convmetaIv = holder.getView( R.id.convmeta_iv);
            TextView tvFriendName = holder.getView( R.id.tv_friend_name);
            TextView convmetaNameTv =  holder.getView( R.id.convmeta_name_tv);
            View convmetaRightLlayout = holder.getView( R.id.convmeta_right_llayout);


            // The shared views are reset first so the early returns below start from a known state
            // on reused holders.
            msgItemLl.setSelected(false);
            convmetaNameTv.setText(bean.getSessionName());
            convmetaRightLlayout.setVisibility(View.GONE);
            itemFriendIcon.setVisibility(View.GONE);
            friendUnread.setVisibility(View.GONE);

            itemConversationIcon.setVisibility(View.VISIBLE);
            // Meta rows show only the icon and the expand arrow, then return. The rest of the
            // binding never runs for them.
            if (bean.isMetaFlag()){
                convLlayout.setVisibility(View.GONE);
                convmetaLlayout.setVisibility(View.VISIBLE);
                convmetaIv.setVisibility(View.VISIBLE);
                itemConversationIcon.setImageResource(bean.getMetaIconId());

                // The arrow points down when expanded and right when collapsed. The same rule is
                // used for item types 1 and 999.
                if (bean.isExpend()){
                    convmetaIv.setImageResource(R.drawable.duihua_right_bottom);
                }else {
                    convmetaIv.setImageResource(R.drawable.duihua_right_right);
                }

                return;
            }else {
                if (bean.getItemType()==1){
                    convLlayout.setVisibility(View.VISIBLE);
                    convmetaLlayout.setVisibility(View.GONE);
                    convmetaRightLlayout.setVisibility(View.VISIBLE);
                    if (bean.isExpend()){
                        convmetaRightIv.setImageResource(R.drawable.duihua_right_bottom);
                    }else {
                        convmetaRightIv.setImageResource(R.drawable.duihua_right_right);
                    }
                    convmetaRightLlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageListItemListener!=null){
                                // The listener gets the adapter position minus one, e.g. a tap on
                                // row 3 reports 2.
                                messageListItemListener.ivListener(position-1);
                            }
                        }
                    });

                }else {
                    if (bean.getItemType() == 2) {
                        convLlayout.setVisibility(View.GONE);
                        convmetaLlayout.setVisibility(View.VISIBLE);
                        convmetaIv.setVisibility(View.INVISIBLE);
                        // Member rows take their name and avatar from the group member bean, and
                        // fall back to a default drawable when there is no avatar.
                        GroupMemberBean groupMemberBean = bean.getGroupMemberBean();
                        convmetaNameTv.setText(groupMemberBean.getUserNick());
                        String avatar = groupMemberBean.getAvatar();
                        if (!TextUtils.isEmpty(avatar)) {
                            Glide.with(mContext)
                                    .load(BaseImageUtils.getImageUrl(avatar, 1))
                                    .transform(new CenterCrop(), new RoundedCorners(10))
                                    .into(itemConversationIcon);
                        } else {
                            Glide.with(mContext)
                                    .load(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default)
                                    .transform(new CenterCrop(), new RoundedCorners(10))
                                    .into(itemConversationIcon);
                        }
                        return;
                    }else {
                        // Friend category rows show a dot when the counter for their name is above
                        // 0. Each of the three names is checked against its own counter.
                        if (bean.getItemType() == 999) {
                            convLlayout.setVisibility(View.GONE);
                            isNoDisturb.setVisibility(View.GONE);
                            newMsgNumber.setVisibility(View.GONE);
                            itemConversationIcon.setVisibility(View.GONE);
                            rlConversation.setVisibility(View.VISIBLE);
                            itemFriendIcon.setVisibility(View.VISIBLE);


                            if (TextUtils.equals(bean.getFriendName(), "智能人")) {
                                if (bean.getUnIntelligentNum() > 0) {
                                    friendUnread.setVisibility(View.VISIBLE);
                                }
                            }
                            if (TextUtils.equals(bean.getFriendName(), "员工")) {
                                if (bean.getUnStaffNum() > 0) {
                                    friendUnread.setVisibility(View.VISIBLE);
                                }
                            }
                            if (TextUtils.equals(bean.getFriendName(), "好友")) {
                                if (bean.getUnReadNum() > 0) {//未读的消息
                                    friendUnread.setVisibility(View.VISIBLE);
                                }
                            }

                            tvFriendName.setText(bean.getFriendName());
                            itemFriendIcon.setImageResource(bean.getImgId());
                            if (bean.isExpend()) {
                                iconArrowRight.setImageResource(R.drawable.duihua_right_bottom);
                            } else {
                                iconArrowRight.setImageResource(R.drawable.duihua_right_right);
                            }
                            return;
                        }else {
                            // Ordinary conversation rows continue to the full binding below.
                            convLlayout.setVisibility(View.VISIBLE);
                            convmetaLlayout.setVisibility(View.GONE);
                            rlConversation.setVisibility(View.GONE);
                        }
                    }

                }
            }

            ImageView ivNoDisturb =  holder.getView(R.id.iv_no_disturb);
            TextView itemConversationLatestMsg = holder.getView( R.id.item_conversation_latestMsg);
            TextView tvAtYou = holder.getView( R.id.tv_at_you);
            TextView tvDraftTip = holder.getView( R.id.tv_draft_tip);
            TextView tvInviteConfirm = holder.getView( R.id.tv_invite_confirm);
            ImageView ivSendState =  holder.getView( R.id.iv_send_state);
            TextView itemConversationDate =  holder.getView( R.id.item_conversation_date);



            // A send state of 2 shows the send-state icon. Every other state hides it.
            if (2 == bean.getSendState()) {
                ivSendState.setVisibility(View.VISIBLE);
            } else {
                ivSendState.setVisibility(View.GONE);
            }

            if (bean.getIsAt()) {
                tvAtYou.setVisibility(View.VISIBLE);
            } else {
                tvAtYou.setVisibility(View.GONE);
            }
            if (bean.getIsInvite()) {
                tvInviteConfirm.setVisibility(View.VISIBLE);
                tvInviteConfirm.setText(mContext.getString(R.string.invite_confirm, bean.getInviteCount() + ""));
            } else {
                // The text is cleared as well as hidden so a reused row does not keep an old
                // invite count.
                tvInviteConfirm.setText("");
                tvInviteConfirm.setVisibility(View.GONE);
            }

            // An empty or literal "null" session name falls back to the session title, then to a
            // fixed label.
            if (TextUtils.isEmpty(bean.getSessionName()) || TextUtils.equals(bean.getSessionName(), "null")) {
                if (TextUtils.isEmpty(bean.getSessionTitle()) || TextUtils.equals(bean.getSessionTitle(), "null")) {
                    itemConversationTitle.setText("智能人");
                } else {
                    itemConversationTitle.setText(bean.getSessionTitle());
                }
            } else {
                itemConversationTitle.setText(bean.getSessionName());
            }

            String lastMsg =bean.getLastMsg();
            if (!TextUtils.isEmpty(lastMsg)) {
                // Newlines become <br /> before Html.fromHtml, because raw newlines would be
                // collapsed as whitespace. toString() then drops the HTML styling before emoticons
                // are applied.
                lastMsg = TextUtils.htmlEncode(lastMsg).replace("\n", "<br />");
                Spanned span = Html.fromHtml(lastMsg);
                SpannableString spannableString = MoonUtils.replaceEmoticons(mContext, span.toString(), 0.6f, 0);
                if (itemConversationLatestMsg != null) {
                    itemConversationLatestMsg.setText(spannableString);
                }
            } else {
                itemConversationLatestMsg.setText("");
            }

            String draft = bean.getDraft() ;
            // The draft is bound after the last message so it replaces that text whenever a draft
            // exists.
            if (!TextUtils.isEmpty(draft)) {
                tvDraftTip.setVisibility(View.VISIBLE);
                draft = TextUtils.htmlEncode(draft).replace("\n", "<br />");
                Spanned span = Html.fromHtml(draft);
                SpannableString spannableString = MoonUtils.replaceEmoticons(mContext, span.toString(), 0.6f, 0);
                if (itemConversationLatestMsg != null) {
                    itemConversationLatestMsg.setText( spannableString);
                }
            } else {
                tvDraftTip.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(String.valueOf(bean.getCreateTime()))) {
                long createTime = bean.getCreateTime();
                itemConversationDate.setText(FormatUtils.getConvTime(createTime));
                // The date is shown only when createTime is above 0.
                itemConversationDate.setVisibility(createTime > 0 ? View.VISIBLE : View.GONE);
            } else {
                itemConversationDate.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getSessionIcon())) {
                Glide.with(mContext)
                        .load(BaseImageUtils.getImageUrl(bean.getSessionIcon(), 1))
                        .transform(new CenterCrop(), new RoundedCorners(20))
                        .into(itemConversationIcon);
            } else {
                Glide.with(mContext)
                        .load(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default)
                        .transform(new CenterCrop(), new RoundedCorners(20))
                        .into(itemConversationIcon);
            }


            boolean isShowTip = bean.getIsShowTip();

            // Badge size depends on the count. Up to 99 shows the number at 12, 100 to 999 at 8,
            // and above 999 shows "999+" at 7, e.g. 1500 becomes "999+".
            if (bean.getUnReadNum() > 0) {
                int num = bean.getUnReadNum();
                if (num < 100) {
                    newMsgNumber.setTextSize(12);
                    newMsgNumber.setText(String.valueOf(num));
                } else {
                    if(num>999){
                        newMsgNumber.setText("999+");
                        newMsgNumber.setTextSize(7);
                    }else{
                        newMsgNumber.setText(String.valueOf(num));
                        newMsgNumber.setTextSize(8);
                    }

                }

                // With tips on, unread messages show the numeric badge. With tips off, they show
                // only the isNoDisturb marker.
                if (isShowTip) {
                    newMsgNumber.setVisibility(View.VISIBLE);
                    isNoDisturb.setVisibility(View.GONE);
                } else {
                    newMsgNumber.setVisibility(View.GONE);
                    isNoDisturb.setVisibility(View.VISIBLE);
                }
            } else {
                isNoDisturb.setVisibility(View.GONE);
                newMsgNumber.setVisibility(View.GONE);
            }

            // The no-disturb icon follows isShowTip alone, whatever the unread count.
            if (isShowTip) {
                ivNoDisturb.setVisibility(View.GONE);
            } else {
                ivNoDisturb.setVisibility(View.VISIBLE);
            }

            if (bean.getIsTop()) {
                msgItemLl.setBackgroundResource(R.drawable.linearlayout_dark_bg_selector);
            } else {
                msgItemLl.setBackgroundResource(R.drawable.linearlayout_bg_selector);
            }
        }catch (Exception e){
            LogUtils.logD("错误数据"+e.getMessage());
        }
    }


    public interface MessageListItemListener{
        void ivListener(int position);
    }

    /**
     * Used only by item type 1 rows when their expand area is tapped. It may be left null.
     */
    public MessageListItemListener messageListItemListener;

}
