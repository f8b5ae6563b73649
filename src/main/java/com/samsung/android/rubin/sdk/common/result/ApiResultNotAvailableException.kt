/*
 * Plain Exception subtype that adds nothing beyond the message it passes up.
 */
package com.samsung.android.rubin.sdk.common.result

class ApiResultNotAvailableException(msg: String) : Exception(msg)
