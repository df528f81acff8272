/*
 * Sorts conversations so pinned ones come first; within the same pin state, the one with the
 * larger createTime comes first.
 */
package dorletec.com.immodule.fragment

import dorletec.com.immodule.bean.ConversationBean

internal object ConversationComparator : Comparator<ConversationBean> {
    override fun compare(t1: ConversationBean, t2: ConversationBean): Int {
        val firstTime = t1.createTime
        val secondTime = t2.createTime
        // With both unpinned, t1 time 5 and t2 time 9, neither 9 < 5 nor equality holds, so the
        // result is 1 and the time 9 conversation sorts ahead.
        return if (t1.isTop == t2.isTop) (if (secondTime < firstTime) -1 else if (secondTime == firstTime) 0 else 1) else if (t1.isTop) -1 else 1
    }
}
