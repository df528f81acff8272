/*
 * Same ascending sort-value order, but the first argument is nullable and !! throws if it is null.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseFrameBean
import java.util.Comparator

object FloorSortComparator2 : Comparator<BaseFrameBean> {
    override fun compare(o1:BaseFrameBean?, o2:BaseFrameBean): Int {
        var sort1 = o1!!.sort
        var sort2 = o2.sort
        return sort1 - sort2
    }
}
