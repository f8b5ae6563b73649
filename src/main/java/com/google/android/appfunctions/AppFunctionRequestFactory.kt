package com.google.android.appfunctions

import com.android.extensions.appfunctions.ExecuteAppFunctionRequest
import converter.GenericDocumentConverter

internal object AppFunctionRequestFactory {
    public fun fromPlatformRequest(
        executeAppFunctionRequest: ExecuteAppFunctionRequest
    ): ExecuteAppFunctionRequest2 {
        // The platform parameters are converted into a GenericDocument2, and the request's extras
        // are passed along unchanged beside it.
        return ExecuteAppFunctionRequest2(
            targetPackageName = executeAppFunctionRequest.targetPackageName,
            functionIdentifier = executeAppFunctionRequest.functionIdentifier,
            appFunctionDocument =
                AppFunctionDocument(
                    genericDocument =
                        GenericDocumentConverter.fromPlatformDocument(executeAppFunctionRequest.parameters),
                    extras = executeAppFunctionRequest.extras
                )
        )
    }
}
