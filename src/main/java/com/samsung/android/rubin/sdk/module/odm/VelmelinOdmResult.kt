/*
 * Row model for one ODM result: each ContractKey names the cursor column read into that field, and
 * defaults remain otherwise.
 */
package com.samsung.android.rubin.sdk.module.odm

import com.samsung.android.rubin.sdk.common.ContractKey

data class VelmelinOdmResult(
    @field:ContractKey(key = "data_name")
    val dataName: String = "UNKNOWN",
    @field:ContractKey(key = "analyzed_timestamp")
    val analyzedTimestamp: Long = -1L,
    @field:ContractKey(key = "data_version")
    val dataVersion: Int = -1,
    @field:ContractKey(key = "data")
    val data: String = "{}"
)
