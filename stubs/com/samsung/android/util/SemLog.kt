// Stand-in for the maker's framework class com.samsung.android.util.SemLog: writes to android.util.Log.
package com.samsung.android.util

import android.util.Log

object SemLog {
    @JvmStatic
    fun d(tag: String, msg: String?): Int = Log.d(tag, msg ?: "")

    @JvmStatic
    fun i(tag: String, msg: String?): Int = Log.i(tag, msg ?: "")

    @JvmStatic
    fun w(tag: String, msg: String?): Int = Log.w(tag, msg ?: "")

    @JvmStatic
    fun e(tag: String, msg: String?): Int = Log.e(tag, msg ?: "")

    @JvmStatic
    fun e(tag: String, msg: String?, tr: Throwable?): Int = Log.e(tag, msg ?: "", tr)
}
