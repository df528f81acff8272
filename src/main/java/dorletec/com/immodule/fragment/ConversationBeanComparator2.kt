/*
 * Puts pinned ConversationBean items ahead of unpinned ones, then orders each group by createTime
 * from newest to oldest.
 */
package dorletec.com.immodule.fragment

import dorletec.com.immodule.bean.ConversationBean
import java.util.Comparator

object ConversationBeanComparator2 : Comparator<ConversationBean> {
    override fun compare(o1:ConversationBean, o2:ConversationBean): Int {
        val time1 = o1.createTime
        val time2 = o2.createTime
        val topFlag1 = o1.isTop
        val topFlag2 = o2.isTop

        // Example: o1 pinned, o2 unpinned gives -1 regardless of time; equal flags fall through to
        // the time checks.
        return if (topFlag1 != topFlag2) {
            if (topFlag1) -1 else 1
        } else if (time2 < time1)
            -1
        else if (time2 > time1)
            1
        else
            0
    }
}
