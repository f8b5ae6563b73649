/*
 * Returns 1 when the configuration's semDisplayDeviceType is 0, and 2 for any other value.
 */
package com.samsung.glance.appwidget.support.utils

import android.content.Context
import semcompat.semDisplayDeviceType

internal object AppWidgetDeviceHelper {
    internal fun getDeviceType(context: Context): Int {
        return if (context.resources.configuration.semDisplayDeviceType == 0) {
            1
        } else {
            2
        }
    }
}
