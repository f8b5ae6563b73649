/*
 * Writes the preset summary into the activity's timeText. An exact-time preset shows the given
 * hour and minute, formatted with the device's time format, inside the create_preset_at_time
 * string. Any other type shows PresetUtils.getCountText for the number passed as hour. With a null
 * timeText, nothing changes.
 */
package app.reminder.preset

import com.samsung.android.app.reminder.R

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import app.reminder.preset2.PresetUtils
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity
import java.util.Calendar

class TimeTextUpdater(@JvmField val activity: CreateTimePresetActivity, @JvmField val savedState: Bundle?) {

    fun updateText(type: ConditionPreset.PresetType, hour: Int, minute: Int) {
        if (type == ConditionPreset.PresetType.TIME_EXACT) {
            val calendar = Calendar.getInstance()
            // Starts from the current date and time and writes hour, minute and 0 into three
            // Calendar fields; only the time reaches the text, through getTimeFormat.
            calendar[11] = hour
            calendar[12] = minute
            calendar[13] = 0
            val textView = activity.timeText
            if (textView != null) {
                val context = activity as Context
                textView.text = activity.getString(
                    R.string.create_preset_at_time,
                    DateFormat.getTimeFormat(context).format(calendar.time)
                )
            }
        } else {
            val textView2 = activity.timeText
            if (textView2 != null) {
                val context2 = activity as Context
                // For types other than exact time, the hour argument carries the count that is
                // shown.
                textView2.text = PresetUtils.getCountText(context2, type, hour)
            }
        }
    }
}
