/*
 * Orders right-hand buttons by ascending sort value by subtracting the second button's sort from
 * the first's.
 */
package dorletec.com.personalinfomodule.mine.minefragment

import com.zenvatra.corelib.bean.work.RightHandButtonBean

/**
 * 描述：排序规则，按sort升序排列
 */
object MineFragmentRightHandSortComparator1 : Comparator<RightHandButtonBean?> {
    override fun compare(o1: RightHandButtonBean?, o2: RightHandButtonBean?): Int {
        return o1!!.sort - o2!!.sort
    }
}
