/*
 * Declares how cooking events are read, either all at once or within a timestamp range, and how to
 * register a callback that fires when those events change; each call reports its outcome through
 * an ApiResult carrying a CommonCode.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.cooking.cookingtime

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.cooking.model.CookingEvent
import java.io.IOException

/**
 * CookingEventModule allows you to get cooking events.
 */

interface CookingEventModule : UsingUri {
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getCookingEvents(): ApiResult<List<CookingEvent>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getCookingEvents(startTimestamp: Long, endTimestamp: Long): ApiResult<List<CookingEvent>, CommonCode>

    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Lists the implementation classes available for this contract; only V26CookingEventModule is
 * registered here.
 */
val cookingEventModules: List<Class<out CookingEventModule>> = listOf(V26CookingEventModule::class.java)
