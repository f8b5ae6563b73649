/*
 * Two device checks that the lite repository combines: whether the device first shipped with SDK
 * level 34 or later, and whether its total RAM is at most 3072 MiB.
 */
@file:JvmName("VelmelinLiteConditionKt")

package com.samsung.android.rubin.sdk.common.condition

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import semcompat.SemCompat

private const val MIN_RAM_SIZE_MB = 3 * 1024 // Not GB
private const val VERSION_CODE_UPSIDE_CAKE = 34

fun isDeviceInitialVersionAboveUpsideCakeOS(): Boolean {
    return SemCompat.SEM_FIRST_SDK_INT >= VERSION_CODE_UPSIDE_CAKE
}

fun isTotalMemoryBelow3GB(ctx: Context): Boolean {
    val appContext = ctx.applicationContext
    val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    val memoryInfo = ActivityManager.MemoryInfo()
    am.getMemoryInfo(memoryInfo) // total memory is in bytes

    val totalMemInMb = memoryInfo.totalMem / 1048576 // MiB - megabyte, not megabit

    // The comparison is inclusive, so exactly 3072 MiB still counts as below; integer division
    // drops any partial MiB first.
    return totalMemInMb <= MIN_RAM_SIZE_MB
}
