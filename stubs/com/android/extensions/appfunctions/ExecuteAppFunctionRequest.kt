// Stands in for the platform sidecar com.android.extensions.appfunctions.ExecuteAppFunctionRequest (compile-only library, not served): which function of which app to run, with its parameters.
package com.android.extensions.appfunctions

import android.app.appsearch.GenericDocument
import android.os.Bundle

class ExecuteAppFunctionRequest @JvmOverloads constructor(
    val targetPackageName: String,
    val functionIdentifier: String,
    val parameters: GenericDocument = GenericDocument.Builder<GenericDocument.Builder<*>>("", "", "").build(),
    val extras: Bundle = Bundle.EMPTY,
) {
    class Builder(private val targetPackageName: String, private val functionIdentifier: String) {
        private var parameters: GenericDocument = GenericDocument.Builder<GenericDocument.Builder<*>>("", "", "").build()
        private var extras: Bundle = Bundle.EMPTY

        fun setParameters(parameters: GenericDocument): Builder = apply { this.parameters = parameters }

        fun setExtras(extras: Bundle): Builder = apply { this.extras = extras }

        fun build(): ExecuteAppFunctionRequest = ExecuteAppFunctionRequest(targetPackageName, functionIdentifier, parameters, extras)
    }

    override fun toString(): String = "ExecuteAppFunctionRequest{$targetPackageName/$functionIdentifier}"
}
