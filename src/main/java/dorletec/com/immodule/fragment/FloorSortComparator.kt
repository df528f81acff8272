/*
 * Orders BaseFrameBean items by ascending sort value, using the sign of sort1 - sort2; sort 2
 * against 5 gives -3, placing o1 first.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.BaseFrameBean
import java.util.Comparator

/**
 * @function Comparator 主页面比较器 按内置顺序排序
 */
object FloorSortComparator : Comparator<BaseFrameBean> {
    public override fun compare(o1:BaseFrameBean, o2:BaseFrameBean): Int {
        var sort1 = o1.sort
        var sort2 = o2.sort
        return sort1 - sort2
    }
}
