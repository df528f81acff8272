/*
 * Orders RightHandButtonBean items by ascending sort value, subtracting o2's sort from o1's.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.work.RightHandButtonBean

import java.util.Comparator

object RightHandButtonSortComparator: Comparator<RightHandButtonBean> {
    override fun compare(o1: RightHandButtonBean, o2: RightHandButtonBean): Int {
        return o1.sort-o2.sort
    }
}
