package com.google.android.appfunctions.service

import android.os.OutcomeReceiver
import com.android.extensions.appfunctions.ExecuteAppFunctionResponse
import com.google.android.appfunctions.AppFunctionException
import com.google.android.appfunctions.AppFunctionResponse

/**
 * A callback class to handle the result of an AppFunction execution and convert it to the
 * platform-compatible [ExecuteAppFunctionResponse] Or [AppFunctionException].
 */
internal class AppFunctionOutcomeAdapter(
  private val callback:
    OutcomeReceiver<ExecuteAppFunctionResponse, com.android.extensions.appfunctions.AppFunctionException>
) : OutcomeReceiver<AppFunctionResponse, AppFunctionException> {
  /**
   * Results are converted to the platform type before being passed on, and the caller's callback
   * receives only platform types.
   */
  override fun onResult(result: AppFunctionResponse) {
    callback.onResult(result.toPlatformResponse())
  }

  override fun onError(error: AppFunctionException) {
    callback.onError(error.toPlatformClass())
  }
}
