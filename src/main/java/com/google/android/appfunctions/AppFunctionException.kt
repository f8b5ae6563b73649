package com.google.android.appfunctions

import android.os.Bundle

/**
 * An exception class that contains additional information about an API error on the function
 * execution request from app function consumer.
 */
public class AppFunctionException
constructor(
  /** The error code. */
  public val errorCode: Int,
  /** The error message. */
  public val errorMessage: String? = null,
  /** The extras bundle that returned with the error. */
  public val extras: Bundle = Bundle.EMPTY,
) : Exception(errorMessage) {

  /**
   * The error category derived from [errorCode]: 1 for codes 1000 to 1999, 2 for codes 2000 to
   * 2999, 3 for codes 3000 to 3999 and 0 for any other code.
   */
  public val errorCategory = getErrorCategory(errorCode)

  // Copies code, message and extras as they are. errorCategory is not passed because it is derived
  // from the code.
  public fun toPlatformClass(): com.android.extensions.appfunctions.AppFunctionException {
    return com.android.extensions.appfunctions.AppFunctionException(errorCode, errorMessage, extras)
  }

  public companion object {
    /**
     * For example, 1500 gives 1, 3999 gives 3, and 999, 4000 or a negative code give 0.
     */
    private fun getErrorCategory(errorCode: Int): Int {
      return when (errorCode) {
        in 1000..1999 -> 1
        in 2000..2999 -> 2
        in 3000..3999 -> 3
        else -> 0
      }
    }
  }
}
