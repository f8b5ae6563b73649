// Stand-in for the maker's Rubin SDK condition interfaces ChinaConditionRepository, VelmelinLiteConditionRepository.
package com.samsung.android.rubin.sdk.common.condition

import android.content.Context

/** Tells whether the device is a China model, where Rubin features are limited. */
interface ChinaConditionRepository {
    fun isChinaDevice(): Boolean
}

/** Tells whether the device runs the lite Rubin build. */
interface VelmelinLiteConditionRepository {
    fun isLiteVersion(ctx: Context): Boolean
}
