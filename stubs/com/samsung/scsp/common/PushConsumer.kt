// Stand-in for the maker's SCSP SDK class com.samsung.scsp.common.PushConsumer: takes the push messages the SCSP
// push service delivers. There is no push service here, so there is never a message to take.
package com.samsung.scsp.common

object PushConsumer {
    /** The pending push message, if any: none without the push service. */
    @JvmStatic
    fun f(): Any? = null
}
