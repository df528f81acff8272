/*
 * Sorts bean lists in place by their sort value, in ascending order.
 */
package dorletec.com.immodule.utils;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtils {
    public static void sort(List<TopRightContentBean> lists) {
        // Empty sort values come first, and the rest compare as integers rather than as text. For
        // example "", "10", "9" sorts to "", "9", "10". A non-numeric value makes parseInt throw
        // NumberFormatException.
        Collections.sort(lists, (o1, o2) -> {
            String first = o1.getSort();
            String second = o2.getSort();
            if (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) {
                return 0;
            } else if (TextUtils.isEmpty(first)) {
                return -1;
            } else if (TextUtils.isEmpty(second)) {
                return 1;
            } else {
                return Integer.compare(Integer.parseInt(first), Integer.parseInt(second));
            }
        });
    }

    public static void sortRightHandButton(List<RightHandButtonBean> lists) {
        Collections.sort(lists, new Comparator<RightHandButtonBean>() {
            @Override
            public int compare(RightHandButtonBean o1, RightHandButtonBean o2) {
                // Here the sort value is already an int, so it is compared directly, ascending.
                return Integer.compare(o1.getSort(), o2.getSort());
            }
        });
    }
}
