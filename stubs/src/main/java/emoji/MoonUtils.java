// Stand-in for the emoji module's MoonUtils (emoji.MoonUtils): shows the "[name]" face codes of a text as emoji images,
// using the emoji set of the project's emoji module; scale sizes the images against their own size, align is an ImageSpan alignment.
package emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.utils.EmjUtils;

public final class MoonUtils {
    private MoonUtils() {
    }

    public static SpannableString replaceEmoticons(Context context, String value, float scale, int align) {
        SpannableString span = new SpannableString(value == null ? "" : value);
        String s = span.toString();
        for (int start = s.indexOf('['); start >= 0; ) {
            int end = s.indexOf(']', start);
            if (end < 0) break;
            int res = EmjUtils.getInstance().getQQfaceResource(s.substring(start, end + 1));
            Drawable d = res != 0 ? ContextCompat.getDrawable(context, res) : null;
            if (d == null) {
                start = s.indexOf('[', start + 1);
                continue;
            }
            d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * scale), (int) (d.getIntrinsicHeight() * scale));
            span.setSpan(new ImageSpan(d, align), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = s.indexOf('[', end + 1);
        }
        return span;
    }
}
