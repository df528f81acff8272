/*
 * Builds the praise line by joining each FriendDianZan's memo name in list order, with a null name
 * becoming empty text; the result carries no spans.
 */
package dorletec.com.friendcirclemodule.friendcircle.friendcirclenew.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;

import java.util.List;

public class SpanUtils {
    /**
     * The names of those who praised a post, separated by "，".
     */
    public static SpannableStringBuilder makePraiseSpan(Context context, List<FriendDianZan> praises) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (FriendDianZan praise : praises) {
            // Tests the built length rather than the loop index, so a separator is added only
            // after some text exists. Example: names [null, "A", "B"] give "" then "A" then "A，B",
            // with no leading separator.
            if (builder.length() > 0) {
                builder.append("，");
            }
            builder.append(praise.getMemoName() == null ? "" : praise.getMemoName());
        }
        return builder;
    }
}
