// Stand-in for the SCSP SDK's ResponseListener: receives the parsed result of one request.
package com.samsung.scsp.framework.core.listeners

import com.samsung.scsp.framework.core.ScspException

fun interface ResponseListener<T> {
    @Throws(ScspException::class)
    fun onResponse(result: T)

    /** With the reply's headers ("HTTP_STATUS" holds the status code); by default only the result is passed on. */
    @Throws(ScspException::class)
    fun onResponse(result: T, headers: @JvmSuppressWildcards Map<String, List<String>>) = onResponse(result)
}
