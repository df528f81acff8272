/*
 * Binds one matched chat message per row: the sender's avatar, nickname, formatted send time and
 * the message description with the search term highlighted in green. The search term starts as the
 * constructor value, or empty, which means no highlighting. setSearchContent replaces it for later
 * binds, and the rows show it only after the caller notifies the adapter.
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
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.help.ConvTypeDescHelp;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import emoji.MoonUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchSingleChatHistoryAdapter extends CommonAdapter<ChatMessageBean> {
  /**
   * Term to highlight; an empty or null value disables highlighting.
   */
  private String searchContent;

  public SearchSingleChatHistoryAdapter(Context context, List<ChatMessageBean> datas) {
    // Uses an empty search term, so rows show no highlight until setSearchContent is called.
    this(context, datas, "");
  }

  public SearchSingleChatHistoryAdapter(Context context,
                                        List<ChatMessageBean> datas,
                                        String searchContent) {

    super(context, R.layout.item_search_single_history, datas);
    this.searchContent = searchContent;
  }

  /**
   * Does not refresh the list; the caller must notify the adapter afterwards.
   */
  public void setSearchContent(String searchContent) {
    this.searchContent = searchContent;
  }

  @Override
  protected void convert(ViewHolder holder, ChatMessageBean data, int position) {
    ImageView iconIv = holder.getView(R.id.item_conversation_icon);
    TextView titleTv = holder.getView(R.id.item_conversation_title);
    TextView timeTv = holder.getView(R.id.item_conversation_date);
    TextView msgTv = holder.getView(R.id.item_conversation_latestMsg);
    timeTv.setText(FormatUtils.getNewChatTime(data.getSendTime()));
    if (iconIv != null) {
      String imageUrl = BaseImageUtils.getImageUrl(data.getAvatarId(), 1);
      ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iconIv, imageUrl));
    }
    titleTv.setText(data.getNickName());

    // HTML escaping then fromHtml round-trips the description to plain text, with newlines sent
    // through <br /> and back to line breaks.
    Spanned spanned = Html.fromHtml(TextUtils.htmlEncode(ConvTypeDescHelp.getConvTypeDesc(data, searchContent)).replace("\n", "<br />"));
    SpannableString _spannable = MoonUtils.replaceEmoticons(mContext, spanned.toString(), 0.6f, 0);
    if (!TextUtils.isEmpty(searchContent)) {
      // Matching is literal and case-sensitive: searching "ok" in "ok, ok" colours the ranges 0–2
      // and 4–6.
      Pattern p = Pattern.compile(Pattern.quote(searchContent));
      Matcher m = p.matcher(_spannable);
      while (m.find()) {
        int start = m.start();
        int end = m.end();
        _spannable.setSpan(new ForegroundColorSpan(Color.GREEN), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    if (msgTv != null) {
      msgTv.setText(_spannable);
    }
  }
}
