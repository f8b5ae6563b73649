/*
 * Models one car entry as a data class that binds name, alias, address, confidence and
 * is_confident to named keys through @ContractKey.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.IntToBooleanMapper

/**
 * Text fields default to "UNKNOWN" and confidence defaults to -1.0f.
 */
data class Car(
    @ContractKey(key = "name")
    val name: String = "UNKNOWN",

    @ContractKey(key = "alias")
    val alias: String = "UNKNOWN",

    @ContractKey(key = "address")
    val address: String = "UNKNOWN",

    @ContractKey(key = "confidence")
    val confidence: Float = -1.0f,

    @ContractKey(key = "is_confident")
    @ContractMapper(IntToBooleanMapper::class)
    val isConfident: Boolean = false
)
