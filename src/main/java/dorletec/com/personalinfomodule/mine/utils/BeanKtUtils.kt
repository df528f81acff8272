package dorletec.com.personalinfomodule.mine.utils

import com.zenvatra.corelib.utils.StringUtils

/**
 * Extension form of StringUtils.getNoEmptyText, so it can be chained on any String.
 */
fun String.noEmpty(): String = StringUtils.getNoEmptyText(this)

/** Call form of [noEmpty] for nullable values: null becomes "". */
@JvmName("noEmptyOf")
fun noEmpty(text: String?): String = StringUtils.getNoEmptyText(text)
