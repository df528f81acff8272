package dorletec.com.immodule.fragment

import dorletec.com.immodule.bean.ConversationBean
import java.util.Comparator

/**
 * 置顶优先，其次按创建时间倒序
 */
internal object ConversationComparator : Comparator<ConversationBean> {
    override fun compare(o1: ConversationBean, o2: ConversationBean): Int {
        val c1 = o1.createTime
        val c2 = o2.createTime
        return if (o1.isTop == o2.isTop) {
            // Equal top state: newer createTime first; a null createTime throws
            // NullPointerException.
            if (c2!! < c1!!) -1 else if (c2 == c1) 0 else 1
        } else if (o1.isTop) {
            -1
        } else {
            1
        }
    }
}
