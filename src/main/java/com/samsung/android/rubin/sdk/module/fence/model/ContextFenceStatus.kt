/*
 * Carries a fence key, its status code and its expiration time. fromOriginalModel copies those
 * three fields from the library's status object without checking them.
 */
package com.samsung.android.rubin.sdk.module.fence.model

import com.samsung.android.rubin.fence.model.ContextFenceStatus as OriginalContextFenceStatus

data class ContextFenceStatus(
    val key: String,
    val status: Int,
    val expirationTime: Long
) {
    companion object {
        fun fromOriginalModel(model: OriginalContextFenceStatus): ContextFenceStatus =
            ContextFenceStatus(model.key, model.status, model.expirationTime)
    }
}
