/*
 * Converts a platform execute-function request into this package's ExecuteAppFunctionRequest. It
 * copies the target package name and function identifier, and wraps the parameters, converted to a
 * Jetpack GenericDocument, together with the request extras in an AppFunctionDocument.
 */
package com.google.android.appfunctions

import com.android.extensions.appfunctions.ExecuteAppFunctionRequest
import androidx.appsearch.platformstorage.converter.GenericDocumentToPlatformConverter

internal object AppFunctionRequestFactory {
    public fun fromPlatformRequest(
        executeAppFunctionRequest: ExecuteAppFunctionRequest
    ): com.google.android.appfunctions.ExecuteAppFunctionRequest {
        // The arguments are positional: package name first, then function identifier, then the
        // document.
        return com.google.android.appfunctions.ExecuteAppFunctionRequest(
            executeAppFunctionRequest.targetPackageName,
            executeAppFunctionRequest.functionIdentifier,
            /* appFunctionDocument= */
                AppFunctionDocument(
                    genericDocument =
                        GenericDocumentToPlatformConverter.toJetpackGenericDocument(executeAppFunctionRequest.parameters),
                    extras = executeAppFunctionRequest.extras
                )
        )
    }
}
