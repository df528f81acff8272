/*
 * Orders RightHandButtonBean items by ascending sort value, for example sort 2 before sort 5.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.work.RightHandButtonBean

internal object GroupFlowRightHandButtonSortComparator : Comparator<RightHandButtonBean> {
    override fun compare(bean1: RightHandButtonBean, bean2: RightHandButtonBean): Int {
        return bean1.sort - bean2.sort
    }
}
