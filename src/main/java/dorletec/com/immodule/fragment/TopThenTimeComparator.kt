/*
 * Sorts BaseFrameBean items by orgManageType, with a null type treated as empty text; within one
 * type, top state decides first, then createTime.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils
import com.zenvatra.corelib.bean.BaseFrameBean
import java.util.Comparator

/**
 * 同一 orgManageType 内置顶优先，其次按创建时间倒序
 */
internal object TopThenTimeComparator : Comparator<BaseFrameBean> {
    override fun compare(o1: BaseFrameBean, o2: BaseFrameBean): Int {
        if (TextUtils.equals(o1.orgManageType, o2.orgManageType)) {
            val c1 = o1.createTime
            val c2 = o2.createTime
            return if (o1.isTop == o2.isTop) {
                // Descending time: createTime 5 against 3 gives -1, so the newer item comes first;
                // both createTime values must be non-null here.
                if (c2!! < c1!!) -1 else if (c2 == c1) 0 else 1
            } else if (o1.isTop) {
                -1
            } else {
                1
            }
        }
        // Items with different orgManageType are ordered by that type.
        return (o1.orgManageType ?: "").compareTo(o2.orgManageType ?: "")
    }
}
