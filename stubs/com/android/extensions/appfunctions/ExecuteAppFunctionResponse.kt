// Stands in for the platform sidecar com.android.extensions.appfunctions.ExecuteAppFunctionResponse (compile-only library, not served): the result document of a function run.
package com.android.extensions.appfunctions

import android.app.appsearch.GenericDocument
import android.os.Bundle

class ExecuteAppFunctionResponse @JvmOverloads constructor(
    val resultDocument: GenericDocument,
    val extras: Bundle = Bundle.EMPTY,
) {
    companion object {
        /** The property of [resultDocument] that holds the function's return value. */
        const val PROPERTY_RETURN_VALUE = "returnValue"
    }
}
