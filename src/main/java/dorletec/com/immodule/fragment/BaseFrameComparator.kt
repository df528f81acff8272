package dorletec.com.immodule.fragment

import android.text.TextUtils
import com.zenvatra.corelib.bean.BaseFrameBean
import java.util.Comparator

internal object BaseFrameComparator : Comparator<BaseFrameBean> {
    override fun compare(oba: BaseFrameBean, obb: BaseFrameBean): Int {
        if (TextUtils.equals(oba.orgManageType, obb.orgManageType)) {
            val c1 = oba.createTime
            val c2 = obb.createTime
            val isTopA = oba.isTop
            val isTopB = obb.isTop
            // An item coded tv_num, tv_more or tv_add sorts after every other item,
            // before top state or time.
            val specialA = isSpecial(oba.code)
            val specialB = isSpecial(obb.code)
            return if (specialA || specialB) {
                if (specialA == specialB) 0 else if (specialA) 1 else -1
            } else if (isTopA == isTopB) {
                // Same top state: later createTime first, e.g. 200 before 100; both must be
                // non-null.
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

    private fun isSpecial(code: CharSequence?): Boolean =
            TextUtils.equals(code, "tv_num") || TextUtils.equals(code, "tv_more") ||
                    TextUtils.equals(code, "tv_add")
}
