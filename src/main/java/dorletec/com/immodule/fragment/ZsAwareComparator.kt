package dorletec.com.immodule.fragment

import android.text.TextUtils
import com.zenvatra.corelib.bean.BaseFrameBean
import java.util.Comparator

/**
 * code 为 dh_zs 或指定 id 的项排在其余项之后，其余按置顶、创建时间倒序
 */
internal object ZsAwareComparator : Comparator<BaseFrameBean> {
    override fun compare(oba: BaseFrameBean, obb: BaseFrameBean): Int {
        if (TextUtils.equals(oba.orgManageType, obb.orgManageType)) {
            val c1 = oba.createTime
            val c2 = obb.createTime
            val isTopA = oba.isTop
            val isTopB = obb.isTop
            // An item with code dh_zs or this fixed id sorts after the other items, before top
            // state or time is checked; two such items compare equal.
            val zsA = TextUtils.equals(oba.code, "dh_zs") || TextUtils.equals(oba.id, "100110110001110002")
            val zsB = TextUtils.equals(obb.code, "dh_zs") || TextUtils.equals(obb.id, "100110110001110002")
            return if (zsA || zsB) {
                if (zsA == zsB) 0 else if (zsA) 1 else -1
            } else if (isTopA == isTopB) {
                // Same top state: newer createTime first; a null createTime throws.
                if (c2!! < c1!!) -1 else if (c2 == c1) 0 else 1
            } else if (isTopA) {
                -1
            } else {
                1
            }
        }
        // Items with different orgManageType are ordered by that type.
        return (oba.orgManageType ?: "").compareTo(obb.orgManageType ?: "")
    }
}
