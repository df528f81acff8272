/*
 * Orders RightHandButtonBean items ascending by sort. For example, sort 3 comes before sort 5
 * because 3 - 5 = -2.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.work.RightHandButtonBean

import java.util.Comparator

object RightHandButtonComparator : Comparator<RightHandButtonBean> {
    override fun compare(o1: RightHandButtonBean, o2: RightHandButtonBean): Int {
        return o1.sort - o2.sort
    }
}
