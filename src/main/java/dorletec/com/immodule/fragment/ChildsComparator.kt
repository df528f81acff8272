/*
 * Orders BaseFrameBean items with pinned ones (isTop) first and, within the same pin state, by
 * createTime descending so the newest come first.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseFrameBean
import java.util.Comparator

/**
 * @function Comparator 主页面比较器置顶 一获取时间
 */
object ChildsComparator : Comparator<BaseFrameBean> {
    override fun compare(o1:BaseFrameBean, o2:BaseFrameBean): Int {
        val time1 = o1.createTime
        val time2 = o2.createTime
        val topFlag1 = o1.isTop
        val topFlag2 = o2.isTop

        // Example: a pinned item with time 1 precedes an unpinned one with time 9; equal pin state
        // and time give 0.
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
