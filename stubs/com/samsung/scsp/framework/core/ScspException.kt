// Stand-in for the SCSP SDK's ScspException: an unchecked failure with the SDK's result code (rcode) and message (rmsg).
package com.samsung.scsp.framework.core

open class ScspException @JvmOverloads constructor(
    @JvmField val rcode: Int,
    message: String?,
    cause: Throwable? = null,
) : RuntimeException(message, cause) {
    @JvmField val rmsg: String? = message

    override fun toString(): String = "ScspException(rcode=$rcode, rmsg=$rmsg)"
}
