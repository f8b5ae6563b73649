package sdklog

import android.util.Log

/** Log lines of the AI suggestion SDK code paths, under one tag. */
object SdkLogger {
    private const val TAG = "AiSuggestionSdk"

    @JvmStatic
    fun v(msg: String) {
        Log.v(TAG, msg)
    }

    @JvmStatic
    fun w(msg: String) {
        Log.w(TAG, msg)
    }
}
