package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity

/**
 * The time-set receiver of the preset screen (type 1): the time preset list shows texts that
 * depend on the clock, so it is redrawn when the time changes.
 */
class TimeChangeReceiver(val owner: ContextWrapper, val type: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (type != 1) return
        val activity = owner as? CustomPresetActivity ?: return
        if ("settings_time_preset" == activity.presetType) {
            activity.fragment?.adapter?.notifyDataSetChanged()
        }
    }
}
