// Stands in for the platform sidecar com.android.extensions.appfunctions.AppFunctionException (compile-only library, not served): an app function error with its code.
package com.android.extensions.appfunctions

import android.os.Bundle

class AppFunctionException @JvmOverloads constructor(
    val errorCode: Int,
    val errorMessage: String? = null,
    val extras: Bundle = Bundle.EMPTY,
) : Exception(errorMessage) {
    /** 1 request error (1000-1999), 2 system error (2000-2999), 3 app error (3000-3999), else 0. */
    val errorCategory: Int
        get() = when (errorCode) {
            in 1000..1999 -> ERROR_CATEGORY_REQUEST_ERROR
            in 2000..2999 -> ERROR_CATEGORY_SYSTEM
            in 3000..3999 -> ERROR_CATEGORY_APP
            else -> ERROR_CATEGORY_UNKNOWN
        }

    companion object {
        const val ERROR_CATEGORY_UNKNOWN = 0
        const val ERROR_CATEGORY_REQUEST_ERROR = 1
        const val ERROR_CATEGORY_SYSTEM = 2
        const val ERROR_CATEGORY_APP = 3
        const val ERROR_DENIED = 1000
        const val ERROR_INVALID_ARGUMENT = 1001
        const val ERROR_DISABLED = 1002
        const val ERROR_FUNCTION_NOT_FOUND = 1003
        const val ERROR_SYSTEM_ERROR = 2000
        const val ERROR_CANCELLED = 2001
        const val ERROR_APP_UNKNOWN_ERROR = 3000
    }
}
