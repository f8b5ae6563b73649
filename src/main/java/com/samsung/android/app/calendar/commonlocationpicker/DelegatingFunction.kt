/*
 * Wraps one of two actions as a function value, chosen by kind. A kind of 0 forwards the argument
 * to the location picker's onSearchSuccess, and any other value inserts a ConditionPreset through
 * Room. The parameters are unchecked casts, so wrong types fail with ClassCastException when the
 * function is invoked.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import androidx.room.util.performBlocking
import com.samsung.android.app.calendar.commonlocationpicker.LocationSearchResultView as CommonLocationPicker
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.room.dao.ConditionPresetCountQuery
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao
import com.samsung.android.app.reminder.room.dao.ConditionPresetInsert

class DelegatingFunction(
    private val param1: Any?,
    private val param2: Any?,
    private val kind:  Int) : (Any?) -> Any? {
    override fun invoke(param:  Any?):  Any? {
        when(kind) {
            0 -> return CommonLocationPicker.onSearchSuccess(param1 as CommonLocationPicker, param2 as Context, param as List<SearchHistoryList>)

            else -> {
                val dao = param1 as ConditionPresetDao
                val conditionPreset = param2 as ConditionPreset
                val db = dao.database
                // A negative index is replaced by the count query's result before the insert. By
                // Room's performBlocking flags, that read runs read-only outside a transaction,
                // and the insert runs as a write inside one.
                if (conditionPreset.index < 0L) {
                    conditionPreset.index = performBlocking(db, true, false, ConditionPresetCountQuery())
                }
                return performBlocking(db, false, true, ConditionPresetInsert(dao, conditionPreset))
            }
        }
    }
}
