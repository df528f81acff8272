/*
 * Renders chat messages that @-mention users. It adds a bottom bar with a receipt summary, a "收到"
 * (received) button and a reply button. The receipt summary is stored inside the message's own
 * content JSON, so convert can redraw it on any later bind. Tapping the summary or confirming
 * receipt calls requestReceiveList. That method fetches who has received the message, builds a
 * collapsed or expanded name string, writes it back into the content and hands it to showReceives,
 * which draws it with icon spans. The instance fields pageSize, bottomWidth and canClickReceive
 * are shared by every row this delegate binds.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.AtMessageContent;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllAtBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;

import emoji.MoonUtils;

import java.util.Arrays;
import java.util.List;

public abstract class BaseAtMessageDelegate extends CommonMessageDelegate {
    /**
     * This holds the page size of the last request: 15 for the collapsed list and 1000 for the
     * expanded one. requestReceiveList treats only the value 1000 as expanded.
     */
    private int pageSize = 15;
    /**
     * This width is only copied between the content JSON and this field. Nothing shown measures or
     * uses it.
     */
    private int bottomWidth;
    /**
     * Blocks repeat taps on the receive button while an atReceive request is in flight. Both
     * onNext and onError clear it.
     */
    private boolean canClickReceive = true;

    protected BaseAtMessageDelegate(Context context, int layoutId, List<ChatMessageBean> messageList, String sendUserId, BaseAdapter adapter) {
        super(context, layoutId, messageList, sendUserId, adapter);
    }

    @Override
    public void convert(ViewHolder viewHolder, ChatMessageBean chatMessage, int position) {
        super.convert(viewHolder, chatMessage, position);
        // Direction 2 picks the blue-tinted palette for the bottom bar, and any other direction
        // picks the grey one. showReceives repeats the same choice for the accent colour of the
        // summary's end text.
        if (chatMessage.getDirect() == 2) {
            viewHolder.getView(R.id.bottom_content_tv).setBackgroundColor(Color.parseColor("#e1edfa"));
            viewHolder.getView(R.id.bottom_divider).setBackgroundColor(Color.parseColor("#82BEFA"));
            viewHolder.getView(R.id.bottom_v_divider).setBackgroundColor(Color.parseColor("#82BEFA"));
            ((TextView) viewHolder.getView(R.id.bottom_receive)).setTextColor(Color.parseColor("#0D78CF"));
            ((TextView) viewHolder.getView(R.id.bottom_reply)).setTextColor(Color.parseColor("#0D78CF"));

        } else {
            viewHolder.getView(R.id.bottom_content_tv).setBackgroundColor(Color.parseColor("#F8F8F8"));
            viewHolder.getView(R.id.bottom_divider).setBackgroundColor(Color.parseColor("#F0F0F0"));
            viewHolder.getView(R.id.bottom_v_divider).setBackgroundColor(Color.parseColor("#F0F0F0"));
            ((TextView) viewHolder.getView(R.id.bottom_receive)).setTextColor(Color.parseColor("#2F8EED"));
            ((TextView) viewHolder.getView(R.id.bottom_reply)).setTextColor(Color.parseColor("#2F8EED"));
        }
        TextView tv_text_content = viewHolder.getView(R.id.tv_text_content);
        (viewHolder.getView(R.id.bottom_ll)).setVisibility(View.VISIBLE);
        TextView bottom_content_tv = viewHolder.getView(R.id.bottom_content_tv);
        TextView bottom_receive = viewHolder.getView(R.id.bottom_receive);
        TextView bottom_reply = viewHolder.getView(R.id.bottom_reply);

        LinearLayout bottom_opera_ll = viewHolder.getView(R.id.bottom_opera_ll);
        TextView bottom_divider = viewHolder.getView(R.id.bottom_divider);

        bottom_content_tv.setVisibility(View.GONE);
        // The message id is tagged on the summary view so that an async receipt result can check
        // the view still shows the same message before drawing on it.
        bottom_content_tv.setTag(R.id.bottom_content_tv, chatMessage.getMsgId());

        AtMessageContent atMessageContent = GsonUtils.parseJsonWithGson(chatMessage.getContent(), AtMessageContent.class);

        AtMessageContent.getAtList(GsonUtils.parseJsonWithGson(chatMessage.getContent(), AtMessageContent.class));
        String text = "";

        if (atMessageContent != null) {
            text = StringUtils.getNoEmptyText(atMessageContent.getText());

        }
        if (!TextUtils.isEmpty(text)) {
            // The text is HTML-escaped with newlines turned into <br />, then parsed and flattened
            // with toString. For example, "a<b\nc" round-trips to "a<b" and "c" on separate lines,
            // with no markup applied, before emoticons are substituted.
            Spanned htmlText = Html.fromHtml(TextUtils.htmlEncode(text).replace("\n", "<br />"));
            tv_text_content.setText(MoonUtils.replaceEmoticons(mContext, htmlText.toString(), 0.6f, 0));

        } else {
            tv_text_content.setText("");
        }
        //有receivestr则为剩余人数消息，则显示数据格式：***，***，等N人已收到
        if (atMessageContent != null && !TextUtils.isEmpty(atMessageContent.getReceiveStr())) {
            // pageSize and bottomWidth are restored from values that requestReceiveList saved into
            // the content, so a rebind keeps the collapsed or expanded state.
            bottomWidth = atMessageContent.getBottomWidth();
            pageSize = atMessageContent.getPageSize();
            showReceives(atMessageContent.getReceiveStr(), atMessageContent.getEndStr(), bottom_content_tv, chatMessage);
        }
        AtMessageContent finalAtMessageContent1 = atMessageContent;
        bottom_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The summary's ending shows its state. Text ending "人已收到 ]" is collapsed, so a
                // tap requests the full list (1000). Text ending "收起 ]" is expanded, so a tap
                // collapses it back to 15. Any other text ignores the tap.
                String text = bottom_content_tv.getText().toString();
                if (text.endsWith("收起 ]") || text.endsWith("人已收到 ]")) {
                    if (text.endsWith("人已收到 ]")) {
                        pageSize = 1000;
                    } else {
                        pageSize = 15;
                    }
                    requestReceiveList(pageSize, chatMessage.getMsgId(), bottom_content_tv, chatMessage, finalAtMessageContent1);
                }
            }
        });
        // && binds tighter than ||, so each side checks for null itself. user_ids is a comma-joined
        // string, so it is split and matched per id.
        if (atMessageContent != null && !TextUtils.isEmpty(atMessageContent.getUser_ids())
                && Arrays.asList(atMessageContent.getUser_ids().split(",")).contains(CoreLib.getCurrentUserId())
                || atMessageContent != null && TextUtils.equals("1", atMessageContent.getType())) {
            bottom_opera_ll.setVisibility(View.VISIBLE);
            bottom_divider.setVisibility(View.VISIBLE);
            // An ImageSpan over index 0 makes the checkmark drawable replace the leading "[", so
            // only the icon and "收到" are drawn.
            SpannableString img = new SpannableString("[ 收到");
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_ok);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//必须加才能显示
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            img.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            bottom_receive.setText(img);
        } else {
            bottom_opera_ll.setVisibility(View.GONE);
            bottom_divider.setVisibility(View.INVISIBLE);
        }

        AtMessageContent finalAtMessageContent = atMessageContent;
        bottom_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the current user already appears in receiveIds, only a toast is shown and
                // no request is sent.
                if (canClickReceive) {
                    // receiveIds is a comma-joined string, so it is split and matched per id.
                    if (finalAtMessageContent != null && finalAtMessageContent.getReceiveIds() != null && Arrays.asList(finalAtMessageContent.getReceiveIds().split(",")).contains(CoreLib.getCurrentUserId())) {
                        UiUtil.showToast("已收到");
                    } else {
                        clickReceive(chatMessage, finalAtMessageContent, bottom_content_tv);
                    }
                }
            }
        });

        bottom_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current user cannot reply to their own message. Any other tap posts an
                // "event_at_message_reply" UIEvent carrying the message.
                if (TextUtils.equals(CoreLib.getCurrentUserId(), chatMessage.getSendId())) {
                    UiUtil.showToast("不能回复自己");
                } else {
                    new UIEvent("event_at_message_reply").putExtra("message", chatMessage).post();
                }
            }
        });
    }

    /***
     * @param textview 展示文本的TextView
     * @param curText 当前需要展示的文本
     * @param viewableWidth 可用宽度
     * @return 在可用宽度内能完整放下的字符数
     */
    public int getMaxTextLengthForWidth(TextView textview, String curText, float viewableWidth) {
        // This sets the TextView's own Paint to its current size and typeface and turns on
        // subpixel text. It then adds up per-character widths until the running total passes
        // viewableWidth, and returns that character's index. For example, with each char 10 wide
        // and viewableWidth 25, the totals are 10, 20, then 30, so it returns 2. Each char is
        // measured alone, so the two halves of a surrogate pair are measured separately.
        Paint paint = textview.getPaint();
        paint.setTextSize(textview.getTextSize());
        paint.setTypeface(textview.getTypeface());
        int flags = paint.getFlags();
        flags |= Paint.SUBPIXEL_TEXT_FLAG;
        paint.setFlags(flags);

        float widths = 0;
        char[] charCount = curText.toCharArray();

        for (int i = 0; i < charCount.length; i++) {
            String curStr = String.valueOf(charCount[i]);

            widths += paint.measureText(curStr);
            if (widths > viewableWidth) {
                return i;
            }
        }
        return charCount.length;
    }

    private void requestReceiveList(int ps, String msgId, TextView bottom_content_tv, ChatMessageBean chatMessage, AtMessageContent atMessageContent) {
        // Only the response entry whose messageGroupId equals msgId is used; the loop breaks after
        // it, whether or not that entry has data.
        CommonHttpUtils.requestAllReceives(msgId)
                .subscribe(new MySubscribe<BaseModule<List<AllAtBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<AllAtBean>> baseModule) {
                        if (baseModule.isSuccess() && baseModule.getData() != null && baseModule.getData().size() > 0) {
                            List<AllAtBean> data = baseModule.getData();
                            for (AllAtBean atBean : data) {
                                if (TextUtils.equals(atBean.getMessageGroupId(), msgId)) {
                                    if (atBean.getData() != null && atBean.getData().size() > 0) {
                                        int num = atBean.getNum();
                                        String finalAppStr = "";
                                        int size = 0;
                                        String receiveNames = "";
                                        String receiveIds = "";
                                        // Nonempty nicknames are joined with full-width "，" and
                                        // every receiveId with ","; size counts all entries,
                                        // including those without a nickname.
                                        for (AllAtBean.ListBean listBean : atBean.getData()) {
                                            String nick_name = listBean.getNickName();
                                            if (!TextUtils.isEmpty(nick_name)) {
                                                receiveNames = receiveNames + nick_name + "，";
                                            }
                                            receiveIds = receiveIds + listBean.getReceiveId() + ",";
                                            size++;
                                        }
                                        // num comes from the server entry, so the "等N人已收到" count
                                        // can be higher than the number of names listed.
                                        String endString = "等" + num + "人已收到";
                                        String allApp = receiveNames + endString;
                                        // There are three outcomes. With more than 10 entries and
                                        // a collapsed request, the first 10 names are kept and
                                        // endString is appended; for 12 names and num 12 this
                                        // gives "n1，…，n10，等12人已收到". A 1000 request turns the
                                        // ending into "收起". Otherwise endString is removed,
                                        // leaving the names with a trailing "，".
                                        if (size > 10 && ps != 1000) {
                                            String[] split = allApp.split("，");
                                            for (int i = 0; i < split.length; i++) {
                                                if (i == 10) {
                                                    finalAppStr = finalAppStr + endString;
                                                    break;
                                                } else {
                                                    finalAppStr = finalAppStr + split[i] + "，";
                                                }
                                            }
                                        } else if (ps == 1000) {
                                            finalAppStr = allApp.replace(endString, "收起");
                                            endString = "收起";
                                        } else {
                                            finalAppStr = allApp.replace(endString, "");
                                        }

                                        atMessageContent.setReceiveStr(finalAppStr);
                                        atMessageContent.setReceiveIds(receiveIds);
                                        atMessageContent.setEndStr(endString);
                                        atMessageContent.setPageSize(ps);
                                        atMessageContent.setBottomWidth(bottomWidth);
                                        chatMessage.setContent(GsonUtils.parseClassToJson(atMessageContent));
                                        // The summary is drawn only if the view's tag still holds
                                        // this msgId. A holder rebound to another message while
                                        // the request ran is left untouched.
                                        if (TextUtils.equals(msgId, (CharSequence) bottom_content_tv.getTag(R.id.bottom_content_tv))) {
                                            showReceives(finalAppStr, endString, bottom_content_tv, chatMessage);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The string is wrapped as "[ " + finalAppStr + " ]", and the leading "[" is replaced by the
     * checkmark icon.
     */
    private void showReceives(String finalAppStr, String endString, TextView bottom_content_tv, ChatMessageBean chatMessage) {
        bottom_content_tv.setVisibility(View.VISIBLE);
        SpannableString img = new SpannableString("[ " + finalAppStr + " ]");
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_ok);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//必须加才能显示
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        img.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //末尾展开/收起图标
        if (finalAppStr.endsWith("收起") || finalAppStr.endsWith("人已收到")) {
            Drawable drawable2;
            // The arrow follows the endString argument: "收起" means expanded.
            if (TextUtils.equals("收起", endString)) {
                drawable2 = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_top);
            } else {
                drawable2 = ContextCompat.getDrawable(mContext, R.drawable.at_bottom_right);
            }
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());//必须加才能显示
            ImageSpan imageSpan2 = new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE);
            // The closing "]" sits at finalAppStr.length() + 3 after the two-char "[ " prefix and
            // one space, so the arrow icon replaces it.
            img.setSpan(imageSpan2, finalAppStr.length() + 3, finalAppStr.length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Without a collapse or expand ending, the last three chars are cut. For "[ 甲，乙， ]"
            // this removes "， ]" and leaves "[ 甲，乙".
            img = SpannableString.valueOf(img.subSequence(0, img.length() - 3));
        }

        if (finalAppStr.contains(endString)) {
            if (chatMessage.getDirect() == 2) {
                // The +2 offset skips the "[ " prefix so the colour span covers exactly the first
                // occurrence of endString.
                img.setSpan(new ForegroundColorSpan(Color.parseColor("#0D78CF")), finalAppStr.indexOf(endString) + 2, finalAppStr.indexOf(endString) + endString.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                img.setSpan(new ForegroundColorSpan(Color.parseColor("#2F8EED")), finalAppStr.indexOf(endString) + 2, finalAppStr.indexOf(endString) + endString.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        bottom_content_tv.setText(img);
    }

    private void clickReceive(ChatMessageBean chatMessage, AtMessageContent atMessageContent, TextView bottom_content_tv) {
        // The flag is cleared before the request, so taps made while it runs are ignored until a
        // response or an error arrives.
        canClickReceive = false;
        CommonHttpUtils.atReceive(CoreLib.getCurrentUserId(), chatMessage.getMsgId(), chatMessage.getMainId(), chatMessage.getGroupId())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> baseModuleBaseModule) {
                        canClickReceive = true;
                        if (baseModuleBaseModule != null && baseModuleBaseModule.isSuccess()) {
                            String text = bottom_content_tv.getText().toString();
                            // After a successful receipt, the list is refreshed in its current
                            // state rather than toggled: collapsed text reloads 15 and expanded
                            // text reloads 1000. Any other text reloads collapsed.
                            if (text.endsWith("收起 ]") || text.endsWith("人已收到 ]")) {
                                if (text.endsWith("人已收到 ]")) {
                                    pageSize = 15;
                                } else {
                                    pageSize = 1000;
                                }
                                requestReceiveList(pageSize, chatMessage.getMsgId(), bottom_content_tv, chatMessage, atMessageContent);
                            } else {
                                pageSize = 15;
                                requestReceiveList(pageSize, chatMessage.getMsgId(), bottom_content_tv, chatMessage, atMessageContent);
                            }
                        } else if (baseModuleBaseModule != null && !TextUtils.isEmpty(baseModuleBaseModule.getMessage())) {
                            UiUtil.showToast(baseModuleBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        canClickReceive = true;
                    }
                });
    }

}
