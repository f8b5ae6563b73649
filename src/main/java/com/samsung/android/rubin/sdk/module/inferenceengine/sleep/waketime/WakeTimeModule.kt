package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.waketime

import android.content.BroadcastReceiver

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model.WakeTime

import java.io.IOException

/**
 * Module classes available for wake time, one per supported version.
 */
val wakeTimeModules: List<Class<out WakeTimeModule>> = listOf(V30WakeTimeModule::class.java)

/**
 * Velmelin 3.0 시점부터 주어진 Module interface 입니다
 */
interface WakeTimeModule : UsingUri {

    /**
     * 가용한 Wake time 리스트를 반환합니다.
     * @see WakeTime
     */
    @Throws(IOException::class, NoSuchMethodException::class)
    fun getWakeTimes(): ApiResult<List<WakeTime>, CommonCode>

    /**
     * Wake time event에 대한 BroadcastReceiver를 등록합니다
     */
    fun registerListener(onReceived: () -> Unit): ApiResult<BroadcastReceiver, CommonCode>
}
