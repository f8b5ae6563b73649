/*
 * Declares how the country app list is read: a call that returns an ApiResult and may throw
 * IOException or NoSuchMethodException. It also lists the classes that implement it.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.countryapp

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.model.CountryApp
import java.io.IOException

interface CountryAppModule : UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getCountryApp() : ApiResult<List<CountryApp>, CommonCode>
}

/**
 * Holds only the version 2.5 implementation.
 */
val countryAppModules: List<Class<out CountryAppModule>> = listOf(
    V25CountryAppModule::class.java
)
