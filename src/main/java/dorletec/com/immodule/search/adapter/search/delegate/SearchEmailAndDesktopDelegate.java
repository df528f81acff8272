/*
 * Renders EMAIL, DESKTOP, EQUIPMENT, SCENE and FILE search results into a four-line row with a
 * rounded avatar. convert clears the three secondary lines and fills them per type. It then
 * highlights the current search keyword from CmeIM.keyWord inside the title through setcolor,
 * loads the avatar and wires the row click to the shared listener. EQUIPMENT and SCENE rows get
 * only the title and the avatar.
 */
package dorletec.com.immodule.search.adapter.search.delegate;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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

public class SearchEmailAndDesktopDelegate implements ItemViewDelegate<SearchResultItemBean> {
    private SearchResultAdapter.OnItemClickListener onItemClickListener;

    public SearchEmailAndDesktopDelegate(SearchResultAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_search_email_desktop;
    }

    @Override
    public boolean isForViewType(SearchResultItemBean item, int position) {
        // This delegate claims these five types. None of them appears in the APP delegate or the
        // friend-and-group delegate, so each type resolves to one layout.
        return item.getItemType() == SearchResultItemBean.ItemType.EMAIL || item.getItemType() == SearchResultItemBean.ItemType.DESKTOP||item.getItemType() == SearchResultItemBean.ItemType.EQUIPMENT||item.getItemType() == SearchResultItemBean.ItemType.SCENE||item.getItemType() == SearchResultItemBean.ItemType.FILE;
    }

    @Override
    public void convert(ViewHolder holder, SearchResultItemBean item, final int position) {
        ImageView sdf_avatar = holder.getView(R.id.sdf_avatar);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_second = holder.getView(R.id.tv_second);
        TextView tv_third = holder.getView(R.id.tv_third);
        TextView tv_fourth = holder.getView(R.id.tv_fourth);
        // Rows are recycled, so the secondary lines are blanked first. A type that fills fewer
        // lines, such as FILE with one, then does not keep text from an earlier binding.
        tv_second.setText("");
        tv_third.setText("");
        tv_fourth.setText("");
        if (item.getItemType() == SearchResultItemBean.ItemType.EMAIL ) {
            tv_second.setText("发件人 :" + item.getSend());
            tv_third.setText("收件人 :" + item.getReceive());
        }
        if (item.getItemType() == SearchResultItemBean.ItemType.DESKTOP) {
            tv_second.setText("项目名称：" + item.getProjectName());
            tv_third.setText("流程名称 :" + item.getFlowName());
            tv_fourth.setText("办理人 :" + item.getApplyName());

        }
        if (item.getItemType() == SearchResultItemBean.ItemType.FILE ) {
            tv_second.setText("来自 ：" + item.getContent());
        }
        setcolor(tv_title,item.getName());
        String url = item.getPortrait();
        // A non-empty portrait goes through BaseImageUtils.getImageUrl and is loaded with corner
        // radius 5. An empty or null portrait clears the image, so a recycled row shows no earlier
        // avatar.
        if (!TextUtils.isEmpty(url)) {
            url = BaseImageUtils.getImageUrl(url);
            GlideRoundUtil.INSTANCE.loadRound(sdf_avatar,sdf_avatar.getContext(),url,5);
        } else {
            sdf_avatar.setImageDrawable(null);
        }
        holder.getView(R.id.rl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

    }
    // highlights the first occurrence of the search keyword in red
    private void setcolor(TextView view,String text){
        String m=CmeIM.keyWord;
        if(!TextUtils.isEmpty(m)&&!TextUtils.isEmpty(text)){
            if(text.contains(m)){
                // Pattern.quote makes split match the keyword literally. aa[0] is the text before
                // the first match, so the span starts at its length and runs for m.length
                // characters. For example, text "xabyab" with keyword "ab" gives aa[0]="x", and
                // red covers indices 1 to 3. A text that starts with the keyword gives aa[0]="",
                // so the span starts at 0.
                String aa[]=text.split(Pattern.quote(m));
                // split drops trailing empty strings, so aa is empty only when the text is made
                // entirely of repeats of the keyword, such as "abab" split on "ab". In that case
                // the whole text is colored.
                if(aa.length<=0){
                    SpannableString whole = new SpannableString(text);
                    whole.setSpan(new ForegroundColorSpan(Color.parseColor("#ff534a")),0,text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.setText(whole);
                }else{
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff534a")),aa[0].length(),aa[0].length()+m.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    view.setText(spannableString);
                }
            }else{
                view.setText(text);
            }
        }else{
            view.setText(text);
        }
    }
}
