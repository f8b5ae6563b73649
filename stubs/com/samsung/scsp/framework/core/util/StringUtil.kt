// Stand-in for the SCSP SDK's StringUtil: null-or-empty test.
package com.samsung.scsp.framework.core.util

object StringUtil {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0
}
