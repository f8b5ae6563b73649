// Stand-in for the Samsung mobile-service SDK's SdkLog: android.util.Log under the SDK's tag.
package com.samsung.android.sdk.mobileservice.util

import android.util.Log

object SdkLog {
    private const val PREFIX = "SemsSdk_"
    @JvmStatic fun d(tag: String?, msg: String?) { Log.d(PREFIX + tag, msg ?: "null") }
    @JvmStatic fun i(tag: String?, msg: String?) { Log.i(PREFIX + tag, msg ?: "null") }
    @JvmStatic fun e(tag: String?, msg: String?) { Log.e(PREFIX + tag, msg ?: "null") }
    @JvmStatic fun s(e: Throwable?) { Log.e(PREFIX, "exception", e) }
}
