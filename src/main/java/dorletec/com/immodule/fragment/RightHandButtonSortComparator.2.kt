package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.work.RightHandButtonBean

internal object RightHandButtonSortComparator: Comparator<RightHandButtonBean> {
    override fun compare(bean1: RightHandButtonBean, bean2: RightHandButtonBean): Int {
        // Orders ascending by sort; equal sort values compare as 0.
        return bean1.sort - bean2.sort
    }
}
