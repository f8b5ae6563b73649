// Stands in for the platform sidecar com.android.extensions.appfunctions.AppFunctionService (compile-only library, not served): a service the system binds to run the app's functions.
package com.android.extensions.appfunctions

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.CancellationSignal
import android.os.IBinder
import android.os.OutcomeReceiver

/**
 * Without the platform's app function manager nothing binds this service from outside; a caller in
 * the same process binds it and calls [LocalBinder.executeAppFunction], which dispatches to
 * [onExecuteFunction] as the system would.
 */
abstract class AppFunctionService : Service() {
    inner class LocalBinder : Binder() {
        /** Runs the request; the returned signal cancels it. */
        fun executeAppFunction(
            request: ExecuteAppFunctionRequest,
            callingPackage: String,
            callback: OutcomeReceiver<ExecuteAppFunctionResponse, AppFunctionException>,
        ): CancellationSignal {
            val signal = CancellationSignal()
            onExecuteFunction(request, callingPackage, signal, callback)
            return signal
        }
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder? = if (intent == null || intent.action == null || intent.action == SERVICE_INTERFACE) binder else null

    abstract fun onExecuteFunction(
        request: ExecuteAppFunctionRequest,
        callingPackage: String,
        cancellationSignal: CancellationSignal,
        callback: OutcomeReceiver<ExecuteAppFunctionResponse, AppFunctionException>,
    )

    companion object {
        const val SERVICE_INTERFACE = "android.app.appfunctions.AppFunctionService"
        const val BIND_APP_FUNCTION_SERVICE = "android.permission.BIND_APP_FUNCTION_SERVICE"
    }
}
