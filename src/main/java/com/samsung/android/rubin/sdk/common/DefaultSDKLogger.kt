package com.samsung.android.rubin.sdk.common

import android.util.Log

/**
 * Default SDK Logger implementation
 */
class DefaultSDKLogger : VelmelinLogger {

    companion object {
        /**
         * All SDK log lines share this tag unless a custom logger is set via
         * VelmelinSDK.setLogger.
         */
        const val TAG = "VelmelinSDK"
    }

    override fun d(message: String) {
        Log.d(TAG, message)
    }

    override fun e(message: String) {
        Log.e(TAG, message)
    }

    override fun i(message: String) {
        Log.i(TAG, message)
    }

    override fun w(message: String) {
        Log.w(TAG, message)
    }
}
