/*
 * Declares the same contract for preferred devices: queries by TpoContext, across all conditions,
 * by timestamp or by device type. Each query wraps a list of PreferredDevice or a CommonCode in an
 * ApiResult, and registerListener supplies a BroadcastReceiver. The file-level list holds
 * V10PreferredDeviceModule as its single implementing class.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.device

import android.content.BroadcastReceiver

import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.DeviceType
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredDevice

import java.io.IOException


interface PreferredDeviceModule : UsingUri {

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredDevicesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredDevice>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredDevicesForAllConditions(): ApiResult<List<PreferredDevice>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredDevicesForTimeRange(timestamp: Long): ApiResult<List<PreferredDevice>, CommonCode>

    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredDevices(): ApiResult<List<PreferredDevice>, CommonCode>

    /**
     * Overloads the no-argument getPreferredDevices with a DeviceType filter, and both overloads
     * share the same result type and declared exceptions.
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getPreferredDevices(deviceType: DeviceType): ApiResult<List<PreferredDevice>, CommonCode>

    /**
     * The callback carries no data, so the devices are read through a query made after it fires.
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}

/**
 * List of @see [V10PreferredDeviceModule]
 */
val preferredDeviceModules: List<Class<out PreferredDeviceModule>> = listOf(
    V10PreferredDeviceModule::class.java
)
