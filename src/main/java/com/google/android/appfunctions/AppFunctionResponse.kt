/*
 * Wraps an app function's result document and turns it back into the platform response type.
 */
package com.google.android.appfunctions

import com.android.extensions.appfunctions.ExecuteAppFunctionResponse
import androidx.appsearch.platformstorage.converter.GenericDocumentToPlatformConverter

/** Represents the response of an app function after completion. */
public class AppFunctionResponse internal constructor(public val functionResult: AppFunctionDocument) {
    public fun toPlatformResponse(): ExecuteAppFunctionResponse {
        // Only the generic document is converted to the platform form; the extras Bundle is handed
        // over unconverted.
        return ExecuteAppFunctionResponse(
            GenericDocumentToPlatformConverter.toPlatformGenericDocument(functionResult.genericDocument),
            functionResult.extras
        )
    }
}
