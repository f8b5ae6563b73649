/*
 * On any broadcast, copies the hour and minute of the activity's stored exact-time preset into the
 * adapter's absoluteTime and redraws row 0. It does nothing when there is no model, no preset, a
 * preset of another type, or no adapter.
 */
package app.reminder.preset

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity

class PresetChangeReceiver(val activity: CreateTimePresetActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val preset = activity.presetModel?.exactPreset
        if (preset == null || preset.presetType != ConditionPreset.PresetType.TIME_EXACT) {
            return
        }
        val adapter = activity.presetAdapter ?: return
        val hour = preset.hour
        val minute = preset.minute
        val intArray = adapter.absoluteTime
        intArray[0] = hour
        intArray[1] = minute
        adapter.notifyItemChanged(0)
    }
}
