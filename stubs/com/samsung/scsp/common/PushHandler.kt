// Stand-in for the maker's SCSP SDK interface com.samsung.scsp.common.PushHandler: handles a push message for an SDK instance.
package com.samsung.scsp.common

fun interface PushHandler<T> {
    fun handle(instance: T, pushVo: PushVo): Boolean
}
