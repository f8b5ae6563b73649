// Stand-in for the maker's SCSP SDK class com.samsung.scsp.error.Logger: a tagged logger over android.util.Log.
package com.samsung.scsp.error

import android.util.Log

class Logger private constructor(private val tag: String) {

    fun d(message: String?) {
        Log.d(tag, message ?: "")
    }

    /** The message is built only when debug logging is on. */
    fun d(message: () -> String?) {
        if (Log.isLoggable("SCSP", Log.DEBUG)) Log.d(tag, message() ?: "")
    }

    fun i(message: String?) {
        Log.i(tag, message ?: "")
    }

    companion object {
        @JvmStatic
        fun get(tag: String): Logger = Logger("[SCSP]$tag")
    }
}
