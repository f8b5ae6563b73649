package com.samsung.android.rubin.sdk.module.runestonetest

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode

/**
 * Add newer implementations here; the newest one the installed Velmelin supports is picked.
 */
val velmelinTestModules: List<Class<out VelmelinTestModule>> = listOf(
    V34VelmelinTestModule::class.java
)

/**
 * Each method asks the Velmelin provider to run one server test.
 */
interface VelmelinTestModule : UsingUri {
    fun testLogServer(): ApiResult<Unit, CommonCode>
    fun testVelmelinServer(): ApiResult<Unit, CommonCode>
}
