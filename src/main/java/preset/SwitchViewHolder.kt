/*
 * Holds the on/off switch row. updateColors picks the active or inactive background and the on or
 * off text color from the checked state. setEnabledState picks the switch text color and sets the
 * switch's and rounded layout's enabled and clickable flags. context must be set before either
 * call.
 */
package preset

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import colors.ColorHelper
import com.samsung.android.app.reminder.remote.widget.WidgetSeekBarListener
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout

class SwitchViewHolder(itemView: View) : BaseHolder(itemView) {

    var container: ConstraintLayout? = null
    var roundedLayout: RoundedConstraintLayout? = null
    var presetSwitch: SwitchCompat? = null
    var remoteWidget: WidgetSeekBarListener? = null
    lateinit var context: Context
    lateinit var presenterView: CustomPresetFragment

    fun updateColors(checked: Boolean) {
        val containerBackground = if (checked) {
            com.samsung.android.app.reminder.R.drawable.custom_preset_switch_active_background
        } else {
            com.samsung.android.app.reminder.R.drawable.custom_preset_switch_inactive_background
        }
        container?.setBackgroundResource(containerBackground)

        // When unchecked, takeIf yields null, so the off color is used.
        presetSwitch?.setTextColor(
            context.getColor(
                com.samsung.android.app.reminder.R.color.remote_list_action_on_color
                    .takeIf { checked }
                    ?: com.samsung.android.app.reminder.R.color.remote_list_action_off_color
            )
        )
    }

    fun setEnabledState(enabled: Boolean) {
        // presetSwitch must be bound before this call.
        val it = presetSwitch!!
        val isChecked = it.isChecked

        if (enabled) {
            // When enabled, a checked switch gets the selector text color and an unchecked one
            // gets the impaired color; the background is left as it is.
            val textColor = ColorHelper.getColor(
                when (isChecked) {
                    true -> com.samsung.android.app.reminder.R.color.custom_preset_selector_switch_text_color
                    false -> com.samsung.android.app.reminder.R.color.custom_preset_selector_switch_text_color_impaired
                },
                context
            )
            presetSwitch?.setTextColor(textColor)
        } else {
            // Otherwise the background and text color follow the on/off colors from updateColors.
            updateColors(isChecked)
        }

        presetSwitch?.isEnabled = !enabled
        roundedLayout?.isClickable = !enabled
        roundedLayout?.isEnabled = !enabled
    }

    override fun onClick(v: View) {

    }
}
