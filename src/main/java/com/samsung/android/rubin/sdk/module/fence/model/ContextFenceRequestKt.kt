/*
 * Converts between the SDK ContextFenceRequest and the library's request type. toOriginalModel
 * builds one from the key and then adds every condition string, while toSdkModel hands the
 * original's condition list to the SDK constructor.
 */
@file:JvmName("ContextFenceRequestKt")

package com.samsung.android.rubin.sdk.module.fence.model

import com.samsung.android.rubin.fence.ContextFenceRequest as OriginalContextFenceRequest

fun ContextFenceRequest.toOriginalModel(): OriginalContextFenceRequest =
    OriginalContextFenceRequest(key)
        .apply {
            contextConditions.addAll(this@toOriginalModel.contextConditions)
        }

fun OriginalContextFenceRequest.toSdkModel(): ContextFenceRequest =
    ContextFenceRequest(key, contextConditions = contextConditions)
