/*
 * Models one country event as a data class whose properties are bound by @ContractKey to named
 * keys, with country_type passed through CountryTypeMapper.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper

/**
 * time defaults to -1, and both country strings default to "UNKNOWN".
 */
data class CountryEvent(
    @ContractKey(key = "country_type")
    @ContractMapper(CountryTypeMapper::class)
    val countryType: CountryType = CountryType.UNKNOWN,

    @ContractKey(key = "current_country")
    val currentCountry: String = "UNKNOWN",

    @ContractKey(key = "home_country")
    val homeCountry: String = "UNKNOWN",

    @ContractKey(key = "time")
    val time: Long = -1
)
