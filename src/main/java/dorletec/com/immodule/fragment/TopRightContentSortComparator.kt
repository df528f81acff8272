/*
 * Orders TopRightContentBean items by their string sort parsed as an integer, with an empty or
 * null sort counted as 0; for "3" and "" the result is 3, so o2 comes first.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils

import com.zenvatra.corelib.bean.TopRightContentBean

import java.util.Comparator

object TopRightContentSortComparator : Comparator<TopRightContentBean> {
    override fun compare(o1: TopRightContentBean, o2: TopRightContentBean): Int {
        return (if (TextUtils.isEmpty(o1.sort)) 0 else Integer.parseInt(o1.sort)
                ) - if (TextUtils.isEmpty(o2.sort)) 0 else Integer.parseInt(o2.sort)
    }
}
