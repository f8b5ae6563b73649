// Stand-in for the SCSP SDK's ResponseListener: receives the parsed result of one request.
package com.samsung.scsp.framework.core.listeners

import com.samsung.scsp.framework.core.ScspException

fun interface ResponseListener<T> {
    @Throws(ScspException::class)
    fun onResponse(result: T)
}
