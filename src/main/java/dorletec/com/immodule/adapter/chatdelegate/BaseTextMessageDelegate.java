/*
 * Turns a chat message's raw text into styled, clickable text for the message bubble. convert()
 * HTML-escapes the content and converts it back to a Spanned so line breaks and spaces survive. It
 * then swaps emoticon codes for images and passes the result to getLinkSpan(). getLinkSpan() scans
 * for link markers, uses geSort() to pick the earliest one each round, and records each link in a
 * LinkIndexBean. It then finds where each link ends and attaches a ClickableSpan that opens the
 * link in an in-app web page. A long press on the text is forwarded to the inherited content click
 * listener.
 */
package dorletec.com.immodule.adapter.chatdelegate;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.chatdelegate.base.CommonMessageDelegate;
import dorletec.com.immodule.adapter.chatdelegate.base.ViewHolder;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.chathistory.utils.LinkMovementClickMethod;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.web.AndroidNewInterface;

import emoji.MoonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 文字类型消息的代理类
 * <p>
 * 覆盖了父类的 convert() 方法，在此基础上填充文字内容：先用 Html.fromHtml() 处理换行和空格，再解析表情，
 * 最后交给 getLinkSpan() 把文本中的链接设为可点击，并使用 LinkMovementClickMethod 处理点击。
 */

public abstract class BaseTextMessageDelegate extends CommonMessageDelegate {

    protected BaseTextMessageDelegate(Context context, int layoutId, List<ChatMessageBean> data, String titleKey, BaseAdapter mAdapter) {
        super(context, layoutId, data, titleKey, mAdapter);

    }

    /**
     * Lets the parent bind the shared parts of the row first, then fills the text view; an empty
     * content string returns before any text is set or the long-click listener is attached.
     */
    @Override
    public void convert(final ViewHolder holder, ChatMessageBean chatMessageBean, int position) {
        super.convert(holder, chatMessageBean, position);
        if (holder == null) {
            return;
        }
        TextView textView = (TextView) holder.getView(R.id.tv_text_content);
        String msg = chatMessageBean.getContent();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            //对emojj表情的解析
            msg = TextUtils.htmlEncode(msg).replace("\n", "<br/>").replace(" ", "&nbsp;");
            Spanned cs = Html.fromHtml(msg);
            // Only the plain string of the Spanned is used here, so the emoticon SpannableString
            // returned from MoonUtils is the single object that getLinkSpan later adds click spans
            // to.
            SpannableString spannableString = MoonUtils.replaceEmoticons(mContext, cs.toString(), 0.6f, 0);
            if (textView != null) {
                SpannableString content = BaseTextMessageDelegate.getLinkSpan(mContext, textView, spannableString);
                textView.setText(content);
            }

        } catch (Exception ex) {
        }

        //长按消息，处理一级菜单
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no ordinary click fires after the
                // menu is requested.
                onContentClickListener.onContentLongClick(position, v, null);
                return true;
            }
        });
    }

    /**
     * Holds one detected link: start is its first character in the display string, end is the
     * exclusive end and stays -1 until the end scan finds it, and str is the link text that the
     * click handler opens.
     */
    private static class LinkIndexBean {
        private int start;
        private String str;
        private int end = -1;

        public LinkIndexBean(int start) {
            this.start = start;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    /**
     * Finds links in the text, adds a ClickableSpan over each, and returns the same
     * spannableString it was given, now carrying those spans. It only sets a movement method on tv
     * when at least one link marker was found.
     */
    public static SpannableString getLinkSpan(Context context, final TextView tv, SpannableString spannableString) {
        final String spannableStr = spannableString.toString();
        List<LinkIndexBean> lists = new ArrayList<>();
        int strat = 0;
        // Each round searches from strat for four markers and keeps the nearest one found, so
        // links are recorded left to right without overlapping.
        while (strat != -1 && strat < spannableStr.length()) {
            StartLinkBean startHttps = new StartLinkBean(spannableStr.indexOf("https://", strat), 8);
            StartLinkBean startHttp = new StartLinkBean(spannableStr.indexOf("http://", strat), 7);
            StartLinkBean startWWW = new StartLinkBean(spannableStr.indexOf("www.", strat), 4);
            StartLinkBean startLink = new StartLinkBean(spannableStr.indexOf("://", strat), 3);
            StartLinkBean[] stringInteger = {startHttps, startHttp, startWWW, startLink};
            // After sorting, markers not found (-1) come first, so the loop below settles on the
            // smallest real index.
            stringInteger = geSort(stringInteger);
            for (int i = 0; i < stringInteger.length; i++) {
                // strat is set to -1 only when the last candidate is reached; it stays -1 only if
                // that candidate is also missing, which ends the outer loop once no marker remains
                // after strat.
                if (i == stringInteger.length - 1) {
                    strat = -1;
                }
                //没有 http、https、www.开头的 url，需要用 "://" 判断及 有用"://"判断时需要加上
                //判断 http、https、www. 四个符号，避免重复赋值 "://"或者http://、https://。
                if (stringInteger[i].getIndex() != -1) {
                    strat = stringInteger[i].getIndex() + stringInteger[i].getNum();
                    if (stringInteger[i].getNum() == 4 && stringInteger[i].getIndex() >= 3 && spannableStr.substring(stringInteger[i].getIndex() - 3, stringInteger[i].getIndex()).equals("://")) {
                        break;
                    }
                    LinkIndexBean linkIndexBean = new LinkIndexBean(stringInteger[i].getIndex());
                    lists.add(linkIndexBean);
                    break;
                }
            }
        }
        if (!lists.isEmpty()) {
            for (int j = 0; j < lists.size(); j++) {
                for (int k = lists.get(j).getStart(); k < spannableStr.length(); k++) {
                    char char1 = spannableStr.charAt(k);
                    // 遇到标点、空白或汉字时链接结束
                    if (char1 == '·' ||
                            char1 == '`' ||
                            char1 == '！' ||
                            char1 == '\uFFE5' ||
                            char1 == '^' ||
                            char1 == '…' ||
                            char1 == '（' ||
                            char1 == '）' ||
                            char1 == '—' ||
                            char1 == '|' ||
                            char1 == '、' ||
                            char1 == '[' ||
                            char1 == ']' ||
                            char1 == '{' ||
                            char1 == '}' ||
                            char1 == '【' ||
                            char1 == '】' ||
                            char1 == '；' ||
                            char1 == '：' ||
                            char1 == '"' ||
                            char1 == '‘' ||
                            char1 == '’' ||
                            char1 == '”' ||
                            char1 == '“' ||
                            char1 == '<' ||
                            char1 == '>' ||
                            char1 == '《' ||
                            char1 == '》' ||
                            char1 == '，' ||
                            char1 == '。' ||
                            char1 == '？' ||
                            char1 == ' ' ||
                            char1 == '「' ||
                            char1 == '」' ||
                            char1 == ((char) 160) ||
                            (char1 >= '\u4E00' && char1 <= '\u9FBB')) {
                        // char 160 is included in the terminators because fromHtml turns the
                        // &nbsp; written in convert into U+00A0, so a typed space ends a link just
                        // like a plain one.
                        lists.get(j).setEnd(k);
                        lists.get(j).setStr(spannableStr.substring(lists.get(j).getStart(), k));
                        break;
                    } else {
                        // With no terminator before the end of the text, the link runs to the last
                        // character and end becomes the full length.
                        if (k == spannableStr.length() - 1) {
                            lists.get(j).setEnd(spannableStr.length());
                            lists.get(j).setStr(spannableStr.substring(lists.get(j).getStart()));
                        }
                    }
                }
            }

            Random random = new Random();
            String[] ss = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
            for (final LinkIndexBean linkIndexBean : lists) {

                // Only links whose end was found get a span; the start and end indices refer to
                // the same string the spans are set on.
                if (linkIndexBean.getEnd() != -1) {
                    String string1 = ss[random.nextInt(ss.length)],
                            string2 = ss[random.nextInt(ss.length)],
                            string3 = ss[random.nextInt(ss.length)],
                            string4 = ss[random.nextInt(ss.length)],
                            string5 = ss[random.nextInt(ss.length)],
                            string6 = ss[random.nextInt(ss.length)];
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The click rewrites str in place when the link is flagged as a
                            // meeting link, so later clicks on the same span reuse the converted
                            // full URL.
                            if (AndroidNewInterface.isMeetingFlag(linkIndexBean.getStr())) {
                                linkIndexBean.setStr(CoreLib.getTransferFullUrl(linkIndexBean.getStr()));
                            }
                            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(linkIndexBean.getStr());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Colors links with a fixed color and removes the default underline
                            // that ClickableSpan would draw.
                            ds.setColor(Color.parseColor("#48A7F9"));
                            ds.setUnderlineText(false);
                        }
                    }, linkIndexBean.getStart(), linkIndexBean.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // A movement method on the TextView is what routes taps to the ClickableSpans; without
            // it, the spans would be drawn but never clicked.
            tv.setMovementMethod(LinkMovementClickMethod.getInstance());
        }

        return spannableString;
    }

    /**
     * One marker search result: index is where the marker was found (-1 if absent), and num is the
     * marker's length, used to step the search past it.
     */
    private static class StartLinkBean {
        private int index;
        private int num;

        public StartLinkBean(int index, int num) {
            this.index = index;
            this.num = num;
        }

        public int getIndex() {
            return index;
        }

        public int getNum() {
            return num;
        }
    }

    // 按起始位置升序冒泡排序，未找到的(-1)排在最前面
    private static StartLinkBean[] geSort(StartLinkBean[] stringInteger) {
        // Bubble sort on index over the four candidates. Despite its name, swapped is true only
        // when a pass made no swap, and that pass ends the sort early.
        for (int i = stringInteger.length - 1; i >= 0; i--) {
            boolean swapped = true;
            for (int j = 0; j < i; j++) {
                if (stringInteger[j].getIndex() > stringInteger[j + 1].getIndex()) {
                    StartLinkBean temp = stringInteger[j];
                    stringInteger[j] = stringInteger[j + 1];
                    stringInteger[j + 1] = temp;
                    swapped = false;
                }
            }
            if (swapped)
                break;
        }
        return stringInteger;
    }
}
