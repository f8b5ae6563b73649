/*
 * Declares how driving events are read and how changes to them are watched. Each call returns an
 * ApiResult that pairs a payload with a CommonCode, and the list below names the implementing
 * classes.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.driving.event

import android.content.BroadcastReceiver
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.driving.model.DrivingEvent

interface DrivingEventModule : UsingUri {
    fun getDrivingEvents(): ApiResult<List<DrivingEvent>, CommonCode>
    fun getDrivingEvents(from: Long): ApiResult<List<DrivingEvent>, CommonCode>
    fun getLastDrivingEvent(): ApiResult<DrivingEvent?, CommonCode>
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * Holds the implementing classes as Class objects rather than instances; the only entry is
 * V10DrivingEventModule.
 */
val drivingEventModules: List<Class<out DrivingEventModule>> = listOf(V10DrivingEventModule::class.java)
