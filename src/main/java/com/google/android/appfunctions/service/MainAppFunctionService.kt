/*
 * Hosts app functions as an Android service. onCreate builds the delegate from the shared
 * Dependencies and Dispatchers. Each onExecuteFunction call converts the platform request, then
 * launches a coroutine in the delegate's scope. That coroutine looks up metadata, builds the
 * parameters, invokes the function and reports the result or an error code through
 * AppFunctionOutcomeAdapter. The caller's CancellationSignal cancels that one coroutine, and
 * onDestroy cancels every execution still running.
 */
package com.google.android.appfunctions.service

import android.annotation.SuppressLint
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.util.Log
import com.android.extensions.appfunctions.AppFunctionService
import com.android.extensions.appfunctions.ExecuteAppFunctionRequest
import com.android.extensions.appfunctions.ExecuteAppFunctionResponse
import com.google.android.appfunctions.AppFunctionException
import com.google.android.appfunctions.AppFunctionRequestFactory
import com.google.android.appfunctions.internal.Dependencies
import com.google.android.appfunctions.internal.Dispatchers
import com.google.android.appfunctions.internal.AggregateAppFunctionInventory
import com.google.android.appfunctions.internal.AggregateAppFunctionInvoker
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/** A service for hosting app functions. */
@SuppressLint("NewApi")
class MainAppFunctionService : AppFunctionService() {
  /**
   * onCreate sets this, so it must run before any onExecuteFunction call or onDestroy.
   */
  internal lateinit var appFunctionServiceDelegate: AppFunctionServiceDelegate

  override fun onCreate() {
    super.onCreate()
    // Each lazy holder's value is read here and cast to the type the delegate expects.
    appFunctionServiceDelegate =
      AppFunctionServiceDelegate(
        context = applicationContext,
        workerCoroutineContext = Dispatchers.workerDispatcher.value as CoroutineContext,
        mainCoroutineContext = Dispatchers.mainDispatcher.value as CoroutineContext,
        appFunctionInvoker = Dependencies.Companion.getInstance().aggregateAppFunctionInvoker.value as AggregateAppFunctionInvoker,
        appFunctionInventory = Dependencies.Companion.getInstance().aggregateAppFunctionInventory.value as AggregateAppFunctionInventory,
      )
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancelling the shared job cancels every execution still in flight. Each one then reaches the
    // CancellationException handler below.
    appFunctionServiceDelegate.job.cancel()
  }

  /**
   * Executes the specified [ExecuteAppFunctionRequest] using the designated invoker and asynchronously
   * returns the result or error.
   *
   * @param executeAppFunctionRequest The request object representing the function call to be executed.
   * @param callingPackage The package name of the caller initiating the function execution.
   * @param cancellationSignal A signal to cancel the asynchronous operation.
   * @param callback The callback for receiving the execution response or error.
   */
  override fun onExecuteFunction(
    executeAppFunctionRequest: ExecuteAppFunctionRequest,
    callingPackage: String,
    cancellationSignal: CancellationSignal,
    callback:
      OutcomeReceiver<ExecuteAppFunctionResponse, com.android.extensions.appfunctions.AppFunctionException>,
  ) {
    // This conversion runs on the calling thread, outside the try block. A failure here throws
    // from onExecuteFunction instead of reaching the callback.
    val appFunctionRequest = AppFunctionRequestFactory.fromPlatformRequest(executeAppFunctionRequest)
    val outcomeCallback = AppFunctionOutcomeAdapter(callback)
    // The Job is kept so that the cancel listener below can cancel this one execution.
    val executeJob =
      appFunctionServiceDelegate.scope.launch {
        try {
          val metadata = appFunctionServiceDelegate.findMetadata(appFunctionRequest)
          // An unknown function id is reported with the function-not-found code.
          if (metadata == null) {
            Log.w("AppFunction", "${appFunctionRequest.functionIdentifier} is not available.")
            outcomeCallback.onError(
              AppFunctionException(
                com.android.extensions.appfunctions.AppFunctionException.ERROR_FUNCTION_NOT_FOUND,
                "${appFunctionRequest.functionIdentifier} is not available",
              )
            )
            // Ends the coroutine without invoking anything.
            return@launch
          }
          // Any require failure from parameter parsing surfaces as IllegalArgumentException and is
          // handled below.
          val paramList =
            appFunctionServiceDelegate.buildParameterMap(appFunctionRequest, metadata)

          val response =
            appFunctionServiceDelegate.invokeFunctionInternal(
              appFunctionRequest,
              callingPackage,
              metadata,
              paramList,
            )
          outcomeCallback.onResult(response)
        } catch (e: CancellationException) {
          // Cancellation is not rethrown. The caller still receives an error with code 2001.
          outcomeCallback.onError(
            AppFunctionException(2001, e.message)
          )
        } catch (e: AppFunctionException) {
          Log.w("AppFunction", "AppFunction invocation exception: $appFunctionRequest", e)
          // The library exception is rebuilt from its code and message before being passed to the
          // adapter.
          outcomeCallback.onError(AppFunctionException(e.errorCode, e.errorMessage))
        } catch (e: IllegalArgumentException) {
          // This covers the require checks in the delegate, such as a missing non-null parameter
          // or a return type that does not match.
          Log.w("AppFunction", "Invalid request: $appFunctionRequest", e)
          outcomeCallback.onError(
            AppFunctionException(
              1001,
              e.message,
            )
          )
        } catch (exception: Throwable) {
          // Catches everything else, including IllegalStateException from a document parameter
          // with no document type.
          Log.w("AppFunction", "Something went wrong when processing request $appFunctionRequest", exception)
          outcomeCallback.onError(
            AppFunctionException(
              3000,
              exception.message,
            )
          )
        }
      }
    // The listener is registered only after launch, so a cancel request arriving earlier does not
    // reach this job.
    cancellationSignal.setOnCancelListener {
      // Map to coroutine cancellation
      executeJob.cancel()
    }
  }

}
