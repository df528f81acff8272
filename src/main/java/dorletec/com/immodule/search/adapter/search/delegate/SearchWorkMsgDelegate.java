/*
 * Binds work-message search results, showing the tinted title and group name, the send time, a
 * portrait and an action button. The button label is worked out from the message's JSON content,
 * which is read twice: once into WorkMessageContentBean through Gson, and once as raw JSON by
 * getIncludeMe. Taps on the action button, not on the row, report the bound position to the
 * listener. Tinting reads the shared static CmeIM.keyWord at bind time.
 */
package dorletec.com.immodule.search.adapter.search.delegate;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.search.adapter.search.SearchResultAdapter;
import dorletec.com.immodule.search.bean.SearchResultItemBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchWorkMsgDelegate implements ItemViewDelegate<SearchResultItemBean> {
    /**
     * May be null; button taps are then ignored.
     */
    private SearchResultAdapter.OnItemClickListener onItemClickListener;

    public SearchWorkMsgDelegate(SearchResultAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_workmessage;
    }

    @Override
    public boolean isForViewType(SearchResultItemBean searchResultItemBean, int i) {
        return searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.WORK_MESSAGE;
    }

    @Override
    public void convert(ViewHolder viewHolder, SearchResultItemBean searchResultItemBean, final int position) {
        TextView tvTitle = viewHolder.getView(R.id.tv_work_content);
        ImageView iv = viewHolder.getView(R.id.iv);
        TextView tv_FromWhere = viewHolder.getView(R.id.tv_group_name);
        TextView tv_Time = viewHolder.getView(R.id.tv_publish_time);
        TextView tv_apply = viewHolder.getView(R.id.apply);


        setcolor(tvTitle, searchResultItemBean.getName());
        setcolor(tv_FromWhere, searchResultItemBean.getGroupName());
        tv_Time.setText(searchResultItemBean.getSendTime());
        String imgUrlOrPath = searchResultItemBean.getPortrait();
        String content = searchResultItemBean.getContent();
        // This is parsed before the empty check, but the empty-content branch does not use the
        // result.
        WorkMessageContentBean workMessageContentBean = GsonUtils.parseJsonWithGson(content, WorkMessageContentBean.class);
        // Empty content, or content that yields no bean, gives "查看". Otherwise the state and node
        // users pick the label, and the content-type check below may replace it.
        if (TextUtils.isEmpty(content)) {
            tv_apply.setText("查看");
        } else if (workMessageContentBean != null) {
            int state = workMessageContentBean.getState();
            // A list value is used as is, and a single string becomes a one-element list. So "a,b"
            // does not match user "a" here, unlike in getIncludeMe.
            List<String> node_users = new ArrayList<>();
            if (workMessageContentBean.getNode_users() != null) {
                if (workMessageContentBean.getNode_users() instanceof List) {
                    node_users = (List<String>) workMessageContentBean.getNode_users();
                } else if (workMessageContentBean.getNode_users() instanceof String) {
                    node_users.add((String) workMessageContentBean.getNode_users());
                }
            }

            // Only state 0 together with the current user in node_users gives "办理".
            if (state == 0 && node_users.contains(CoreLib.getCurrentUserId())) {
                tv_apply.setText("办理");//未处理
            } else {
                tv_apply.setText("查看");
            }

            // This can override the label above. For content type "21", when getIncludeMe finds
            // the current user and isDoing is true, the label becomes "验收" if the work type is "2"
            // and the accept user is the current user, else "办理". If isDoing is false, the earlier
            // label stays.
            boolean getincludeme = getIncludeMe(searchResultItemBean.getContent());
            if (TextUtils.equals(searchResultItemBean.getContentType(), "21") && getincludeme) {
                if (workMessageContentBean.isDoing()) {
                    if (TextUtils.equals("2", workMessageContentBean.getWorkType()) && TextUtils.equals(workMessageContentBean.getAccUserId(), CoreLib.getCurrentUserId())) {
                        tv_apply.setText("验收");
                    } else {
                        tv_apply.setText("办理");//未处理
                    }
                }
            }
        } else {
            tv_apply.setText("查看");
        }

        // An empty portrait clears the image so a recycled row does not show the previous avatar.
        if (!TextUtils.isEmpty(imgUrlOrPath)) {
            String imgUrl = BaseImageUtils.getImageUrl(imgUrlOrPath);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv, imgUrl));
        } else {
            iv.setImageDrawable(null);
        }

        tv_apply.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });


    }

    /**
     * Uses the same first-occurrence tinting as the project delegate. Example: "xkeyy" with
     * keyword "key" splits to ["x", "y"], so the span covers 1..4. Text made only of repeated
     * keywords splits to an empty array and is tinted whole.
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
            if (split.length <= 0) {
                SpannableString s = new SpannableString(rawText);
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff534a")), 0, rawText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(s);
            } else {
                SpannableString s = new SpannableString(rawText);
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff534a")), split[0].length(), split[0].length() + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(s);
            }
        } else {
            textView.setText(rawText);


        }


    }

    /**
     * Reads node_users from the raw JSON independently of the Gson bean. A string value matches
     * when one of its comma-joined ids is the current user id, for example "a,b" matches user "b".
     * An array matches only on an exact element. Invalid JSON yields false.
     */
    private boolean getIncludeMe(String content) {
        boolean flag = false;
        List<String> collect = new ArrayList<String>();
        // The content passes through StringUtils.getNoEmptyText before parsing. Any JSONException
        // is caught and printed.
        content = StringUtils.getNoEmptyText(content);
        try {
            JSONObject contentjson = new JSONObject(content);
            if (contentjson.has("node_users")) {
                if (contentjson.get("node_users") instanceof String) {
                    String user = contentjson.getString("node_users");
                    if (!TextUtils.isEmpty(user) && Arrays.asList(user.split(",")).contains(CoreLib.getCurrentUserId())) {
                        flag = true;
                    }
                } else {
                    // Any value other than a string is read as an array; a number or an object
                    // there throws JSONException, which lands in the catch.
                    JSONArray jsonarray = contentjson.getJSONArray("node_users");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        collect.add(jsonarray.getString(i));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Array elements are checked after the try, so elements read before an exception still
        // count.
        if (collect.size() > 0) {
            for (String s : collect) {
                if (TextUtils.equals(s, CoreLib.getCurrentUserId())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
