package com.samsung.android.rubin.sdk.common

/**
 * interface for VelmelinSDK Logger
 */
interface VelmelinLogger {
    /**
     * to print Log.d()
     * @param message logging message to output
     */
    fun d(message: String)
    /**
     * to print Log.e()
     * @param message logging message to output
     */
    fun e(message: String)
    /**
     * to print Log.i()
     * @param message logging message to output
     */
    fun i(message: String)
    /**
     * to print Log.w()
     * @param message logging message to output
     */
    fun w(message: String)
}
