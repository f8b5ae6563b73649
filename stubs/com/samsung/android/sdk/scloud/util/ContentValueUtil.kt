// Stand-in for the Samsung Cloud SDK's ContentValueUtil: a ContentValues entry read as a Long, 0 when absent.
package com.samsung.android.sdk.scloud.util

import android.content.ContentValues

object ContentValueUtil {
    @JvmStatic
    fun getAsLong(key: String, values: ContentValues?): Long = values?.getAsLong(key) ?: 0L
}
