/*
 * Forwards debug, info, warning and error messages to android.util.Log, adding one fixed prefix to
 * the caller's tag and returning Log's result.
 */
package com.samsung.android.app.sdk.deepsky.logger

import android.util.Log

internal object LibLogger {

    /**
     * Prepended to every tag, so each line this object logs carries the same leading text.
     */
    private const val TAG = "dsl[0.0.2]@"

    @JvmStatic
    fun d(tag: String, message: String): Int {
        return Log.d(TAG + tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String): Int {
        return Log.e(TAG + tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String): Int {
        return Log.i(TAG + tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String): Int {
        return Log.w(TAG + tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable): Int {
        return Log.e(TAG + tag, message, throwable)
    }

}
