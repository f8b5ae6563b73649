/*
 * Exposes SearchHistoryData.type as a property reference. get casts its receiver and returns the
 * int type; any other receiver throws ClassCastException.
 */
package com.samsung.android.app.reminder.data.migration.restore

import app.pref.SearchHistoryData
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Extracts the type of a [SearchHistoryData] item.
 */
internal object SearchHistoryTypeGetter : PropertyReference1Impl(
    SearchHistoryData::class.java, "type", "getType()I", 0
) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): Int =
        (receiver as SearchHistoryData).type
}
