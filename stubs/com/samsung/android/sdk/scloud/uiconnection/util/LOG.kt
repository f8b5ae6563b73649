// Stand-in for the Samsung Cloud SDK's UI-connection LOG: android.util.Log with the SDK's tag prefix.
package com.samsung.android.sdk.scloud.uiconnection.util

import android.util.Log

object LOG {
    private const val PREFIX = "SCSDK_"

    @JvmStatic fun isLogEnabled(): Boolean = Log.isLoggable("SCSDK", Log.DEBUG)
    @JvmStatic fun v(tag: String?, msg: String?) { Log.v(PREFIX + tag, msg ?: "null") }
    @JvmStatic fun d(tag: String?, msg: String?) { Log.d(PREFIX + tag, msg ?: "null") }
    @JvmStatic fun i(tag: String?, msg: String?) { Log.i(PREFIX + tag, msg ?: "null") }
    @JvmStatic fun w(tag: String?, msg: String?) { Log.w(PREFIX + tag, msg ?: "null") }
    @JvmStatic fun e(tag: String?, msg: String?) { Log.e(PREFIX + tag, msg ?: "null") }
    @JvmStatic fun e(tag: String?, msg: String?, tr: Throwable?) { Log.e(PREFIX + tag, msg ?: "null", tr) }
}
