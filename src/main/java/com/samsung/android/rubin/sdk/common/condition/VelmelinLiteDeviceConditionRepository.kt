/*
 * Marks a device lite only if it first shipped on SDK 34 or later and has at most 3072 MiB RAM.
 */
package com.samsung.android.rubin.sdk.common.condition

import android.content.Context

class VelmelinLiteDeviceConditionRepository : VelmelinLiteConditionRepository {
    override fun isLiteVersion(ctx: Context): Boolean {
        return isDeviceInitialVersionAboveUpsideCakeOS() && isTotalMemoryBelow3GB(ctx)
    }
}
