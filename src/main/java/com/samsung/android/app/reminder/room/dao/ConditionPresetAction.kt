/*
 * Gives one callable object three separate jobs, chosen by kind. Kind 0 runs two read-only alarm
 * queries. Kind 1 opens the custom preset screen. Any other kind tests a preset against the
 * category filter. The target is cast to a different type in each branch, so a target that does
 * not fit its kind fails with a ClassCastException.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import android.content.Intent
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.BaseViewHolder
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity
import app.dornera.AlarmRruleQuery
import app.dornera.QueryOrSerializeFunction
import preset.CustomPresetPresenter

class ConditionPresetAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Collects the results of both alarm queries
            0 -> {
                // The connection passed in is only cast; both queries run through performBlocking
                // on the DAO's database instead, as read-only work outside a transaction.
                val dao = target as AlarmDateDaoImpl
                input as SQLiteConnection
                val list = ArrayList<Any?>()
                val db = dao.__db
                @Suppress("UNCHECKED_CAST")
                list.addAll(performBlocking(db, true, false, AlarmRruleQuery(1)) as List<Any?>)
                @Suppress("UNCHECKED_CAST")
                list.addAll(performBlocking(db, true, false, QueryOrSerializeFunction(1)) as List<Any?>)
                return list
            }
            // Opens the custom preset screen for time or all-day presets
            1 -> {
                val holder = target as BaseViewHolder
                // True selects the time preset type and false selects the all-day type.
                val isTimePreset = input as Boolean
                val builder = holder.quickAdd
                // When quickAdd is null nothing is launched, and the call still returns Unit.
                if (builder != null) {
                    val fragment = builder.fragment
                    val intent = Intent(fragment, CustomPresetActivity::class.java)
                    intent.putExtra("key_custom_preset_type",
                            if (isTimePreset) "settings_time_preset" else "settings_allday_preset")
                    intent.putExtra("activity_depth", 1)
                    ActivityLauncher.startPopOverForResultWithGravity(fragment, intent, 600, 1)
                }
                return Unit
            }
            // Filters out place category 3 when the category filter is on
            else -> {
                val presenter = target as CustomPresetPresenter
                val preset = input as ConditionPreset
                // Returns true when the filter is off, whatever the category. With the filter on,
                // a preset with placeCategory 3 gives false and category 5 gives true.
                return !presenter.categoryFilterOn || preset.placeCategory != 3
            }
        }
    }
}
