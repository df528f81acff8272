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
            // An item coded tv_num, tv_more or tv_add makes the result 1 whichever side it is on,
            // before top state or time.
            return if (TextUtils.equals(oba.code, "tv_num") ||
                    TextUtils.equals(obb.code, "tv_num") ||
                    TextUtils.equals(oba.code, "tv_more") ||
                    TextUtils.equals(obb.code, "tv_more") ||
                    TextUtils.equals(oba.code, "tv_add") ||
                    TextUtils.equals(obb.code, "tv_add")) {
                1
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
        return 0
    }
}
