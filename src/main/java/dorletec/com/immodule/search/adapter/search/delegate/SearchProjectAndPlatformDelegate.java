/*
 * Binds project, platform and WZ_PLATFORM search results into one row layout. The first match of
 * the search keyword is tinted in the title and the content. The adapter uses isForViewType to
 * route these three item kinds here, then calls convert for each bound row. convert fills the text
 * views, loads the portrait and forwards row taps to the listener with the bound position. Tinting
 * reads the shared static CmeIM.keyWord at bind time, so each row shows the keyword that was
 * current when it was last bound.
 */
package dorletec.com.immodule.search.adapter.search.delegate;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.search.adapter.search.SearchResultAdapter;
import dorletec.com.immodule.search.bean.SearchResultItemBean;

import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.GlideRoundUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.regex.Pattern;

public class SearchProjectAndPlatformDelegate implements ItemViewDelegate<SearchResultItemBean> {

    /**
     * May be null; row taps are then ignored.
     */
    private SearchResultAdapter.OnItemClickListener onItemClickListener;

    public SearchProjectAndPlatformDelegate(SearchResultAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_search_project_platform;
    }

    @Override
    public boolean isForViewType(SearchResultItemBean searchResultItemBean, int i) {
        // The three kinds share this layout and differ only in whether the type label is shown.
        return searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.PROJECT
                || searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.PLATFORM
                || searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.WZ_PLATFORM;
    }


    @Override
    public void convert(ViewHolder viewHolder, SearchResultItemBean searchResultItemBean, final int position) {
        ImageView ivAvatar = viewHolder.getView(R.id.sdf_avatar);
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        TextView tvContent = viewHolder.getView(R.id.tv_content);
        TextView tvWeb = viewHolder.getView(R.id.tv_web);
        TextView tvType = viewHolder.getView(R.id.tv_type);


        setcolor(tvTitle, searchResultItemBean.getName());
        setcolor(tvContent, searchResultItemBean.getContent());
        tvWeb.setText(searchResultItemBean.getUrl());
        // The else branch restores visibility as well as setting text, because a recycled view may
        // still be GONE from an earlier WZ_PLATFORM row.
        if (searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.WZ_PLATFORM) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(searchResultItemBean.getDetails());
        }
        String head = searchResultItemBean.getPortrait();
        // An empty portrait clears the image so a recycled row does not keep the previous avatar;
        // otherwise the value goes through BaseImageUtils.getImageUrl before a rounded load with
        // radius 5.
        if (!TextUtils.isEmpty(head)) {
            String url = BaseImageUtils.getImageUrl(head);
            GlideRoundUtil.INSTANCE.loadRound(ivAvatar, ivAvatar.getContext(), url, 5f);

        } else {
            ivAvatar.setImageDrawable(null);
        }

        // The listener is replaced on every bind, so the captured position belongs to the item now
        // shown.
        viewHolder.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Tints only the first occurrence of the keyword. Example: text "abcab" with keyword "ab"
     * splits to ["", "c"], so split[0] has length 0 and the span covers 0..2, while the second
     * "ab" stays plain. An empty keyword, empty text or text without the keyword is set unchanged.
     */
    private void setcolor(TextView textView, String rawText) {
        String keyword = CmeIM.keyWord;
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(rawText)) {
            textView.setText(rawText);
            return;
        }
        if (rawText.contains(keyword)) {
            // the keyword is matched literally, not as a regular expression
            String[] split = rawText.split(Pattern.quote(keyword));
            // Split drops trailing empty strings, so text made only of repeated keywords ("abab"
            // split on "ab") yields an empty array. In that case the whole text is highlighted
            // with a single span.
            if (split.length <= 0) {
                SpannableString all = new SpannableString(rawText);
                all.setSpan(new ForegroundColorSpan(Color.parseColor("#ff534a")), 0, rawText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(all);
            } else {
                SpannableString s = new SpannableString(rawText);
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff534a")), split[0].length(), split[0].length() + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(s);
            }
        } else {
            textView.setText(rawText);
        }


    }
}
