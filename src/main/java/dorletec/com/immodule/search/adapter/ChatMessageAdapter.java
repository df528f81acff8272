/*
 * Binds one search-result row per conversation that had local message matches, showing its name,
 * avatar and either the single matching message or a count of matches. When only one message
 * matched, its description text is shown with every literal occurrence of the search term coloured
 * green. The row height grows with the app text-size setting read from shared preferences.
 */
package dorletec.com.immodule.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.help.ConvTypeDescHelp;
import dorletec.com.immodule.search.bean.LocalChatHistoryBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import emoji.MoonUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessageAdapter extends CommonAdapter<LocalChatHistoryBean> {
  public ChatMessageAdapter(Context context, List<LocalChatHistoryBean> tomato) {
    super(context, R.layout.layout_search_result_item, tomato);

  }

  @Override
  protected void convert(ViewHolder holder, LocalChatHistoryBean data, int position) {
    RelativeLayout relativeLayout = ((RelativeLayout) holder.getView(R.id.msg_item_ll));
    // The stored text size defaults to 1, and only values above 1 enlarge the row: for 3, scale is
    // 2 and the height becomes 70dp + 2 × 5dp = 80dp.
    int textSize = SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
    int scale = 1;
    if (textSize > 1) {
      scale = textSize - 1;
      ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
      params.height = SizeUtils.dp2px(mContext, 70) + scale * SizeUtils.dp2px(mContext, 5);
      relativeLayout.setLayoutParams(params);
    }

    if (data != null) {
      ConversationBean conversation = data.getConversationBean();
      List<ChatMessageBean> messageBeanList = data.getMessageBeanList();
      String searchContent = data.getSearchContent();
      ImageView iconIv = (ImageView) holder.getView(R.id.sdf_avatar);
      TextView contentTv = (TextView) holder.getView(R.id.tv_content);
      String remark;
      // Without a conversation, the name falls back to the first message's target name, which
      // needs at least one message in the list.
      if (conversation != null) {
        remark = conversation.getSessionName();
      } else {
        remark = messageBeanList.get(0).getTargetName();
      }

      if (messageBeanList.size() == 1) {
        // The description is HTML-escaped with newlines turned into <br />, then parsed back with
        // fromHtml, giving plain text whose line breaks survive.
        Spanned spanned = Html.fromHtml(TextUtils.htmlEncode(ConvTypeDescHelp.getConvTypeDesc(messageBeanList.get(0), searchContent)).replace("\n", "<br />"));
        // Emoticon codes become image spans in a SpannableString so colour spans can be added
        // next.
        SpannableString _spannable = MoonUtils.replaceEmoticons(mContext, spanned.toString(), 0.6f, 0);
        if (!TextUtils.isEmpty(searchContent)) {
          // Pattern.quote makes the term literal, so "a.b" matches only "a.b"; each
          // non-overlapping match gets its own green span.
          Pattern p = Pattern.compile(Pattern.quote(searchContent));
          Matcher m = p.matcher(_spannable);
          while (m.find()) {
            int start = m.start();
            int end = m.end();
            _spannable.setSpan(new ForegroundColorSpan(Color.GREEN), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }

        if (contentTv != null) {
          contentTv.setText(_spannable);
        }
      } else {
        // Several matches show a formatted hint carrying the count, for example 3 for three
        // matched messages.
        contentTv.setText(mContext.getString(R.string.search_local_message_hint, messageBeanList.size()));
      }

      holder.setText(R.id.tv_remark, remark);
      // The old image is cleared first so a recycled row without a session icon does not keep a
      // previous avatar.
      iconIv.setImageDrawable(null);

      if (conversation != null) {
        String sessionIcon = conversation.getSessionIcon();
        if (!TextUtils.isEmpty(sessionIcon)) {
          String imageUrl = BaseImageUtils.getImageUrl(sessionIcon);
          ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iconIv, imageUrl));
        }
      }
    }
  }
}
