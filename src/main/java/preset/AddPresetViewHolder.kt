/*
 * Controls the "add preset" row of the preset list. updateEnabledState greys out and disables the
 * row while the limit flag or the loading flag is set. onClick branches on the presenter's preset
 * type. Place presets open the account places flow. Other types are refused with a toast at six
 * presets; otherwise the click is logged and CreateTimePresetActivity starts for a result. All
 * lateinit fields must be assigned before either method runs.
 */
package preset

import com.samsung.android.app.reminder.R

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.analytics.SamsungAnalyticsHelper
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity

class AddPresetViewHolder(itemView: View) : BaseHolder(itemView) {

    lateinit var context: Context
    lateinit var icon: ImageView
    lateinit var label: TextView
    lateinit var container: RoundedConstraintLayout
    lateinit var fragment: CustomPresetFragment
    @JvmField
    var limitReached: Boolean = false
    var loading: Boolean = false

    fun updateEnabledState() {
        val icon = this.icon
        val ctx = this.context
        val label = this.label
        val container = this.container
        // Either flag alone is enough to disable the row; it becomes clickable again only when
        // both are false.
        val disabled = limitReached || loading
        container.isClickable = !disabled
        container.isEnabled = !disabled
        if (disabled) {
            label.setTextColor(ctx.getColor(R.color.preset_icon_disabled))
            icon.alpha = 0.4f
        } else {
            label.setTextColor(ctx.getColor(R.color.preset_item_text_color))
            icon.alpha = 1.0f
        }
    }

    override fun onClick(v: View) {
        // presenter and, below, presets are force-unwrapped, so the fragment must have them loaded
        // before the row can be clicked.
        val presenter = fragment.presenter!!
        val presetFragment = presenter.view
        val currentPresetType = presenter.presetType
        if ("settings_place_preset" != currentPresetType) {
            val presets = presenter.presets!!
            // Only a size of exactly 6 shows the toast and stops here; place presets never reach
            // this check.
            if (presets.size == 6) {
                Toast.makeText(presenter.context, presenter.context.getString(R.string.preset_limit_exceeded), Toast.LENGTH_SHORT).show()
                return
            }
        }

        if ("settings_place_preset" == currentPresetType) {
            (presetFragment as CustomPresetFragment).launchSamsungAccountPlaces()
        } else {
            val hostFragment = presetFragment as CustomPresetFragment
            // The all-day flag is read from the preset type so the create screen can start in
            // all-day mode through the extra below.
            val isAllDay = "settings_allday_preset" == hostFragment.presenter?.presetType
            SamsungAnalyticsHelper.logEventInternal(
                hostFragment.context,
                hostFragment.getConfirmMessageResId(),
                R.string.analytics_event_add_preset_item,
                null,
                null
            )
            val intent = Intent(hostFragment.context, CreateTimePresetActivity::class.java)
            intent.putExtra("preset_is_allday", isAllDay)
            // The created preset comes back through the fragment's onActivityResult under request
            // code 10001.
            hostFragment.startActivityForResult(intent, 10001)
        }
    }
}
